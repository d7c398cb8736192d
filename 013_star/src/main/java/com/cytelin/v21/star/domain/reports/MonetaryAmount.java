/*
 * Pairs a BigDecimal amount with a VAT rate held as text and derives report figures from them.
 * exVAT gives the amount without VAT at four decimals, and marginPercent compares two exVAT values
 * as a two-decimal percentage string. Every rounding is half-up, and equality compares the amount
 * by numeric value and the rate by exact text.
 */
package com.cytelin.v21.star.domain.reports;

import java.math.BigDecimal;

public class MonetaryAmount {

    /**
     * exportPrecision is the scale of exVAT results, internalPrecision the scale kept through
     * divisions, and marginPrecision the scale of the margin string.
     */
    private final static int exportPrecision = 4;
    private final static int internalPrecision = 10;
    private final static int marginPrecision = 2;
    private final static int roundingMode = BigDecimal.ROUND_HALF_UP;

    private final BigDecimal amount;
    private final String vatRate;

    public MonetaryAmount(final String amount, final String vatRate) {
        // The string must parse as a BigDecimal, otherwise construction fails with
        // NumberFormatException.
        this(new BigDecimal(amount), vatRate);
    }

    public MonetaryAmount(final String amount) {
        // Defaults the rate to "0", which sends exVAT down its short path.
        this(new BigDecimal(amount), "0");
    }

    public MonetaryAmount(final BigDecimal amount, final String vatRate) {
        this.amount = amount;
        this.vatRate = vatRate;
    }

    public final BigDecimal amount() {
        return amount;
    }

    public final String vatRate() {
        return vatRate;
    }

    public final BigDecimal exVAT() {

        if ("0".equals(vatRate())) {
            return amount().setScale(exportPrecision, roundingMode);
        }

        // calculates the value without tax to a higher scale for greater accuracy
        BigDecimal scaledAmount = amount.setScale(internalPrecision, roundingMode);
        BigDecimal divisor = new BigDecimal(100).add(new BigDecimal(vatRate));
        // divide with a rounding mode keeps the dividend's scale, which is why the amount is
        // rescaled to 10 first: 120 at rate "20" gives 120.0000000000 / 120 = 1.0000000000, then
        // times 100, rounded to 100.0000.
        return scaledAmount.divide(divisor, roundingMode)
                .multiply(new BigDecimal(100))
                .setScale(exportPrecision, roundingMode);
    }

    public final String marginPercent(final MonetaryAmount cost) {

        // A zero amount on either side yields an empty string, so a zero sale amount never reaches
        // the division by exVAT.
        if (isZero() || cost.isZero()) {
            return "";
        }
        // calculates the margin to a higher scale for greater accuracy
        BigDecimal profit = exVAT().subtract(cost.exVAT()).setScale(internalPrecision, roundingMode);
        // Example: 120 at rate "20" against a cost of "60" gives profit 40.0000000000, divided by
        // 100.0000 as 0.4000000000, then times 100, returned as "40.00".
        BigDecimal margin = profit.divide(exVAT(), roundingMode).multiply(new BigDecimal(100));
        return margin.setScale(marginPrecision, roundingMode).toString();
    }

    private boolean isZero() {
        // compareTo ignores scale, so 0 and 0.00 both count as zero.
        return amount.compareTo(new BigDecimal(0)) == 0;
    }

    @Override
    public String toString() {
        return "{amount: " + amount + "; vatRate: " + vatRate + "}";
    }

    @Override
    public boolean equals(final Object object) {

        if (object instanceof MonetaryAmount) {
            MonetaryAmount monetaryAmount = (MonetaryAmount) object;
            // Amounts match regardless of scale, so 1.0 equals 1.00, but rates "20" and "20.0" do
            // not match.
            return amount().compareTo(monetaryAmount.amount()) == 0 &&
                    vatRate().equals(monetaryAmount.vatRate());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 17;
        // scale-independent, consistent with equals
        result = 37 * result + amount().stripTrailingZeros().hashCode();
        result = 37 * result + vatRate().hashCode();
        return result;
    }
}
