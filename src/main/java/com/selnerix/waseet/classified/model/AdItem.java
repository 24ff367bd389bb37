/*
 * Summary of one ad as used in listings: id, title text, date, author, price and currency,
 * thumbnail URL, status and category path. Instances come from field-by-field constructors or from
 * a JSON object, and pass between Android components as a Parcel. writeToParcel and readFromParcel
 * must keep the same order of thirteen values, ending with the status ordinal.
 */
package com.selnerix.waseet.classified.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnerix.waseet.classified.enumeration.GenericAdStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItem implements Parcelable{
	protected int adID;
	protected String adContent;
	protected String adDate;
	protected String adAuthor;
	protected String adCurrency;
	protected String adPrice;
	protected String adImageUrl;
	/**
	 * The only private field here, so subclasses must reach it through getAdStatus and
	 * setAdStatus.
	 */
	private GenericAdStatus adStatus;
	protected String mSerialNumber;
	protected String mCountry;
	protected String mSection;
	protected String mCategory;
	protected String mSubCategory;
	
	/**
	 * Leaves every field at its Java default: adID is 0 and the strings and adStatus are null.
	 */
	public AdItem (){
		
	}
	
	/**
	 * Sets only the status. This gives a status-only item with no other data.
	 */
	public AdItem (GenericAdStatus pAdStatus){
		adStatus = pAdStatus;
	}
	
	/**
	 * Leaves adAuthor, mSerialNumber and mCountry null; set them afterwards if they are needed.
	 */
	public AdItem (int pAdID,String pDate,String pCurrency,String pPrice,String pImageUrl,String pcontent,GenericAdStatus pAdStatus,String pSection, String pCategory, String pSubCategory){
		adID = pAdID;
		adContent = pcontent;
		adDate = pDate;
		adCurrency = pCurrency;
		adPrice = pPrice;
		adImageUrl = pImageUrl;
		mSection = pSection;
		mCategory = pCategory;
		mSubCategory = pSubCategory;
		adStatus = pAdStatus;
	}
	
	
	/**
	 * Missing keys fall back to -1 for the id and "" for strings. For example,
	 * {"entity_id":12,"price":"500"} gives adID 12, adPrice "500" and every other mapped string
	 * "". adStatus, adAuthor, mSerialNumber and mCountry are not read and stay null.
	 */
	public AdItem(JSONObject pObject) throws JSONException {
		// getInt throws a JSONException when entity_id is present but not convertible to a number.
		adID = pObject.has("entity_id") ? pObject.getInt("entity_id") : -1;
		adCurrency = pObject.has("currency") ? pObject.getString("currency") : "";
		adPrice = pObject.has("price") ?pObject.getString("price") : "";
		// The key names differ from the fields: mobile_grid_large fills the image URL, title fills
		// adContent, created_since fills adDate and data_type fills mSection.
		adImageUrl = pObject.has("mobile_grid_large") ? pObject.getString("mobile_grid_large") : "";
		adContent = pObject.has("title") ? pObject.getString("title") : "";
		adDate = pObject.has("created_since")  ? pObject.getString("created_since") : "";
		mSection = pObject.has("data_type")  ? pObject.getString("data_type") : "";
		mCategory = pObject.has("category")  ? pObject.getString("category") : "";
		mSubCategory = pObject.has("sub_category")  ? pObject.getString("sub_category") : "";
	}
	public int getAdID() {
		return adID;
	}


	public void setAdID(int pAdID) {
		this.adID = pAdID;
	}


	public String getAdContent() {
		return adContent;
	}


	public void setAdContent(String pAdContent) {
		this.adContent = pAdContent;
	}


	public String getAdDate() {
		return adDate;
	}


	public void setAdDate(String pAdDate) {
		this.adDate = pAdDate;
	}


	public String getAdAuthor() {
		return adAuthor;
	}


	public void setAdAuthor(String pAdAuthor) {
		this.adAuthor = pAdAuthor;
	}


	public String getAdCurrency() {
		return adCurrency;
	}


	public void setAdCurrency(String pAdCurrency) {
		this.adCurrency = pAdCurrency;
	}


	public String getAdPrice() {
		return adPrice;
	}


	public void setAdPrice(String pAdPrice) {
		this.adPrice = pAdPrice;
	}


	public String getAdImageUrl() {
		return adImageUrl;
	}


	public void setAdImageUrl(String pAdImageUrl) {
		this.adImageUrl = pAdImageUrl;
	}


	public GenericAdStatus getAdStatus() {
		return adStatus;
	}


	public void setAdStatus(GenericAdStatus pAdStatus) {
		this.adStatus = pAdStatus;
	}

	/**
	 * @return the mSerialNumber
	 */
	public String getSerialNumber() {
		return mSerialNumber;
	}

	/**
	 * @param mSerialNumber the mSerialNumber to set
	 */
	public void setSerialNumber(String mSerialNumber) {
		this.mSerialNumber = mSerialNumber;
	}

	/**
	 * @return the mCountry
	 */
	public String getCountry() {
		return mCountry;
	}

	/**
	 * @param mCountry the mCountry to set
	 */
	public void setCountry(String mCountry) {
		this.mCountry = mCountry;
	}

	/**
	 * @return the mSection
	 */
	public String getSection() {
		return mSection;
	}

	/**
	 * @param mSection the mSection to set
	 */
	public void setSection(String mSection) {
		this.mSection = mSection;
	}

	/**
	 * @return the mCategory
	 */
	public String getCategory() {
		return mCategory;
	}

	/**
	 * @param mCategory the mCategory to set
	 */
	public void setCategory(String mCategory) {
		this.mCategory = mCategory;
	}

	/**
	 * @return the mSubCategory
	 */
	public String getSubCategory() {
		return mSubCategory;
	}

	/**
	 * @param mSubCategory the mSubCategory to set
	 */
	public void setSubCategory(String mSubCategory) {
		this.mSubCategory = mSubCategory;
	}

	/**
	 * Mirrors writeToParcel field by field. Inserting or moving one field on only one side shifts
	 * every value after it.
	 */
	private void readFromParcel(Parcel source) {
        adID = source.readInt();
        adAuthor = source.readString();
        adDate = source.readString();
        adCurrency= source.readString();
        adPrice = source.readString();
        adImageUrl = source.readString();
        adContent = source.readString();
        mSerialNumber = source.readString();
        mCountry = source.readString();
        mSection = source.readString();
        mCategory = source.readString();
        mSubCategory = source.readString();
        // Rebuilds the status from its ordinal, so GenericAdStatus must have the same constant
        // order wherever the Parcel is read.
        adStatus = GenericAdStatus.values()[source.readInt()];        
    }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * adStatus must be non-null here, or ordinal() throws. Items built by the JSON or no-argument
	 * constructors need setAdStatus first. Null strings are handled by Parcel.writeString.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(adID);
        dest.writeString(adAuthor);
        dest.writeString(adDate);
        dest.writeString(adCurrency);
        dest.writeString(adPrice);
        dest.writeString(adImageUrl);
        dest.writeString(adContent);
        dest.writeString(mSerialNumber);
        dest.writeString(mCountry);
        dest.writeString(mSection);
        dest.writeString(mCategory);
        dest.writeString(mSubCategory);
        dest.writeInt(adStatus.ordinal());
	}

	
	/**
	 * Factory the framework uses to turn a Parcel back into an AdItem or an array of them.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public AdItem createFromParcel(Parcel in) {
	         return new AdItem(in);
	    }
	    
	    public AdItem[] newArray(int size) {         
	         return new AdItem[size];
	    }
	    
	   };
	   
	     /**
	      * Restores all thirteen written values, including adStatus, through readFromParcel.
	      */
	     public AdItem(Parcel source){	         
	    	 readFromParcel(source);
	    }
}
