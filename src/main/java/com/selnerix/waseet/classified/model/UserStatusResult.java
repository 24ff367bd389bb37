package com.selnerix.waseet.classified.model;

import com.google.gson.annotations.SerializedName;

/**
 * User status response read by Gson: 413 for a blocked user, 414 for a user over the post limit.
 */
public class UserStatusResult
{

    @SerializedName("status")
    private int status;

    public int getStatus()
    {
        return status;
    }

}
