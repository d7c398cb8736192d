/*
 * Form bean for the staff card stop page, holding issuer, account and issue numbers as strings;
 * clear runs the parent reset and then sets all three to null.
 */
package com.cytelin.v21.star.maintenance.application.hotcard;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class StaffCardStopView extends CardStopView
{
	private String issuerNumber = null;
	private String accountNumber = null;
	private String issueNumber = null;
	
	public String getIssuerNumber()
	{
		return this.issuerNumber;
	}
	public void setIssuerNumber(String issuerNumber)
	{
		this.issuerNumber = issuerNumber;
	}
	public String getAccountNumber()
	{
		return this.accountNumber;
	}
	public void setAccountNumber(String accountNumber)
	{
		this.accountNumber = accountNumber;
	}
	public String getIssueNumber()
	{
		return this.issueNumber;
	}
	public void setIssueNumber(String issueNumber)
	{
		this.issueNumber = issueNumber;
	}
	/**
	 * LocalCardStopDisplayCtrl calls this before showing the page, so a staff form starts with all
	 * three numbers null.
	 */
	public void clear(ActionMapping actionMapping, HttpServletRequest httpServletRequest) 
	{
		super.clear(actionMapping, httpServletRequest);
		issuerNumber = null;
		accountNumber = null;
		issueNumber = null;
	}
}
