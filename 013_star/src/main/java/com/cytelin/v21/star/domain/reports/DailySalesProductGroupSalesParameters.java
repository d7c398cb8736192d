package com.cytelin.v21.star.domain.reports;

/**
 * Holds the run time parameters specifically for the DailySalesProductGroupSales report.
 */
public class DailySalesProductGroupSalesParameters extends BaseReportParameters {

	/**
	 * Every field starts as an empty string, so each getter returns "" rather than null until its
	 * setter is called. Values are kept as text exactly as supplied. Nothing here parses dates or
	 * order numbers or checks that a from value comes before its to value.
	 */
	private String dateFrom = "";

	private String dateTo = "";

	private String orderNumberFrom = "";

	private String orderNumberTo = "";

	private String status = "";

	/**
	 * Gets the dateFrom attribute of the DailySalesProductGroupSalesParameters object
	 * 
	 * @return The dateFrom value
	 */
	public String getDateFrom() {
		return dateFrom;
	}

	/**
	 * Gets the dateTo attribute of the DailySalesProductGroupSalesParameters object
	 * 
	 * @return The dateTo value
	 */
	public String getDateTo() {
		return dateTo;
	}

	/**
	 * Gets the orderNumberFrom attribute of the DailySalesProductGroupSalesParameters object
	 * 
	 * @return The orderNumberFrom value
	 */
	public String getOrderNumberFrom() {
		return orderNumberFrom;
	}

	/**
	 * Gets the orderNumberTo attribute of the DailySalesProductGroupSalesParameters object
	 * 
	 * @return The orderNumberTo value
	 */
	public String getOrderNumberTo() {
		return orderNumberTo;
	}

	/**
	 * Gets the status attribute of the DailySalesProductGroupSalesParameters object
	 * 
	 * @return The status value
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the dateFrom attribute of the DailySalesProductGroupSalesParameters object
	 * 
	 * @param dateFrom
	 *            The new dateFrom value
	 */
	public void setDateFrom(String dateFrom) {
		// Setters store the argument unchanged, null included. Nothing is validated or trimmed, so
		// callers must supply values in the form the report expects.
		this.dateFrom = dateFrom;
	}

	/**
	 * Sets the dateTo attribute of the DailySalesProductGroupSalesParameters object
	 * 
	 * @param dateTo
	 *            The new dateTo value
	 */
	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}

	/**
	 * Sets the orderNumberFrom attribute of the DailySalesProductGroupSalesParameters object
	 * 
	 * @param orderNumberFrom
	 *            The new orderNumberFrom value
	 */
	public void setOrderNumberFrom(String orderNumberFrom) {
		this.orderNumberFrom = orderNumberFrom;
	}

	/**
	 * Sets the orderNumberTo attribute of the DailySalesProductGroupSalesParameters object
	 * 
	 * @param orderNumberTo
	 *            The new orderNumberTo value
	 */
	public void setOrderNumberTo(String orderNumberTo) {
		this.orderNumberTo = orderNumberTo;
	}

	/**
	 * Sets the status attribute of the DailySalesProductGroupSalesParameters object
	 * 
	 * @param status
	 *            The new status value
	 */
	public void setStatus(String status) {
		this.status = status;
	}

}
