package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DDeviceTypeData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IDeviceType;
import uk.co.calvanex.beanstore.posbase.IDeviceTypeLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * Device type changes are always distributed to the system client.
 */
public class DeviceTypeMonitor extends ChangeMonitor {
	
	private IDeviceTypeLookup deviceTypeLookup;
	protected void initializeMonitor() throws VException {
		
		deviceTypeLookup = (IDeviceTypeLookup) getLookup("DeviceTypeLookup");
	}
	
	protected void processChangeRequest(IChangeRequest request) throws PosException, VException {

		//Get the target client.
		BigDecimal sysClient = getSystemClient();
		
		//In order to distribute any changes set the target id as that of the org unit
		//or if client andnything to go no lower use the target id as the system client id.
		if (!setMapping(sysClient)) return;
		
		Object[] data = request.getChanges();	
		DDeviceTypeData[] dtData = (DDeviceTypeData[])checkForDataTypes(data, DDeviceTypeData.class);
		
		for (int i = 0; i < dtData.length; i++) {
			
			IDeviceType deviceType = null;
			
			// Action 1 emits an empty bean with only the id set, so no row is read; other actions
			// re-read the current row.
			if (dtData[i]._action == 1) {
				deviceType = deviceTypeLookup.fetchEmpty();
				deviceType.setDeviceTypeId(dtData[i].id);
			} else {
				deviceType = deviceTypeLookup.fetchEqual(dtData[i].id);
			}	
			// The record's own action code is passed through unchanged for every action, unlike
			// the fixed code 4 used by the personality monitor.
			emitXML2(deviceType, sysClient, dtData[i]._action);
		}
	}
}
