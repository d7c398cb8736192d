/*
 * Forwards each changed device personality record to the system client org unit. After
 * initializeMonitor sets the lookup, processChangeRequest maps to the system client and returns
 * early if that mapping fails. Otherwise it emits one message per record, in order.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DDevicePersonalityData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IDevicePersonality;
import uk.co.calvanex.beanstore.posbase.IDevicePersonalityLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class DevicePersonalityMonitor extends ChangeMonitor {

	IDevicePersonalityLookup devicePersonalityLookup = null;
	
	protected void initializeMonitor() throws VException {
		devicePersonalityLookup = (IDevicePersonalityLookup) getLookup("DevicePersonalityLookup");
	}
	
	protected void processChangeRequest(IChangeRequest request) throws PosException, VException {
		
		IDevicePersonality devicePersonality = null;
		// Every message in this request targets the system client, the same id that is passed to
		// setMapping below.
		BigDecimal targetId = getSystemClient();
		
		// In order to distribute any changes set the target id as that of
		// the org unit or if client andnything to go no lower use the target
		// id as the system client id.
		if (!setMapping(getSystemClient())) return;
		
		Object[] data = request.getChanges();
		DDevicePersonalityData[] devicePersonalityData = null;
		devicePersonalityData = (DDevicePersonalityData[]) checkForDataTypes(data,DDevicePersonalityData.class);
		
		for (int x=0;x<devicePersonalityData.length;x++) {
		
			if (devicePersonalityData[x]._action == 1) {
				// An insert emits an empty bean that carries only the record id, with action 1.
				devicePersonality = devicePersonalityLookup.fetchEmpty();
				devicePersonality.setDevicePersonalityId(devicePersonalityData[x].id);

				emitXML2(devicePersonality, targetId, 1);
				
			} else {
				
				// Any other action re-reads the stored personality and emits it with action 4. If
				// the row is gone, the id is logged instead and processing continues with the next
				// record.
				devicePersonality = devicePersonalityLookup.fetchEqual(devicePersonalityData[x].id);
				
				if (devicePersonality != null) {
					
					emitXML2(devicePersonality, targetId, 4);
					
				} else {					
					String err = "DevicePersonality Id = " + devicePersonalityData[x].id;
					logNoData(err, "DEVICE_PERSONALITY");
				}
			}
		}
	}
}
