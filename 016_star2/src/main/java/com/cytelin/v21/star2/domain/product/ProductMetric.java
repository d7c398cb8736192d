/*
 * Builds a short pack size label from the metric, using the first of weight, volume or length that
 * is present, with its unit code, or else the plain unit code. A quantity other than 1 adds a
 * count prefix.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.ProductMetricDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ProductMetric extends ProductMetricDTO implements IProductMetric {

	/**
	 * Return a value based on available metric
	 */
	public String getPackSize() {
		// With quantity 1 and weight 0.75, the label is "0.75" followed by the weight unit code.
		// With quantity 6 and volume 0.33, it is "6*0.33" and the code. With only a unit, it is "6
		// " and the code.
		if (getQuantity() == 1) {
			if (getWeight() != null)
				return compactNumber(getWeight())
						+ getWeightUnitOfMeasure().getCode();
			else if (getVolume() != null)
				return compactNumber(getVolume())
						+ getVolumeUnitOfMeasure().getCode();
			else if (getLength() != null)
				return compactNumber(getLength())
						+ getLengthUnitOfMeasure().getCode();
			else if (getUnitOfMeasure() != null)
				return getUnitOfMeasure().getCode();
		} else {
			if (getWeight() != null)
				return getQuantity() + "*" + compactNumber(getWeight())
						+ getWeightUnitOfMeasure().getCode();
			else if (getVolume() != null)
				return getQuantity() + "*" + compactNumber(getVolume())
						+ getVolumeUnitOfMeasure().getCode();
			else if (getLength() != null)
				return getQuantity() + "*" + compactNumber(getLength())
						+ getLengthUnitOfMeasure().getCode();
			else if (getUnitOfMeasure() != null)
				return getQuantity() + " " + getUnitOfMeasure().getCode();
		}

		// Reached when no measure or unit is set.
		return "";
	}

	/**
	 * Truncates to three decimals and drops trailing zeros and the separator, so 1.2345 gives
	 * "1.234" and 500 gives "500". Null gives an empty string.
	 */
	private String compactNumber(BigDecimal num) {
		if (num == null)
			return "";

		DecimalFormat df = new DecimalFormat("#########0.###");
		df.setDecimalSeparatorAlwaysShown( false );
		String result = df.format( num.setScale(3,BigDecimal.ROUND_DOWN).doubleValue() );
		return result;
	}

}
