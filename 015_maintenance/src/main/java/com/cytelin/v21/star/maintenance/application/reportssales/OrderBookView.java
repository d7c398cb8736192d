/*
 * Backs the order book report form, which holds a week and year range, a product group code, a
 * supplier code, their looked-up names, and two checkboxes. clearView fills four sorted option
 * lists: weeks 01 to 53, and the last ten years. It then preselects both ends of the range from
 * the store's calendar week for today, and falls back to the first week and the newest year.
 * populateDescriptions turns the entered codes into display names. reset clears the checkboxes
 * before each request populates the form.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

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

public class OrderBookView extends BaseValidatorView {

  private String weekFrom;
  /**
   * This is the option list for the from-week dropdown, keyed and valued by the same two-digit
   * string. It is null until clearView creates it, so the entry accessors below throw
   * NullPointerException if called earlier.
   */
  private TreeMap weeksFromTreeMap = null;
  
  private String yearFrom;
  /**
   * The year lists use the same pattern with four-digit strings, so TreeMap string order matches
   * numeric order.
   */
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
   * Set from the store calendar in clearView; it stays null when the lookup fails or finds
   * nothing, and the fallbacks at the end of clearView then apply.
   */
  private String currentWeek;
  private String currentYear;
  /**
   * Checkbox caption built in clearView from a message resource, with either a validation code
   * description or "new" filled in.
   */
  private String includeNewLinesLabel;  
  
  private boolean cbxPrimarySupplierOnly;
  private boolean cbxIncludeNewLines;
  
  public boolean isCbxPrimarySupplierOnly() {
    return cbxPrimarySupplierOnly;
  }

  public void setCbxPrimarySupplierOnly(boolean cbxPrimarySupplierOnly) {
    this.cbxPrimarySupplierOnly = cbxPrimarySupplierOnly;
  }

  public boolean isCbxIncludeNewLines() {
    return cbxIncludeNewLines;
  }

  public void setCbxIncludeNewLines(boolean cbxIncludeNewLines) {
    this.cbxIncludeNewLines = cbxIncludeNewLines;
  }

  

  public String getProductGroupFrom() {
  	return productGroupFrom;
  }
  
  public void setProductGroupFrom(String productGroupFrom) {
  	this.productGroupFrom = productGroupFrom;
  }

  public String getProductGroupFromName() {
    return productGroupFromName;
  }

  public void setProductGroupFromName(String productGroupFromName) {
    this.productGroupFromName = productGroupFromName;
  }

  public String getSupplierFrom() {
    return supplierFrom;
  }

  public void setSupplierFrom(String supplierFrom) {
    this.supplierFrom = supplierFrom;
  }

  public String getSupplierFromName() {
    return supplierFromName;
  }

  public void setSupplierFromName(String supplierFromName) {
    this.supplierFromName = supplierFromName;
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
  
  public Object getWeeksFromTreeMapEntry(Object key) {
    return weeksFromTreeMap.get(key);
  }
  
  public void setWeeksFromTreeMap(TreeMap WeeksTreeMap) {
    this.weeksFromTreeMap = WeeksTreeMap;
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
  
  public TreeMap getWeeksToTreeMap() {
    return weeksToTreeMap;
  }
  
  /**
   * Reads the to-week list, weeksToTreeMap.
   */
  public Object getWeeksTreeMapEntry(Object key) {
    return weeksToTreeMap.get(key);
  }
  
  public void setWeeksToTreeMap(TreeMap WeeksTreeMap) {
    this.weeksToTreeMap = WeeksTreeMap;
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
  
  public String getIncludeNewLinesLabel() {
    return includeNewLinesLabel;
  }
  
  public void setCurrentYear(String currentYear) {
    this.currentYear = currentYear;
  }
  
  public void setIncludeNewLinesLabel(String includeNewLinesLabel) {
    this.includeNewLinesLabel = includeNewLinesLabel;
  }
  
  @Override
  public void reset(ActionMapping actionMapping,
      HttpServletRequest httpServletRequest) {
    // Struts does not submit unchecked checkboxes, so both flags go back to false before populate.
    // A ticked box is then set true again by the request, and an unticked one stays false.
    setCbxIncludeNewLines(false);
    setCbxPrimarySupplierOnly(false);
    super.reset(actionMapping, httpServletRequest);
  }
      
  public void clearView(HttpServletRequest aRequest){
    IUserContainer user = (IUserContainer) SessionObject.retrieve(
        "USER_CONTAINER", "LOGON", aRequest);
    user.getOrgUnit().getCode();
    user.getCompanyOrgUnit().getCode();
    // Today's date, used below to find the store's calendar week.
    Date todayDate = new Date();
    
    // Reset the checkboxes
    setCbxIncludeNewLines(false);
    setCbxPrimarySupplierOnly(false);
    
    // Init with empty data.
    setProductGroupFrom(null);
    setProductGroupFromName(null);
    setSupplierFrom(null);
    setSupplierFromName(null);
    setCurrentYear(null);
    setCurrentWeek(null);
    setWeekFrom(null);
    setWeekTo(null);
    setYearFrom(null);
    setYearTo(null);
    // Fresh maps on each call, so an extra current year added by an earlier call does not linger.
    setWeeksFromTreeMap(new TreeMap<String,String>());
    setYearsFromTreeMap(new TreeMap<String,String>());
    setWeeksToTreeMap(new TreeMap<String,String>());
    setYearsToTreeMap(new TreeMap<String,String>());
    
    //Load weeks
    for(int i=1;i<=53;i++){
        // Zero-padding keeps string order equal to numeric order: 9 becomes "09" and sorts before
        // "10", so firstKey is "01".
        String s =  (i < 10 ? "0":"") +  i;
        setWeeksFromTreeMapEntry(s,s);
        setWeeksToTreeMapEntry(s,s);
    }
    
    //Load years
    int y = Integer.parseInt(Dates.displayYearOnly(aRequest, new Date()));
    
    // Ten years, from y down to y-9; all have four digits, so lastKey is y and firstKey is y-9.
    for(int i=0;i<10;i++){
        String s = y-i +"";
        setYearsFromTreeMapEntry(s,s);
        setYearsToTreeMapEntry(s,s);
    }
                  
    try{
      DeprecatedValidationCodeDTO valc = ValidationCodeManagerHome.create().findByConstant(
          150, user.getOrgUnit(), 10);
      // Fallback caption word when no validation code is found; otherwise the code's description
      // goes into the message's placeholder instead.
      String textToUse= "new";
      if (valc!= null) {
        textToUse = valc.getDescription();
      } 
      includeNewLinesLabel = MessageUtils.message(aRequest, "report.sales.orderBook.includenewlines",new String[]{textToUse});
      
      // Calendar row for the store and today; a null result leaves the current week and year
      // unset.
      IDwCalendarBE dWCalendarDTO = DWCalendarServiceHome.create().findByCompanyOrguCalDate(
          StrutsActionHelper.getStore(aRequest), todayDate);
      
      if (dWCalendarDTO != null) {
          if(dWCalendarDTO.getCalendarWeek().length() >=6) {
              // The calendar week value holds the year in its first four characters and the week
              // in the next two; values shorter than six characters are ignored.
              setCurrentWeek(dWCalendarDTO.getCalendarWeek().substring(4, 6));
          }
          
          if (dWCalendarDTO.getCalendarWeek().length() >=6) {
              setCurrentYear(dWCalendarDTO.getCalendarWeek().substring(0, 4));
              // The calendar year is added to both year lists in case it is not among the ten
              // loaded above; put on an existing key just replaces the entry, so no duplicate
              // appears.
              setYearsFromTreeMapEntry(getCurrentYear(), getCurrentYear());
              setYearsToTreeMapEntry(getCurrentYear(), getCurrentYear());
          }
      }  
    
    }catch (BOException boe){
      // Service failures are only logged. The current week and year then stay null, the fallbacks
      // below apply, and the caption may keep its earlier value.
      log.error("OrderBookView.clearView", boe);
    }catch (RemoteException re){
      log.error("OrderBookView.clearView", re);
    }
    
    // Both ends of the range start on the same week: the current one, or "01" when none is known.
    setWeekFrom(
           GenericValidator.isBlankOrNull(getCurrentWeek())
            ? getWeeksFromTreeMap().firstKey().toString()
            : getCurrentWeek());
    
    // The year of the current week; without one, lastKey, the newest year in the list, the current one.
    setYearFrom(GenericValidator.isBlankOrNull(getCurrentYear()) ? getYearsFromTreeMap().lastKey().toString() : getCurrentYear());
     
    setWeekTo(
            GenericValidator.isBlankOrNull(getCurrentWeek())
            ? getWeeksToTreeMap().firstKey().toString()
            : getCurrentWeek());
    
    // The to-year follows the same rule as the from-year above.
    setYearTo(GenericValidator.isBlankOrNull(getCurrentYear()) ? getYearsToTreeMap().lastKey().toString() : getCurrentYear());
  }
  
  /**
   * Sets+populates the various description fields, (product group, 
   * supplier) where the user can only enter the codes.
   */ 
  public void populateDescriptions(HttpServletRequest aRequest){
    try{
      // Names are cleared first, so a code removed since the last request does not keep its old
      // name.
      setProductGroupFromName("");
      setSupplierFromName("");            
      
      IProductGroupService productGroupService = ProductGroupServiceHome.create();
      DeprecatedProductGroupDTO productGroupDTO = null;
      
      // Only non-blank codes are looked up, and an unknown code gives an empty name rather than
      // null.
      if (!GenericValidator.isBlankOrNull(getProductGroupFrom())) {
        productGroupDTO = productGroupService.findByCode(getProductGroupFrom());
        setProductGroupFromName(productGroupDTO == null ? "" : productGroupDTO.getName());
      }
      ISupplierService supplierService = SupplierServiceHome.create();
      SupplierDTO supplierDTO = null;
      
      if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
        // The supplier is looked up by its code alone, without an organisational unit.
        supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(getSupplierFrom());
        setSupplierFromName(supplierDTO == null ? "" : supplierDTO.getSupplierName());
      }      
    }catch (BOException boe){
      // Lookup failures are only logged, which leaves the names empty or only partly filled.
      log.error("SalesPerformanceView.populateDescriptions", boe);
    }catch (RemoteException re){
      log.error("SalesPerformanceView.populateDescriptions", re);
    }
  }
  
  
}
