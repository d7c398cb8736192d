package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;

import java.sql.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * The view bean for forms related to the Sales By Tank report criteria
 */

public class SalesByTankView extends BaseValidatorView {

	/** The date range from. */
	private String dateFrom;

	/** The date range to. */
	private String dateTo;

	/**
	 * Gets the date from.
	 * 
	 * @return String
	 */
	public String getDateFrom() {
		return dateFrom;
	}

	/**
	 * Sets the date from.
	 * 
	 * @param newDate
	 *            the new date from
	 */
	public void setDateFrom(String newDate) {
		dateFrom = newDate;
	}

	/**
	 * Gets the date to.
	 * 
	 * @return String
	 */
	public String getDateTo() {
		return dateTo;
	}

	/**
	 * Sets the date to.
	 * 
	 * @param newDate
	 *            the new date to
	 */
	public void setDateTo(String newDate) {
		dateTo = newDate;
	}

	/**
	 * Clear the view back to an initialised state.
	 * 
	 * @param request
	 *            the request
	 */
	public void clearView(HttpServletRequest request) {
		// Uses the current system time. Setting both bounds to the same day makes the default a
		// single-day range.
		Date todaysDate = new Date(System.currentTimeMillis());
		// Formatted with the date format of the request, the same format SalesByTankCtrl parses
		// back with Dates.parseDateOnly.
		String todaysDateString = Dates.displayDateOnly(request, todaysDate);
		setDateFrom(todaysDateString);
		setDateTo(todaysDateString);
	}

	/**
	 * Populate descriptions when re-showing the view for the first time
	 * 
	 * @param request
	 *            the request
	 */
	public void populateDescriptions(HttpServletRequest request) {
		IUserContainer user = (IUserContainer) SessionObject.retrieve(
				"USER_CONTAINER", "LOGON", request);
	}
}
