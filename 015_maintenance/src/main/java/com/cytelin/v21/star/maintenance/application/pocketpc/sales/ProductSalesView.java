/*
 * Form bean for ProductSalesCtrl, with every value held as a string. numDays and barcode are
 * inputs, and the other three fields show the result. reset gives each request numDays "1" and
 * empty text, so a submit without a barcode takes the controller's empty-barcode branch.
 */
package com.cytelin.v21.star.maintenance.application.pocketpc.sales;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ProductSalesView extends BaseValidatorView {
    
    /**
     * Parsed by the controller with Integer.parseInt, so it must hold digits when a barcode is
     * sent.
     */
    private String numDays;
    
    private String barcode;
    
    private String itemDescription;
    
    private String grossSales;

    private String quantitySold;

    public String getNumDays() {
        return numDays;
    }

    public void setNumDays(String numDays) {
        this.numDays = numDays;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public String getGrossSales() {
        return grossSales;
    }

    public void setGrossSales(String grossSales) {
        this.grossSales = grossSales;
    }

    public String getQuantitySold() {
        return quantitySold;
    }

    public void setQuantitySold(String quantitySold) {
        this.quantitySold = quantitySold;
    }

    public void reset(ActionMapping actionMapping,
        HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        // Matches the fallback of ProductSalesCtrl.getNumDays, so both paths start from one day.
        numDays = "1";
        barcode = "";
        itemDescription = "";
        grossSales = "";
        quantitySold ="";
    }

}
