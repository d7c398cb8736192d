/*
 * Decorates a displaytag table whose rows are ProductBranchMarginDisplayer objects, rendering
 * editable margin and price inputs and a selection checkbox as raw HTML. The margin and price ids
 * use getListIndex(), while input names and the checkbox id use the product SKU. Both change
 * handlers receive the margin id, the price id, the checkbox id and the SKU, so client script can
 * update the paired field and the row's checkbox together. Rows that are not within range get the
 * "redText" class and the rest get "blackText".
 */
package com.cytelin.v21.star2.application.maintenance.action.branchmargin;

import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.application.maintenance.displayer.ProductBranchMarginDisplayer;

import org.displaytag.exception.ObjectLookupException;

/**
 * This wrapper class acts as the Branch Margin Maintenance display columns wrapper
 * <p/>
 */
public class BranchMarginWrapper extends BaseWrapper {

    /**
     * With getListIndex() returning 3 and SKU "A1", this renders id marginID3 and name marginA1,
     * and its onchange calls updateMargin(this, 'marginID3', 'priceID3', 'activateCheckBoxA1',
     * 'A1').
     */
    public String getNewRetailMargin(String field) throws ObjectLookupException {
        ProductBranchMarginDisplayer display = (ProductBranchMarginDisplayer) getCurrentRowObject();
        String margin = getFormattedPercentage(field);
        String className = "";
        // The same range check drives the class of both the margin and the price input, so both
        // fields in a row share one colour.
        if (!display.isWithinRange()) {
            className = "redText";
        } else {
            className = "blackText";
        }
        StringBuffer sb = new StringBuffer(255);

        sb.append("<input type=\"text\" id=\"marginID");
        sb.append(getListIndex());
        sb.append("\" name=\"margin");
        sb.append(display.getProductSku());
        sb.append("\" value=\"");
        sb.append(margin);
        sb.append("\" onkeyup=\"format(this, '-2.2');\"");
        sb.append(" style=\"background-color:#FFFFE7; width:90%; text-align:right;\"");
        sb.append(" class=\"" + className + "\"");
        sb.append(" size=\"8\" maxlength=\"8\" style=\"width:85%; text-align:right;\"");
        sb.append(" onchange=\"javascript:updateMargin(this, '");
        sb.append("marginID");
        sb.append(getListIndex());
        sb.append("\', '");
        sb.append("priceID");
        sb.append(getListIndex());
        sb.append("\', '");
        sb.append("activateCheckBox");
        sb.append(display.getProductSku());
        sb.append("\', '");
        sb.append(display.getProductSku());
        sb.append("')\">");

        return sb.toString();
    }

    /**
     * Mirrors getNewRetailMargin but calls updatePrice; its id priceID plus the list index must
     * match the id that the margin input passes, or the client cannot locate the paired field.
     */
    public String getNewRetailPrice(String field) throws ObjectLookupException {
        ProductBranchMarginDisplayer display = (ProductBranchMarginDisplayer) getCurrentRowObject();
        String formattedRetailPrice = getFormattedMoney(field);

        String className = "";
        if (!display.isWithinRange()) {
            className = "redText";
        } else {
            className = "blackText";
        }

        StringBuffer sb = new StringBuffer(255);
        sb.append("<input type=\"text\" id=\"priceID");
        sb.append(getListIndex());
        sb.append("\" name=\"retailPrice");
        sb.append(display.getProductSku());
        sb.append("\" value=\"");
        sb.append(formattedRetailPrice);
        sb.append("\" onkeyup=\"format(this, '-7.2');\"\"");
        sb.append("\" size=\"12\" ");
        sb.append("maxlength=\"10\" ");
        sb.append("style=\"background-color:#FFFFE7; width:90%; text-align:right;\"");
        sb.append(" class=\"" + className + "\" ");
        sb.append("onchange=\"javascript:updatePrice(this, '");
        sb.append("marginID");
        sb.append(getListIndex());
        sb.append("\', '");
        sb.append("priceID");
        sb.append(getListIndex());
        sb.append("\', '");
        sb.append("activateCheckBox");
        sb.append(display.getProductSku());
        sb.append("\', '");
        sb.append(display.getProductSku());
        sb.append("')\">");
        return sb.toString();
    }

    /**
     * The checkbox id and name are "activateCheckBox" plus the SKU, matching the id the margin and
     * price handlers pass; the checked attribute is written only when the row is selected.
     */
    public String getCheckBox() {
        ProductBranchMarginDisplayer display = (ProductBranchMarginDisplayer) getCurrentRowObject();
        StringBuffer sb = new StringBuffer(255);
        final String checked = display.isSelected() ? "checked" : "";
        final String primaryKey = display.getProductSku();
        sb.append("<input type=checkBox " + checked + " ");
        sb.append("id=\"activateCheckBox" + primaryKey + "\" ");
        sb.append("name=\"activateCheckBox" + primaryKey + "\" ");
        sb.append("onclick=\"updateCheckBox(this, \'" + primaryKey + "\');\"");
        sb.append("/>");
        return sb.toString();
    }

}
