/*
 * Carries a selling code and its id, an SKU, a product id, and a price, margin and unit price, all
 * as strings. No arithmetic is done here: price, margin and unitPrice are stored and returned
 * exactly as set. Any relation between those three is therefore kept by whoever sets them.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the PriceCalculation screens: the properties its actions and pages read and set.
 */
public class PriceCalculationView extends BaseValidatorView {

    private String sellingCode;

    /**
     * Independent of sellingCode; setting one never changes the other.
     */
    private String sellingCodeId;

    private String sku;

    private String productId;

    /**
     * Prices are text, so a value such as "1.50" or "1,50" is kept exactly as submitted.
     */
    private String price;

    private String margin;

    private String unitPrice;

    public String getSellingCode() {
        return sellingCode;
    }

    public void setSellingCode(String sellingCode) {
        this.sellingCode = sellingCode;
    }

    public String getSellingCodeId() {
        return sellingCodeId;
    }

    public void setSellingCodeId(String sellingCodeId) {
        this.sellingCodeId = sellingCodeId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
