/*
 * Fetches a subsystem parameter by organisation, subsystem and parameter name, and saves an
 * existing parameter.
 */
package com.cytelin.v21.star2.persistence.applicationsubsystem;

import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

public interface IApplicationSubsystemParameterDAO
{
	IApplicationSubsystemParameterPI fetchByName(IOrganisationalUnitPI organisation, String subsystem, String parameter);
	void save(IApplicationSubsystemParameterPI param);
}
