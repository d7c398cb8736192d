package com.cytelin.v21.dataDistribution.server.dataImport.data;

/**
 * This class represents cost price data for a SKU
 */
public class SupplierPricesData extends CDBData {

    /**
     * Returns the crud attribute
     * @return the crud attribute
     */
    public String getCrud() {
        return getElementValue("CRUD");
    }

    /**
     * Returns the cost price code
     * @return the cost price code
     */
    public String getCode() {
        return getElementValue("CODE");
    }

    /**
     * Returns the company code
     * @return the company code
     */
    public String getCompanyCode() {
        return getElementValue("COMPANY_CODE");
    }

    /**
     * Returns the organisational unit code
     * @return the organisational unit code
     */
    public String getOrguCode() {
        return getElementValue("ORGU_CODE");
    }

    /**
     * Returns the supplier code
     * @return the supplier code
     */
    public String getSupplierCode() {
        return getElementValue("SUPPLIER_CODE");
    }

    /**
     * Returns the SKU
     * @return the SKU
     */
    public String getSku() {
        return getElementValue("SKU");
    }

    /**
     * Returns the quantity used for pricing
     * @return the quantity used for pricing
     */
    public double getUnitOfPurchaseQty() {
        // The price applies to this quantity. For example, a quantity of 6 with a PRICE of 3.00
        // means 3.00 for six units, or 0.50 each.
        return getElementValueDouble("UNIT_OF_PURCHASE_QTY");
    }

    /**
     * Returns the unit of measurement
     * @return the unit of measurement
     */
    public String getUnitOfMeasure() {
        // The unit is the lower-case unit_of_measure attribute on UNIT_OF_PURCHASE_QTY, so the
        // quantity and its unit come from one element.
        return getAttributeValue("UNIT_OF_PURCHASE_QTY", "unit_of_measure");
    }

    /**
     * Returns the effective start date of the cost price
     * @return the effective start date of the cost price
     */
    public String getEffectiveFrom() {
        // Effective dates are returned as unparsed text. No check that EFFECTIVE_FROM precedes
        // EFFECTIVE_TO is done here.
        return getElementValue("EFFECTIVE_FROM");
    }

    /**
     * Returns the effective end date of the cost price
     * @return the effective end date of the cost price
     */
    public String getEffectiveTo() {
        return getElementValue("EFFECTIVE_TO");
    }

    /**
     * Returns the is tax included flag
     * @return the is tax included flag
     */
    public boolean getTaxIncluded() {
        // This flag tells whether PRICE already includes tax. Nothing in this class adds tax or
        // removes it.
        return getElementValueBoolean("TAX_INCLUDED");
    }

    /**
     * Returns the price
     * @return the price
     */
    public double getPrice() {
        return getElementValueDouble("PRICE");
    }

    /**
     * Returns the legal tender
     * @return the legal tender
     */
    public String getLegalTender() {
        // The legal tender is a lower-case attribute on PRICE, so the amount and its tender come
        // from the same element.
        return getAttributeValue("PRICE", "legal_tender");
    }
}
