package com.selnerix.waseet.classified.model;

/**
 * Job search adds category, subcategory, a salary range, experience and education level. The
 * values are unchecked strings, and nothing ensures the salary bounds are ordered.
 */
public class AdvSearchJob extends AdvSearch{
	
	
	private String category;
	private String subCategory;
	private String salaryFrom;
	private String salaryTo;
	private String workingExperience;
	private String educationLevel;
	
	
	/**
	 * All arguments after the images flag are strings, so a swap still compiles. The order is
	 * category, subcategory, salary from, salary to, working experience, education level.
	 */
	public AdvSearchJob( String pKeyWord,
			 String pCity,
			 String pRegion,
			boolean pWithImages,
			String pCategory,
			String pSubCategory,
			String pSalaryFrom,
			String pSalaryTo,
			String pWorkingExperience,
			String pEducationLevel
			){
		super(pKeyWord,pCity,pRegion,pWithImages);
		category = pCategory;
		subCategory = pSubCategory;
		salaryFrom = pSalaryFrom;
		salaryTo = pSalaryTo;
		workingExperience = pWorkingExperience;
		educationLevel = pEducationLevel;
		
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
	 * @return the salaryFrom
	 */
	public String getSalaryFrom() {
		return salaryFrom;
	}

	/**
	 * @return the salaryTo
	 */
	public String getSalaryTo() {
		return salaryTo;
	}

	/**
	 * @return the workingExperience
	 */
	public String getWorkingExperience() {
		return workingExperience;
	}

	/**
	 * @return the educationLevel
	 */
	public String getEducationLevel() {
		return educationLevel;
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
	 * @param salaryFrom the salaryFrom to set
	 */
	public void setSalaryFrom(String salaryFrom) {
		this.salaryFrom = salaryFrom;
	}

	/**
	 * @param salaryTo the salaryTo to set
	 */
	public void setSalaryTo(String salaryTo) {
		this.salaryTo = salaryTo;
	}

	/**
	 * @param workingExperience the workingExperience to set
	 */
	public void setWorkingExperience(String workingExperience) {
		this.workingExperience = workingExperience;
	}

	/**
	 * @param educationLevel the educationLevel to set
	 */
	public void setEducationLevel(String educationLevel) {
		this.educationLevel = educationLevel;
	}

	

}
