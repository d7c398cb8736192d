/*
 * Decorates a display table of shelf-edge label print lines, where every getter casts the current
 * row to a ShelfEdgeLabelsLineDisplayer and returns either a display value or an HTML form control
 * for that row. The editable controls (count box, checkbox, label format dropdown) are keyed by
 * the line's selling code key, so page scripts such as updateQty, updateChecked and
 * updateLabelFormat receive that key. The hidden input instead carries the line's primary key.
 * Retail price comes in two forms: a text form with a currency sign, and a numeric companion used
 * for sorting.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.shelfedgelabels.ShelfEdgeLabelsLineDisplayer;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelTemplateDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.validator.Resources;
import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;

/**
 * class that uses the custom tag library decorator classes.
 */
public class SelPrintListWrapper extends TableDecorator
{
	private DecimalFormat moneyFormat = new DecimalFormat("#,###,##0.00");

	/**
	 * Return null value.
	 * 
	 * @return null value
	 */
	public String getNullValue()
	{
		//TODO: Check if null value needs to be returned. 
		return null;
	}

	/**
	 * Returns the retail price with the currency sign.
	 * @return String the retail price with the currency sign
	 */
	public String getRetailPrice()
	{
		//retrieve the currency sign from the resource file
		HttpServletRequest request = (HttpServletRequest) getPageContext().getRequest();
		// The currency sign is looked up per request through the Struts message resources, so it
		// follows whatever bundle and locale that request resolves to.
		String currencySign = Resources.getMessage(request, "application.currency");
		
		ShelfEdgeLabelsLineDisplayer shelfEdgeLabelsLineDisplayer = (ShelfEdgeLabelsLineDisplayer) getCurrentRowObject();
		// A missing price renders as an empty cell rather than the currency sign followed by the
		// text "null".
		if (shelfEdgeLabelsLineDisplayer.getRetailPrice() == null)
		{
			return "";
		}
		else
		{
			return currencySign + shelfEdgeLabelsLineDisplayer.getRetailPrice();
		} 
			
	}

	/**
	 * Returns the retail price as a number for sorting, zero when there is none.
	 */
	public BigDecimal getRetailPriceToSort()
	{
		// Rows without a price sort as zero, so they fall in with rows whose price really is zero.
		BigDecimal bigDecimal = new BigDecimal(0);
		ShelfEdgeLabelsLineDisplayer shelfEdgeLabelsLineDisplayer = (ShelfEdgeLabelsLineDisplayer) getCurrentRowObject();

		if (shelfEdgeLabelsLineDisplayer.getRetailPrice() != null)
		{
			bigDecimal = new BigDecimal(shelfEdgeLabelsLineDisplayer.getRetailPrice());
		}

		return bigDecimal;
	}

	/**
	 * Formats the SortNumToPrint
	 * @return Formatted SortNumToPrint
	 */
	public String getSortNumToPrint()
	{
		ShelfEdgeLabelsLineDisplayer shelfEdgeLabelsLineDisplayer = (ShelfEdgeLabelsLineDisplayer) getCurrentRowObject();
		StringBuffer strBuf = new StringBuffer();
		String sortNumToPrint = "";

		// For a null row the count stays empty, and the padding below then yields six spaces.
		if (shelfEdgeLabelsLineDisplayer != null)
		{
			sortNumToPrint = (shelfEdgeLabelsLineDisplayer.getSelPrintList().getNoToPrint()).toString();
		}

		// pad-out the sortNumToPrint to 6 chars
		int spacesRequired = 6 - sortNumToPrint.length();
		// Left-pads to a width of six, so "12" becomes four spaces then "12". Counts of six or
		// more characters are left unpadded because the loop does not run. With this padding,
		// comparing the strings as text orders non-negative counts of up to six digits the same
		// way as comparing them as numbers.
		for (int i = 0; i < spacesRequired; i++)
		{
			strBuf.append(" ");
		}
		strBuf.append(sortNumToPrint);

		return strBuf.toString();
	}

	public String getNoToPrint()
	{
		ShelfEdgeLabelsLineDisplayer shelfEdgeLabelsLineDisplayer = (ShelfEdgeLabelsLineDisplayer) getCurrentRowObject();
		// The selling code key becomes both the input's name and the suffix of its id
		// "numberToPrint", so the onblur handler sees the key through this.name.
		String pKeyValue = shelfEdgeLabelsLineDisplayer.getSelPrintList().getSellingCodeKey().toString();
		String noToPrint = "";

		if (shelfEdgeLabelsLineDisplayer != null)
		{
			noToPrint = (shelfEdgeLabelsLineDisplayer.getSelPrintList().getNoToPrint()).toString(); 
		}		
				
		// maxlength 2 limits a typed count to two characters, while the value written in is the
		// stored count as text.
		return "<input type=\"text\" style=\"text-align:right;\" id=\"numberToPrint" + pKeyValue + "\" "
			+ "name=\"" + pKeyValue + "\" value=\"" + noToPrint + "\" " + "size=\"4\" maxlength=\"2\" "
			+ "style=\"width:32px;\" " + "onblur=\"updateQty(this, this.value); checkEnter(event, 'entry');\" "
			+ "onkeypress=\"checkEnt(event, this);\" "
			+ "onkeyup=\"format(this, '2');\" " + ">";

	}

	public String getCheckBox()
	{
 		ShelfEdgeLabelsLineDisplayer shelfEdgeLabelsLineDisplayer = (ShelfEdgeLabelsLineDisplayer) getCurrentRowObject();
		String checkedString = "";
		// The checkbox id is the bare selling code key and its name is "checkBox" plus that key;
		// the onclick handler passes the checked state to updateChecked.
		String primaryKey = shelfEdgeLabelsLineDisplayer.getSelPrintList().getSellingCodeKey().toString();
		String disabledString = "";
		String onClick = "onclick=\"select_deselectAllCheckBoxes(this.checked, this.name, 'headerCheckBox', 'checkBox'); " +
						 "updateChecked(this, this.checked); \"";
		// An action of 1 marks the line as chosen, so the box renders pre-checked; any other value
		// leaves it unchecked.
		int action = shelfEdgeLabelsLineDisplayer.getSelPrintList().getAction();
		if(action == 1){
			checkedString="checked";	
		} 
		
		return  "<input type=checkBox " + 
				disabledString + " " + 
				"ID=" + primaryKey +
				" name=\"checkBox" + primaryKey + "\" " +
				onClick + checkedString + 
				">";
	}

	
	/**
	 * Returns the dropdown list of label formats
	 */
	public String getSelFormatList(String property) throws ObjectLookupException
	{
		ShelfEdgeLabelsLineDisplayer slelDisplayer = (ShelfEdgeLabelsLineDisplayer) getCurrentRowObject();
		// The select id uses the row's list index so each row's dropdown is distinct;
		// updateLabelFormat receives this id together with the selling code key.
		String formatListID = "select-" + getListIndex();
		Collection formatCollection = slelDisplayer.getLabelFormatList();
		Iterator iter;		
		
		// With no formats to choose from, the saved label format is shown as plain text instead of
		// a dropdown.
		if (formatCollection.size() == 0)
		{
		      return "" + "<span id='select'>" + slelDisplayer.getLabelFormat() + "</span>";
		}
		else 
		{
			iter = formatCollection.iterator();
		}
		StringBuffer sb = new StringBuffer(500);
		SelTemplateDTO selTempDTO;
		String primaryKey = slelDisplayer.getSelPrintList().getSellingCodeKey().toString();

		sb.append("<select id=\"" + formatListID + "\" onChange=\"javascript:updateLabelFormat" +
				  "('" + primaryKey + "', '" + formatListID + "')\" >");

		while (iter.hasNext())
		{
			// An option is selected when its media key, trimmed, equals the saved label format,
			// trimmed and ignoring case; for example, a key " A1" matches a saved format "a1". If
			// nothing matches, the browser shows the first option.
			selTempDTO = ((SelTemplateDTO) iter.next());
			
			//select the option matching the label format saved to the database
			if (slelDisplayer.getLabelFormat() != null && selTempDTO != null && selTempDTO.getMediaKey() != null
					&& selTempDTO.getMediaKey().toString().trim().equalsIgnoreCase(slelDisplayer.getLabelFormat().trim()))
			{
				sb.append("<option SELECTED value='" + selTempDTO.getMediaKey() + "'>" +
						  selTempDTO.getMediaName() + "</option>");
			}
			else
			{
				sb.append("<option value='" + selTempDTO.getMediaKey() + "'>" + selTempDTO.getMediaName() +
						  "</option>");
			}
		}				
		sb.append("</select>");

		return sb.toString();

	}
	
	/**
	 * The hidden HTML content for each line, holding the PK of the line
	 * 
	 * @return html
	 */
	public String getHidden()
	{
		ShelfEdgeLabelsLineDisplayer slelDisplayer = (ShelfEdgeLabelsLineDisplayer) getCurrentRowObject();
		// Unlike the other controls, this hidden field holds the line's primary key, not the
		// selling code key.
		String primaryKey = slelDisplayer.getSelPrintList().getPrimaryKey().toString();
		return  "<input type=hidden name='primaryKey' value='" + primaryKey + "'>";
	}
}
