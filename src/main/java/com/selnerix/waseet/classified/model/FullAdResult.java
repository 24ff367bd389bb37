/*
 * Read-only Gson target for the full details of one ad: title, category, price, description,
 * images, location, contact settings, and fields tied to certain ad types such as rooms, car type,
 * salary and experience. The class has only getters, so Gson sets the package-private fields by
 * reflection and callers read them through the getters.
 */
package com.selnerix.waseet.classified.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FullAdResult {

    @SerializedName("title")
    String title;

    @SerializedName("category")
    String category;

    @SerializedName("price")
    String price;

    @SerializedName("sub_category")
    String subCategory;
    @SerializedName("description")
            String description;
    /**
     * Images reuse EditAdImage, so each entry takes its id and URL from the fid and url keys.
     */
    @SerializedName("images")
    List<EditAdImage> images;
    /**
     * Mapped from the key taxonomy_id_singel, spelled exactly so. It is an int, so it reads 0 when
     * the key is absent.
     */
    @SerializedName("taxonomy_id_singel")
            int taxonomyId;



    @SerializedName("phone_number")
    String phoneNumber;
    @SerializedName("country")
    String country;
    @SerializedName("city")
    String city;
    @SerializedName("area")
    String area;
    @SerializedName("email")
    String email;
    @SerializedName("negotiable")
    boolean negotiable;

    @SerializedName("hide_email")
    boolean hideEmail;
    @SerializedName("enable_chat")
    boolean enableChat;

    /**
     * salaryUnknown and noPrice are Integer, so a missing key leaves them null, and unboxing
     * either into an int before a null check throws NullPointerException.
     */
    @SerializedName("salary_unknown")
    Integer salaryUnknown;
    @SerializedName("salary")
    String salary;
    @SerializedName("no_price")
    Integer noPrice;
    int agreement;
    @SerializedName("bathrooms")
    String bathrooms;
    @SerializedName("bedrooms")
    String bedrooms;
    /**
     * Reads the car_type key, even though the field is named carUsed.
     */
    @SerializedName("car_type")
    String carUsed;
    @SerializedName("educational_level")
    String educationalLevel;
    @SerializedName("color")
    String color;
    @SerializedName("size")
    String size;
    @SerializedName("year")
    String year;
    @SerializedName("work_experience")
    String workExperience;
    /**
     * This is a plain int, so an absent key gives 0; likewise the other int fields give 0 and the
     * boolean fields give false.
     */
    @SerializedName("no_phone_number")
    int noPhoneNumber;


    public FullAdResult() {

    }

    public int getAgreement() {
        return agreement;
    }

    public String getArea() {
        return area;
    }

    public String getBathrooms() {
        return bathrooms;
    }

    public String getBedrooms() {
        return bedrooms;
    }

    public String getCarUsed() {
        return carUsed;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getColor() {
        return color;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public String getEducationalLevel() {
        return educationalLevel;
    }

    public String getEmail() {
        return email;
    }

    public List<EditAdImage> getImages() {
        return images;
    }

    public int getNoPhoneNumber() {
        return noPhoneNumber;
    }

    public Integer getNoPrice() {
        return noPrice;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPrice() {
        return price;
    }

    public String getSalary() {
        return salary;
    }

    public Integer getSalaryUnknown() {
        return salaryUnknown;
    }

    public String getSize() {
        return size;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public int getTaxonomyId() {
        return taxonomyId;
    }

    public String getTitle() {
        return title;
    }

    public String getWorkExperience() {
        return workExperience;
    }

    public String getYear() {
        return year;
    }

    public boolean isEnableChat() {
        return enableChat;
    }

    public boolean isHideEmail() {
        return hideEmail;
    }

    public boolean isNegotiable() {
        return negotiable;
    }

    /**
     * Returns the same int as getNoPhoneNumber, not a boolean.
     */
    public int isNoPhoneNumber() {
        return noPhoneNumber;
    }


}
