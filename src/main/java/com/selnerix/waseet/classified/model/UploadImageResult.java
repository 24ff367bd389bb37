/*
 * Receives the JSON result of an image upload through Gson, which fills the private fields from
 * the keys named in @SerializedName, as no setters exist. A missing success key leaves success
 * false.
 */
package com.selnerix.waseet.classified.model;

import com.google.gson.annotations.SerializedName;

public class UploadImageResult
{

    @SerializedName("file_path")
    private String filePath;
    @SerializedName("uploadName")
    private String uploadName;
    @SerializedName("success")
    private boolean success;
    @SerializedName("uuid")
    private String uuid;

    public String getFilePath()
    {
        return filePath;
    }

    public String getUploadName()
    {
        return uploadName;
    }

    public String getUuid()
    {
        return uuid;
    }

    public boolean isSuccess() {
        return success;
    }

}
