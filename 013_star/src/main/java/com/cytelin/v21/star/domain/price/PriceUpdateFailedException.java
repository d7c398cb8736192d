/*
 * Checked exception for price-update failures, built from a cause or a message.
 */
package com.cytelin.v21.star.domain.price;

public class PriceUpdateFailedException extends Exception {
	public PriceUpdateFailedException(Exception e) {
		super(e);
	}

	public PriceUpdateFailedException(String message) {
		super(message);
	}
}
