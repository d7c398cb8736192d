/*
 * Suggests the profile's maximum store stock for a product whose free stock has fallen to or below
 * the reorder level, and zero otherwise. Products without a stock profile are excluded from the
 * suggestion, and a null product is rejected with IllegalArgumentException.
 */
package com.cytelin.v21.star2.service.suggestedorder.algorithm;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.stockprofile.IProductStockProfile;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditLine;
import com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * Orders up to the maximum store stock once free stock has fallen to the reorder level.
 * 
 */
public class ReorderLevelAlgorithm implements IdealStockAlgorithm {

    protected static final Logger log = Logger.getLogger(ReorderLevelAlgorithm.class);

    /**
     * @see IdealStockAlgorithm#calculate(com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder,
     *      com.cytelin.v21.star2.domain.product.IProduct, com.cytelin.v21.star2.domain.product.IUnitOfPurchase, int,
     *      com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditLine)
     * @throws DontIncludeLineException
     */
    public int calculate(SuggestedOrder suggestedOrder, IProduct product, IUnitOfPurchase unitOfPurchase, int extraCoverDays,
            ISuggestedOrderAuditLine auditLine) throws DontIncludeLineException {
        if (product == null) {
            throw new IllegalArgumentException("Product should not be null");
        }
        String sku = product.getCode();
        log.debug("IDEAL STOCK: Reorder Level for " + sku);
        // Find the most relevant stock profile.
        IProductStockProfile stockProfile = product.getMostRelevantStockProfile();
        if (stockProfile == null) {
            log.debug("No stock profile for " + sku);
            // The message includes the product code so the excluded line can be identified.
            throw new DontIncludeLineException("No stock profile for sku" + sku);
        }

        // Nothing is needed while free stock is above the reorder level.
        IQuantity freeStock = product.getFreeStock();
        // Free stock is compared, in its stock-recording quantity, against the profile's reorder
        // level.
        BigDecimal stock = freeStock.getQuantityStockRecording();
        BigDecimal reorderLevel = stockProfile.getReorderLevel();
        // compareTo greater than zero means strictly above, so stock equal to the level still
        // triggers an order: with a reorder level of 10, free stock 12 returns 0 and free stock 10
        // returns the maximum.
        if (stock.compareTo(reorderLevel) > 0) {
            log.debug("Product " + sku + " reorder stock > reorderlevel (" + stock + ">" + reorderLevel + ")");
            return 0;
        }

        // The maximum is returned as it is, whatever the current stock: free stock 4, reorder
        // level 10 and maximum 40 give 40.
        return stockProfile.getMaximumStoreStock().intValue();

    }
}
