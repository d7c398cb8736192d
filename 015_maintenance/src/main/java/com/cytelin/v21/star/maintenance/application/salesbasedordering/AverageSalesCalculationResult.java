/*
 * Holds one average calculation's outcome: the total, the exact and rounded averages, and how far
 * rounding moved the average.
 */
package com.cytelin.v21.star.maintenance.application.salesbasedordering;

import com.cytelin.v21.star.framework.common.util.Constants;

import java.math.BigDecimal;

/**
 * Contains the total and average values from an Average Sales calculation
 */
public final class AverageSalesCalculationResult {
    private BigDecimal total = Constants.ZERO;
    private BigDecimal roundedAverage = Constants.ZERO;
    private BigDecimal trueAverage = Constants.ZERO;
    private BigDecimal roundingDifference = Constants.ZERO;

    private AverageSalesCalculationResult() {
    }

    /**
     * Both averages must be non-null, because subtract is called on them here.
     */
    public AverageSalesCalculationResult(BigDecimal total, BigDecimal trueAverage, BigDecimal roundedAverage) {
        this.total = total;
        this.roundedAverage = roundedAverage;
        this.trueAverage = trueAverage;
        // Rounded minus true, so it is positive when rounding went up: true 2.5, rounded 3 gives
        // 0.5; true 2.4, rounded 2 gives -0.4.
        this.roundingDifference = roundedAverage.subtract(trueAverage);
    }

    public BigDecimal getTotal() {
        return total;
    }

    public BigDecimal getRoundedAverage() {
        return roundedAverage;
    }

    public BigDecimal getTrueAverage() {
        return trueAverage;
    }

    public BigDecimal getRoundingDifference() {
        return roundingDifference;
    }
}
