/*
 * Builds an INewPriceControl by creating a NewPriceControl and setting its source type, status and
 * creation date. Each call returns a new instance.
 */
package com.cytelin.v21.star.domain.price;

import java.util.Date;

/**
 * Home class for the NewPriceControl business object
 */
public class NewPriceControlHome {

	public final static INewPriceControl create(final int sourceType,
			final int status, final Date dateCreated) {

		final NewPriceControl newPriceControl = new NewPriceControl();
		newPriceControl.setSourceType(sourceType);
		newPriceControl.setStatus(status);
		newPriceControl.setDateCreated(dateCreated);
		return newPriceControl;
	}
}
