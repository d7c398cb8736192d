/*
 * Builds a ControllerConfiguration from two device records held by the device manager. The client
 * device is found by this server's host name and supplies the description and the numeric client
 * id. The single forecourt controller device of the organisational unit supplies the host, which
 * is its hardware id, and the password, which is one of its device properties. The client lookup
 * runs first, so a missing client device fails the call before the controller is looked up.
 */
package com.cytelin.v21.star.maintenance.service.fuel.forecourt;

import com.cytelin.v21.star.domain.device.DeviceManagerHome;
import com.cytelin.v21.star.domain.device.IDeviceManager;
import com.cytelin.v21.star.domain.device.INewDevice;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.device.DeviceType;

import java.util.Collection;

public class DefaultControllerConfigurationFactory implements ControllerConfigurationFactory {

	private final IDeviceManager deviceManager = DeviceManagerHome.create();
	private final ILog log = LogFactory.getLog(this.getClass());

	public final ControllerConfiguration getConfiguration(IOrganisationalUnitBE orgUnit) throws InvalidControllerConfigurationException {
		INewDevice client = getClientDevice();
		INewDevice controller = getControllerDevice(orgUnit);
		String description = client.getPrimaryKey().getStringRepresentation();
		// The client's primary key must be a decimal integer string; for example "12" gives
		// clientId 12. Any other text throws NumberFormatException, which is unchecked and is not
		// wrapped in InvalidControllerConfigurationException.
		int clientId = Integer.parseInt(description);
		int passwordProperty = 78204;
		String password = controller.getPropertyOfName(passwordProperty);
		String host = controller.getHardwareId();

		if (log.isDebugEnabled()) {
			log.debug("description: " + description + "; clientId: " + clientId + "; host: " + host + "; password: ****");
		}
		
		return new ControllerConfiguration(description, clientId, host, password);
	}

	private INewDevice getClientDevice() throws InvalidControllerConfigurationException {
		String hardwareId = ServerUtils.getServerHostName();
		INewDevice client = deviceManager.byHardwareId(hardwareId);
		if (client == null) {
			if (log.isErrorEnabled()) {
				log.error("byHardwareId failed for '" + hardwareId + "'");
			}
			throw new InvalidControllerConfigurationException("client config (byHardwareId) returned null");
		}
		return client;
	}

	private INewDevice getControllerDevice(IOrganisationalUnitBE orgUnit) throws InvalidControllerConfigurationException {
		Collection controllers = deviceManager.byType(DeviceType.forecourtController(), orgUnit);
		// Exactly one controller per unit is accepted; zero matches and several matches both end
		// in the same exception.
		if (controllers.size() != 1) {
			if (log.isErrorEnabled()) {
				log.error("byType(VALC_DEVICE_TYPE_FORECOURT_CONTROLLER, orgUnit) returned " + controllers.size() + " devices for " + orgUnit.getPrimaryKey());
			}
			throw new InvalidControllerConfigurationException("controller config (byType) returned null");
		}
		return (INewDevice) controllers.iterator().next();
	}

}
