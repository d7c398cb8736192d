/*
 * Declares lookup, saving and increment of named parameters kept per subsystem and organisational
 * unit; the constants are subsystem names that callers can pass.
 */
package com.cytelin.v21.star2.service.applicationsubsystem;

import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

/**
 *	Manages {@link IApplicationSubsystemParameter} values
 *
 */
public interface IApplicationSubsystemParameterService {
	
	public static final String SUB_SYSTEM_CORE_DATA = "CD";
	public static final String SUB_SYSTEM_DATA_DIST_CONTROL ="DATADIST";
	
	public IApplicationSubsystemParameter getValue(IOrganisationalUnit organisation, 
			String subSystemName, String parameterName);

	/**
	 * In the shown implementation, this variant takes the organisational unit from the server
	 * matching the local host name.
	 */
	public IApplicationSubsystemParameter getValue(String subSystemName, String parameterName);		
	
	/**
	 * Numeric values are increased by one and saved; non-numeric values come back unchanged.
	 */
	public IApplicationSubsystemParameter getValueAndIncrement(IOrganisationalUnit organisation, 
			String subSystemName, String parameterName);	
	
	public void save(IApplicationSubsystemParameter param);
}
