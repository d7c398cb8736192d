/*
 * When a change request arrives, clears the device cache and takes the device record that
 * checkForDataType picks from the changes. It chooses the receiving org unit from the "Send Tills
 * to" property, then builds or loads the matching till and emits it there. initializeMonitor must
 * run first, since it fills the lookups used here.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DDeviceData;
import com.cytelin.v21.dataDistribution.server.common.IDeviceCache;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeLookup;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.beanstore.db.ITillLookup;
import uk.co.calvanex.beanstore.posbase.IStoreParams;
import uk.co.calvanex.beanstore.posbase.IStoreParamsLookup;
import uk.co.calvanex.beanstore.posbase.ITill;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class TillMonitor extends ChangeMonitor {
	
	IDeviceCache deviceCache = null;
	ITillLookup tillLookup = null;
	IStoreParamsLookup storeParamsLookup = null;
	IDOrganisationalUnitTypeLookup organisationalUnitTypeLookup = null;
	
	protected void initializeMonitor() throws VException{
		tillLookup = (ITillLookup)getLookup("TillLookup");
		storeParamsLookup = (IStoreParamsLookup)getLookup("StoreParamsLookup");
		organisationalUnitTypeLookup = (IDOrganisationalUnitTypeLookup)getLookup("DOrganisationalUnitTypeLookup");
		deviceCache = (IDeviceCache)getLookup("DeviceCache");				

	}
	
protected void processChangeRequest (IChangeRequest request)
		throws PosException, VException {
		// Runs before the device-data check, so every request clears the cache, even one that ends
		// up emitting nothing.
		deviceCache.invalidateCache();
		ITill tl = null;
		BigDecimal paymId = null ;
		BigDecimal targetOrgUnit = null;
		Object[] data = request.getChanges();
		int action = 0;
		
		String sendTillsTo = getProperty("Send Tills to"); 
		// A missing property falls back to "1", which sends tills to the system client.
		if (sendTillsTo==null) {
			log.logWarn("Property defining where to send Tills to is missing ,default to all");
			sendTillsTo = "1";	
		}
			 
		DDeviceData till = null;
		till = (DDeviceData)checkForDataType(data, com.cytelin.v21.codegen.server.DDeviceData.class);
		if(till==null){
			return;
			
		} 
		//We now have a till		
	    BigDecimal orguId = till.orgUnit;  // it would be better to granulalize this further ,is there a till link ?
		
		if (sendTillsTo.equals("1")){
			targetOrgUnit = getSystemClient();//send to all
		} else if(sendTillsTo.equals("2")){
			Vector vector = new Vector();
			vector = orgUnitCache.getAncestors(orguId,null, false);
			// Keeps the last type-1 unit in the order getAncestors returns. Because this
			// overwrites orguId, the store parameters below are fetched for that ancestor, not for
			// the till's own unit.
			for (int x = 0 ;x< vector.size();x++){
				BigDecimal tempOrguId = (BigDecimal)vector.get(x);
				Integer type = orgUnitCache.getOrguType(tempOrguId);
				if (type.intValue() == 1){
					orguId = tempOrguId;
				}
			}
			targetOrgUnit = orguId;
		} else if (sendTillsTo.equals("3")){
			targetOrgUnit = orguId;
		}	
				
		if (!setMapping (targetOrgUnit)){
			return ;
		}
		IStoreParams storeParams = storeParamsLookup.fetchEqual(orguId);
		// Action 1 does no fetch: an empty till carrying only the number and store parameters is
		// emitted. Other actions load the stored till, or log it as missing.
		if (till._action == 1){
			tl = tillLookup.fetchEmpty(); 
			tl.setTillNumber(till.shortDesc);
			tl.setStoreParams(storeParams);
		}else{ 	  
			tl = tillLookup.fetchEqual(till.shortDesc,storeParams);
		}
		if (tl == null){
			logNoData(till.shortDesc,"TILL");
		}else{
			emitXML2(tl, targetOrgUnit, till._action);
		}
}
	    

}
