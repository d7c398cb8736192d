/*
 * Adds the minimum stock from MinimumStockAlgorithm to the figure from AverageSalesAlgorithm for a
 * product. Both delegates are injected through setters and used directly, so both must be set
 * before calculate runs.
 */
package com.cytelin.v21.star2.service.suggestedorder.algorithm;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditLine;
import com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder;
import com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrderAuditLine;

import org.apache.log4j.Logger;

/**
 * Adds the minimum stock to the average sales over the days to be covered.
 * 
 */
public class SalesAndMinimumAlgorithm implements IdealStockAlgorithm {

    /**
     * Delegate for the minimum part; calling calculate while it is unset throws
     * NullPointerException.
     */
    private MinimumStockAlgorithm minimumStockAlgorithm;
    /**
     * Delegate whose result is added to the minimum; it receives the same arguments and the same
     * scratch audit line.
     */
    private AverageSalesAlgorithm averageSalesAlgorithm;

    protected static final Logger log = Logger.getLogger(SalesAndMinimumAlgorithm.class);

    /**
     * @see IdealStockAlgorithm#calculate(com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder,
     *      com.cytelin.v21.star2.domain.product.IProduct, com.cytelin.v21.star2.domain.product.IUnitOfPurchase, int,
     *      com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditLine)
     * @throws DontIncludeLineException
     */
    public int calculate(SuggestedOrder suggestedOrder, IProduct product, IUnitOfPurchase unitOfPurchase, int extraCoverDays,
            ISuggestedOrderAuditLine auditLine) throws DontIncludeLineException {
        // A null product fails here with NullPointerException, before MinimumStockAlgorithm's own
        // IllegalArgumentException check is reached.
        String sku = product.getCode();
        log.debug("IDEAL STOCK: Min and Average Sales " + sku);
        // The sub-algorithms write to a scratch audit line, not the caller's.
        ISuggestedOrderAuditLine audit = new SuggestedOrderAuditLine();
        log.debug("Calling minimum stock algorithm for: " + sku);
        // Runs first, so a product without a stock profile throws DontIncludeLineException out of
        // this method and the average sales delegate is never called.
        int min = minimumStockAlgorithm.calculate(suggestedOrder, product, unitOfPurchase, extraCoverDays, audit);
        log.debug("Calling average sales algorithm for: " + sku);
        int averageTotal = averageSalesAlgorithm.calculate(suggestedOrder, product, unitOfPurchase, extraCoverDays, audit);

        // Plain int sum: a minimum of 5 and an average total of 30 give 35.
        return averageTotal + min;
    }

    public MinimumStockAlgorithm getMinimumStockAlgorithm() {
        return minimumStockAlgorithm;
    }

    public void setMinimumStockAlgorithm(MinimumStockAlgorithm minimumStockAlgorithm) {
        this.minimumStockAlgorithm = minimumStockAlgorithm;
    }

    public AverageSalesAlgorithm getAverageSalesAlgorithm() {
        return averageSalesAlgorithm;
    }

    public void setAverageSalesAlgorithm(AverageSalesAlgorithm averageSalesAlgorithm) {
        this.averageSalesAlgorithm = averageSalesAlgorithm;
    }
}
