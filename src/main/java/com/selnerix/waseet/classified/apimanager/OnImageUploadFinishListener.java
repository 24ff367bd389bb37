/*
 * Callback for an image upload, which receives progress as a count against a total and a final
 * call when the upload finishes.
 */
package com.selnerix.waseet.classified.apimanager;

public interface OnImageUploadFinishListener
{
    void onFinish();
    void onUpdateProgress(int progress, int total);
}
