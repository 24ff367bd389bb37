/*
 * Gson target that holds only the integer status of a response.
 */
package com.selnerix.waseet.classified.model;

import com.google.gson.annotations.SerializedName;

public class ApplyJobAndEmailResult {

   @SerializedName("status")
   public int status;
}
