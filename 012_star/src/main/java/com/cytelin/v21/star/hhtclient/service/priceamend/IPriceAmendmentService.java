package com.cytelin.v21.star.hhtclient.service.priceamend;

/**
 * Interface for price amendment service. This service allows a price change to be entered.
 * 
 *  
 */
public interface IPriceAmendmentService {

    /**
     * Amend the price of a product. The price change is specified by either the new price or new margin, the SKU and
     * optionally the selling code.
     * 
     * @param sku
     *            the product SKU.
     * @param sellingCode
     *            the selling code (may be null if unknown).
     * @param newPrice
     *            the new price (string format as returned from the server).
     * @param newMargin
     *            the new margin (string format as returned from the server).
     * @return a status object containing the status code and description returned by the server.
     * @throws Exception
     *             if the request fails.
     */
    public RequestStatus amendPrice(String sku, String sellingCode, String newPrice, String newMargin)
            throws Exception;
}
