/*
 * Builds the HTML for each cell of a displaytag table of product search results, each getter
 * reading the current row as a ProductDisplayer. The row's disabled flag and its status string
 * ("100", "101" or "102") together decide greying, a read-only quantity box and a trailing error
 * image. The quantity box also chooses a keystroke format from the row's format constant and
 * handling value. Cost and margin come from the selected unit container, and the case-size cell
 * turns the row's unit containers into a label or a drop-down. Date cells are formatted by the
 * base wrapper's getFormattedDate.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers.quickentry;

import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.presentation.wrappers.BaseWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.exception.ObjectLookupException;

/**
 * Wrapper for the product group search results.
 *
 */
public class ProductGroupSearchResultsWrapper extends BaseWrapper {
    /**
     * Appended as a bare attribute to the inputs and selects of rows whose displayer reports
     * isDisabled.
     */
    public static final String DISABLED = "DISABLED";

    /**
     * Accessor for text box.
     *
     * @param field	Not used; the id and name are the product SKU.
     * @return			The appropriate field, as a String.
     * @throws ObjectLookupException
     */
    public String getTextBox(String field) throws ObjectLookupException {
        ProductDisplayer productDisplayer = (ProductDisplayer) this.getCurrentRowObject();
        String disabled = "";
        if(productDisplayer.isDisabled()){
            disabled = DISABLED;
        }

        // The chosen string is passed to the client-side format() on every keyup. Any format
        // constant other than 1 or 2 keeps "3". For example, constant 1 with handling 20 gives
        // "-3.3", and constant 1 with handling 5 gives "-3".
        String inputFormat = "3"; // Default to allow 3 DPs
        switch(productDisplayer.getFormatConstant()) {
			case 0: inputFormat = "3"; 
            	break; // Catch unknown
			case 1: if( productDisplayer.getProdHandling() == 20 )
                		inputFormat = "-3.3"; 
                	else
                		inputFormat = "-3"; 
                	break; // Allow only numeric
			case 2: inputFormat = "2";  
                    break; // Decimal 2dp currency input
		}
        
        // The image path is prefixed with the request's context path, so the src includes the web
        // application's root.
        String contextPath = ((HttpServletRequest) this.getPageContext().getRequest()).getContextPath();
        String errorImage = "<img name='cross' src='" + contextPath + "/jsp/images/cross_red.jpg'/>";

        // Status is compared as text against "101", "100" and "102". A null status falls through
        // to the plain box with no image.
        String status = productDisplayer.getStatus();
        // Status 101: greyed, read-only box; 100 or 102: box followed by the error image
        if(status != null && status.equals(Integer.toString(101))){
			// The id and name are both the SKU, so changeQuantity and the submitted form identify
			// quantities by SKU. This branch adds disabled='true' whatever isDisabled says, and
			// uses a fixed size of 2 instead of getMaxQtyFieldSize.
			return "<input type='text' "+ disabled +" class='greyText' disabled='true' size='2'" +
			" onChange=\"changeQuantity(this, '"+ productDisplayer.getSku() +"')\" style='WIDTH: 60px' id='" + productDisplayer.getSku() +
			"' name='" + productDisplayer.getSku() + "' value='" + productDisplayer.getQuantity() + "'" +
			" onkeyup=\"format(this, '" + inputFormat + "');\"" +
			"/>&nbsp;";
        }else if(status != null && (status.equals(Integer.toString(100)) || status.equals(Integer.toString(102)))){
        	// Same markup as the plain box, followed by the red cross image after the non-breaking
        	// space.
        	return "<input type='text' size='" + productDisplayer.getMaxQtyFieldSize() + "' "+ disabled +
           " onChange=\"changeQuantity(this, '"+ productDisplayer.getSku() +"')\" style='WIDTH: 60px' id='" + productDisplayer.getSku() +
           "' name='" + productDisplayer.getSku() + "' value='" + productDisplayer.getQuantity() + "'" +
           " onkeyup=\"format(this, '" + inputFormat + "');\"" +
           "/>&nbsp;" + errorImage;
        } else {
            // Covers null and every status other than 100, 101 or 102.
            return "<input type='text' size='" + productDisplayer.getMaxQtyFieldSize() + "' "+ disabled +
            " onChange=\"changeQuantity(this, '"+ productDisplayer.getSku() +"')\" style='WIDTH: 60px' id='" + productDisplayer.getSku() +
            "' name='" + productDisplayer.getSku() + "' value='" + productDisplayer.getQuantity() + "'" +
            " onkeyup=\"format(this, '" + inputFormat + "');\"" +
            "/>";
        }
    }

    /**
     * Accessor for productName.
     *
     * @return The appropriate field as a String.
     * @throws ObjectLookupException
     */
    public String getProductName() throws ObjectLookupException {
        ProductDisplayer productDisplayer = (ProductDisplayer) this.getCurrentRowObject();
        String status = productDisplayer.getStatus();
        // The span id uses the trimmed name while the text shows it untrimmed. The name must be
        // non-null, since trim() on null throws a NullPointerException.
        String productDisplay = "<span id='" + productDisplayer.getName().trim() + "'>" + productDisplayer.getName() + "</span>&nbsp;";
        String productDisplayDisabled = "<span class='greyText' id='" + productDisplayer.getName().trim() + "'>" + productDisplayer.getName() + "</span>&nbsp;";
        // Greyed when the row is disabled or has status "101", matching the read-only quantity
        // box.
        if(productDisplayer.isDisabled() || (status != null && status.equals(Integer.toString(101)))){
        	return productDisplayDisabled;
        } else {
        	return productDisplay;
        }
    }

    /**
     * Accessor for costPrice.
     *
     * @return The appropriate field as a String.
     * @throws ObjectLookupException
     */
    public String getCostPrice() throws ObjectLookupException {
        ProductDisplayer productDisplayer = (ProductDisplayer) this.getCurrentRowObject();
        String productDisplay = "";
            // Starting at zero means a row with no selected unit container shows 0.00.
            BigDecimal costPrice = new BigDecimal("0");
            if(productDisplayer.getSelectedUnitContainer() != null){
                costPrice = productDisplayer.getSelectedUnitContainer().getCostPrice();
            }
            // A null or zero cost both print "0.00". Any other cost prints through
            // BigDecimal.toString, which keeps its scale, so 1.5 shows as "1.5", not "1.50".
            if(costPrice != null && costPrice.compareTo(new BigDecimal("0")) != 0){
                productDisplay = "<span id='cost" + productDisplayer.getSku() + "'>" + costPrice + "</span>&nbsp;";
            } else {
                productDisplay = "<span id='cost" + productDisplayer.getSku() + "'>0.00</span>&nbsp;";
            }
        return productDisplay;
    }


    /**
     * Accessor for margin.
     *
     * @return The appropriate field as a String.
     * @throws ObjectLookupException
     */
    public String getMargin() throws ObjectLookupException {
    	ProductDisplayer productDisplayer = (ProductDisplayer) this.getCurrentRowObject();
    	String margin = "";
    	// The margin stays empty when there is no selected unit container or its margin is null.
    	if(productDisplayer.getSelectedUnitContainer() != null && productDisplayer.getSelectedUnitContainer().getMargin() != null){
    		margin = productDisplayer.getSelectedUnitContainer().getMargin().toString();
    	}

    	String productDisplay = "<span id='margin" + productDisplayer.getSku() + "'>" + margin + "</span>&nbsp;";
    	return productDisplay;
    }

    /**
     * Accessor for supplierCode.
     *
     * @return The appropriate field as a String.
     * @throws ObjectLookupException
     */
    public String getSupplierCode() throws ObjectLookupException {
        ProductDisplayer productDisplayer = (ProductDisplayer) this.getCurrentRowObject();
        // The supplier product code must be non-null, because it is trimmed for the span id.
        String productDisplay = "<span id='" + productDisplayer.getSupplierProductCode().trim() + "'>" + productDisplayer.getSupplierProductCode() + "</span>&nbsp;";
        return productDisplay;
   }

    /**
       * Accessor for costPrice.
       *
       * @return The appropriate field as a String.
       * @throws ObjectLookupException
       */
      public String getSupplierPrice() throws ObjectLookupException {
          ProductDisplayer productDisplayer = (ProductDisplayer) this.getCurrentRowObject();
          // Reads the cost straight from the displayer rather than from the selected unit
          // container as getCostPrice does. A null cost is printed as "null" by string
          // concatenation.
          String productDisplay = "<span id='cost" + productDisplayer.getSku() + "'>" + productDisplayer.getCostPrice() + "</span>&nbsp;";
          return productDisplay;
      }

    /**
     * Accessor for productCode.
     *
     * @return The appropriate field as a String.
     * @throws ObjectLookupException
     */
    public String getProductCode() throws ObjectLookupException {
        ProductDisplayer productDisplayer = (ProductDisplayer) this.getCurrentRowObject();
        String status = productDisplayer.getStatus();
        // Uses the same greying rule as getProductName: disabled, or status "101".
        String productCodeDisplay = "<span id='" + productDisplayer.getSku().trim() + "'>" + productDisplayer.getSku() + "</span>&nbsp;";
        String productCodeDisplayDisabled = "<span class='greyText' id='" + productDisplayer.getSku().trim() + "'>" + productDisplayer.getSku() + "</span>&nbsp;";
        if(productDisplayer.isDisabled() || (status != null && status.equals(Integer.toString(101)))){
        	return productCodeDisplayDisabled;
        } else {
        	return productCodeDisplay;
        }
    }

    /**
     * Accessor for caseSize.
     *
     * @return The appropriate field as a String.
     * @throws ObjectLookupException
     */
    public String getCaseSize() throws ObjectLookupException {
        ProductDisplayer productDisplayer = (ProductDisplayer) this.getCurrentRowObject();
        String disabled = "";
        if(productDisplayer.isDisabled()){
            disabled = DISABLED;
        }

        Collection unitContainer = productDisplayer.getUnitContainer();
        StringBuffer sb = new StringBuffer(100);
        // Appending the row's list index gives each row's drop-down its own name, for example
        // "select3".
        String name = "select" + this.getListIndex();
        // A null collection is treated as empty, so the cell shows "Unknown".
        if(unitContainer == null){
        	unitContainer = new ArrayList<UnitContainer>();
        }
        if (unitContainer.size() == 0) {
            sb.append("<span>Unknown</span>");
        } else if (unitContainer.size() == 1) {
            Object[] o = unitContainer.toArray();
            sb.append("<span>" + ((UnitContainer)o[0]).getExtendedDescription() + "</span>");
        } else {
			   Iterator unitContainerIt = unitContainer.iterator();
	            sb.append("<select style='WIDTH:92%'" + disabled + " name='" + name + "' onChange=\"changeCaseSize(this, '" + productDisplayer.getSku() + "');\">");
	            while(unitContainerIt.hasNext()){
	            	UnitContainer uc = (UnitContainer) unitContainerIt.next();
	                String uomDescription = uc.getExtendedDescription();
	                String uomKey = uc.getFullCommaDelimitedKey();
	                // The option whose comma-delimited key equals the selected container's key is
	                // marked SELECTED. When there are two or more containers,
	                // getSelectedUnitContainer must be non-null here.
	                if(productDisplayer.getSelectedUnitContainer().getFullCommaDelimitedKey().equals(uomKey)){
	                    sb.append("<option SELECTED value= '" + uomKey + "' name='" + uomKey + "'>" + uomDescription + "</option>");
	                } else {
	                    sb.append("<option value= '" + uomKey + "' name='" + uomKey + "'>" + uomDescription + "</option>");
	                }
	            }
	            sb.append("</select>");

        }
        return sb.toString();

    }
    /**
     * Accessor for checkboxes.
     *
     * @return The appropriate field as a String.
     * @throws ObjectLookupException
     */
    public String getCheckBox() throws ObjectLookupException {
    	ProductDisplayer productDisplayer = (ProductDisplayer)this.getCurrentRowObject();
    	String disabled = "";
    	if(productDisplayer.isDisabled()){
    		disabled = DISABLED;
    	}
        // A disabled row is never rendered CHECKED, even if it is selected.
        if(productDisplayer.isSelected() && !productDisplayer.isDisabled()){
            // The SKU is passed as both arguments to toggleProductLine.
            return "<input type='checkbox' "+ disabled +" onClick=\"toggleProductLine(this, '"+ productDisplayer.getSku() + "', '" + productDisplayer.getSku() + "');\" id='cb' name='cb' CHECKED/>";
        } else {
            return "<input type='checkbox' "+ disabled +"  onClick=\"toggleProductLine(this, '"+ productDisplayer.getSku() + "', '" + productDisplayer.getSku() + "');\" id='cb' name='cb'/>";
        }

    }
    /**
     * Accessor for created.
     *
     * @return The appropriate field as a String.
     */
    public String getCreated() {
    	ProductDisplayer productDisplayer = (ProductDisplayer)this.getCurrentRowObject();
        // Formatting, including any handling of a missing date, is left to
        // BaseWrapper.getFormattedDate.
        return getFormattedDate(productDisplayer.getCreated());
    }

    /**
     * Accessor for last sold.
     *
     * @return The appropriate field as a String.
     */
    public String getLastSold() {
    	ProductDisplayer productDisplayer = (ProductDisplayer)this.getCurrentRowObject();
        return getFormattedDate(productDisplayer.getLastSold());
    }
    /**
     * Accessor for first sold.
     *
     * @return The appropriate field as a String.
     */
    public String getFirstSold() {
    	ProductDisplayer productDisplayer = (ProductDisplayer)this.getCurrentRowObject();
        return getFormattedDate(productDisplayer.getFirstSold());
    }

}
