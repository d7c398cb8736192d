package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.returns.ReturnsLineDisplayer;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class ReturnsLineWrapper extends BaseWrapper
{
	public static final String SEPARATOR = "-";
	
	/**
	 * The specified display property interpreted as formatted check box HTML
	 * content
	 * 
	 * @param property
	 *            the property to display
	 * @return html
	 * @throws ObjectLookupException
	 *             when <code>propertyName</code> could not be resolved
	 */
	public String getCheckBox(String property) throws ObjectLookupException
	{
		final ReturnsLineDisplayer displayer = (ReturnsLineDisplayer) getCurrentRowObject();
		final StringBuffer sb = new StringBuffer("<input type='checkbox'");
		sb.append(" name='").append(property).append("' styleId='cb").append(displayer.getLineNum()).append(SEPARATOR).append(
				displayer.getSku()).append("'");
		sb.append(" onChange='javascript:").append(getUpdateMethodName(property)).append("(").append(displayer.getLineNum()).append(", this)'");
		sb.append("/>");
		return sb.toString();
	}

	/**
	 * The specified display property interpreted as formatted text box HTML
	 * content, i.e the RetailPrice, UnitPrice and Quantity textboxes
	 * 
	 * @param property
	 *            the property to display
	 * @return html
	 * @throws ObjectLookupException
	 *             when <code>propertyName</code> could not be resolved
	 */
	public String getTextBox(String property) throws ObjectLookupException
	{
		final ReturnsLineDisplayer displayer = (ReturnsLineDisplayer) getCurrentRowObject();
		final Object value = LookupUtil.getBeanProperty(displayer, property);
		String input = "";

		if (value != null)
		{
			input = value.toString();
		}

		if (input.trim().length() == 0 || input.trim().equalsIgnoreCase("NULL"))
			input = "0";

		/* @todo: Create a hash table lookup for this */
		String propertyText = "text";
		if (property.equalsIgnoreCase("unitCostPrice"))
		{
			propertyText = "textc";
		}
		if (property.equalsIgnoreCase("retailPrice"))
		{
			propertyText = "textr";
		}
		if (property.equalsIgnoreCase("quantity"))
		{
			propertyText = "textq";
		}

		StringBuffer uidSB = new StringBuffer(SEPARATOR).append(displayer.getLineNum()).append(SEPARATOR).append(displayer.getSku());
		String uid = uidSB.toString();

		StringBuffer sb = new StringBuffer("<input class='blackText' id='");
		sb.append(propertyText).append(uid).append("' type='textbox' maxlength='7' style='WIDTH: 50px' onChange=\"javascript:").append(
				getUpdateMethodName(property)).append("('").append(displayer.getLineNum()).append("', '").append(propertyText).append(uid).append("', 'select").append(uid).append("')\" ");
		sb.append("value='").append(input).append("' ");
		sb.append("name='").append(propertyText).append(uid).append("' />");

		return sb.toString();
	}

	/**
	 * The specified display property interpreted as formatted span HTML
	 * content, i.e the total retail and cost price labels
	 * 
	 * @param property
	 *            the property to display
	 * @return html
	 * @throws ObjectLookupException
	 *             when <code>propertyName</code> could not be resolved
	 */
	public String getCalculation(String property) throws ObjectLookupException
	{
		final ReturnsLineDisplayer displayer = (ReturnsLineDisplayer) getCurrentRowObject();
		final String calculation = "" + LookupUtil.getBeanProperty(displayer, property);
		StringBuffer sb = new StringBuffer("<span id='");

		if (property.equalsIgnoreCase("totalCostPrice"))
			sb.append("cost");
		else
			sb.append("retail");

		sb.append("-").append(displayer.getLineNum()).append("'>").append(calculation).append("</span>");

		return sb.toString();
	}

	/**
	 * Converts the property into a figure update method name
	 */
	private String getUpdateMethodName(String property)
	{
		StringBuffer updateMethodName = new StringBuffer("update");
		updateMethodName.append(property.substring(0, 1).toUpperCase());
		updateMethodName.append(property.substring(1));
		return updateMethodName.toString();
	}
}
