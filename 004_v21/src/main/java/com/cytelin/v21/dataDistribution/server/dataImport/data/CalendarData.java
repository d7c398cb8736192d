package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CalendarData extends CDBData {
	/** getter for field getOrgUnitCode
	* @return String
	*/
	public String getOrgUnitCode()
	{
		return getElementValue("ORG_UNIT_CODE");
	}

	/** getter for field getType
	* @return String
	*/
	public String getType()
	{
		// Reads the type attribute of the first ORG_UNIT_CODE in scope, not a separate element.
		return getAttributeValue("ORG_UNIT_CODE", "type");
	}

	/** getter for field getParent
	* @return String
	*/
	public String getParent()
	{
		return getAttributeValue("ORG_UNIT_CODE", "parent");
	}

	/** getter for field getCalendarType
	* @return String
	*/
	public String getCalendarType()
	{
		return getElementValue("CALENDAR_TYPE");
	} 

	/** getter for field getCalendarGroup
	* @return String
	*/
	public String getCalendarGroup()
	{
		return getElementValue("CALENDAR_GROUP");
	}
	
	/** getter for field getDateBand
	* @return int
	*/
	public int getDateBand()
	{
		// Integer.MIN_VALUE when DATE_BAND is missing or not an integer.
		return getElementValueInt("DATE_BAND");
	}
	
	/** getter for field getGeogRegionCode
	* @return String
	*/
	public String getGeogRegionCode()
	{
		return getElementValue("GEOG_REGION_CODE");
	}
	
	/** getter for instance of clss for field CalendarDateRangeData
	* @return CalendarDateRangeData[]
	*/
	public CalendarDateRangeData[] getDateRanges()
	{
		// Every wrapper shares this document. setData resets the scope to the root, so setElement
		// must follow it. With no DATE_RANGE the array is empty.
		CalendarDateRangeData[] calendarDateRangeData = new CalendarDateRangeData[this.getElementCount("DATE_RANGE")];
		NodeList list = this.getNodeList("DATE_RANGE");

		for(int x = 0; x < calendarDateRangeData.length; x ++) {
			calendarDateRangeData[x] = new CalendarDateRangeData();
			calendarDateRangeData[x].setData(this.getData());
			calendarDateRangeData[x].setElement((Element) list.item(x));
		}

		return calendarDateRangeData;
	}
}
