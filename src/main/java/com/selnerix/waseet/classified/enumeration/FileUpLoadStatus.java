package com.selnerix.waseet.classified.enumeration;

/**
 * Upload state per file; NOT_UPLOADED marks files still waiting in the queue.
 */
public enum FileUpLoadStatus {
    UPLOAD_FINISHED,    // the uploaded file finished uploading successfully
    UPLOADING,          // the uploaded file is while uploading
    UPLOAD_FAILED,      // the uploaded file failed while uploading
    NOT_UPLOADED        // the file on the waiting list to be uploaded
}
