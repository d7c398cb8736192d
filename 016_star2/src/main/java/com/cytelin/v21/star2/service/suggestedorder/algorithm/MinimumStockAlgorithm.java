/*
 * Returns the minimum store stock of the product's most relevant stock profile as its ideal stock,
 * and excludes the line when there is no profile; the days to cover do not change the result.
 */
package com.cytelin.v21.star2.service.suggestedorder.algorithm;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.stockprofile.IProductStockProfile;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditLine;
import com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder;

import org.apache.log4j.Logger;

/**
 * Uses the minimum store stock of the product's stock profile as the ideal stock.
 * 
 */
public class MinimumStockAlgorithm implements IdealStockAlgorithm {

    protected static final Logger log = Logger.getLogger(MinimumStockAlgorithm.class);

    /**
     * @see IdealStockAlgorithm#calculate(com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder,
     *      com.cytelin.v21.star2.domain.product.IProduct, com.cytelin.v21.star2.domain.product.IUnitOfPurchase, int,
     *      com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditLine)
     */
    public int calculate(SuggestedOrder suggestedOrder, IProduct product, IUnitOfPurchase unitOfPurchase, int extraCoverDays,
            ISuggestedOrderAuditLine auditLine) throws DontIncludeLineException {
        // A null product is a caller error and throws IllegalArgumentException rather than
        // excluding the line.
        if (product == null) {
            throw new IllegalArgumentException("Product should not be null");
        }
        String sku = product.getCode();

        log.debug("IDEAL STOCK: Minimum Stock for " + sku);

        // Find the most relevant stock profile.
        IProductStockProfile stockProfile = product.getMostRelevantStockProfile();
        // With no profile, the line is left out of the suggestion through DontIncludeLineException
        // instead of being suggested as zero.
        if (stockProfile == null) {
            log.debug("No stock profile for " + sku);
            throw new DontIncludeLineException("No stock profile");
        }
        // Converted with intValue, so a profile minimum of 12 gives 12 whether extraCoverDays is 0
        // or 5.
        return stockProfile.getMinimumStoreStock().intValue();
    }
}
