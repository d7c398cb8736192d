/*
 * Holds the form state for a branch profit margin report: date, week, month and year ranges,
 * product group codes with their names, and two radio choices stored as ints. clearView must run
 * before the page is shown. It creates the six TreeMaps that the ...Entry methods write into and
 * fills them with zero-padded week and month numbers and ten years. It then reads today's calendar
 * row for the store to preset the from and to selections. populateDescriptions looks up names for
 * the product group codes through the product group service, and lookup failures in either method
 * are logged, not thrown.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class BranchProfitMarginView extends BaseValidatorView {

    private String dateFrom = null;
    private String dateTo = null;

    private String weekFrom = null;
    /**
     * Week choices keyed and valued by the same zero-padded text, so the TreeMap's string order
     * matches numeric order; null until clearView or setWeeksFromTreeMap sets it.
     */
    private TreeMap weeksFromTreeMap = null;
    private String yearFrom = null;
    /**
     * Year choices as four-character text, keyed and valued alike; lastKey is the newest year when
     * all keys have the same number of digits.
     */
    private TreeMap yearsFromTreeMap = null;

    private String weekTo = null;
    private TreeMap weeksToTreeMap = null;
    private String yearTo = null;
    private TreeMap yearsToTreeMap = null;

    private String monthFrom = null;
    /**
     * Month choices "01" upward, built by clearView; null until a map is set.
     */
    private TreeMap monthsFromTreeMap = null;
    private String monthTo = null;
    private TreeMap monthsToTreeMap = null;


    /**
     * Product group codes as entered; populateDescriptions turns them into the matching Name
     * fields.
     */
    private String productGroupFrom = null;
    private String productGroupTo = null;
    private String productGroupFromName = null;
    private String productGroupToName = null;


    /**
     * Two-digit week read from today's calendar row by clearView; clearView does not reset it, so
     * it keeps its earlier value when the row is missing or too short.
     */
    private String currentWeek = null;
    private String currentMonth = null;

    private String startDate = null;
    private String endDate = null;

    private int radioPeriod;
    private int radioReportType;


    /**
     * Default constructor
     */
    public BranchProfitMarginView() {
    }

    public int getRadioPeriod() {
        return radioPeriod;
    }

    public void setRadioPeriod(int radioWeek) {
        this.radioPeriod = radioWeek;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String newDate) {
        dateFrom = newDate;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String newDate) {
        dateTo = newDate;
    }


    public String getWeekFrom() {
        return weekFrom;
    }

    public void setWeekFrom(String week) {
        weekFrom = week;
    }

    public String getYearFrom() {
        return yearFrom;
    }

    public void setYearFrom(String year) {
        yearFrom = year;
    }

    public TreeMap getWeeksFromTreeMap() {
        return weeksFromTreeMap;
    }

    public Object getWeeksFromTreeMapEntry(Object key) {
        return weeksFromTreeMap.get(key);
    }

    public void setWeeksFromTreeMap(TreeMap WeeksTreeMap) {
        weeksFromTreeMap = WeeksTreeMap;
    }

    /**
     * Writes into the existing map, so setWeeksFromTreeMap or clearView must run first, otherwise
     * this throws NullPointerException; the other ...Entry setters and getters have the same
     * precondition.
     */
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
        weekTo = week;
    }

    public String getYearTo() {
        return yearTo;
    }

    public void setYearTo(String year) {
        yearTo = year;
    }

    public TreeMap getWeeksToTreeMap() {
        return weeksToTreeMap;
    }

    /**
     * Reads weeksToTreeMap; it is the entry lookup for the to-side weeks.
     */
    public Object getWeeksTreeMapEntry(Object key) {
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
        startDate = newStartDate;
    }


    public String getEndDate() {

        return endDate;
    }

    public void setEndDate(String newEndDate) {
        endDate = newEndDate;
    }

    public String getProductGroupFrom() {
        return productGroupFrom;
    }

    public void setProductGroupFrom(String productGroupFrom) {
        this.productGroupFrom = productGroupFrom;
    }

    public String getProductGroupTo() {
        return productGroupTo;
    }

    public void setProductGroupTo(String productGroupTo) {
        this.productGroupTo = productGroupTo;
    }

    public String getProductGroupFromName() {
        return productGroupFromName;
    }

    public void setProductGroupFromName(String productGroupFromName) {
        this.productGroupFromName = productGroupFromName;
    }

    public String getProductGroupToName() {
        return productGroupToName;
    }

    public void setProductGroupToName(String productGroupToName) {
        this.productGroupToName = productGroupToName;
    }

    public String getCurrentWeek() {
        return currentWeek;
    }

    public void setCurrentWeek(String currentWeek) {
        this.currentWeek = currentWeek;
    }

    public String getMonthTo() {

        return monthTo;
    }

    public void setMonthTo(String month) {
        monthTo = month;
    }

    public TreeMap getMonthsToTreeMap() {
        return monthsToTreeMap;
    }

    public Object getMonthsToTreeMapEntry(Object key) {
        return monthsToTreeMap.get(key);
    }

    public void setMonthsToTreeMap(TreeMap MonthsTreeMap) {
        monthsToTreeMap = MonthsTreeMap;
    }

    public void setMonthsToTreeMapEntry(Object key, Object value) {
        monthsToTreeMap.put(key, value);
    }

    public String getMonthFrom() {
        return monthFrom;
    }

    public void setMonthFrom(String month) {
        monthFrom = month;
    }

    public TreeMap getMonthsFromTreeMap() {
        return monthsFromTreeMap;
    }

    public Object getMonthsFromTreeMapEntry(Object key) {
        return monthsFromTreeMap.get(key);
    }

    public void setMonthsFromTreeMap(TreeMap MonthsTreeMap) {
        monthsFromTreeMap = MonthsTreeMap;
    }

    public void setMonthsFromTreeMapEntry(Object key, Object value) {
        monthsFromTreeMap.put(key, value);
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public int getRadioReportType() {
        return radioReportType;
    }

    public void setRadioReportType(int radioReportType) {
        this.radioReportType = radioReportType;
    }


    /**
     * Resets the form to the defaults of a new report request; the session must hold the user
     * container under USER_CONTAINER / LOGON, since a null there throws NullPointerException on
     * the calls that follow.
     */
    public void clearView(HttpServletRequest request) {

// Current week selection initialised to Current week and year
// and from and to weeks default to the range of weeks.
        IUserContainer userContainer = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        userContainer.getCompanyOrgUnit().getPrimaryKey();
        userContainer.getSystemClientOrgUnit().getPrimaryKey();
        userContainer.getOrgUnit().getCode();
        userContainer.getCompanyOrgUnit().getCode();

        Date todayDate = new Date();

        // A new form starts with report type 0 and no dates or product groups chosen.
        setRadioReportType(0);
        setDateFrom(null);
        setDateTo(null);
        setProductGroupFrom(null);
        setProductGroupFromName(null);
        setProductGroupTo(null);
        setProductGroupToName(null);

        // Fresh maps replace those from an earlier call, so extra entries such as an added week
        // year do not carry over.
        setWeeksFromTreeMap(new TreeMap());
        setYearsFromTreeMap(new TreeMap());

        setWeeksToTreeMap(new TreeMap());
        setYearsToTreeMap(new TreeMap());

        setMonthsFromTreeMap(new TreeMap());
        setMonthsToTreeMap(new TreeMap());

        // Builds keys "01" to "53" for weeks and "01" to "13" for months; the leading zero below
        // 10 keeps string order numeric, e.g. "09" before "10", which the firstKey defaults
        // further down rely on.
        for (int i = 1; i <= 53; i++) {
            String numberStr = (i < 10 ? "0" : "") + i;
            setWeeksFromTreeMapEntry(numberStr, numberStr);
            setWeeksToTreeMapEntry(numberStr, numberStr);
            if (i <= 13) {
                setMonthsFromTreeMapEntry(numberStr, numberStr);
                setMonthsToTreeMapEntry(numberStr, numberStr);
            }
        }


        // The year text from Dates.displayYearOnly is parsed to count back from; text that is not
        // a number makes Integer.parseInt throw NumberFormatException.
        String todayYYYY = Dates.displayYearOnly(request, todayDate);
        int currentYear = Integer.parseInt(todayYYYY);

        // Adds the current year Y and the nine before it, Y-1 down to Y-9, to both year lists.
        for (int j = 0; j < 10; j++) {
            String yearStr = (currentYear - j) + "";
            setYearsFromTreeMapEntry(yearStr, yearStr);
            setYearsToTreeMapEntry(yearStr, yearStr);
        }


        // Stays null unless today's calendar row yields a week year; the year defaults below test
        // it.
        String currentWeekYear = null;
        try {
            // Looks up today's calendar row for the store taken from the request; a null row
            // leaves the current week and month as they were.
            IDwCalendarBE dWCalendarDTO = DWCalendarServiceHome.create().findByCompanyOrguCalDate
                    (StrutsActionHelper.getStore(request), todayDate);
            if (dWCalendarDTO != null) {
                // The calendar week and month values are read as four characters followed by a
                // two-digit number; index 4–5 is taken. For example, a value "YYYY15" gives "15",
                // and for the week also the year "YYYY". Values shorter than six characters are
                // skipped to avoid StringIndexOutOfBoundsException.
                if (dWCalendarDTO.getCalendarWeek().length() >= 6) {
                    setCurrentWeek(dWCalendarDTO.getCalendarWeek().substring(4, 6));
                    currentWeekYear = dWCalendarDTO.getCalendarWeek().substring(0, 4);
                    // The week's year is put into both year lists so it is always selectable, even
                    // if it lies outside the ten years built above; putting a year already present
                    // changes nothing.
                    setYearsFromTreeMapEntry(currentWeekYear, currentWeekYear);
                    setYearsToTreeMapEntry(currentWeekYear, currentWeekYear);
                }
                // The month is read the same way, but its year part is not used.
                if (dWCalendarDTO.getCalendarMonth().length() >= 6)
                    setCurrentMonth(dWCalendarDTO.getCalendarMonth().substring(4, 6));
            }
        }
        catch (BOException boe) {
            // Errors are only logged; without a current week or month the defaults below fall back
            // to "01" and the newest listed year.
            log.error("BranchProfitMarginView.clearView", boe);
        }
        catch (RemoteException re) {
            log.error("BranchProfitMarginView.clearView", re);
        }

        // Both "from" and "to" default to the current week and month, or to "01" when none is
        // known. Both years default to the year of the current week, else to the newest year in
        // the list.
        setWeekFrom(GenericValidator.isBlankOrNull(getCurrentWeek()) ? getWeeksFromTreeMap().firstKey().toString() : getCurrentWeek());
        setYearFrom(currentWeekYear != null ? currentWeekYear : getYearsFromTreeMap().lastKey().toString());

        setMonthFrom(GenericValidator.isBlankOrNull(getCurrentMonth()) ? getMonthsFromTreeMap().firstKey().toString() : getCurrentMonth());

        // The to side takes the same defaults as the from side, so a fresh form selects a single
        // week and a single month.
        setWeekTo(GenericValidator.isBlankOrNull(getCurrentWeek()) ? getWeeksToTreeMap().firstKey().toString() : getCurrentWeek());
        setYearTo(currentWeekYear != null ? currentWeekYear : getYearsToTreeMap().lastKey().toString());
        setMonthTo(GenericValidator.isBlankOrNull(getCurrentMonth()) ? getMonthsToTreeMap().firstKey().toString() : getCurrentMonth());

        return;
    }

    /**
     * Both names are first set to "", so a blank code, a code with no match, or a lookup that
     * throws leaves the matching name empty instead of holding an old value.
     */
    public void populateDescriptions() {

        try {
            setProductGroupFromName("");
            setProductGroupToName("");

            IProductGroupService productGroupService = ProductGroupServiceHome.create();
            ProductGroupReadOnlyDTO productGroupDTO = null;

            if (!GenericValidator.isBlankOrNull(getProductGroupFrom())) {
                // The argument 1 is passed through as given; a null result, when no group is
                // found, gives an empty name.
                productGroupDTO = productGroupService.fetchTopLevelByStructureCode(1, this.getProductGroupFrom());
                setProductGroupFromName(productGroupDTO == null ? "" : productGroupDTO.getName());

            }

            // If the from lookup throws, this step is skipped and the to name stays empty.
            if (!GenericValidator.isBlankOrNull(getProductGroupTo())) {
                productGroupDTO = productGroupService.fetchTopLevelByStructureCode(1, this.getProductGroupTo());
                setProductGroupToName(productGroupDTO == null ? "" : productGroupDTO.getName());
            }
        }
        catch (BOException boe) {
            log.error("BranchProfitMarginView.populateDescriptions", boe);
        }
        catch (RemoteException re) {
            log.error("BranchProfitMarginView.populateDescriptions", re);
        }
    }

}
