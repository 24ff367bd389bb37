/*
 * Concrete AdItem that adds no state of its own. Its constructors pass straight through to
 * AdItem's, and its Parcelable creator rebuilds a GenericAdItem by handing the Parcel to AdItem's
 * Parcel constructor.
 */
package com.selnerix.waseet.classified.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnerix.waseet.classified.enumeration.GenericAdStatus;

public class GenericAdItem extends AdItem {
    public GenericAdItem() {
    }

    public GenericAdItem(int id, String author, String date, String currency, String price, String imageUrl, GenericAdStatus status, String content, String serialNumber, String country) {
        super(id, author, date, currency, price, imageUrl, status, content, serialNumber, country);
    }

    public GenericAdItem(GenericAdStatus status) {
        super(status);
    }

    public GenericAdItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public GenericAdItem createFromParcel(Parcel source) {
            return new GenericAdItem(source);
        }

        @Override
        public GenericAdItem[] newArray(int size) {
            return new GenericAdItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only what AdItem writes, which matches the Parcel constructor reading only
        // through super(in). A field added here must be written after this call and read after
        // super(in).
        super.writeToParcel(dest, flags);
    }
}
