package com.selnerix.waseet.classified.callback;

/**
 * @Description
 * Interface for getting the clicked generic ads to the parent
 */

public interface GenericAdsCallbacks {
    void onGenericAdClicked(int position);
    void onMoreClicked(int position);
}
