package com.cytelin.v21.dataDistribution.server.dataImport.data;

/**
 * This class represents selling code data.
 */
public class SellingCodeSellingCodeData extends CDBData {

    // Store data for the SKU
    private String sku = null;

    /**
     * Sets the SKU.
     */
    public void setSku(String sku) {
        this.sku = sku;
    }


    /**
     * Returns the selling code.
     * @return the selling code.
     */
    public String getSellingCode() {
        return getElementValue("SELLING_CODE");
    }

    /**
     * Returns the SKU.
     * @return the SKU.
     */
    public String getSku() {
        // The SKU is not read from the element. It stays null until setSku is called.
        return this.sku;
    }
}
