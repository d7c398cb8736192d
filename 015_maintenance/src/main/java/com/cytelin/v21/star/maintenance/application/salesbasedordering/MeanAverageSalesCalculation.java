package com.cytelin.v21.star.maintenance.application.salesbasedordering;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Mean Average the quantities to calculate an average value
 */
public final class MeanAverageSalesCalculation implements IAverageSalesCalculation {
	public AverageSalesCalculationResult calculateAverage(Collection<BigDecimal> values) {
		BigDecimal total = BigDecimal.ZERO;

		for (BigDecimal value : values) {
			// Values are summed as BigDecimal, so the total keeps their exact decimal value.
			total = total.add(value);
		}

		int numberOfValues = values.size();
		// Rounds half up to a whole number: total 5 over 2 values gives 3. An empty collection
		// divides by zero and throws ArithmeticException.
		BigDecimal roundedAverage = total.divide(new BigDecimal(numberOfValues), 0, BigDecimal.ROUND_HALF_UP);
		double trueAverage = total.doubleValue() / numberOfValues;

		return new AverageSalesCalculationResult(total, BigDecimal.valueOf(trueAverage), roundedAverage);
	}
}
