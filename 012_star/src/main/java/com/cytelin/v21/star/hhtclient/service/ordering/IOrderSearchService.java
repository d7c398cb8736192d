package com.cytelin.v21.star.hhtclient.service.ordering;

/**
 * <p>Service to retrieve order activity from the server.
 *
 *
 */
public interface IOrderSearchService {

    /**
     * Requests the server to return the order history.
     * @return An order history object.
     * @throws Exception If something goes wrong in communicating with the server.
     */
    OrderSearchResults searchOrders() throws Exception;

    /**
     * Requests the server to return the order history.
     * @param supplierCodeVal The supplier code for the orders.
     * @param pageNumberVal The page sequence of orders that have been requested
     * @param recordsPerPageVal The page size being used
     * @return An order history object.
     * @throws Exception If something goes wrong in communicating with the server.
     */
    OrderSearchResults searchOrders(String supplierCodeVal, int pageNumberVal, int recordsPerPageVal) throws Exception;

    /**
     * Requests that the server initialise a new order header for the provided supplier code.
     * @param supplierCode The supplier code
     * @return A new order header object
     * @throws Exception If something goes wrong in communicating with the server.
     */
    OrderHeaderDTO initialiseOrderHeader(String supplierCode) throws Exception;

    /**
     * Requests the server to update the provided order header
     * @param orderHeader The order header to update
     * @return The updated order header
     * @throws Exception If an error occurs on the network
     */
    OrderHeaderDTO updateOrderHeader(OrderHeaderDTO orderHeader) throws Exception;

    /**
     * Requests the server that the order related to the provided order be duplicated
     * @param orderHeaderPrimaryKey The primary key of the order to copy
     * @return The newly created order
     * @throws Exception If an error occurs on the network
     */
    OrderHeaderDTO copyOrder(String orderHeaderPrimaryKey) throws Exception;

    /**
     * Requests the server confirm the order related to the provided order
     * @param orderHeaderPrimaryKey The primary key of the order to confirm
     * @return The confirmed order
     * @throws Exception If an error occurs on the network
     */
    OrderHeaderDTO confirmOrder(String orderHeaderPrimaryKey) throws Exception;

    /**
     * Retrieves the details of a given order from the server.
     * @param orderHeaderPrimaryKey The headerId of the order to retrieve
     * @return The order details
     * @throws Exception If an error occurs on the network
     */
    OrderHeaderDTO fetchOrderHeader(String orderHeaderPrimaryKey) throws Exception;
}
