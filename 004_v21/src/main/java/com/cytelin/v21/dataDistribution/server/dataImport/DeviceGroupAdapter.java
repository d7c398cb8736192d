/*
 * Imports device group records from XML documents: each document is wrapped as DeviceGroupData,
 * and insert, update, post or delete then writes a device group row and its device link rows
 * through the lookups fetched in initializeAdapter. Private helpers turn codes in the data into
 * database ids: company and store org units, key group, price bands, application user, device type
 * and device. They turn lookup failures and empty results into UpdateFailedException. Optional
 * elements are applied only when present, which is checked by calling each getter and then
 * isElementPresent straight after it, so that pair must stay in that order. post sets the post
 * flag so that update inserts a missing group instead of failing, and insert then skips its
 * duplicate check. Each successful row write is recorded through saveData.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.DeviceGroupData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.DeviceGroupDevicesData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.iface.IDAppUser;
import com.cytelin.v21.iface.IDAppUserBoKeyLookup;
import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceGroup;
import com.cytelin.v21.iface.IDDeviceGroupBoKeyLookup;
import com.cytelin.v21.iface.IDDeviceGroupLink;
import com.cytelin.v21.iface.IDDeviceGroupLinkLookup;
import com.cytelin.v21.iface.IDDeviceGroupLookup;
import com.cytelin.v21.iface.IDDeviceLookup;
import com.cytelin.v21.iface.IDDeviceType;
import com.cytelin.v21.iface.IDDeviceTypeLookup;
import com.cytelin.v21.iface.IDKeyGroup;
import com.cytelin.v21.iface.IDKeyGroupBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrgUnitOrgStructTypeLink;
import com.cytelin.v21.iface.IDOrgUnitOrgStructTypeLinkLookup;
import com.cytelin.v21.iface.IDOutlet;
import com.cytelin.v21.iface.IDOutletLookup;
import com.cytelin.v21.iface.IDPriceBand;
import com.cytelin.v21.iface.IDPriceBandBoKeyLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeConstantLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Adapter that maps one DeviceGroupData record onto a device group row plus one link row per
 * listed device. Every lookup is held in a field set by initializeAdapter. The post field is the
 * only state that changes per call, and post restores it in a finally block.
 */
public class DeviceGroupAdapter extends CDBAdapter
    {
    /**
     * True only while post is running. In that mode insert skips its existing-record check, and
     * update inserts instead of throwing when the group code is not found. It is a plain instance
     * field, so it is shared by every call made on the same adapter object.
     */
    protected boolean post = false;
    /**
     * Each lookup below is resolved by name in initializeAdapter and is null until that runs, so
     * initializeAdapter must be called before any insert, update, post or delete.
     */
    protected IDDeviceLookup deviceLookup;
    protected IDDeviceTypeLookup deviceTypeLookup;
    protected IDDeviceGroupBoKeyLookup deviceGroupBoKeyLookup;
    protected IDOrgUnitLookup orgUnitLookup;
    protected IDOrgUnitBoKeyLookup orgUnitBoKeyLookup;
    protected IDDeviceGroupLookup deviceGroupLookup;
    protected IDDeviceGroupLinkLookup deviceGroupLinkLookup;
    protected IDOrgUnitOrgStructTypeLinkLookup orgUnitOrgStructTypeLinkLookup = null;
    protected IDValidationCodeConstantLookup validationCodeConstantLookup = null;
    protected IDAppUserBoKeyLookup appUserBoKeyLookup = null;
    protected IDPriceBandBoKeyLookup priceBandBoKeyLookup = null;
    protected IDKeyGroupBoKeyLookup keyGroupBoKeyLookup = null;
    /**
     * Builds ICurrency values from the plain doubles in the data. Every call in this adapter
     * passes null as the first argument.
     */
    protected ICurrencyManager currencyManager;
    /**
     * Used only to read an outlet's default float limit when the data carries no float limit of
     * its own.
     */
    protected IDOutletLookup outletLookup;

    /**
     * Name reported for this adapter. It is the same string passed to newId for new group ids and
     * quoted in the error messages.
     */
    public String getName ()
        {
            return "DEVICE_GROUP";
        }

    /**
     * Runs its body once per adapter: once the base class's initialized flag is set, later calls
     * return at once. super.initializeAdapter runs before any getLookup call. Each lookup is cast
     * to its interface here, so a name bound to the wrong type fails with ClassCastException
     * during initialisation rather than in the middle of an import.
     */
    public void initializeAdapter (IInstanceComponent instance) throws VException
        {
            if (super.initialized)
            {
                return;
            }
            super.initializeAdapter(instance);

                deviceLookup = (IDDeviceLookup) getLookup("DDeviceLookup");
                deviceTypeLookup = (IDDeviceTypeLookup) getLookup("DDeviceTypeLookup");
                deviceGroupBoKeyLookup = (IDDeviceGroupBoKeyLookup) getLookup("DDeviceGroupBoKeyLookup");
                orgUnitBoKeyLookup = (IDOrgUnitBoKeyLookup) getLookup("DOrgUnitBoKeyLookup");
                deviceGroupLookup = (IDDeviceGroupLookup) getLookup("DDeviceGroupLookup");
                deviceGroupLinkLookup = (IDDeviceGroupLinkLookup) getLookup("DDeviceGroupLinkLookup");
                orgUnitOrgStructTypeLinkLookup = (IDOrgUnitOrgStructTypeLinkLookup) getLookup(
                    "DOrgUnitOrgStructTypeLinkLookup");
                validationCodeConstantLookup = (IDValidationCodeConstantLookup) getLookup(
                    "DValidationCodeConstantLookup");
                appUserBoKeyLookup = (IDAppUserBoKeyLookup) getLookup("DAppUserBoKeyLookup");
                priceBandBoKeyLookup = (IDPriceBandBoKeyLookup) getLookup("DPriceBandBoKeyLookup");
                keyGroupBoKeyLookup = (IDKeyGroupBoKeyLookup) getLookup("DKeyGroupBoKeyLookup");
                // The currency manager is found from the instance through its factory, not through
                // getLookup like the other fields.
                currencyManager = CurrencyManagerFactory.findCurrencyManager(instance);
                outletLookup = (IDOutletLookup) getLookup("DOutletLookup");
        }

    /**
     * Wraps the incoming DOM document in a new DeviceGroupData. insert, update and delete later
     * cast the data they receive back to that type.
     */
    public ICDBData createData (Document doc)
        {
            DeviceGroupData data = new DeviceGroupData();
            data.setData(doc);

            return data;
        }

    /**
     * Creates a new device group and then one link per listed device. The steps run in this order:
     * duplicate check (skipped under post), new id, org unit id, optional fields, currency fields,
     * row insert, saveData, then the links. The links come last because each one needs the new
     * group id.
     */
    protected void insert (ICDBData theData) throws UpdateFailedException
        {


            DeviceGroupData data = (DeviceGroupData) theData;
            // The device list is read up front but only used after the group row exists. A null
            // list means no links are created.
            DeviceGroupDevicesData[] deviceData = data.getDevices();
            // Each getter is followed at once by isElementPresent for the element just read. The
            // three presence flags are kept in locals because the currency values are built much
            // later, after many other getter calls.
            double floatValue = data.getFloat();
            boolean floatValuePresent = data.isElementPresent();
            double drawerLimit = data.getDrawLimit();
            boolean drawerLimitPresent = data.isElementPresent();
            double floatLimit = data.getFloatLimit();
            boolean floatLimitPresent = data.isElementPresent();
            IDOrgUnit orgUnit = null;
            // A store code counts only when its element is present and the code is not null or
            // empty. Only then is orgUnit filled, and it is used solely for the outlet float limit
            // fallback further down. fetchOrgUnit throws when no org unit has the code, so an
            // unknown store code stops the insert before anything is written.
            String storeCode = data.getStoreCode();

            if (data.isElementPresent() && (storeCode != null) && !storeCode.equals(""))
            {
                orgUnit = fetchOrgUnit(storeCode);
            }

            // A blank record from the lookup is filled in field by field. Fields whose elements
            // are absent keep whatever fetchEmpty put there.
            IDDeviceGroup deviceGroup = deviceGroupLookup.fetchEmpty();
            BigDecimal orguId = null;

            // Outside post, an existing group with the same code is an error. Under post the check
            // is skipped because update has just found no group with this code before it called
            // insert.
            if (!post)
            {
                IDDeviceGroup devGroup = null;

                try
                {
                    devGroup = getDeviceGroup(data);
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(
                        createErrorMessage(getAdapterName() + " (cannot fetch DEVICE_GROUP - " +
                            data.getGroupCode() + " Device Group lookup failed)", ve));
                }

                if (devGroup != null)
                {
                    throw new UpdateFailedException(getAdapterName() +
                        " (cannot insert DEVICE_GROUP - " + data.getGroupCode() + " record already exists)");
                }
            }

            // A new id is drawn for every insert, before any optional field is read. The same id
            // is set on the row and passed to every device link created below.
            BigDecimal dgrpId = newId("DEVICE_GROUP");
            deviceGroup.setId(dgrpId);
            deviceGroup.setDeviceGroupCode(data.getGroupCode());
            deviceGroup.setDeviceGroupDesc(data.getDescription());

            try
            {
                // Always resolved, whether or not a store is given: with a non-empty store code it
                // is the store's id, otherwise the company's id (see getOrguId).
                orguId = getOrguId(data);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot fetch ORG_UNIT Id - " + data.getGroupCode() +
                        " Org Unit lookup failed)", ve));
            }

            deviceGroup.setOrgUnitId(orguId);

            // The creation time comes from the local clock at insert. update never changes it.
            Timestamp now = new Timestamp(new Date().getTime());
            deviceGroup.setCreated(new LocalTimestamp(now));
            String keyGroupCode = data.getKeyGroupCode();

            // The key group is looked up only when its element is present. An unknown code throws
            // from getKeyGroupId rather than leaving the id unset.
            if (data.isElementPresent())
            {
                BigDecimal keyGroupId = null;

                try
                {
                    keyGroupId = getKeyGroupId(keyGroupCode);
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(
                        createErrorMessage(getAdapterName() + " (cannot fetch ORG_UNIT Id - " + data.getGroupCode() +
                            " Org Unit lookup failed)", ve));
                }

                deviceGroup.setKeyGroupId(keyGroupId);
            }

            int groupType = data.getGroupType();

            // The group type is copied as given. No lookup or range check is made on the number.
            if (data.isElementPresent())
            {
                deviceGroup.setTypeConstant(groupType);
            }

            String custPriceBand = data.getCustPriceBand();

            // The customer and staff price bands go through the same getPriceBandId lookup. Each
            // is set only when its own element is present, so one can be given without the other.
            if (data.isElementPresent())
            {
                BigDecimal custPriceBandId = null;

                try
                {
                    custPriceBandId = getPriceBandId(custPriceBand);
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(
                        createErrorMessage(getAdapterName() + " (cannot fetch ORG_UNIT Id - " + data.getGroupCode() +
                            " Org Unit lookup failed)", ve));
                }

                deviceGroup.setCustPriceBandId(custPriceBandId);
            }

            String staffPriceBand = data.getStaffPriceBand();

            if (data.isElementPresent())
            {
                BigDecimal staffPriceBandId = null;

                try
                {
                    staffPriceBandId = getPriceBandId(staffPriceBand);
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(
                        createErrorMessage(getAdapterName() + " (cannot fetch ORG_UNIT Id - " + data.getGroupCode() +
                            " Org Unit lookup failed)", ve));
                }

                deviceGroup.setStaffPriceBandId(staffPriceBandId);
            }

            String secureMsg = data.getSecureMsg();

            // The message and receipt text fields that follow are copied as given when their
            // elements are present, with no lookup or length check.
            if (data.isElementPresent())
            {
                deviceGroup.setSecureMessage(secureMsg);
            }

            String btwnTxnMsg = data.getBtwnTxnMsg();

            if (data.isElementPresent())
            {
                deviceGroup.setBetweenTxnMessage(btwnTxnMsg);
            }

            String marquee = data.getMarquee();

            if (data.isElementPresent())
            {
                deviceGroup.setMarquee(marquee);
            }

            String progressMsg = data.getProgressMsg();

            if (data.isElementPresent())
            {
                deviceGroup.setProgressMessage(progressMsg);
            }

            String salesPersReceiptPrefix = data.getSalesPersReceiptPrefix();

            if (data.isElementPresent())
            {
                deviceGroup.setReceiptMessage(salesPersReceiptPrefix);
            }

            boolean headerBold = data.getHeaderBold();

            // The six header and footer flags follow the same rule: they are set when present and
            // left at the record's existing value when absent.
            if (data.isElementPresent())
            {
                deviceGroup.setHeaderBold(headerBold);
            }

            boolean headerHeight = data.getHeaderHeight();

            if (data.isElementPresent())
            {
                deviceGroup.setHeaderHeight(headerHeight);
            }

            boolean headerWidth = data.getHeaderWidth();

            if (data.isElementPresent())
            {
                deviceGroup.setHeaderWidth(headerWidth);
            }

            boolean footerBold = data.getFooterBold();

            if (data.isElementPresent())
            {
                deviceGroup.setFooterBold(footerBold);
            }

            boolean footerHeight = data.getFooterHeight();

            if (data.isElementPresent())
            {
                deviceGroup.setFooterHeight(footerHeight);
            }

            boolean footerWidth = data.getFooterWidth();

            if (data.isElementPresent())
            {
                deviceGroup.setFooterWidth(footerWidth);
            }

            String receiptHeader = data.getReceiptHeader();

            if (data.isElementPresent())
            {
                deviceGroup.setReceiptHeader(receiptHeader);
            }

            String receiptFooter = data.getReceiptFooter();

            if (data.isElementPresent())
            {
                deviceGroup.setReceiptFooter(receiptFooter);
            }

            // Auto logon is set without a presence check, so whatever getAutoLogon returns is
            // written even when the element is missing.
            deviceGroup.setAutoLogon(data.getAutoLogon());
            // The returned login name is discarded. The call is made only so that the
            // isElementPresent check below reports on the auto logon user element.
            data.getAutoLogonAppUser();

            if (data.isElementPresent())
            {
                BigDecimal appUserId = null;

                try
                {
                    // The user is found by login name, and if several match, the first one
                    // returned is used. An empty result throws with a "no records found" message
                    // naming the login.
                    IDAppUser[] appUser = appUserBoKeyLookup.fetchByLoginName(data.getAutoLogonAppUser());
                    if (appUser.length == 0)
                    {
                        throw new UpdateFailedException(getAdapterName() + " (cannot fetch APPLICATION_USER - " +
                            data.getAutoLogonAppUser() + " no records found)");
                    }
                    appUserId = appUser[0].getId();
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(
                        createErrorMessage(getAdapterName() + " (cannot fetch APPLICATION_USER - " +
                            data.getAutoLogonAppUser() + "  Application User lookup failed)", ve));
                }

                deviceGroup.setAutoUserId(appUserId);
            }

            ICurrency floatValueCurrency = null;

            // The float value and drawer limit become null when their elements are absent, unlike
            // the text and flag fields, which are left untouched. A present value is turned into
            // an ICurrency by newCurrency.
            if (floatValuePresent)
            {
                floatValueCurrency = currencyManager.newCurrency(null, floatValue);
            }

            ICurrency drawerLimitCurrency = null;

            if (drawerLimitPresent)
            {
                drawerLimitCurrency = currencyManager.newCurrency(null, drawerLimit);
            }

            ICurrency floatLimitCurrency = null;

            if (floatLimitPresent)
            {
                floatLimitCurrency = currencyManager.newCurrency(null, floatLimit);
            }

            // Float limit fallback: when no float limit element was given but a store org unit was
            // resolved, the store outlet's default float limit is used. Example: a store code is
            // given, there is no float limit element, and the outlet has a default, so the row
            // gets that default. With no store code, the float limit stays null.
            if (!floatLimitPresent&&(orgUnit!=null))
            {
                try
                {
                    // The outlet is fetched by the org unit's outlet reference. A null result
                    // throws, so a store without an outlet row cannot be imported without an
                    // explicit float limit.
                    IDOutlet outlet = outletLookup.fetchEqual(orgUnit.getOutlet());

                    if (outlet == null)
                    {
                        throw new UpdateFailedException(getAdapterName() + " (cannot fetch OUTLET - " + storeCode +
                            " cannot find default values in outlet table)");
                    }
                    if (!floatLimitPresent)
                    {
                        floatLimitCurrency = outlet.getDefaultFloatLimit();
                    }
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(
                        createErrorMessage(getAdapterName() + " (cannot fetch OUTLET - " + storeCode +
                            " Outlet lookup failed)", ve));
                }
            }

            // All three currency values are written together, nulls included, after the fallback
            // has had its chance to fill the float limit.
            deviceGroup.setDeviceFloat(floatValueCurrency);
            deviceGroup.setDrawerLimit(drawerLimitCurrency);
            deviceGroup.setFloatLimit(floatLimitCurrency);

            double drawerChequeLimit = data.getDrawerChequeLimit();

            // Unlike the other three amounts, the drawer cheque limit is set only when present, so
            // an absent element keeps the record's existing value.
            if (data.isElementPresent())
            {
                deviceGroup.setDrawerChequeLimit(currencyManager.newCurrency(null, drawerChequeLimit));
            }

            int logoffPeriod = data.getLogoffPeriod();

            if (data.isElementPresent())
            {
                deviceGroup.setLogoffPeriod(logoffPeriod);
            }

            boolean canCashBack = data.getCanCashBack();

            // Cash back is the one flag forced to false when its element is absent, so leaving it
            // out turns cash back off.
            if (data.isElementPresent())
            {
                deviceGroup.setCanCashBack(canCashBack);
            }
            else
            {
                deviceGroup.setCanCashBack(false);
            }

            try
            {
                // The row insert runs only after every lookup above has succeeded, so a bad code
                // anywhere in the record leaves no group row behind from this call.
                deviceGroupLookup.insert(deviceGroup);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot insert DEVICE_GROUP - " + dgrpId +
                        " Device Group insert failed)", ve));
            }

            // Recorded through saveData only after the lookup insert succeeds. The second argument
            // is the same for every insert in this adapter.
            saveData(deviceGroup, 3);

            if (deviceData != null)
            {

                // Every listed device is linked, whatever CRUD code it carries; update is where
                // the codes are honoured.
                for (int x = 0; x < deviceData.length; x++)
                {

                    insertDeviceLinks(deviceData[x], dgrpId, orguId);
                }
            }
            return;
        }

    /**
     * Resolves the device from its type and code, refuses a second link between the same device
     * and group, then inserts a new link row with a new id and records it. If device resolution
     * fails, devcId is still null when the error message is built.
     */
    private void insertDeviceLinks (DeviceGroupDevicesData data, BigDecimal dgrpId, BigDecimal orguId)
        throws UpdateFailedException
        {

            IDDeviceGroupLink deviceLink = null;
            BigDecimal devcId = null;

            try
            {
                devcId = getDeviceId(data, dgrpId, orguId);
                deviceLink = getDeviceLink(data, dgrpId, devcId);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot insert DEVC_DGRP_LINK - Device: " + devcId +
                        " Group: " + dgrpId + " Device Group Device lookup failed)", ve));
            }

            // An existing link for this device and group is an error, not something to skip.
            // update avoids this for P entries by checking isDeviceLinked first.
            if (deviceLink != null)
            {
                throw new UpdateFailedException(getAdapterName() + " (cannot insert DEVICE_GROUP - Device: " + devcId +
                    " Group: " + dgrpId + " record already exists)");
            }

            // The blank link record is taken only after the duplicate check has passed.
            deviceLink = deviceGroupLinkLookup.fetchEmpty();

            BigDecimal dedlId = newId("DEVC_DGRP_LINK");
            deviceLink.setId(dedlId);
            deviceLink.setDeviceGroupId(dgrpId);

            try
            {
                // setDeviceId sits inside the try along with the insert, so a VException from
                // either call is reported with the new link id.
                deviceLink.setDeviceId(devcId);
                deviceGroupLinkLookup.insert(deviceLink);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot insert DEVC_DGRP_LINK - " + dedlId +
                        " Device Group Device lookup failed)", ve));
            }

            // Recorded with the same saveData argument that insert uses for the group row.
            saveData(deviceLink, 3);
        }

    /**
     * True when a link between the resolved device and this group already exists. The device is
     * resolved the same way insertDeviceLinks does it, so a device or device type that cannot be
     * found fails here before any link is added.
     */
    private boolean isDeviceLinked (DeviceGroupDevicesData data, BigDecimal dgrpId, BigDecimal orguId)
        throws UpdateFailedException
        {
            try
            {
                return getDeviceLink(data, dgrpId, getDeviceId(data, dgrpId, orguId)) != null;
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot fetch DEVC_DGRP_LINK - Group: " + dgrpId +
                        " Device Group Link lookup failed)", ve));
            }
        }

    /**
     * Upsert entry point: sets post for the whole update call, so a missing group is inserted
     * rather than rejected. The finally block clears the flag even when update throws, so a failed
     * post cannot leave later insert or update calls in post mode.
     */
    protected void post (ICDBData theData) throws UpdateFailedException
        {
            post = true;
            try
            {
                update(theData);
            }
            finally
            {
                post = false;
            }
        }

    /**
     * Finds the group by its code and applies the same optional-field rules as insert. The row is
     * written only when something changed, and then each listed device's CRUD code is applied. The
     * group code itself and the creation time are never changed here.
     */
    protected void update (ICDBData theData) throws UpdateFailedException
        {
            DeviceGroupData data = (DeviceGroupData) theData;
            double floatValue = data.getFloat();
            boolean floatValuePresent = data.isElementPresent();
            double drawerLimit = data.getDrawLimit();
            boolean drawerLimitPresent = data.isElementPresent();
            double floatLimit = data.getFloatLimit();
            boolean floatLimitPresent = data.isElementPresent();
            IDOrgUnit orgUnit = null; 
            String storeCode = data.getStoreCode();

            // As in insert, orgUnit is filled only for a present, non-empty store code, and it
            // serves only the float limit fallback.
            if (data.isElementPresent() && (storeCode != null) && !storeCode.equals(""))
            {
                orgUnit = fetchOrgUnit(storeCode);
            }
            BigDecimal orguId = null;
            IDDeviceGroup deviceGroup = null;

            try
            {
                deviceGroup = getDeviceGroup(data);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot fetch DEVICE_GROUP - " + data.getGroupCode() +
                        " Device Group lookup failed)", ve));
            }

            // No group has this code. Under post the whole record goes to insert, which creates
            // the group and links every listed device regardless of its CRUD code. Otherwise the
            // update fails.
            if (deviceGroup == null)
            {

                if (post)
                {
                    insert(data);
                    return;
                }
                else
                {
                    throw new UpdateFailedException(getAdapterName() + " (cannot update DEVICEGROUP - " +
                        data.getGroupCode() + " record does not exist)");
                }
            }

            // A copy taken before any change. At the end it is compared with equals, so a record
            // identical to the stored one causes no row update and no saveData call.
            IDDeviceGroup origDeviceGroup = (IDDeviceGroup) deviceGroup.clone();


            // The description is overwritten on every update with no presence check, so an absent
            // description element writes whatever getDescription returns.
            deviceGroup.setDeviceGroupDesc(data.getDescription());

            try
            {
                orguId = getOrguId(data);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot fetch ORG_UNIT Id - " + data.getGroupCode() +
                        " Org Unit lookup failed)", ve));
            }

            // The org unit is always rewritten. A record without a store code moves the group to
            // the company's org unit, even if it was linked to a store before.
            deviceGroup.setOrgUnitId(orguId);

            String keyGroupCode = data.getKeyGroupCode();

            if (data.isElementPresent())
            {
                BigDecimal keyGroupId = null;

                try
                {
                    keyGroupId = getKeyGroupId(keyGroupCode);
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(
                        createErrorMessage(getAdapterName() + " (cannot fetch ORG_UNIT Id - " + data.getGroupCode() +
                            " Org Unit lookup failed)", ve));
                }

                deviceGroup.setKeyGroupId(keyGroupId);
            }

            int groupType = data.getGroupType();

            if (data.isElementPresent())
            {
                deviceGroup.setTypeConstant(groupType);
            }

            String custPriceBand = data.getCustPriceBand();

            if (data.isElementPresent())
            {
                BigDecimal custPriceBandId = null;

                try
                {
                    custPriceBandId = getPriceBandId(custPriceBand);
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(
                        createErrorMessage(getAdapterName() + " (cannot fetch ORG_UNIT Id - " + data.getGroupCode() +
                            " Org Unit lookup failed)", ve));
                }

                deviceGroup.setCustPriceBandId(custPriceBandId);
            }

            String staffPriceBand = data.getStaffPriceBand();

            if (data.isElementPresent())
            {
                BigDecimal staffPriceBandId = null;

                try
                {
                    staffPriceBandId = getPriceBandId(staffPriceBand);
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(
                        createErrorMessage(getAdapterName() + " (cannot fetch ORG_UNIT Id - " + data.getGroupCode() +
                            " Org Unit lookup failed)", ve));
                }

                deviceGroup.setStaffPriceBandId(staffPriceBandId);
            }

            String secureMsg = data.getSecureMsg();

            if (data.isElementPresent())
            {
                deviceGroup.setSecureMessage(secureMsg);
            }

            String btwnTxnMsg = data.getBtwnTxnMsg();

            if (data.isElementPresent())
            {
                deviceGroup.setBetweenTxnMessage(btwnTxnMsg);
            }

            String marquee = data.getMarquee();

            if (data.isElementPresent())
            {
                deviceGroup.setMarquee(marquee);
            }

            String progressMsg = data.getProgressMsg();

            if (data.isElementPresent())
            {
                deviceGroup.setProgressMessage(progressMsg);
            }

            String salesPersReceiptPrefix = data.getSalesPersReceiptPrefix();

            if (data.isElementPresent())
            {
                deviceGroup.setReceiptMessage(salesPersReceiptPrefix);
            }

            boolean headerBold = data.getHeaderBold();

            if (data.isElementPresent())
            {
                deviceGroup.setHeaderBold(headerBold);
            }

            boolean headerHeight = data.getHeaderHeight();

            if (data.isElementPresent())
            {
                deviceGroup.setHeaderHeight(headerHeight);
            }

            boolean headerWidth = data.getHeaderWidth();

            if (data.isElementPresent())
            {
                deviceGroup.setHeaderWidth(headerWidth);
            }

            boolean footerBold = data.getFooterBold();

            if (data.isElementPresent())
            {
                deviceGroup.setFooterBold(footerBold);
            }

            boolean footerHeight = data.getFooterHeight();

            if (data.isElementPresent())
            {
                deviceGroup.setFooterHeight(footerHeight);
            }

            boolean footerWidth = data.getFooterWidth();

            if (data.isElementPresent())
            {
                deviceGroup.setFooterWidth(footerWidth);
            }

            String receiptHeader = data.getReceiptHeader();

            if (data.isElementPresent())
            {
                deviceGroup.setReceiptHeader(receiptHeader);
            }

            String receiptFooter = data.getReceiptFooter();

            if (data.isElementPresent())
            {
                deviceGroup.setReceiptFooter(receiptFooter);
            }

            // As in insert, auto logon is written unconditionally, and the login name is read only
            // to set up the presence check that follows.
            deviceGroup.setAutoLogon(data.getAutoLogon());
            data.getAutoLogonAppUser();

            if (data.isElementPresent())
            {
                BigDecimal appUserId = null;

                try
                {
                    // First user with this login name; no match throws before the row is touched.
                    IDAppUser[] appUser = appUserBoKeyLookup.fetchByLoginName(data.getAutoLogonAppUser());
                    if (appUser.length == 0)
                    {
                        throw new UpdateFailedException(getAdapterName() + " (cannot fetch APPLICATION_USER - " +
                            data.getAutoLogonAppUser() + " no records found)");
                    }
                    appUserId = appUser[0].getId();
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(
                        createErrorMessage(getAdapterName() + " (cannot fetch APPLICATION_USER - " +
                            data.getAutoLogonAppUser() + "  Application User lookup failed)", ve));
                }

                deviceGroup.setAutoUserId(appUserId);
            }

            ICurrency floatValueCurrency = null;

            // An absent float value or drawer limit writes null here, replacing any stored value,
            // and that alone makes the row differ from the copy.
            if (floatValuePresent)
            {
                floatValueCurrency = currencyManager.newCurrency(null, floatValue);
            }

            ICurrency drawerLimitCurrency = null;
            if (drawerLimitPresent)
            {
                 drawerLimitCurrency = currencyManager.newCurrency(null, drawerLimit);
            }

            ICurrency floatLimitCurrency = null;

            if (floatLimitPresent)
            {
                floatLimitCurrency = currencyManager.newCurrency(null, floatLimit);
            }

            // Same outlet fallback as insert: a store is known and there is no float limit
            // element, so the outlet's default float limit is used, or the update throws if the
            // outlet is missing.
            if (!floatLimitPresent&&(orgUnit!=null))
            {
                try
                {
                    IDOutlet outlet = outletLookup.fetchEqual(orgUnit.getOutlet());

                    if (outlet == null)
                    {
                        throw new UpdateFailedException(getAdapterName() + " (cannot fetch OUTLET - " + storeCode +
                            " cannot find default values in outlet table)");
                    }
                    if (!floatLimitPresent)
                    {
                        floatLimitCurrency = outlet.getDefaultFloatLimit();
                    }
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(
                        createErrorMessage(getAdapterName() + " (cannot fetch OUTLET - " + storeCode +
                            " Outlet lookup failed)", ve));
                }
            }

            deviceGroup.setDeviceFloat(floatValueCurrency);
            deviceGroup.setDrawerLimit(drawerLimitCurrency);
            deviceGroup.setFloatLimit(floatLimitCurrency);

            double drawerChequeLimit = data.getDrawerChequeLimit();

            // Drawer cheque limit: set only when present, so an absent element leaves the stored
            // limit as it was.
            if (data.isElementPresent())
            {
                deviceGroup.setDrawerChequeLimit(currencyManager.newCurrency(null, drawerChequeLimit));
            }

            int logoffPeriod = data.getLogoffPeriod();

            if (data.isElementPresent())
            {
                deviceGroup.setLogoffPeriod(logoffPeriod);
            }

            boolean canCashBack = data.getCanCashBack();

            // An absent cash back element sets false, so omitting it on an update clears a stored
            // true.
            if (data.isElementPresent())
            {
                deviceGroup.setCanCashBack(canCashBack);
            }
            else
            {
                deviceGroup.setCanCashBack(false);
            }

            // Only a changed row is written and recorded. With equal objects both the lookup
            // update and saveData are skipped.
            if (!origDeviceGroup.equals(deviceGroup))
            {

                try
                {
                    deviceGroupLookup.update(deviceGroup);
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(
                        createErrorMessage(getAdapterName() + " (cannot update DEVICE_GROUP - " + data.getGroupCode() +
                            " Device Group lookup failed)", ve));
                }

                saveData(deviceGroup, 2);
            }

            // Links use the existing group's id, and they are processed even when the row itself
            // did not change.
            BigDecimal dgrpId = deviceGroup.getId();
            DeviceGroupDevicesData[] deviceData = data.getDevices();

            if (deviceData != null)
            {

                for (int x = 0; x < deviceData.length; x++)
                {

                    // C and P add a link, P only when the device is not yet linked, and D removes
                    // one. Any other CRUD code leaves that device alone.
                    if ((deviceData[x].getCrud().equals("C")) || (deviceData[x].getCrud().equals("P")))
                    {
                        if (!deviceData[x].getCrud().equals("P") || !isDeviceLinked(deviceData[x], dgrpId, orguId))
                        {
                            insertDeviceLinks(deviceData[x], dgrpId, orguId);
                        }
                    }

                    if (deviceData[x].getCrud().equals("D"))
                    {
                        // D needs an existing link. deleteDeviceLinks throws when the device is
                        // not linked to this group.
                        deleteDeviceLinks(deviceData[x], dgrpId, orguId);
                    }
                }
            }
        }

    /**
     * Removes all links of the group, then the group row, recording each deletion through
     * saveData. A group code with no matching group fails before anything is deleted.
     */
    protected void delete (ICDBData theData) throws UpdateFailedException
        {

            DeviceGroupData data = (DeviceGroupData) theData;
            BigDecimal orguId = null;
            IDDeviceGroup deviceGroup = null;

            try
            {
                // getOrguId runs before the group lookup, so an unknown company or store code
                // stops the delete before the group is looked up.
                orguId = getOrguId(data);
                deviceGroup = getDeviceGroup(data);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot fetch DEVICE_GROUP - " + data.getGroupCode() +
                        " Device Group lookup failed)", ve));
            }

            if (deviceGroup == null)
            {
                throw new UpdateFailedException(getAdapterName() + " (cannot delete DEVICE_GROUP - " +
                    data.getGroupCode() + " no records found)");
            }

            BigDecimal dgrpId = deviceGroup.getId();
            data.getDevices();

            // Links are removed first, so if removing them fails, the group row has not been
            // deleted yet.
            deleteAllDeviceLinks(dgrpId);

            try
            {
                deviceGroupLookup.delete(deviceGroup);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot delete DEVICE_GROUP - " + data.getGroupCode() +
                        " Device Group lookup failed)", ve));
            }

            // Recorded only after the lookup delete succeeds, with the same saveData argument used
            // for every delete here.
            saveData(deviceGroup, 1);
        }

    /**
     * Deletes the single link between the resolved device and this group. A missing link is an
     * error rather than a silent no-op.
     */
    private void deleteDeviceLinks (DeviceGroupDevicesData data, BigDecimal dgrpId, BigDecimal orguId)
        throws UpdateFailedException
        {

            IDDeviceGroupLink deviceLink = null;
            BigDecimal devcId = null;

            try
            {
                devcId = getDeviceId(data, dgrpId, orguId);
                deviceLink = getDeviceLink(data, dgrpId, devcId);

                if (deviceLink == null)
                {
                    throw new UpdateFailedException(
                        getAdapterName() + " (cannot delete DEVC_DGRP_LINK - Device: " + devcId + " Group: " + dgrpId +
                        " no records found)");
                }
                deviceGroupLinkLookup.delete(deviceLink);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot delete DEVC_DGRP_LINK - Device: " + devcId +
                        " Group: " + dgrpId + " Device Group Link lookup failed)", ve));
            }

            saveData(deviceLink, 1);
        }

    /**
     * Deletes every link row for the group one at a time, recording each through saveData right
     * after its own delete. An empty result deletes nothing.
     */
    private void deleteAllDeviceLinks (BigDecimal dgrpId) throws UpdateFailedException
        {

            IDDeviceGroupLink[] deviceLink = null;

            try
            {
                deviceLink = getAllDeviceLinks(dgrpId);

                if (deviceLink.length > 0)
                {

                    for (int x = 0; x < deviceLink.length; x++)
                    {

                        deviceGroupLinkLookup.delete(deviceLink[x]);
                        saveData(deviceLink[x], 1);
                    }
                }
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot delete DEVC_DGRP_LINK - Group: " + dgrpId +
                        " Device Group Link delete failed)", ve));
            }
        }

    /**
     * Resolution has two steps. First, the data's device type is turned into a validation code id
     * by fetchValidationCode, and the device types whose deviceClass is compared with that id are
     * fetched; the first is taken. Second, the device is fetched by short description against the
     * data's code and by that device type; again the first is taken. An empty result at either
     * step throws. The group id parameter plays no part in the queries.
     */
    private BigDecimal getDeviceId (DeviceGroupDevicesData data, BigDecimal dgrpId, BigDecimal orguId)
        throws VException
        {

            BigDecimal devcId = null;
            BigDecimal devtId = null;
            IDValidationCode[] validationCode = null;
            IDDeviceType[] deviceType = null;
            IDDevice[] device = null;
            // Resolved before the try, so a failure here is not rewrapped with the device type
            // message.
            BigDecimal validationCodeId = fetchValidationCode(130,
                    data.getDeviceType(), orguId);

            try
            {
                QQuery query = new QQuery();

                QCondition condition1 = new QCondition(new QField("IDDeviceType", "deviceClass"),
                        0, validationCodeId);
                query.setCondition(condition1);

                deviceType = deviceTypeLookup.fetchQuery(query);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot fetch DEVICE_TYPE - " + validationCodeId +
                        " Device Type lookup failed)", ve));
            }

            // No device type for this class throws, and the message names the validation code id,
            // not the code from the data.
            if (deviceType.length == 0)
            {
                throw new UpdateFailedException(
                    getAdapterName() + " (cannot fetch DEVICE_TYPE - " + validationCodeId +
                    " no records found)");
            }

            // When several device types share the class, only the first one returned is searched
            // for the device.
            devtId = deviceType[0].getId();

            try
            {
                QQuery query = new QQuery();

                QCondition condition1 = new QCondition(new QField("IDDevice", "shortDesc"), 0, data.getCode());
                QCondition condition2 = new QCondition(new QField("IDDevice", "deviceType"), 0, devtId);
                // The two field conditions are combined into the single condition the query
                // carries.
                QCondition condition = new QCondition(condition1, 8, condition2);
                query.setCondition(condition);

                device = deviceLookup.fetchQuery(query);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot fetch DEVICE - Code: " + data.getCode() +
                        " Type: " + devtId + " Device lookup failed)", ve));
            }

            if (device.length == 0)
            {
                throw new UpdateFailedException(
                    getAdapterName() + " (cannot fetch DEVICE - Code: " + data.getCode() + " Type: " + devtId +
                    " no records found)");
            }

            // When several devices share the code and type, the first returned is used.
            devcId = device[0].getId();

            return devcId;
        }

    /**
     * Looks the group up by its code and returns the first match, or null when there is none.
     * insert reads null as free to create, update reads it as missing, and delete reads it as an
     * error.
     */
    private IDDeviceGroup getDeviceGroup (DeviceGroupData data) throws VException
        {

            IDDeviceGroup[] deviceGroup = null;

            try
            {
                deviceGroup = deviceGroupBoKeyLookup.fetchByDeviceGroupCode(data.getGroupCode());
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot fetch DEVICE_GROUP - " + data.getGroupCode() +
                        " Device Group lookup failed)", ve));
            }

            if (deviceGroup.length == 0)
            {
                return null;
            }

            return deviceGroup[0];
        }

    /**
     * Fetches the link rows for this device id and group id and returns the first, or null when
     * none exists. insertDeviceLinks, isDeviceLinked and deleteDeviceLinks all rely on that null.
     */
    private IDDeviceGroupLink getDeviceLink (DeviceGroupDevicesData data, BigDecimal dgrpId, BigDecimal devcId)
        throws VException
        {

            IDDeviceGroupLink[] deviceLink = null;

            try
            {
                QQuery query = new QQuery();
                QCondition condition1 = new QCondition(new QField("IDDeviceGroupLink", "deviceId"), 0,
                        devcId);
                QCondition condition2 = new QCondition(new QField("IDDeviceGroupLink", "deviceGroupId"),
                        0, dgrpId);
                QCondition condition = new QCondition(condition1, 8, condition2);
                query.setCondition(condition);

                deviceLink = deviceGroupLinkLookup.fetchQuery(query);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot fetch DEVICE_GROUP - " + dgrpId +
                        " Device Group lookup failed)", ve));
            }

            if (deviceLink.length == 0)
            {
                return null;
            }

            return deviceLink[0];
        }

    /**
     * Fetches every link row whose group id matches and passes the array on as the lookup returned
     * it, including a null result.
     */
    private IDDeviceGroupLink[] getAllDeviceLinks (BigDecimal dgrpId) throws VException
        {
            IDDeviceGroupLink[] deviceLink = null;

            try
            {
                QQuery query = new QQuery();
                QCondition condition = new QCondition(new QField("IDDeviceGroupLink", "deviceGroupId"),
                        0, dgrpId);
                query.setCondition(condition);

                deviceLink = deviceGroupLinkLookup.fetchQuery(query);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot fetch DEVICE_GROUP - " + dgrpId +
                        " Device Group lookup failed)", ve));
            }

            if (deviceLink == null)
            {
                return null;
            }

            return deviceLink;
        }

    /**
     * Picks the org unit the group belongs to. With no present, non-empty store code, it returns
     * the first org unit matching the company code. With a store code, it loads the company and
     * every org unit with the store code, takes the company's descendants from the base class's
     * org unit cache, and keeps the id of a store found among them. If several stores match, the
     * last match wins.
     */
    private BigDecimal getOrguId (DeviceGroupData data) throws VException
        {
            IDOrgUnit[] orgUnit = null;
            IDOrgUnit[] orgUnit2 = null;
            IDOrgUnitOrgStructTypeLink[] orgUnitOrgStructTypeLink = null;
            BigDecimal orguId = null;
            String storeCode = data.getStoreCode();

            if (data.isElementPresent())
            {

                if ((storeCode == null) || storeCode.equals(""))
                {
                    // getOrgUnit throws on an empty result, so element 0 always exists here.
                    orgUnit = getOrgUnit(data.getCompanyCode());
                    orguId = orgUnit[0].getId();
                }
                else
                {

                    orgUnit = getOrgUnit(data.getCompanyCode());

                    if (orgUnit.length == 0)
                    {
                        throw new UpdateFailedException(
                            getAdapterName() + " (cannot fetch ORG_UNIT - " + data.getCompanyCode() +
                            " Org Unit lookup failed)");
                    }

                    try
                    {
                        orgUnit2 = getOrgUnit(storeCode);
                    }
                    catch (VException ve)
                    {
                        throw new UpdateFailedException(
                            createErrorMessage(getAdapterName() + " (cannot fetch ORG_UNIT - " +
                                data.getCompanyCode() + " Org Unit lookup failed)", ve));
                    }

                    if (orgUnit2.length == 0)
                    {
                        throw new UpdateFailedException(
                            getAdapterName() + " (cannot fetch ORG_UNIT - " + storeCode + " Org Unit lookup failed)");
                    }

                    // The descendants are read from the cache held by the base class, not queried,
                    // so the check depends on that cache being current.
                    Vector company = super.orgUnitCache.getDescendants(orgUnit[0].getId(), null, false);

                    for (int x = 0; x < orgUnit2.length; x++)
                    {
                        for (int y = 0; y < company.size(); y++)
                        {
                            if (orgUnit2[x].getId().equals(company.get(y)))
                            {
                                orguId = orgUnit2[x].getId();
                            }
                        }

                        // The check sits inside the store loop and orguId is never reset, so it
                        // throws only while no store seen so far has matched. Example: the store
                        // code resolves to A then B, and the company's descendants hold only A. A
                        // matches at x=0 and B leaves orguId as A, so the result is A. If they
                        // hold only B, x=0 throws before B is checked.
                        if (orguId == null)
                        {
                            throw new UpdateFailedException(
                                getAdapterName() + " (cannot fetch ORG_UNIT - " + orgUnit2[x].getId() +
                                " is not a store for Company supplied)");
                        }
                    }
                }
            }
            else
            {
                // Store element absent: the company's first org unit, the same as the empty store
                // code branch.
                orgUnit = getOrgUnit(data.getCompanyCode());
                orguId = orgUnit[0].getId();
            }

            return orguId;
        }

    /**
     * Returns every org unit with this code, and never an empty array, because an empty result
     * throws. Callers can therefore read element 0 directly.
     */
    private IDOrgUnit[] getOrgUnit (String code) throws VException
        {

            IDOrgUnit[] orgUnit = null;

            try
            {
                orgUnit = orgUnitBoKeyLookup.fetchByCode(code);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot fetch ORG_UNIT - " + code +
                        " Org Unit lookup failed)", ve));
            }

            if (orgUnit.length == 0)
            {
                throw new UpdateFailedException(getAdapterName() + " (cannot fetch ORG_UNIT - " + code +
                    " no records found)");
            }

            return orgUnit;
        }

    /**
     * Id of the first price band with this code. Both a lookup failure and an empty result end in
     * UpdateFailedException naming the code.
     */
    private BigDecimal getPriceBandId (String code) throws VException
        {
            IDPriceBand[] priceBand = null;

            try
            {
                priceBand = priceBandBoKeyLookup.fetchByCode(code);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot fetch PRICE_BAND - " + code +
                        " Price Band lookup failed)", ve));
            }

            if (priceBand.length == 0)
            {
                throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRICE_BAND - " + code +
                    " no records found)");
            }

            return priceBand[0].getId();
        }

    /**
     * Returns null for any keys.
     */
    public Object fetchEqual (Object[] keys) throws UpdateFailedException
        {
            return null;
        }

    /**
     * Returns null for any keys.
     */
    public Object fetchXML1 (Object[] keys) throws UpdateFailedException
        {
            return null;
        }

    /**
     * Id of the first key group with this code. An unknown code throws rather than returning null,
     * so a present key group element must name an existing group.
     */
    private BigDecimal getKeyGroupId (String code) throws VException
        {
            IDKeyGroup[] keyGroup = null;

            try
            {
                keyGroup = keyGroupBoKeyLookup.fetchByCode(code);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() + " (cannot fetch KEY_GROUP - " + code +
                        " Key Group lookup failed)", ve));
            }

            if (keyGroup.length == 0)
            {
                throw new UpdateFailedException(getAdapterName() + " (cannot fetch KEY_GROUP - " + code +
                    " no records found)");
            }

            return keyGroup[0].getId();
        }

    /**
     * Single org unit by code, the first match. insert and update use it for the store, to reach
     * the outlet. A lookup failure and a missing record both end in UpdateFailedException.
     */
    protected IDOrgUnit fetchOrgUnit(String code) throws UpdateFailedException
    {

        try
        {
            IDOrgUnit[] orgUnits = orgUnitBoKeyLookup.fetchByCode(code);

            if (orgUnits.length == 0)
            {
                throw new UpdateFailedException(getAdapterName() +
                    " (cannot fetch ORG_UNIT of CODE - " + code +
                    " record does not exist)");
            }

            return orgUnits[0];
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                    " (cannot fetch ORG_UNIT of CODE - " + code +
                    " Org Unit lookup failed)",ve));
        }
    }
    /**
     * Returns the revision number.
     * @return The revision number.
     */
    public long getRevision()
    {
        
        // Passes the version keyword string to the base class's determineRevision and returns its
        // result.
        return super.determineRevision("$Revision$");
        
    }
    
    }
