package com.cytelin.v21.dataDistribution.server.dataImport.data;

/**
 * This class represents product information for a supplier
 */
public class SupplierOrgUnitProductData extends CDBData {

    /**
     * Returns the crud attribute
     * @return the crud attribute
     */
    public String getCrud() {
        return getElementValue("CRUD");
    }

    /**
     * Returns the SKU
     * @return the SKU
     */
    public String getSku() {
        return getElementValue("SKU");
    }

    /**
     * Returns the supplier product code
     * @return the supplier product code
     */
    public String getSupplierProdCode() {
        return getElementValue("SUPPLIER_PROD_CODE");
    }

    /**
     * Returns the ordering quantity
     * @return the ordering quantity
     */
    public double getOrderingQty() {
        // The ordering quantity is a double, and its unit is the unit_of_measure attribute of the
        // same element.
        return getElementValueDouble("ORDERING_QUANTITY");
    }

    /**
     * Returns the unit of measurement for the ordering quantity
     * @return the unit of measurement for the ordering quantity
     */
    public String getOrderingUnom() {
        return getAttributeValue("ORDERING_QUANTITY", "unit_of_measure");
    }

    /**
     * Returns the minimum order quantity
     * @return the minimum order quantity
     */
    public double getMinimumOrderQty() {
        // Minimum quantity and minimum value are separate elements. Neither is checked against the
        // ordering quantity here.
        return getElementValueDouble("MINIMUM_ORDER_QTY");
    }

    /**
     * Returns the minimum order value
     * @return the minimum order value
     */
    public double getMinimumOrderVal() {
        return getElementValueDouble("MINIMUM_ORDER_VAL");
    }

    /**
     * Returns the lead time for orders
     * @return the lead time for orders
     */
    public int getLeadTime() {
        return getElementValueInt("LEAD_TIME");
    }

    /**
     * Returns the unit of measurement for the lead time
     * @return the unit of measurement for the lead time
     */
    public String getLeadTimeUnom() {
        // Unlike the org unit and group lead times, this product lead time carries a unit
        // attribute.
        return getAttributeValue("LEAD_TIME", "unit_of_measure");
    }

    /**
     * Returns the shipping method for the order
     * @return the shipping method for the order
     */
    public int getShipmentMethod() {
        return getElementValueInt("SHIPMENT_METHOD");
    }

    /**
     * Returns the current supplier flag
     * @return the current supplier flag
     */
    public boolean getCurrentSupplier() {
        // The current supplier and prefer to buy flags are read independently. Nothing here
        // requires both to be set together.
        return getElementValueBoolean("CURRENT_SUPPLIER");
    }

    /**
     * Returns the prefer to buy flag
     * @return the prefer to buy flag
     */
    public boolean getPreferToBuy() {
        return getElementValueBoolean("PREFER_TO_BUY");
    }

    /**
     * Returns the supplier's group code
     * @return the supplier's group code
     */
    public String getSuppliersGroupCode() {
        return getElementValue("SUPPLIERS_GROUP_CODE");
    }
}
