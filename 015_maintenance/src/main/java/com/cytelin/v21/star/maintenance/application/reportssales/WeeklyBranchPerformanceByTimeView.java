package com.cytelin.v21.star.maintenance.application.reportssales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for the weekly branch performance report. clearView() must run before the entry accessors
 * are used, because the four maps start out null.
 */
public class WeeklyBranchPerformanceByTimeView extends BaseValidatorView {
 
	private String dateFrom;
	private String dateTo;

	private String weekFrom;
	private TreeMap weeksFromTreeMap = null;
	private String yearFrom;
	private TreeMap yearsFromTreeMap = null;
	
	private String weekTo;
	private TreeMap weeksToTreeMap = null;
	private String yearTo;
	private TreeMap yearsToTreeMap = null;
	
	private String productGroupFrom;
	private String productGroupTo;
	
	private String productGroupFromName;
	private String productGroupToName;
	/**
	 * This holds the two-digit week from the calendar lookup. clearView() never resets it.
	 */
	private String currentWeek;
	private String currentWeekYear;
	
	private String startDate;
	private String endDate;
	
	public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String newDate) {
        this.dateFrom = newDate;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String newDate) {
        this.dateTo = newDate;
    }
    
    public String getWeekFrom() {
        return weekFrom;
    }

    public void setWeekFrom(String week) {
        this.weekFrom = week;
    }
    
    public String getYearFrom() {
        return yearFrom;
    }

    public void setYearFrom(String year) {
        this.yearFrom = year;
    }

    public TreeMap getWeeksFromTreeMap() {
		return weeksFromTreeMap;
	}

	/**
	 * This throws NullPointerException until clearView() or setWeeksFromTreeMap() has set the map.
	 * The same applies to the other entry accessors.
	 */
	public Object getWeeksFromTreeMapEntry(Object key) {
		return weeksFromTreeMap.get(key);
	}

	public void setWeeksFromTreeMap(TreeMap WeeksTreeMap) {
		weeksFromTreeMap = WeeksTreeMap;
	}

	public void setWeeksFromTreeMapEntry(Object key, Object value) {
		weeksFromTreeMap.put(key, value);
	}
	
	public TreeMap getYearsFromTreeMap() {
		return yearsFromTreeMap;
	}

	public Object getYearsFromTreeMapEntry(Object key) {
		return yearsFromTreeMap.get(key);
	}

	public void setYearsFromTreeMap(TreeMap YearsTreeMap) {
		yearsFromTreeMap = YearsTreeMap;
	}

	public void setYearsFromTreeMapEntry(Object key, Object value) {
		yearsFromTreeMap.put(key, value);
	}
	
	public String getWeekTo() {
        return weekTo;
    }

    public void setWeekTo(String week) {
        this.weekTo = week;
    }
    
    public String getYearTo() {
        return yearTo;
    }

    public void setYearTo(String year) {
        this.yearTo = year;
    }

    public TreeMap getWeeksToTreeMap() {
		return weeksToTreeMap;
	}

	public Object getWeeksToTreeMapEntry(Object key) {
		return weeksToTreeMap.get(key);
	}

	public void setWeeksToTreeMap(TreeMap WeeksTreeMap) {
		weeksToTreeMap = WeeksTreeMap;
	}

	public void setWeeksToTreeMapEntry(Object key, Object value) {
		weeksToTreeMap.put(key, value);
	}
	
	public TreeMap getYearsToTreeMap() {
		return yearsToTreeMap;
	}

	public Object getYearsToTreeMapEntry(Object key) {
		return yearsToTreeMap.get(key);
	}

	public void setYearsToTreeMap(TreeMap YearsTreeMap) {
		yearsToTreeMap = YearsTreeMap;
	}

	public void setYearsToTreeMapEntry(Object key, Object value) {
		yearsToTreeMap.put(key, value);
	}
	
	public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String newStartDate) {
        this.startDate = newStartDate;
    }
    
	public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String newEndDate) {
        this.endDate = newEndDate;
    }
    
    
    public String getProductGroupFrom()
	{
		return productGroupFrom;
	}
	
	public void setProductGroupFrom(String productGroupFrom)
	{
		this.productGroupFrom = productGroupFrom;
	}
	
	public String getProductGroupTo()
	{
		return productGroupTo;
	}
	
	public void setProductGroupTo(String productGroupTo)
	{
		this.productGroupTo = productGroupTo;
	}
	
	public String getProductGroupFromName()
	{
		return productGroupFromName;
	}
	
	public void setProductGroupFromName(String productGroupFromName)
	{
		this.productGroupFromName = productGroupFromName;
	}
	
	public String getProductGroupToName()
	{
		return productGroupToName;
	}
	
	public void setProductGroupToName(String productGroupToName)
	{
		this.productGroupToName = productGroupToName;
	}
	
	
	
	public String getCurrentWeek() {
    	return currentWeek;
    }

    public void setCurrentWeek(String currentWeek) {
    	this.currentWeek = currentWeek;
    }

	public String getCurrentWeekYear() {
    	return currentWeekYear;
    }

    public void setCurrentWeekYear(String currentWeekYear) {
    	this.currentWeekYear = currentWeekYear;
    }
    
	public void clearView(HttpServletRequest request) {
		
		// This requires a logged-on user container in the session. Without one, the calls below
		// throw before any field is reset.
		IUserContainer userContainer = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        userContainer.getCompanyOrgUnit().getPrimaryKey();
        userContainer.getSystemClientOrgUnit().getPrimaryKey();
        userContainer.getOrgUnit().getCode();
        userContainer.getCompanyOrgUnit().getCode();
        // The year list and the calendar-week lookup both use this one instant, so they agree with
        // each other.
        Date todayDate = new Date();

		
		setDateFrom(null);
		setDateTo(null);
		setProductGroupFrom(null);
		setProductGroupFromName(null);
		setProductGroupTo(null);
		setProductGroupToName(null);
		

		// this class variables is shared by the from and to selectboxes - must keep as a duplicate instance for each
		this.setWeeksFromTreeMap(new TreeMap());
		this.setWeeksToTreeMap(new TreeMap());
		this.setYearsFromTreeMap(new TreeMap());
		this.setYearsToTreeMap(new TreeMap());

		// Populating of the weeks as a drop down menu.
		for (int number = 1; number <= 53; number++)
		{
			// Single digits are zero-padded, so 1 becomes "01" and 10 stays "10". Without padding
			// the string keys would sort "10" before "2". With it, firstKey() is "01", which is
			// the fallback week below.
			String numberStr = ((number < 10 ? "0" : "")+number);
			this.setWeeksFromTreeMapEntry(numberStr,numberStr);
			this.setWeeksToTreeMapEntry(numberStr,numberStr);
		}
		
		// Integer.parseInt throws NumberFormatException if this is not purely digits.
		String todayYYYY = Dates.displayYearOnly(request, todayDate);
        int currentYear = Integer.parseInt(todayYYYY);
        //To show ten years of data in the drop down menu.
		for (int i=0; i < 10; i++) {
			// The keys run from currentYear-9 up to currentYear. Equal-length digit strings sort
			// numerically, so lastKey() is the current year, which becomes the default for both
			// year fields when the year of the current calendar week is not known.
			String yearStr = (currentYear-i) + "";
			this.setYearsFromTreeMapEntry(yearStr, yearStr);
			this.setYearsToTreeMapEntry(yearStr, yearStr);
		}
		
		
		// A failure here is only logged and the page still opens. Because currentWeek is not reset
		// in this method, it keeps any earlier value when the lookup fails or finds no week. When
		// it is null or empty, both week fields fall back to "01".
		String currentWeekYear = null;
		try {
						
			IDwCalendarBE dWCalendarDTO  = DWCalendarServiceHome.create().findByCompanyOrguCalDate(StrutsActionHelper.getStore(request), todayDate);		
			// Characters at index 4 and 5 are taken as a two-digit week, the same width as the
			// week map keys, and the first four characters as the year of that week. Values
			// shorter than six characters are ignored.
			if (dWCalendarDTO != null && dWCalendarDTO.getCalendarWeek().length()>=6) {
				this.setCurrentWeek( dWCalendarDTO.getCalendarWeek().substring(4,6));
				currentWeekYear = dWCalendarDTO.getCalendarWeek().substring(0,4);
				this.setYearsFromTreeMapEntry(currentWeekYear, currentWeekYear);
				this.setYearsToTreeMapEntry(currentWeekYear, currentWeekYear);
			}
		} catch (BOException boe) {
            log.error("WeeklyBranchPerformanceByTimeView.clearView", boe);
        } catch (RemoteException re) {
            log.error("WeeklyBranchPerformanceByTimeView.clearView", re);
		}
		// Read by WeeklyBranchPerformanceByTimeCtrl, which checks the chosen weeks against it.
		this.setCurrentWeekYear(currentWeekYear);
		
		 // Set the current week as default value
        //If the current week is not known, default to the first week in the drop down menu
        this.setWeekFrom((this.getCurrentWeek() == null || this.getCurrentWeek().equals("")) ? this.getWeeksFromTreeMap().firstKey().toString() : this.getCurrentWeek());
      //To set the value for year set the year of the current week, else the current year
        this.setYearFrom(currentWeekYear != null ? currentWeekYear : this.getYearsFromTreeMap().lastKey().toString());
        //If the current week is not known, default to the first week in the drop down menu
        this.setWeekTo((this.getCurrentWeek() == null || this.getCurrentWeek().equals("")) ? this.getWeeksToTreeMap().firstKey().toString() : this.getCurrentWeek());
        //To set the value for year set the year of the current week, else the current year
        this.setYearTo(currentWeekYear != null ? currentWeekYear : this.getYearsToTreeMap().lastKey().toString());
        
	}	
}
