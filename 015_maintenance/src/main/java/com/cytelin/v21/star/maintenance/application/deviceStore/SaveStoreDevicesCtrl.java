/*
 * Saves a store's device list by copying each device not yet persisted into the form's org unit as
 * a new record. When the form says the devices were copied, every persisted device already stored
 * for that org unit is deleted first. Afterwards the form's button flags are cleared and the
 * request forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SaveStoreDevicesCtrl extends BaseCtrl {
	
	@Override
	protected ActionForward process(final ActionMapping mapping, final ActionForm form,
			final HttpServletRequest request, final HttpServletResponse response) throws Throwable {

		final DeviceStoreFindView view = (DeviceStoreFindView) form;

		persistDeviceRecords(view);

		view.clearButtons();
		return mapping.findForward("Success");

	}
	
	/**
	 * Needs a non-null org unit and device list in the form, since the debug line dereferences
	 * both before anything is saved.
	 */
	private void persistDeviceRecords(final DeviceStoreFindView view)
			throws BOException, RemoteException {

		final OrganisationalUnitDTO orgUnitDTO = view.getOrgUnitDTO();
		final Collection deviceList = view.getDevicesList();
		
		this.log.debug("Saving " + orgUnitDTO.getName() + " and "
					+ deviceList.size() + " of its devices");

		final Iterator it = deviceList.iterator();

		// The old devices are deleted before the loop starts, so they are already gone if a later
		// copy throws part way through.
		if (view.isCopiedDevices()) {
			deletePreviousDevices(orgUnitDTO);
		}

		while (it.hasNext()) {

			final StoreDevicesDisplayer device = (StoreDevicesDisplayer) it.next();

			this.log.debug("Device " + device.getDeviceName());

			// A row that is not persisted points to a source device by its ID; that device is
			// fetched and re-saved under this org unit as a new device.
			if (!device.isPersisted()) {

				// Copy the source device as a new record for this org unit
				final DeviceDTO deviceDTO = (DeviceDTO) DeviceServiceHome.create()
							.fetchByPrimaryKey(device.getDeviceID());

				deviceDTO.setNew();
				deviceDTO.clearPersisted();
				deviceDTO.setAction(3);
				// Marking the DTO new, clearing its persisted flag and key and zeroing its count
				// make the save treat it as a new device rather than the fetched one.
				deviceDTO.setPrimaryKey(null);
				deviceDTO.setLCount(new BigDecimal(0));


				deviceDTO.setOrganisation(orgUnitDTO.getPrimaryKey());
				deviceDTO.setOrgUnitCode(orgUnitDTO.getCode());
				deviceDTO.setOrgUnitName(orgUnitDTO.getName());

				this.log.debug("Saving Device " + deviceDTO.getName());

				DeviceServiceHome.create().save(deviceDTO);

			} else {

				this.log.debug("Device Already Persisted");

			}
			
		}
		
	}

	
	/**
	 * Fetches the devices stored for the org unit and deletes only those that report themselves
	 * persisted; a null or empty result is just logged.
	 */
	private void deletePreviousDevices(final OrganisationalUnitDTO orgUnitDTO) throws BOException, RemoteException {
				
		final RecordBlock storesDevices = DeviceServiceHome.create().
		fetchByOrgUnitId(orgUnitDTO.getPrimaryKey(), 1, -1);
		
		if (storesDevices != null && storesDevices.getSize() > 0) {
			
			this.log.debug("Found " + storesDevices.getSize() + " Devices to delete");
			
			final Iterator it = storesDevices.getRecords().iterator();
			
			while (it.hasNext()) {
				
				final DeviceDTO device = (DeviceDTO) it.next();
				this.log.debug("Deleting... " + device.getPrimaryKey());
				
				if (device.isPersisted()) {
					DeviceServiceHome.create().delete(device);
				}
				
			}
			
		} else {
			this.log.debug("Found NO Devices to delete");
		}
		
	}
	
}
