package com.cytelin.v21.star.hhtclient.service.goodsin;

/**
 * Interface for the Goods In requests to the server
 */
public interface IGoodsInService
{
    /**
     * Make a request to the server to create a Goods In header
     *
     * @param supplierCode
     *            The supplier code of the delivery note
     * @param deliveryNoteNumber
     *            The delivery note number
     * @param deliveryDate
     *            The delivery datetime
     * @param orderNumber
     *            The order number
     * @return the resulting GoodsInHeaderDTO of the transaction
     * @throws Exception
     *             handled by calling code.
     */
    GoodsInHeaderDTO createGoodsInHeader(String supplierCode, String deliveryNoteNumber, String deliveryDate, String orderNumber)
            throws Exception;

    /**
     * Make a request to the server to create a goods in line item.
     *
     * @param goodsInHeaderPrimaryKey
     * @param deliveryPrimaryKey
     * @param searchSkuCode
     *            The SKU code of the delivery note line
     * @param qtyReceived
     * @param receivedUnitDesc
     * @return the resulting GoodsInLineDTO of the transaction
     * @throws Exception
     *             handled by calling code.
     */
    GoodsInLineDTO createGoodsInLine(String goodsInHeaderPrimaryKey, String deliveryPrimaryKey, String searchSkuCode,
            String qtyReceived, String receivedUnitDesc) throws Exception;

    /**
     * Make a request to the server to update a goods in line item.
     *
     * @param goodsInHeaderPrimaryKey
     * @param deliveryPrimaryKey
     * @param searchSkuCode
     *            The SKU code of the delivery note line
     * @param qtyReceived
     * @param receivedUnitDesc
     * @return the resulting GoodsInLineDTO of the transaction
     * @throws Exception
     *             handled by calling code.
     */
    GoodsInLineDTO updateGoodsInLine(String goodsInHeaderPrimaryKey, String deliveryPrimaryKey, String searchSkuCode,
            String qtyReceived, String receivedUnitDesc) throws Exception;

    /**
     * Make a request to the server to perform a search in the backing store
     *
     * @param deliveryPrimaryKey
     * @param productSku
     * @return the resulting GoodsInLineSearchResults object with the results of the transaction
     * @throws Exception
     */
    GoodsInLineSearchResults goodsInLineSearch(String deliveryPrimaryKey, String productSku) throws Exception;

    /**
     * Make a request to the server to perform a search in the backing store
     *
     * @param goodsInNumber
     * @param supplierCode
     * @param start
     * @param size
     * @return the resulting GoodsInNoteSearchResults object with the results of the transaction
     * @throws Exception
     */
    GoodsInNoteSearchResults searchGoodsInNotes(String goodsInNumber, String supplierCode, int start, int size)
            throws Exception;
}
