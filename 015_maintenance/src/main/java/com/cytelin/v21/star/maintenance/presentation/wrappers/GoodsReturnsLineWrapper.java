/*
 * Renders the cells of a goods-returns line table for displaytag. Each getter casts the current
 * row to a GoodsReturnsLineDisplayer and returns an HTML fragment for one column. Every control's
 * id carries the row's line number, except the checkbox, which uses the product code. Change
 * handlers pass that line number to a page script. When the displayer reports disabled, the same
 * controls are emitted disabled and without their click or change handlers. Product codes, unit
 * keys and reason values pass through toHtmlText for markup and toJsText inside script string
 * literals.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.goodsreturns.GoodsReturnsLineDisplayer;
import com.cytelin.v21.star.maintenance.application.stockadjustment.DropdownEntry;

import java.util.Iterator;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class GoodsReturnsLineWrapper extends BaseStockInfoWrapper {

	/**
	 * Shared logger; getTransferQty writes to it when building the hover fails.
	 */
	private static ILog   log = LogFactory.getLog( GoodsReturnsLineWrapper.class );

	public String getCheckBox( String field ) throws ObjectLookupException {

		GoodsReturnsLineDisplayer displayer = (GoodsReturnsLineDisplayer) getCurrentRowObject();
		
		String disabled = "";
		String checked = "";
		
		//figure out if checked or not
		if (displayer.isDeleted()) {
			checked = " checked='checked' ";
		}
		
		// A disabled line returns early with a box that has no onclick, so its state shows but
		// cannot be toggled.
		if (displayer.isDisabled()) {
			disabled = "disabled";
			return "<input  class='blackText' type='checkbox' id='cb" + toHtmlText( displayer.getProductCode() ) + "' " + checked + " name='cb" + toHtmlText( displayer.getProductCode() ) + "' " + disabled + "/>";
		}
		
		// The product code appears HTML-escaped in the id and name attributes and JS-escaped
		// inside the single-quoted script argument, since each context breaks on different
		// characters.
		return "<input  class='blackText' type='checkbox' id='cb" + toHtmlText( displayer.getProductCode() ) +
			"' " + checked + " onclick=\"deleteLineCheck('cb" + toJsText( displayer.getProductCode() ) + "', '" + displayer.getLineNumber() + "')\" name='cb" + toHtmlText( displayer.getProductCode() ) + "' " + disabled + "/>";
	}

	/**
	 * Builds a text input for the named bean property of the current line. The change handler name
	 * is derived from the field, so the page needs a script named update plus the capitalised
	 * field for each field used.
	 */
	public String getTextBox( String field ) throws ObjectLookupException {
		GoodsReturnsLineDisplayer displayer = (GoodsReturnsLineDisplayer) getCurrentRowObject();

		// String.valueOf turns a null property into the text null, which the NULL test catches;
		// blank or null values show as 0.
		String displayValue = String.valueOf( LookupUtil.getBeanProperty( displayer, field ) );
		if ( displayValue == null || displayValue.trim().length() == 0 || displayValue.trim().equalsIgnoreCase( "NULL" ) ) {
			displayValue = "0";
		}

		StringBuffer updateMethodName = new StringBuffer( "update" );
		updateMethodName.append( field.substring( 0, 1 ).toUpperCase() );
		updateMethodName.append( field.substring( 1 ) );

		String format = "";
		// Only transferQty and returnPrice get the 5.2 key-up format mask.
		if( field.equalsIgnoreCase( "transferQty" ) || "returnPrice".equalsIgnoreCase( field ) ) {
			format = "onkeyup=\"format(this, '5.2')\"";
		}

		String nameSuffix = "-" + displayer.getLineNumber();

		if ( displayer.isDisabled() ) {
			return	"<input class='blackText' id='" + 
					field+nameSuffix +
					"' " +
					"type='textbox' " +
					format +
					"style='WIDTH: 75%' value='" +
					displayValue +
					"' disabled=\"ture\"' />";
		}
		
		return	"<input class='blackText' id='" + 
				field+nameSuffix +
				"' " +
				"type='textbox' " +
				format +
				"style='WIDTH: 75%' onChange=\"javascript:" +
				updateMethodName.toString() +
				"('" +
				displayer.getLineNumber() + 
				"', '" +
				field + nameSuffix +
				"', 'select" + nameSuffix +
				"')\" value='" +
				displayValue +
				"' name='" +
				field + nameSuffix + "' />";
	}
	
	/**
	 * Renders the unit select with id unitSelect-N from the displayer's unit list, in list order;
	 * a null list leaves an empty select. An option is marked SELECTED when its case size matches
	 * the selected unit; with no selected unit, none is marked.
	 */
	public String getUnitsDropdown (String field) throws ObjectLookupException {
		GoodsReturnsLineDisplayer displayer = (GoodsReturnsLineDisplayer) getCurrentRowObject();
		String nameSuffix = "unitSelect-" + displayer.getLineNumber();
		
		StringBuffer sb = new StringBuffer(500);

		if ( displayer.isDisabled() ) {
			sb.append("<select disabled=\"true\" style='WIDTH:85%' id=\"" + nameSuffix + "\" >");
		} else {
			sb.append("<select style='WIDTH:85%' id=\"" + nameSuffix + "\" onChange=\"javascript:updateCaseSize    " +
					"('" + displayer.getLineNumber() + "','" + nameSuffix + "')\" >");
		}
		
		Iterator uomIt = displayer.getUnits() == null ? null : displayer.getUnits().iterator();
		
		while (uomIt != null &&  uomIt.hasNext()) {
			UnitContainer unitContainer = (UnitContainer)uomIt.next();
			String uomDescription = toHtmlText( unitContainer.getExtendedDescription() );
			// Option value and name are the unit's comma-delimited key, escaped for the attribute.
			String uomKey = toHtmlText( unitContainer.getFullCommaDelimitedKey() );
			
			if ((displayer.getSelectedUnit() != null) && unitContainer.isSameCaseSize( displayer.getSelectedUnit()) ) {
				sb.append("<option SELECTED value= '" + uomKey + "' name='" + uomKey + "'>" + uomDescription + "</option>");
			} else {
				sb.append("<option value= '" + uomKey + "' name='" + uomKey + "'>" + uomDescription + "</option>");
			}
		}
		
		sb.append("</select>");
		return sb.toString();
	}
	
	/**
	 * Same structure as getUnitsDropdown, but with id unitPriceSelect-N and handler
	 * updateUnitReturnPrice. Selection follows the selected return-price unit, so the quantity
	 * unit and price unit are chosen independently.
	 */
	public String getUnitsReturnPrice(String field) throws ObjectLookupException {
		GoodsReturnsLineDisplayer displayer = (GoodsReturnsLineDisplayer) getCurrentRowObject();
		String nameSuffix = "unitPriceSelect-" + displayer.getLineNumber();
		
		StringBuffer sb = new StringBuffer(500);
		
		if ( displayer.isDisabled() ) {
			sb.append("<select disabled=\"true\" style='WIDTH:85%' id=\"" + nameSuffix + "\" >");
		} else {
			sb.append("<select style='WIDTH:85%' id=\"" + nameSuffix + "\" onChange=\"javascript:updateUnitReturnPrice" +
				"('" + displayer.getLineNumber() + "','" + nameSuffix + "')\" >");
		}
		
		Iterator uomIt = displayer.getUnits() == null ? null : displayer.getUnits().iterator();
		
		while (uomIt != null && uomIt.hasNext()) {
			UnitContainer unitContainer = (UnitContainer)uomIt.next();
			String uomDescription = toHtmlText( unitContainer.getExtendedDescription() );
			String uomKey = toHtmlText( unitContainer.getFullCommaDelimitedKey() );
			
			if ( (displayer.getSelectedReturnPriceUnit() != null) && unitContainer.isSameCaseSize( displayer.getSelectedReturnPriceUnit() ) ) {
				sb.append("<option SELECTED value= '" + uomKey + "' name='" + uomKey + "'>" + uomDescription + "</option>");
			} else {
				sb.append("<option value= '" + uomKey + "' name='" + uomKey + "'>" + uomDescription + "</option>");
			}
		}
		
		sb.append("</select>");
		return sb.toString();
	}
	
	/**
	 * Renders the reason select with id reasonSelect-N from the displayer's reason list; a null
	 * list leaves it empty.
	 */
	public String getReasonDropDown(String field) throws ObjectLookupException {
		GoodsReturnsLineDisplayer displayer = (GoodsReturnsLineDisplayer) getCurrentRowObject();
		String nameSuffix = "reasonSelect-" + displayer.getLineNumber();
		
		StringBuffer sb = new StringBuffer(500);
		
		if ( displayer.isDisabled() ) {
			sb.append("<select disabled=\"true\" style='WIDTH:85%' id=\"" + nameSuffix + "\" \" >");
		} else {
			sb.append("<select style='WIDTH:85%' id=\"" + nameSuffix + "\" onChange=\"javascript:updateLineReason" +
					"('" + displayer.getLineNumber() + "','" + nameSuffix + "')\" >");
		}
		
		Iterator reasonIt = displayer.getReasonList() == null ? null : displayer.getReasonList().iterator();
		
		while (reasonIt != null && reasonIt.hasNext()) {
			DropdownEntry dropdownEntry = (DropdownEntry)reasonIt.next();
			
			// Entries with a null or empty description are skipped, so they can never be shown or
			// preselected.
			if (dropdownEntry.getDescription() != null && !dropdownEntry.getDescription().equals("")) {
			
				// The current reason's key is cast to Object and compared with equals; with no
				// current reason, nothing is preselected.
				if ((displayer.getReason() != null) && ((Object) displayer.getReason().getPrimaryKey()).equals(dropdownEntry.getPrimaryKey()) ) {
					sb.append("<option SELECTED value= '" + toHtmlText( dropdownEntry.getPrimaryKey() ) + "' name='" + toHtmlText( dropdownEntry.getPrimaryKey() ) + "'>" + toHtmlText( dropdownEntry.getDescription() ) + "</option>" );
				} else {
					sb.append("<option value= '" + toHtmlText( dropdownEntry.getPrimaryKey() ) + "' name='" + toHtmlText( dropdownEntry.getPrimaryKey() ) + "'>" + toHtmlText( dropdownEntry.getDescription() ) + "</option>" );
				}	
			}
		}
		
		sb.append("</select>");

		return sb.toString();
		
	}
	
	/**
	 * Writes the property value as text in a span with the per-line id lineExtendedValue-N; a null
	 * property prints as null.
	 */
	public String getFormatDisplay (String field) throws ObjectLookupException {
		GoodsReturnsLineDisplayer displayer = (GoodsReturnsLineDisplayer) getCurrentRowObject();
		
		String linkText = "" + LookupUtil.getBeanProperty( displayer, field );
		return "<span id='lineExtendedValue-"+displayer.getLineNumber()+"'>" + linkText + "</span>";
	}
	
	/**
	 * Wraps the quantity text box in a div whose mouseover shows stock category and condition. If
	 * getHover throws BOException, the error is logged and only the text box is returned, so the
	 * cell still renders.
	 */
	public String getTransferQty( String field ) throws ObjectLookupException {
		
		GoodsReturnsLineDisplayer displayer = (GoodsReturnsLineDisplayer) getCurrentRowObject();
		StringBuffer sb = new StringBuffer( 500 );
		
		try {
			String hoverDiv = "<div onmouseover=\"javascript:showHover('" + getHover( field, displayer )
				+ "', " + getHoverTextBoxWidth() + ", " + getHoverTextBoxHeight() + ", event)\" onmouseout=\"javascript:hideHover()\">";
			sb.append( hoverDiv );
		} catch ( BOException e ) {
			log.error( "Exception in getTransferQty GoodsReturnsLineWrapper" );
		}
		
		sb.append( getTextBox( field ));
		return sb.toString();
	}
	
	public String getReturnPrice( String field ) throws ObjectLookupException {
		
		GoodsReturnsLineDisplayer displayer = (GoodsReturnsLineDisplayer) getCurrentRowObject();
		StringBuffer sb = new StringBuffer( 500 );
		
		sb.append( getTextBox( field ));
		return sb.toString();
	}
	
	/**
	 * Builds a hover with two rows: source stock category and condition. A dispatch note line
	 * takes priority, and each of its null values falls back to the displayer's own. Without one,
	 * the product's stock record supplies both values, or the displayer's are used when that
	 * record is null. With neither a dispatch line nor a product, only the start and close markup
	 * is produced.
	 */
	private String getHover( String targetField, Object object ) throws ObjectLookupException, BOException {
		
		GoodsReturnsLineDisplayer displayer = (GoodsReturnsLineDisplayer) object;
	
		StringBuffer sb = new StringBuffer();
		sb.append( startHover() );
		
		if (null != displayer.getDispatchNoteLine()) {
			sb.append( addHoverLine( "goodsreturns.stockCatFrom", ((displayer.getDispatchNoteLine().getStockCategory() == null)) ? displayer.getCategory().getCode() : displayer.getDispatchNoteLine().getStockCategory().getCode() ) );
			// Each addHoverLine result is followed by the closing cell and row tags.
			sb.append( "</td></tr>" );
			sb.append( addHoverLine( "goodsreturns.condition", ((displayer.getDispatchNoteLine().getStockCondition() == null)) ? displayer.getCondition().getCode() : displayer.getDispatchNoteLine().getStockCondition().getCode() ) );
			sb.append( "</td></tr>" );
		} else if (null != displayer.getProduct()) {
			sb.append( addHoverLine( "goodsreturns.stockCatFrom", ((displayer.getProduct().getStk() == null)) ?  displayer.getCategory().getCode() : displayer.getProduct().getStk().getCategory().getCode() ) );
			sb.append( "</td></tr>" );
			sb.append( addHoverLine( "goodsreturns.condition", ((displayer.getProduct().getStk() == null)) ?  displayer.getCondition().getCode() : displayer.getProduct().getStk().getCondition().getCode() ) );
			sb.append( "</td></tr>" );
		}
		
		sb.append( closeHover() );
		
		return sb.toString();	
	}

	/**
	 * Escapes the five HTML-significant characters for element text or quoted attributes; null
	 * becomes the text null. Example: a<b&'c becomes a&lt;b&amp;&#39;c.
	 */
	private static String toHtmlText( Object value ) {
		String text = String.valueOf( value );
		StringBuilder sb = new StringBuilder( text.length() );
		for ( int i = 0; i < text.length(); i++ ) {
			char c = text.charAt( i );
			switch ( c ) {
				case '<': sb.append( "&lt;" ); break;
				case '>': sb.append( "&gt;" ); break;
				case '&': sb.append( "&amp;" ); break;
				case '"': sb.append( "&quot;" ); break;
				case '\'': sb.append( "&#39;" ); break;
				default: sb.append( c );
			}
		}
		return sb.toString();
	}

	private static String toJsText( Object value ) {
		String text = String.valueOf( value );
		StringBuilder sb = new StringBuilder( text.length() );
		for ( int i = 0; i < text.length(); i++ ) {
			char c = text.charAt( i );
			if ( c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '%' ) {
				sb.append( String.format( "\\u%04x", (int) c ) );
			} else {
				sb.append( c );
			}
		}
		return sb.toString();
	}
}
