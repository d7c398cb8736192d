package com.cytelin.v21.star.domain.reports;

/**
 * Drive-off report filters. category and condition start empty rather than null, and both booleans
 * start false.
 */
public class DriveOffParameters extends BaseReportParameters{

	private String category = "";
	private String condition = "";
	private boolean byCategoryCondition = false;
	private boolean supplierOwned;
	
	public DriveOffParameters() {
		super();
	}

	/**
	 * @return the byCategoryCondition
	 */
	public boolean getByCategoryCondition() {
		return byCategoryCondition;
	}

	/**
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * @return the condition
	 */
	public String getCondition() {
		return condition;
	}

	/**
	 * @return the supplierOwned
	 */
	public boolean getSupplierOwned() {
		return supplierOwned;
	}

	/**
	 * @param byCategoryCondition the byCategoryCondition to set
	 */
	public void setByCategoryCondition(boolean byCategoryCondition) {
		// Setters store the value as given, so a null category or condition replaces the empty
		// default.
		this.byCategoryCondition = byCategoryCondition;
	}

	/**
	 * @param category the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @param condition the condition to set
	 */
	public void setCondition(String condition) {
		this.condition = condition;
	}

	/**
	 * @param supplierOwned the supplierOwned to set
	 */
	public void setSupplierOwned(boolean supplierOwned) {
		this.supplierOwned = supplierOwned;
	}
	
	
}
