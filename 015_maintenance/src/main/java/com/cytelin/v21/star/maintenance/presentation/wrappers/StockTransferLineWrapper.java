/*
 * Renders the editable cells of a stock transfer line table, reading each current row as a
 * StockTransferLineDisplayer. The cells are a delete checkbox, text boxes, a case-size dropdown, a
 * reason dropdown, an extended value span, and a quantity box wrapped in a hover tooltip. Element
 * ids end in the line number, and the change handlers receive that line number plus the id of the
 * element to read. When the displayer is disabled, the checkbox, text boxes and dropdowns render
 * disabled and without their handlers. getTransferQty combines getTextBox with the hover helpers
 * inherited from BaseStockInfoWrapper.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.stockadjustment.DropdownEntry;
import com.cytelin.v21.star.maintenance.application.stocktransferout.StockTransferLineDisplayer;

import java.util.Iterator;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Wrapper for Stock Transfer lines
 * it renders the editable fields of a line
 * and shows a checkbox to mark the line for deletion.  
 * 
 *
 */
public class StockTransferLineWrapper extends BaseStockInfoWrapper{
	
	private static ILog log = LogFactory.getLog(StockTransferLineWrapper.class);

	public String getCheckBox(String field) throws ObjectLookupException
	{
		StockTransferLineDisplayer displayer = (StockTransferLineDisplayer) getCurrentRowObject(); 
		String disabled = "";
		String checked="";
		// A line already marked deleted renders pre-checked; a disabled line keeps that checked
		// state but has no click handler.
		if(displayer.isDeleted())
		{
			checked=" checked='checked' ";
		}
		if(displayer.isDisabled())
		{
			disabled ="disabled";
			return	"<input  class='blackText' type='checkbox' id='cb" + displayer.getProductCode() + "' " + checked + 
			" name='cb" + displayer.getProductCode() + "' " + disabled + "/>";
		}
		
		// The id and name use the product code, while deleteLineCheck also receives the line
		// number to identify the line.
		return	"<input  class='blackText' type='checkbox' id='cb" + displayer.getProductCode() + "' " + checked + 
		" onclick=\"deleteLineCheck('cb" + displayer.getProductCode() + "', '" + displayer.getLineNumber() + "')\"" + 
		" name='cb" + displayer.getProductCode() + "' " + disabled + "/>";
		
	}
	
	public String getTextBox(String field) throws ObjectLookupException 
	{
		StockTransferLineDisplayer displayer = (StockTransferLineDisplayer) getCurrentRowObject();
		
		// String.valueOf turns a null property into the text null, so the case-insensitive NULL
		// check and the blank check together make missing values display as 0.
		String displayValue = String.valueOf(LookupUtil.getBeanProperty(displayer,field));
		if(displayValue == null || displayValue.trim().length() == 0 || displayValue.trim().equalsIgnoreCase("NULL")){			
			displayValue = "0";
		}
		
		// The handler name comes from the field: update plus the field with its first letter
		// upper-cased, so transferQuantity gives updateTransferQuantity, and each editable field
		// needs a script function of that name.
		StringBuffer updateMethodName = new StringBuffer  ("update");
		updateMethodName.append( field.substring(0, 1).toUpperCase() );
		updateMethodName.append( field.substring(1) );
		
		String format = "";
		// Only TransferQuantity, matched ignoring case, gets the 5.2 keyup format.
		if (field.equalsIgnoreCase("TransferQuantity")) {
			format = "onkeyup=\"format(this, '5.2')\"";
		}
		
		// Ids take the form field-<line number>; the handler also passes select-<line number> as a
		// third id.
		String nameSuffix = "-"+ displayer.getLineNumber();
		
		if (displayer.isDisabled()) {
			return  "<input class='blackText' id='"  + field + nameSuffix  + "' "
			+ "type='textbox' " + format + "style='WIDTH: 75%' value='" + htmlEscape(displayValue)  + "' disabled=\"ture\"' />";
		}
		else {
			return  "<input class='blackText' id='"  + field + nameSuffix  + "' "
			+ "type='textbox' " + format + "style='WIDTH: 75%' onChange=\"javascript:"
			+ updateMethodName.toString() 
			+ "('" + displayer.getLineNumber() + "', '" + field + nameSuffix + "', 'select" + nameSuffix + "')\" value='" + htmlEscape(displayValue)  + "'" + " name='" + field + nameSuffix + "'" + " />";
		}
	}
	
	public String getUnitsDropdown(String field) throws ObjectLookupException 
	{
		
		StockTransferLineDisplayer displayer = (StockTransferLineDisplayer) getCurrentRowObject();
		
		// The select id unitSelect-<line number> is passed to updateCaseSize together with the
		// line number.
		String nameSuffix = "unitSelect-"+ displayer.getLineNumber();
		
		
		StringBuffer sb = new StringBuffer(500);
	
		if (displayer.isDisabled()) {
			sb.append("<select disabled=\"true\" style='WIDTH:85%' id=\"" + nameSuffix  + "\" >");
		}
		else {
	
			sb.append("<select style='WIDTH:85%' id=\"" + nameSuffix  + "\" onChange=\"javascript:updateCaseSize" +
					"    ('"+displayer.getLineNumber()+"','"+nameSuffix+"')\" >");
		}
		
		// A null unit list gives an empty select.
		Iterator uomIt = (displayer.getUnits() == null) ? null : displayer.getUnits().iterator();
		
		while (uomIt != null && uomIt.hasNext()) 
		{
			
			UnitContainer unitContainer = (UnitContainer) uomIt.next();
			String uomDescription =  unitContainer.getExtendedDescription();
			String uomKey = unitContainer.getFullCommaDelimitedKey();
			
			// The selected option is found with isSameCaseSize against the displayer's selected
			// unit, not by comparing key strings.
			if(displayer.getSelectedUnit()!=null && unitContainer.isSameCaseSize(displayer.getSelectedUnit()))
			{
				sb.append("<option SELECTED value= '"+ htmlEscape(uomKey) +"' name='"+ htmlEscape(uomKey) +"'>" + htmlEscape(uomDescription) +"</option>");
			}
			else{
				sb.append("<option value= '"+ htmlEscape(uomKey) +"' name='"+ htmlEscape(uomKey) +"'>" + htmlEscape(uomDescription) +"</option>");
			}
		}
		
		sb.append("</select>");
		
		return sb.toString();
	}
	
	public String getReasonDropDown(String field) throws ObjectLookupException 
	{		
		StockTransferLineDisplayer displayer = (StockTransferLineDisplayer) getCurrentRowObject();
		
		String nameSuffix = "reasonSelect-"+ displayer.getLineNumber();	
		
		StringBuffer sb = new StringBuffer(500);
	
		if (displayer.isDisabled()) {
			sb.append("<select disabled=\"true\" style='WIDTH:85%' id=\"" + nameSuffix  + "\" >");
		}
		else {
	
			sb.append("<select style='WIDTH:85%' id=\"" + nameSuffix  + "\" onChange=\"javascript:updateLineReason('"+displayer.getLineNumber()+"','"+nameSuffix+"')\" >");
		}
		
		Iterator reasonIt = (displayer.getReasonList() == null) ? null : displayer.getReasonList().iterator();
		
		while (reasonIt != null && reasonIt.hasNext()) 
		{			
			DropdownEntry dropdownEntry = (DropdownEntry) reasonIt.next();	
			// Entries with a null or empty description are left out; the option whose primary key
			// equals the current reason's key is marked selected.
			if(dropdownEntry.getDescription() != null && !dropdownEntry.getDescription().equals("")){
				if(displayer.getReason()!=null && displayer.getReason().getPrimaryKey().equals(dropdownEntry.getPrimaryKey()))
				{
					sb.append("<option SELECTED value= '"+ htmlEscape(dropdownEntry.getPrimaryKey()) +"' name='"+ htmlEscape(dropdownEntry.getPrimaryKey()) +"'>" + htmlEscape(dropdownEntry.getDescription()) +"</option>");
				}else{
					sb.append("<option value= '"+ htmlEscape(dropdownEntry.getPrimaryKey()) +"' name='"+ htmlEscape(dropdownEntry.getPrimaryKey()) +"'>" + htmlEscape(dropdownEntry.getDescription()) +"</option>");
				}
			}
		}
		
		sb.append("</select>");
		
		return sb.toString();
	}
	
	public String getFormatDisplay(String field) throws ObjectLookupException 
	{	
		StockTransferLineDisplayer displayer = (StockTransferLineDisplayer) getCurrentRowObject();
        // Concatenating with an empty string renders a null property as the text null; the span
        // gets the id lineExtendedValue-<line number>.
        String linkText = "" +  LookupUtil.getBeanProperty(displayer, field);
        
        return "<span id='lineExtendedValue-"+displayer.getLineNumber()+"'>"+htmlEscape(linkText)+"</span>";
    }
	
	/**
	 * Uses the same five-character entity escaping as the stock count wrapper; a null value
	 * becomes the text null.
	 */
	private static String htmlEscape(Object value)
	{
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public String getTransferQty(String field) throws ObjectLookupException 
	{	
		StockTransferLineDisplayer displayer = (StockTransferLineDisplayer) getCurrentRowObject();
		StringBuffer sb = new StringBuffer(500);
        // The wrapper div shows getHoverText for the row's product on mouse over, sized by
        // getHoverTextBoxWidth and getHoverTextBoxHeight, and hides it on mouse out; the inner
        // input is exactly what getTextBox renders for the same field.
        sb.append("<div onmouseover=\"javascript:showHover('");
        sb.append(this.getHoverText(field, ((StockTransferLineDisplayer)displayer).getProduct()));
        sb.append("', ").append(this.getHoverTextBoxWidth()).append(", ").append(this.getHoverTextBoxHeight()).append(", event)\" onmouseout=\"javascript:hideHover()\">");
        sb.append(this.getTextBox(field));
        sb.append("</div>");
        return sb.toString();
    }
}
