package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * The view bean for forms related to the Price Override report criteria
 */

public class PriceOverrideView extends BaseValidatorView {
	
	/** The date range from. */
	private String dateFrom;
	
	/** The date range to. */
	private String dateTo;
	
	/** The radio report type(0=Detail,1=Summary). */
	private int radioReportType;
	
	/**
	 * Gets the date from.
	 * 
	 * @return String
	 */
	public String getDateFrom() { return dateFrom; }
	
	/**
	 * Sets the date from.
	 * 
	 * @param newDate 
	 */
	public void setDateFrom(String newDate) { dateFrom = newDate; }
	
	/**
	 * Gets the date to.
	 * 
	 * @return String
	 */
	public String getDateTo() { return dateTo; }
	
	/**
	 * Sets the date to.
	 * 
	 * @param newDate 
	 */
	public void setDateTo(String newDate) { dateTo = newDate; }

	/**
	 * Gets the radio report type.
	 * 
	 * @return int
	 */
	public int getRadioReportType() { return radioReportType; }

	/**
	 * Sets the radio report type.
	 * 
	 * @param radio 
	 */
	public void setRadioReportType(int radio) { radioReportType = radio; }

	/**
	 * Clear the view back to an initialised state.
	 */
	public void clearView() {
		setDateFrom(null);
		setDateTo(null); 
		// 0 makes Detail the default selection.
		setRadioReportType(0);
	}
}
