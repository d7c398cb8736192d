package com.cytelin.v21.star2.domain.stock;

/**
 * Exception thrown if stock conversions go wrong
 */
public class StockConversionException extends RuntimeException {

	/**
	 * Unchecked, so the Quantity constructors can throw it without declaring it.
	 */
	public StockConversionException (String message) {
		super (message);
	}
	public StockConversionException (String message, Throwable t) {
		super (message, t);
	}
}
