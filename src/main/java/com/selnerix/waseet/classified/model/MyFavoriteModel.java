/*
 * A saved favourite ad: id, author, date, currency, price, image URL, content, serial number,
 * country, note, country domain, a GenericAdStatus, and three flags for enabled, approved and
 * rejected. It implements Parcelable itself rather than extending AdItem, so writeToParcel and the
 * Parcel constructor list every field themselves and must keep the same order.
 */
package com.selnerix.waseet.classified.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnerix.waseet.classified.enumeration.GenericAdStatus;

public class MyFavoriteModel implements Parcelable {

    private int adID;
    private String adAuthor;
    private String adDate;
    private String adCurrency;
    private String adPrice;
    private String adImageUrl;
    private String adContent;
    private String serialNumber;
    private String country;
    private String note;
    private String countryDomain;
    private GenericAdStatus adStatus;
    /**
     * Three separate flags; nothing here stops approved and rejected from both being true.
     */
    private boolean enabled, approved, rejected;

    /**
     * Leaves adID at 0, the strings and adStatus null, and all flags false until setters run.
     */
    public MyFavoriteModel() {
    }

    /**
     * Reads one int, ten strings, the status ordinal and three bytes, mirroring writeToParcel
     * exactly. A new field must be inserted at the same position in both.
     */
    protected MyFavoriteModel(Parcel in) {
        adID = in.readInt();
        adAuthor = in.readString();
        adDate = in.readString();
        adCurrency = in.readString();
        adPrice = in.readString();
        adImageUrl = in.readString();
        adContent = in.readString();
        serialNumber = in.readString();
        country = in.readString();
        note = in.readString();
        countryDomain = in.readString();
        // The ordinal indexes GenericAdStatus.values(), so 0 gives the first constant, and
        // reordering the enum changes what parceled values mean.
        adStatus = GenericAdStatus.values()[in.readInt()];
        enabled = in.readByte() != 0;
        // Using setters here and getters when writing has the same effect as using the fields
        // directly, because these methods only assign or return.
        setApproved(in.readByte() != 0);
        setRejected(in.readByte() != 0);
    }

    /**
     * The creator Android calls to rebuild single objects and arrays of them from a Parcel.
     */
    public static final Creator<MyFavoriteModel> CREATOR = new Creator<MyFavoriteModel>() {
        @Override
        public MyFavoriteModel createFromParcel(Parcel in) {
            return new MyFavoriteModel(in);
        }

        @Override
        public MyFavoriteModel[] newArray(int size) {
            return new MyFavoriteModel[size];
        }
    };

    public String getAdAuthor() {
        return adAuthor;
    }

    public String getAdContent() {
        return adContent;
    }

    public String getAdCurrency() {
        return adCurrency;
    }

    public String getAdDate() {
        return adDate;
    }

    public int getAdID() {
        return adID;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public String getAdPrice() {
        return adPrice;
    }

    public GenericAdStatus getAdStatus() {
        return adStatus;
    }

    public String getCountry() {
        return country;
    }


    public String getCountryDomain() {
        return countryDomain;
    }

    public String getNote() {
        return note;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean isApproved() {
        return approved;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRejected() {
        return rejected;
    }

    public void setAdAuthor(String adAuthor) {
        this.adAuthor = adAuthor;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public void setAdCurrency(String adCurrency) {
        this.adCurrency = adCurrency;
    }

    public void setAdDate(String adDate) {
        this.adDate = adDate;
    }

    public void setAdID(int adID) {
        this.adID = adID;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public void setAdPrice(String adPrice) {
        this.adPrice = adPrice;
    }

    public void setAdStatus(GenericAdStatus adStatus) {
        this.adStatus = adStatus;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setCountry(String country) {
        this.country = country;
    }


    public void setCountryDomain(String countryDomain) {
        this.countryDomain = countryDomain;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRejected(boolean rejected) {
        this.rejected = rejected;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adID);
        dest.writeString(adAuthor);
        dest.writeString(adDate);
        dest.writeString(adCurrency);
        dest.writeString(adPrice);
        dest.writeString(adImageUrl);
        dest.writeString(adContent);
        dest.writeString(serialNumber);
        dest.writeString(country);
        dest.writeString(note);
        dest.writeString(countryDomain);
        // adStatus must be non-null before writing, because ordinal() is called on it.
        dest.writeInt(adStatus.ordinal());
        // Each flag is stored as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (isApproved() ? 1 : 0));
        dest.writeByte((byte) (isRejected() ? 1 : 0));


    }
}
