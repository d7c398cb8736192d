package com.cytelin.v21.star.domain.reports;

/**
 * Pump test report filters on top of the shared report parameters. No value is checked here.
 */
public class PumpTestParameters extends BaseReportParameters
{
	/**
	 * category and condition start as empty strings rather than null. The setters accept null,
	 * though, so the getters can still return it.
	 */
	private String category = "";
	private String condition = "";
	private boolean byCategoryCondition = false;
	/**
	 * Defaults to false, like byCategoryCondition.
	 */
	private boolean supplierOwned;

	/**
	 * Return the byCategoryCondition property value.
	 * 
	 * @return The byCategoryCondition value.
	 */
	public boolean getByCategoryCondition()
	{
		return byCategoryCondition;
	}

	/**
	 * Return the category property value.
	 * 
	 * @return The category value.
	 */
	public String getCategory()
	{
		return category;
	}

	/**
	 * Return the condition property value.
	 * 
	 * @return The condition value.
	 */
	public String getCondition()
	{
		return condition;
	}

	/**
	 * Return the supplierOwned property value.
	 * 
	 * @return The supplierOwned value.
	 */
	public boolean getSupplierOwned()
	{
		return supplierOwned;
	}

	/**
	 * Set the byCategoryCondition value.
	 * 
	 * @param byCategoryCondition
	 *            The byCategoryCondition property value.
	 */
	public void setByCategoryCondition(boolean byCategoryCondition)
	{
		this.byCategoryCondition = byCategoryCondition;
	}

	/**
	 * Set the category value.
	 * 
	 * @param category
	 *            The category property value.
	 */
	public void setCategory(String category)
	{
		this.category = category;
	}

	/**
	 * Set the condition value.
	 * 
	 * @param condition
	 *            The condition property value.
	 */
	public void setCondition(String condition)
	{
		this.condition = condition;
	}

	/**
	 * Set the supplierOwned value.
	 * 
	 * @param supplierOwned
	 *            The supplierOwned property value.
	 */
	public void setSupplierOwned(boolean supplierOwned)
	{
		this.supplierOwned = supplierOwned;
	}
}
