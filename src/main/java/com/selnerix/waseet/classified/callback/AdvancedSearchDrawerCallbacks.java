package com.selnerix.waseet.classified.callback;

import com.selnerix.waseet.classified.model.AdvSearchQuery;

import java.util.Map;

/**
 * ********************************************
 *
 * @Description Interface for Drawer callbacks for the Advanced Search section
 * <p>
 */

public interface AdvancedSearchDrawerCallbacks {

    void onDrawerClosed();

    void onAdvancedSearchClicked(Map<String, AdvSearchQuery> tempAdvSearchQueryHashMap, String advancedSearchContainerText);
}
