package com.cytelin.v21.star.domain.price;

/**
 * The Business Object Class for the New Price Control Entity
 */
public class NewPriceControl extends NewPriceControlDTO implements INewPriceControl {

	/**
	 * Adds nothing to NewPriceControlDTO apart from implementing INewPriceControl.
	 */
	public NewPriceControl() {
	}
}
