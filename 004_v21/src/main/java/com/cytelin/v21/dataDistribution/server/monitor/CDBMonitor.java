/*
 * Emits every change record in the request unchanged, after first clearing the caches that the
 * record's type can make stale. The type is matched on the suffix of the runtime class name.
 * Outlet, company and warehouse records clear the org-unit and mapping caches. Validation code,
 * price band and unit of measure records clear their part of the shared data cache, and device
 * records clear the device cache. Any other record is only emitted.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.dataDistribution.server.common.IDeviceCache;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.iface.IFlattened;

/**
 * Company Data Base
 * Processes changes on the Company data base and reference data.
 */

public class CDBMonitor extends ChangeMonitor {

  private IDeviceCache deviceCache = null;
  
  /*
   * (non-Javadoc)
   * @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#initializeMonitor()
   */
  protected void initializeMonitor() throws VException {
	// The device cache is looked up once, when the monitor is initialised.
	this.deviceCache = (IDeviceCache) getLookup("DeviceCache");
  }
  
  /*
   * (non-Javadoc)
   * @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#processChangeRequest(uk.co.calvanex.system.iface.IChangeRequest)
   */
  protected void processChangeRequest(IChangeRequest request) {
	final Object data[] = request.getChanges();
	
	// Invalidation runs before each record's emit, so a cache is reloaded at most as stale as this
	// record.
	for (int x = 0; x < data.length; x++) {
		/* 
		 * Invalidate any cache affected by this record.
		 */
		final String className = data[x].getClass().getName();
		// The leading dot in each suffix means that a class named, for example, XDOutletData does
		// not match. Each record matches at most one branch.
		if ((className.endsWith(".DOutletData")) ||
			(className.endsWith(".DCompanyData")) ||
			(className.endsWith(".DWarehouseData"))) {
			super.orgUnitCache.invalidateCache();
			super.mappingCache.invalidateCache();
		}
		else if (className.endsWith(".DValidationCodeData")) {
			super.dataCache.invalidateValidationCodeCache();
		}
		else if (className.endsWith(".DPriceBandData")) {
			super.dataCache.invalidatePriceBandCodeCache();
		}
		else if (className.endsWith(".DUnitOfMeasureData")) {
			super.dataCache.invalidateUnitOfMeasureCodeCache();
		}
		else if (className.endsWith(".DDeviceData")) {
			this.deviceCache.invalidateCache();
		}

		/* 
		 * Emit the record.
		 */
		emitXML2((IFlattened) data[x]);
	}
  }
  

}
