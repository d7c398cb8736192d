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

/**
 * Form bean for the daily department report. The tree maps stay null until clearView runs, so the
 * entry accessors need clearView first.
 */
public class SalesDailyDepartmentView extends BaseValidatorView {

   private String dateFrom ;
   private String dateTo ;
   private String productGroupFrom;
   private String productGroupTo;
   private String productGroupFromName;
   private String productGroupToName;
   private String radioReportType;
   private String radioReportLevel;
   private TreeMap periodsTreeMap = null;
   private TreeMap yearsTreeMap = null;
   private String period;
   private String year;
   private String currentMonth;
   private String currentYear;

   public SalesDailyDepartmentView()  {
      super() ; // BaseValidatorView constructor
   }

   /**
	* Returns the period.
	* @return String
	*/
   public String getPeriod() {
		return period;
   }

   /**
	* Sets the period.
	* @param period The period to set
	*/
   public void setPeriod(String period) {
		this.period = period;
   }

   /**
	* Returns the year.
	* @return String
	*/
   public String getYear() {
		return year;
   }

   /**
	* Sets the year.
	* @param year The year to set
	*/
   public void setYear(String year) {
		this.year = year;
   }

   /**
    * get the Period tree map
    * @return TreeMap
    */
   public TreeMap getPeriodsTreeMap() {
      return periodsTreeMap;
   } // getPeriodsTreeMap()

   /**
    * get the Period tree map entry
    * @return Object
    */
   public Object getPeriodsTreeMapEntry(Object key) {
      return periodsTreeMap.get(key);
   } // getPeriodsTreeMapEntry()

   /**
    * set the Period tree map
    * @param TreeMap
    */
   public void setPeriodsTreeMap(TreeMap PeriodsTreeMap) {
      this.periodsTreeMap = PeriodsTreeMap;
   } // setPeriodsTreeMap()

   /**
    * set the Period tree map entry
    * @param Object key, Object value
    */
   public void setPeriodsTreeMapEntry(Object key, Object value) {
      periodsTreeMap.put(key, value);
   } // setPeriodsTreeMapEntry()


   /**
    * get the Years tree map
    * @return TreeMap
    */
   public TreeMap getYearsTreeMap() {
      return yearsTreeMap;
   } // getYearsTreeMap()

   /**
    * get the Years tree map entry
    * @return Object
    */
   public Object getYearsTreeMapEntry(Object key) {
      return yearsTreeMap.get(key);
   } // getYearsTreeMapEntry()

   /**
    * set the Years tree map
    * @param TreeMap
    */
   public void setYearsTreeMap(TreeMap YearsTreeMap) {
      this.yearsTreeMap = YearsTreeMap;
   } // setYearsTreeMap()

   /**
    * set the Years tree map entry
    * @param Object key, Object value
    */
   public void setYearsTreeMapEntry(Object key, Object value) {
      yearsTreeMap.put(key, value);
   } // setYearsTreeMapEntry()

   /**
    * @return Returns the dateFrom.
    */
   public String getDateFrom() {
      return dateFrom;
   }

   /**
    * @param newDate The dateFrom to set.
    */
   public void setDateFrom(String newDate) {
      this.dateFrom= newDate;
   }

   /**
    * @return Returns the dateTo.
    */
   public String getDateTo() {
      return dateTo;
   }

   /**
    * @param newDate The dateTo to set.
    */
   public void setDateTo(String newDate) {
      this.dateTo = newDate;
   }


	/**
	 * @return Returns the productGroupFrom.
	 */
	public String getProductGroupFrom() {
		return productGroupFrom;
	}

	/**
	 * @param productGroupFrom The productGroupFrom to set.
	 */
	public void setProductGroupFrom(String productGroupFrom) {
		this.productGroupFrom = productGroupFrom;
	}

	/**
	 * @return Returns the productGroupTo.
	 */
	public String getProductGroupTo() {
		return productGroupTo;
	}

	/**
	 * @param productGroupTo The productGroupTo to set.
	 */
	public void setProductGroupTo(String productGroupTo) {
		this.productGroupTo = productGroupTo;
	}

	/**
	 * @return Returns the productGroupFromName.
	 */
	public String getProductGroupFromName() {
		return productGroupFromName;
	}

	/**
	 * @param productGroupFromName The productGroupFromName to set.
	 */
	public void setProductGroupFromName(String productGroupFromName) {
		this.productGroupFromName = productGroupFromName;
	}

	/**
	 * @return Returns the productGroupToName.
	 */
	public String getProductGroupToName() {
		return productGroupToName;
	}

	/**
	 * @param productGroupToName The productGroupToName to set.
	 */
	public void setProductGroupToName(String productGroupToName) {
		this.productGroupToName = productGroupToName;
	}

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

	/**
	 * @return Returns the radioReportLevel.
	 */
	public String getRadioReportLevel() {
		return radioReportLevel;
	}

	/**
	 * @param radioReportLevel The radioReportLevel to set.
	 */
	public void setRadioReportLevel(String radioReportLevel) {
		this.radioReportLevel = radioReportLevel;
	}

	/**
	 * Returns the currentMonth.
	 * @return String
	 */
	public String getCurrentMonth() {
		return currentMonth;
	}

	/**
	 * Sets the currentMonth.
	 * @param currentMonth The currentMonth to set
	 */
	public void setCurrentMonth(String currentMonth) {
		this.currentMonth = currentMonth;
	}

	/**
	 * Returns the currentYear.
	 * @return String
	 */
	public String getCurrentYear() {
		return currentYear;
	}

	/**
	 * Sets the currentYear.
	 * @param currentYear The currentYear to set
	 */
	public void setCurrentYear(String currentYear) {
		this.currentYear = currentYear;
	}

   /**
    * initialise the view bean
    * @param HttpServletRequest request
    */
   public void clearView(HttpServletRequest request) {
      // "0" selects the first entry of each option array in the controller.
      setRadioReportType("0");
      setRadioReportLevel("0");
      setDateFrom(null);
      setDateTo(null);
      setProductGroupFrom(null);
      setProductGroupFromName(null);
      setProductGroupTo(null);
      setProductGroupToName(null);
      setCurrentMonth(null);
      setCurrentYear(null);

      IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
      String storeCode = user.getOrgUnit().getCode();
      String companyCode = user.getCompanyOrgUnit().getCode();
		Date todayDate = new Date() ;
		String todayYYYY = Dates.displayYearOnly(request, todayDate);

		setCurrentYear(todayYYYY);
		try {
			IDwCalendarBE dWCalendarDTO = DWCalendarServiceHome.create().findByCompanyOrguCalDate(StrutsActionHelper.getStore(request), todayDate);
			if(dWCalendarDTO != null) {
				// currentMonth holds the week part of the calendar week, e.g. "202417" gives "17", and
				// currentYear its year part, "2024". Codes shorter than six characters leave currentMonth
				// null and currentYear the current year.
				if (dWCalendarDTO.getCalendarWeek().length() >= 6) {
					setCurrentMonth(dWCalendarDTO.getCalendarWeek().substring(4,6));
					setCurrentYear(dWCalendarDTO.getCalendarWeek().substring(0,4));
				}
			}
		} catch (BOException boe) {
			// Lookup failures are only logged. currentMonth then stays null, and the controller
			// skips its future-week check.
			log.error("SalesDailyDepartmentView.clearView", boe);
		} catch (RemoteException re) {
			log.error("SalesDailyDepartmentView.clearView", re);
		}

      // Set up time tree maps
      setPeriodsTreeMap(new TreeMap());
      setYearsTreeMap(new TreeMap());

      // Populate PeriodsTreeMap
      int lastPeriod = 53;
      for(int i=1 ; i<=lastPeriod ; i++ ) {
    	  // Periods are zero-padded, e.g. "07". This keeps the TreeMap's string order equal to
    	  // numeric order and gives the two-digit week the controller appends to the year.
    	  String periodStr = (i < 10 ? "0" : "" ) + i;
    	  setPeriodsTreeMapEntry(periodStr, periodStr);
      }

      // Populate YearsTreeMap
      int currentYear = Integer.parseInt(todayYYYY);
      // Offers the current year and the nine before it, e.g. 2015 to 2024 in 2024.
      for (int j = 0; j < 10; j++) {
    	  String yearStr = (currentYear  - j) + "";
    	  setYearsTreeMapEntry(yearStr, yearStr);
      }
      setYearsTreeMapEntry(getCurrentYear(), getCurrentYear());

      // Initialise period and period year using tree maps
      setPeriod(GenericValidator.isBlankOrNull(getCurrentMonth()) ? (String)getPeriodsTreeMap().firstKey() : getCurrentMonth());
      // The year of the current week, or the current year when the week is not known.
      setYear(getCurrentYear());
   }

   /**
    * Looks up the names for the product group bounds. Both names are reset to "" first, so a blank
    * or unknown code leaves no stale name. Lookup errors are logged and not rethrown.
    */
   public void populateDescriptions() {

		try {
	    	// Initialise the descriptions
			setProductGroupFromName("");
			setProductGroupToName("");

	    	IProductGroupService productGroupService = ProductGroupServiceHome.create();
	    	ProductGroupReadOnlyDTO productGroupDTO = null;

			// Get the product group from and to names
	    	if (!GenericValidator.isBlankOrNull(this.getProductGroupFrom())) {
				productGroupDTO = productGroupService.fetchTopLevelByStructureCode(1, this.getProductGroupFrom());
				this.setProductGroupFromName(productGroupDTO == null ? "" : productGroupDTO.getName());
	    	}

	    	if (!GenericValidator.isBlankOrNull(this.getProductGroupTo())) {
				productGroupDTO = productGroupService.fetchTopLevelByStructureCode(1, this.getProductGroupTo());
				this.setProductGroupToName(productGroupDTO == null ? "" : productGroupDTO.getName());
	    	}
		} catch (BOException boe) {
			// Print out the error message in the log files.
			log.error("SalesDailyDepartmentView.populateDescriptions", boe);
		} catch (RemoteException re) {
			log.error("SalesDailyDepartmentView.populateDescriptions", re);
		}
   }
}
