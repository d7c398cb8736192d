/*
 * Base for report data sources that need the current store, company and operator. initialize reads
 * eight string parameters from the init table and trims each one. It then turns the store and
 * company ids into primary keys, works out this week's and last week's numbers, and sets a
 * Monday-based day number. The organisational unit behind the store key is fetched once through
 * getOrgUnit, and both week lookups and any later caller reuse it. All of these values come from
 * the instant the object was constructed, and the getters return null or zero until initialize has
 * finished.
 */
package com.cytelin.v21.star.maintenance.service.v21reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.reports.BaseReportParameters;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.reportsstock.StockReportHelper;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public abstract class BaseDataSource implements IReportDataSource {
    /** Apache Commons Logging. */
	protected Log log = LogFactory.getLog(getClass());
	BaseReportParameters params;
	/*
	 * The store and company store keys which uniaquely identify them.
	 */
	private PrimaryKey storeKey;
	private PrimaryKey companyKey;
	private String storeIdStr;
	/**
	 * The store code used on products in other words a numberical code. For
	 * example 0010
	 */
	private String storeCode;
	/**
	 * The store name.
	 */
	private String storeName;
	private String companyCode;
	private String operatorId;
	private String operatorName;
	private String companyIdStr; 
	private String companyName;
	
	/**
	 * Filled lazily by getOrgUnit; it stays null until the first call, which needs storeKey to be
	 * set already.
	 */
	private IOrganisationalUnitBE orgUnit=null;

	/**
	 * The number of the current week.
	 */
	private String thisWeekNumber;
	
	/**
	 * The number of the previous week.
	 */
	private String lastWeekNumber;
	
	/** The current date and time, taken from time the class is instantiated */
	private Date date = new Date();
	/** int the range on 1 and 7 , where 1 is monday and 7 is sunday*/
	private int dayNumber = 0;
	@SuppressWarnings("unchecked")
	public void initialize(Element dataSourceElement,
			@SuppressWarnings("unchecked") Hashtable initParams, Properties dataSourceProperties)
			throws DataSourceInitializationException {
		// Each parameter is cast to InitParam and its value to String, then trimmed. A wrong type
		// raises ClassCastException, which is mapped below. An absent key or a null value raises
		// NullPointerException, which is not caught here.
		try {
			storeIdStr= (String) ((InitParam) initParams.get("store_id"))
			.getValue();
			storeIdStr=storeIdStr.trim();
			storeCode = (String) ((InitParam) initParams.get("store_code"))
					.getValue();
			storeCode=storeCode.trim();
			storeName = (String) ((InitParam) initParams.get("store_name"))
					.getValue();
			storeName=storeName.trim();
			
			companyIdStr= (String) ((InitParam) initParams.get("company_id"))
			.getValue();
			companyIdStr=companyIdStr.trim();
			companyCode = (String) ((InitParam) initParams.get("company_code"))
					.getValue();
			companyCode=companyCode.trim();
			companyName = (String) ((InitParam) initParams.get("company_name"))
					.getValue();
			companyName=companyName.trim();
			operatorId = (String) ((InitParam) initParams.get("operator_id"))
			.getValue();
			operatorId=operatorId.trim();
		
			operatorName = (String) ((InitParam) initParams.get("operator_name"))
			.getValue();
			operatorName = operatorName.trim();
		} catch (ClassCastException cce) {
			throw new DataSourceInitializationException(
					"Invalid class types found in InitParams. "+
					"BaseDataSource requires"+
					"\n \"store_id\" (String)\n \"store_code\" (String)\n \"store_name\" (String)"
					+ "\n \"company_id\" (String)\n \"company_code\" (String)\n \"company_name\" (String)"
					+ "\n \"operator_id\" (String)\n \"operator_name\" (String).",
					cce);
		}
	
		// Both keys must exist before the week lookups below, because getOrgUnit fetches the unit
		// by getStoreKey().
		storeKey=new SimplePrimaryKey(storeIdStr);
		companyKey=new SimplePrimaryKey(companyIdStr);
		try {
		  // Both lookups use the same construction-time date and share one org unit: the first
		  // call loads it and the second reuses the cached field. If either lookup fails,
		  // initialization stops and dayNumber stays 0.
		  thisWeekNumber = StockReportHelper.getThisWeeksNumber(getOrgUnit(), date);	
		  lastWeekNumber = StockReportHelper.getLastWeeksNumber(getOrgUnit(), date);
		} 
		catch (RemoteException ex) {
			throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex);
		} 
		catch (BOException ex) {
			throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex);
		}
		
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTime(date);
		// Calendar numbers the days from Sunday=1 to Saturday=7. The switch shifts this to
		// Monday=1 through Sunday=7, matching the constants below: a Wednesday gives 4 from
		// Calendar and 3 here, and a Sunday gives 1 and becomes 7.
		int day = cal.get(Calendar.DAY_OF_WEEK);
		/* make Monday the fist day*/
		switch(day) {
			case 1:
				dayNumber=7;
				break;
			case 2:
				dayNumber=1;
				break;
			case 3:
				dayNumber=2;
				break;
			case 4:
				dayNumber=3;
				break;
			case 5:
				dayNumber=4;
				break;
			case 6:
				dayNumber=5;
				break;
			case 7:
				dayNumber=6;
				break;
		}
		
	}

	/**
	 * Caches the org unit.
	 */
	
	public IOrganisationalUnitBE getOrgUnit() throws RemoteException,
			BOException {
		// Only the first successful call reaches the home; later calls return the cached entity
		// even if storeKey has changed since. A failed fetch leaves the field null, so the next
		// call tries again.
		if (orgUnit == null) {
			orgUnit = OrganisationalUnitHome.create().fetchOrgUnitBE(getStoreKey());
		}
		return orgUnit;
	}
	protected final static int BLOCK_SIZE = -1;
	
	public String getCompanyCode() {
		return companyCode;
	}
	public PrimaryKey getCompanyKey() {
		return companyKey;
	}
	
	public String getCompanyName() {
		return companyName;
	}
	
	public String getOperatorId() {
		return operatorId;
	}
	public String getOperatorName() {
		return operatorName;
	}
	
	public String getStoreCode() {
		return storeCode;
	}
	public PrimaryKey getStoreKey() {
		return storeKey;
	}
	public String getStoreName() {
		return storeName;
	}
	public String getThisWeekNumber() {
		return thisWeekNumber;
	}
	public String getLastWeekNumber() {
		return lastWeekNumber;
	}
	/**
	 * This is the construction-time instant behind the week numbers and the day number, and the
	 * field object itself is returned.
	 */
	public Date getDate() {
		return date;
	}
	public int getDayNumber() {
		return dayNumber;
	}

	/**
	 * These follow the scale of getDayNumber, not the java.util.Calendar values.
	 */
	public static final int MONDAY  = 1;
	public static final int TUESDAY = 2;
	public static final int WEDNESDAY = 3;
	public static final int THURSDAY = 4;
	public static final int FRIDAY = 5;
	public static final int SATURDAY = 6;
	public static final int SUNDAY = 7;
}
