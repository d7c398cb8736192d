/*
 * Prefills a report form's dates: execute stores the two trading-week helpers' formatted results
 * for the getters.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.util.Dates;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PanKeyEnteredFormAction extends BaseSessionAction {

	public PanKeyEnteredFormAction() {
		super();
	}

	private String startDate;
	private String endDate;

	public String execute() {
		setStartDate(getTradingWeekStartDate());
		setEndDate(getTradingWeekEndDate());
		return "success";

	}

	public String getTradingWeekStartDate() {
		Calendar now = new GregorianCalendar();
		// Steps back fourteen days, then moves to Sunday of that week, where the week follows the
		// default locale's first day. With Sunday first, running on a Wednesday gives the Sunday
		// seventeen days earlier.
		now.add(Calendar.WEEK_OF_MONTH, -2);
		now.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		return Dates.displayDateOnly(now.getTime());
	}

	public String getTradingWeekEndDate() {
		Calendar now = new GregorianCalendar();
		// One week back, then Saturday of that week: from a Wednesday, four days earlier.
		now.add(Calendar.WEEK_OF_MONTH, -1);
		now.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
		return Dates.displayDateOnly(now.getTime());
	}


	/**
	 * @return the end date of the report
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return the start date of the report
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
}
