package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.inventory.TemplateLineDisplayer;

import org.displaytag.exception.ObjectLookupException;

public class TemplateLineWrapper extends BaseWrapper
{
	/**
	 * UI formatter getCheckBox for TemplateLineDisplayer
	 * 
	 * @param field
	 *            The field name to display in a table cell
	 * @throws ObjectLookupException
	 *             Exception type taken from super class
	 * @return A string representing the HTML formatted text for a checkbox
	 */
	public String getCheckBox(String field) throws ObjectLookupException
	{
		TemplateLineDisplayer displayer = (TemplateLineDisplayer) getCurrentRowObject();
		
		String disable = "";
		if (displayer.isOrderDisabled())
		{
			disable = "DISABLED";
		}

		return
			"<input type='checkbox' id='cb" + getViewIndex() + "' " + 
			"onClick=\"javascript:deleteLineCheck(" + 
			"'cb" + getViewIndex() + "', '" + jsString(displayer.getCode()) + "')\" " +
			"name='cb" + getViewIndex() + "' " + disable + "/>";
	}

	private static String jsString(Object value)
	{
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ' || c == '.' || c == '-' || c == '_')
				sb.append(c);
			else
				sb.append(String.format("\\u%04x", Integer.valueOf(c)));
		}
		return sb.toString();
	}
}
