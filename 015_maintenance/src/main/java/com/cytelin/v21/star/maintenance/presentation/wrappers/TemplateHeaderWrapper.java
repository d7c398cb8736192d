/*
 * Decorates a schedule table so text and date cells sit in an anchor whose CSS class shows how the
 * row's scheduled date stands against today, and renders a print-batch selection checkbox.
 * getColor and getFormattedColourDate both go through getClassColour, which reads the current row
 * as a TemplateScheduleDisplayer, while getCheckBox reads it as a SelPrintBatchDTO, so each method
 * fits only tables whose rows have its type.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.inventory.TemplateScheduleDisplayer;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class TemplateHeaderWrapper extends BaseWrapper
{
    
	/**
	 * A null property gives an anchor with an empty body; otherwise the property's text is
	 * HTML-escaped before it is wrapped.
	 */
	public String getColor(String field) throws ObjectLookupException
    {    
		Object o = LookupUtil.getBeanProperty(getCurrentRowObject(), field);

		String value = "";

		if (o != null)
			value = escapeHtml(o.toString());

		return "<a class=" + getClassColour() + ">" + value
				+ "</a>";
        
    }
	
	public String getNullValue()
	{
		return null;
	}

	/**
	 * Ampersand goes first so the entities added by the later replacements are not escaped again.
	 */
	private static String escapeHtml(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * Format the date if it is not the null value
	 */
	public String getFormattedColourDate(String field) throws ObjectLookupException
    {    
		Object o = LookupUtil.getBeanProperty(getCurrentRowObject(), field);

		if (o == null)
			return "";
        
		// Calls the base formatter directly, so the result is one coloured anchor and not the
		// plain anchor that the override below would add.
		return "<a class=" + getClassColour() + ">" + super.getFormattedDate(field)
				+ "</a>";
    }
    
    /**
     * Format the date if it is not the null value
     */
    @Override
    public String getFormattedDate(String field) throws ObjectLookupException
    {    
        Object o = LookupUtil.getBeanProperty(getCurrentRowObject(), field);

        if (o == null)
        	return "";
        
        // A null date gives an empty cell, so no empty anchor is written.
        return "<a>" + super.getFormattedDate(field)
                + "</a>";
    }
	
	public String getCheckBox()
    {
		SelPrintBatchDTO selPrintBatchDTO = (SelPrintBatchDTO) getCurrentRowObject();
		
		// The unique key of the print batch
		String primaryKeyString = selPrintBatchDTO.getPrimaryKey().toString();
		
		// Whether the checkbox is visible
		String n = "";
		
		int action = selPrintBatchDTO.getAction();
		
		String checked = "";
		// Action 1 pre-ticks the box; any other value leaves it clear.
		if (action == 1)
			checked = "checked";
		
        // The name is checkBox followed by the key, the same prefix that is passed as the last
        // argument to select_deselectAllCheckBoxes.
        return 
		    "<input type=checkBox "
		    + n
		    + " ID="
		    + primaryKeyString
		    + " name=\"checkBox"
		    + primaryKeyString
		    + "\" onclick=\"select_deselectAllCheckBoxes(this.checked, this.name, 'headerCheckBox', 'checkBox'); updateChecked(this, this.name); \""
		    + checked
		    + ">";

	}
	
	private String getClassColour()
	{		
		TemplateScheduleDisplayer displayer = (TemplateScheduleDisplayer) getCurrentRowObject();
		
		// Get the scheduled date from the displayer as a date only value
		DateOnly scheduledDate = displayer.getScheduledDate();
		
		Dates.displayDateOnly((HttpServletRequest) getPageContext().getRequest(), scheduledDate);
		
		// Formatter
		DateFormat df = new SimpleDateFormat("yyyyMMdd");
		
		// Both dates are formatted as yyyyMMdd, so plain string comparison orders them by day and
		// ignores any time part.
		String schedDateString = df.format(scheduledDate);
		// Today's date as a string - DateOnly has today's date without time
		String todayDateString = df.format(new DateOnly());
		
		int diff = schedDateString.compareTo(todayDateString);
		
		// A past date gives redText, today gives orangeText, tomorrow gives greenText and any
		// later day gives blackText.
		String classColour = "";
		// Check for colour to display
		if (diff < 0)
			classColour = "redText";
		else if (diff == 0)
			classColour = "orangeText";
		else if (diff > 0)
		{
			Calendar cal = Calendar.getInstance();
			
			cal.setTime(new DateOnly());
			// Adding one day through Calendar carries over the ends of months and years.
			cal.add(Calendar.DATE, 1);
			
			String tomorowString = df.format(cal.getTime());
			
			if (schedDateString.equals(tomorowString))
				classColour = "greenText";
			else
				classColour = "blackText";
		}
		return classColour;
	}
}
