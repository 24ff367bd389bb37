/*
 * Holds the full data of one offer (sixteen String fields, three nullable Integer fields and a
 * list of image strings) and carries it between Android components as a Parcelable. Values are set
 * either through plain setters or through the with* methods, which assign the same field and
 * return this so calls can be chained. writeToParcel flattens the fields in a fixed order. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two must always change together.
 */
package com.selnerix.waseet.classified.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OfferDetails implements Parcelable
{
    /**
     * Android looks this static field up by name to rebuild OfferDetails objects from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of null
     * slots for the framework to fill.
     */
    public static final Creator<OfferDetails> CREATOR = new Creator<OfferDetails>()
    {
        @Override
        public OfferDetails createFromParcel(Parcel source)
        {
            return new OfferDetails(source);
        }

        @Override
        public OfferDetails[] newArray(int size)
        {
            return new OfferDetails[size];
        }
    };

    private String title;
    private String description;
    private String website;
    private String instagram;
    private String phoneNumber;
    private String pathAlias;
    private String id;
    private String mdTitle;
    private String mdLogo;
    private String mdUrl;
    private String serialNumber;
    private String category;
    private String createdDate;
    private String country;
    private String city;
    private String pdf;
    private Integer startDate;
    private Integer endDate;
    private Integer entityId;
    /**
     * Starts as an empty list so getImages gives a non-null list on a new object. setImages or
     * withImages can still replace it with null, and writeToParcel then carries that null across.
     */
    private List<String> images = new ArrayList<String>();

    public OfferDetails()
    {
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }

    public String getWebsite()
    {
        return website;
    }

    public String getInstagram()
    {
        return instagram;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public String getPathAlias()
    {
        return pathAlias;
    }

    public String getId()
    {
        return id;
    }

    public String getMdTitle()
    {
        return mdTitle;
    }

    public String getMdLogo()
    {
        return mdLogo;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public String getMdUrl()
    {
        return mdUrl;
    }

    public String getCategory()
    {
        return category;
    }

    public String getCreatedDate()
    {
        return createdDate;
    }

    public String getCountry()
    {
        return country;
    }

    public String getCity()
    {
        return city;
    }

    public String getPdf()
    {
        return pdf;
    }

    public Integer getStartDate()
    {
        return startDate;
    }

    public Integer getEndDate()
    {
        return endDate;
    }

    public Integer getEntityId()
    {
        return entityId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<String> getImages()
    {
        return images;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setWebsite(String website)
    {
        this.website = website;
    }

    public void setInstagram(String instagram)
    {
        this.instagram = instagram;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public void setPathAlias(String pathAlias)
    {
        this.pathAlias = pathAlias;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setMdTitle(String mdTitle)
    {
        this.mdTitle = mdTitle;
    }

    public void setMdLogo(String mdLogo)
    {
        this.mdLogo = mdLogo;
    }

    public void setMdUrl(String mdUrl)
    {
        this.mdUrl = mdUrl;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setCreatedDate(String createdDate)
    {
        this.createdDate = createdDate;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setPdf(String pdf)
    {
        this.pdf = pdf;
    }

    public void setStartDate(Integer startDate)
    {
        this.startDate = startDate;
    }

    public void setEndDate(Integer endDate)
    {
        this.endDate = endDate;
    }

    public void setEntityId(Integer entityId)
    {
        this.entityId = entityId;
    }

    /**
     * Keeps a reference to the caller's list rather than copying it, so later edits to that list
     * change this object's images.
     */
    public void setImages(List<String> images)
    {
        this.images = images;
    }

    /**
     * Same assignment as setTitle, but it returns this, so several with* calls can be chained on
     * one new OfferDetails.
     */
    public OfferDetails withTitle(String title)
    {
        this.title = title;
        return this;
    }

    public OfferDetails withDescription(String description)
    {
        this.description = description;
        return this;
    }

    public OfferDetails withWebsite(String website)
    {
        this.website = website;
        return this;
    }

    public OfferDetails withInstgram(String instagram)
    {
        this.instagram = instagram;
        return this;
    }

    public OfferDetails withPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public OfferDetails withPathAlias(String pathAlias)
    {
        this.pathAlias = pathAlias;
        return this;
    }

    public OfferDetails withId(String id)
    {
        this.id = id;
        return this;
    }

    public OfferDetails withMdTitle(String mdTitle)
    {
        this.mdTitle = mdTitle;
        return this;
    }

    public OfferDetails withMdLogo(String mdLogo)
    {
        this.mdLogo = mdLogo;
        return this;
    }

    public OfferDetails withMdUrl(String mdUrl)
    {
        this.mdUrl = mdUrl;
        return this;
    }

    public OfferDetails withSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
        return this;
    }

    public OfferDetails withCategory(String category)
    {
        this.category = category;
        return this;
    }

    public OfferDetails withCreatedDate(String createdDate)
    {
        this.createdDate = createdDate;
        return this;
    }

    public OfferDetails withCountry(String country)
    {
        this.country = country;
        return this;
    }

    public OfferDetails withCity(String city)
    {
        this.city = city;
        return this;
    }

    public OfferDetails withPdf(String pdf)
    {
        this.pdf = pdf;
        return this;
    }

    public OfferDetails withStartDate(Integer startDate)
    {
        this.startDate = startDate;
        return this;
    }

    public OfferDetails withEndDate(Integer endDate)
    {
        this.endDate = endDate;
        return this;
    }

    public OfferDetails withEntityId(Integer entityId)
    {
        this.entityId = entityId;
        return this;
    }

    /**
     * Shares the caller's list the same way setImages does, and returns this for chaining.
     */
    public OfferDetails withImages(List<String> images)
    {
        this.images = images;
        return this;
    }

    /**
     * The order of these writes is the Parcel layout: sixteen strings, then the three Integers,
     * then the image list. A Parcel stores values without names, so the Parcel constructor must
     * read them in exactly this order, or every later field receives the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.website);
        dest.writeString(this.instagram);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.pathAlias);
        dest.writeString(this.id);
        dest.writeString(this.mdTitle);
        dest.writeString(this.mdLogo);
        dest.writeString(this.mdUrl);
        dest.writeString(this.serialNumber);
        dest.writeString(this.category);
        dest.writeString(this.createdDate);
        dest.writeString(this.country);
        dest.writeString(this.city);
        dest.writeString(this.pdf);
        // writeValue is used instead of writeInt because these Integers may be null. It writes a
        // type tag before each value, so a null survives the round trip instead of failing or
        // turning into 0.
        dest.writeValue(this.startDate);
        dest.writeValue(this.endDate);
        dest.writeValue(this.entityId);
        // Writes the list length followed by each string; a null list is written as length -1.
        dest.writeStringList(this.images);
    }

    /**
     * Reached through CREATOR. Each read consumes the slot written at the same position in
     * writeToParcel.
     */
    protected OfferDetails(Parcel in)
    {
        this.title = in.readString();
        this.description = in.readString();
        this.website = in.readString();
        this.instagram = in.readString();
        this.phoneNumber = in.readString();
        this.pathAlias = in.readString();
        this.id = in.readString();
        this.mdTitle = in.readString();
        this.mdLogo = in.readString();
        this.mdUrl = in.readString();
        this.serialNumber = in.readString();
        this.category = in.readString();
        this.createdDate = in.readString();
        this.country = in.readString();
        this.city = in.readString();
        this.pdf = in.readString();
        // readValue returns Object, hence the cast. A null that writeValue stored comes back as
        // null, so these three fields stay nullable after the trip.
        this.startDate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endDate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.entityId = (Integer) in.readValue(Integer.class.getClassLoader());
        // Builds a fresh ArrayList from the parcel, so the restored object does not share its list
        // with the one that was written. A stored length of -1 yields null here.
        this.images = in.createStringArrayList();
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no field is a file descriptor, which is the only special content this
        // value reports.
        return 0;
    }
}
