package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

/**
 * Container for the current logged on user and the device through which they
 * have logged on
 */
public class MaintenanceUserContainer extends BaseUserContainer {
  
  /**
   * Null until setServerDevice is called, so getServerDevice returns null before then.
   */
  protected DeviceDTO serverDevice = null;
	
	/**
	 * Constructor for MaintenanceUserContainer.
	 * @param userDetails LogonDTO LogonDTO contains details about the person to be logged in
	 */
	public MaintenanceUserContainer(LogonDTO userDetails) {
		// Logon details are kept by BaseUserContainer; this class only adds the server device.
		super(userDetails);
	}

  /**
   * @return Returns the serverDevice.
   */
  public DeviceDTO getServerDevice() {
    return serverDevice;
  }
  
  /**
   * @param serverDevice The serverDevice to set.
   */
  public void setServerDevice(DeviceDTO serverDevice) {
    this.serverDevice = serverDevice;
  }

}
