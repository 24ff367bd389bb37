/*
 * Gson target for three string lists read from the name_key, name_en and name_ar keys; each list
 * stays null when its key is missing.
 */
package com.selnerix.waseet.classified.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarsDistance {


    @SerializedName("name_key")
    @Expose
    public List<String> nameKey = null;
    @SerializedName("name_en")
    @Expose
    public List<String> nameEn = null;
    @SerializedName("name_ar")
    @Expose
    public List<String> nameAr = null;


}
