package com.selnerix.waseet.classified.callback;

import com.selnerix.waseet.classified.enumeration.AdActionEnum;

/**
 * @Description
 * Interface to let the fragment communicate with the adapter
 * when it's needed to send some actions from the user
 */
public interface MyAdsActionCallbacks {
    void onAdClicked(int position);
    void onAdActionsClicked(int position, AdActionEnum action);
}
