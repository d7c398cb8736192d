package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DDevProdGroupLinkData;
import com.cytelin.v21.codegen.server.DDeviceData;
import com.cytelin.v21.codegen.server.DDevpDevcLinkData;
import com.cytelin.v21.dataDistribution.server.common.IDeviceCache;
import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceLookup;
import com.cytelin.v21.iface.IDDeviceType;
import com.cytelin.v21.iface.IDDeviceTypeLookup;
import com.cytelin.v21.iface.IDProductGroupBoKeyLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeLookup;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.beanstore.posbase.IDeviceLvl5Link;
import uk.co.calvanex.beanstore.posbase.IDeviceLvl5LinkLookup;
import uk.co.calvanex.beanstore.posbase.IDevpDevcLink;
import uk.co.calvanex.beanstore.posbase.IDevpDevcLinkLookup;
import uk.co.calvanex.beanstore.posbase.ILevel5;
import uk.co.calvanex.beanstore.posbase.ILevel5Lookup;
import uk.co.calvanex.beanstore.posbase.IStoreParams;
import uk.co.calvanex.beanstore.posbase.IStoreParamsLookup;
import uk.co.calvanex.beanstore.posbase.ITill;
import uk.co.calvanex.beanstore.posbase.ITillLookup;
import uk.co.calvanex.system.base.BeansApplet;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * Emits devices and their personality and product group links, each to an org unit chosen per
 * record.
 */
public class DeviceMonitor extends ChangeMonitor {

	private IDDeviceTypeLookup deviceTypeLookup = null;	
	private IDDeviceLookup dDeviceLookup = null;
    private IDProductGroupBoKeyLookup productGroupBoKeyLookup = null;
    private IDValidationCodeLookup validationCodeLookup = null;
	private ITill device = null;	
	private IDeviceLvl5Link devcLvl5Link = null;
	private IDevpDevcLink devpDevcLink = null;
    private IDeviceCache deviceCache = null;
    
	private IDevpDevcLinkLookup devpDevcLinkLookup = null;
	private IDeviceLvl5LinkLookup devcLvl5LinkLookup = null;
	private ITillLookup deviceLookup = null;
    private ILevel5Lookup level5Lookup = null;
	private IStoreParamsLookup storeParamsLookup = null;
	
	private boolean targetSet = false;
	private BigDecimal targetOrgUnit = null;
	
	protected void initializeMonitor() throws VException {
				
		deviceTypeLookup = (IDDeviceTypeLookup) getLookup("DDeviceTypeLookup");
		dDeviceLookup = (IDDeviceLookup) getLookup("DDeviceLookup");
        validationCodeLookup = (IDValidationCodeLookup) getLookup("DValidationCodeLookup");
        productGroupBoKeyLookup = (IDProductGroupBoKeyLookup) getLookup("DProductGroupBoKeyLookup");
		deviceLookup = (ITillLookup) getLookup("TillLookup");
		devpDevcLinkLookup = (IDevpDevcLinkLookup) getLookup("DevpDevcLinkLookup");
		devcLvl5LinkLookup = (IDeviceLvl5LinkLookup)getLookup("DeviceLvl5LinkLookup");
		level5Lookup = (ILevel5Lookup) getLookup("Level5Lookup");
		storeParamsLookup = (IStoreParamsLookup) getLookup("StoreParamsLookup");
		deviceCache = (IDeviceCache) getLookup("DeviceCache");
	}
		
	protected void processChangeRequest(IChangeRequest request) throws PosException, VException {

		// Get the target client.
		getSystemClient();
		
		// The cache is invalidated before any record of the request is handled.
		deviceCache.invalidateCache();
		
		Object[] data = request.getChanges();
		targetSet = false;
		
		for (int i=0; i < data.length; i++) {
			
			if (data[i] instanceof DDeviceData) {
							
				DDeviceData deviceData = (DDeviceData) data[i];

				// Only the first device record of the request computes a target; later records reuse
				// targetOrgUnit as left by earlier records, link records included.
				if (!targetSet) {
					targetOrgUnit = setTargetOrgu(deviceData.orgUnit, deviceData.deviceType);
				}
				IStoreParams storeParams = storeParamsLookup.fetchEqual(deviceData.orgUnit);
			
				// Action 1 emits an empty till carrying only the till number and store params;
				// other actions re-read the till by number and store and emit it with the record's
				// own action.
				if (deviceData._action == 1) {
					device = deviceLookup.fetchEmpty();
					device.setTillNumber(deviceData.shortDesc);
					device.setStoreParams(storeParams);
					
					emitXML2(device, targetOrgUnit, 1);
					
				} else {
					// The result of setMapping is not checked here, so processing continues
					// whatever it returns.
					setMapping(deviceData.orgUnit);
					
					device = deviceLookup.fetchEqual(deviceData.shortDesc, storeParams);					
					
					if (device != null) {
						emitXML2(device, targetOrgUnit, deviceData._action);
					} else {						
						logNoData(deviceData.shortDesc, "DEVICE");
					}
				}
			} else if (data[i] instanceof DDevpDevcLinkData) {
				DDevpDevcLinkData devpDevcLinkData = (DDevpDevcLinkData) data[i];
				
				IDDevice device = dDeviceLookup.fetchEqual(devpDevcLinkData.deviceId);
				
				// When the device is not stored yet, its org unit is taken from a device record
				// with the same id in this request; the last match wins, and with no match
				// targetOrgUnit keeps its previous value.
				if (device == null) {
					for (int x=0; x<data.length; x++) {
						if (data[x] instanceof DDeviceData) {
							DDeviceData deviceData = (DDeviceData) data[x];
							if (deviceData.id.equals(devpDevcLinkData.deviceId)) {
								targetOrgUnit = deviceData.orgUnit;	
							}							
						}
					}
				} else {
					targetOrgUnit = device.getOrgUnit();	
				}
				
				if (devpDevcLinkData._action == 1) {
					devpDevcLink = devpDevcLinkLookup.fetchEmpty();
					devpDevcLink.setDevpDevcLinkId(devpDevcLinkData.id);
					
					emitXML2(devpDevcLink, targetOrgUnit, 1);

				} else {
					setMapping(device.getOrgUnit());
                    devpDevcLink = devpDevcLinkLookup.fetchEqual(devpDevcLinkData.id);
					
					if (devpDevcLink != null) {
						emitXML2(devpDevcLink, targetOrgUnit, devpDevcLinkData._action);
					} else {
						logNoData(devpDevcLinkData.id + "", "DEVP_DEVC_LINK");
					}
				}				
			} else if (data[i] instanceof DDevProdGroupLinkData) {
				DDevProdGroupLinkData devProdGroupLinkData = (DDevProdGroupLinkData) data[i];
				
				IDDevice device = dDeviceLookup.fetchEqual(devProdGroupLinkData.deviceId);
				
				// Same fallback as for personality links: a device record from this request, last
				// match wins, otherwise the previous target.
				if (device == null) {
					for (int x=0; x<data.length; x++) {
						if (data[x] instanceof DDeviceData) {
							DDeviceData deviceData = (DDeviceData) data[x];
							if (deviceData.id.equals(devProdGroupLinkData.deviceId)) {
								targetOrgUnit = deviceData.orgUnit;	
							}							
						}
					}
				} else {
					targetOrgUnit = device.getOrgUnit();	
				}
				
				// Get the product group for link.
				String prgpCode = productGroupBoKeyLookup.fetchById(devProdGroupLinkData.prodGroupId)[0].getCode();
				
				setMapping(targetOrgUnit);
				
				// Get the level 5 which has value as the product group.
				ILevel5 level5 = level5Lookup.fetchEqual(prgpCode);
				
				// A new link is built from the device id and the level 5 whose key is the product
				// group code.
				if (devProdGroupLinkData._action == 1) {
					devcLvl5Link = devcLvl5LinkLookup.fetchEmpty();
					devcLvl5Link.setDeviceId(devProdGroupLinkData.deviceId);
					devcLvl5Link.setLevel5(level5);
					
					emitXML2(devcLvl5Link, targetOrgUnit, 1);
				} else {
					// Existing links are read by link id together with that level 5.
					devcLvl5Link = devcLvl5LinkLookup.fetchEqual(devProdGroupLinkData.id, level5);
					
					if (devcLvl5Link != null) {
						emitXML2(devcLvl5Link, targetOrgUnit, devProdGroupLinkData._action);
					} else {
						logNoData(devProdGroupLinkData.id + "", "DEVC_LVL5_LINK");
					}
				}
			}
		}
	}
	
	/**
	 * @param orguId	The org unit id of the device being imported.
	 * @param dvtpId	The device type of the device being imported.
	 * @return			The org unit id to which the device should be 
	 * 					distributed.
	 * Determine the org unit to which the device should be distributed depending
	 * on the device's device type. And depending on a property that determines 
	 * the mode where the device will be distributed.
	 */
	protected BigDecimal setTargetOrgu(BigDecimal orguId, BigDecimal dvtpId) 
			throws PosException, VException {
		
		ITill device = null;
		IDDeviceType deviceType = null;
		deviceType = deviceTypeLookup.fetchEqual(dvtpId);

		// Get the device class which describes whether it is a POS device or not.
		BigDecimal valcId = deviceType.getDeviceClass();
        IDValidationCode validationCode = validationCodeLookup.fetchEqual(valcId);
			
		if (validationCode.getConstant() == 1301) { 
			// POS device (device class constant = 1301).

			// Get a property which will describe where the POS device is to be sent to.
			String sendTillsTo = getProperty("Send Tills to");
			
			// Default the behaviour to send to all.
			if (sendTillsTo == null) {
				log.logWarn("Property defining where to send Tills to is missing " + 
						",default to all");
				sendTillsTo = "1";
			}
				
			// Any value other than "1", "2" or "3" leaves targetOrgUnit unchanged, so the previous
			// target is returned.
			if (sendTillsTo.equals("1")) {
				// Send to every org unit so set org unit to client system client.
				targetOrgUnit = getSystemClient();
			} else if (sendTillsTo.equals("2")) {
				// Only send to possible shops

				// Create a new vector of ancestors.
				Vector vector = new Vector();
				
				// Get the ancestors of the org unit.
				vector = super.orgUnitCache.getAncestors(orguId, null, false);
				
				// Loop through the list of ancestors. If one of the 
				// ancestors is a shop then make this the org unit for the 
				// device.
				// If more than one are found then the last one found will
				// be used!!!
				for (int x=0; x < vector.size(); x++) {
					BigDecimal tempOrguId = (BigDecimal) vector.get(x);
					Integer type = super.orgUnitCache.getOrguType(tempOrguId);
					// If no ancestor has type 1, orguId stays the device's own org unit and that
					// becomes the target.
					if (type.intValue() == 1) {
						orguId = tempOrguId;
					}
				}	
				targetOrgUnit = orguId;
			} else if (sendTillsTo.equals("3")) {
				// Send to specific org unit
				targetOrgUnit = orguId;
			}
		} else {
			// Non POS device so set target org unit to that of the 
			// device.
			targetOrgUnit = orguId;
		}
		// The method writes the targetOrgUnit field as well as returning it, and marks the target
		// as set for the request's later device records.
		targetSet = true;
		
		return targetOrgUnit;
	}
	
	/**
	 * Reads only the stored device; unlike the link handling, it does not fall back to device
	 * records in the current request.
	 */
	protected IDDevice getDevice(BigDecimal devcId) throws PosException, VException {
		IDDevice device = dDeviceLookup.fetchEqual(devcId);
		return device;
	}
}
