package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Provides information on margins
 */
public class ProductMargins implements IProductMargins {

    private final ILog log = LogFactory.getLog(ProductMargins.class);
    private static final BigDecimal ZERO = new BigDecimal("0");
    private static final BigDecimal ONE_HUNDRED = new BigDecimal("100");
    private static final int DIVIDE_SCALE = 10;
    /**
     * The product supplies the org unit, prices, costs and group for every margin value.
     */
    private IProduct product;

    // calculate the expected and the tolerances lazily
    private BigDecimal expectedMargin;

    /**
     * These fields are filled on first use and then kept for the life of this object.
     */
    private BigDecimal notionalMargin;
    private BigDecimal marginTolerance;
    private BigDecimal minMargin;
    private BigDecimal maxMargin;

    protected ProductMargins(IProduct product) {
        this.product = product;
    }

    /**
     * The calculated margin must be within the allowable margin in both directions.
     */
    public boolean marginWithinTolerance(BigDecimal margin) throws BOException {

        // With no tolerance or no expected margin configured, any margin passes, even null. That
        // is why this check comes before the null check on margin.
        if ((getMarginTolerance() == null) || (getExpectedMarginPercent() == null)) {
            // assume all OK
            return true;
        }

        if (margin == null) {
            // no can do
            return false;
        }

        // With a zero expected margin, only a margin of exactly zero passes.
        if (getExpectedMarginPercent().signum() == 0) {
            if (margin.signum() == 0) {
                return true;
            }
            else {
                return false;
            }
        }

        // set values if not yet set
        if (maxMargin == null) {
            // Example: expected 25.678 floors to 25.67, and a tolerance of 1 gives 25.67 * 1 / 100
            // = 0.25670. Max is 25.9347, rounded to 25.93, and min is 25.4213, rounded to 25.42.
            BigDecimal difference;
            // A zero tolerance makes min and max both equal the expected margin, rounded to 2
            // places.
            if (getMarginTolerance().signum() == 0) {
                difference = ZERO;
            }
            else {
                difference = (getExpectedMarginPercent().setScale(2, BigDecimal.ROUND_FLOOR)).multiply(getMarginTolerance()).divide(ONE_HUNDRED, 5, BigDecimal.ROUND_HALF_UP);
            }

            maxMargin = getExpectedMarginPercent().add(difference).setScale(2, BigDecimal.ROUND_HALF_UP);
            minMargin = getExpectedMarginPercent().subtract(difference).setScale(2, BigDecimal.ROUND_HALF_UP);
        }

        // Both bounds are inclusive.
        return (margin.compareTo(minMargin) >= 0) && (margin.compareTo(maxMargin) <= 0);
    }

    /**
     * Obtains the organisational unit margin tolerance
     *
     * @return Margin tolerance
     * @throws BOException error
     */
    public BigDecimal getMarginTolerance() throws BOException {
        if (marginTolerance == null) {
            // Cached after the first non-null value. A null result leads to the org unit being
            // asked again on the next call.
            marginTolerance = product.getOrgUnit().getMarginTolerance();
        }

        return marginTolerance;
    }

    /**
     * <p>
     * Obtains the organisational unit expected margin for this product.</p>
     *
     * @return BigDecimal - the expected margin
     * @throws BOException
     *             error
     */
    public BigDecimal getExpectedMarginPercent() throws BOException {
        if (expectedMargin == null) {
            expectedMargin = product.getOrgUnit().getExpectedMargin();
        }

        return expectedMargin;
    }

    /**
     * <p>
     * Obtains the notional margin of the product's product group.
     * </p>
     * <p>
     * This method will return <b> null </b> if the notional margin could not be obtained.
     * </p>
     *
     * @return the notional margin
     */
    public BigDecimal getNotionalMarginPercent() {
        // Fetches the product group BE on every call, even when the notional margin is already
        // cached. Any exception gives null.
        try {
            // get product group BE that has the product group order and notional margin info
            IProductGroupBE productGroupBE =
                ProductGroupManagerHome.create().fetchBE(product.getProductGroup(1).getPrimaryKey(), product.getOrgUnit(), 1);

            if (notionalMargin == null) {
                notionalMargin = productGroupBE.getNotionalMargin().getNotionalMargin();
            }
            return notionalMargin;

        } catch (com.itellium.jack.bo.BOException e1) {
            return null;
        } catch (RemoteException e2) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calculates a margin for the product if there are margin calculation costs and current retail prices
     *
     * @return - the margin, or null if it cannot be calculated
     * @throws BOException error
     */
    public BigDecimal calculateCurrentMargin() throws BOException {
        // Uses the product's preferred unit of sale.
        return calculateCurrentMargin(product.getUnitOfSalePreferred());
    }

    /**
     * This method will return null if there is no current retail price or margin calculation cost.
     */
    public BigDecimal calculateCurrentMargin(IUnitOfSale uos) throws BOException {
        BigDecimal margin = null;
        // Returns null unless a current retail price for uos and a margin calculation cost both
        // exist.
        if (product.getPrices().getCurrentRetailPrice(uos) != null && product.getCosts().getMarginCalculationCost() != null) {
            // When the notional case applies, the notional margin replaces the cost-based
            // calculation.
            if (isNotionalMargin()) {
                margin = getNotionalMarginPercent();
            }
            else {
                margin =
                    ProductMargins.calculateMargin(product.getCosts().getMarginCalculationCost().getCostUnitOfSale(uos), product.getPrices()
                        .getCurrentRetailPrice(uos).getPriceExcludingTax());
            }
        }
        return margin;
    }

    /**
     * Calculates a margin for the product
     *
     * This method will return null if there is no current retail price.
     */
    public BigDecimal calculateMargin(BigDecimal quantity, BigDecimal cost, IUnitOfMeasure unom) throws BOException {
        // quantity must be non-zero, since cost is divided by it at 12 places. A zero quantity
        // throws ArithmeticException.
        BigDecimal margin = null;
        if (product.getPrices().getCurrentRetailPrice() != null) {
            // The cost is entered per quantity on unom, convert to per quantity on a product. similarly to supplier price
            BigDecimal unitCostStockRecording = product.getUnomConverter().convertToStockValue(cost.divide(quantity, 12, BigDecimal.ROUND_HALF_UP), unom);
            // Then convert to per quantity on a unom so that margin will be calculated in unit for uos
            BigDecimal costPerUOS =
                product.getUnomConverter().convertFromStockValue(unitCostStockRecording, product.getUnitOfSalePreferred().getUnitOfMeasure());

            if (isNotionalMargin()) {
                margin = getNotionalMarginPercent();
            }
            else {
                margin = ProductMargins.calculateMargin(costPerUOS, product.getPrices().getCurrentRetailPrice().getPriceExcludingTax());
            }
        }
        return margin;
    }

    /**
     * Returns margin as a percentage.
     *
     * Assumes cost and price are in the same unit.
     *
     * Returns null if either argument is null, or when the price is zero. This avoids divide by zero errors when
     * calculating margin.
     */
    public static final BigDecimal calculateMargin(BigDecimal cost, BigDecimal price) {

        // A null cost or price gives null rather than an exception.
        if ((cost == null) || (price == null)) {
            return null;
        }

        BigDecimal netProfit = price.subtract(cost);

        // To prevent divide by zero when calculating margin
        if (price.signum() == 0) {
            // A zero price gives null instead of a division error. A negative price is still
            // calculated.
            return null;
        }
        else {
            // The dividend is set to scale 10 first, so the quotient keeps 10 decimal places.
            // Example: cost 6 and price 10 give 4 / 10 = 0.4000000000, times 100 is 40.
            BigDecimal netMargin = netProfit.setScale(DIVIDE_SCALE).divide(price, BigDecimal.ROUND_HALF_UP).multiply(ONE_HUNDRED);
            // The final margin is a percentage rounded half up to 2 places, so 40.000000000000
            // becomes 40.00.
            netMargin = netMargin.setScale(2, BigDecimal.ROUND_HALF_UP);

            return netMargin;
        }
    }

    /**
     * True only when the current cost per unit of sale is missing or zero, the calculation method
     * is unset or MAIN_SUPPLIER, and a notional margin can be obtained.
     */
    public boolean isNotionalMargin() {
        try {
            IProductCost costs = product.getCosts().getCurrentCost();
            BigDecimal costUnitOfSale = null;
            if (costs != null) {
                costUnitOfSale = costs.getCostUnitOfSale();
            }
            return (((costUnitOfSale == null) || (costUnitOfSale.compareTo(new BigDecimal(0)) == 0)) && ((product.getCosts().getCostCalculationMethod() == null) || product
                .getCosts().getCostCalculationMethod().equals("MAIN_SUPPLIER")) && (getNotionalMarginPercent() != null));
        } catch (BOException bo) {
            // A BOException while checking any of these gives false, so the caller falls back to
            // the cost-based margin.
            return false;
        }
    }
}
