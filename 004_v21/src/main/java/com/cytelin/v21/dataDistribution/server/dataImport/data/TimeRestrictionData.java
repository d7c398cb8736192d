package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Time Restriction code data bean. Class containing accessor methods for data from the 
 * <b>CDB_DOWNLOAD</b> table. Note that the accessors are not synchronized, so data must
 * be obtained from the CDB Download table before use.
 *
 */
public class TimeRestrictionData extends CDBData {
	/**
	 * Gets the value of the CRUD element. Indicates whether the time restriction is a creation, update, or delete. 
	 * @return A String representing the CRUD element.
	 */
	public String getCrud() { return getElementValue("CRUD"); }
	
	/**
	 * Gets the value of the CODE element. The code for this time restriction. 
	 * @return A String representing the CODE element.
	 */
	public String getCode() { return getElementValue("CODE"); }
	
	/**
	 * Gets the value of the NAME element. The name of the time restriction. 
	 * @return A String representing the NAME element.
	 */
	public String getName() { return getElementValue("NAME"); }
	
	/**
	 * Gets the value of the GEOGRAPHIC_REGION element. The geographic region for this restriction.
	 * @return A String representing the GEOGRAPHIC_REGION element.
	 */
	public String getGeographicalRegion() { return getElementValue("GEOGRAPHIC_REGION"); }
	
	/**
	 * Gets the value of the LOCATION element. The location for which this time restriction applies.
	 * @return A String representing the LOCATION element.
	 */
	public String getLocation() { return getElementValue("LOCATION"); }
		
	/**
	 * Retrieves an array of data beans, each containing <i>Time Restriction Days</i> data. 
	 * 
	 * @return An array of data, each encapsulated in a TimeRestrictionDaysData bean.
	 */
	public TimeRestrictionDaysData[] getTimeRestrictionDaysData() {
		
		// One bean is made per DAY element, in node-list order. The count must match
		// getNodeList("DAY"), and no DAY elements gives an empty array rather than null.
		TimeRestrictionDaysData[] timeRestrictionDaysData = new TimeRestrictionDaysData[getElementCount("DAY")];
		
		NodeList list = getNodeList("DAY");
		
		for(int x=0; x<timeRestrictionDaysData.length; x++) {
			
			// TimeRestrictionDaysData is a top-level class, so unlike the tax beans it has no tie
			// to this instance beyond the shared data and its DAY node.
			timeRestrictionDaysData[x] = new TimeRestrictionDaysData();
			timeRestrictionDaysData[x].setData(getData());
			timeRestrictionDaysData[x].setElement((Element)list.item(x));
		}	 	
			
		return timeRestrictionDaysData;
	}
		
	/**
	 * Retrieves an array of data beans, each containing <i>Time Restriction Dates</i> data. 
	 * 
	 * @return An array of data, each encapsulated in a TimeRestrictionDatesData bean.
	 */
	public TimeRestrictionDatesData[] getTimeRestrictionDatesData() {
		
		// One bean is made per DATE element, and each reads DAY_DATE, ALL_DAY and the times from
		// its own DATE node. An empty array is returned when none exist.
		TimeRestrictionDatesData[] timeRestrictionDatesData = new TimeRestrictionDatesData[getElementCount("DATE")];
		
		NodeList list = getNodeList("DATE");
		
		for(int x=0; x<timeRestrictionDatesData.length; x++) {
			
			timeRestrictionDatesData[x] = new TimeRestrictionDatesData();
			timeRestrictionDatesData[x].setData(getData());
			timeRestrictionDatesData[x].setElement((Element)list.item(x));
		}	 	
			
		return timeRestrictionDatesData;
	}	
}
