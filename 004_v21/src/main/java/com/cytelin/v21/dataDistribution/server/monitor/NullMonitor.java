package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DCompanyData;
import com.cytelin.v21.codegen.server.DDeviceData;
import com.cytelin.v21.dataDistribution.server.common.IDeviceCache;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * This invalidates the caches when company or device records change.
 * 
 */

public class NullMonitor extends ChangeMonitor
{
	private IDeviceCache deviceCache = null;
		
	protected void initializeMonitor() throws VException 
   {
      deviceCache = (IDeviceCache) getLookup("DeviceCache");
   }

	protected void processChangeRequest(IChangeRequest request) 
	{
		Object[] data = request.getChanges();
		
		// Invalidate the organisational unit cache and the many to
		// many mapping cache if a company record has changed.
		DCompanyData comp = (DCompanyData) this.checkForDataType(data, DCompanyData.class);
		// Any company record in the request clears both the org unit cache and the mapping cache.
		// Nothing is emitted.
		if (comp != null)
		{
			super.orgUnitCache.invalidateCache();
			super.mappingCache.invalidateCache();
		}
		
		DDeviceData device = (DDeviceData) this.checkForDataType(data, DDeviceData.class);
		// Device and company changes are checked independently, so one request can clear all three
		// caches.
		if (device != null)
		   deviceCache.invalidateCache();
	}
}
