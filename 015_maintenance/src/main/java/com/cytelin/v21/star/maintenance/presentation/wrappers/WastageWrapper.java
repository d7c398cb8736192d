package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.maintenance.application.stockadjustment.DropdownEntry;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.displaytag.exception.ObjectLookupException;

/**
 * Table Decorators represent a layer of indirection between the data objects and the presentational view so to
 * provide custom behaviour for columns in the grid. This class provides the wrapper for the wastage table.
 */
public final class WastageWrapper extends BaseStockInfoWrapper
{

    /**
     * Returns the check box for the stock adjustment line.
     *
     * @return a String value for the check box html tag
     */
    public String getCheckBox(String param)
    {

        // craft the html input tag
        StockAdjustmentDisplayer stockAdjustmentDisplayer = (StockAdjustmentDisplayer) getCurrentRowObject();
        int rowNumber = getListIndex();
        StringBuffer sb = new StringBuffer(255);
        // The product code is used as the unique identifier of the line
        sb.append("<input type=\"checkbox\" id=\"cb").append(stockAdjustmentDisplayer.getProductCode()).append("\"").append(" onclick=\"javascript:deleteLineCheck(").append(rowNumber).append(",'cb").append(stockAdjustmentDisplayer.getProductCode()).append("', '").append(stockAdjustmentDisplayer.getProductCode()).append("')\"").append(" name=\"cb").append(stockAdjustmentDisplayer.getProductCode()).append("\"");
        // Set the check box 'checked' state if
        // the line item is marked to be deleted
        if (stockAdjustmentDisplayer.isChecked())
        {
            sb.append(" checked");
        }
        sb.append(">");
        return sb.toString();
    }

    /**
     * Returns the quantity for the waste line.
     *
     * @return a String value for the quantity
     * @throws ObjectLookupException object lookup exception
     * @throws com.cytelin.v21.star.framework.common.exception.BOException
     *                               Business Object exception
     */
    public String getQuantity(String param) throws ObjectLookupException, BOException
    {
        // Get the quantity

        StockAdjustmentDisplayer stockAdjustmentDisplayer = (StockAdjustmentDisplayer) getCurrentRowObject();
        int rowNumber = getListIndex();
        String qty = stockAdjustmentDisplayer.getQuantity();
        StringBuffer sb = new StringBuffer(255);
        sb.append("<div onmouseover=\"javascript:showHover('")
                .append(getHoverText(param, stockAdjustmentDisplayer.getProduct()))
                .append("', ").append(getHoverTextBoxWidth()).append(", ").append(getHoverTextBoxHeight()).append(
                ", event)\" onmouseout=\"javascript:hideHover()\">");
        if (stockAdjustmentDisplayer.isInvalidQuantity())
        {
            sb.append("<img src=\"/maintenance/jsp/images/cross_red.jpg\"/>");
            sb.append("<input style=\"text-align:right; width:50%;\" type=\"text\" name=\"qty");

        }
        else
        {
            sb.append("<input style=\"text-align:right;\" type=\"text\" name=\"qty");
        }

        // Number of decimals qty is allowed to have
        int qtyDec;
        try
        {
            qtyDec = stockAdjustmentDisplayer.getProduct().getQuantityDecimals();
        }
        catch (BOException boe)
        {
            // Doesn't really matter, so just use 0
            qtyDec = 0;
        }
        String qtyInput = "5";
        switch (qtyDec)
        {
            case 1:
                qtyInput = "5.1";
                break;
            case 2:
                qtyInput = "5.2";
                break;
            case 3:
                qtyInput = "5.3";
                break;
        }

        // The product code is used as the unique identifier of the line
        sb.append(stockAdjustmentDisplayer.getProductCode()).append("\"").append(" value=\"").append(qty);
        // Set properties depending on the qtyDec
        if (qtyDec > 0)
        {
            sb.append("\" size=\"10\" maxlength=\"10\" onkeyup=\"format(this,'" + qtyInput + "');\" onblur=\"javascript:updateQuantity(");
        }
        else
        {
            sb.append("\" size=\"10\" maxlength=\"10\" onkeyup=\"format(this,'" + qtyInput + "');\" onblur=\"javascript:updateQuantity(");
        }
        sb.append(rowNumber).append(", this.value, '").append(stockAdjustmentDisplayer.getProductCode()).append("')\">").append("</div>");
        return sb.toString();
    }

    /**
     * Returns the reason dropdown for the waste line.
     *
     * @return a String value for the reason dropdown
     * @throws ObjectLookupException object lookup exception
     */
    public String getReasonDropdown(String param) throws ObjectLookupException
    {
        // Get reason ID

        StockAdjustmentDisplayer stockAdjustmentDisplayer = (StockAdjustmentDisplayer) getCurrentRowObject();
        int rowNumber = getListIndex();
        PrimaryKey reasonPK = stockAdjustmentDisplayer.getReasonID();
        List reasonList = StockAdjustmentHelper.getReasonList(stockAdjustmentDisplayer.getProduct().getOrgUnit(), 29);
        StringBuffer sb = new StringBuffer();
        if (stockAdjustmentDisplayer.isInvalidReason())
        {
            sb.append("<img src=\"/maintenance/jsp/images/cross_red.jpg\"/>");
        }
        sb.append("<select ");
        // Determine the style clause
        if (stockAdjustmentDisplayer.isInvalidReason())
        {
            sb.append("style=\"width:90%;\" ");
        }
        else
        {
            sb.append("style=\"width:100%;\" ");
        }
        sb.append("name=\"reasonDropdown").append(stockAdjustmentDisplayer.getProductCode()).append("\"").append(" onchange=\"javascript:changeReasonDropdown(").append(rowNumber).append(",'").append(stockAdjustmentDisplayer.getProductCode()).append("', this.value)\">");

        ListIterator reasonListItr = reasonList.listIterator();
        while (reasonListItr.hasNext())
        {
            DropdownEntry dropdownEntry = (DropdownEntry) reasonListItr.next();
            sb.append("<option ");
            if (dropdownEntry.getPrimaryKey().equals(reasonPK))
            {
                sb.append("selected ");
            }
            sb.append("value=\"").append(dropdownEntry.getPrimaryKey().toString()).append("\">").append(dropdownEntry.getDescription()).append("</option>");
        }
        sb.append("</select>");
        return sb.toString();
    }

    /**
     * Returns the unit for the waste item.
     *
     * @return a String value for the unit
     * @throws ObjectLookupException object lookup exception
     */
    public String getUnitsDropdown() throws ObjectLookupException
    {
        StockAdjustmentDisplayer stockAdjustmentDisplayer = (StockAdjustmentDisplayer) getCurrentRowObject();
        String nameSuffix = "select-" + getListIndex();
        LogFactory.getLog(StockAdjustmentWrapper.class);
        StringBuffer sb = new StringBuffer(500);

        sb.append("<select style='WIDTH:85%' id=\"" + nameSuffix + "\" onChange=\"javascript:updateUnit    ('" + getListIndex() + "','" + nameSuffix + "')\" >");
        Iterator uomIt = stockAdjustmentDisplayer.getUnits() == null ? null : stockAdjustmentDisplayer.getUnits().iterator();

        while (uomIt != null && uomIt.hasNext())
        {
            UnitContainer unitContainer = (UnitContainer) uomIt.next();
            String uomDescription = unitContainer.getExtendedDescription();
            String uomKey = unitContainer.getFullCommaDelimitedKey();
            if (stockAdjustmentDisplayer.getSelectedUnit() != null && uomKey.equals(stockAdjustmentDisplayer.getSelectedUnit().getFullCommaDelimitedKey()))
            {
                sb.append("<option SELECTED value= '" + uomKey + "' name='" + uomKey + "'>" + uomDescription + "</option>");
            }
            else
            {
                sb.append("<option value= '" + uomKey + "' name='" + uomKey + "'>" + uomDescription + "</option>");
            }
        }
        sb.append("</select>");
        return sb.toString();
    }


  /**
     * Returns the hidden field for the stock adjustment line item.
     *
     * @return a String value for the hidden field
     *
     */

    public String getHidden()
    {
        // retrieve the product ID from the object
        StockAdjustmentDisplayer stockAdjustmentDisplayer = (StockAdjustmentDisplayer) getCurrentRowObject();
        String productID = stockAdjustmentDisplayer.getProductID().toString();

        // craft the html input tag
        return "<input type=hidden name='productID' value='" + productID + "'>";
    }
}
