/*
 * Holds the summary of one offer for a listing (thirteen strings, two nullable Integer dates and a
 * featured flag) and passes it between Android components as a Parcelable. Fields are set with
 * plain setters or with the with* methods, which assign the same field and return this so calls
 * can be chained. writeToParcel and the protected Parcel constructor, reached through CREATOR,
 * form a matched pair that encodes and decodes the same fields.
 */
package com.selnerix.waseet.classified.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OfferListing implements Parcelable
{
    /**
     * The framework looks this field up by name when it unparcels an OfferListing.
     * createFromParcel defers to the Parcel constructor, and newArray returns an array of null
     * slots.
     */
    public static final Parcelable.Creator<OfferListing> CREATOR = new Parcelable.Creator<OfferListing>()
    {
        @Override
        public OfferListing createFromParcel(Parcel source)
        {
            return new OfferListing(source);
        }

        @Override
        public OfferListing[] newArray(int size)
        {
            return new OfferListing[size];
        }
    };
    private String title;
    private String createdSince;
    private String mdTitle;
    private String mdLogo;
    private String featuredOfferImageMobile;
    private String hotOfferImageMobile;
    private String pathAlias;
    private String id;
    private String city;
    private String countryTrans;
    private String country;
    private String createdDate;
    /**
     * Held as a String here, unlike the Integer dates next to it, so it takes a string slot in the
     * Parcel layout.
     */
    private String entityId;
    /**
     * Nullable Integer, so it is parcelled with writeValue and readValue; writeInt could not carry
     * a null.
     */
    private Integer startDate;
    private Integer endDate;
    /**
     * Primitive, so it defaults to false on a new object and can never be null.
     */
    private boolean featuredOffer;

    public OfferListing()
    {
    }

    public String getTitle()
    {
        return title;
    }

    public String getCreatedSince()
    {
        return createdSince;
    }

    public String getMdTitle()
    {
        return mdTitle;
    }

    public String getMdLogo()
    {
        return mdLogo;
    }

    public String getFeaturedOfferImageMobile()
    {
        return featuredOfferImageMobile;
    }

    public String getHotOfferImageMobile()
    {
        return hotOfferImageMobile;
    }

    public String getPathAlias()
    {
        return pathAlias;
    }

    public String getId()
    {
        return id;
    }

    public String getCity()
    {
        return city;
    }

    public String getCountryTrans()
    {
        return countryTrans;
    }

    public String getCountry()
    {
        return country;
    }

    public String getCreatedDate()
    {
        return createdDate;
    }

    public String getEntityId()
    {
        return entityId;
    }

    public Integer getStartDate()
    {
        return startDate;
    }

    public Integer getEndDate()
    {
        return endDate;
    }

    /**
     * Returns the flag. On a listing rebuilt from a Parcel, any nonzero stored byte reads as true.
     */
    public boolean getFeaturedOffer()
    {
        return featuredOffer;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setCreatedSince(String createdSince)
    {
        this.createdSince = createdSince;
    }

    public void setMdTitle(String mdTitle)
    {
        this.mdTitle = mdTitle;
    }

    public void setMdLogo(String mdLogo)
    {
        this.mdLogo = mdLogo;
    }

    public void setFeaturedOfferImageMobile(String featuredOfferImageMobile)
    {
        this.featuredOfferImageMobile = featuredOfferImageMobile;
    }

    public void setHotOfferImageMobile(String hotOfferImageMobile)
    {
        this.hotOfferImageMobile = hotOfferImageMobile;
    }

    public void setPathAlias(String pathAlias)
    {
        this.pathAlias = pathAlias;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setCountryTrans(String countryTrans)
    {
        this.countryTrans = countryTrans;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setCreatedDate(String createdDate)
    {
        this.createdDate = createdDate;
    }

    public void setEntityId(String entityId)
    {
        this.entityId = entityId;
    }

    public void setStartDate(Integer startDate)
    {
        this.startDate = startDate;
    }

    public void setEndDate(Integer endDate)
    {
        this.endDate = endDate;
    }

    public void setFeaturedOffer(boolean featuredOffer)
    {
        this.featuredOffer = featuredOffer;
    }

    /**
     * Same assignment as setTitle, but it returns this so calls chain, for example new
     * OfferListing().withTitle(t).withId(i).
     */
    public OfferListing withTitle(String title)
    {
        this.title = title;
        return this;
    }

    public OfferListing withCreatedSince(String createdSince)
    {
        this.createdSince = createdSince;
        return this;
    }

    public OfferListing withMdTitle(String mdTitle)
    {
        this.mdTitle = mdTitle;
        return this;
    }

    public OfferListing withMdLogo(String mdLogo)
    {
        this.mdLogo = mdLogo;
        return this;
    }

    public OfferListing withFeaturedOfferImageMobile(String featuredOfferImageMobile)
    {
        this.featuredOfferImageMobile = featuredOfferImageMobile;
        return this;
    }

    public OfferListing withHotOfferImageMobile(String hotOfferImageMobile)
    {
        this.hotOfferImageMobile = hotOfferImageMobile;
        return this;
    }

    public OfferListing withPathAlias(String pathAlias)
    {
        this.pathAlias = pathAlias;
        return this;
    }

    public OfferListing withId(String id)
    {
        this.id = id;
        return this;
    }

    public OfferListing withCity(String city)
    {
        this.city = city;
        return this;
    }

    public OfferListing withCountryTrans(String countryTrans)
    {
        this.countryTrans = countryTrans;
        return this;
    }

    public OfferListing withCountry(String country)
    {
        this.country = country;
        return this;
    }

    public OfferListing withCreatedDate(String createdDate)
    {
        this.createdDate = createdDate;
        return this;
    }

    public OfferListing withEntityId(String entityId)
    {
        this.entityId = entityId;
        return this;
    }

    public OfferListing withStartDate(Integer startDate)
    {
        this.startDate = startDate;
        return this;
    }

    public OfferListing withEndDate(Integer endDate)
    {
        this.endDate = endDate;
        return this;
    }

    /**
     * Chaining form of setFeaturedOffer. The parameter is a primitive, so no null can be passed.
     */
    public OfferListing withFeaturedOffer(boolean featuredOffer)
    {
        this.featuredOffer = featuredOffer;
        return this;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * The write order is the wire format, because a Parcel stores values without names. Thirteen
     * strings, two dates and the featured flag are written here, and the Parcel constructor must
     * read exactly these in this same order. Adding, removing or moving a write without the
     * matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.title);
        dest.writeString(this.createdSince);
        dest.writeString(this.mdTitle);
        dest.writeString(this.mdLogo);
        dest.writeString(this.featuredOfferImageMobile);
        dest.writeString(this.hotOfferImageMobile);
        dest.writeString(this.pathAlias);
        dest.writeString(this.id);
        dest.writeString(this.city);
        dest.writeString(this.countryTrans);
        dest.writeString(this.country);
        dest.writeString(this.createdDate);
        dest.writeString(this.entityId);
        // writeValue tags each Integer with its type, so a null date is written and later read
        // back as null rather than as 0.
        dest.writeValue(this.startDate);
        dest.writeValue(this.endDate);
        // Encodes the flag as one byte, 1 for true and 0 for false, which the Parcel constructor
        // decodes at the same position.
        dest.writeByte(this.featuredOffer ? (byte) 1 : (byte) 0);
    }

    /**
     * Reached through CREATOR. Each read consumes the slot written at the same position in
     * writeToParcel, so the two must change together.
     */
    protected OfferListing(Parcel in)
    {
        this.title = in.readString();
        this.createdSince = in.readString();
        this.mdTitle = in.readString();
        this.mdLogo = in.readString();
        this.featuredOfferImageMobile = in.readString();
        this.hotOfferImageMobile = in.readString();
        this.pathAlias = in.readString();
        this.id = in.readString();
        this.city = in.readString();
        this.countryTrans = in.readString();
        this.country = in.readString();
        this.createdDate = in.readString();
        this.entityId = in.readString();
        // The cast is needed because readValue returns Object. A null written for a date comes
        // back as null.
        this.startDate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endDate = (Integer) in.readValue(Integer.class.getClassLoader());
        // Any nonzero byte decodes as true, so only the 0 written for false yields false.
        this.featuredOffer = in.readByte() != 0;
    }
}
