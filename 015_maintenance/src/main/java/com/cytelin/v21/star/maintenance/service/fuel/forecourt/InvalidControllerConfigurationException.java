/*
 * Checked exception signalling that controller logon settings could not be built.
 */
package com.cytelin.v21.star.maintenance.service.fuel.forecourt;

public class InvalidControllerConfigurationException extends Exception {

	public InvalidControllerConfigurationException(String message) {
		super(message);
	}

}
