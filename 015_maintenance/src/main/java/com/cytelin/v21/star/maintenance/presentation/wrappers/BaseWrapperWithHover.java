package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.util.Constants;

import java.math.BigDecimal;
import java.util.Date;

import org.displaytag.exception.ObjectLookupException;

/**
 * BO wrapper superclass for cells that show a hover.
 */
public abstract class BaseWrapperWithHover extends BaseWrapper{

	/**
	 * The style used to display small black text in the hover.
	 */
	private static final String STANDARD_FORMATTING = "smallBlackText";
	
	/**
	 * Wraps the target field in a div that shows the hover on mouse over.
	 * @return
	 * @throws ObjectLookupException
	 */
	protected String setUpPopUpBox(String targetField, Object object) throws ObjectLookupException{
		StringBuffer sb = new StringBuffer();
		sb.append("<div onmouseover=\"javascript:showHover('");
		sb.append(getHoverText(targetField, object));
		sb.append("',").append(getHoverTextBoxWidth()).append(", ").append(getHoverTextBoxHeight()).append(", event)\" onmouseout=\"javascript:hideHover()\">");
		if (targetField == null){
			sb.append("");
		} else{
			sb.append(targetField);
		}
		sb.append("</div>");
		return sb.toString();
	}
	
	/**
	 * Returns Hover Text Box Height.
	 * @return
	 */
	protected abstract String getHoverTextBoxHeight();
	
	/**
	 * Returns Hover Text Box Width.
	 * @return
	 */
	protected abstract String getHoverTextBoxWidth();

	/**
	 * Returns Hover Text.
	 * @param targetField
	 * @param object
	 * @return
	 * @throws ObjectLookupException
	 */
	protected abstract String getHoverText(String targetField, Object object) throws ObjectLookupException;

	
	/**
	 * Opens the hover table.
	 * @return
	 */
	protected String startHover(){
		StringBuffer sb = new StringBuffer();
		sb.append("<table border=0 cellspacing=0 cellpadding=0 width=").append(getHoverTextBoxWidth()).append(">");
		return sb.toString();
	}

		
	/**
	 * Closes the hover table.
	 * @return
	 */
	protected String closeHover(){
		StringBuffer sb = new StringBuffer();
		sb.append("</table>");
		return sb.toString();
	}
	
	/**
	 * Adds a hover row in the standard style.
	 * @param label 
	 * @param value
	 * @return
	 */
	protected String addHoverLine(String label, Object value){
		return addHoverLine(label, value, STANDARD_FORMATTING);
	}
	
	protected String addHoverLine(String label, Object value, int numberScale){
		return addHoverLine(label, value, STANDARD_FORMATTING, numberScale);
	}
	
	/**
	 * Adds a hover row with numbers shown to two decimal places.
	 * @param label
	 * @param value
	 * @param style
	 * @return
	 */
	protected String addHoverLine(String label, Object value, String style){
		return addHoverLine(label, value, style, 2);
	}

	/**
	 * Adds a hover row with a label and its value.
	 * @param label
	 * @param value
	 * @param style
	 * @return
	 */
	protected String addHoverLine(String label, Object value, String style, int numberScale){
		StringBuffer sb = new StringBuffer();
		sb.append("<tr><td width=").append(getLabelWidth()).append("% nowrap class=").append(STANDARD_FORMATTING).append(">");
		sb.append(getMessage(label)).append("</td><td align=right width=").append(getDataWidth()).append("% class=").append(style).append(">");
		if(value instanceof BigDecimal){ 
			
			sb.append(formatNumber((BigDecimal)value, numberScale));
		}else if (value == null){
			sb.append("");
		}else{
			sb.append(String.valueOf(value));
		}
		sb.append("</td></tr>");
		return sb.toString();
	}
	
	/**
	 * Adds an empty hover row.
	 * @return
	 */
	protected String addBlankHoverLine(){
		StringBuffer sb = new StringBuffer();
		sb.append("<tr><td width=").append(getLabelWidth()).append("%>&nbsp;</td><td align=right width=80%>&nbsp;</td></tr>");
		return sb.toString();
	}

	protected String formatNumber(BigDecimal value, int numberScale){
		
		if(value == null){
			return Constants.ZERO.setScale(numberScale, BigDecimal.ROUND_DOWN).toString();
		}
		
		return value.setScale(numberScale, BigDecimal.ROUND_HALF_UP).toString();
	}
	
	/**
	 * Formats a date, giving an empty string for null.
	 * @param date
	 * @return
	 */
	protected String formatDate(Date date){

		if(date == null){
			return "";
		}else {
			return getFormattedDate(date);
		}
	}
	/**
	 * The width of table cell containing the labels used in the hover. 
	 * @return
	 */
	protected int getLabelWidth() {
		return 20;	
	}
	
	/**
	 * The width of the table cell containing the data to be displayed in the hover.
	 * @return
	 */
	protected int getDataWidth() {
		return 20;
	}
}
