package com.selnerix.waseet.classified.model;

/**
 * Classifieds search adds category, subcategory and a price range. The bounds are unchecked
 * strings, and nothing ensures from is not greater than to.
 */
public class AdvSearchClassifieds extends AdvSearch{
	
	private String category;
	private String subCategory;
	private String priceFrom;
	private String priceTo;
	
	/**
	 * Arguments after the images flag are all strings, so category, subcategory, price from and
	 * price to must be passed in exactly that order.
	 */
	public AdvSearchClassifieds( String pKeyWord,
			 String pCity,
			 String pRegion,
			boolean pWithImages,
			String pCategory,
			String pSubCategory,
			String pPriceFrom,
			String pPriceTo
			){
		super(pKeyWord,pCity,pRegion,pWithImages);
		category = pCategory;
		subCategory = pSubCategory;
		priceFrom = pPriceFrom;
		priceTo = pPriceTo;
		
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
	

}
