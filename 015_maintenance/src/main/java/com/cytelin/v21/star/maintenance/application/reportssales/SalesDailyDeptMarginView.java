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

import org.apache.struts.action.ActionMapping;

/**
 * Form for the daily department margin report. It holds the report type, the criteria, the agency
 * exclusion flag, a from/to week-and-year range, and the week and year maps for each end of that
 * range.
 */
public class SalesDailyDeptMarginView extends BaseValidatorView {

    private String radioReportType;

    private String radioCriteria;

    private boolean cbxExcludeAgency;

    private String weekFrom;

    /**
     * Tree Map used for storing week values
     */
    private TreeMap  weeksFromTreeMap = null;

    private String yearFrom;

    private TreeMap  yearsFromTreeMap = null;

    private String weekTo;

    /**
     * Tree Map used for storing week values
     */
    private TreeMap  weeksToTreeMap = null;

    private String yearTo;

    private TreeMap  yearsToTreeMap = null;

    private String currentWeek;

    private String currentYear;

    /**
     * @return Returns the radioReportType.
     */
    public String getRadioReportType() {
        return radioReportType;
    }

    /**
     * @param radioReportType The radioReportType to set.
     */
    public void setRadioReportType(String radioReportType) {
        this.radioReportType = radioReportType;
    }

    public String getRadioCriteria() {
        return radioCriteria;
    }

    public void setRadioCriteria(String radioCriteria) {
        this.radioCriteria = radioCriteria;
    }

    /**
     * @return <code>boolean</code> true if agency is to be excluded
     */
    public boolean isCbxExcludeAgency() {
        return cbxExcludeAgency;
    }

    /**
     * @param b <code>boolean</code> set true if agency is to be excluded
     */
    public void setCbxExcludeAgency(boolean b) {
        this.cbxExcludeAgency = b;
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

    /**
     * returns Whole Map from TreeMap
     * @return <code>TreeMap</code> The tree map
     */
    public TreeMap getWeeksFromTreeMap() {
        return weeksFromTreeMap;
    }

    /**
     * Returns the entry saved for the passed in key
     * @param key
     * @return <code>Object</code> tree map item
     */
    public Object getWeeksFromTreeMapEntry(Object key) {
        // The map is null until clearView or setWeeksFromTreeMap has run, so calling this earlier
        // throws NullPointerException.
        return weeksFromTreeMap.get(key);
    }

    /**
     * Sets the tree map with the passed in Tree Map
     * @param WeeksTreeMap
     */
    public void setWeeksFromTreeMap(TreeMap WeeksTreeMap) {
        this.weeksFromTreeMap = WeeksTreeMap;
    }

    /**
     * Sets a map entry
     * @param key
     * @param value
     */
    public void setWeeksFromTreeMapEntry(Object key, Object value) {
        // Needs the map set first by clearView or setWeeksFromTreeMap; the field starts null.
        weeksFromTreeMap.put(key, value);
    }

    public TreeMap getYearsFromTreeMap() {
        return yearsFromTreeMap;
    }

    public Object getYearsFromTreeMapEntry(Object key) {
        return yearsFromTreeMap.get(key);
    }

    public void setYearsFromTreeMap(TreeMap YearsTreeMap) {
        this.yearsFromTreeMap = YearsTreeMap;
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

    /**
     * returns Whole Map from TreeMap
     * @return <code>TreeMap</code> The tree map
     */
    public TreeMap getWeeksToTreeMap() {
        return weeksToTreeMap;
    }

    /**
     * Returns the entry saved for the passed in key
     * @param key
     * @return <code>Object</code> tree map item
     */
    public Object getWeeksTreeMapEntry(Object key) {
        return weeksToTreeMap.get(key);
    }

    /**
     * Sets the tree map with the passed in Tree Map
     * @param WeeksTreeMap
     */
    public void setWeeksToTreeMap(TreeMap WeeksTreeMap) {
        this.weeksToTreeMap = WeeksTreeMap;
    }

    /**
     * Sets a map entry
     * @param key
     * @param value
     */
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
        this.yearsToTreeMap = YearsTreeMap;
    }

    public void setYearsToTreeMapEntry(Object key, Object value) {
        yearsToTreeMap.put(key, value);
    }



    public String getCurrentWeek() {
        return currentWeek;
    }

    public void setCurrentWeek(String currentWeek) {
        this.currentWeek = currentWeek;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(String currentYear) {
        this.currentYear = currentYear;
    }

    /**
     * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping , javax.servlet.http.HttpServletRequest)
     */
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        // Struts does not submit unticked checkboxes, so the flag is cleared before population;
        // otherwise a box ticked on an earlier submit would stay true.
        setCbxExcludeAgency(false);
        super.reset(actionMapping, httpServletRequest);
    }

    /**
     * Sets the view values to default
     */
    public void clearView(HttpServletRequest request) {
        IUserContainer userContainer = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        userContainer.getOrgUnit().getCode();
        userContainer.getCompanyOrgUnit().getCode();
        java.util.Date todayDate = new Date();

        setRadioReportType("0");
        setRadioCriteria("0");
        setCbxExcludeAgency(false);
        setCurrentYear(null);
        setCurrentWeek(null);
        setWeekFrom(null);
        setWeekTo(null);
        setYearFrom(null);
        setYearTo(null);
        // New maps on every call, so entries from an earlier call are not kept, such as years
        // listed in a previous year.
        setWeeksFromTreeMap(new TreeMap<Object, Object>());
        setYearsFromTreeMap(new TreeMap<Object, Object>());
        setWeeksToTreeMap(new TreeMap<Object, Object>());
        setYearsToTreeMap(new TreeMap<Object, Object>());
        //anything with todays date will need to go in here
        for (int i = 1; i <= 53; i++) {
            // Keys are strings and TreeMap sorts them as text, so single digits are zero padded to
            // keep "02" before "10". For example, 7 becomes "07". The loop covers weeks 1 to 53.
            String numberStr = (i < 10 ? "0" : "") + i;
            setWeeksFromTreeMapEntry(numberStr, numberStr);
            setWeeksToTreeMapEntry(numberStr, numberStr);
        }
        String todayYYYY = Dates.displayYearOnly(request, todayDate);
        // Expects the year display to be all digits; anything else throws NumberFormatException
        // here.
        int currentYear = Integer.parseInt(todayYYYY);

        // the current year and the nine years before it
        for (int j = 0; j < 10; j++) {
            // For a current year Y the keys run from Y down to Y-9. Four-digit strings sort the
            // same as numbers, so the map lists the oldest year first.
            String tempYearKey = currentYear-j+"";
            String tempYearValue = currentYear-j+"";
           
            setYearsFromTreeMapEntry(tempYearKey, tempYearValue);
            setYearsToTreeMapEntry(tempYearKey, tempYearValue);
        }
        //get current year and week
        try {
            // Looks up the calendar entry for the store on today's date. Current week and year
            // stay null if there is no entry or the lookup fails.
            IDwCalendarBE iDwCalendarBE = DWCalendarServiceHome.create()
                .findByCompanyOrguCalDate(StrutsActionHelper.getStore(request), todayDate);
            if (iDwCalendarBE != null) {
                // The calendar week is read as year in the first four characters and week in
                // characters 4 and 5, so "YYYYWW" gives week "WW" and year "YYYY". Values shorter
                // than six characters leave both null.
                if (iDwCalendarBE.getCalendarWeek().length() >= 6) {
                    setCurrentWeek(iDwCalendarBE.getCalendarWeek().substring(4, 6));
                }
                if (iDwCalendarBE.getCalendarWeek().length() >= 6) {
                    setCurrentYear(iDwCalendarBE.getCalendarWeek().substring(0, 4));
                }
            }
        } catch (BOException boe) {
            // Failures are only logged, so the view still opens with the week and year maps
            // filled.
            log.error("SalesDailyDeptMarginView", boe);
        } catch (RemoteException re) {
            log.error("SalesDailyDeptMarginView", re);
        }
    }
}
