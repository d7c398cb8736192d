package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.TillData;
import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceBoKeyLookup;
import com.cytelin.v21.iface.IDDeviceLookup;
import com.cytelin.v21.iface.IDDeviceType;
import com.cytelin.v21.iface.IDDeviceTypeLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDOutlet;
import com.cytelin.v21.iface.IDOutletLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;

/**
 * Class for processing till data
 */
public class TillAdapter extends CDBAdapter {

    /**
     * True if we are processing posts
     */
    protected boolean post = false;

    /**
     * Lookups required to process data
     */
    protected IDDeviceLookup tillLookup;
    protected IDDeviceBoKeyLookup tillBoKeyLookup;
    protected IDOutletLookup outletLookup;
    protected IDOrgUnitBoKeyLookup orgUnitBoKeyLookup;
    protected IDDeviceTypeLookup deviceTypeLookup;
    protected ICurrencyManager currencyManager;
    
    /**
     * Return adapter name
     * @return The adapter name
     */
    public String getName() {
    	return "TILL";
    }
    
    /**
     * Initialise adapter
     * @param instance - The component instance
     * @exception VException Thrown if an error occurs
     */
    public void initializeAdapter(IInstanceComponent instance) throws VException {
		// Makes repeated initialisation a no-op, so the lookups and currency manager are fetched
		// only once.
		if (super.initialized) {
			return;
		}
    	// The parent is initialised first because getLookup below depends on it.
    	super.initializeAdapter(instance);
        currencyManager = CurrencyManagerFactory.findCurrencyManager(instance);
        tillLookup = (IDDeviceLookup) getLookup("DDeviceLookup");
        tillBoKeyLookup = (IDDeviceBoKeyLookup) getLookup("DDeviceBoKeyLookup");
        outletLookup = (IDOutletLookup) getLookup("DOutletLookup");
        orgUnitBoKeyLookup = (IDOrgUnitBoKeyLookup) getLookup("DOrgUnitBoKeyLookup");
        deviceTypeLookup = (IDDeviceTypeLookup) getLookup("DDeviceTypeLookup");
    }

    /**
     * Create data holder for this adapter
     * @param doc The document holding the data
     * @return An ICDBData derived object containing data for adapter
     */
    public ICDBData createData(Document doc) {
    	TillData data = new TillData();
    	// The data holder reads its values from the whole document it is given.
    	data.setData(doc);
    	return data;
    }

    /**
     * Add data to database
     * @param theData Data to insert
     */
    protected void insert(ICDBData theData) throws UpdateFailedException {
        String outletCode;
        IDOrgUnit orgUnit;
        IDDevice till;
        IDDeviceType deviceType;
        int deviceTypeCode;
        ICurrency floatValue, drawerLimit;

        // Read the till data
        TillData data = (TillData) theData;
        String code = data.getCode();
        String name = data.getName();
        String hardwareId = data.getHardwareId();
        outletCode = data.getOutletCode();
        deviceTypeCode = data.getDeviceType();
        boolean useable = data.getUseable();

        // Check whether float and drawer limit were supplied
        double floatDefault = data.getFloat();
        boolean useFloatDefault = data.isElementPresent();
        double drawerLimitDefault = data.getDrawLimit();
        // isElementPresent takes no argument and reports on the element read just before it, so
        // each flag must be read straight after its own getter; reordering these lines would pair
        // a flag with the wrong value.
        boolean useDrawerLimitDefault = data.isElementPresent();

        // Find the org unit for the outlet
        orgUnit = fetchOrgUnit(outletCode);

        // Determine if till already exists
        if (!post) {
            till = select(data, orgUnit);
            if (till != null) {
                StringBuffer message = new StringBuffer();

                message.append(getAdapterName());
                message.append(" (cannot insert DEVICE - ");
                message.append(code);
                message.append(" - already exists)");
                throw new UpdateFailedException(message.toString());
            }
        }

        // Determine default for outlet for till
        floatValue = null;
        // A value supplied in the data wins; only a missing float or drawer limit falls back to
        // the outlet's default.
        if (useFloatDefault) {
            floatValue = currencyManager.newCurrency(null, floatDefault);
        }
        drawerLimit = null;
        if (useDrawerLimitDefault) {
            drawerLimit = currencyManager.newCurrency(null, drawerLimitDefault);
        }
        // The outlet is fetched only when at least one of the two values is missing; a missing
        // outlet then fails the whole insert.
        if (!useFloatDefault || !useDrawerLimitDefault) {
            try {
                IDOutlet outlet = outletLookup.fetchEqual(
                        orgUnit.getOutlet());
                if (outlet == null) {
                    StringBuffer message = new StringBuffer();

                    message.append(getAdapterName());
                    message.append(" (cannot fetch OUTLET - ");
                    message.append(outletCode);
                    message.append(" - cannot find default values in outlet table)");
                    throw new UpdateFailedException(message.toString());
                }
                if (!useFloatDefault) {
                    floatValue = outlet.getDefaultFloat();
                }
                if (!useDrawerLimitDefault) {
                    drawerLimit = outlet.getDefaultDrawerLimit();
                }
            } catch (VException ve) {
                StringBuffer message = new StringBuffer();

                message.append(getAdapterName());
                message.append(" (cannot fetch OUTLET - ");
                message.append(outletCode);
                message.append(" lookup failed)");
                throw new UpdateFailedException(
                        createErrorMessage(message.toString(), ve));
            }
        }
        
        // Validate the device type
        deviceType = fetchDeviceType(deviceTypeCode, orgUnit.getId());

        // Try to add till
        till = tillLookup.fetchEmpty();
        // A new till always starts out not in training, closed, with update sequence 0 and the
        // code as its short description.
        BigDecimal tillId = newId("DEVICE");
        till.setId(tillId);
        till.setName(name);
        till.setHardwareId(hardwareId);
        till.setUsable(useable);
        till.setTraining(false);
        till.setOpen(false);
        till.setUpdateSeq(0L);
        till.setDeviceFloat(floatValue);
        till.setDrawerLimit(drawerLimit);
        till.setOrgUnit(orgUnit.getId());
        till.setDeviceType(deviceType.getId());
        till.setShortDesc(code);
        till.setTradeIfCwFail(false);
        
        try {
        	tillLookup.insert(till);
        } catch (VException ve) {
            StringBuffer message = new StringBuffer();

            message.append(getAdapterName());
            message.append(" (cannot insert DEVICE - ");
            message.append(data.getCode());
            message.append(" Device insert failed)");
            throw new UpdateFailedException(createErrorMessage(
                    message.toString(), ve));
        }
        // 3 = insert
        saveData(till, 3);
    }

    /**
     * Post till into database
     * @param theData Data to post
     */
    protected void post(ICDBData theData) throws UpdateFailedException {
        // While post is true, update inserts a missing till instead of failing, and insert skips
        // its own existence check.
        post = true;
        try {
            update(theData);
        } finally {
            // Reset however update ends; every call to update or insert reads this
            // flag.
            post = false;
        }
    }

    /**
     * Update till in database
     * @param theData Data to update
     */
    protected void update(ICDBData theData) throws UpdateFailedException {
        IDOrgUnit orgUnit;
        IDDevice till;
        IDDeviceType deviceType;
        int deviceTypeCode;

        // Read the till data
        TillData data = (TillData) theData;
        String code = data.getCode();
        String name = data.getName();
        String hardwareId = data.getHardwareId();
        String outletCode = data.getOutletCode();
        deviceTypeCode = data.getDeviceType();
        boolean useable = data.getUseable();

        // Check whether float and drawer limit were supplied
        double floatValue = data.getFloat();
        // isElementPresent reports on the element read just before it, so each flag must be read
        // straight after its own getter.
        boolean useFloatValue = data.isElementPresent();
        double drawerLimit = data.getDrawLimit();
        boolean useDrawerLimit = data.isElementPresent();

        // If the till does not exist insert it
        orgUnit = fetchOrgUnit(outletCode);
        till = select(data, orgUnit);
        // A missing till is an error for a plain update; for a post it is inserted with the same
        // data.
        if (till == null) {
            if (!post) {
                StringBuffer message = new StringBuffer();

                message.append(getAdapterName());
                message.append(" (cannot update DEVICE - ");
                message.append(code);
                message.append(" - does not exists)");
                throw new UpdateFailedException(message.toString());
            }
            insert(data);
            return;
        }

        // Update the till
        IDDevice origTill = (IDDevice)till.clone();
        
        // Determine the device type
        deviceType = fetchDeviceType(deviceTypeCode, orgUnit.getId());

        till.setName(name);
        till.setHardwareId(hardwareId);
        till.setUsable(useable);
        // Unlike insert, a float or drawer limit absent from the data leaves the stored value
        // unchanged rather than taking the outlet default.
        if (useFloatValue) {
            till.setDeviceFloat(currencyManager.newCurrency(null, floatValue));
        }
        if (useDrawerLimit) {
            till.setDrawerLimit(currencyManager.newCurrency(null, drawerLimit));
        }
        till.setOrgUnit(orgUnit.getId());
        till.setDeviceType(deviceType.getId());
        till.setShortDesc(code);
            
        // Only update if the device has changed
        if (!origTill.equals(till)) {
            try {
                tillLookup.update(till);
            } catch (VException ve) {
                StringBuffer message = new StringBuffer();

                message.append(getAdapterName());
                message.append(" (cannot update DEVICE - ");
                message.append(code);
                message.append(" Device update failed)");
                throw new UpdateFailedException(createErrorMessage(
                        message.toString(), ve));
            }
            // 2 = update
            saveData(till, 2);
        }
    }

    /**
     * Delete till from database
     * @param theData Data to delete
     */
    protected void delete(ICDBData theData) throws UpdateFailedException {
        // Try to get the till
    	TillData data = (TillData) theData;
        String code = data.getCode();
        String outletCode = data.getOutletCode();
        IDOrgUnit orgUnit = fetchOrgUnit(outletCode);
        // Deleting a till that is not found under this outlet's org unit is reported as a failure,
        // not ignored.
        IDDevice till = select(data, orgUnit);
        if (till == null) {
            StringBuffer message = new StringBuffer();

            message.append(getAdapterName());
            message.append(" (cannot delete DEVICE - ");
            message.append(code);
            message.append(" - does not exists)");
            throw new UpdateFailedException(message.toString());
        }

        // Delete the till
        try {
            tillLookup.delete(till);
        } catch (VException ve) {
            StringBuffer message = new StringBuffer();

            message.append(getAdapterName());
            message.append(" (cannot delete DEVICE - ");
            message.append(code);
            message.append(" Device delete failed)");
            throw new UpdateFailedException(createErrorMessage(
                    message.toString(), ve));
        }
        // 1 = delete
        saveData(till, 1);
    }
    
    /**
     * Fetch object based on primary keys
     * @param keys Keys to query object.
     * @return Object or null if no entries exists
     */
    public Object fetchEqual(Object[] keys) throws UpdateFailedException {
    	return null;
    }
    
    /**
     * Fetch object based on XML
     * @param keys XML to query object.
     * @return Object or null if no entries exists
     */
    public Object fetchXML1(Object[] keys) throws UpdateFailedException {
    	return null;
    }

    /**
     * Try to select the till
     * @param theData Data identifying the till
     * @param orgUnit The org unit of the till
     * @return IDDevice for data, or null if none exists
     * @exception UpdateFailedException Thrown if error occurs
     */
    public IDDevice select(ICDBData theData, IDOrgUnit orgUnit) throws UpdateFailedException {
        // Try to get the till
    	TillData data = (TillData) theData;
        IDDevice[] tills;
        try {
            QQuery tillQuery = new QQuery();
            // 0 = equals, 8 = and
            QCondition condition1 = new QCondition(
            		new QField("IDDevice", "shortDesc"),
                    0, data.getCode());
            QCondition condition2 = new QCondition(
            		new QField("IDDevice", "orgUnit"),
                    0, orgUnit.getId());
            QCondition condition12 = new QCondition(
            		condition1, 8, condition2);
            tillQuery.setCondition(condition12);
            tills = tillLookup.fetchQuery(tillQuery);
            if (tills.length == 0) {
                return null;
            }

        } catch (VException ve) {
            StringBuffer message = new StringBuffer();

            message.append(getAdapterName());
            message.append(" (cannot select DEVICE - ");
            message.append(data.getCode());
            message.append(" lookup failed)");
            throw new UpdateFailedException(createErrorMessage(
                    message.toString(), ve));
        }
        // When several tills share the code and org unit, the first returned by the query is used.
        return tills[0];
    }


    /**
     * Fetch an org unit object from its code
     * @param code The org unit short description
     * @return IDOrgUnit for code
     */
    protected IDOrgUnit fetchOrgUnit(String code) throws UpdateFailedException {
        try {
            // The outlet code is looked up as an org unit code; with several matches the first is
            // used, with none the caller gets an UpdateFailedException.
            IDOrgUnit[] orgUnits = orgUnitBoKeyLookup.fetchByCode(code);
            if (orgUnits.length == 0) {
                StringBuffer message = new StringBuffer();

                message.append(getAdapterName());
                message.append(" (cannot fetch ORG_UNIT - ");
                message.append(code);
                message.append(" - does not exist in ORG_UNIT table)");
                throw new UpdateFailedException(message.toString());
            }
            return orgUnits[0];
        } catch (VException ve) {
            StringBuffer message = new StringBuffer();

            message.append(getAdapterName());
            message.append(" (cannot fetch ORG_UNIT - ");
            message.append(code);
            message.append(" lookup failed)");
            throw new UpdateFailedException(createErrorMessage(
                    message.toString(), ve));
        }

    }
    
    /**
     * Fetch a device type object from a device type code
     * @param deviceType The device type code
     * @param orguId The org unit ID
     */
    protected IDDeviceType fetchDeviceType(int deviceType, BigDecimal orguId)
            throws UpdateFailedException {
        // 130 = device class validation code type
        BigDecimal validationCodeId = fetchValidationCode(130, deviceType, orguId);
        try {
            QQuery deviceTypeQuery = new QQuery();
            // Only the id field is requested, which is all that callers read from the returned
            // device type.
            deviceTypeQuery.setFields(
                    new QFields("IDDeviceType", "id"));
            deviceTypeQuery.setCondition(
                    new QCondition(
                    	new QField("IDDeviceType", "deviceClass"),
                    	0, validationCodeId));
            IDDeviceType[] deviceTypes = deviceTypeLookup.fetchQuery(
                    deviceTypeQuery);
            if (deviceTypes.length == 0) {
                StringBuffer message = new StringBuffer();

                message.append(getAdapterName());
                message.append(" (cannot fetch DEVICE_TYPE - ");
                message.append(deviceType);
                message.append(" - cannot be found in DEVICE_TYPE table)");
                throw new UpdateFailedException(message.toString());
            }
            // With several device types in the same class, the first one returned is used.
            return deviceTypes[0];
        } catch (VException ve) {
            StringBuffer message = new StringBuffer();

            message.append(getAdapterName());
            message.append(" (cannot fetch DEVICE_TYPE - ");
            message.append(deviceType);
            message.append(" lookup failed)");
            throw new UpdateFailedException(createErrorMessage(
                    message.toString(), ve));
        }
    }

    /**
     * Return current revision
     * @return The current revision
     */
	public long getRevision() {
		return determineRevision("$Revision$");
	}
	
}
