package com.cytelin.v21.star2.service.suggestedorder.algorithm;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditLine;
import com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder;

/**
 * Strategy for calculating the ideal stock quantity of a product in a suggested order.
 * 
 */
public interface IdealStockAlgorithm {

    /**
     * Calculates suggested order coverage for a products in an order. The suggested quantity can be 0.
     * 
     * @param suggestedOrder
     * @param product
     * @param unitOfPurchase
     * @param auditLine
     * @param extraCoverDays
     * @return the suggested quantity
     * 
     * @throws DontIncludeLineException The line should be excluded from the suggestion.
     */
    int calculate(SuggestedOrder suggestedOrder, IProduct product, IUnitOfPurchase unitOfPurchase, int extraCoverDays,
            ISuggestedOrderAuditLine auditLine) throws DontIncludeLineException;
}
