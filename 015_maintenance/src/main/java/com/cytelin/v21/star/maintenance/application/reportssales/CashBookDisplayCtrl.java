package com.cytelin.v21.star.maintenance.application.reportssales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.dwcalendar.IDWCalendarService;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * Used to display the Cash Book Report interface
 *
 */
public class CashBookDisplayCtrl extends BaseCtrl {

	/**
	 * This method is used to display the Cash Book Report interface
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		CashBookView cbView = (CashBookView) form;

		cbView.clearView(request);
		/**
		 * populate the calendar days
		 */
		calendarDays(cbView, request);

		// This must run after calendarDays, because it reads the first and last keys of the years
		// map that calendarDays fills. An empty map makes firstKey throw NoSuchElementException.
		fiftyThrees(cbView, request);

		return findForward(mapping, "Success");
	}

	public void fiftyThrees(CashBookView cbView, HttpServletRequest request) throws BOException, RemoteException {
		IOrganisationalUnitBE oub = StrutsActionHelper.getStore(request);
		// The range runs from the lowest year to the highest year plus "53". For example, years
		// 2015 to 2025 give the bounds "2015" and "202553".
		String[] fiftyThrees = DWCalendarServiceHome.create().findAllFiftyThreeWeeks(oub, cbView.getYearsFromTreeMap().firstKey().toString(), cbView.getYearsFromTreeMap().lastKey().toString() + "53");
		String strFiftyThrees = "";
		for (int i=0; i < fiftyThrees.length; i++ ) {
			// Each week code gets a leading comma. The first comma is stripped below, giving for
			// example "201553,202053". An empty result leaves the string "".
			strFiftyThrees = strFiftyThrees + "," + fiftyThrees[i];
		}

		if (strFiftyThrees.length() > 1) {
			strFiftyThrees = strFiftyThrees.substring(1);
		}

		cbView.setFiftyThrees(strFiftyThrees);
	}

	public void calendarDays(CashBookView cbView, HttpServletRequest request) {

		Date toDate = new Date(System.currentTimeMillis());

		IOrganisationalUnitBE oub = null;
		String thisWeek = null;

		try {
			oub = StrutsActionHelper.getStore(request);

	        IDwCalendarBE dwCalendarBE = DWCalendarServiceHome.create().findByCompanyOrguCalDate(oub, toDate);

	        if(dwCalendarBE != null) {
	        	// Characters 4 and 5 of the week code are the week number and characters 0 to 3 its
	        	// year, for example "202514" gives "14" and "2025". A code shorter than six
	        	// characters throws here, and that exception is not caught.
	        	thisWeek = dwCalendarBE.getCalendarWeek().substring(4, 6);
	        	cbView.setThisWeek(thisWeek);
	        	cbView.setThisYear(dwCalendarBE.getCalendarWeek().substring(0, 4));
	        }
		} catch (BOException boe) {
			this.log.error("CashBookView.calendarDays", boe);
		} catch (RemoteException re) {
			this.log.error("CashBookView.calendarDays", re);
		}
		/**
		 * go back 7 days
		 */
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(toDate);
		// Everything below works on the date one week back, so currentWeek and the years list
		// describe last week. thisWeek and thisYear above use today.
		calendar.add(Calendar.DATE, -7);
		toDate = calendar.getTime();

		cbView.setWeeksFromTreeMap(new TreeMap());
		cbView.setYearsFromTreeMap(new TreeMap());

		for (int i = 1; i <= 53; i += 1) {
			// Week numbers are zero-padded so that the string keys sort in numeric order, "01" to
			// "53". firstKey is therefore "01".
			String id = (i < 10 ? "0" : "") + i;
			cbView.setWeeksFromTreeMapEntry(id, id);
		}

		// This year comes from the date a week back. For example, on 3 January it gives the
		// previous year.
		String now = Dates.displayYearOnly(request, toDate);
		System.out.println("todayYYYY:" + now);

		String calendarWeek = null;
		String calendarWeekYear = null;
		Date rs_calendarDate = null;
		int todaysYear = Integer.parseInt(now);

		try {
	        IDWCalendarService myServ = DWCalendarServiceHome.create();
	        // find the current Calendar Week...
	        IDwCalendarBE dwCalendarBE = myServ.findByCompanyOrguCalDate(oub, toDate);

	        if (dwCalendarBE != null) {
		        calendarWeek = dwCalendarBE.getCalendarWeek();

		        if (dwCalendarBE.getCalendarWeek().length() >= 6) {
		        	cbView.setCurrentWeek(dwCalendarBE.getCalendarWeek().substring(4, 6));
		        	// The year of that week, which about the new year can differ from todaysYear.
		        	calendarWeekYear = dwCalendarBE.getCalendarWeek().substring(0, 4);
		        	cbView.setYearsFromTreeMapEntry(calendarWeekYear, calendarWeekYear);
		        }
	        }
	        // Find the Minimum Weeks, going back 10 years
	        String todaysYearsFrom = Integer.toString(todaysYear - 10);
	        // If this lookup throws, minCalWeek keeps its earlier value. The year parse below
	        // needs it to be set and at least four characters long.
	        String[] minimumWeeks = myServ.findMinimumWeeks(oub, todaysYearsFrom);
	        if (minimumWeeks.length > 0) {
	        	cbView.setMinCalWeek(minimumWeeks[0]);
	        } else {
	        	// With no rows, the lower bound is ten years back with week "00". For example,
	        	// 2025 gives "201500".
	        	cbView.setMinCalWeek(todaysYearsFrom  + "00");
	        }
		} catch (BOException boe) {
			this.log.error("CashBookView.calendarDays", boe);
		} catch (RemoteException re) {
			this.log.error("CashBookView.calendarDays", re);
		}

		int minimumWeek = Integer.parseInt(cbView.getMinCalWeek().substring(0, 4));

		// Years are added from todaysYear down to the minimum year, inclusive. For example, a
		// minimum of 2015 and a current year of 2025 give 11 entries. A minimum year later than
		// todaysYear adds no year.
		for (int i = 0; (i + minimumWeek) <= todaysYear; i++) {
			String id = (todaysYear - i)+"";
			cbView.setYearsFromTreeMapEntry(id, id);
		}

		cbView.setWeekFrom(cbView.getCurrentWeek().equals("") ?
				   			cbView.getWeeksFromTreeMap().firstKey().toString() :
			                cbView.getCurrentWeek());

		// The year of the current week, else lastKey, the highest year, which is todaysYear
		// whenever the map is not empty.
		cbView.setYearFrom(calendarWeekYear != null ? calendarWeekYear : cbView.getYearsFromTreeMap().lastKey().toString());

		try {
			// Set the To Date to the last day of the calendar week
			RecordBlock records = DWCalendarServiceHome.create().fetchByCompanyOrguCalWeek(StrutsActionHelper.getStore(request), calendarWeek);

			if (records.getRecords().size() > 0) {
				// Only the date of the last record returned is kept. With no records,
				// rs_calendarDate stays null.
				for (Iterator it = records.getRecords().iterator(); it.hasNext(); ) {
					IDwCalendarBE dwCalendarDto = (IDwCalendarBE) it.next();
					rs_calendarDate = dwCalendarDto.getCalendarDate();
				}
			}

		} catch (BOException boe) {
			this.log.error("CashBookView.calendarDays", boe);
		} catch (RemoteException re) {
			this.log.error("CashBookView.calendarDays", re);
		}

		String sDate_New = Dates.displayDateOnly(request, rs_calendarDate).toString();

		cbView.setDateTo(sDate_New);
	}
}
