/*
 * Stores recent search queries for platform search suggestions, registering its authority and
 * query-only recording mode when constructed.
 */
package com.selnerix.waseet.classified.provider;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {

	public final static String AUTHORITY = "com.selnerix.waseet.classified.provider.SearchSuggestionProvider";
	public final static int MODE = DATABASE_MODE_QUERIES;

	public SearchSuggestionProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}
}
