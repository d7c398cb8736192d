/*
 * Reads and writes named parameters that belong to a subsystem and an organisational unit,
 * delegating storage to a parameter manager. The two-argument lookup finds the organisational unit
 * of the local server by this host's name through the device manager. getValueAndIncrement treats
 * the stored value as a number, adds one and saves it.
 */
package com.cytelin.v21.star2.service.applicationsubsystem;

import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameterManager;
import com.cytelin.v21.star2.domain.device.IDeviceManager;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.common.ServerUtils;

import java.math.BigDecimal;

/**
 * Handles the business logic related to {@link IApplicationSubsystemParameter}
 *  
 */
public class ApplicationSubsystemParameterService implements
		IApplicationSubsystemParameterService {

	/**
	 * Both managers are injected through setters; the device manager is needed only for the lookup
	 * without an organisational unit.
	 */
	private IApplicationSubsystemParameterManager appSubSystemManager;
	private IDeviceManager deviceManager;

	
	/**
	 * @param deviceManager the deviceManager to set
	 */
	public void setDeviceManager(IDeviceManager deviceManager) {
		this.deviceManager = deviceManager;
	}
	
	/**
	 * @param applicationSubsystemDAO
	 */
	public void setApplicationSubsystemParameterManager(
			IApplicationSubsystemParameterManager applicationSubsystemDAO) {
		this.appSubSystemManager = applicationSubsystemDAO;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService#getValue(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit, java.lang.String, java.lang.String)
	 */
	public IApplicationSubsystemParameter getValue(
			IOrganisationalUnit organisation, String subSystemName,
			String parameterName) {
		return this.appSubSystemManager.fetchByName(organisation,
				subSystemName, parameterName);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService#getValue(java.lang.String, java.lang.String)
	 */
	public IApplicationSubsystemParameter getValue(String subSystemName,
			String parameterName) {
		// The organisation comes from the server record matching ServerUtils.getServerHostName(),
		// so the result depends on the host this code runs on.
		return this.getValue(deviceManager.getLocalServer(ServerUtils.getServerHostName()).getOrganisation(), subSystemName, parameterName);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService#getValueAndIncrement(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit, java.lang.String, java.lang.String)
	 */
	public IApplicationSubsystemParameter getValueAndIncrement(
			IOrganisationalUnit organisation, String subSystemName,
			String parameterName) {
		IApplicationSubsystemParameter parameter = getValue(
				organisation, subSystemName, parameterName);
		try {
			// The value is parsed as a BigDecimal, so decimals work too: "41" becomes "42" and
			// "1.5" becomes "2.5". The new value is saved before the parameter is returned.
			BigDecimal value = new BigDecimal(parameter.getValue());
			value = value.add(new BigDecimal("1"));
			parameter.setValue(value.toString());
			save(parameter);
		} catch(NumberFormatException nfe) {
			// non-numeric value: returned unchanged
		}
		
		return parameter;
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService#save(com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter)
	 */
	public void save(IApplicationSubsystemParameter param) {
		// Both direct saves and incremented values are persisted through this single call to the
		// manager.
		appSubSystemManager.save(param);
	}
}
