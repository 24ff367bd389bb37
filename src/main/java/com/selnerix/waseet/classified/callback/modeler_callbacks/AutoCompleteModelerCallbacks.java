/*
 * Declares two autocomplete callbacks, one taking a List of AdvSearchSuggestion and one taking a
 * single suggestion, each paired with a Context.
 */
package com.selnerix.waseet.classified.callback.modeler_callbacks;

import android.content.Context;

import com.selnerix.waseet.classified.model.AdvSearchSuggestion;

import java.util.List;

public interface AutoCompleteModelerCallbacks {
	abstract public void onAutoCompleteJsonArrayParsed(Context context, List<AdvSearchSuggestion> advSearchSuggestionList);
	abstract public void onAutoCompleteJsonObjectParsed(Context context, AdvSearchSuggestion advSearchSuggestion);
}
