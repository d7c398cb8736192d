/*
 * Renders each purchase order line of a displaytag table as HTML: a delete check box, a quantity
 * box with a product hover, a case size picker and styled value cells. Every renderer casts the
 * current row to PurchaseOrderLineDisplayer and picks the mainSupplierText or supplierText class
 * from isMainSupplier. Element ids and names are keyed on the product code, so page scripts such
 * as changeQuantity, changeCaseSize and deleteLineCheck can find a line's controls. When the order
 * is disabled, controls carry DISABLED and the quantity falls back to plain text.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;
import com.cytelin.v21.star.maintenance.application.order.PurchaseOrderLineDisplayer;

import java.util.Collection;
import java.util.Iterator;
import java.util.SortedMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.validator.GenericValidator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Wrapper class for purchase order line pop up
 */

public class PurchaseOrderLineWrapper extends BaseStockInfoWrapper {

    /**
     * Encodes a value as HTML text, usable in single or double quoted attributes
     */
    private static String escapeHtml(Object value) {
        // Commons Lang escapeHtml encodes ampersands, angle brackets and double quotes but not
        // apostrophes, so they become &#39; here, since the markup below quotes most attributes
        // with single quotes. A null value becomes the text null through String.valueOf.
        return StringEscapeUtils.escapeHtml(String.valueOf(value)).replace("'", "&#39;");
    }

    /**
     * Encodes a value as a JavaScript string literal inside an HTML attribute
     */
    private static String escapeScript(Object value) {
        // The JavaScript escape runs before the HTML escape because the browser decodes entities
        // in the attribute before the script reads it: O'B becomes O\'B, then O\&#39;B, and the
        // handler sees the literal O\'B.
        return escapeHtml(StringEscapeUtils.escapeJavaScript(String.valueOf(value)));
    }

    /**
     * Returns the formated delete line check box control
     * @param field
     */
    public String getCheckBox(String field) throws ObjectLookupException, BOException {
        // The box's id and name are cb plus the product code, and the click handler gets that id
        // and the bare code, each escaped for the context it sits in.
        PurchaseOrderLineDisplayer displayer = (PurchaseOrderLineDisplayer)getCurrentRowObject();
        String disabled = "";
        if(displayer.isOrderDisabled()){
        	disabled ="DISABLED";
        }

        String suppClass;

        if (displayer.isMainSupplier()) {
            suppClass = "mainSupplierText";
        } else {
            suppClass = "supplierText";
        }
        return ("<input class='" + suppClass + "' type='checkbox' id='cb" +
            escapeHtml(displayer.getProductCode()) + "' onClick=\"javascript:deleteLineCheck('cb" +
            escapeScript(displayer.getProductCode()) + "', '" + escapeScript(displayer.getProductCode()) + "')\" name='cb" +
            escapeHtml(displayer.getProductCode()) + "' " + disabled + "/>");
    }

    /**
     * Returns the formated quantity text box control, or the plain value
     * when ordering is disabled
     * @param field
     */
    public String getTextBox(String field) throws ObjectLookupException {
        PurchaseOrderLineDisplayer displayer = (PurchaseOrderLineDisplayer)getCurrentRowObject();
        String qty = displayer.getQuantity();
        if (displayer.isOrderDisabled()) {
            // A disabled order shows the quantity as a plain span from getFormatDisplay, so no
            // input or hover is built.
            return this.getFormatDisplay(field);
        }
        String inputFormat = "";
        // The onKeyUp format handler is attached when the product's quantity decimals are 0 or 3,
        // or when the product cannot be read; any other decimal count gives no key handler.
        try {
            if(displayer.getProduct().getQuantityDecimals()==0){
                inputFormat = " onKeyUp=\"format(this,'-5')\"";
            }else if(displayer.getProduct().getQuantityDecimals()==3){
                inputFormat = " onKeyUp=\"format(this,'-5')\"";                
            }
        } catch (BOException e) {
            inputFormat = " onKeyUp=\"format(this,'-5')\""; 
        }
        String disabled = "";
        if(displayer.isOrderDisabled()){
        	disabled ="DISABLED";
        }

        String suppClass;

        if (displayer.isMainSupplier()) {
            suppClass = "mainSupplierText";
        } else {
            suppClass = "supplierText";
        }
        // A missing, blank or literal NULL quantity, in any case, renders as an empty box.
        if (qty == null || qty.trim().length() == 0 || qty.trim().equalsIgnoreCase("NULL")) {
            qty = "";
        } 
        String sku = displayer.getProductCode();
        StringBuffer sb = new StringBuffer();

        // The wrapping div shows the product hover on mouse over, sized by getHoverTextBoxWidth
        // and getHoverTextBoxHeight.
        sb.append("<div onmouseover=\"javascript:showHover('");
        sb.append(this.getHoverText(field, displayer.getProduct()));
        sb.append("', ").append(this.getHoverTextBoxWidth()).append(", ").append(this.getHoverTextBoxHeight()).append(", event)\""
            + " onmouseout=\"javascript:hideHover()\">");

        // The input's id and name are the SKU, so the posted form carries one parameter per
        // product; on blur it runs changeQuantity and then returns the result of the page's onBlur
        // function.
        sb.append("<input ").append(disabled).append(inputFormat).
        append(" class='").append(suppClass).append("' maxlength='").append(
            displayer.getMaxQtyFieldSize()).append("' style='WIDTH: 73px' type='textbox' onBlur=\"changeQuantity(this, '").append(
                escapeScript(sku)).append("'); return onBlur(this, '").append(escapeScript(sku)).append("')\" value='").append(escapeHtml(qty)).append("' id='")
                .append(escapeHtml(sku)).append("' name='").append(escapeHtml(sku)).append("'/>");
        sb.append("</div>");

        return sb.toString();

    }

    /**
     * Returns the formated case size select box control
     * @param field
     */
    public String getSelectCaseSizeBox(String field) throws BOException {
        PurchaseOrderLineDisplayer displayer = (PurchaseOrderLineDisplayer)getCurrentRowObject();
        // Options follow the sorted map's key order, and the number of values chooses between a
        // label and a drop-down.
        SortedMap caseSizePriceMap = displayer.getCaseSizePrices();
        Collection caseSizePrices = caseSizePriceMap.values();
       

        String disabled = "";
        if (displayer.isOrderDisabled()) {
            disabled = "DISABLED";
        }

        String suppClass;

        if (displayer.isMainSupplier()) {
            suppClass = "mainSupplierText";
        } else {
            suppClass = "supplierText";
        }
        if (caseSizePrices.size() == 0) {
            return ("<span class='" + suppClass + "' id='select" + escapeHtml(displayer.getProductCode()) + "'>" +
                escapeHtml(displayer.getOrderedCaseSize().getExtendedDescription()) + "</span>");
        } else if (caseSizePrices.size() == 1) {
            Object[] caseSizeArray = caseSizePrices.toArray();
            CaseSizePrice caseSizePrice = (CaseSizePrice)caseSizeArray[0];
            // With exactly one case size, rendering also sets the displayer's wholesale cost to
            // that size's price, then shows the same label as the empty case.
            displayer.setWholesaleCost(caseSizePrice.getPrice());
            return ("<span class='" + suppClass + "'" + "id='select" + escapeHtml(displayer.getProductCode()) + "'>" +
                escapeHtml(displayer.getOrderedCaseSize().getExtendedDescription()) + "</span>");
        } else {
            Iterator caseSizeIt = caseSizePrices.iterator();

            StringBuffer sb = new StringBuffer(500);

            // With two or more sizes the select gets id cs plus the product code, and a change
            // calls changeCaseSize with that code.
            sb.append("<select class='" + suppClass + "' onChange=\"javascript:changeCaseSize(this, '" +
                escapeScript(displayer.getProductCode()) + "')\" id='cs" + escapeHtml(displayer.getProductCode()) + "' " + disabled + ">");

            String uomDescription;
            String ucKey;
            while (caseSizeIt.hasNext()) {
                CaseSizePrice caseSizePrice = (CaseSizePrice)caseSizeIt.next();
                uomDescription = escapeHtml(caseSizePrice.getExtendedDescription());
                ucKey = escapeHtml(caseSizePrice.getFullCommaDelimitedKey());
                // Each option's value and name are the size's full comma-delimited key; the one
                // whose unit container matches the ordered case size is SELECTED, and if none
                // match the browser shows the first.
                if(UnitsHelper.isSameUnitContainer(caseSizePrice,displayer.getOrderedCaseSize())){
                	sb.append("<option SELECTED value= '" + ucKey + "' name='" + ucKey + "'>" + uomDescription + "</option>");                	
                }else{
                	sb.append("<option value= '" + ucKey + "' name='" + ucKey + "'>" + uomDescription + "</option>");
                }
            }
            sb.append("</select>");
            	
            return sb.toString();
        }
    }

    /**
     * Returns the field value wrapped in a span styled for the supplier
     * @param field
     * @return formatted field display
     * @throws ObjectLookupException
     */
    public String getFormatDisplay(String field) throws ObjectLookupException {
        PurchaseOrderLineDisplayer displayer = (PurchaseOrderLineDisplayer)getCurrentRowObject();

        // The field name is read as a bean property of the row; a null property becomes the text
        // null, and pack sizes are lowercased before escaping.
        String linkText = "" + LookupUtil.getBeanProperty(displayer, field);
        if (field.equalsIgnoreCase("packSize"))
            linkText = linkText.toLowerCase();
        linkText = escapeHtml(linkText);
        String productCode = escapeHtml(displayer.getProductCode());
        String suppClass;

        if (displayer.isMainSupplier()) {
            suppClass = "mainSupplierText";
        } else {
            suppClass = "supplierText";
        }

        // Net, gross, cost price and margin cells get ids of lineNet, lineGross, wholeSale or
        // margin plus the product code, so scripts can update them in place; field names match
        // after trimming, ignoring case.
        if (field.trim().equalsIgnoreCase("orderLineNetCost")) {
            return ("<span id='lineNet" + productCode + "' class='" + suppClass + "'>" + linkText +
                "</span>");
        } else if (field.trim().equalsIgnoreCase("orderLineGrossCost")) {
            return ("<span id='lineGross" + productCode + "' class='" + suppClass + "'>" + linkText +
                "</span>");
        } else if (field.trim().equalsIgnoreCase("selectedCostPrice")) {
            // With a notional margin the cost price cell keeps its id but is rendered empty.
            if (displayer.isNotionalMargin()) {
            	return("<span id='wholeSale" + productCode + "' class='" + suppClass +"'></span>");
            } else {
            	
            return ("<span id='wholeSale" + productCode + "' class='" + suppClass +
                "'>" + linkText + "</span>");
            }
        } else if (field.trim().equalsIgnoreCase("margin")) {
        	// A notional margin is still shown, with the extra blueBoldText class.
        	if (displayer.isNotionalMargin()) {
            	return ("<span id='margin" + productCode + "' class='" + suppClass +" blueBoldText'>" + linkText +
                "</span>");
            } else {
		        return ("<span id='margin" + productCode + "' class='" + suppClass +
		            "'>" + linkText + "</span>");
            }         
        } else {
         	return ("<span class='" + suppClass + "'>" + linkText + "</span>");
        } 
    }
    
    /**
     * Height handed to showHover by getTextBox.
     */
    @Override
    protected String getHoverTextBoxHeight() {
        return "196";
    }
    
    @Override
    protected String populateHover(IProduct product) throws ObjectLookupException {
        PurchaseOrderLineDisplayer displayer = (PurchaseOrderLineDisplayer)getCurrentRowObject();
        StringBuffer sb = new StringBuffer();
        // The base hover lines come first, then a supplier product code line whose value is empty
        // when the code is null or blank.
        sb.append(super.populateHover(product));
        String code = "";
        if (!GenericValidator.isBlankOrNull(displayer.getSupplierProductCode()))
        	code = displayer.getSupplierProductCode();
        sb.append(this.addHoverLine("product.hover.supplierProductCode", code));
        return sb.toString();
    }
}
