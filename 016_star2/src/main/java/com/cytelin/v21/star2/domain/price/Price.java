package com.cytelin.v21.star2.domain.price;

import com.cytelin.v21.star2.persistence.price.PriceDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Price whose money getters round to the currency of its band.
 */
public class Price extends PriceDTO implements IPrice {
	
	private static final int DIVIDE_SCALE = 10;

	// ------------------------------ Overridden Methods -----------------------------------

	@Override
	public BigDecimal getPrice() {		
		//default to 2 decimal places if no priceBand
		int decimalPlaces = 2;
		// Without a band the price falls back to 2 decimal places.
		if (getPriceBand() != null) {
			decimalPlaces = getPriceBand().getCurrency().getDecimalPlaces();			
		}
		// HALF_UP rounding: 1.005 at 2 places gives 1.01.
		return super.getPrice().setScale(decimalPlaces, RoundingMode.HALF_UP);
	}

	// ----------------------------------- Interface Methods -----------------------------------	

	@Override
	public BigDecimal getPriceExcludingTax() {
		// Returns the rounded price unchanged when tax is excluded, the product has no tax rate,
		// or the rate is zero.
		if (isTaxIncluded() == false || getProduct().getTaxRate() == null || getProduct().getTaxRate().signum() == 0) {
			return getPrice();
		}
		BigDecimal vatExcludedPrice = removeVat(getPrice(), getProduct().getTaxRate());
		return vatExcludedPrice;
	}

	/**
	 * Strips the VAT from a VAT-inclusive amount by the given percentage point. ie, with multiplu by
	 * 100 code would be using "20" and "17.5" as the VAT amounts.
	 */
	private BigDecimal removeVat(final BigDecimal grossPrice, BigDecimal vat) {
		// Worked example: 12.00 gross at 20 is 1200 / 120 = 10. At 17.5 it gives 1200 / 117.5 =
		// 10.2127659574.
		BigDecimal grossPriceBigDec = grossPrice.multiply(new BigDecimal(100));
		vat = vat.add(new BigDecimal(100));
		BigDecimal netAmountBigDec = grossPriceBigDec.setScale(DIVIDE_SCALE);
		// The 4 is BigDecimal.ROUND_HALF_UP. The result keeps the dividend's scale of 10.
		netAmountBigDec = netAmountBigDec.divide(vat, 4);
		return netAmountBigDec;
	}

	@Override
	public BigDecimal getUnroundedPrice() {
		// Always scale 6, whatever the currency: 1.2345678 becomes 1.234568.
		return super.getPrice().setScale(6, RoundingMode.HALF_UP);
	}

}
