/*
 * Handles a toggle of one device's tick-box on the store device search form. It reads the device
 * ID and the checked state from request parameters, sets the delete flag on the matching entry of
 * the form's device list, and forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This controller is invoked when the tick-box for a device is toggled.
 * It sets the delete flag of the matching device in the devices list.
 */
public class UpdateStoreDeviceCtrl extends BaseCtrl {
	/**
	 *
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward process(
		ActionMapping mapping,
		ActionForm actionForm,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {

		DeviceStoreFindView dsfv = (DeviceStoreFindView) actionForm;
		String deviceID = request.getParameter("deviceID");
		String checked = request.getParameter("checked");

		// new Boolean(String) yields true only for "true", ignoring case. A missing or any other
		// value clears the flag, so checked=yes unmarks the device.
		markDeviceForDelete(deviceID, new Boolean(checked).booleanValue(), dsfv);

		return findForward(mapping, "Success");
	}

	/**
	 * Does nothing when no deviceID parameter was sent. The loop does not stop at the first hit,
	 * so every list entry whose key equals the ID gets the same flag. The string is wrapped in a
	 * SimplePrimaryKey because entries are compared by key equality.
	 */
	private void markDeviceForDelete(String deviceID, boolean markedForDelete, DeviceStoreFindView dsfv) {
		if (deviceID == null)
			return;
		Iterator devicesList = dsfv.getDevicesList().iterator();
		while (devicesList.hasNext()) {
			StoreDevicesDisplayer sdd = (StoreDevicesDisplayer) devicesList.next();
			if (sdd.getDeviceID().equals(new SimplePrimaryKey(deviceID))) {
				sdd.setDelete(markedForDelete);
			}
		}
	}

}
