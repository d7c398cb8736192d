/*
 * Renders table cells for a list of scheduled stock counts, reading each current row as a
 * StockCountFormDTO. The checkbox cell ties its id, name and printLineCheck arguments to the row's
 * expected completion date. The colour and date cells wrap their value in an anchor whose CSS
 * class comes from getCheckDateColor: red when that date is before today, orange when it is today,
 * and black when it is later or missing.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Wrapper to find( check-box )a Scheduled Stock Count Item to be printed and to display HTM link in cell of the LocationType.
 */

public class StockCountFindWrapper extends BaseWrapper{
	private static ILog log = LogFactory.getLog(StockCountFindWrapper.class);

	public String getCheckBox(String field) throws ObjectLookupException 
	{
		StockCountFormDTO dto = (StockCountFormDTO) getCurrentRowObject();
		StringBuffer sb = new StringBuffer(255);
		
		sb.append("<input type=\"checkbox\" id=\"cb");
		// The expected completion date is appended four times in its toString form, so the id,
		// both handler arguments and the name all carry the same text; a null date appends the
		// text null.
		sb.append(dto.getDateCompletionExpected());
		sb.append("\" onclick=\"javascript:printLineCheck('cb");
		sb.append(dto.getDateCompletionExpected());
		sb.append("', '");
		sb.append(dto.getDateCompletionExpected());
		sb.append("')\" name=\"cb");
		sb.append(dto.getDateCompletionExpected());
		sb.append("\"");
		sb.append(">");
		
		return sb.toString();
	}
	
	/**
	 * Wrapper for the Location Type column.
	 * 
	 */
	public String getColor(String field) throws ObjectLookupException
	{
		// The column's property is read by name through displaytag's LookupUtil; a null property
		// gives empty anchor text but still gets an anchor.
		Object o = LookupUtil.getBeanProperty(getCurrentRowObject(), field);
		String value = "";
		if (o != null)
		{ 
			value = o.toString();
		}  
		String classColour = "";
		StockCountFormDTO dto = (StockCountFormDTO) getCurrentRowObject();
		// Without an expected completion date the cell stays black, because getCheckDateColor
		// needs a date to format.
		if(dto.getDateCompletionExpected() == null){
			classColour = "blackText";
		}
		else if(dto.getDateCompletionExpected() != null){
			classColour = getCheckDateColor(dto.getDateCompletionExpected());
		}
		
		return "<a class="+classColour+">" + value + "</a>";
		
	}
		
	@Override
	public String getFormattedDate(String field) throws ObjectLookupException {
		String classColour = "";
		StockCountFormDTO dto = (StockCountFormDTO) getCurrentRowObject();
		if(dto.getDateCompletionExpected() == null){
			classColour = "blackText";
		}
		else{
			classColour = getCheckDateColor(dto.getDateCompletionExpected());
		}
		Object o = LookupUtil.getBeanProperty(getCurrentRowObject(), field);
		// Unlike getColor, a null property returns an empty string with no anchor, even though the
		// colour was already chosen.
		if(o == null){
			return "";
		}
		// The cast assumes the field holds a java.util.Date; the text comes from the base class
		// overload that formats a Date.
		return "<a class="+classColour+">" + getFormattedDate((Date)o)+ "</a>";
	}
	
	public String getCheckDateColor(Date date) throws ObjectLookupException{
		
		int diff = 0;
		// Both dates are formatted as yyyyMMdd so the string comparison compares calendar days and
		// ignores time of day; a scheduled day one day before today compares negative and gives
		// red.
		DateFormat df = new SimpleDateFormat("yyyyMMdd");			
		String schedDateString = df.format(date);
		// DateOnly stands for today here; the format keeps only its day part.
		String todayDateString = df.format(new DateOnly());			
		diff = schedDateString.compareTo(todayDateString);
		String classColour = "";
		if( diff < 0 ) //NB if it's in the past, make it red, the dates are equal, it's amber, if in the future it's black.
		{
			classColour = "redText";
			return classColour;
		} else if ( diff == 0 )
		{
			classColour = "orangeText";
			return classColour;
		}
		else
		{
			classColour = "blackText";
			return classColour;
		}
		
		
	}
	
	
}
