/*
 * Tracks one image being uploaded: its URL, its name and its FileUpLoadStatus. As a Parcelable it
 * writes the URL, the name and the status ordinal in that order. readFromParcel, called from the
 * Parcel constructor, reads them back in the same order.
 */
package com.selnerix.waseet.classified.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnerix.waseet.classified.enumeration.FileUpLoadStatus;

public class ImageItem implements Parcelable {
    String mImageUrl;
    String mImageName;
    FileUpLoadStatus mUploadStatus;

    public ImageItem() {

    }

    private void readFromParcel(Parcel source) {
        mImageUrl = source.readString();
        mImageName = source.readString();
        // The status travels as its ordinal, so ordinal 1 comes back as the second constant.
        // Reordering the FileUpLoadStatus constants changes what parceled values mean, and an
        // out-of-range number throws.
        mUploadStatus = FileUpLoadStatus.values()[source.readInt()];
    }

    public String getImageName() {
        return mImageName;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public FileUpLoadStatus getUploadStatus() {
        return mUploadStatus;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setUploadStatus(FileUpLoadStatus uploadStatus) {
        mUploadStatus = uploadStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImageUrl);
        dest.writeString(mImageName);
        // The status must be set before writing, because ordinal() is called on it.
        dest.writeInt(mUploadStatus.ordinal());
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public ImageItem(Parcel source) {
        readFromParcel(source);
    }
}
