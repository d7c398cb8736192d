package com.cytelin.v21.star2.service.suggestedorder.algorithm;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditLine;
import com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder;

/**
 * Simple algorithm for obtaining the stock level
 * 
 */
public class ConstantAlgorithm implements IdealStockAlgorithm {

    /**
     * This calculation will return 10 times the days to be covered.
     * 
     * @see IdealStockAlgorithm#calculate(SuggestedOrder, IProduct, com.cytelin.v21.star2.domain.product.IUnitOfPurchase,
     *      int, ISuggestedOrderAuditLine)
     */
    public int calculate(SuggestedOrder suggestedOrder, IProduct product, IUnitOfPurchase unitOfPurchase, int extraCoverDays,
            ISuggestedOrderAuditLine auditLine) {
        // Uses the basic cover days, not getDaysForOrderToCover. Product, unit and audit line are
        // ignored. For example, 3 basic days plus 2 extra days gives 50.
        int days = suggestedOrder.getBasicDaysForOrderToCover() + extraCoverDays;
        return 10 * days;
    }
}
