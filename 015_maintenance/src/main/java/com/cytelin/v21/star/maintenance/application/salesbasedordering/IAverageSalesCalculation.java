package com.cytelin.v21.star.maintenance.application.salesbasedordering;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Interface for the algorithms used for calculating the Average Sales for
 * Sales Based Ordering.
 */
public interface IAverageSalesCalculation {
	/**
	 * Returns the total, the exact average and the rounded average of the given values.
	 */
	AverageSalesCalculationResult calculateAverage(Collection<BigDecimal> values);
}
