/*
 * Holds the text inputs of the sales by tank report, adding a date range, an order number range
 * and a status to those of BaseReportParameters.
 */
package com.cytelin.v21.star.domain.reports;

/**
 * Input parameters available for the sales by tank report
 *
 */
public class SalesByTankParameters extends BaseReportParameters {

	//~ Instance variables -------------------------------------------------------------------

	private String dateFrom = "";
	/**
	 * Every field starts as an empty string, so a getter returns null only after its setter has
	 * been given null.
	 */
	private String dateTo = "";
    private String orderNumberFrom = "";
	private String orderNumberTo = "";
	private String status = "";

	public SalesByTankParameters() {
		super();
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public void setDateFrom(String string) {
		dateFrom = string;
	}

	public void setDateTo(String string) {
		dateTo = string;
	}

	public String getOrderNumberFrom() {
		return orderNumberFrom;
	}

	public String getOrderNumberTo() {
		return orderNumberTo;
	}

	public String getStatus() {
		return status;
	}

	public void setOrderNumberFrom(String string) {
		orderNumberFrom = string;
	}

	public void setOrderNumberTo(String string) {
		orderNumberTo = string;
	}

	public void setStatus(String string) {
		status = string;
	}

}
