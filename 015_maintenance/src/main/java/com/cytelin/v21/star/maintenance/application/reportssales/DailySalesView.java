package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;

import java.sql.Date;

import javax.servlet.http.HttpServletRequest;

public class DailySalesView extends BaseValidatorView  {

	private String dateFrom;
	private String dateTo;


	/**
	 * Method getDateFrom.
	 * @return Returns the dateFrom.
	 */
	public String getDateFrom() {
		return dateFrom;
	}
	/**
	 * Method setDateFrom.
	 * @param newDate
	 */
	public void setDateFrom(String newDate) {
		dateFrom=newDate;
	}
	/**
	 * Method getDateTo.
	 * @return Returns the dateTo.
	 */
	public String getDateTo() {
		return dateTo;
	}
	/**
	 * Method setDateTo.
	 * @param newDate
	 */
	public void setDateTo(String newDate) {
		dateTo=newDate;
	}

	/**
	 * clear the page to defaults
	 * @param request
	 */
	public void clearView(HttpServletRequest request) {
    	/**
    	 * Set the dates to the current date
    	 */
        Date todaysDate = new java.sql.Date(System.currentTimeMillis());
        // The current time is formatted for the request with Dates.displayDateOnly.
        String todaysDateString=Dates.displayDateOnly(request,todaysDate);
		// Both bounds are set to the same day, so the default range covers today only.
		this.setDateFrom(todaysDateString);
		this.setDateTo(todaysDateString);
	}

	public void populateDescriptions(HttpServletRequest request) {
		IUserContainer uc = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
	}

}
