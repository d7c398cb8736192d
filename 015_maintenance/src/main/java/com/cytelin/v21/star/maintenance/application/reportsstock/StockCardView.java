/*
 * Holds the stock card report form: the from and to week and year choices with their dropdown
 * maps, the product group and supplier codes and names, the two checkboxes, and the store's
 * current week and year. clearView fills the dropdowns and sets default selections from today's
 * date and the store's calendar week. populateDescriptions replaces the product group and supplier
 * names with ones looked up by code. StockCardDisplayCtrl calls clearView before showing the page,
 * StockCardCtrl calls populateDescriptions before building report parameters, and reset clears the
 * checkboxes before a submission is copied in.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionMapping;

public class StockCardView extends BaseValidatorView
{
    /**
     * clearView sets this to a two-digit string such as "07", matching the keys of
     * weeksFromTreeMap.
     */
    private String weekFrom;
    /**
     * Null until clearView or setWeeksFromTreeMap assigns a map, so the entry accessors below
     * throw NullPointerException before then; the same holds for the other three maps.
     */
    private TreeMap weeksFromTreeMap = null;
    /**
     * A four-digit year string; StockCardCtrl parses it as an int when it is not blank.
     */
    private String yearFrom;
    private TreeMap yearsFromTreeMap = null;
    private String weekTo;
    private TreeMap weeksToTreeMap = null;
    private String yearTo;
    private TreeMap yearsToTreeMap = null;
    private String productGroupFrom;
    private String productGroupFromName;
    private String supplierFrom;
    private String supplierFromName;
    /**
     * Taken in clearView from the store's calendar week code, so "202407" gives week "07" and year
     * "2024"; StockCardCtrl uses the pair as the latest week either end may reach.
     */
    private String currentWeek;
    private String currentYear;
    /**
     * Checkbox label that clearView builds from a message key and a validation code description.
     */
    private String includeNewLinesLabel;
    private boolean cbxPrimarySupplierOnly;
    private boolean cbxIncludeNewLines;
    
    public boolean isCbxPrimarySupplierOnly()
    {
        return cbxPrimarySupplierOnly;
    }
    public void setCbxPrimarySupplierOnly(boolean cbxPrimarySupplierOnly)
    {
        this.cbxPrimarySupplierOnly = cbxPrimarySupplierOnly;
    }
    public boolean isCbxIncludeNewLines()
    {
        return cbxIncludeNewLines;
    }
    public void setCbxIncludeNewLines(boolean cbxIncludeNewLines)
    {
        this.cbxIncludeNewLines = cbxIncludeNewLines;
    }
    
    public String getProductGroupFrom()
    {
        return productGroupFrom;
    }
    public void setProductGroupFrom(String productGroupFrom)
    {
        this.productGroupFrom = productGroupFrom;
    }
    public String getProductGroupFromName()
    {
        return productGroupFromName;
    }
    public void setProductGroupFromName(String productGroupFromName)
    {
        this.productGroupFromName = productGroupFromName;
    }
    public String getSupplierFrom()
    {
        return supplierFrom;
    }
    public void setSupplierFrom(String supplierFrom)
    {
        this.supplierFrom = supplierFrom;
    }
    public String getSupplierFromName()
    {
        return supplierFromName;
    }
    public void setSupplierFromName(String supplierFromName)
    {
        this.supplierFromName = supplierFromName;
    }
	public String getWeekFrom()
	{
		return weekFrom;
	}
	public void setWeekFrom(String week)
	{
		this.weekFrom = week;
	}
	public String getYearFrom()
	{
		return yearFrom;
	}
	public void setYearFrom(String year)
	{
		this.yearFrom = year;
	}
	public TreeMap getWeeksFromTreeMap()
	{
		return weeksFromTreeMap;
	}
	public Object getWeeksFromTreeMapEntry(Object key)
	{
		return weeksFromTreeMap.get(key);
	}
	public void setWeeksFromTreeMap(TreeMap WeeksTreeMap)
	{
		this.weeksFromTreeMap = WeeksTreeMap;
	}
	public void setWeeksFromTreeMapEntry(Object key, Object value)
	{
		this.weeksFromTreeMap.put(key, value);
	}
	public TreeMap getYearsFromTreeMap()
	{
		return yearsFromTreeMap;
	}

	public Object getYearsFromTreeMapEntry(Object key)
	{
		return yearsFromTreeMap.get(key);
	}
	public void setYearsFromTreeMap(TreeMap YearsTreeMap)
	{
		this.yearsFromTreeMap = YearsTreeMap;
	}
	public void setYearsFromTreeMapEntry(Object key, Object value)
	{
		this.yearsFromTreeMap.put(key, value);
	}
	public String getWeekTo()
	{
		return weekTo;
	}
	public void setWeekTo(String week)
	{
		this.weekTo = week;
	}
	public String getYearTo()
	{
		return yearTo;
	}
	public void setYearTo(String year)
	{
		this.yearTo = year;
	}
	public TreeMap getWeeksToTreeMap()
	{
		return weeksToTreeMap;
	}
	/**
	 * Reads the to-week map despite the shorter name.
	 */
	public Object getWeeksTreeMapEntry(Object key)
	{
		return weeksToTreeMap.get(key);
	}
	public void setWeeksToTreeMap(TreeMap WeeksTreeMap)
	{
		this.weeksToTreeMap = WeeksTreeMap;
	}
	public void setWeeksToTreeMapEntry(Object key, Object value)
	{
		this.weeksToTreeMap.put(key, value);
	}
	public TreeMap getYearsToTreeMap()
	{
		return yearsToTreeMap;
	}

	public Object getYearsToTreeMapEntry(Object key)
	{
		return yearsToTreeMap.get(key);
	}
	public void setYearsToTreeMap(TreeMap YearsTreeMap)
	{
		this.yearsToTreeMap = YearsTreeMap;
	}
	public void setYearsToTreeMapEntry(Object key, Object value)
	{
		this.yearsToTreeMap.put(key, value);
	}
    /**
     * @return the currentWeek
     */
    public String getCurrentWeek()
    {
        return currentWeek;
    }
    /**
     * @param currentWeek
     *            the currentWeek to set
     */
    public void setCurrentWeek(String currentWeek)
    {
        this.currentWeek = currentWeek;
    }
    /**
     * @return the currentYear
     */
    public String getCurrentYear()
    {
        return currentYear;
    }
    /**
     * @return the includeNewLinesLabel
     */
    public String getIncludeNewLinesLabel()
    {
        return includeNewLinesLabel;
    }
    /**
     * @param currentYear
     *            the currentYear to set
     */
    public void setCurrentYear(String currentYear)
    {
        this.currentYear = currentYear;
    }
    /**
     * @param includeNewLinesLabel the includeNewLinesLabel to set
     */
    public void setIncludeNewLinesLabel(String includeNewLinesLabel)
    {
        this.includeNewLinesLabel = includeNewLinesLabel;
    }
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cytelin.v21.star.framework.application.BaseValidatorView#reset
     * (org.apache.struts.action.ActionMapping,
     * javax.servlet.http.HttpServletRequest)
     */
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
        // Browsers send nothing for an unchecked checkbox, so both flags are cleared here and only
        // a box that is checked and submitted sets its flag back to true.
        setCbxIncludeNewLines(false);
        setCbxPrimarySupplierOnly(false);
                
        super.reset(actionMapping, httpServletRequest);
    }

    /**
     * Expects a user container under "USER_CONTAINER" in the "LOGON" session scope; its org unit
     * is used below for the validation code lookup.
     */
    public void clearView(HttpServletRequest request)
    {
        /*
         * get the current user
         */
        IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        user.getOrgUnit().getCode();
        user.getCompanyOrgUnit().getCode();
        
        Date todayDate = new Date();
     
        // Clears every selection and builds new maps, so nothing from an earlier use of the form
        // survives.
        setCbxIncludeNewLines(false);
        setCbxPrimarySupplierOnly(false);

        setProductGroupFrom(null);
        setProductGroupFromName(null);

        setSupplierFrom(null);
        setSupplierFromName(null);

        this.setCurrentYear(null);
        this.setCurrentWeek(null);
        this.setWeekFrom(null);
        this.setWeekTo(null);
        this.setYearFrom(null);
        this.setYearTo(null);

        this.setWeeksFromTreeMap(new TreeMap());
        this.setYearsFromTreeMap(new TreeMap());
        this.setWeeksToTreeMap(new TreeMap());
        this.setYearsToTreeMap(new TreeMap());

        // String keys sort as text, so padding keeps "01" to "53" in week order; i = 7 gives "07".
        for (int i = 1; i <= 53; i++)
        {
        	// Pad with leading zeros if necessary
        	String numberStr = ((i < 10) ? "0" : "") + i;
            this.setWeeksFromTreeMapEntry(numberStr, numberStr);
            this.setWeeksToTreeMapEntry(numberStr, numberStr);

        }
        
        String todayYYYY = Dates.displayYearOnly(request, todayDate);
        int currentYear = Integer.parseInt(todayYYYY);
        
        // Builds ten years counting back from the current year, so 2024 gives 2015 to 2024; the
        // year comes from Dates.displayYearOnly and must parse as an int.
        for (int j = 0; j < 10; j++)
        {
            String yearStr =( currentYear - j) +"";
            this.setYearsFromTreeMapEntry(yearStr, yearStr);
            this.setYearsToTreeMapEntry(yearStr, yearStr);
        }

        try {
            //get the status label used in the include new lines checkbox
            DeprecatedValidationCodeDTO valc = ValidationCodeManagerHome.create().findByConstant(150, user.getOrgUnit(), 10);
            
            String textToUse = "";
            if (valc != null)
               textToUse =  valc.getDescription();
            else
               textToUse = "new"; //null case - lang file shouldnt be null
            // The description, or "new", is passed as the message's only argument.
            includeNewLinesLabel = MessageUtils.message(request, "report.stock.stockCard.includenewlines", new String[]{ textToUse });
            
            // get the current week dropdowns
            IDwCalendarBE dWCalendarDTO = DWCalendarServiceHome.create().findByCompanyOrguCalDate(StrutsActionHelper.getStore(request), todayDate);
            // The calendar week code holds the year in its first four characters and the week in
            // the next two; a shorter code or a missing calendar row leaves current week and year
            // null.
            if (dWCalendarDTO != null)
            {
                if (dWCalendarDTO.getCalendarWeek().length() >= 6)
                    this.setCurrentWeek(dWCalendarDTO.getCalendarWeek().substring(4, 6));
                if (dWCalendarDTO.getCalendarWeek().length() >= 6)
                    this.setCurrentYear(dWCalendarDTO.getCalendarWeek().substring(0, 4));
            }
        } catch (BOException boe) {
            // A failed lookup is only logged; the label or current week may then stay unset, and
            // the defaults below fall back to the dropdown maps.
            log.error("StockCardView.clearView", boe);
        }
        catch (RemoteException re) {
            log.error("StockCardView.clearView", re);
        }
        
        // With no current week, both ends default to week "01". Both years default to the store
        // calendar year, or to the newest year in the dropdown when there is none.
        if (!GenericValidator.isBlankOrNull(getCurrentYear()))
        {
            // Adds the calendar year to both year lists in case it lies outside the ten years
            // built above, so it can still be shown as selected, for example a calendar week
            // "202501" while the system year is 2024.
            this.setYearsFromTreeMapEntry(getCurrentYear(), getCurrentYear());
            this.setYearsToTreeMapEntry(getCurrentYear(), getCurrentYear());
        }
        this.setWeekFrom(GenericValidator.isBlankOrNull(getCurrentWeek()) ? getWeeksFromTreeMap().firstKey().toString() : getCurrentWeek());
        this.setYearFrom(GenericValidator.isBlankOrNull(getCurrentYear()) ? getYearsFromTreeMap().lastKey().toString() : getCurrentYear());
        this.setWeekTo(GenericValidator.isBlankOrNull(getCurrentWeek()) ? getWeeksToTreeMap().firstKey().toString() : getCurrentWeek());
        this.setYearTo(GenericValidator.isBlankOrNull(getCurrentYear()) ? getYearsToTreeMap().lastKey().toString() : getCurrentYear());
        
        
     }
    
    /**
     * Both names are reset to empty strings first, so a blank code, or a code with no match,
     * leaves an empty name rather than the value submitted with the form.
     */
    public void populateDescriptions(HttpServletRequest request)
    {
        try
        {

            setProductGroupFromName("");
            setSupplierFromName("");
            
            IProductGroupService productGroupService = ProductGroupServiceHome.create();
            DeprecatedProductGroupDTO productGroupDTO = null;
            if (!GenericValidator.isBlankOrNull(getProductGroupFrom()))
            {
                productGroupDTO = productGroupService.findByCode(getProductGroupFrom());
                setProductGroupFromName(productGroupDTO == null ? "" : productGroupDTO.getName());
            }

            // Both lookups share one try block, so an exception from the product group lookup
            // skips the supplier lookup and leaves its name empty.
            ISupplierService supplierService = SupplierServiceHome.create();
            SupplierDTO supplierDTO = null;
            if (!GenericValidator.isBlankOrNull(getSupplierFrom()))
            {
                supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(getSupplierFrom());
                setSupplierFromName(supplierDTO == null ? "" : supplierDTO.getSupplierName());
            }

        } catch (BOException boe)
        {
            log.error("StockCardView.populateDescriptions", boe);
        }
        catch (RemoteException re)
        {
            log.error("StockCardView.populateDescriptions", re);
        }
    }
}
