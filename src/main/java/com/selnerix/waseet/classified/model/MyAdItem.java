/*
 * An ad owned by the current user: AdItem data plus a MyAdStatusEnum state, a rejection reason and
 * an editing flag. It can be built from values, from a JSONObject whose integer status picks the
 * state, or from a Parcel. writeToParcel appends the state ordinal, the serial number and the
 * editing flag after AdItem's own data, and the Parcel constructor reads them back in that order
 * after super(in).
 */
package com.selnerix.waseet.classified.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnerix.waseet.classified.enumeration.GenericAdStatus;
import com.selnerix.waseet.classified.enumeration.MyAdStatusEnum;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdItem extends AdItem {

    private MyAdStatusEnum myAdStatusEnum;
    private String rejectionReason;
    private boolean editing;

    public MyAdItem() {

    }

    public MyAdStatusEnum getMyAdStatusEnum() {
        return myAdStatusEnum;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    /**
     * Reads and writes the inherited mSerialNumber field directly.
     */
    @Override
    public String getSerialNumber() {
        return mSerialNumber;
    }

    public boolean isEditing() {

        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setMyAdStatusEnum(MyAdStatusEnum myAdStatusEnum) {
        this.myAdStatusEnum = myAdStatusEnum;
    }

    public void setRejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason;
    }

    @Override
    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
    }

    public MyAdItem(int id, String author, String date, String currency, String price, String imageUrl, MyAdStatusEnum myAdStatusEnum, GenericAdStatus status, boolean editing, String content, String serialNumber, String country) {
        super(id, author, date, currency, price, imageUrl, status, content, serialNumber, country);
        this.myAdStatusEnum = myAdStatusEnum;
        this.editing = editing;

    }

    public MyAdItem(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        int pos = jsonObject.getInt("status");
        // The status integer is an index into MyAdStatusEnum.values(), so 0 gives the first
        // constant, and a value outside that range throws ArrayIndexOutOfBoundsException. editing
        // and rejectionReason keep their defaults, false and null.
        myAdStatusEnum = MyAdStatusEnum.values()[pos];

    }

    public MyAdItem(Parcel in) {
        super(in);
        // rejectionReason is not part of the parcel, so it is null on an object built here.
        myAdStatusEnum = MyAdStatusEnum.values()[in.readInt()];
        mSerialNumber = in.readString();
        editing = in.readInt() != 0;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public MyAdItem createFromParcel(Parcel source) {
            return new MyAdItem(source);
        }

        @Override
        public MyAdItem[] newArray(int size) {
            return new MyAdItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(myAdStatusEnum.ordinal());
        dest.writeString(mSerialNumber);
        dest.writeInt(editing ? 1 : 0);

    }
}
