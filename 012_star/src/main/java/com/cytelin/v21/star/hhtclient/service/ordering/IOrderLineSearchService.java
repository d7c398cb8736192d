package com.cytelin.v21.star.hhtclient.service.ordering;

/**
 * <p>Service to search for Order Lines
 *
 *
 */
public interface IOrderLineSearchService {
    /**
     * Searches for an order line by order header and scanned product code
     *
     * @param orderHeaderPrimaryKey The orderHeaderPrimaryKey to search with
     * @param scanned The scanned product code to search with
     * @return The search results
     * @throws Exception If an error occurs on the network
     */
    OrderLineSearchResults searchByHeaderAndProductKey(String orderHeaderPrimaryKey, String scanned) throws Exception;

    /**
     * Updates a order line
     * @param orderLinePrimaryKey The primary key of the order line to update
     * @param orderHeaderPrimaryKey The header key to which the order is associated
     * @param newProductCode The new product code to update with
     * @param newProductDescription The new product description to update with
     * @param newSupplierCode The new supplier code to update with
     * @param newQuantity The new quantity to update with
     * @param selectedCaseSize The new selected case size
     * @return The updated order line
     * @throws Exception If an error occurs on the network
     */
    OrderLineDTO updateOrderLine(String orderLinePrimaryKey,
            String orderHeaderPrimaryKey, String newProductCode,
            String newProductDescription, String newSupplierCode,
            String newQuantity, String selectedCaseSize) throws Exception;

    /**
     * Fetch the order lines of an order
     * @param orderHeaderPrimaryKey The primary key of the order header
     * @return The order lines
     * @throws Exception If an error occurs on the network
     */
    OrderLines fetchOrderLines(String orderHeaderPrimaryKey) throws Exception;
}
