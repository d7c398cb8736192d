/*
 * Renders the editable reason and quantity cells of a fuel stock adjustment table as raw HTML, one
 * row at a time, from the StockAdjustmentDisplayer that the table decorator is currently on. Both
 * cells put the row index from getListIndex and the product code into their element names and
 * JavaScript handlers, so page script can tie a change back to its row. A row flagged invalid gets
 * a red cross image and a narrower control. The quantity cell sits inside the inherited hover box,
 * and its keyup format is chosen from the product's quantity decimals.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.maintenance.application.stockadjustment.DropdownEntry;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;

import java.util.List;
import java.util.ListIterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.struts.validator.Resources;
import org.displaytag.exception.ObjectLookupException;

/**
 * Decorates a SstockAdjustment table
 * For Fuel only
 *
 */
public final class FuelStockAdjustmentWrapper extends StockAdjustmentWrapper {

    /**
     * Builds a select whose options are the reasons for the product's org unit, with the row's
     * current reason preselected.
     */
    @Override
    public String getReasonDropdown(String field2) throws ObjectLookupException {
        StockAdjustmentDisplayer dto = ((StockAdjustmentDisplayer) getCurrentRowObject());
        int rowNumber = getListIndex();
        // The row's stored reason key is compared with each option's key further down to decide
        // which option is marked selected.
        PrimaryKey reasonPK = (PrimaryKey) ((StockAdjustmentDisplayer) getCurrentRowObject()).getReasonID();
        // The reason list is fetched again for every row rendered, using the org unit of that
        // row's product.
        List reasonList = StockAdjustmentHelper.getReasonList(dto.getProduct().getOrgUnit(), 10, 1);
        StringBuffer sb = new StringBuffer();

        //Show the error image if the reason is invalid
        if (dto.isInvalidReason()) {
            sb.append("<img src=\"/maintenance/jsp/images/cross_red.jpg\"/>");
        }

        sb.append("<select ");

        //Create drop down. If invalid reason in dto, then need to reduce size of the drop down.
        //Otherwise neither error image or drop down shows correctly
        if (dto.isInvalidReason()) {
            sb.append("style=\"width:90%;\" ");
        } else {
            sb.append("style=\"width:100%;\" ");
        }
        // The control is named reasonDropdown plus the product code, for example reasonDropdown123
        // for product code 123, so each row's select posts under its own name.
        sb.append("name=\"reasonDropdown");
        sb.append(dto.getProductCode());
        sb.append("\" ");
        // On change, page script receives the row index, the product code and the chosen option's
        // key, in that order.
        sb.append("onchange=\"javascript:changeReasonDropdown(");
        sb.append(rowNumber);
        sb.append(",'");
        sb.append(dto.getProductCode());
        sb.append("', this.value)");
        sb.append("\">");
        ListIterator i = reasonList.listIterator();
        while (i.hasNext()) {
            DropdownEntry dropdownEntry = (DropdownEntry) i.next();
            sb.append("<option ");
            // When no option's key equals the row's reason key, no option is marked selected and
            // the browser falls back to showing the first option.
            if (dropdownEntry.getPrimaryKey().equals(reasonPK)) {
                sb.append("selected ");
            }
            sb.append("value=\"");
            sb.append(dropdownEntry.getPrimaryKey().toString());
            sb.append("\">");

            sb.append(dropdownEntry.getDescription());

            sb.append("</option>");
        }

        sb.append("</select>");
        return sb.toString();

    }

    /**
     * Builds a right-aligned text input for the row's quantity inside a div that shows the hover
     * box on mouseover and hides it on mouseout.
     */
    @Override
    public String getQuantity(String field2) throws ObjectLookupException, BOException {
        StockAdjustmentDisplayer dto = ((StockAdjustmentDisplayer) getCurrentRowObject());
        int rowNumber = getListIndex();
        String qty = dto.getQuantity();
        StringBuffer sb = new StringBuffer(255);
        sb.append("<div onmouseover=\"javascript:showHover('");
        sb.append(getHoverText(field2, (Object) dto.getProduct()));
        sb.append("', ").append(getHoverTextBoxWidth()).append(", ").append(getHoverTextBoxHeight()).append(", event)\""
                + " onmouseout=\"javascript:hideHover()\">");
        if (dto.isInvalidQuantity()) {
            sb.append("<img src=\"/maintenance/jsp/images/cross_red.jpg\"/>");
            sb.append("<input style=\"text-align:right; width:50%;\" type=\"text\" name=\"qty");
        } else {
            sb.append("<input style=\"text-align:right;\" type=\"text\" name=\"qty");
        }
        sb.append(dto.getProductCode());
        sb.append("\" ");
        sb.append("value=\"");
        // The quantity goes through HTML escaping because it is written inside a double-quoted
        // value attribute.
        sb.append(StringEscapeUtils.escapeHtml(qty));

        // The request is taken from the page context so that the Struts message resources can
        // resolve the fuel volume input format for the current request.
        HttpServletRequest request = (HttpServletRequest) this.getPageContext().getRequest();
        // The message is wrapped in single quotes so that it becomes a JavaScript string argument
        // to format() in the keyup handler.
        String volumeInput = "'" + Resources.getMessage(request, "format.volumeInputFuel") + "'";

        // A product with zero quantity decimals uses a fixed format argument. Every other decimal
        // count, including 3, uses the volume input format from the message resources, and all
        // branches keep size and maxlength at 9.
        if (dto.getProduct().getQuantityDecimals() == 0) {
            sb.append("\" size=\"9\"");
            sb.append(" maxlength=\"9\" ");
            sb.append("onkeyup=\"format(this,'6');\" ");
            sb.append("onchange=\"javascript:updateQuantity(");
        } else if (dto.getProduct().getQuantityDecimals() == 3) {
            sb.append("\" size=\"9\"");
            sb.append(" maxlength=\"9\" ");
            sb.append("onkeyup=\"format(this," + volumeInput + ");\" ");
            sb.append("onchange=\"javascript:updateQuantity(");
        } else {
            sb.append("\" size=\"9\"");
            sb.append(" maxlength=\"9\" ");
            sb.append("onkeyup=\"format(this," + volumeInput + ");\" ");
            sb.append("onchange=\"javascript:updateQuantity(");
        }

        // The change handler gets the row index, the typed value and the product code, which is a
        // different argument order from the reason dropdown's handler.
        sb.append(rowNumber);
        sb.append(", this.value, '");
        sb.append(dto.getProductCode());
        sb.append("')\">");
        sb.append("</div>");

        return sb.toString();

    }
}
