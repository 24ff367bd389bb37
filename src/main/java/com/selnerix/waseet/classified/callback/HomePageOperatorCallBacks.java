package com.selnerix.waseet.classified.callback;

import com.selnerix.waseet.classified.model.HomePageItems;

import java.util.List;

/**
 * The interface to inform the view with the home page items
 */
public interface HomePageOperatorCallBacks {
    void onHomePageModulationFinish(List<HomePageItems> homePageItems, int statusCode, String statusMsg);
}
