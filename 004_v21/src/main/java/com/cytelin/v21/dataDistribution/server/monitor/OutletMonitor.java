package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DAddressData;
import com.cytelin.v21.codegen.server.DCarParkData;
import com.cytelin.v21.codegen.server.DGeogRegionOrgUnitLinkData;
import com.cytelin.v21.codegen.server.DOrgUnitData;
import com.cytelin.v21.codegen.server.DOutletData;
import com.cytelin.v21.iface.IDAddressType;
import com.cytelin.v21.iface.IDAddressTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDDenomination;
import com.cytelin.v21.iface.IDDenominationCurrencyIndexLookup;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDOutletLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.address.IAddress;
import uk.co.calvanex.beanstore.address.IAddressLookup;
import uk.co.calvanex.beanstore.carParkRefund.ICarPark;
import uk.co.calvanex.beanstore.carParkRefund.ICarParkLookup;
import uk.co.calvanex.beanstore.posbase.IDenomination;
import uk.co.calvanex.beanstore.posbase.IDenominationLookup;
import uk.co.calvanex.beanstore.posbase.IStore;
import uk.co.calvanex.beanstore.posbase.IStoreLookup;
import uk.co.calvanex.beanstore.posbase.IStoreParams;
import uk.co.calvanex.beanstore.posbase.IStoreParamsLookup;
import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Sends changes to outlet-type org units as store and store-params records, along with
 * denominations, car parks and addresses of the address type with constant 3. The orguId,
 * orguTypeId and targetOrgUnit fields carry state between the steps of a request and into the
 * helper methods.
 */
public class OutletMonitor extends ChangeMonitor
{
	/**
	 * This is resolved once by getOutletTypeId and kept for the life of the monitor. It stays null
	 * until the first change request arrives.
	 */
	BigDecimal outletTypeId = null;
	IStoreLookup storeLookup = null;
	IStoreParamsLookup storeParamsLookup = null;
	IDenominationLookup denominationLookup = null;
	ICarParkLookup carParkLookup = null;
	IAddressLookup addressLookup = null;
	IDOutletLookup outletLookup = null;
	IDOrgUnitLookup orgUnitLookup = null;
	IDGeogRegionOrgUnitLinkLookup geogRegionLookup = null;
	IDOrganisationalUnitTypeConstantIndexLookup orgUnitTypeConstantIndexLookup = null;
	IDDenominationCurrencyIndexLookup denominationCurrencyIndexLookup = null;
	IDAddressTypeConstantIndexLookup addressTypeConstantLookup = null;
	IDOrganisationalUnitTypeConstantIndexLookup orgUnitTypeConstantLookup = null;
	/**
	 * These are instance fields, so when a request holds no org unit, outlet or link record, the
	 * values from an earlier request are still here, and the address checks below ignore them.
	 */
	BigDecimal orguId = null;
	BigDecimal orguTypeId = null;
	BigDecimal targetOrgUnit = null;

	/**
	 * Initializes the lookups used by this monitor.
	 */
	protected void initializeMonitor() throws VException
	{
		storeLookup = (IStoreLookup) getLookup("StoreLookup");
		storeParamsLookup = (IStoreParamsLookup) getLookup("StoreParamsLookup");
		denominationLookup = (IDenominationLookup) getLookup("DenominationLookup");
		outletLookup = (IDOutletLookup) getLookup("DOutletLookup");
		orgUnitLookup = (IDOrgUnitLookup) getLookup("DOrgUnitLookup");
		geogRegionLookup = (IDGeogRegionOrgUnitLinkLookup) getLookup("DGeogRegionOrgUnitLinkLookup");
		orgUnitTypeConstantIndexLookup = (IDOrganisationalUnitTypeConstantIndexLookup) getLookup("DOrganisationalUnitTypeConstantIndexLookup");
		denominationCurrencyIndexLookup = (IDDenominationCurrencyIndexLookup) getLookup("DDenominationCurrencyIndexLookup");
		carParkLookup = (ICarParkLookup) getLookup("CarParkLookup");
		addressLookup = (IAddressLookup) getLookup("AddressLookup");
		addressTypeConstantLookup = (IDAddressTypeConstantIndexLookup) getLookup("DAddressTypeConstantIndexLookup");
		orgUnitTypeConstantLookup = (IDOrganisationalUnitTypeConstantIndexLookup) getLookup("DOrganisationalUnitTypeConstantIndexLookup");
	}

	/***
	Basically any Change coming into the Monitor purges all the Cached Elements contained within here.
	*/

	protected void processChangeRequest(IChangeRequest request) throws PosException, VException
	{
		//Force all entities to be reloaded
		orgUnitCache.invalidateCache();
		mappingCache.invalidateCache();
		
		// This must run before any comparison against outletTypeId. It throws if no org unit type
		// has constant 2.
		getOutletTypeId();
		IStore store = null;
		IStoreParams storeParams = null;
		ICarPark carPark = null;
		IAddress address = null;
		Object data[] = request.getChanges();
		// "1" sends to the system client, while "2" and "3" send to the org unit itself. Any other
		// value leaves targetOrgUnit as it was.
		String sendOutletsTo = getProperty("Send Outlets to");
		if (sendOutletsTo == null)
		{
			log.logWarn("Property defining where to send Outlets to is missing ,default to all");
			sendOutletsTo = "1";
		}
		int action = 0;
		boolean orgUnitDelete = false;
		boolean orgUnitUpdate = false;
		boolean recordFound = false;
		DOrgUnitData orgUnit = null;
		DOutletData outlet = null;
		DGeogRegionOrgUnitLinkData geogRegionLink = null;

		// Get the ITEMS that have been changed
		orgUnit = (DOrgUnitData)checkForDataType(data,orgUnitDataClass == null ? (orgUnitDataClass = classForName("com.cytelin.v21.codegen.server.DOrgUnitData")) : orgUnitDataClass);
		// Only one source record is used per request. An org unit change wins over an outlet, and
		// an outlet wins over a geographic region link.
		if (orgUnit != null)
		{
			orguId = orgUnit.id;
			orguTypeId = orgUnit.type;
			action = orgUnit._action;
			// Action 1 marks a delete and action 2 an update. Only an org unit record can set
			// these flags, so only an org unit record can trigger denominations or delete
			// propagation.
			if (orgUnit._action == 1)
			{
				orgUnitDelete = true;
			}
			if (orgUnit._action == 2)
			{
				orgUnitUpdate = true;
			}
			recordFound = true;
		}
		else
		{
			outlet = (DOutletData)checkForDataType(data,outletDataClass == null ? (outletDataClass = classForName("com.cytelin.v21.codegen.server.DOutletData")) : outletDataClass);
			if (outlet != null)
			{
				// This finds the org unit whose outlet field matches the changed outlet's id. The
				// first match is used.
				QQuery query = new QQuery();
				QCondition condition = new QCondition(new QField("IDOrgUnit", "outlet"),0, outlet.id);
				query.setCondition(condition);
				IDOrgUnit[] orgUnits = null;
				orgUnits = orgUnitLookup.fetchQuery(query);
				// An outlet with no org unit aborts the whole request, so car parks and addresses
				// are not processed either.
				if (orgUnits.length == 0)
					throw new VException("Outlet Monitor...(cannot find Org Unit for Outlet)");
				orguId = orgUnits[0].getId();
				orguTypeId = orgUnits[0].getType();
				action = outlet._action;
				recordFound = true;
			}
			else
			{
				geogRegionLink = (DGeogRegionOrgUnitLinkData)checkForDataType(data,geogRegionOrgUnitLinkDataClass == null ? (geogRegionOrgUnitLinkDataClass = classForName("com.cytelin.v21.codegen.server.DGeogRegionOrgUnitLinkData")) : geogRegionOrgUnitLinkDataClass);
				if (geogRegionLink != null)
				{
					IDOrgUnit orgUnit2 = null;
					orgUnit2 = orgUnitLookup.fetchEqual(geogRegionLink.orgUnit);
					orguId = orgUnit2.getId();
					orguTypeId = orgUnit2.getType();
					action = geogRegionLink._action;
					recordFound = true;
				}
			}
		}

		// if the data is of type orgunit and the type id is of org unit type outlet
		if (recordFound)
		{
			// Only org units of the outlet type produce store records. Others go straight on to
			// car park and address processing.
			if (orguTypeId.compareTo(outletTypeId) == 0)
			{
				// check if default currency has been changed 
				if (orgUnitUpdate)
				{
					// If both currencies are set, denominations are resent only when they differ.
					// If exactly one is set, the currency was added or removed. If both are null,
					// nothing is sent.
					if (orgUnit.defaultCurrency!= null && orgUnit.old_defaultCurrency!= null)
					{				
						// the default currency has changed
						if (orgUnit.defaultCurrency.compareTo(orgUnit.old_defaultCurrency) != 0)
						{
							// The denominations always go to the outlet itself, whatever the Send
							// Outlets to property says.
							targetOrgUnit = orguId;
							processDenominations(orgUnit,targetOrgUnit);
						}
					}
					else
					{
						if (orgUnit.defaultCurrency != null || orgUnit.old_defaultCurrency != null)
						{
							targetOrgUnit = orguId;
							processDenominations(orgUnit,targetOrgUnit);
						}
					}
				}
					
				// With property "2" or "3" the target equals orguId, so a delete is only
				// propagated when the property is "1" and the system client differs from the
				// outlet.
				setTargetId(sendOutletsTo,orguId);
				// if the action is delete
				if (orgUnitDelete)
				{
					// if the targetId is not equal to the orunit is
					if (targetOrgUnit.compareTo(orguId) != 0)
					{
						// then we need to propogate the delete
						store = storeLookup.fetchEmpty();
						// A delete carries only the id. Empty store and store-params records are
						// emitted with the incoming action.
						store.setId(orguId);
						storeParams = storeParamsLookup.fetchEmpty();
						storeParams.setId(orguId);
						emitXML2(store,targetOrgUnit,action);
						emitXML2(storeParams,targetOrgUnit,action);
					}
				}
				else // otherwise send the current store records
				{
					// Nothing is sent when setMapping returns false for the outlet.
					if (setMapping(orguId))
					{
						store = storeLookup.fetchEqual(orguId);
						storeParams = storeParamsLookup.fetchEqual(orguId);
						// A missing store or params record is logged, and the other record is
						// still sent.
						if (store == null)
						{
							logNoData(orguId + "","STORE");
						}
						else
						{
							emitXML2(store,targetOrgUnit,action);
						}
						if (storeParams == null)
						{						
							logNoData(orguId + "","STORE_PARAMS");
						}
						else
						{
							emitXML2(storeParams,targetOrgUnit,action);
						}
					}
				}
			}
		}
		
		DCarParkData carParkData[] = null;
		carParkData = (DCarParkData[])checkForDataTypes(data,carParkDataClass == null ? (carParkDataClass = classForName("com.cytelin.v21.codegen.server.DCarParkData")) : carParkDataClass);
		// Car parks are processed on every request, found record or not. They always go to the car
		// park's own org unit, not the Send Outlets to target.
		for (int x = 0; x < carParkData.length; x++)
		{
			
			// Action 1 sends an empty car park carrying only its id, addressed to its store
			if (carParkData[x]._action == 1)
			{
				// If the store no longer exists, the car park delete is skipped.
				store = storeLookup.fetchEqual(carParkData[x].orguId);
				if (store != null)
				{					
					carPark = carParkLookup.fetchEmpty();
					carPark.setStore(store);
					carPark.setId(carParkData[x].id);
					emitXML2(carPark,carParkData[x].orguId,1);
				}
			}

			if (carParkData[x]._action == 3 || carParkData[x]._action == 2)
			{
				// Actions 2 and 3 send the full car park record to its store
				carPark = carParkLookup.fetchEqual(storeLookup.fetchEqual(carParkData[x].orguId));
				// The record emitted here was fetched by the car park's store, not by the car park
				// id.
				emitXML2(carPark,carParkData[x].orguId,carParkData[x]._action);
			}
		}
		
		// If the address lookup is not cached then just return
		if (!((BasicLookupEx) addressLookup).getCached())
			return;
		
		// Get the Address Type Id
		IDAddressType addressTypes[] = null;
		// An empty result or a lookup error aborts the request. Any car parks above have already
		// been emitted.
		try
		{
			addressTypes = addressTypeConstantLookup.fetchByConstant(3);
			if (addressTypes.length == 0)
				throw new VException("(OutletMonitor - cannot find ADDRESS_TYPE for CONSTANT - 3)"); 
		}
		catch (VException ve)
		{
			throw new VException("(OutletMonitor - cannot find ADDRESS_TYPE for CONSTANT - 3)" + ve);
		}
		BigDecimal addtId = addressTypes[0].getId();
		
		IDOrgUnit owner = null;
		DAddressData addressData[] = null;
		addressData = (DAddressData[])checkForDataTypes(data,addressDataClass == null ? (addressDataClass = classForName("com.cytelin.v21.codegen.server.DAddressData")) : addressDataClass);
		for (int x = 0; x < addressData.length; x++)
		{
			// Only addresses of the address type with constant 3 are sent
			if (addressData[x].type.compareTo(addtId) == 0)
			{
				owner = getOwner(addressData[x].owner);
				// If we have an owner and the owner is not an outlet then we are not interested in processing the change
				if (owner != null)
				{
					// This skips only this address, so the remaining addresses in the change
					// are still processed.
					if (owner.getType().compareTo(outletTypeId) != 0)
						continue;
				}
				else
				{
					// If we have no owner then we need to check the addresses owner
					if (!recordFound || orguId.compareTo(addressData[x].owner) != 0 || orguTypeId.compareTo(outletTypeId) != 0)
						continue;
				}
				
				// This recomputes targetOrgUnit from the address owner. With property "1" it
				// becomes the system client.
				setTargetId(sendOutletsTo,addressData[x].owner);
		
				// Action 1 sends an empty address carrying only its id
				if (addressData[x]._action == 1)
				{				
					// The existence check is on the target org unit, not on the address owner.
					owner = getOwner(targetOrgUnit);
					if (owner != null)
					{
						address = addressLookup.fetchEmpty();
						address.setAddressId(addressData[x].id);						
						emitXML2(address,targetOrgUnit,1);
					}
				}
	
				if (addressData[x]._action == 3 || addressData[x]._action == 2)
				{
					// Actions 2 and 3 send the full address record
					address = addressLookup.fetchEqual(addressData[x].id);
					emitXML2(address,targetOrgUnit,addressData[x]._action);
				}
			}
		}
	}
	
	private IDOrgUnit getOwner(BigDecimal orguId) throws VException
	{
		IDOrgUnit orgUnit = null;
		orgUnit = orgUnitLookup.fetchEqual(orguId);
		return orgUnit;
	}
	
	/**
	 * This caches the id of the org unit type with constant 2, and later calls return at once. The
	 * cause is dropped from the rethrown exception.
	 */
	private void getOutletTypeId() throws VException
	{
		if (outletTypeId != null)
			return;
		IDOrganisationalUnitType orgUnitTypes[] = null;
		try
		{
			orgUnitTypes = orgUnitTypeConstantIndexLookup.fetchByConstant(2);
			if (orgUnitTypes.length == 0)
				throw new VException("Outlet Monitor...(cannot find Org Unit Type for OUTLET)");
		}
		catch (VException ve)
		{
			throw new VException("Outlet Monitor...(cannot find Org Unit Type for OUTLET)");
		}
		outletTypeId = orgUnitTypes[0].getId();
	}
	
	private void setTargetId(String sendOutletsTo, BigDecimal orgUnit) throws VException
	{
		if (sendOutletsTo.equals("1"))
		{
			//Broadcast to the system client
			targetOrgUnit = getSystemClient();
		}
		else if (sendOutletsTo.equals("2"))
		{
			//Sending to the company is not supported, default to the outlet and blow a warning.
			log.logWarn("**** Outlet Monitor *** - Send Outlets To is set to Company (have defaulted to Outlet)");
			targetOrgUnit = orgUnit;
		}
		else if (sendOutletsTo.equals("3"))
		{
			// Send to the given org unit only
			targetOrgUnit = orgUnit;
		}
	}
	
	/**
	 * Each old-currency denomination is emitted as action 1, then each new-currency one as action
	 * 4, all to targetOrgUnit. The deletes are sent first. A lookup error is rethrown with an
	 * "Outlet Monitor..." prefix, after whatever was already emitted.
	 */
	private void processDenominations(DOrgUnitData orgUnit, BigDecimal targetOrgUnit) throws VException, PosException
	{
		IDDenomination denominations[]  = null;
		IDenomination denom = null;
		//Firstly delete all Denominations that have the old default currency
		if (orgUnit.old_defaultCurrency != null)
		{
			try
			{					
				denominations = denominationCurrencyIndexLookup.fetchByCurrency(orgUnit.old_defaultCurrency);
				for (int z = 0; z < denominations.length;z++)
				{
					denom = denominationLookup.fetchEmpty();
					denom.setIndex(denominations[z].getId());
					if (denom == null)
					{
						logNoData(denominations[z].getName(),"DENOMINATION");
					}
					else
					{
						emitXML2(denom,targetOrgUnit,1);
					}
				}
			}
			catch (VException ve)
			{
				throw new VException("Outlet Monitor..." + ve.getMessage());
			}
		}
		//Now update or insert all Denominations with the new currency
		if (orgUnit.defaultCurrency != null)
		{
			try
			{
				denominations = denominationCurrencyIndexLookup.fetchByCurrency(orgUnit.defaultCurrency);
				for (int z = 0; z < denominations.length;z++)
				{
					// This is checked against the orguId field, not the targetOrgUnit parameter,
					// and it is re-evaluated for every denomination.
					if (setMapping(orguId))
					{
						denom = denominationLookup.fetchEqual(denominations[z].getId());
						if (denom == null)
						{
							logNoData(denominations[z].getName(),"DENOMINATION");
						}
						else
						{
							emitXML2(denom,targetOrgUnit,4);
						}
					}
				}
			}
			catch (VException ve)
			{
				throw new VException("Outlet Monitor..." + ve.getMessage());
			}
		}
	}
	
/////////////////////////////////////////////////////////////////
/// Static Methods
////////////////////////////////////////////////////////////////	
	static java.lang.Class orgUnitDataClass;
	static java.lang.Class outletDataClass;
	static java.lang.Class geogRegionOrgUnitLinkDataClass;
	static java.lang.Class carParkDataClass;
	static java.lang.Class addressDataClass;
	/**
	 * This resolves each codegen class once into its static field. ClassNotFoundException becomes
	 * an Error, so callers need not declare it.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (java.lang.ClassNotFoundException e)
		{
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
    }
}
