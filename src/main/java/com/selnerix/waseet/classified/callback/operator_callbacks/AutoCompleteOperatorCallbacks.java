/*
 * Declares two autocomplete result callbacks, one for a List of AdvSearchSuggestion and one for a
 * single suggestion, neither taking a Context.
 */
package com.selnerix.waseet.classified.callback.operator_callbacks;

import com.selnerix.waseet.classified.model.AdvSearchSuggestion;

import java.util.List;

public interface AutoCompleteOperatorCallbacks {
	public abstract void onAutoCompleteListModulationFinish(List<AdvSearchSuggestion> advSearchSuggestionList);
	public abstract void onAutoCompleteObjectModulationFinish(AdvSearchSuggestion advSearchSuggestion);
}
