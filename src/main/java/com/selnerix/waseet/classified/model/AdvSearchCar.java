package com.selnerix.waseet.classified.model;

/**
 * Car search adds category, subcategory and three from/to ranges. All bounds are kept as unchecked
 * strings, so nothing ensures that a bound is numeric or that from is not greater than to.
 */
public class AdvSearchCar extends AdvSearch{
	
	
	private String category;
	private String subCategory;
	private String priceFrom;
	private String priceTo;
	private String distanceFrom;
	private String distanceTo;
	private String productionFrom;
	private String productionTo;
	
	
	/**
	 * All arguments after the flag are strings, so swapping two of them still compiles and
	 * silently changes the search. The order is category, subcategory, then price, distance and
	 * production pairs, each with from before to.
	 */
	public AdvSearchCar( String pKeyWord,
			 String pCity,
			 String pRegion,
			boolean pWithImages,
			String pCategory,
			String pSubCategory,
			String pPriceFrom,
			String pPriceTo,
			String pDistanceFrom,
			String pDistanceTo,
			String pProductionFrom,
			String pProductionTo
			){
		super(pKeyWord,pCity,pRegion,pWithImages);
		category = pCategory;
		subCategory = pSubCategory;
		priceFrom = pPriceFrom;
		priceTo = pPriceTo;
		distanceFrom = pDistanceFrom;
		distanceTo = pDistanceTo;
		productionFrom = pProductionFrom;
		productionTo = pProductionTo;
		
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
	 * @return the distanceFrom
	 */
	public String getDistanceFrom() {
		return distanceFrom;
	}

	/**
	 * @return the distanceTo
	 */
	public String getDistanceTo() {
		return distanceTo;
	}

	/**
	 * @return the productionFrom
	 */
	public String getProductionFrom() {
		return productionFrom;
	}

	/**
	 * @return the productionTo
	 */
	public String getProductionTo() {
		return productionTo;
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
	 * @param distanceFrom the distanceFrom to set
	 */
	public void setDistanceFrom(String distanceFrom) {
		this.distanceFrom = distanceFrom;
	}

	/**
	 * @param distanceTo the distanceTo to set
	 */
	public void setDistanceTo(String distanceTo) {
		this.distanceTo = distanceTo;
	}

	/**
	 * @param productionFrom the productionFrom to set
	 */
	public void setProductionFrom(String productionFrom) {
		this.productionFrom = productionFrom;
	}

	/**
	 * @param productionTo the productionTo to set
	 */
	public void setProductionTo(String productionTo) {
		this.productionTo = productionTo;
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

}
