/*
 * Editable snapshot of a full ad: string attributes, images, title, description, country and post
 * type. As a Parcelable it writes images, title, description, attributes, country and type name in
 * that order, and the Parcel constructor reads them in the same order. getImages rewrites each
 * stored image URL to the small list preset before returning the list.
 */
package com.selnerix.waseet.classified.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.selnerix.waseet.classified.enumeration.AddPostType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditFullAdDetails implements Parcelable {

    private ArrayMap<String, String> attributes = new ArrayMap<>();
    private List<EditAdImage> images = new ArrayList<>();
    private String title = "";
    private String description = "";
    private String adCountry = "";
    private AddPostType mType;


    public EditFullAdDetails(){

    }

    public void setAdCountry(String mAdCountry) {
        adCountry = mAdCountry;
    }


    public String getAdCountry() {
        return adCountry;
    }

    public Map<String, String> getAttributes() {

        // Returns the stored map itself, so a caller's changes show up in toString and in the
        // parcel.
        return attributes;
    }

    public List<EditAdImage> getImages() {

        // Swap each image's preset for the small list preset
        for (int i = 0; i < images.size(); i++) {

            String imageUrl = images.get(i).getImageUrl();
            // Each URL must contain "?preset=", because indexOf gives -1 otherwise and substring
            // then throws. For example, "a/b.jpg?preset=large" becomes
            // "a/b.jpg?preset=mobile_api_small_list", and calling again gives the same URL. The
            // change is written into the stored EditAdImage objects, not into copies.
            String subStr = imageUrl.substring(0, imageUrl.indexOf("?preset="));
            subStr = subStr + "?preset=mobile_api_small_list";
            images.get(i).setImageUrl(subStr);
        }
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public AddPostType getmType() {
        return mType;
    }

    public void setAttributes(ArrayMap<String, String> attributes) {
        this.attributes = attributes;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImages(List<EditAdImage> images) {
        this.images = images;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setmType(AddPostType mType) {
        this.mType = mType;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : attributes.keySet()) {
            // Builds "attribute:" followed by two spaces and key:value for each entry, e.g.
            // "attribute:   color:red  size:L".
            stringBuilder.append("  " + key + ":" + (attributes.get(key).toString()));
        }

        return "attribute: " + stringBuilder.toString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.images);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeMap(this.attributes);
        dest.writeString(this.adCountry);
        // The type is written as its constant name, and null is written as a null string so that
        // an unset type survives the round trip.
        dest.writeString(this.mType == null ? null : this.mType.name());
    }

    protected EditFullAdDetails(Parcel in) {

        this.images = in.createTypedArrayList(EditAdImage.CREATOR);
        this.title = in.readString();
        this.description = in.readString();
        // readMap fills the ArrayMap already created by the field initializer, which runs before
        // this constructor body.
        in.readMap(attributes, ArrayMap.class.getClassLoader());
        this.adCountry = in.readString();
        String typeName = in.readString();
        // valueOf needs a name matching an AddPostType constant, so renaming a constant breaks
        // reading parcels written with the old name.
        this.mType = typeName == null ? null : AddPostType.valueOf(typeName);

    }

    public static final Parcelable.Creator<EditFullAdDetails> CREATOR = new Parcelable.Creator<EditFullAdDetails>() {
        @Override
        public EditFullAdDetails createFromParcel(Parcel source) {
            return new EditFullAdDetails(source);
        }

        @Override
        public EditFullAdDetails[] newArray(int size) {
            return new EditFullAdDetails[size];
        }
    };


}
