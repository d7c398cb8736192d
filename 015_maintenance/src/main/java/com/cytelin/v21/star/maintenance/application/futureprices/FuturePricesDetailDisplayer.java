package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.price.PriceDTO;

import java.math.BigDecimal;

/**
 * A simple JavaBean containing the properties that are to be displayed for the price details of each displayer on the
 * FuturePricesDetailView.
 */
public final class FuturePricesDetailDisplayer extends FuturePricesDisplayer {

    /**
     * This is null for lines without a selling code.
     */
    private String barcode = null;

    private String barcodeDescription = null;

    private String productSku = null;

    /**
     * The pack size as display text, or the "unknown" message when there is none.
     */
    private String size = null;

    /**
     * The money fields start at zero rather than null.
     */
    private BigDecimal caseCostPrice = Constants.ZERO;

    private BigDecimal unitCost = Constants.ZERO;

    /**
     * This holds text rather than a number. It is either the calculated margin, an empty string,
     * or the notional percent when notionalMargin is set.
     */
    private String margin = null;

    private BigDecimal retailPrice = Constants.ZERO;

    private String status = null;

    private PrimaryKey sellingCodeID = null;

    private PrimaryKey productCodeID = null;

    private PrimaryKey puosID = null;

    private BigDecimal vatRate = Constants.ZERO;

    /**
     * A value of 0 means no preferred supplier was found.
     */
    private int caseSize = 0;

    private boolean costPriceIncludesVAT = false;

    /**
     * When true, margin holds the product's notional margin percent rather than a calculated one.
     */
    private boolean notionalMargin = false;

    private PriceDTO retailPriceToday = null;

    private PriceDTO retailPriceAtEffectiveFrom = null;

    /**
     * Gets the barcode.
     *
     * @return The barcode.
     */
    public String getBarcode() {
        return barcode;
    }

    /**
     * Sets the barcode.
     *
     * @param barcode The barcode to set.
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Gets the productSku
     *
     * @return The productSku
     */
    public String getProductSku() {
        return productSku;
    }

    /**
     * Sets the productSku
     *
     * @param productSku The productSku to set
     */
    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    /**
     * Gets the barcodeDescription.
     *
     * @return The barcodeDescription.
     */
    public String getBarcodeDescription() {
        return barcodeDescription;
    }

    /**
     * Sets the barcodeDescription.
     *
     * @param barcodeDescription The barcodeDescription to set.
     */
    public void setBarcodeDescription(String barcodeDescription) {
        this.barcodeDescription = barcodeDescription;
    }

    /**
     * Gets the margin.
     *
     * @return The margin.
     */
    public String getMargin() {
        return margin;
    }

    /**
     * Sets the margin.
     *
     * @param priceMargin The margin to set.
     */
    public void setMargin(String priceMargin) {
        // This marks the displayer modified on every call, including the one made while loading a
        // batch.
        this.margin = priceMargin;

        // Mark the displayer as modified.

        setModified();
    }

    /**
     * Gets the retail price.
     *
     * @return The retail price.
     */
    public BigDecimal getRetailPrice() {
        return retailPrice;
    }

    /**
     * Sets the retail price.
     *
     * @param retailPrice The retail price to set.
     */
    public void setRetailPrice(BigDecimal retailPrice) {
        // Like setMargin, this marks the displayer modified, so setting the price during load also
        // flags the line.
        this.retailPrice = retailPrice;

        // Mark the displayer as modified.

        setModified();
    }

    /**
     * Gets the size, this is the case pack size.
     *
     * @return The size, this is the case pack size.
     */
    public String getSize() {
        return size;
    }

    /**
     * Sets the size, this is the case pack size.
     *
     * @param size The size, this is the case pack size.
     */
    public void setSize(String size) {
        this.size = size;
    }

    /**
     * A selector method for the status of the product.
     *
     * @return String - The product status.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the product status.
     *
     * @param status The new product status.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Gets the unit cost.
     *
     * @return The unit cost.
     */
    public BigDecimal getUnitCost() {
        return unitCost;
    }

    /**
     * Sets the unit cost.
     *
     * @param unitCost The unit cost.
     */
    public void setUnitCost(BigDecimal unitCost) {
        // Unlike the retail price and margin, changing the unit cost does not mark the displayer
        // modified.
        this.unitCost = unitCost;
    }

    /**
     * Getter method for the product code ID.
     *
     * @return PrimaryKey - the primary key of the DeprecatedProductDTO.
     */
    public PrimaryKey getProductCodeID() {
        return productCodeID;
    }

    /**
     * Setter method for the product code ID.
     *
     * @param productCodeID The primary key of the DeprecatedProductDTO.
     */
    public void setProductCodeID(PrimaryKey productCodeID) {
        this.productCodeID = productCodeID;
    }

    /**
     * Getter method for the selling code ID.
     *
     * @return The selling code ID.
     */
    public PrimaryKey getSellingCodeID() {
        return sellingCodeID;
    }

    /**
     * Setter method for the sellingCodeID.
     *
     * @param sellingCodeID The selling code ID.
     */
    public void setSellingCodeID(PrimaryKey sellingCodeID) {
        this.sellingCodeID = sellingCodeID;
    }

    /**
     * Getter for the VAT rate - used in calculation of the margin.
     *
     * @return BigDecimal - The VAT rate.
     */
    public BigDecimal getVatRate() {
        return vatRate;
    }

    /**
     * Setter for the VAT rate.
     *
     * @param vatRate - The VAT rate.
     */
    public void setVatRate(BigDecimal vatRate) {
        this.vatRate = vatRate;
    }

    /**
     * Gets the case size of the product.
     *
     * @return int - The case size.
     */
    public int getCaseSize() {
        return caseSize;
    }

    /**
     * Sets the case size.
     *
     * @param caseSize The case size.
     */
    public void setCaseSize(int caseSize) {
        this.caseSize = caseSize;
    }

    /**
     * Gets the primary key for the PUOS.
     *
     * @return PrimaryKey - The primary key for the PUOS.
     */
    public PrimaryKey getPuosID() {
        return puosID;
    }

    /**
     * Sets the primary key for the PUOS.
     *
     * @param puosID The primary key for the PUOS.
     */
    public void setPuosID(PrimaryKey puosID) {
        this.puosID = puosID;
    }

    /**
     * Getter that determines whether the cost price includes VAT or not.
     *
     * @return boolean - True if it includes the VAT.
     */
    public boolean isCostPriceIncludesVAT() {
        return costPriceIncludesVAT;
    }

    /**
     * Setter for the cost price includes VAT.
     *
     * @param costPriceIncludesVAT True if includes VAT.
     */
    public void setCostPriceIncludesVAT(boolean costPriceIncludesVAT) {
        this.costPriceIncludesVAT = costPriceIncludesVAT;
    }

    /**
     * Getter for the case cost price.
     *
     * @return BigDecimal - The case cost price.
     */
    public BigDecimal getCaseCostPrice() {
        return caseCostPrice;
    }

    /**
     * Setter for the case cost price.
     *
     * @param caseCostPrice The case cost price.
     */
    public void setCaseCostPrice(BigDecimal caseCostPrice) {
        this.caseCostPrice = caseCostPrice;
    }

    /**
     * Getter for the retail price at effective from.
     *
     * @return The retail price at effective from.
     */
    public PriceDTO getRetailPriceAtEffectiveFrom() {
        return retailPriceAtEffectiveFrom;
    }

    /**
     * Setter for the retail price at effective from.
     *
     * @param retailPriceAtEffectiveFrom The retail price at effective from.
     */
    public void setRetailPriceAtEffectiveFrom(PriceDTO retailPriceAtEffectiveFrom) {
        this.retailPriceAtEffectiveFrom = retailPriceAtEffectiveFrom;
    }

    /**
     * Getter for the retail price today.
     *
     * @return The retail price today.
     */
    public PriceDTO getRetailPriceToday() {
        return retailPriceToday;
    }

    /**
     * Setter for the retail price today.
     *
     * @param retailPriceToday The retail price today.
     */
    public void setRetailPriceToday(PriceDTO retailPriceToday) {
        this.retailPriceToday = retailPriceToday;
    }
    /**
	 * Is this product notional margin?
	 * @return boolean
	 */
	public boolean isNotionalMargin() {
		return notionalMargin;
	}
	/**
	 * Set the flag to see if this product is notional margin item.
	 * @param notionalMargin
	 */
	public void setNotionalMargin(boolean notionalMargin) {
		this.notionalMargin = notionalMargin;
	}
	/**
     * Returns a String representation of this FuturePricesDetailDisplayer.
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Only the barcode and state are included. Lines without a selling code print
        // "Barcode=null".
        StringBuffer sb = new StringBuffer("Displayer:- ");
        sb.append("Barcode=");
        sb.append(barcode);
        sb.append(", State=");
        sb.append(getStateText());

        return sb.toString();
    }
}
