/*
 * Renders the editable cells of a stock count line table, reading each current row as a
 * StockCountLineDisplayer: a delete checkbox, a quantity text box and a unit dropdown. The
 * quantity box passes select-<list index> to updateQuantity, and getUnitsDropdown gives its select
 * that same id, so each quantity cell is paired with its row's unit dropdown. Product, location
 * and quantity values inside handler arguments go through scriptArgument, and values in attributes
 * or option text go through htmlEscape.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.stockcount.StockCountLineDisplayer;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.validator.Resources;
import org.displaytag.exception.ObjectLookupException;

public class StockCountLineWrapper extends BaseWrapper
{
	
	/**
	 * The cb id and name use getViewIndex, the row's position in the displayed page, whereas the
	 * quantity and unit cells key on getListIndex; product code and location ID are script-escaped
	 * before they go into deleteLineCheck.
	 */
	public String getCheckBox(String field) throws ObjectLookupException, BOException
	{
		StockCountLineDisplayer displayer = (StockCountLineDisplayer) getCurrentRowObject();
		String disabled = "";
		String id = displayer.getDisplayerID().getStringRepresentation();
		
		return	"<input type='checkbox' id='cb" + getViewIndex() + 
				"' onClick=\"javascript:deleteLineCheck('" + id + "', 'cb" + getViewIndex() + "','"+ scriptArgument(displayer.getProductCode()) +"','"+ scriptArgument(displayer.getLocationID()) + "')\"" + 
				" name='cb" + getViewIndex() + "' " + disabled + "/>";
	}
	
	/**
	 * Each of the five characters special in HTML text and quoted attributes is replaced with its
	 * entity, and all other characters are copied unchanged; a null value becomes the text null
	 * through String.valueOf.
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
	
	private static String scriptArgument(Object value)
	{
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\r': sb.append("\\r"); break;
				case '\n': sb.append("\\n"); break;
				case '<': sb.append("\\u003C"); break;
				case '>': sb.append("\\u003E"); break;
				default: sb.append(c);
			}
		}
		return htmlEscape(sb.toString());
	}
	
		
		
	/**
	 * Quantity input; the input format depends on the product's number of quantity decimals.
	 */
	public String getQuantity(String field) throws ObjectLookupException
	{
		StockCountLineDisplayer displayer = (StockCountLineDisplayer) getCurrentRowObject();
		StringBuffer sb = new StringBuffer(255);
		String qty = displayer.getQuantity();
		// getUnitsDropdown builds the same select-<list index> value as its select id, so the two
		// formulas must stay identical to keep a row's quantity and unit paired.
		String nameSuffix = "select-" + getListIndex();
		
		String id = "qty-" + getListIndex();
		String location = displayer.getLocation() ;
		if(location ==null)
		{
			location = "";
		}
		
		String sku = displayer.getProductCode();
		
		// Blank quantities and the literal text NULL, in any letter case, render as an empty box.
		if(qty == null || qty.trim().length() == 0 || qty.trim().equalsIgnoreCase("NULL"))
		{
			qty = "";
		}
				
		HttpServletRequest request = (HttpServletRequest) getPageContext().getRequest();
		// Products with decimal quantities get their keyup format pattern from the message
		// resource format.volumeInputFuel, while whole-number products use the fixed pattern 8.0.
		String volumeInput = Resources.getMessage(request, "format.volumeInputFuel"); 
		
		try{
			// Branches on the product's quantity decimals: 0 uses the whole-number pattern, 3 uses
			// the resource pattern, and any other count leaves the buffer empty, so the cell is
			// blank. If reading the product throws BOException, the catch renders the
			// resource-pattern input as for 3 decimals.
			if(displayer.getProduct().getQuantityDecimals() == 0)
			{
				sb.append("<input maxlength='10' id='" + id + "'" +
				" onkeyup=\"format(this, '8.0')\" style='WIDTH: 75px' type='textbox' onChange=\"javascript:updateQuantity('"+displayer.getDisplayerID().getStringRepresentation()+"', this, '"+ scriptArgument(sku)+"','"+ scriptArgument(location) + "', '"+getListIndex()+"', '" + nameSuffix + "'     )\"" +
						" value='"+ htmlEscape(qty) +"' id='"+htmlEscape(sku)+"'/>");
			}
			else if(displayer.getProduct().getQuantityDecimals() == 3)
			{
			
				sb.append("<input maxlength='10' id='" + id + "'" +
				" onkeyup=\"format(this, '"+volumeInput+"')\" style='WIDTH: 75px' type='textbox' onChange=\"javascript:updateQuantity('"+displayer.getDisplayerID().getStringRepresentation()+"', this, '"+ scriptArgument(sku)+"','"+ scriptArgument(location) + "', '"+getListIndex()+"', '" + nameSuffix + "'     )\"" +
						" value='"+ htmlEscape(qty) +"' id='"+htmlEscape(sku)+"'/>");
			
			}
		}catch (BOException e)
		{
			sb.append("<input maxlength='10' id='" + id + "'" +
			" onkeyup=\"format(this, '"+volumeInput+"')\" style='WIDTH: 75px' type='textbox' onChange=\"javascript:updateQuantity('"+displayer.getDisplayerID().getStringRepresentation()+"', this, '"+ scriptArgument(sku)+"','"+ scriptArgument(location) + "', '"+getListIndex()+"', '" + nameSuffix + "'     )\"" +
					" value='"+ htmlEscape(qty) +"' id='"+htmlEscape(sku)+"'/>");
		}
		return sb.toString();
	}
	
	
	
	
	/**
	 * The DropDown will be populated with all case sizes, selecting the displayer's current unit.
	 */
	public String getUnitsDropdown() throws ObjectLookupException
	{
		StockCountLineDisplayer displayer = (StockCountLineDisplayer) getCurrentRowObject();
		
		String nameSuffix = "select-" + getListIndex();
		// A null unit collection gives an empty select with no options.
		Collection unitContainer = displayer.getUnits();
		
		LogFactory.getLog(StockAdjustmentWrapper.class);
		StringBuffer sb = new StringBuffer(500);
	
		
		String qty = displayer.getQuantity();
		String location = displayer.getLocation();
		String sku = displayer.getProductCode();
	
		// The select's change handler sends the row's current quantity, product code and location
		// along with its own id, each value script-escaped.
		sb.append("<select style='WIDTH:85%' id=\"" + nameSuffix  + "\" onChange=\"javascript:updateUnits ('"+displayer.getDisplayerID().getStringRepresentation()+"','"+scriptArgument(qty)+"', '"+scriptArgument(sku)+"', '"+scriptArgument(location) + "', '"+getListIndex()+"','" + nameSuffix + "')\" >");
			
		Iterator unitContainerIt = (unitContainer == null) ? null : unitContainer.iterator();
		
		while (unitContainerIt != null && unitContainerIt.hasNext()) 
		{
			UnitContainer uc = (UnitContainer) unitContainerIt.next();
			String uomDescription =  uc.getExtendedDescription();
			String ucKey = uc.getFullCommaDelimitedKey();
			
			// An option is selected only when its full comma-delimited key equals that of the
			// displayer's selected unit; with no selected unit, none is marked and the browser
			// shows the first option.
			if(displayer.getSelectedUnit() != null && displayer.getSelectedUnit().getFullCommaDelimitedKey().equals(ucKey))
			{
				sb.append("<option SELECTED value= '"+ htmlEscape(ucKey) +"' name='"+ htmlEscape(ucKey) +"'>" + htmlEscape(uomDescription) +"</option>");
			}
			else
			{
				sb.append("<option value= '"+ htmlEscape(ucKey) +"' name='"+ htmlEscape(ucKey) +"'>" + htmlEscape(uomDescription) +"</option>");
			}
		}
		sb.append("</select>");
				
		
		return sb.toString();
	}
}
