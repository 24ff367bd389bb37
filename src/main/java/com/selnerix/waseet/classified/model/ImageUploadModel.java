/*
 * Plain holder for an image upload's name, URL, id and FileUpLoadStatus. The constructor sets the
 * name, URL and status; the id starts as an empty string until setId supplies one.
 */
package com.selnerix.waseet.classified.model;

import com.selnerix.waseet.classified.enumeration.FileUpLoadStatus;

public class ImageUploadModel {
    String NAME;
    String URL;
    String ID;
    FileUpLoadStatus STATUS;

    public ImageUploadModel(String NAME, String URL, FileUpLoadStatus STATUS) {
        this.NAME = NAME;
        this.URL = URL;
        this.STATUS = STATUS;
        // Starts as an empty string rather than null, so getId returns a non-null value before
        // setId is called.
        ID="";
    }

    public String getId() {
        return ID;
    }

    public String getName() {
        return NAME;
    }

    public FileUpLoadStatus getUploadStatus() {
        return STATUS;
    }

    public String getUrl() {
        return URL;
    }

    public void setId(String ID) {
        this.ID = ID;
    }

    public void setName(String NAME) {
        this.NAME = NAME;
    }

    public void setUploadStatus(FileUpLoadStatus STATUS) {
        this.STATUS = STATUS;
    }

    public void setUrl(String URL) {
        this.URL = URL;
    }
}
