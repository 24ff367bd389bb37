package com.selnerix.waseet.classified.model;

/**
 * Base search criteria shared by the category-specific subclasses. Values are stored as given,
 * with no null or empty checks.
 */
public class AdvSearch {
	
	private String keyWord;
	private boolean withImages;
	private String city;
	private String region;
	
	
	/**
	 * The images flag comes last here, although the field is declared second; subclasses pass the
	 * arguments in this order.
	 */
	public AdvSearch(String pKeyWord, String pCity, String pRegion,boolean pWithImages){
		keyWord = pKeyWord;
		city = pCity;
		region = pRegion;
		withImages = pWithImages;
	}


	/**
	 * @return the keyWord
	 */
	public String getKeyWord() {
		return keyWord;
	}


	/**
	 * @return the withImages
	 */
	public boolean isWithImages() {
		return withImages;
	}


	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}


	/**
	 * @return the region
	 */
	public String getRegion() {
		return region;
	}


	/**
	 * @param keyWord the keyWord to set
	 */
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}


	/**
	 * @param withImages the withImages to set
	 */
	public void setWithImages(boolean withImages) {
		this.withImages = withImages;
	}


	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}


	/**
	 * @param region the region to set
	 */
	public void setRegion(String region) {
		this.region = region;
	}

}
