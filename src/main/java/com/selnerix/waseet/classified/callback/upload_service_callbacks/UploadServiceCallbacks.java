/*
 * Declares the callbacks an upload reports through: upload finished with its URL, progress as a
 * percent, and failure, each tagged with the file's path and a position.
 */
package com.selnerix.waseet.classified.callback.upload_service_callbacks;

public interface UploadServiceCallbacks {

    void onFileUploaded(String absolutePath, String imageUrl, int mPosition);

    void onFileUploading(String absolutePath, String imageUrl, int mPosition, int percent);

    void onFileUploadingFail(String absolutePath, String param, int mPosition);

}
