package com.cytelin.v21.star2.domain.price;

import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.price.IPriceDTO;

import java.math.BigDecimal;

public interface IPrice extends IPriceDTO {

	/**
	 * Maps each named price code to its numeric constant. The PriceCode record is fetched again
	 * through the manager on every call.
	 */
	public static enum PriceCode {
		RETAIL_PRICE(3),
		LAST_LANDED_COST(15),
		AVERAGE_COST(13);
		
		private IPriceCode priceCode;
		private int constant;
		private static IPriceCodeManager priceCodeManager;
		
		private PriceCode(int constant) { this.constant = constant; }
		
		/**
		 * The manager is fetched from ObjectFactory on first use and kept in a static field shared
		 * by all constants.
		 */
		public IPriceCode getPriceCode() {
			if (priceCodeManager == null) {
				priceCodeManager = (IPriceCodeManager) ObjectFactory.getInstance().getInstance(IPriceCodeManager.class);
			}
			
			priceCode = priceCodeManager.getByConstant(constant);
			return priceCode;
		}
	}	

	/**
	 * The price with tax removed, or the plain price when no tax applies.
	 */
	BigDecimal getPriceExcludingTax();

	/**
	 * As per the base class method except that this method should return the price to the scale of 6.
	 */
	BigDecimal getUnroundedPrice();

}
