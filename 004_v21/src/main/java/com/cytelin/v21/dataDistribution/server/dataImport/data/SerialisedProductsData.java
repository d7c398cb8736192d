package com.cytelin.v21.dataDistribution.server.dataImport.data;

/**
 * This class represents a serialised product
 */
public class SerialisedProductsData extends CDBData {

    /**
     * Returns the crud attribute
     * @return the crud attribute
     */
    public String getCrud() {
        return getElementValue("CRUD");
    }
    
    /**
     * Returns the product SKU
     * @return the product SKU
     */
    public String getProductSku() {
        // Both identifiers are returned as strings, with no numeric conversion in this class.
        return getElementValue("PRODUCT_SKU");
    }
    
    /**
     * Returns the serial number
     * @return the serial number
     */
    public String getSerialNumber() {
        return getElementValue("SERIAL_NUMBER");
    }
}
