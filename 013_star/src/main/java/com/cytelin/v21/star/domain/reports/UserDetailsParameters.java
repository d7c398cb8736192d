/*
 * Carries the date range, order number range and status of a user details report as plain strings,
 * with getters and setters on top of the base report parameters.
 */
package com.cytelin.v21.star.domain.reports;

/**
* UserDetailsParameters stores the parameters of the UserDetailsReport.
*/
public class UserDetailsParameters extends BaseReportParameters
{

	/**
	 * Every field starts as "" rather than null, and the setters store whatever they are given,
	 * including null, without trimming or checks.
	 */
	private String dateFrom="";
	private String dateTo="";
	private String orderNumberFrom="";
	private String orderNumberTo="";
	private String status="";
	
	public UserDetailsParameters() {
		super();
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public String getDateTo() {
		return dateTo;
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

	public void setDateFrom(String string) {
		dateFrom = string;

	}

	public void setDateTo(String string) {
		dateTo = string;
	}

	public void setOrderNumberFrom(String string) 
	{
		orderNumberFrom = string;
	}

	public void setOrderNumberTo(String string) 
	{
		orderNumberTo = string;
	}

	public void setStatus(String string) 
	{
		status = string;
	}
}
