/*
 * Renders editable HTML cells for a display-tag table whose rows are
 * CentrallyHostedChangesDisplayer objects: a margin input inside a hover div, a retail price
 * input, and a row selection checkbox. The margin and price inputs refer to each other through the
 * shared list index (marginIDn and priceIDn), so updateMargin and updatePrice in the page script
 * can each update the other field of the same row. Subclasses supply the hover text and the hover
 * box size, and formatNumber rounds amounts to two places.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.centrallyhostedchanges.CentrallyHostedChangesDisplayer;

import java.math.BigDecimal;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.exception.ObjectLookupException;

/**
 * BO wrapper class.
 */

public abstract class BaseCentrallyHostedChangesWrapper extends BaseWrapper{

	public static final String PAD_ZERO = "0";
	public static final String PAD_SPACE = " ";
	/**
	 * Returns margin field.
	 * @param field
	 * @return
	 * @throws ObjectLookupException
	 */
	public String getMargin(String field) throws ObjectLookupException{
		
		CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) this.getCurrentRowObject();
		
		Object newMargin = display.getNewMargin();
		// A null margin becomes an empty value, so the input renders blank rather than showing the
		// text null.
		String margin = (newMargin == null) ? null : String.valueOf(newMargin);
		
		if(margin == null){
			margin = "";
		}
		
		StringBuffer sb = new StringBuffer(255);
		
		sb.append("<div onmouseover=\"javascript:showHover('");
		// The hover text is placed inside a single-quoted JavaScript argument, and the width and
		// height strings from the subclass are written as bare numbers in the showHover call.
		sb.append(getHoverText(display));
		sb.append("', ").append(getHoverTextBoxWidth()).append(", ").append(getHoverTextBoxHeight()).append(", event)\" onmouseout=\"javascript:hideHover()\">");
			
		sb.append("<input type=\"text\" id=\"marginID");		
		// The list index makes the id unique per row; getRetailPrice builds the matching priceID
		// with the same index.
		sb.append(this.getListIndex());
		sb.append("\" name=\"margin");
		sb.append(StringEscapeUtils.escapeHtml(display.getProductSku()));
		sb.append("\" value=\"");
		sb.append(margin);
		sb.append("\" onkeyup=\"format(this, '-2.2');\"\"");
		// onchange passes the id of this row's price input, so the script can recompute the price
		// from the new margin.
		sb.append("\" size=\"8\" maxlength=\"8\" style=\"width:85%; text-align:right;\" onchange=\"javascript:updateMargin(this, '");
		sb.append("priceID");
		sb.append(this.getListIndex());
		sb.append("', '");
		// The product id sits in a single-quoted JavaScript string inside a double-quoted
		// attribute, so it is escaped for JavaScript first and then for HTML.
		sb.append(StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(display.getProductId())));
		sb.append("')\">");
		sb.append("</div>");
		return sb.toString();
		
	}
	/**
	 * Returns Retail Price.
	 * @param field
	 * @return
	 * @throws ObjectLookupException
	 */
	public String getRetailPrice(String field) throws ObjectLookupException{		
		
		CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) this.getCurrentRowObject();
		
		// getFormattedMoney reads the named property of the row and rounds it half up to two
		// places, so 12.345 becomes 12.35; a null property gives an empty value.
		String formattedRetailPrice = this.getFormattedMoney(field);
		
		StringBuffer sb = new StringBuffer(255);

		sb.append("<input type=\"text\" id=\"priceID");		
		sb.append(this.getListIndex());
		sb.append("\" name=\"retailPrice");
		sb.append(StringEscapeUtils.escapeHtml(display.getProductSku()));
		sb.append("\" value=\"");
		sb.append(formattedRetailPrice);
		sb.append("\" onkeyup=\"format(this, '7.2');\"\"");
		sb.append("\" size=\"12\" ");
		sb.append("maxlength=\"10\" ");
		sb.append("style=\"background-color:#FFFFE7; width:90%; text-align:right;\" ");
		// onchange points back to this row's margin input, mirroring the link set up in getMargin.
		sb.append("onchange=\"javascript:updatePrice(this, '");
		sb.append("marginID");
		sb.append(this.getListIndex());
		sb.append("', '");
		sb.append(StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(display.getProductId())));
		sb.append("')\">");
		
		return sb.toString();
	}
	/**
	 * Returns Check Box field.
	 * @return
	 */
	public String getLineCheckBox() {
		String disabled;
		String checked;
		CentrallyHostedChangesDisplayer display = (CentrallyHostedChangesDisplayer) this.getCurrentRowObject();
		disabled = "";
    	// The checkbox starts ticked when the row is already selected.
    	if(display.isSelected()){
    		checked = "checked";
    	} else {
    		checked = "";
    	}
    	String primaryKey = StringEscapeUtils.escapeHtml(display.getProductId());
        // onclick first updates the header and line checkboxes, then submits the row's product id
        // with its new checked state.
        return "<input type=checkBox " + disabled + checked 
        + " id=\"" + primaryKey + "\""
        + " name=\"lineCheckBox" + primaryKey + "\""
        + " onclick=\"select_deselectAllCheckBoxes(this.checked, this.name, 'headerCheckBox', 'lineCheckBox'); submitForm(this.id, this.checked); \"" +
        "/>";
	}
	
	/**
	 * Returns BigDecimal value of the required format.
	 * @param value
	 * @return
	 */
	protected String formatNumber(BigDecimal value){
		
		// Null gives 0.00 rather than an empty string.
		if(value == null){
			return "0.00";
		}
		
		// Rounds half up to two places: 1.005 gives 1.01 and 7 gives 7.00.
		return value.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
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
	 * @param display
	 * @return
	 */
	protected abstract String getHoverText(CentrallyHostedChangesDisplayer display);
	
}
