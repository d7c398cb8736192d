/*
 * Renders each row of a stock adjustment table as editable controls: a delete checkbox, a quantity
 * box with a hover tooltip, a reason dropdown, a unit of measure dropdown and a hidden line
 * number. Every control is named after the row's product code. Most event handlers also receive
 * the row's list index, so page scripts can update the matching line. Invalid quantity and invalid
 * reason flags on the StockAdjustmentDisplayer add a red cross image in front of the matching
 * control and narrow it to leave room. Reason options come from StockAdjustmentHelper for the
 * product's org unit, and unit options come from the displayer itself.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.maintenance.application.stockadjustment.DropdownEntry;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.displaytag.exception.ObjectLookupException;

/**
 * This class will display all the components of the Stock Adjustment listing,
 * including the tooltips and the reason dropdown
 */
public class StockAdjustmentWrapper extends BaseStockInfoWrapper
{
	/**
	 * The specified display property interpreted as formatted check box HTML
	 * content.
	 * 
	 * @param property
	 *            the property to display
	 * @return html
	 * @throws ObjectLookupException
	 *             when <code>propertyName</code> could not be resolved
	 */
	public String getCheckBox(String property) throws ObjectLookupException
	{
		StockAdjustmentDisplayer stockAdjustmentDisplayer = (StockAdjustmentDisplayer) getCurrentRowObject();
		// getListIndex gives the current row's position in the table. It is passed to
		// deleteLineCheck alongside the checkbox id and the product code.
		int rowNumber = getListIndex();

		StringBuffer checkBoxContent = new StringBuffer(255); // an estimated
																// the size

		checkBoxContent.append("<input type=\"checkbox\" ");
		checkBoxContent.append("id=\"cb");
		checkBoxContent.append(stockAdjustmentDisplayer.getProductCode());
		checkBoxContent.append("\" onclick=\"javascript:deleteLineCheck(");
		checkBoxContent.append(rowNumber);
		checkBoxContent.append(",'cb");
		checkBoxContent.append(stockAdjustmentDisplayer.getProductCode());
		checkBoxContent.append("', '");
		checkBoxContent.append(stockAdjustmentDisplayer.getProductCode());
		checkBoxContent.append("')\"");

		checkBoxContent.append(" name=\"cb");
		checkBoxContent.append(stockAdjustmentDisplayer.getProductCode());
		checkBoxContent.append("\"");

		// The checked state is taken from the displayer, so a redisplayed page keeps each line's
		// selection.
		if (stockAdjustmentDisplayer.isChecked())
		{
			checkBoxContent.append(" checked");
		}
		checkBoxContent.append(">");

		return checkBoxContent.toString();
	}

	/**
	 * The specified display property interpreted as formatted quantity text
	 * box HTML content, with a hover tooltip.
	 * 
	 * @param property
	 *            the property to display
	 * @return html
	 * @throws ObjectLookupException
	 *             when <code>propertyName</code> could not be resolved
	 */
	public String getQuantity(String property) throws ObjectLookupException, BOException
	{
		StockAdjustmentDisplayer stockAdjustmentDisplayer = (StockAdjustmentDisplayer) getCurrentRowObject();
		int rowNumber = getListIndex();
		String quantity = stockAdjustmentDisplayer.getQuantity();
		StringBuffer quantityContent = new StringBuffer(255); // an estimated
																// length
		quantityContent.append("<div onmouseover=\"javascript:showHover('");
		// The hover text is placed inside a single-quoted script string, followed by the hover box
		// width and height and the mouse event that showHover receives.
		quantityContent.append(getHoverText(property, stockAdjustmentDisplayer.getProduct()));
		quantityContent.append("', ").append(this.getHoverTextBoxWidth()).append(", ").append(this.getHoverTextBoxHeight()).append(
				", event)\" onmouseout=\"javascript:hideHover()\">");

		// An invalid quantity puts a red cross before the box and shrinks the box to half width,
		// so both fit in the cell.
		if (stockAdjustmentDisplayer.isInvalidQuantity())
		{
			quantityContent.append("<img src=\"/maintenance/jsp/images/cross_red.jpg\"/>");
			quantityContent.append("<input style=\"text-align:right; width:50%;\" type=\"text\" name=\"qty");
		} else
		{
			quantityContent.append("<input style=\"text-align:right;\" type=\"text\" name=\"qty");
		} // end if

		// The field name is "qty" plus the product code, so the submitted value identifies its
		// line by product code.
		quantityContent.append(stockAdjustmentDisplayer.getProductCode());
		quantityContent.append("\" ");
		quantityContent.append("value=\"");
		quantityContent.append(quantity);
		quantityContent.append("\" size=\"9\" maxlength=\"9\" ");
		// The format script runs on every keystroke with the argument '5.3', and maxlength caps
		// entry at nine characters.
		quantityContent.append("onkeyup=\"format(this,'5.3');\" ");
		// On blur, updateQuantity receives the row index, the current text and the product code.
		quantityContent.append("onblur=\"javascript:updateQuantity(");
		quantityContent.append(rowNumber);
		quantityContent.append(", this.value, '");
		quantityContent.append(stockAdjustmentDisplayer.getProductCode());
		quantityContent.append("')\">");
		quantityContent.append("</div>");

		return quantityContent.toString();
	}

	/**
	 * Get the dropdown list containing all the reasons
	 * 
	 * @throws ObjectLookupException
	 */
	public String getReasonDropdown(String property) throws ObjectLookupException
	{
		StockAdjustmentDisplayer stockAdjustmentDisplayer = (StockAdjustmentDisplayer) getCurrentRowObject();
		int rowNumber = getListIndex();
		PrimaryKey reasonID = stockAdjustmentDisplayer.getReasonID();

		// The reason list is fetched from the helper on every call, which means once per rendered
		// row, for that row product's org unit.
		List dropdownList = StockAdjustmentHelper.getReasonList(stockAdjustmentDisplayer.getProduct().getOrgUnit(),
				10);

		DropdownEntry dropdownEntry;
		StringBuffer dropdownContent = new StringBuffer();

		// The invalid reason flag is tested twice: here to add the red cross, and below to narrow
		// the select to 90% so the image and the select share the cell.
		if (stockAdjustmentDisplayer.isInvalidReason())
		{
			dropdownContent.append("<img src=\"/maintenance/jsp/images/cross_red.jpg\"/>");
		} // end if

		dropdownContent.append("<select ");
		if (stockAdjustmentDisplayer.isInvalidReason())
		{
			dropdownContent.append("style=\"width:90%;\" ");
		} else
		{
			dropdownContent.append("style=\"width:100%;\" ");
		} // end if

		dropdownContent.append("name=\"reasonDropdown");
		dropdownContent.append(stockAdjustmentDisplayer.getProductCode());
		dropdownContent.append("\" onchange=\"javascript:changeReasonDropdown(");
		dropdownContent.append(rowNumber);
		dropdownContent.append(",'");
		dropdownContent.append(stockAdjustmentDisplayer.getProductCode());
		dropdownContent.append("', this.value)\">");

		// Options keep the order of the helper's list.
		for (ListIterator it = dropdownList.listIterator(); it.hasNext();)
		{
			dropdownEntry = (DropdownEntry) it.next();

			dropdownContent.append("<option ");
			// The option whose key equals the displayer's reason id is preselected; with no match,
			// the browser shows the first option.
			if (dropdownEntry.getPrimaryKey().equals(reasonID))
			{
				dropdownContent.append("selected ");
			}

			dropdownContent.append("value=\"");
			dropdownContent.append(dropdownEntry.getPrimaryKey().toString());
			dropdownContent.append("\">");

			dropdownContent.append(dropdownEntry.getDescription());
			dropdownContent.append("</option>");
		}
		dropdownContent.append("</select>");

		return dropdownContent.toString();
	}

	/**
	 *This method will get the unit of measure dropdowns for the stock adjustment.
	 * @throws ObjectLookupException
	 */
	public String getUnitsDropdown() throws ObjectLookupException
	{
		StockAdjustmentDisplayer stockAdjustmentDisplayer = (StockAdjustmentDisplayer) getCurrentRowObject();
		// The select id is built from the list index, and the index is passed again to updateUnit
		// together with that id.
		String unitListID = "select-" + getListIndex();
		Collection units = stockAdjustmentDisplayer.getUnits();
		Iterator iter;
		LogFactory.getLog(StockAdjustmentWrapper.class);

		// A null unit collection yields an empty select instead of an exception, because the loop
		// also checks for a null iterator.
		if (units == null)
		{
			iter = null;
		} else
		{
			iter = units.iterator();
		}

		StringBuffer sb = new StringBuffer(500);

		// The spaces between updateUnit and its parenthesis are allowed in a script call and do
		// not change it.
		sb.append("<select style='WIDTH:85%' id=\"" + unitListID + "\" onChange=\"javascript:updateUnit" + "    ('" + getListIndex() + "','" + unitListID + "')\" >");

		while (iter != null && iter.hasNext())
		{
			UnitContainer uom = (UnitContainer) iter.next();

			String description = uom.getExtendedDescription();
			// The full comma-delimited key serves as both the option value and the option name,
			// and the extended description is the visible text.
			String code = uom.getFullCommaDelimitedKey();

			// An option is preselected only when the displayer has a selected unit and this unit
			// has the same case size as it.
			if (stockAdjustmentDisplayer.getSelectedUnit() != null && uom.isSameCaseSize(stockAdjustmentDisplayer.getSelectedUnit()))
			{
				sb.append("<option SELECTED value= '" + code + "' name='" + code + "'>" + description + "</option>");
			} else
			{
				sb.append("<option value= '" + code + "' name='" + code + "'>" + description + "</option>");
			}
		}

		sb.append("</select>");

		return sb.toString();
	}

	/**
	 * The hidden HTML content for each line, holding the line number
	 * 
	 * @return html
	 */
	public String getHidden()
	{
		StockAdjustmentDisplayer stockAdjustmentDisplayer = (StockAdjustmentDisplayer) getCurrentRowObject();
		// This hidden field carries the displayer's line number, not the list index, and string
		// concatenation turns the line number into text.
		String primaryKey = "" + stockAdjustmentDisplayer.getLineNumber();
		return "<input type=hidden name='lineNo' value='" + primaryKey + "'>";
	}
}
