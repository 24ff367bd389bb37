package com.selnerix.waseet.classified.callback;

/**
 * @Description
 * Interface to know which image is selected and let it to select if it's not.
 */
public interface SelectPreviewImageCallbacks {
    void onImageSelect(int clickedPosition);
    void openDialogToSelectImage();
}
