package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.math.BigDecimal;

/**
 * Business entity class for PriceBE.
 * 
 * This Business Entity class is responsible for VAT handling i.e. removing VAT.
 * 
 */
public class PriceBE extends PriceBase implements IPriceBE {
    private static final ILog log          = LogFactory.getLog(PriceBE.class);
    /**
     * Scale to use for division for VAT
     */
    private static final int  DIVIDE_SCALE = 10;
    
    private BigDecimal priceStockRecording;
    private BigDecimal priceStockReporting;

    /**
     * @return The price excluding tax in the currency of this price
     */
    public BigDecimal getPriceExcludingTax() throws BOException {
        BigDecimal priceExcludingVAT;
        // Tax is removed only when the price includes it and a non-zero rate is present. A null or
        // zero rate returns the stored price unchanged.
        if (isTaxIncluded() && getProduct().getTaxDetails().getTaxRate() != null
                && getProduct().getTaxDetails().getTaxRate().getTaxRate() != null
                && getProduct().getTaxDetails().getTaxRate().getTaxRate().signum() != 0) {
            priceExcludingVAT = removeVat(getPrice(), getProduct().getTaxDetails().getTaxRate().getTaxRate());
        } else {
            priceExcludingVAT = getPrice();
        }
        return priceExcludingVAT;
    }

    /**
     * @param grossPrice The price including VAT
     * @return price excluding (i.e. less) the supplied VAT rate
     */
    private BigDecimal removeVat(BigDecimal grossPrice, BigDecimal vat) {
        // Works in percent: net = gross * 100 / (rate + 100). For example 12.00 at rate 20 gives
        // 1200.00 / 120 = 10.0000000000.
        grossPrice = grossPrice.multiply(new BigDecimal(100));
        vat = vat.add(new BigDecimal(100));
        // The dividend is set to scale 10 first, so the quotient keeps 10 decimal places. setScale
        // without a rounding mode throws ArithmeticException if the gross price has more than 10.
        return grossPrice.setScale(DIVIDE_SCALE).divide(vat, BigDecimal.ROUND_HALF_UP);
    }
    
    
    /**
     * Returns the price per stock recording unit for this product and price.
     * 
     * @return The price per stock recording unit.
     */
    public BigDecimal getPricePerStockRecordingUnit() throws BOException {
        // Computed on the first call and reused after that. A later change to price or unit of
        // sale does not refresh it.
        if (priceStockRecording == null) {
            // Without a unit of sale, the stored price is taken to be per stock recording unit
            // already.
            if (getUnitOfSale() == null) {
                priceStockRecording = getPrice();
            }
            else {
                // Units are matched by the string form of their primary keys. Equal units need no
                // conversion.
                if (getUnitOfSale().getUnitOfMeasure().getPrimaryKey().getStringRepresentation().
                        equals(getProduct().getStockRecordingUnit().getPrimaryKey().getStringRepresentation())) {
                    priceStockRecording = getPrice();
                }
                else {
                    priceStockRecording = getProduct().getUnomConverter()
                        .convertToStockValue(getPrice(), getUnitOfSale().getUnitOfMeasure());
                }
            } 
        }
        return priceStockRecording;
     }
    
    /**
     * Returns the price per stock reporting unit for this product and price.
     * 
     * @return The price per stock reporting unit.
     */
    public BigDecimal getPricePerStockReportingUnit() throws BOException {
        if (priceStockReporting == null) {
            if (getUnitOfSale() != null && getUnitOfSale().getUnitOfMeasure().getPrimaryKey().getStringRepresentation().
                    equals(getProduct().getStockReportingUnit().getPrimaryKey().getStringRepresentation())) {
                priceStockReporting = getPrice();
            }
            else {
            // The conversion starts from the stock recording price, so that value is computed and
            // cached first.
            priceStockReporting = getProduct().getUnomConverter()
                        .convertFromStockValue(getPricePerStockRecordingUnit(), getProduct().getStockReportingUnit());
            }
        }
        return priceStockReporting;

    }



    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("PriceBE\n");
        if (getProduct() != null) {
            sb.append("       product=" + getProduct().getCode() + "\n");
        }
        else {
            sb.append("       product=null\n");
        }
        sb.append("         price=" + getPrice() + "\n");
        sb.append("   taxIncluded=" + isTaxIncluded() + "\n");
        sb.append("      currency=" + getCurrency() + "\n");
        sb.append("      fromDate=" + getFromDate() + "\n");
        sb.append("        toDate=" + getToDate() + "\n");
        // getUnitOfSale may load the unit of sale from persistence, so printing this object can
        // trigger a lookup.
        sb.append("     UnitOfSale=" + getUnitOfSale() + "\n");
        return sb.toString();
    }


}
