/*
 * Represents one offer entry with an int id, price and currency strings, an OfferStatus and
 * display strings such as image, avatar, author, serial number and country, and moves it between
 * Android components as a Parcelable. Objects are built empty, from a status alone, or from the
 * ten-argument constructor. A Parcel rebuild goes through CREATOR into the Parcel constructor,
 * which calls readFromParcel. readFromParcel and writeToParcel share one field order, and the
 * status travels last as its enum ordinal.
 */
package com.selnerix.waseet.classified.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnerix.waseet.classified.enumeration.OfferStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferItem implements Parcelable
{

    /**
     * Android rebuilds OfferItem instances through this field. createFromParcel hands the Parcel
     * to the Parcel constructor, and newArray returns an array of null slots.
     */
    public static final Creator CREATOR = new Creator()
    {
        @Override
        public OfferItem createFromParcel(Parcel source)
        {
            return new OfferItem(source);
        }

        @Override
        public OfferItem[] newArray(int size)
        {
            return new OfferItem[size];
        }
    };
    protected int offerID;
    protected String offerDate;
    protected String offerCurrency;
    protected String offerPrice;
    /**
     * Must be non-null before writeToParcel runs, since that method calls ordinal() on it. The
     * no-argument constructor leaves it null.
     */
    private OfferStatus offerStatus;
    protected String offerImageUrl;
    protected String offerAvatarUrl;
    protected String offerContent;
    protected String offerAuthor;
    protected String category;
    protected String serialNumber;
    protected String country;

    public OfferItem()
    {
        super();
    }

    /**
     * Sets only the status. Every other field keeps its default of 0 or null.
     */
    public OfferItem(OfferStatus offerStatus)
    {
        this.offerStatus = offerStatus;
    }

    public OfferItem(JSONObject jsonObj) throws JSONException
    {
    }

    public OfferItem(Parcel source)
    {
        readFromParcel(source);
    }

    /**
     * Assigns the ten given values, with the author argument stored in offerAuthor. serialNumber
     * and country are not parameters, so they stay null until their setters run.
     */
    public OfferItem(int offerID, String offerDate, String offerCurrency, String offerPrice, String offerImageUrl,
                     String offerAvatarUrl, String offerContent,
                     OfferStatus offerStatus, String category, String author)
    {
        this.offerID = offerID;
        this.offerDate = offerDate;
        this.offerCurrency = offerCurrency;
        this.offerPrice = offerPrice;
        this.offerImageUrl = offerImageUrl;
        this.offerAvatarUrl = offerAvatarUrl;
        this.offerContent = offerContent;
        this.category = category;
        this.offerStatus = offerStatus;
        this.offerAuthor = author;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the id, ten strings, then the
     * status ordinal. A change to one side must be made to the other, or every later field
     * receives the wrong value.
     */
    private void readFromParcel(Parcel source)
    {
        offerID = source.readInt();
        offerAuthor = source.readString();
        offerDate = source.readString();
        offerCurrency = source.readString();
        offerPrice = source.readString();
        offerImageUrl = source.readString();
        offerAvatarUrl = source.readString();
        offerContent = source.readString();
        serialNumber = source.readString();
        country = source.readString();
        category = source.readString();
        // Maps the stored ordinal back through OfferStatus.values(), so the write and the read
        // rely on the same constant order. An ordinal outside the array throws
        // ArrayIndexOutOfBoundsException.
        offerStatus = OfferStatus.values()[source.readInt()];
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public int getOfferID()
    {
        return offerID;
    }

    public String getOfferDate()
    {
        return offerDate;
    }

    public String getOfferCurrency()
    {
        return offerCurrency;
    }

    public String getOfferPrice()
    {
        return offerPrice;
    }

    public OfferStatus getOfferStatus()
    {
        return offerStatus;
    }

    public void setOfferStatus(OfferStatus offerStatus)
    {
        this.offerStatus = offerStatus;
    }

    public String getOfferImageUrl()
    {
        return offerImageUrl;
    }

    public String getOfferAvatarUrl()
    {
        return offerAvatarUrl;
    }

    public String getOfferContent()
    {
        return offerContent;
    }

    public String getOfferAuthor()
    {
        return offerAuthor;
    }

    public String getCategory()
    {
        return category;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public String getCountry()
    {
        return country;
    }

    public void setOfferID(int offerID)
    {
        this.offerID = offerID;
    }

    public void setOfferDate(String offerDate)
    {
        this.offerDate = offerDate;
    }

    public void setOfferCurrency(String offerCurrency)
    {
        this.offerCurrency = offerCurrency;
    }

    public void setOfferPrice(String offerPrice)
    {
        this.offerPrice = offerPrice;
    }

    public void setOfferImageUrl(String offerImageUrl)
    {
        this.offerImageUrl = offerImageUrl;
    }

    public void setOfferAvatarUrl(String offerAvatarUrl)
    {
        this.offerAvatarUrl = offerAvatarUrl;
    }

    public void setOfferContent(String offerContent)
    {
        this.offerContent = offerContent;
    }

    public void setOfferAuthor(String offerAuthor)
    {
        this.offerAuthor = offerAuthor;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Mirror of readFromParcel: every write here matches one read there, at the same position.
        dest.writeInt(offerID);
        dest.writeString(offerAuthor);
        dest.writeString(offerDate);
        dest.writeString(offerCurrency);
        dest.writeString(offerPrice);
        dest.writeString(offerImageUrl);
        dest.writeString(offerAvatarUrl);
        dest.writeString(offerContent);
        dest.writeString(serialNumber);
        dest.writeString(country);
        dest.writeString(category);
        // Sends the status as its ordinal, for example the third declared constant as 2. A null
        // status throws NullPointerException here.
        dest.writeInt(offerStatus.ordinal());
    }

}
