/*
 * Contract for building the controller logon settings of one organisational unit, raising
 * InvalidControllerConfigurationException when they cannot be determined.
 */
package com.cytelin.v21.star.maintenance.service.fuel.forecourt;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;

public interface ControllerConfigurationFactory {

	ControllerConfiguration getConfiguration(IOrganisationalUnitBE orgUnit) throws InvalidControllerConfigurationException;

}
