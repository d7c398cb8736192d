package com.cytelin.v21.star.hhtclient.service.productactivation;

/**
 * Product activation requests. Results carry the server's status code and description.
 */
public interface IProductActivationService {

    /**
     * Sends a product activation request for the given SKU. The selling code,
     * new price and new margin are only sent when they are not null.
     *
     * @exception Exception
     */
    RequestStatus activateProduct(String sku, String plu, String newPrice, String newMargin)
            throws Exception;
}
