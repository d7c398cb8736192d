/*
 * Mutable holder for one audited item's details, filled through setters and read back through
 * getters, with no logic between them. Almost every value is kept as a String exactly as supplied,
 * so prices, margins, sales figures and dates are neither parsed nor checked here. handling is an
 * int, notionalMargin a boolean, and suppliers and units are raw Vectors with no fixed element
 * type. equals and hashCode use the same 28 fields and leave out notionalMargin, units and
 * additionalInfo, so two objects differing only in those count as equal.
 */
package com.cytelin.v21.star.hhtclient.persistence.priceaudit;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import java.util.Vector;

/**
 * Contains information about an item that is being audited and also interrogated.
 */
public class PriceAuditDTO implements IDTO {

    /**
     * Every String field stays null until its setter runs, and setters accept null, which equals,
     * hashCode and toString all handle without failing.
     */
    private String plu;
    private String sku;
    private String description;
    private String price;
    private String priceConstant;
    private String unitPrice;
    private String unitOfSale;
    private String unitOfSaleQty;
    private String applicability;
    private String statusConst;
    private String statusDesc;
    /**
     * Defaults to 0 when never set; compared directly in equals and added as its plain int value
     * in hashCode.
     */
    private int handling;
    /**
     * Raw Vector with no element type; setSuppliers stores the reference it is given, so later
     * changes made through that reference change this object's equals and hashCode results.
     * Serializing this object also needs every element to be serializable.
     */
    private Vector suppliers;
    private String sellingPackSize;
    private String corporatePrice;
    private String margin;
    /**
     * Defaults to false and is not part of equals, hashCode or toString.
     */
    private boolean notionalMargin;
    private String expectedMargin;
    private String marginTolerance;
    private String productId;
    private String sellingCodeId;
    private String averageWeeklySales;
    private String currentWeeklySales;
    private String lastWeekSales;
    private String lastMonthSales;
    private String firstSold;
    private String lastSold;
    private String stockOnOrder;
    private String availableStock;
    /**
     * Free text that is not part of equals, hashCode or toString.
     */
    private String additionalInfo;

    /**
     * Raw Vector like suppliers, but left out of equals, hashCode and toString, so changing it
     * never changes equality or the hash.
     */
    private Vector units;

    public String getPlu() {
        return plu;
    }

    public void setPlu(final String plu) {
        this.plu = plu;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(final String sku) {
        this.sku = sku;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(final String price) {
        this.price = price;
    }

    public String getPriceConstant() {
        return priceConstant;
    }

    public void setPriceConstant(final String priceConstant) {
        this.priceConstant = priceConstant;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(final String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitOfSale() {
        return unitOfSale;
    }

    public void setUnitOfSale(final String unitOfSale) {
        this.unitOfSale = unitOfSale;
    }

    public String getUnitOfSaleQty() {
        return unitOfSaleQty;
    }

    public void setUnitOfSaleQty(final String unitOfSaleQty) {
        this.unitOfSaleQty = unitOfSaleQty;
    }

    public String getApplicability() {
        return applicability;
    }

    public void setApplicability(final String applicability) {
        this.applicability = applicability;
    }

    public String getStatusConst() {
        return statusConst;
    }

    public void setStatusConst(final String statusConst) {
        this.statusConst = statusConst;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(final String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public int getHandling() {
        return handling;
    }

    public void setHandling(final int handling) {
        this.handling = handling;
    }

    /**
     * Returns the stored Vector itself, or null if setSuppliers was never called; adding to or
     * removing from it changes this object's hash.
     */
    public Vector getSuppliers() {
        return suppliers;
    }

    /**
     * Keeps the caller's reference. Don't change its contents while this object is a key in a
     * hash-based collection, because hashCode reads them.
     */
    public void setSuppliers(final Vector suppliers) {
        this.suppliers = suppliers;
    }

    public String getSellingPackSize() {
        return sellingPackSize;
    }

    public void setSellingPackSize(final String sellingPackSize) {
        this.sellingPackSize = sellingPackSize;
    }

    public String getCorporatePrice() {
        return corporatePrice;
    }

    public void setCorporatePrice(final String corporatePrice) {
        this.corporatePrice = corporatePrice;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(final String margin) {
        this.margin = margin;
    }

    public boolean isNotionalMargin() {
        return notionalMargin;
    }

    public void setNotionalMargin(final boolean notionalMargin) {
        this.notionalMargin = notionalMargin;
    }

    public String getExpectedMargin() {
        return expectedMargin;
    }

    public void setExpectedMargin(final String expectedMargin) {
        this.expectedMargin = expectedMargin;
    }

    public String getMarginTolerance() {
        return marginTolerance;
    }

    public void setMarginTolerance(final String marginTolerance) {
        this.marginTolerance = marginTolerance;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(final String productId) {
        this.productId = productId;
    }

    public String getSellingCodeId() {
        return sellingCodeId;
    }

    public void setSellingCodeId(final String sellingCodeId) {
        this.sellingCodeId = sellingCodeId;
    }

    public String getAverageWeeklySales() {
        return averageWeeklySales;
    }

    public void setAverageWeeklySales(final String averageWeeklySales) {
        this.averageWeeklySales = averageWeeklySales;
    }

    public String getCurrentWeeklySales() {
        return currentWeeklySales;
    }

    public void setCurrentWeeklySales(final String currentWeeklySales) {
        this.currentWeeklySales = currentWeeklySales;
    }

    public String getLastWeekSales() {
        return lastWeekSales;
    }

    public void setLastWeekSales(final String lastWeekSales) {
        this.lastWeekSales = lastWeekSales;
    }

    public String getLastMonthSales() {
        return lastMonthSales;
    }

    public void setLastMonthSales(final String lastMonthSales) {
        this.lastMonthSales = lastMonthSales;
    }

    public String getFirstSold() {
        return firstSold;
    }

    public void setFirstSold(final String firstSold) {
        this.firstSold = firstSold;
    }

    public String getLastSold() {
        return lastSold;
    }

    public void setLastSold(final String lastSold) {
        this.lastSold = lastSold;
    }

    public String getStockOnOrder() {
        return stockOnOrder;
    }

    public void setStockOnOrder(final String stockOnOrder) {
        this.stockOnOrder = stockOnOrder;
    }

    public String getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(final String availableStock) {
        this.availableStock = availableStock;
    }

    /**
     * Returns the stored Vector itself, or null if setUnits was never called.
     */
    public Vector getUnits() {
        return units;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setUnits(final Vector units) {
        this.units = units;
    }

    public void setAdditionalInfo(final String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    /**
     * Builds a one-line dump of 28 fields, leaving out notionalMargin, units and additionalInfo. A
     * null String prints as 'null' in quotes, the same as the literal text null. suppliers prints
     * through Vector's own toString, for example [a, b], or as a bare null.
     */
    public String toString() {
        return "PriceAuditDTO{" +
                "plu='" + plu + '\'' +
                ", sku='" + sku + '\'' +
                ", description='" + description + '\'' +
                ", price='" + price + '\'' +
                ", priceConstant='" + priceConstant + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", unitOfSale='" + unitOfSale + '\'' +
                ", unitOfSaleQty='" + unitOfSaleQty + '\'' +
                ", applicability='" + applicability + '\'' +
                ", statusConst='" + statusConst + '\'' +
                ", statusDesc='" + statusDesc + '\'' +
                ", handling=" + handling +
                ", suppliers=" + suppliers +
                ", sellingPackSize='" + sellingPackSize + '\'' +
                ", corporatePrice='" + corporatePrice + '\'' +
                ", margin='" + margin + '\'' +
                ", expectedMargin='" + expectedMargin + '\'' +
                ", marginTolerance='" + marginTolerance + '\'' +
                ", productId='" + productId + '\'' +
                ", sellingCodeId='" + sellingCodeId + '\'' +
                ", averageWeeklySales='" + averageWeeklySales + '\'' +
                ", currentWeeklySales='" + currentWeeklySales + '\'' +
                ", lastWeekSales='" + lastWeekSales + '\'' +
                ", lastMonthSales='" + lastMonthSales + '\'' +
                ", firstSold='" + firstSold + '\'' +
                ", lastSold='" + lastSold + '\'' +
                ", stockOnOrder='" + stockOnOrder + '\'' +
                ", availableStock='" + availableStock + '\'' +
                '}';
    }

    /**
     * Compares by value. The same reference is equal at once, and null or any other runtime class,
     * a subclass included, is unequal because getClass must match exactly.
     */
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PriceAuditDTO that = (PriceAuditDTO) o;

        // The int field is checked first because it is the cheapest. Each following line treats
        // two nulls as equal and null against non-null as unequal, and returns at the first
        // difference.
        if (handling != that.handling) return false;
        if (applicability != null ? !applicability.equals(that.applicability) : that.applicability != null) return false;
        if (availableStock != null ? !availableStock.equals(that.availableStock) : that.availableStock != null) return false;
        if (averageWeeklySales != null ? !averageWeeklySales.equals(that.averageWeeklySales) : that.averageWeeklySales != null) return false;
        if (corporatePrice != null ? !corporatePrice.equals(that.corporatePrice) : that.corporatePrice != null) return false;
        if (currentWeeklySales != null ? !currentWeeklySales.equals(that.currentWeeklySales) : that.currentWeeklySales != null) return false;
        if (lastWeekSales != null ? !lastWeekSales.equals(that.lastWeekSales) : that.lastWeekSales != null) return false;
        if (lastMonthSales != null ? !lastMonthSales.equals(that.lastMonthSales) : that.lastMonthSales != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (expectedMargin != null ? !expectedMargin.equals(that.expectedMargin) : that.expectedMargin != null) return false;
        if (firstSold != null ? !firstSold.equals(that.firstSold) : that.firstSold != null) return false;
        if (lastSold != null ? !lastSold.equals(that.lastSold) : that.lastSold != null) return false;
        if (margin != null ? !margin.equals(that.margin) : that.margin != null) return false;
        if (marginTolerance != null ? !marginTolerance.equals(that.marginTolerance) : that.marginTolerance != null) return false;
        if (plu != null ? !plu.equals(that.plu) : that.plu != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (priceConstant != null ? !priceConstant.equals(that.priceConstant) : that.priceConstant != null) return false;
        if (productId != null ? !productId.equals(that.productId) : that.productId != null) return false;
        if (sellingCodeId != null ? !sellingCodeId.equals(that.sellingCodeId) : that.sellingCodeId != null) return false;
        if (sellingPackSize != null ? !sellingPackSize.equals(that.sellingPackSize) : that.sellingPackSize != null) return false;
        if (sku != null ? !sku.equals(that.sku) : that.sku != null) return false;
        if (statusConst != null ? !statusConst.equals(that.statusConst) : that.statusConst != null) return false;
        if (statusDesc != null ? !statusDesc.equals(that.statusDesc) : that.statusDesc != null) return false;
        if (stockOnOrder != null ? !stockOnOrder.equals(that.stockOnOrder) : that.stockOnOrder != null) return false;
        // Vector equality compares elements pairwise in order, so the same suppliers in a
        // different order make the objects unequal.
        if (suppliers != null ? !suppliers.equals(that.suppliers) : that.suppliers != null) return false;
        if (unitOfSale != null ? !unitOfSale.equals(that.unitOfSale) : that.unitOfSale != null) return false;
        if (unitOfSaleQty != null ? !unitOfSaleQty.equals(that.unitOfSaleQty) : that.unitOfSaleQty != null) return false;
        if (unitPrice != null ? !unitPrice.equals(that.unitPrice) : that.unitPrice != null) return false;

        // Reached only when all 28 compared fields match.
        return true;
    }

    /**
     * Folds the same 28 fields that equals compares, using multiplier 29, so objects that are
     * equal always give the same hash.
     */
    public int hashCode() {
        int result;
        // A null field counts as 0. Example: plu "A" (hash 65) followed by a null sku gives 29 *
        // 65 + 0 = 1885 after two steps.
        result = (plu != null ? plu.hashCode() : 0);
        result = 29 * result + (sku != null ? sku.hashCode() : 0);
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + (price != null ? price.hashCode() : 0);
        result = 29 * result + (priceConstant != null ? priceConstant.hashCode() : 0);
        result = 29 * result + (unitPrice != null ? unitPrice.hashCode() : 0);
        result = 29 * result + (unitOfSale != null ? unitOfSale.hashCode() : 0);
        result = 29 * result + (unitOfSaleQty != null ? unitOfSaleQty.hashCode() : 0);
        result = 29 * result + (applicability != null ? applicability.hashCode() : 0);
        result = 29 * result + (statusConst != null ? statusConst.hashCode() : 0);
        result = 29 * result + (statusDesc != null ? statusDesc.hashCode() : 0);
        // handling enters the fold as its raw int value, so handling 3 adds exactly 3 at this
        // step.
        result = 29 * result + handling;
        // Vector's hash is built from its elements, so it changes whenever the stored suppliers
        // Vector is modified.
        result = 29 * result + (suppliers != null ? suppliers.hashCode() : 0);
        result = 29 * result + (sellingPackSize != null ? sellingPackSize.hashCode() : 0);
        result = 29 * result + (corporatePrice != null ? corporatePrice.hashCode() : 0);
        result = 29 * result + (margin != null ? margin.hashCode() : 0);
        result = 29 * result + (expectedMargin != null ? expectedMargin.hashCode() : 0);
        result = 29 * result + (marginTolerance != null ? marginTolerance.hashCode() : 0);
        result = 29 * result + (productId != null ? productId.hashCode() : 0);
        result = 29 * result + (sellingCodeId != null ? sellingCodeId.hashCode() : 0);
        result = 29 * result + (averageWeeklySales != null ? averageWeeklySales.hashCode() : 0);
        result = 29 * result + (currentWeeklySales != null ? currentWeeklySales.hashCode() : 0);
        result = 29 * result + (lastWeekSales != null ? lastWeekSales.hashCode() : 0);
        result = 29 * result + (lastMonthSales != null ? lastMonthSales.hashCode() : 0);
        result = 29 * result + (firstSold != null ? firstSold.hashCode() : 0);
        result = 29 * result + (lastSold != null ? lastSold.hashCode() : 0);
        result = 29 * result + (stockOnOrder != null ? stockOnOrder.hashCode() : 0);
        result = 29 * result + (availableStock != null ? availableStock.hashCode() : 0);
        // Overflow in the repeated multiplication wraps around silently; any int result, negative
        // ones included, is a valid hash.
        return result;
    }

}
