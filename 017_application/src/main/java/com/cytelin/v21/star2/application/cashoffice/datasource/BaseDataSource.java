package com.cytelin.v21.star2.application.cashoffice.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * This class provides initialisation and functionality for getting data
 * that is common across all existing Data Source instances used by the
 * Cash Office Reporting Service.
 */
public abstract class BaseDataSource implements IReportDataSource {

	/**
     * Variable for log4j configuration and log file.
     */
    protected Logger log = Logger.getLogger(getClass());

    BaseReportParameters params;

    private PrimaryKey storeKey;
	private PrimaryKey companyKey;

	private String storeIdStr;
    private String storeCode;
    private String storeName;
    private String companyIdStr;
    private String companyCode;
    private String companyName;
    private String operatorId;
    private String thisWeekNumber;
    private String lastWeekNumber;
    private IOrganisationalUnit orgUnit;

	private String operatorName;

	/**
	 * The date is fixed when the instance is created, not when initialize runs. getDate and
	 * getDayNumber therefore both describe the construction time.
	 */
	private Date date = new Date();
	/**
	 * This stays 0 until initialize has run.
	 */
	private int dayNumber = 0;

	/** day number for monday. */
	public static final int MONDAY = 1;
	/** day number for tuesday. */
	public static final int TUESDAY = 2;
	/** day number for wednesday. */
	public static final int WEDNESDAY = 3;
	/** day number for thursday. */
	public static final int THURSDAY = 4;
	/** day number for friday. */
	public static final int FRIDAY = 5;
	/** day number for saturday. */
	public static final int SATURDAY = 6;
	/** day number for sunday. */
	public static final int SUNDAY = 7;
	


	/**
	 * Method to initialise basic data for all reports.
	 * 
	 * @param initParams Table of parameters used to initialise the Data Source.
	 * @param  dataSourceElement  document root.
	 * @param  dataSourceProperties properties.
	 * @throws DataSourceInitializationException exception occurs when initialising.
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
		
		// Every key read here must be present. A missing key, or a null String value, throws
		// NullPointerException, which is not caught here. Only a value of the wrong type becomes a
		// DataSourceInitializationException. That includes an org_unit value that is not an
		// IOrganisationalUnit, even though the message lists only the String parameters.
		try {
			// Values are trimmed, so the ids and codes never carry leading or trailing whitespace.
			this.storeIdStr = ((String) ((InitParam) initParams.get("store_id")).getValue()).trim();
			this.storeCode = ((String) ((InitParam) initParams.get("store_code")).getValue()).trim();
			this.storeName = ((String) ((InitParam) initParams.get("store_name")).getValue()).trim();

			this.companyIdStr = ((String) ((InitParam) initParams.get("company_id")).getValue()).trim();
			this.companyCode = ((String) ((InitParam) initParams.get("company_code")).getValue()).trim();
			this.companyName = ((String) ((InitParam) initParams.get("company_name")).getValue()).trim();

			this.operatorId = ((String) ((InitParam) initParams.get("operator_id")).getValue()).trim();
			this.operatorName = ((String) ((InitParam) initParams.get("operator_name")).getValue()).trim();

			// org_unit is stored as given, without trimming or a null check.
			this.orgUnit = (IOrganisationalUnit)((InitParam) initParams.get("org_unit")).getValue();
			
		} catch (ClassCastException cce) {
			throw new DataSourceInitializationException("Invalid class types found in InitParams. BaseDataSource requires\n " +
					"\"store_id\" (String)\n " +
					"\"store_code\" (String)\n " +
					"\"store_name\" (String)\n " +
					"\"company_id\" (String)\n " +
					"\"company_code\" (String)\n " +
					"\"company_name\" (String)\n " +
					"\"operator_id\" (String)\n " +
					"\"operator_name\" (String).", cce);
		}

		// The keys are built only after all parameters have been read, and they use the trimmed id
		// strings.
		this.storeKey = new SimplePrimaryKey(this.storeIdStr);
		this.companyKey = new SimplePrimaryKey(this.companyIdStr);
		
		// The calendar uses the default time zone and locale, so the day depends on where the
		// service runs.
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTime(date);
		
		int day = cal.get(Calendar.DAY_OF_WEEK);
		
		// Calendar numbers the days Sunday = 1 to Saturday = 7, and this switch remaps them to
		// Monday = 1 to Sunday = 7. For example, a Sunday gives Calendar value 1 and dayNumber 7,
		// and a Monday gives 2 and 1.
		switch (day) {
        case Calendar.MONDAY : dayNumber = MONDAY; break;
        case Calendar.TUESDAY : dayNumber = TUESDAY; break;
        case Calendar.WEDNESDAY : dayNumber = WEDNESDAY; break;
        case Calendar.THURSDAY : dayNumber = THURSDAY; break;
        case Calendar.FRIDAY : dayNumber = FRIDAY; break;
        case Calendar.SATURDAY : dayNumber = SATURDAY; break;
        case Calendar.SUNDAY : dayNumber = SUNDAY; break;
		}
	}

	public IOrganisationalUnit getOrgUnit() {
		return orgUnit;
	}

	/**
	 * @return Returns the companyCode.
	 */
	public String getCompanyCode() {
		return this.companyCode;
	}

	/**
	 * @return Returns the companyKey.
	 */
	public PrimaryKey getCompanyKey() {
		return this.companyKey;
	}

	/**
	 * @return Returns the companyName.
	 */
	public String getCompanyName() {
		return this.companyName;
	}

	/**
	 * @return Returns the operatorId.
	 */
	public String getOperatorId() {
		return this.operatorId;
	}

	/**
	 * @return Returns the operatorName.
	 */
	public String getOperatorName() {
		return this.operatorName;
	}

	/**
	 * @return Returns the storeCode.
	 */
	public String getStoreCode() {
		return this.storeCode;
	}

	/**
	 * @return Returns the storeKey.
	 */
	public PrimaryKey getStoreKey() {
		return this.storeKey;
	}

	/**
	 * @return Returns the storeName.
	 */
	public String getStoreName() {
		return this.storeName;
	}

	/**
	 * @return Returns the thisWeekNumber.
	 */
	public String getThisWeekNumber() {
		return this.thisWeekNumber;
	}

	/**
	 * @return Returns the lastWeekNumber.
	 */
	public String getLastWeekNumber() {
		return this.lastWeekNumber;
	}


	/**
	 * Returns the date this report was generated.
	 * @return <code>Date</code>
	 */
	public Date getDate() {
		return this.date;
	}

	/**
	 * Returns an int corresponding to the day of the week based on Monday == 1 
	 * and Sunday == 7 (ISO8601)
	 * @return int day numner. 
	 */
	public int getDayNumber() {
		return this.dayNumber;
	}

}
