/*
 * Supplier price whose getPrice rounds half-up to the currency's decimal places, or to 2 when no
 * currency is set, so 1.005 becomes 1.01.
 */
package com.cytelin.v21.star2.domain.price;

import com.cytelin.v21.star2.persistence.price.SupplierPriceDTO;

import java.math.BigDecimal;

public class SupplierPrice extends SupplierPriceDTO implements ISupplierPrice {

	@Override
	public BigDecimal getPrice() {		
		//default to 2 decimal places if no currency
		int decimalPlaces = 2;
		if (getCurrency() != null) {
			decimalPlaces = getCurrency().getDecimalPlaces();			
		}
		return super.getPrice().setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP);
	}
}
