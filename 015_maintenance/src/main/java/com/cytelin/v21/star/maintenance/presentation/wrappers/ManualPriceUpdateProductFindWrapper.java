/*
 * Renders the editable cells of a manual price update table: a selection checkbox keyed by price
 * id, and price and margin inputs keyed by the row's list index. Each input's change handler
 * receives the id of its partner field and the row's price id.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.price.PriceUpdateDTO;

import org.displaytag.exception.ObjectLookupException;

public class ManualPriceUpdateProductFindWrapper extends BaseWrapper {	
	
	public ManualPriceUpdateProductFindWrapper()  {
		super();
	}
	

	/**
	 * Renders the selection check box for the line.
	 */
	public String getLineCheckBox() {
		
		PriceUpdateDTO priceUpdateDTO = (PriceUpdateDTO) getCurrentRowObject();
		// Kept empty, so the checkbox is never rendered disabled; checked follows the row's
		// selected flag.
		final String disabled = "";
		String checked = priceUpdateDTO.getSelected() ? "checked" : "";
		String primaryKey = ((Object) priceUpdateDTO.getPriceId()).toString();
		
		StringBuilder linkHtml = new StringBuilder();
		linkHtml.append("<input type=checkBox ");
		linkHtml.append(disabled).append(checked);
		// The id is the raw price id, and the name prefixes it with lineCheckBox. The onclick
		// first updates the header checkbox group, then calls submitForm with this id and the new
		// checked state.
		linkHtml.append(" id=").append(primaryKey);
		linkHtml.append(" name=\"lineCheckBox").append(primaryKey).append("\"");
    	linkHtml.append(" onclick=\"select_deselectAllCheckBoxes(this.checked, this.name, 'headerCheckBox', 'lineCheckBox');");
    	linkHtml.append(" submitForm(this.id, this.checked); \"");
		linkHtml.append("/>");
		
		return linkHtml.toString();
	
	}
	/**
	 * Example: at list index 3 with price id 17, this gives id and name linePrice3, a 7.2 key-up
	 * mask and onchange updatePrice(this, 'lineMargin3', '17').
	 */
	public String getPrice() throws ObjectLookupException {
		
		PriceUpdateDTO priceUpdateDTO = (PriceUpdateDTO) getCurrentRowObject();
		String formattedRetailPrice = getFormattedMoney("price");
		
		StringBuffer html = new StringBuffer(255);
		html.append("<input type=\"text\" id=\"linePrice");
		html.append(getListIndex());
		html.append("\" name=\"linePrice");
		html.append(getListIndex());
		html.append("\" value=\"");
		html.append(formattedRetailPrice);
		html.append("\" onkeyup=\"format(this, '7.2');\"\"");
		html.append("\" size=\"12\" maxlength=\"10\"");
		html.append(" style=\"width:85%; text-align:right;\"");
		html.append(" onchange=\"javascript:updatePrice(this, '");
		html.append("lineMargin");
		html.append(getListIndex());
		html.append("', '");
		html.append(priceUpdateDTO.getPriceId());
		html.append("')\"");
		html.append("/>");
		
		return html.toString();
	}
	/**
	 * Mirrors getPrice: id and name lineMargin plus the list index, a -4.2 key-up mask, and
	 * onchange updateMargin pointing at the matching linePrice field.
	 */
	public String getNewMargin() throws ObjectLookupException {
		
		PriceUpdateDTO priceUpdateDTO = (PriceUpdateDTO) getCurrentRowObject();
		String formattedMargin = getFormattedPercentage("newMargin");
		
		StringBuffer html = new StringBuffer(255);
		html.append("<input type=\"text\" id=\"lineMargin");
		html.append(getListIndex());
		html.append("\" name=\"lineMargin");
		html.append(getListIndex());
		html.append("\" value=\"");
		html.append(formattedMargin);
		html.append("\" onkeyup=\"format(this, '-4.2');\"\"");
		html.append("\" size=\"8\" maxlength=\"8\"");
		html.append(" style=\"width:85%; text-align:right;\"");
		html.append(" onchange=\"javascript:updateMargin(this, '");
		html.append("linePrice");
		html.append(getListIndex());
		html.append("', '");
		html.append(priceUpdateDTO.getPriceId());
		html.append("')\"");
		html.append("/>");
		
		return html.toString();
	}
}
