package com.selnerix.waseet.classified.model;

/**
 * Real-estate search adds category, subcategory, price and size ranges, and room counts.
 * Everything is stored as unchecked strings, and nothing ensures the bounds are numeric or
 * ordered.
 */
public class AdvSearchRealEstate extends AdvSearch{
	
	private String category;
	private String subCategory;
	private String priceFrom;
	private String priceTo;
	private String sizeFrom;
	private String sizeTo;
	private String numberOfBedRooms;
	private String numberOfBathRooms;
	
	
	/**
	 * All arguments after the images flag are strings, so a swap still compiles. The order is
	 * category, subcategory, price from/to, size from/to, then bedrooms before bathrooms.
	 */
	public AdvSearchRealEstate( String pKeyWord,
			 String pCity,
			 String pRegion,
			boolean pWithImages,
			String pCategory,
			String pSubCategory,
			String pPriceFrom,
			String pPriceTo,
			String pSizeFrom,
			String pSizeTo,
			String pNumberOfBedRooms,
			String pNumberOfBathRooms
			){
		super(pKeyWord,pCity,pRegion,pWithImages);
		category = pCategory;
		subCategory = pSubCategory;
		priceFrom = pPriceFrom;
		priceTo = pPriceTo;
		sizeFrom = pSizeFrom;
		sizeTo = pSizeTo;
		numberOfBedRooms = pNumberOfBedRooms;
		numberOfBathRooms = pNumberOfBathRooms;
		
	}

	/**
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * @return the subCategory
	 */
	public String getSubCategory() {
		return subCategory;
	}

	/**
	 * @return the priceFrom
	 */
	public String getPriceFrom() {
		return priceFrom;
	}

	/**
	 * @return the priceTo
	 */
	public String getPriceTo() {
		return priceTo;
	}

	/**
	 * @return the sizeFrom
	 */
	public String getSizeFrom() {
		return sizeFrom;
	}

	/**
	 * @return the sizeTo
	 */
	public String getSizeTo() {
		return sizeTo;
	}

	/**
	 * @return the numberOfBedRooms
	 */
	public String getNumberOfBedRooms() {
		return numberOfBedRooms;
	}

	/**
	 * @return the numberOfBathRooms
	 */
	public String getNumberOfBathRooms() {
		return numberOfBathRooms;
	}

	/**
	 * @param category the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @param subCategory the subCategory to set
	 */
	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	/**
	 * @param priceFrom the priceFrom to set
	 */
	public void setPriceFrom(String priceFrom) {
		this.priceFrom = priceFrom;
	}

	/**
	 * @param priceTo the priceTo to set
	 */
	public void setPriceTo(String priceTo) {
		this.priceTo = priceTo;
	}

	/**
	 * @param sizeFrom the sizeFrom to set
	 */
	public void setSizeFrom(String sizeFrom) {
		this.sizeFrom = sizeFrom;
	}

	/**
	 * @param sizeTo the sizeTo to set
	 */
	public void setSizeTo(String sizeTo) {
		this.sizeTo = sizeTo;
	}

	/**
	 * @param numberOfBedRooms the numberOfBedRooms to set
	 */
	public void setNumberOfBedRooms(String numberOfBedRooms) {
		this.numberOfBedRooms = numberOfBedRooms;
	}

	/**
	 * @param numberOfBathRooms the numberOfBathRooms to set
	 */
	public void setNumberOfBathRooms(String numberOfBathRooms) {
		this.numberOfBathRooms = numberOfBathRooms;
	}	

}
