package com.cytelin.v21.star2.service.suggestedorder.algorithm;

import com.cytelin.v21.star2.common.DateFunctions;
import com.cytelin.v21.star2.domain.calendar.ICalendarEntries;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.product.IAverageSales;
import com.cytelin.v21.star2.domain.product.IAverageSalesManager;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditLine;
import com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

/**
 * Sums the average daily sales over the days the order has to cover, skipping non trading days.
 * 
 */
public class AverageSalesAlgorithm implements IdealStockAlgorithm {

    protected static final Logger log = Logger.getLogger(AverageSalesAlgorithm.class);

    private IAverageSalesManager averageSalesManager;

    /**
     * @see IdealStockAlgorithm#calculate(com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder,
     *      com.cytelin.v21.star2.domain.product.IProduct, com.cytelin.v21.star2.domain.product.IUnitOfPurchase, int,
     *      com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditLine)
     * @throws DontIncludeLineException
     */
    public int calculate(SuggestedOrder suggestedOrder, IProduct product, IUnitOfPurchase unitOfPurchase, int extraCoverDays,
            ISuggestedOrderAuditLine auditLine) throws DontIncludeLineException {
        // A null product is rejected before any lookup.
        if (product == null) {
            throw new IllegalArgumentException("Product should not be null");
        }

        String sku = product.getCode();
        log.debug("IDEAL STOCK: Average Sales for " + sku);
        Date orderDate = suggestedOrder.getDateRaised();
        IStore store = suggestedOrder.getStore();
        // This is checked only when assertions are enabled. Otherwise a null store fails on the
        // next line.
        assert store != null : "The suggested order should have a store";
        String storeCode = store.getCode();
        String companyCode = store.getCompany().getCode();
        // Look up the required average sales record.
        IAverageSales averageSales = averageSalesManager.getAverageSales(companyCode, storeCode, sku);

        // A missing record or a zero weekly quantity does not exclude the line. The audit line
        // gets an error type and the line is suggested with 0.
        if (averageSales == null || averageSales.getAverageWeekQty().signum() == 0) {
            log.debug("Average sales for store " + storeCode + " for product " + sku + ": none found!");
            auditLine.setErrorType(80104);
            // Product not recorded at this store.
            return 0;
        }

        log.debug("Using average sales for week " + averageSales.getWeekNumber());
        ICalendarEntries nonTradingDays = store.getCalendarEntries(orderDate, suggestedOrder.getDeliveryDate(),
                2, 22);
        // Excluding the order day moves the whole window one day later without shortening it.
        Date startDate = suggestedOrder.isOrderDayExcluded() ? DateFunctions.addDays(orderDate, Integer.valueOf(1)) : orderDate;
        Calendar calendar = new GregorianCalendar();

        int total = 0;
        int totalNonTradingDays = 0;
        // Now add up the average sales for the days required, adjusting for trading days.
        int days = suggestedOrder.getDaysForOrderToCover() + extraCoverDays;
        log.debug("Summing average sales for store " + storeCode + " and product " + sku + " over " + days + " days");
        for (int i = 0; i < days; i++) {
            Date date = DateFunctions.addDays(startDate, i);
            if (!nonTradingDays.hasEntry(date)) {
                // The day of week is taken in the JVM's default time zone.
                calendar.setTime(date);
                // Day of week 1 to 7 - 1 is Sunday!
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                BigDecimal averageSalesForDay = averageSales.getForCalendarDayOf(dayOfWeek);
                // Each day is truncated before adding, so 1.6 on each of three days gives 3, not
                // 4.
                total += averageSalesForDay.intValue();
            } else {
                totalNonTradingDays++;
            }
        }
        // Keep the highest number of non trading days seen on the order audit.
        if (suggestedOrder.getAudit() != null) {
            // The order audit is shared by all products, so it keeps the largest count seen rather
            // than a sum.
            if (suggestedOrder.getAudit().getNonTradingDays() < totalNonTradingDays) {
                suggestedOrder.getAudit().setNonTradingDays(totalNonTradingDays);
            }
        }
        return total;
    }

    public IAverageSalesManager getAverageSalesManager() {
        return averageSalesManager;
    }

    public void setAverageSalesManager(IAverageSalesManager averageSalesManager) {
        this.averageSalesManager = averageSalesManager;
    }
}
