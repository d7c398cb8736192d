package com.cytelin.v21.dataDistribution.server.dataImport.data;

/**
 * TimeRestrictionDays data bean. Class containing accessor methods for data from the 
 * <b>CDB_DOWNLOAD</b> table. Note that the accessors are not synchronized, so data must
 * be obtained from the CDB Download table before use.
 *
 */
public class TimeRestrictionDaysData extends CDBData {
	/**
	 * Gets the value of the CRUD element. Indicates whether this time restriction day
	 * is for creation, update, or delete. 
	 * @return A String representing the CRUD element.
	 */
	public String getCrud() { return getElementValue("CRUD"); }
	
	/**
	 * Gets the value of the DAY_NUMBER element. The day number for this time restriction.  
	 * @return An int representing the DAY_NUMBER element.
	 */
	public int getDayNumber() { return getElementValueInt("DAY_NUMBER"); }
		
	/**
	 * Gets the value of the ALL_DAY element. Flags that this time restriction applies for the whole day.   
	 * @return A boolean representing the ALL_DAY element.
	 */
	public boolean getAllDay() { return getElementValueBoolean("ALL_DAY"); }
		
	/**
	 * Gets the value of the START_TIME element. The start time for this restriction.
	 * @return A String representing the start time.   
	 */
	public String getStartTime() { return getElementValue("START_TIME"); }
		
	/**
	 * Gets the value of the STOP_TIME element. The end time for this restriction.
	 * @return A String representing the end time.   
	 */
	public String getStopTime() { return getElementValue("STOP_TIME"); }
	
}
