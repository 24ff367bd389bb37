/*
 * Image of an ad being edited. Gson fills the id and URL from the fid and url keys, while the app
 * sets the deleted flag. As a Parcelable it writes the id, URL and flag in that order, and the
 * Parcel constructor reads them back in the same order.
 */
package com.selnerix.waseet.classified.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EditAdImage implements Parcelable {

    @SerializedName("fid")
    private String mId;

    @SerializedName("url")
    private String mImageUrl;

    private boolean mIsDeleted;

    public EditAdImage(){}

    /**
     * Must read in exactly the order writeToParcel writes; the flag comes back true only for a
     * stored 1.
     */
    private void readFromParcel(Parcel source){
        mId = source.readString();
        mImageUrl = source.readString();
        mIsDeleted = source.readInt() == 1;
    }

    public String getId() {
        return mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean isIsDeleted() {
        return mIsDeleted;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setIsDeleted(boolean isDeleted) {
        mIsDeleted = isDeleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(mId);
        dest.writeString(mImageUrl);
        // The boolean is stored as int 1 or 0.
        dest.writeInt(mIsDeleted ? 1: 0);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public EditAdImage createFromParcel(Parcel source) {
            return new EditAdImage(source);
        }

        public EditAdImage[] newArray(int size) {
            return new EditAdImage[size];
        }
    };

    public EditAdImage(Parcel source){
        readFromParcel(source);
    }

}
