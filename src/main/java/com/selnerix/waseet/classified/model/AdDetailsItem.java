/*
 * Mutable holder for everything shown on one ad's detail page: the text, price and currency,
 * location, contact data, category path, spec rows, image URLs and commercial branding. Every
 * value is set and read through plain accessors, with no validation or derived values. Unlike the
 * other model types, it is not Parcelable, so it is passed only as an object reference. Fields
 * start as Java defaults: strings and lists are null, except images, which starts as an empty
 * list; booleans start false and hideDate starts at 0.
 */
package com.selnerix.waseet.classified.model;

import com.selnerix.waseet.classified.enumeration.filter.FilterType;

import java.util.ArrayList;
import java.util.List;

public class AdDetailsItem {

	private String mTitle;
	
	/**
	 * Protected rather than private, so subclasses and classes in the same package can read it
	 * directly.
	 */
	protected String adAuthor;
	
	private String mDate;
	
	private String mInformationTitle;
	
	private String mCurrency;
	
	private String mPrice;
	
	private String mDescription;
	
	private String mSerialNumber;
	
	/**
	 * A primitive flag, so an item that was never set reports false.
	 */
	private boolean no_price;
	
	private String mCountry;

	private String mCity;
	
	private String mEntityId;
	
	/**
	 * A boxed Boolean that stays null until set; a caller that unboxes it before setmChat has run
	 * gets a NullPointerException.
	 */
	private Boolean mChat;
	
	public String getCommercialLogoURL() {
		return commercialLogoURL;
	}

	public void setCommercialLogoURL(String commercialLogoURL) {
		this.commercialLogoURL = commercialLogoURL;
	}

	public String getCommercialTitle() {
		return commercialTitle;
	}

	public void setCommercialTitle(String commercialTitle) {
		this.commercialTitle = commercialTitle;
	}

	private String commercialLogoURL;
	
	private String commercialTitle;
	
	private String mUserName;
	/**
	 * @return the mEntityId
	 */
	public String getmEntityId() {
		return mEntityId;
	}

	/**
	 * @param mEntityId the mEntityId to set
	 */
	public void setmEntityId(String mEntityId) {
		this.mEntityId = mEntityId;
	}

	/**
	 * @return the mUserName
	 */
	public String getmUserName() {
		return mUserName;
	}

	/**
	 * @param mUserName the mUserName to set
	 */
	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	/**
	 * @return the mCountry
	 */
	public String getmCountry() {
		return mCountry;
	}

	
	
	public Boolean getmChat() {
		return mChat;
	}

	public void setmChat(Boolean mChat) {
		this.mChat = mChat;
	}

	/**
	 * @param mCountry the mCountry to set
	 */
	public void setmCountry(String mCountry) {
		this.mCountry = mCountry;
	}

	/**
	 * @return the mCity
	 */
	public String getmCity() {
		return mCity;
	}

	/**
	 * @param mCity the mCity to set
	 */
	public void setmCity(String mCity) {
		this.mCity = mCity;
	}

	private String mEmail;
	
	private String mContact;
	
	private String mUrl;
	
	/**
	 * Stays null until setSpecs runs, so callers must handle a missing list as well as an empty
	 * one.
	 */
	private List<AdDetailSpecsItem> specs;
	
	/**
	 * The type is FilterType, not the AdDetailItemType used by the spec rows.
	 */
	private FilterType mType;
	
	private String mCategory;
	
	private String mSubCategory;
	
	private String mSection;
	
	private String ad_status;
	
	private String ad_type;
	
	private String taxonomyId;
	
	/**
	 * Kept as an int flag, and it is 0 until set.
	 */
	private int hideDate;
	
	private List<String> titleOfImages;
	
	

	public String getTaxonomyId() {
		return taxonomyId;
	}

	public void setTaxonomyId(String taxonomyId) {
		this.taxonomyId = taxonomyId;
	}

	public int getHideDate() {
		return hideDate;
	}

	public void setHideDate(int hideDate) {
		this.hideDate = hideDate;
	}

	public List<String> getTitleOfImages() {
		return titleOfImages;
	}

	public void setTitleOfImages(List<String> titleOfImages) {
		this.titleOfImages = titleOfImages;
	}

	public String getAd_type() {
		return ad_type;
	}

	public void setAd_type(String ad_type) {
		this.ad_type = ad_type;
	}

	public String getAd_status() {
		return ad_status;
	}

	public void setAd_status(String ad_status) {
		this.ad_status = ad_status;
	}

	public String getAdAuthor() {
		return adAuthor;
	}

	public void setAdAuthor(String adAuthor) {
		this.adAuthor = adAuthor;
	}

	/**
	 * Starts as an empty list, so getImages returns a non-null list until setImages stores
	 * something else, null included.
	 */
	private List<String> images = new ArrayList<String>();
	
	

	public String getInformationTitle() {
		return mInformationTitle;
	}

	public void setInformationTitle(String mInformationTitle) {
		this.mInformationTitle = mInformationTitle;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String getDate() {
		return mDate;
	}

	public void setDate(String mDate) {
		this.mDate = mDate;
	}

	public String getCurrency() {
		return mCurrency;
	}

	public void setCurrency(String mCurrency) {
		this.mCurrency = mCurrency;
	}

	public String getPrice() {
		return mPrice;
	}

	public void setPrice(String mPrice) {
		this.mPrice = mPrice;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	/**
	 * Exposes the no_price field. The name does not follow the get/set pattern the other fields
	 * use.
	 */
	public boolean getNoPrice() {
		return no_price;
	}

	public void setNoPrice(boolean no_price) {
		this.no_price = no_price;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this item.
	 */
	public List<AdDetailSpecsItem> getSpecs() {
		return specs;
	}

	public void setSpecs(List<AdDetailSpecsItem> specs) {
		this.specs = specs;
	}

	/**
	 * Returns the live list, not a copy; adding to it changes this item's images.
	 */
	public List<String> getImages() {
		return images;
	}

	/**
	 * Stores the given reference as it is, so the caller and this item share one list afterwards.
	 */
	public void setImages(List<String> images) {
		this.images = images;
	}

	/**
	 * @return the mType
	 */
	public FilterType getType() {
		return mType;
	}

	/**
	 * @param mType the mType to set
	 */
	public void setType(FilterType mType) {
		this.mType = mType;
	}

	public String getSerialNumber() {
		return mSerialNumber;
	}

	public void setSerialNumber(String mSerialNumber) {
		this.mSerialNumber = mSerialNumber;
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
	 * @return the mContact
	 */
	public String getContact() {
		return mContact;
	}

	/**
	 * @param mContact the mContact to set
	 */
	public void setContact(String mContact) {
		this.mContact = mContact;
	}

	/**
	 * @return the mEmail
	 */
	public String getEmail() {
		return mEmail;
	}

	/**
	 * @param mEmail the mEmail to set
	 */
	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	/**
	 * @return the mUrl
	 */
	public String getUrl() {
		return mUrl;
	}

	/**
	 * @param mUrl the mUrl to set
	 */
	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}
	
}
