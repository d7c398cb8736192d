package com.cytelin.v21.dataDistribution.server.util;

import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTimestamp;

public class ValidateXMLDates
{
	private int year,month,day,hour,min,sec;
	LocalTimestamp ts;
	/**
	 * Interface used to call the validate Dates
	 * 
	 * @param fromDate start Date
	 * @param toDate end Date
	 * @param justDate true if only the date part (yyyyMMdd) of the Date has to be checked otherwise false is all (yyyyMMddHHmmss)
	 * @return true if the check is ok otherwise false
	 */
	public boolean checkFromToDates(String fromDate, String toDate, boolean justDate)
	{
		boolean wrong=false;
		//Check if the dates are long enough
		if (justDate)
		{
			if ((fromDate.length() <8) || (toDate.length() <8)) return(false);
		}
		else
		{
			// 21 characters: 14 digits of date and time, two more digits, and a five-character
			// zone such as +0000.
			if ((fromDate.length() <21) || (toDate.length() <21)) return(false);
		}
		
		//First check the from date is OK
		wrong=validateDate(fromDate, justDate);
		if (wrong==false) return(false);
		LocalTimestamp fromTs = ts;
		
		//Second check the to date
		wrong=validateDate(toDate, justDate);
		if (wrong==false)
		{
			//Maybe it's all nines!
			if (justDate)
			{
				// A to date that fails validation is still accepted when it is exactly this
				// all-nines value.
				if (toDate.equals("99991230")) return(true);
			}
			else
			{
				if (toDate.equals("9999123023595900+0000")) return(true);
			}
			return(false);
		}
		//Check if toDate is not before the From date
		LocalDateTime toTs=(LocalDateTime)ts;
		wrong = toTs.before(fromTs);
		if (wrong==true) return(false);
		return(true);
	}

	/**
	 * Interface used to call the validate Date
	 * 
	 * @param date 
	 * @param justDate true if only the date part (yyyyMMdd) of the Date has to be checked otherwise false is all (yyyyMMddHHmmss)
	 * @return true if the check is ok otherwise false
	 */
	public boolean checkDate(String date,boolean justDate)
	{
		if (justDate)
		{
			if (date.length()<8) return(false);
		}
		else
		{
			if (date.length()<21) return(false);
			// Only the +0000 zone passes here; checkFromToDates does not check the zone.
			if (date.endsWith("+0000")==false) return(false);
		}
		return(validateDate(date,justDate));
	}
	
	/**
	 * Method to validate the Date
	 * 
	 * @param date The XML dateTime format yyyyMMddHHmmss ss=millisec + optional zone (timezone always 0000)
	 * @param justDate true if only the date part (yyyyMMdd) of the Date has to be checked otherwise false is all (yyyyMMddHHmmss)
	 * @return true if the date is ok, else false
	 */
	private boolean validateDate(String date, boolean justDate)
	{
		// The length checks only keep the substrings in range; non-digit characters throw
		// NumberFormatException.
		// LocalTimestamp takes the full year and the month 1 to 12
		year=Integer.parseInt(date.substring(0,4));
		
		month=Integer.parseInt(date.substring(4,6));
		
		day=Integer.parseInt(date.substring(6,8));

		if (justDate) 
		{
			hour=0;
			min=0;
			sec=0;
		}
		else
		{
			hour=Integer.parseInt(date.substring(8,10));
			min=Integer.parseInt(date.substring(10,12));
			sec=Integer.parseInt(date.substring(12,14));
		}
		//Check the date is valid
		ts=new LocalTimestamp(year,month,day,hour,min,sec);
		if (ts.isValid()==false) return(false);
		//That all!
		return(true);
	}	

}
