/*
 * Answers the search query submit and change callbacks; both return false for every input, and the
 * three-character constant is compared against the trimmed new text.
 */
package com.selnerix.waseet.classified.callbackImpl;

import com.selnerix.waseet.classified.callback.OnSearchQueryTextCallBacks;

public class OnSearchQueryChangeCallBackImpl implements OnSearchQueryTextCallBacks {

    private static final int ALLOWED_SEARCH_QUERY_CHAR_NUMBER_TO_SUBMIT = 3;
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.trim().length() >= ALLOWED_SEARCH_QUERY_CHAR_NUMBER_TO_SUBMIT) {
        }
        return false;
    }

}
