/*
 * Holds the form state for a sales trend report: period selections by week, month or year,
 * product, product group and supplier ranges, and the option lists the page offers for them.
 * clearView empties the selections, rebuilds the week, month, year, group type and supplier type
 * lists, and preselects the current calendar week and month looked up for the user's store.
 * populateDescriptions later turns whatever product, group and supplier codes are entered into
 * display names. Both read the logged-on user container from the session and only log lookup
 * failures, so the view stays usable with partly filled lists. The *Entry setters need their map
 * assigned first, which clearView does.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class SalesTrendView  extends BaseValidatorView  {

	private String dateFrom;
	private String dateTo;
	private String weekFrom;
	/**
	 * Option lists map a key to the label shown; they stay null until clearView or a setter
	 * assigns a map, and the matching *Entry methods throw NullPointerException on a null map.
	 */
	private TreeMap weeksFromTreeMap = null;
	
	private String yearFrom;
	private TreeMap yearsFromTreeMap = null;
	
	private String weekTo;
	private TreeMap weeksToTreeMap = null;
	
	private String yearTo;
	private TreeMap yearsToTreeMap = null;	
	
	private String monthFrom;
	private TreeMap monthsFromTreeMap = null;
	
	private String monthTo;	
	private TreeMap monthsToTreeMap = null;

	private String productFromName;	
	private String productToName;
	private String productFrom;	
	private String productTo;

	private String productGroupFrom;	
	private String productGroupTo;
	private String productGroupFromName;	
	private String productGroupToName;

	private String supplierFrom;	
	private String supplierTo;
	private String supplierFromName;
	private String supplierToName;
	
	/**
	 * clearView resets both radio selections to 0.
	 */
	private int radioType;
	private int radioPeriod;

	/**
	 * Keys are product group type primary keys as strings and values read "Level n - name", built
	 * in clearView.
	 */
	private TreeMap groupTypesTreeMap = null;
	/**
	 * Used by populateDescriptions as the group type key when looking up product group names.
	 */
	private String groupTypeCode;

	/**
	 * Keys are supplier type validation codes, plus the entry added by clearView that is labelled
	 * "All".
	 */
	private TreeMap supplierTypesTreeMap = null;	
	/**
	 * When blank, populateDescriptions looks suppliers up by code alone; otherwise the lookups are
	 * limited to this supplier type.
	 */
	private String supplierTypeCode;

  
	/**
	 * Two-digit week and four-digit year cut from the calendar week value, and the two-digit month
	 * from the calendar month value; all three stay null when the calendar lookup finds nothing or
	 * fails.
	 */
	private String currentWeek;
	private String currentWeekYear;
	private String currentMonth;
	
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
	
	//PRODUCT NAME
	public String getProductFromName() {
		return productFromName;
	}
	public void setProductFromName(String productFromName) {
		this.productFromName = productFromName;
	}
	public String getProductToName() {
		return productToName;
	}
	public void setProductToName(String productToName) {
		this.productToName = productToName;
	}
	
	public String getProductFrom() {
		return productFrom;
	}
	public void setProductFrom(String productFrom) {
		this.productFrom = productFrom;
	}
	public String getProductTo() {
		return productTo;
	}
	public void setProductTo(String productTo) {
		this.productTo = productTo;
	}
	//Product Group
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

	//Supplier
	public String getSupplierFrom() {
		return supplierFrom;
	}

	public void setSupplierFrom(String supplierFrom) {
		this.supplierFrom = supplierFrom;
	}

	public String getSupplierTo() {
		return supplierTo;
	}

	public void setSupplierTo(String supplierTo) {
		this.supplierTo = supplierTo;
	}
	public String getSupplierFromName() {
		return supplierFromName;
	}
	public void setSupplierFromName(String supplierFromName) {
		this.supplierFromName = supplierFromName;
	}
	public String getSupplierToName() {
		return supplierToName;
	}
	public void setSupplierToName(String supplierToName) {
		this.supplierToName = supplierToName;
	}
	
	public int getRadioType() {
		return radioType;
	}
	public void setRadioType(int radioType) {
		this.radioType = radioType;
	}
	
	public int getRadioPeriod() {
		return radioPeriod;
	}
	public void setRadioPeriod(int radioWeek) {
		this.radioPeriod = radioWeek;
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
	 * Throws NullPointerException if weeksFromTreeMap has not been assigned.
	 */
	public Object getWeeksFromTreeMapEntry(Object key) {
		return weeksFromTreeMap.get(key);
	}
	
	public void setWeeksFromTreeMap(TreeMap WeeksTreeMap) {
		this.weeksFromTreeMap = WeeksTreeMap;
	}
	
	public void setWeeksFromTreeMapEntry(Object key, Object value) {
		this.weeksFromTreeMap.put(key, value);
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
		this.yearsFromTreeMap.put(key, value);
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

	/**
	 * Reads from weeksToTreeMap, the "to" list.
	 */
	public Object getWeeksTreeMapEntry(Object key) {
		return weeksToTreeMap.get(key);
	}
	
	public void setWeeksToTreeMap(TreeMap WeeksTreeMap) {
		this.weeksToTreeMap = WeeksTreeMap;
	}
	
	public void setWeeksToTreeMapEntry(Object key, Object value) {
		this.weeksToTreeMap.put(key, value);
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
		this.yearsToTreeMap.put(key, value);
	}
	
	public String getMonthTo() {
		return monthTo;
	}
	public void setMonthTo(String month) {
		this.monthTo = month;
	}
	
	public TreeMap getMonthsToTreeMap() {
		return monthsToTreeMap;
	}

	public Object getMonthsToTreeMapEntry(Object key) {
		return monthsToTreeMap.get(key);
	}
	
	public void setMonthsToTreeMap(TreeMap MonthsTreeMap) {
		this.monthsToTreeMap = MonthsTreeMap;
	}
	
	public void setMonthsToTreeMapEntry(Object key, Object value) {
		this.monthsToTreeMap.put(key, value);
	}
	
	public String getMonthFrom() {
		return monthFrom;
	}
	public void setMonthFrom(String month) {
		this.monthFrom = month;
	}
	
	public TreeMap getMonthsFromTreeMap() {
		return monthsFromTreeMap;
	}

	public Object getMonthsFromTreeMapEntry(Object key) {
		return monthsFromTreeMap.get(key);
	}
	
	public void setMonthsFromTreeMap(TreeMap MonthsTreeMap) {
		this.monthsFromTreeMap = MonthsTreeMap;
	}
	
	public void setMonthsFromTreeMapEntry(Object key, Object value) {
		this.monthsFromTreeMap.put(key, value);
	}




	/**
	 * @return the groupTypesTreeMap
	 */
	public TreeMap getGroupTypesTreeMap() {
		return groupTypesTreeMap;
	}


	/**
	 * @param groupTypesTreeMap the groupTypesTreeMap to set
	 */
	public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
		this.groupTypesTreeMap = groupTypesTreeMap;
	}
	
	public void setGroupTypesTreeMapEntry(Object key, Object value) {
		this.groupTypesTreeMap.put(key, value);
	}

	/**
	 * @return the groupTypeCode
	 */
	public String getGroupTypeCode() {
		return groupTypeCode;
	}


	/**
	 * @param groupTypeCode the groupTypeCode to set
	 */
	public void setGroupTypeCode(String groupTypeCode) {
		this.groupTypeCode = groupTypeCode;
	}
	/**
	 * @return the supplierTypesTreeMap
	 */
	public TreeMap getSupplierTypesTreeMap() {
		return supplierTypesTreeMap;
	}


	/**
	 * @param supplierTypesTreeMap the supplierTypesTreeMap to set
	 */
	public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap) {
		this.supplierTypesTreeMap = supplierTypesTreeMap;
	}
	
	public void setSupplierTypesTreeMapEntry(Object key, Object value) {
		this.supplierTypesTreeMap.put(key, value);
	}

	/**
	 * @return the supplierTypeCode
	 */
	public String getSupplierTypeCode() {
		return supplierTypeCode;
	}


	/**
	 * @param supplierTypeCode the supplierTypeCode to set
	 */
	public void setSupplierTypeCode(String supplierTypeCode) {
		this.supplierTypeCode = supplierTypeCode;
	}
	/**
	 * Gets the currentMonth
	 * @return Returns a String
	 */
	public String getCurrentMonth() {
		return currentMonth;
	}
	/**
	 * Sets the currentMonth
	 * @param currentMonth The currentMonth to set
	 */
	public void setCurrentMonth(String currentMonth) {
		this.currentMonth = currentMonth;
	}
	/**
	 * Gets the currentWeek
	 * @return Returns a String
	 */
	public String getCurrentWeek() {
		return currentWeek;
	}
	/**
	 * Sets the currentWeek
	 * @param currentWeek The currentWeek to set
	 */
	public void setCurrentWeek(String currentWeek) {
		this.currentWeek = currentWeek;
	}
	public String getCurrentWeekYear() {
		return currentWeekYear;
	}
	public void setCurrentWeekYear(String currentWeekYear) {
		this.currentWeekYear = currentWeekYear;
	}
	
    /**
     * Resets the form to its starting state. Any maps already held are replaced rather than
     * cleared, and the period defaults at the end are applied even if a service lookup threw.
     */
    public void clearView(HttpServletRequest request)
    {
    	// Expects a logged-on user container in the session; the system client org unit key taken
    	// from it scopes the supplier type search below.
    	IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER",
				 													 "LOGON",
												                   	 request);

		user.getCompanyOrgUnit().getPrimaryKey();
		PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();
		user.getOrgUnit().getCode();
		user.getCompanyOrgUnit().getCode();
		// One instant is used both for the year list and for the calendar lookup, so the two agree
		// on the current year.
		Date todayDate = new Date();
		setRadioType(0);
		setRadioPeriod(0);
		setProductFrom(null);
		setProductFromName(null);
		setProductTo(null);
		setProductToName(null);
		setProductGroupFrom(null);
		setProductGroupFromName(null);
		setProductGroupTo(null);
		setProductGroupToName(null);
		setSupplierFrom(null);
		setSupplierFromName(null);
		setSupplierTo(null);
		setSupplierToName(null);
		setDateFrom(null);
		setDateTo(null);
		setCurrentMonth(null);
		setCurrentWeek(null);
		setCurrentWeekYear(null);
		// New maps are assigned on every call, so entries from an earlier call never carry over.
		setWeeksFromTreeMap(new TreeMap());
		setMonthsFromTreeMap(new TreeMap());
		setYearsFromTreeMap(new TreeMap());
		setWeeksToTreeMap(new TreeMap());
		setMonthsToTreeMap(new TreeMap());
		setYearsToTreeMap(new TreeMap());
		setGroupTypesTreeMap(new TreeMap());
		setSupplierTypesTreeMap(new TreeMap());
		
//		 add All option
		setSupplierTypesTreeMapEntry("", "All");
		// Week keys run 1 to 53 and are zero-padded to two characters, so i = 7 gives "07" and i =
		// 12 gives "12". The TreeMap then sorts them as strings in numeric order, and firstKey is
		// "01".
		for (int i = 1; i <= 53; i++)
		{	
			//Week
			String numberStr = "";
			if (i < 10)
			{
				numberStr = "0";				
			}
			numberStr = numberStr + i;
			setWeeksFromTreeMapEntry(numberStr, numberStr);
			setWeeksToTreeMapEntry(numberStr, numberStr);
			//Months
			if (i <= 13)
			{
				// Only i up to 13 is added here, so the month lists hold "01" through "13".
				setMonthsFromTreeMapEntry(numberStr, numberStr);
				setMonthsToTreeMapEntry(numberStr, numberStr);
			}
		}
		// parseInt needs the displayed year to be digits only; a non-numeric value throws
		// NumberFormatException before the try block.
		final String todayYYYY = Dates.displayYearOnly(request, todayDate);
		final int currentYear  = Integer.parseInt(todayYYYY);
		for (int i = 0; i < 10; i++)
		{
			// Adds the current year and the nine years before it. For a current year Y the keys
			// run from Y-9 to Y, and with four-digit years string order matches numeric order, so
			// lastKey is Y.
			String yearStr = (currentYear -i) + "";
			setYearsFromTreeMapEntry(yearStr, yearStr);
			setYearsToTreeMapEntry(yearStr, yearStr);
		}
		try
		{
			//get Current Week Number
	        IDwCalendarBE calendarDTO = DWCalendarServiceHome.create().findByCompanyOrguCalDate(StrutsActionHelper.getStore(request), todayDate);
		    // The calendar row is found by the request's store and today's date; when none is
		    // found, the current week, year and month stay null and the defaults below fall back
		    // to list entries.
		    if (calendarDTO != null )
		    {	        
		    	// Takes the two characters after the first four, and the first four as the year of that
		    	// week. If the value is shorter than six characters the current week stays null, and
		    	// weekFrom falls back to "01" below.
		    	if (calendarDTO.getCalendarWeek().length()>= 6)
		    	{
		    		setCurrentWeek( calendarDTO.getCalendarWeek().substring(4, 6));
		    		setCurrentWeekYear(calendarDTO.getCalendarWeek().substring(0, 4));
		    		// The week's own year is added to both year lists so that the yearFrom and
		    		// yearTo defaults set below are always entries in those lists.
		    		setYearsFromTreeMapEntry(getCurrentWeekYear(), getCurrentWeekYear());
		    		setYearsToTreeMapEntry(getCurrentWeekYear(), getCurrentWeekYear());
		    	}
		    	// The same layout is assumed for the calendar month, with the month in the two
		    	// characters after the first four; the length check keeps substring from throwing
		    	// on shorter values.
		    	if (calendarDTO.getCalendarMonth().length()>= 6)
		    	{
		    		setCurrentMonth( calendarDTO.getCalendarMonth().substring(4, 6));
		    	}
		    }
	    	//get ProductGroupType Level
			RecordBlock recordBlock = null;
			// Group types are read for the structure fetched with the constant 1, and that same 1
			// is passed to the product group lookups in populateDescriptions.
			ProductGroupStructureDTO structureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);
			recordBlock = ProductGroupTypeServiceHome.create().findByStructure(structureDTO.getPrimaryKey(), 1, -1);
			// With no group types the list stays empty and groupTypeCode keeps whatever value it
			// had.
			if (recordBlock.getRecords().size() > 0)
			{
				Iterator groupTypesIterator = recordBlock.getRecords().iterator();
				int intCount =0;
				while (groupTypesIterator.hasNext())
				{
					// The counter is increased before use, so the first record returned is
					// labelled "Level 1" and the labels follow the service's return order.
					intCount++;
					ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
					// The key is the primary key string, so the list is ordered by key, not by the
					// "Level n" counter.
					setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(), "Level " + intCount +" - " + groupTypeDTO.getLevelName());
				}
				 // select the first record returned, "Level 1"
				setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
			}

			IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
			// Supplier types are validation codes of type 601 for the user's system client;
			// populateDescriptions looks the selected code up under the same type.
			recordBlock = validationCodeService.search(601, systemID, "", 1,  1, -1);
			if (recordBlock.getRecords().size() > 0)
			{
				Iterator Iterator = recordBlock.getRecords().iterator();
				while (Iterator.hasNext())
				{
					DeprecatedValidationCodeDTO  validationCodeDTO = (DeprecatedValidationCodeDTO ) Iterator.next();
					 // The code is both key and label prefix, for example code "A" with
					 // description "Retail" becomes "A - Retail"; a repeated code overwrites the
					 // earlier entry.
					 setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
				}
				 // select one from the list
				setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
			}

		}
		catch (BOException boe)
		{
		    // Both exception kinds are only logged, so the method goes on to set the period
		    // defaults with whatever lists were filled.
		    log.error("SalesTrendView.clearView", boe);
		} catch (RemoteException re) {
		    log.error("SalesTrendView.clearView", re);
		}			
		// Defaults are set after the try block so they apply even when a lookup failed. A missing
		// current period falls back to the first list entry, and the year without a current week
		// to the newest year in the list.
		setWeekFrom(GenericValidator.isBlankOrNull(getCurrentWeek()) ? getWeeksFromTreeMap().firstKey().toString() : getCurrentWeek() );
		setMonthFrom(GenericValidator.isBlankOrNull(getCurrentMonth()) ? getMonthsFromTreeMap().firstKey().toString() : getCurrentMonth() );
		setYearFrom(GenericValidator.isBlankOrNull(getCurrentWeekYear()) ? getYearsFromTreeMap().lastKey().toString() : getCurrentWeekYear());
		// The "to" week and month copy the "from" values, so the starting range covers one period.
		setWeekTo(getWeekFrom());
		setMonthTo(getMonthFrom());
		// Uses the same fallback as yearFrom, reading the "to" list, which holds the same years.
		setYearTo(GenericValidator.isBlankOrNull(getCurrentWeekYear()) ? getYearsToTreeMap().lastKey().toString() : getCurrentWeekYear());
		
    }
    /**
     * Looks up display names for the entered codes. All six names are first set to "", so a code
     * cleared since the last call loses its old name. Blank codes are skipped and codes that are
     * not found give "". If a lookup throws, the exception is logged and the names not yet reached
     * stay "".
     */
    public void populateDescriptions(HttpServletRequest request)
    {
		IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER",
				 													 "LOGON",
                                                 request);
    	// systemID is needed only when a supplier type is selected, to find that type's validation
    	// code.
    	PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();
    
    	try
		{

    		setProductFromName("");
    		setProductToName("");
    		setProductGroupFromName("");
    		setProductGroupToName("");
    		setSupplierFromName("");
    		setSupplierToName("");

    		IProductService productService = ProductServiceHome.create();
    		DeprecatedProductDTO productDTO = null;
    		
    		// product
    		if(!GenericValidator.isBlankOrNull(getProductFrom())) 
    		{
				// The same DTO variable is reused for the "to" lookup, and each name is set
				// straight after its own lookup.
				productDTO = productService.findByProductSku(getProductFrom());
				setProductFromName((productDTO == null) ? "" : productDTO.getProductDesc());
    		}
    		if(!GenericValidator.isBlankOrNull(getProductTo())) 
    		{
				productDTO = productService.findByProductSku(getProductTo());
				setProductToName((productDTO == null) ? "" : productDTO.getProductDesc());
    		}

    		IProductGroupService productGroupService = ProductGroupServiceHome.create();
			ProductGroupReadOnlyDTO productGroupDTO = null;
			// product Group
			if(!GenericValidator.isBlankOrNull(getProductGroupFrom())) 
			{
				// Group codes are resolved within structure 1 and the selected group type, so the
				// same code can give a different name under another level.
				productGroupDTO = productGroupService.fetchByStructureTypeCode(1,new SimplePrimaryKey(getGroupTypeCode()),getProductGroupFrom());
				setProductGroupFromName((productGroupDTO == null) ? "" : productGroupDTO.getName());
			}
			if(!GenericValidator.isBlankOrNull(getProductGroupTo())) 
			{
				productGroupDTO = productGroupService.fetchByStructureTypeCode(1,new SimplePrimaryKey(getGroupTypeCode()),getProductGroupTo());
				setProductGroupToName((productGroupDTO == null) ? "" : productGroupDTO.getName());
			}
			
			// supplier
			ISupplierService supplierService = SupplierServiceHome.create();
			SupplierDTO supplierDTO = null;
			// With no supplier type selected, suppliers are looked up by code alone.
			if (GenericValidator.isBlankOrNull(getSupplierTypeCode()))
			{
				if(!GenericValidator.isBlankOrNull(getSupplierFrom())) 
				{
					supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(getSupplierFrom()) ;
					setSupplierFromName((supplierDTO == null) ? "" : supplierDTO.getSupplierName());
				}
				if(!GenericValidator.isBlankOrNull(getSupplierTo())) 
				{
					supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(getSupplierTo());
					setSupplierToName((supplierDTO == null) ? "" : supplierDTO.getSupplierName());
				}
			}
			else
			{
				// When the selected type is not found as a type-601 code, both supplier names stay
				// "".
				DeprecatedValidationCodeDTO valcDTO = ValidationCodeServiceHome.create().find(601, systemID , getSupplierTypeCode());
				if (valcDTO != null)
				{
				    if(!GenericValidator.isBlankOrNull(getSupplierFrom())) 
				    {
						// The lookup is limited to suppliers of the selected type by passing that
						// validation code's primary key.
						supplierDTO = supplierService.fetchByValcIdAndCodeNoOrgu(valcDTO.getPrimaryKey(), getSupplierFrom());
    					setSupplierFromName((supplierDTO == null) ? "" : supplierDTO.getSupplierName());
				    }
				    if(!GenericValidator.isBlankOrNull(getSupplierTo())) 
					{
						supplierDTO = supplierService.fetchByValcIdAndCodeNoOrgu(valcDTO.getPrimaryKey(), getSupplierTo());
						setSupplierToName((supplierDTO == null) ? "" : supplierDTO.getSupplierName());
					}
				}
			}
		}
		catch (BOException boe)
		{
		    log.error("SalesTrendView.populateDescriptions", boe);
		} catch (RemoteException re) {
		    log.error("SalesTrendView.populateDescriptions", re);
		}			

    }

}
