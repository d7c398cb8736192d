package com.cytelin.v21.star.hhtclient.service.pricecalculation;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * Interface for price calculation service.
 */

public interface IPriceCalculationService {
    /**
     * Calculates prices for given product SKU, selling code and margin.
     * @param productSku SKU of the product for which prices should be calculated.
     * @param sellingCode PLU
     * @param price new price
     * @param margin new margin   
     * @return calculated prices
     * @throws Exception in case if any exception happens.
     */
    public CalculatedPriceDTO calculatePrices(String productSku, String sellingCode, String price, String margin) throws Exception;
    /**
     * Calculates prices for given product id, selling code id and margin.
     * @param productId id of the product for which prices should be calculated.
     * @param sellingCodeId id of the selling code
     * @param price new price
     * @param margin new margin   
     * @return calculated prices
     * @throws Exception in case if any exception happens.
     */   
    public CalculatedPriceDTO calculatePrices(PrimaryKey productId, PrimaryKey sellingCodeId, String price, String margin) throws Exception;
}
