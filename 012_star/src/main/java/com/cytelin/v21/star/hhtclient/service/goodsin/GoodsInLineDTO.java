package com.cytelin.v21.star.hhtclient.service.goodsin;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * Data Transfer object for the goodsInLine element representing a Goods In line's details.
 */
public class GoodsInLineDTO implements IDTO
{
    /**
     * the primary key of the Goods In Line to return
     */
    private String primaryKey;

    /**
     * The quantity received of the line item
     */
    private String qtyReceived;

    /**
     * The product SKU
     */
    private String productSku;

    /**
     * The received unit description
     */
    private String receivedUnitDesc;

    /**
     * Retrieves the primaryKey value
     *
     * @return String
     */
    public String getPrimaryKey()
    {
        // All fields are plain Strings read by tag name from the response, with no conversion and
        // no checks on the way in.
        return primaryKey;
    }

    /**
     * Sets the primaryKey value
     *
     * @param newPrimaryKey
     *            String
     */
    public void setPrimaryKey(String newPrimaryKey)
    {
        this.primaryKey = newPrimaryKey;
    }

    /**
     * Retrieves the qtyReceived value
     *
     * @return String
     */
    public String getQtyReceived()
    {
        // The quantity stays as text and is never parsed here, so no numeric range or sign is
        // enforced.
        return this.qtyReceived;
    }

    /**
     * Sets the qtyReceived value
     *
     * @param qtyReceived
     *            String
     */
    public void setQtyReceived(String qtyReceived)
    {
        this.qtyReceived = qtyReceived;
    }

    /**
     * @return Returns the productSku.
     */
    public String getProductSku()
    {
        return productSku;
    }

    /**
     * @param sku
     *            The productSku to set.
     */
    public void setProductSku(String sku)
    {
        // createGoodsInLine and updateGoodsInLine send their searchSkuCode argument under this
        // productSku name.
        this.productSku = sku;
    }

    /**
     * @return Returns the receivedUnitDesc.
     */
    public String getReceivedUnitDesc()
    {
        return this.receivedUnitDesc;
    }

    /**
     * @param s
     *            The receivedUnitDesc to set.
     */
    public void setReceivedUnitDesc(String s)
    {
        // This may be absent on update, because updateGoodsInLine omits it from the request when
        // it is null.
        this.receivedUnitDesc = s;
    }
}
