package com.cytelin.v21.dataDistribution.server.dataImport.data;

import uk.co.calvanex.util.LocalDate;

public class CalendarDateRangeData extends CDBData {
	/** getter for field crud
	* @return char
	*/
	public char getCrud()
	{
		// Gives (char) 0 when CRUD is missing, unlike getCRUD, which gives a space.
		return getElementValueChar("CRUD");
	}

	/** getter for field getName
	* @return String
	*/
	public String getName()
	{
		return getElementValue("NAME");
	}

	/** getter for field getStartDate
	* @return LocalDate
	*/
	public LocalDate getStartDate()
	{
		// Null when the date is missing or its parsing throws NumberFormatException.
		return getElementValueLocalDate("START_DATE");
	}

	/** getter for field getEndDate
	* @return LocalDate
	*/
	public LocalDate getEndDate()
	{
		return getElementValueLocalDate("END_DATE");
	}
	
	/** getter for field getIntervalNumber
	* @return int
	*/
	public int getIntervalNumber()
	{
		return getElementValueInt("INTERVAL_NUMBER");
	}
}
