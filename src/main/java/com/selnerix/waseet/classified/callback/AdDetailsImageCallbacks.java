package com.selnerix.waseet.classified.callback;

/**
 * @Description
 * Interface used to respond when an ad image is clicked, with the image position
 */
public interface AdDetailsImageCallbacks {
    void onImageClicked(int position);
}
