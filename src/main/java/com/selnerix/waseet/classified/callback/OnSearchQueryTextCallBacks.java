package com.selnerix.waseet.classified.callback;

/**
 * @Description
 * Interface for SearchView listener for query text submission
 */

public interface OnSearchQueryTextCallBacks {
    boolean onQueryTextSubmit(String newText);
    boolean onQueryTextChange(String query);
}
