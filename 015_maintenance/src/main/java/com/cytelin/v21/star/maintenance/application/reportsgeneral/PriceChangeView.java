package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.common.util.Dates;

import java.sql.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Price Change Report View Class
 */
public class PriceChangeView extends BaseValidatorView {

	/**
	 * Both dates are held as display text, not as parsed dates.
	 */
	private String	dateFrom;
	private String	dateTo;

    /**
     * @return the dateFrom
     */
    public String getDateFrom() {
        return this.dateFrom;
    }

    /**
     * @param aNewDate the date to set
     */
    public void setDateFrom(final String aNewDate) {
        this.dateFrom = aNewDate;
    }

    /**
     * @return the dateTo
     */
    public String getDateTo() {
        return this.dateTo;
    }
    
    /**
     * @param aNewDate the dateTo to set
     */
    public void setDateTo(final String aNewDate) {
        this.dateTo = aNewDate;
    }

    /**
     * On Clear View
     *
     * @param request The current request
     */
    public void clearView(final HttpServletRequest request) {

        Date todaysDate;
        String todaysDateString;

        // Set today as the From and To dates
        todaysDate = new Date(System.currentTimeMillis());
        // The same string goes into both fields, so a cleared form defaults to a one-day range
        // covering today only.
        todaysDateString = Dates.displayDateOnly(request, todaysDate);

        // From and To are given the identical value, so the default range is never inverted.
        setDateFrom(todaysDateString);
        setDateTo(todaysDateString);
    }
}
