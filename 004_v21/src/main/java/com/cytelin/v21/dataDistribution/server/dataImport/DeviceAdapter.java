/*
 * Applies imported device records to the database. Each DeviceData parsed from a DOM document
 * becomes a device row, an optional child weigh-scale device row, and links to device groups and
 * device personalities. Devices are located by their code, stored as shortDesc, within the org
 * unit named by the outlet code. Tax groups, price bands, users, panel groups and similar
 * references are resolved to ids through lookups fetched once in initializeAdapter. The post flag,
 * set only around update inside post, lets a missing device be inserted. Failures become
 * UpdateFailedException naming the adapter and code, and each written row is passed to saveData.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.DeviceData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.DevicePersonalitiesData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.DevicesDeviceGroupsData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.iface.IDAppUser;
import com.cytelin.v21.iface.IDAppUserBoKeyLookup;
import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceBoKeyLookup;
import com.cytelin.v21.iface.IDDeviceGroup;
import com.cytelin.v21.iface.IDDeviceGroupBoKeyLookup;
import com.cytelin.v21.iface.IDDeviceGroupLink;
import com.cytelin.v21.iface.IDDeviceGroupLinkLookup;
import com.cytelin.v21.iface.IDDeviceGroupLookup;
import com.cytelin.v21.iface.IDDeviceLookup;
import com.cytelin.v21.iface.IDDevicePersonality;
import com.cytelin.v21.iface.IDDevicePersonalityLookup;
import com.cytelin.v21.iface.IDDeviceType;
import com.cytelin.v21.iface.IDDeviceTypeLookup;
import com.cytelin.v21.iface.IDDevpDevcLink;
import com.cytelin.v21.iface.IDDevpDevcLinkBoKeyLookup;
import com.cytelin.v21.iface.IDDevpDevcLinkLookup;
import com.cytelin.v21.iface.IDKeyGroup;
import com.cytelin.v21.iface.IDKeyGroupBoKeyLookup;
import com.cytelin.v21.iface.IDLocation;
import com.cytelin.v21.iface.IDLocationLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDOutlet;
import com.cytelin.v21.iface.IDOutletLookup;
import com.cytelin.v21.iface.IDPanelGroup;
import com.cytelin.v21.iface.IDPanelGroupLookup;
import com.cytelin.v21.iface.IDPriceBand;
import com.cytelin.v21.iface.IDPriceBandBoKeyLookup;
import com.cytelin.v21.iface.IDTaxGroup;
import com.cytelin.v21.iface.IDTaxGroupBoKeyLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Implements the DEVICE import operations on top of CDBAdapter. It relies on the base class
 * helpers getLookup, newId, saveData, createErrorMessage, fetchValidationCode and
 * determineRevision.
 */
public class DeviceAdapter extends CDBAdapter
{

   /**
    * True only while post() is running. In that state update() inserts a missing device instead of
    * failing, and insert() skips its duplicate check. It is instance state, so every call made on
    * this adapter sees the same value.
    */
   protected boolean post=false;

   /**
    * Every lookup field and the currency manager is assigned in initializeAdapter and stays null
    * until that has run. The insert, update and delete paths dereference them without checking.
    */
   protected IDDeviceLookup deviceLookup;
   protected IDDeviceBoKeyLookup deviceBoKeyLookup;
   protected IDOutletLookup outletLookup;
   protected IDOrgUnitBoKeyLookup orgUnitBoKeyLookup;
   protected IDDeviceTypeLookup deviceTypeLookup;
   protected ICurrencyManager currencyManager;
   protected IDDeviceGroupLookup deviceGroupLookup;
   protected IDDeviceGroupLinkLookup deviceGroupLinkLookup;
   protected IDDeviceGroupBoKeyLookup deviceGroupBoKeyLookup;
   protected IDTaxGroupBoKeyLookup taxGroupBoKeyLookup;
   protected IDAppUserBoKeyLookup appUserBoKeyLookup;
   /**
    * Used only by getLocation to resolve a location reference within an org unit.
    */
   private IDLocationLookup locationLookup=null;
   protected IDDevpDevcLinkBoKeyLookup devpDevcLinkBoKeyLookup;
   protected IDDevpDevcLinkLookup devpDevcLinkLookup;
   protected IDDevicePersonalityLookup devicePersonalityLookup;
   /**
    * Serves getPriceBandId for both the customer and staff price bands. The key group and panel
    * group lookups below serve getKeyGroupId and getPanelGroupId.
    */
   protected IDPriceBandBoKeyLookup priceBandBoKeyLookup=null;
   protected IDKeyGroupBoKeyLookup keyGroupBoKeyLookup=null;
   protected IDPanelGroupLookup panelGroupLookup=null;

   /**
    * Fixed name for this adapter. The error messages built below use getAdapterName instead of
    * this method.
    */
   public String getName()
   {
      return "DEVICE";
   }


   /**
    * Returns at once when the inherited initialized flag is already set, so repeated calls keep
    * the fields from the first run. Otherwise the base class initializes first, then the currency
    * manager and each named lookup are fetched and cast to their interfaces. A name that resolves
    * to an object of another type fails here with ClassCastException.
    */
   public void initializeAdapter(IInstanceComponent instance) throws VException
   {
      if (super.initialized)
         return;
      super.initializeAdapter(instance);

      // Every ICurrency written to a device is built through this manager: from the imported
      // doubles for the main device, and from zero for scale rows.
      currencyManager = CurrencyManagerFactory.findCurrencyManager(instance);

      deviceLookup=(IDDeviceLookup) getLookup("DDeviceLookup");
      deviceBoKeyLookup=(IDDeviceBoKeyLookup) getLookup("DDeviceBoKeyLookup");
      devpDevcLinkLookup=(IDDevpDevcLinkLookup) getLookup("DDevpDevcLinkLookup");
      devpDevcLinkBoKeyLookup=(IDDevpDevcLinkBoKeyLookup) getLookup("DDevpDevcLinkBoKeyLookup");
      devicePersonalityLookup=(IDDevicePersonalityLookup) getLookup("DDevicePersonalityLookup");
      outletLookup=(IDOutletLookup) getLookup("DOutletLookup");
      orgUnitBoKeyLookup=(IDOrgUnitBoKeyLookup) getLookup("DOrgUnitBoKeyLookup");
      deviceTypeLookup=(IDDeviceTypeLookup) getLookup("DDeviceTypeLookup");
      deviceGroupLookup=(IDDeviceGroupLookup) getLookup("DDeviceGroupLookup");
      deviceGroupBoKeyLookup=(IDDeviceGroupBoKeyLookup) getLookup("DDeviceGroupBoKeyLookup");
      deviceGroupLinkLookup=(IDDeviceGroupLinkLookup) getLookup("DDeviceGroupLinkLookup");
      taxGroupBoKeyLookup=(IDTaxGroupBoKeyLookup) getLookup("DTaxGroupBoKeyLookup");
      appUserBoKeyLookup=(IDAppUserBoKeyLookup) getLookup("DAppUserBoKeyLookup");
      locationLookup=(IDLocationLookup)getLookup("DLocationLookup");
      priceBandBoKeyLookup=(IDPriceBandBoKeyLookup)getLookup("DPriceBandBoKeyLookup");
      keyGroupBoKeyLookup=(IDKeyGroupBoKeyLookup)getLookup("DKeyGroupBoKeyLookup");
      panelGroupLookup=(IDPanelGroupLookup)getLookup("DPanelGroupLookup");
   }


   /**
    * Wraps the parsed document in a DeviceData. Insert, update and delete read every imported
    * field through that object's getters.
    */
   public ICDBData createData(Document doc)
   {
      DeviceData data = new DeviceData();

      data.setData(doc);

      return data;
   }


   /**
    * Creates the main device from the imported fields, then, for the POS type only, an optional
    * child scale device. It then adds one group link and one personality link per listed entry,
    * all tied to the new device id. It fails on a duplicate code in the org unit (unless reached
    * through post) or on any reference that cannot be resolved. Nothing in this method removes
    * rows already inserted when a later step fails.
    */
   protected void insert(ICDBData theData) throws UpdateFailedException
   {

      DeviceData data = (DeviceData)theData;

      String name=data.getName();
      String code=data.getCode();
      String hardwareId=data.getHardwareId();
      String outletCode=data.getOutletCode();
      int deviceType=data.getDeviceType();
      boolean useable=data.getUseable();
      // Each getter is followed at once by isElementPresent, and the code uses that flag as the
      // presence of the element just read. Keep every getter and its flag check adjacent: putting
      // another getter between them would tie the flag to the wrong element.
      double floatValue=data.getFloat();
      boolean floatValuePresent=data.isElementPresent();
      // The drawer limit's presence flag also decides, further down, whether the outlet default is
      // read.
      double drawerLimit=data.getDrawLimit();
      boolean drawerLimitPresent=data.isElementPresent();
      double floatLimit=data.getFloatLimit();
      boolean floatLimitPresent=data.isElementPresent();
      
      // This zero currency is used only for the child scale row's float and drawer limit.
      double zeroValue=0.00;
      ICurrency currencyZero=currencyManager.newCurrency(null,zeroValue);

      // The outlet code is resolved first because the duplicate check, the device type lookup and
      // the location lookup are all scoped to this org unit. fetchOrgUnit throws rather than
      // returning null.
      IDOrgUnit orgUnit=fetchOrgUnit(outletCode);

      // When reached through post, update has already found no match, so the check is skipped.
      // Otherwise an existing device with this code in the org unit stops the insert before any
      // row is written.
      if (!post && select(data,orgUnit)!=null)
         throw new UpdateFailedException(getAdapterName()+" (cannot insert DEVICE - "+code+" record already exists)");

      // An absent element leaves its currency null, so the device stores null for that float or
      // limit rather than zero.
      ICurrency floatValueCurrency=null;
      if (floatValuePresent)
         floatValueCurrency=currencyManager.newCurrency(null,floatValue);
      ICurrency drawerLimitCurrency=null;
      if (drawerLimitPresent)
         drawerLimitCurrency=currencyManager.newCurrency(null,drawerLimit);
      ICurrency floatLimitCurrency=null;
      if (floatLimitPresent)
         floatLimitCurrency=currencyManager.newCurrency(null,floatLimit);

      // With no drawer limit in the import, the outlet's default drawer limit is used. Example: a
      // record without the element, for an outlet whose default is 500, stores 500. A record
      // carrying 250 stores 250 and never reads the outlet.
      if (!drawerLimitPresent)
      {
         try
         {
            // The outlet is fetched by the outlet key held on the org unit. A null result and a
            // lookup failure both abort the insert.
            IDOutlet outlet=(IDOutlet) outletLookup.fetchEqual(orgUnit.getOutlet());
            if (outlet==null)
               throw new UpdateFailedException(getAdapterName()+" (cannot fetch OUTLET - "+outletCode+" cannot find default values in outlet table)");
            if (!drawerLimitPresent)
               drawerLimitCurrency=outlet.getDefaultDrawerLimit();
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch OUTLET - "+outletCode+" Outlet lookup failed)",ve));
         }
      }

      // The main device's type is matched on the validation code only, with no name filter. Scales
      // pass their type name as a filter.
      IDDeviceType deviceTypeObject=fetchDeviceType(deviceType,orgUnit.getId(),null);

      // fetchEmpty supplies the blank object the setters fill. Optional fields that are absent and
      // not given an explicit default keep whatever fetchEmpty provides.
      IDDevice device=(IDDevice) deviceLookup.fetchEmpty();
      // Kept as parentDeviceId because the scale row, the group links and the personality links
      // all point back to this id.
      BigDecimal parentDeviceId=newId("DEVICE");
      device.setId(parentDeviceId);
      device.setName(name);
      device.setHardwareId(hardwareId);
      device.setUsable(useable);
      // Every new device starts with training and open set to false and its update sequence at
      // zero.
      device.setTraining(false);
      device.setOpen(false);
      device.setUpdateSeq(0L);
      device.setDeviceFloat(floatValueCurrency);
      device.setDrawerLimit(drawerLimitCurrency);
      device.setOrgUnit(orgUnit.getId());
      device.setDeviceType(deviceTypeObject.getId());
      // The import code goes into shortDesc, the field select matches on together with the org
      // unit. Update, delete and later duplicate checks depend on it.
      device.setShortDesc(code);
      // An absent trade-if-fail element defaults to false. The same explicit false default applies
      // below to suspend by reference, print receipt, single line, has drawer and can cash back.
      // Other optional fields are simply left unset when absent.
      boolean tradeIfCwFail=data.getTradeIfCWFail();
      if (data.isElementPresent())
         device.setTradeIfCwFail(tradeIfCwFail);
      else
         device.setTradeIfCwFail(false);
      double drawerChequeLimit=data.getDrawerChequeLimit();
      if (data.isElementPresent())
         device.setDrawerChequeLimit(currencyManager.newCurrency(null,drawerChequeLimit));
      device.setTerminalId(null);
      // Concatenating an empty string with BigDecimal zero yields the text "0" as the initial POS
      // application version.
      device.setPosAppVersion(new String("")+new BigDecimal("0"));
      device.setOperatorAccountable(data.getIsOperAccountable());
      device.setFloatLimit(floatLimitCurrency);
      boolean canUseSuspendRef=data.getCanUseSuspendRef();
      if (data.isElementPresent())
         device.setSuspendByReference(canUseSuspendRef);
      else
         device.setSuspendByReference(false);
      // The auto logon flag and the auto logon user are read as separate elements. A user is
      // looked up only when the user element is present, whatever the flag says.
      boolean autoLogon=data.getCanAutoLogon();
      if (data.isElementPresent())
         device.setAutoLogon(autoLogon);
      IDAppUser[] appUser=null;
      String autoLogonUser=data.getAutoLogonUser();
      if (data.isElementPresent())
      {
         try
         {
            // The user is matched by login name and the first match is used. An empty result
            // aborts the insert with a "No Application User found" error.
            appUser=(IDAppUser[]) appUserBoKeyLookup.fetchByLoginName(autoLogonUser);
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch APPLICATION_USER - "+autoLogonUser+" Application User lookup failed)",ve));
         }
         if (appUser.length==0)
            throw new UpdateFailedException(getAdapterName()+" (cannot fetch APPLICATION_USER - "+autoLogonUser+" No Application User found)");
         device.setAutoLogonUserId(appUser[0].getId());
      }
      int logoffPeriod=data.getLogoffPeriod();
      if (data.isElementPresent())
         device.setLogoffPeriod(logoffPeriod);
      String secureMsg=data.getSecureMsg();
      if (data.isElementPresent())
         device.setSecureMessage(secureMsg);
      String btwnTxnMsg=data.getBtwnTxnMsg();
      if (data.isElementPresent())
         device.setBetweenTxnMessage(btwnTxnMsg);
      String marquee=data.getMarquee();
      if (data.isElementPresent())
         device.setMarqueeMessage(marquee);
      String progressMsg=data.getProgressMsg();
      if (data.isElementPresent())
         device.setProgress(progressMsg);
      String salesPersReceiptPrefix=data.getSalesPersReceiptPrefix();
      if (data.isElementPresent())
         device.setSalesPersonPrefix(salesPersReceiptPrefix);
      boolean headerBold=data.getHeaderBold();
      if (data.isElementPresent())
         device.setHeaderBold(headerBold);
      boolean headerHeight=data.getHeaderHeight();
      if (data.isElementPresent())
         device.setHeaderHeight(headerHeight);
      boolean headerWidth=data.getHeaderWidth();
      if (data.isElementPresent())
         device.setHeaderWidth(headerWidth);
      boolean footerBold=data.getFooterBold();
      if (data.isElementPresent())
         device.setFooterBold(footerBold);
      boolean footerHeight=data.getFooterHeight();
      if (data.isElementPresent())
         device.setFooterHeight(footerHeight);
      boolean footerWidth=data.getFooterWidth();
      if (data.isElementPresent())
         device.setFooterWidth(footerWidth);
      String receiptHeader=data.getReceiptHeader();
      if (data.isElementPresent())
         device.setReceiptHeader(receiptHeader);
      String receiptFooter=data.getReceiptFooter();
      if (data.isElementPresent())
         device.setReceiptFooter(receiptFooter);
      // The resolved tax group ids are kept in locals because the scale row below copies them
      // rather than looking the groups up again.
      BigDecimal defaultId=null;
      String defaultTaxGroup=data.getDefaultTaxGroup();
      if (data.isElementPresent())
      {
         try
         {
            defaultId=getTaxGroupId(defaultTaxGroup);
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch TAX_GROUP - "+defaultTaxGroup+" Tax Group lookup failed",ve));
         }
         device.setDefaultTaxGroupId(defaultId);
      }
      BigDecimal alternateId=null;
      String alternateTaxGroup=data.getAlternateTaxGroup();
      if (data.isElementPresent())
      {
         try
         {
            alternateId=getTaxGroupId(alternateTaxGroup);
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch TAX_GROUP - "+alternateTaxGroup+" Tax Group lookup failed",ve));
         }
         device.setAltTaxGroupId(alternateId);
      }
      BigDecimal locnId=null;
      // A location reference is resolved within the device's org unit, so the same reference under
      // another org unit does not match.
      String location=data.getLocationRef();
      if (data.isElementPresent())
      {
          try
          {
              locnId=getLocation(location,orgUnit.getId());
          }
          catch (VException ve)
          {
              throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch LOCATION - " + data.getLocationRef() + " Location lookup failed",ve));
          }
          device.setLocation(locnId);
      }
      
      boolean printReceipt=data.getPrintReceipt();
      if (data.isElementPresent())
          device.setPrintReceipt(printReceipt);
      else
          device.setPrintReceipt(false);
      
      boolean singleLine=data.getSingleLine();
      if (data.isElementPresent())
          device.setSingleLine(singleLine);
      else
          device.setSingleLine(false);
      
      // The image selection name is suffixed with Menu before the panel group lookup. For example,
      // an imported Main is looked up as MainMenu. The best sellers name below is looked up
      // unchanged.
      String softKey=data.getImageSelectionName();
      if (data.isElementPresent())
          device.setSoftKeyId(getPanelGroupId(softKey + "Menu"));
      
      String bestSeller=data.getBestSellersName();
      if (data.isElementPresent())
          device.setBestSellersPanelGroupId(getPanelGroupId(bestSeller));
      
      boolean hasDrawer=data.getHasDrawer();
      if (data.isElementPresent())
          device.setHasDrawer(hasDrawer);
      else
          device.setHasDrawer(false);
      
      boolean canCashBack=data.getCanCashBack();
      if (data.isElementPresent())
          device.setCanCashBack(canCashBack);
      else
          device.setCanCashBack(false);
      
      // Terminal id was set to null above and is overwritten only when the element is present.
      String terminalId=data.getTerminalId();
      if (data.isElementPresent())
          device.setTerminalId(terminalId);
      
      // Customer and staff price bands are resolved by code. A code that matches nothing throws
      // from getPriceBandId with a "no records found" message.
      String custPriceBand=data.getCustPriceBand();
      if (data.isElementPresent())
      {
          BigDecimal custPriceBandId=null;
          try
          {
              custPriceBandId=getPriceBandId(custPriceBand);
          }
          catch (VException ve)
          {
              throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch PRICE_BAND - "+custPriceBand+" Price Band lookup failed)",ve));
          }
          device.setCustPriceBandId(custPriceBandId);
      }
      
      String staffPriceBand=data.getStaffPriceBand();
      if (data.isElementPresent())
      {
          BigDecimal staffPriceBandId=null;
          try
          {
              staffPriceBandId=getPriceBandId(staffPriceBand);
          }
          catch (VException ve)
          {
              throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch PRICE_BAND - "+staffPriceBand+" Price Band lookup failed)",ve));
          }
          device.setStaffPriceBandId(staffPriceBandId);
      }
      
      // getKeyGroupId lets lookup VExceptions escape unwrapped; this catch turns them into the key
      // group error message.
      String keyGroupCode=data.getKeyGroupCode();
      if (data.isElementPresent())
      {
          BigDecimal keyGroupId=null;
          try
          {
              keyGroupId=getKeyGroupId(keyGroupCode);
          }
          catch (VException ve)
          {
              throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch KEY_GROUP Id - "+keyGroupCode+" Key Group lookup failed)",ve));
          }
          device.setKeyGroupId(keyGroupId);
      }
      
      try
      {
         // The main row is inserted only after every reference has been resolved, so a bad
         // reference leaves no device row behind.
         deviceLookup.insert(device);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot insert DEVICE - "+data.getCode()+" Device insert failed)",ve));
      }
      // Every insert in this adapter is followed by saveData with 3. Updates use 2 and deletes use
      // 1.
      saveData(device, 3);

      //SCALE not required for any devictypes other than POS TYPE (1301); 1304 is the scale type
      if (deviceType==1301)
      {
         // The weigh scale value is discarded. The call is made so that the following
         // isElementPresent reports whether the record has a weigh scale element.
         data.getWeighScale();
         if (data.isElementPresent() && data.getScaleType()!=null && data.getScaleName()!=null)
         {
            // A POS record with a weigh scale element but no scale type or name gets no scale row.
            // Its device group and personality links are still inserted further down.

            deviceTypeObject=fetchDeviceType(1304,orgUnit.getId(),data.getScaleType());
            // The scale is a separate device row with its own new id, pointing to the main device
            // as its parent. Its name and shortDesc both come from the scale name, and its type is
            // the scale type matched by type name.
            device=(IDDevice) deviceLookup.fetchEmpty();
            BigDecimal deviceId=newId("DEVICE");
            device.setId(deviceId);
            device.setParent(parentDeviceId);
            device.setName(data.getScaleName());
            device.setHardwareId(null);
            device.setUsable(true);
            device.setTraining(false);
            device.setOpen(false);
            device.setUpdateSeq(0L);
            // Scale float and drawer limit are zero currency, not the imported values. The scale
            // also gets no hardware id, terminal, location, price bands or key group.
            device.setDeviceFloat(currencyZero);
            device.setDrawerLimit(currencyZero);
            device.setOrgUnit(orgUnit.getId());
            device.setDeviceType(deviceTypeObject.getId());
            device.setShortDesc(data.getScaleName());
            device.setTradeIfCwFail(false);
            device.setTerminalId(null);
            device.setPosAppVersion(new String("")+new BigDecimal("0"));
            device.setOperatorAccountable(false);
            device.setFloatLimit(null);
            device.setLocation(null);
            device.setStaffPriceBandId(null);
            device.setCustPriceBandId(null);
            device.setKeyGroupId(null);
            canUseSuspendRef=data.getCanUseSuspendRef();
            if (data.isElementPresent())
               device.setSuspendByReference(canUseSuspendRef);
            else
               device.setSuspendByReference(false);
            autoLogon=data.getCanAutoLogon();
            if (data.isElementPresent())
               device.setAutoLogon(autoLogon);
            // When this element is present, appUser was already filled for the main device under
            // the same check. So it is non-null here, and the scale gets the same auto logon user.
            autoLogonUser=data.getAutoLogonUser();
            if (data.isElementPresent())
               device.setAutoLogonUserId(appUser[0].getId());
            logoffPeriod=data.getLogoffPeriod();
            if (data.isElementPresent())
               device.setLogoffPeriod(logoffPeriod);
            secureMsg=data.getSecureMsg();
            if (data.isElementPresent())
               device.setSecureMessage(secureMsg);
            btwnTxnMsg=data.getBtwnTxnMsg();
            if (data.isElementPresent())
               device.setBetweenTxnMessage(btwnTxnMsg);
            marquee=data.getMarquee();
            if (data.isElementPresent())
               device.setMarqueeMessage(marquee);
            progressMsg=data.getProgressMsg();
            if (data.isElementPresent())
               device.setProgress(progressMsg);
            salesPersReceiptPrefix=data.getSalesPersReceiptPrefix();
            if (data.isElementPresent())
               device.setSalesPersonPrefix(salesPersReceiptPrefix);
            headerBold=data.getHeaderBold();
            if (data.isElementPresent())
               device.setHeaderBold(headerBold);
            headerHeight=data.getHeaderHeight();
            if (data.isElementPresent())
               device.setHeaderHeight(headerHeight);
            headerWidth=data.getHeaderWidth();
            if (data.isElementPresent())
               device.setHeaderWidth(headerWidth);
            footerBold=data.getFooterBold();
            if (data.isElementPresent())
               device.setFooterBold(footerBold);
            footerHeight=data.getFooterHeight();
            if (data.isElementPresent())
               device.setFooterHeight(footerHeight);
            footerWidth=data.getFooterWidth();
            if (data.isElementPresent())
               device.setFooterWidth(footerWidth);
            receiptHeader=data.getReceiptHeader();
            if (data.isElementPresent())
               device.setReceiptHeader(receiptHeader);
            receiptFooter=data.getReceiptFooter();
            if (data.isElementPresent())
               device.setReceiptFooter(receiptFooter);
            // The tax group ids resolved for the main device are reused. When the element is
            // present, the scale gets the same groups without another lookup.
            defaultTaxGroup=data.getDefaultTaxGroup();
            if (data.isElementPresent())
               device.setDefaultTaxGroupId(defaultId);
            alternateTaxGroup=data.getAlternateTaxGroup();
            if (data.isElementPresent())
               device.setAltTaxGroupId(alternateId);
            try
            {
               // A scale insert failure stops the method after the main device is already written.
               // No group or personality links are added in that case.
               deviceLookup.insert(device);
            }
            catch (VException ve)
            {
               throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot insert Scale for DEVICE - "+data.getCode()+" Device insert failed)",ve));
            }
            saveData(device, 3);
         }
      }

      // Links attach to the main device id, not the scale, and are processed after both device
      // rows are written. Entries are handled in order, and the first failure stops the rest.
      DevicesDeviceGroupsData[] deviceGroupsData=data.getDeviceGroups();
      if (deviceGroupsData!=null)
      {
         for (int x=0 ;x<deviceGroupsData.length ;x++)
         {
            insertDeviceLinks(deviceGroupsData[x],parentDeviceId);
         }
      }
      
      DevicePersonalitiesData[] devicePersonalitiesData=data.getDevicePersonalities();
      if (devicePersonalitiesData!=null)
      {
         for (int x=0 ;x<devicePersonalitiesData.length ;x++)
         {
            insertDevicePersonalityLinks(devicePersonalitiesData[x],parentDeviceId);
         }
      }
   }

   /**
    * Links the device to the group named by the entry's group code. It fails when the code matches
    * no group or when this device and group are already linked, so a group repeated within one
    * record fails on its second occurrence.
    */
   private void insertDeviceLinks(DevicesDeviceGroupsData data, BigDecimal deviceId) throws UpdateFailedException
   {
      IDDeviceGroupLink deviceLink=null;
      BigDecimal dgrpId=null;

      try
      {
         IDDeviceGroup[] deviceGroup=null;
         // Group codes are resolved through the BoKey lookup, and the first match is used.
         deviceGroup=(IDDeviceGroup[]) deviceGroupBoKeyLookup.fetchByDeviceGroupCode(data.getGroupCode());
         if (deviceGroup.length==0)
            throw new UpdateFailedException(getAdapterName()+" (cannot fetch DEVICE_GROUP - "+data.getGroupCode()+" no record found)");
         dgrpId=deviceGroup[0].getId();
         deviceLink=getDeviceLink(data, dgrpId, deviceId);
         if (deviceLink!=null)
            throw new UpdateFailedException(getAdapterName()+" (cannot insert DEVC_DGRP_LINK - Device: "+deviceId+" Group: "+dgrpId+" record already exists)");
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEVC_DGRP_LINK - Device: "+deviceId+" Group: "+dgrpId+" Device Group Link lookup failed)",ve));
      }
      // The link gets a fresh id from newId keyed by DEVC_DGRP_LINK.
      deviceLink=(IDDeviceGroupLink) deviceGroupLinkLookup.fetchEmpty();
      BigDecimal dedlId=newId("DEVC_DGRP_LINK");
      deviceLink.setId(dedlId);
      deviceLink.setDeviceId(deviceId);
      try
      {
         IDDeviceGroup[] deviceGroup=null;
         // The group is read again by code, and the first match's id is the one stored on the
         // link.
         deviceGroup=(IDDeviceGroup[]) deviceGroupBoKeyLookup.fetchByDeviceGroupCode(data.getGroupCode());
         dgrpId=deviceGroup[0].getId();
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEVICE_GROUP - "+data.getGroupCode()+" Device Group lookup failed)",ve));
      }
      deviceLink.setDeviceGroupId(dgrpId);
      try
      {
         deviceGroupLinkLookup.insert(deviceLink);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot insert DEVC_DGRP_LINK - Device: "+deviceId+" Group: "+dgrpId+" Device Group Link insert failed)",ve));
      }
      saveData(deviceLink, 3);
   }

   /**
    * Links the device to the personality named by the entry's personality code, with the active
    * flag from the entry. If the link already exists, an entry with crud P is passed to
    * updateDevicePersonalityLinks; any other crud value fails. So for personality links P means
    * insert-or-update, while for group links P only inserts.
    */
   private void insertDevicePersonalityLinks(DevicePersonalitiesData data, BigDecimal deviceId) throws UpdateFailedException
   {
      IDDevpDevcLink devpDevcLink=null;
      BigDecimal devpId=null;

      try
      {
         IDDevicePersonality[] devicePersonality=null;
         // getDevicePersonalityByCode throws when no personality has the code, so index zero is
         // present once it returns.
         devicePersonality=getDevicePersonalityByCode(data);
         devpId=devicePersonality[0].getId();
         devpDevcLink=getDevicePersonalityLink(data, devpId, deviceId);
         if (devpDevcLink!=null)
         {
            if (data.getCrud().equals("P"))
                   updateDevicePersonalityLinks(data, deviceId);
            else
                throw new UpdateFailedException(getAdapterName()+" (cannot insert DEVP_DEVC_LINK - DEVICE_ID: "+deviceId+" record already exists");
            // Returning here skips the insert below after the existing link has been updated.
            return;
         }
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEVP_DEVC_LINK - Device: "+deviceId+"  Device Personality Link lookup failed)",ve));
      }
      devpDevcLink=(IDDevpDevcLink) devpDevcLinkLookup.fetchEmpty();
      BigDecimal dedlId=newId("DEVP_DEVC_LINK");
      devpDevcLink.setId(dedlId);
      devpDevcLink.setDeviceId(deviceId);
      // The active flag is copied straight from the entry onto the new link.
      devpDevcLink.setActive(data.getActive());
      devpDevcLink.setDevPersonalityId(devpId);
      try
      {
         devpDevcLinkLookup.insert(devpDevcLink);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot insert DEVC_DGRP_LINK - Device: "+deviceId+" Device Personality Link insert failed)",ve));
      }
      saveData(devpDevcLink, 3);
   }

   /**
    * Besides turning a missing device into an insert, the flag makes insert skip its duplicate
    * check. The finally block clears it on success and on failure, so a later plain update is
    * never treated as a post.
    */
   protected void post(ICDBData theData) throws UpdateFailedException
   {
      /*If the device doesn't exist, it will be created*/

      post=true;
      try
      {
         update(theData);
      }
      finally
      {
         post=false;
      }
   }

   /**
    * Finds the device by code within the outlet's org unit and applies the imported fields,
    * writing the row only when something changed. It then processes each group and personality
    * link entry by its crud letter, and last the weigh scale by the scale crud letter. A missing
    * device is inserted when post is set and rejected otherwise.
    */
   protected void update(ICDBData theData) throws UpdateFailedException
   {
      DeviceData data = (DeviceData)theData;

      String name=data.getName();
      String code=data.getCode();

      String hardwareId=data.getHardwareId();
      String outletCode=data.getOutletCode();
      int deviceType=data.getDeviceType();
      boolean useable=data.getUseable();
      double floatValue=data.getFloat();
      boolean floatValuePresent=data.isElementPresent();
      double drawerLimit=data.getDrawLimit();
      boolean drawerLimitPresent=data.isElementPresent();

      // Set from the found device's id before the link and scale steps, all of which attach to it.
      BigDecimal parentDeviceId=null;

      double zeroValue=0.00;
      ICurrency currencyZero=currencyManager.newCurrency(null,zeroValue);

      IDOrgUnit orgUnit=fetchOrgUnit(outletCode);

      // When post is set and no device matches, the whole record goes through insert, links and
      // scale included, and nothing below runs.
      IDDevice device=select(data,orgUnit);
      if (device ==null)
      {
         if (post)
         {
            insert(data);
            return;
         }
         else
            throw new UpdateFailedException(getAdapterName()+" (cannot update DEVICE - "+code+" record does not exist)");
      }
      // The clone is taken before any setter runs, so the comparison further down can tell whether
      // the import changed anything.
      IDDevice origDevice=(IDDevice) device.clone();
      IDDeviceType deviceTypeObject=fetchDeviceType(deviceType,orgUnit.getId(),null);

      device.setName(name);
      device.setHardwareId(hardwareId);
      device.setUsable(useable);
      // Unlike insert, an absent float or drawer limit keeps the stored value, and the outlet
      // default is not consulted. Trade-if-fail, float limit and location are not touched on
      // update.
      if (floatValuePresent)
         device.setDeviceFloat(currencyManager.newCurrency(null,floatValue));
      if (drawerLimitPresent)
         device.setDrawerLimit(currencyManager.newCurrency(null,drawerLimit));
      double drawerChequeLimit=data.getDrawerChequeLimit();
      if (data.isElementPresent())
         device.setDrawerChequeLimit(currencyManager.newCurrency(null,drawerChequeLimit));
      // Org unit, device type and shortDesc are rewritten every time. shortDesc already equals the
      // code, because select matched on it.
      device.setOrgUnit(orgUnit.getId());
      device.setDeviceType(deviceTypeObject.getId());
      device.setShortDesc(code);
      // An absent suspend-by-reference resets the flag to false, as absent has-drawer and
      // can-cash-back do below. Most other optional fields keep their stored values when absent.
      boolean canUseSuspendRef=data.getCanUseSuspendRef();
      if (data.isElementPresent())
         device.setSuspendByReference(canUseSuspendRef);
      else
         device.setSuspendByReference(false);
      boolean autoLogon=data.getCanAutoLogon();
      if (data.isElementPresent())
         device.setAutoLogon(autoLogon);
      IDAppUser[] appUser=null;
      String autoLogonUser=data.getAutoLogonUser();
      if (data.isElementPresent())
      {
         try
         {
            appUser=(IDAppUser[]) appUserBoKeyLookup.fetchByLoginName(autoLogonUser);
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch APPLICATION_USER - "+autoLogonUser+" Application User lookup failed)",ve));
         }
         if (appUser.length==0)
            throw new UpdateFailedException(getAdapterName()+" (cannot fetch APPLICATION_USER - "+autoLogonUser+" No Application User found)");
         // The first user matching the login name becomes the auto logon user. An unknown login
         // name aborts the update before any write.
         device.setAutoLogonUserId(appUser[0].getId());
      }
      int logoffPeriod=data.getLogoffPeriod();
      if (data.isElementPresent())
         device.setLogoffPeriod(logoffPeriod);
      String secureMsg=data.getSecureMsg();
      if (data.isElementPresent())
         device.setSecureMessage(secureMsg);
      String btwnTxnMsg=data.getBtwnTxnMsg();
      if (data.isElementPresent())
         device.setBetweenTxnMessage(btwnTxnMsg);
      String marquee=data.getMarquee();
      if (data.isElementPresent())
         device.setMarqueeMessage(marquee);
      String progressMsg=data.getProgressMsg();
      if (data.isElementPresent())
         device.setProgress(progressMsg);
      String salesPersReceiptPrefix=data.getSalesPersReceiptPrefix();
      if (data.isElementPresent())
         device.setSalesPersonPrefix(salesPersReceiptPrefix);
      boolean headerBold=data.getHeaderBold();
      if (data.isElementPresent())
         device.setHeaderBold(headerBold);
      boolean headerHeight=data.getHeaderHeight();
      if (data.isElementPresent())
         device.setHeaderHeight(headerHeight);
      boolean headerWidth=data.getHeaderWidth();
      if (data.isElementPresent())
         device.setHeaderWidth(headerWidth);
      boolean footerBold=data.getFooterBold();
      if (data.isElementPresent())
         device.setFooterBold(footerBold);
      boolean footerHeight=data.getFooterHeight();
      if (data.isElementPresent())
         device.setFooterHeight(footerHeight);
      boolean footerWidth=data.getFooterWidth();
      if (data.isElementPresent())
         device.setFooterWidth(footerWidth);
      String receiptHeader=data.getReceiptHeader();
      if (data.isElementPresent())
         device.setReceiptHeader(receiptHeader);
      String receiptFooter=data.getReceiptFooter();
      if (data.isElementPresent())
         device.setReceiptFooter(receiptFooter);
      BigDecimal defaultId=null;
      String defaultTaxGroup=data.getDefaultTaxGroup();
      if (data.isElementPresent())
      {
         try
         {
            defaultId=getTaxGroupId(defaultTaxGroup);
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch TAX_GROUP - "+defaultTaxGroup+" Tax Group lookup failed",ve));
         }
         device.setDefaultTaxGroupId(defaultId);
      }
      BigDecimal alternateId=null;
      String alternateTaxGroup=data.getAlternateTaxGroup();
      if (data.isElementPresent())
      {
         try
         {
            alternateId=getTaxGroupId(alternateTaxGroup);
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch TAX_GROUP - "+alternateTaxGroup+" Tax Group lookup failed",ve));
         }
         device.setAltTaxGroupId(alternateId);
      }
      // Print receipt changes only when present. Insert, by contrast, defaults it to false.
      boolean printReceipt=data.getPrintReceipt();
      if (data.isElementPresent())
          device.setPrintReceipt(printReceipt);
      boolean singleLine=data.getSingleLine();
      if (data.isElementPresent())
      {
          if (singleLine && !singleLine)
            device.setSingleLine(false);
        else
            device.setSingleLine(singleLine);
      }
      // As in insert, the image selection name is looked up with the Menu suffix, for example Main
      // becomes MainMenu.
      String softKey=data.getImageSelectionName();
      if (data.isElementPresent())
          device.setSoftKeyId(getPanelGroupId(softKey + "Menu"));
      
      String bestSeller=data.getBestSellersName();
      if (data.isElementPresent())
          device.setBestSellersPanelGroupId(getPanelGroupId(bestSeller));
      
      boolean hasDrawer=data.getHasDrawer();
      if (data.isElementPresent())
          device.setHasDrawer(hasDrawer);
      else
          device.setHasDrawer(false);
      
      boolean canCashBack=data.getCanCashBack();
      if (data.isElementPresent())
          device.setCanCashBack(canCashBack);
      else
          device.setCanCashBack(false);
      
      String terminalId=data.getTerminalId();
      if (data.isElementPresent())
          device.setTerminalId(terminalId);
      
      String custPriceBand=data.getCustPriceBand();
      if (data.isElementPresent())
      {
          BigDecimal custPriceBandId=null;
          try
          {
              custPriceBandId=getPriceBandId(custPriceBand);
          }
          catch (VException ve)
          {
              throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch PRICE_BAND - "+custPriceBand+" Price Band lookup failed)",ve));
          }
          device.setCustPriceBandId(custPriceBandId);
      }
      
      String staffPriceBand=data.getStaffPriceBand();
      if (data.isElementPresent())
      {
          BigDecimal staffPriceBandId=null;
          try
          {
              staffPriceBandId=getPriceBandId(staffPriceBand);
          }
          catch (VException ve)
          {
              throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch PRICE_BAND - "+staffPriceBand+" Price Band lookup failed)",ve));
          }
          device.setStaffPriceBandId(staffPriceBandId);
      }
      
      String keyGroupCode=data.getKeyGroupCode();
      if (data.isElementPresent())
      {
          BigDecimal keyGroupId=null;
          try
          {
              keyGroupId=getKeyGroupId(keyGroupCode);
          }
          catch (VException ve)
          {
              throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch KEY_GROUP Id - "+keyGroupCode+" Key Group lookup failed)",ve));
          }
          device.setKeyGroupId(keyGroupId);
      }
      
      parentDeviceId=device.getId();
      // The clone comparison decides whether to write. A record that matches the stored values
      // causes no update call and no saveData, but links and scale are still processed.
      if (!origDevice.equals(device))
      {
          try
          {
              deviceLookup.update(device);
          }
          catch (VException ve)
          {
              throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot update DEVICE - "+code+" Device update failed)",ve));
          }
          saveData(device, 2);
      }
      
      // Each group entry is applied by its crud letter. C and P insert a link and fail if it
      // already exists; D deletes one and fails if it is missing; any other letter is ignored.
      DevicesDeviceGroupsData[] deviceGroupsData=data.getDeviceGroups();
      if (deviceGroupsData!= null)
      {
          for (int x=0; x < deviceGroupsData.length; x++)
          {
              if (deviceGroupsData[x].getCrud().equals("C") || deviceGroupsData[x].getCrud().equals("P"))
            insertDeviceLinks(deviceGroupsData[x], parentDeviceId);
            if (deviceGroupsData[x].getCrud().equals("D"))
                deleteDeviceLinks(deviceGroupsData[x], parentDeviceId);
         }
      }

      // Personality entries also accept U, which updates an existing link. P inserts, or updates
      // an existing link through insertDevicePersonalityLinks. Unrecognised letters are ignored.
      DevicePersonalitiesData[] devicePersonalitiesData=data.getDevicePersonalities();
      if (devicePersonalitiesData!= null)
      {
          for (int x=0; x < devicePersonalitiesData.length; x++)
            {
              if (devicePersonalitiesData[x].getCrud().equals("C") || devicePersonalitiesData[x].getCrud().equals("P"))
                  insertDevicePersonalityLinks(devicePersonalitiesData[x], parentDeviceId);
              if (devicePersonalitiesData[x].getCrud().equals("D"))
                  deleteDevicePersonalityLinks(devicePersonalitiesData[x], parentDeviceId);
            if (devicePersonalitiesData[x].getCrud().equals("U"))
                updateDevicePersonalityLinks(devicePersonalitiesData[x], parentDeviceId);
            }
      }

      //SCALE not required for any devictypes other than POS TYPE (1301); 1304 is the scale type
      if (deviceType!=1301)
         return;

      // The returned value is discarded and only its effect on isElementPresent is used. Nothing
      // below runs unless the record has a weigh scale element with both a scale type and a scale
      // name.
      data.getWeighScale();
      if (!data.isElementPresent())
         return;

      if (data.getScaleType()==null||data.getScaleName()==null)
         return;

      // The scale device type is matched by validation code and scale type name. The insert and
      // delete branches below share this type id.
      deviceTypeObject=fetchDeviceType(1304,orgUnit.getId(),data.getScaleType());

      // C and P create a new child scale row with a new id each time this runs, and it carries
      // fewer fields than the scale row insert builds. D deletes matching scales, U is rejected
      // with an error, and any other letter leaves scales untouched.
      if (data.getScaleCrud().equals("C") || data.getScaleCrud().equals("P"))
      {
            device=(IDDevice) deviceLookup.fetchEmpty();
            BigDecimal deviceId=newId("DEVICE");

            device.setId(deviceId);
         device.setParent(parentDeviceId);
            device.setName(data.getScaleName());
            device.setHardwareId(null);
            device.setUsable(true);
            device.setTraining(false);
            device.setOpen(false);
            device.setUpdateSeq(0L);
            device.setDeviceFloat(currencyZero);
            device.setDrawerLimit(currencyZero);
            device.setOrgUnit(orgUnit.getId());
            device.setDeviceType(deviceTypeObject.getId());
            device.setShortDesc(data.getScaleName());
            device.setTradeIfCwFail(false);
            device.setStaffPriceBandId(null);
         device.setCustPriceBandId(null);
         device.setKeyGroupId(null);
         try
         {
            deviceLookup.insert(device);
         }
         catch (VException ve)
         {
               throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot insert Scale for DEVICE - "+code+" Device insert failed)",ve));
         }
         saveData(device, 3);
      }
         else
           if (data.getScaleCrud().equals("D"))
            {
               try
               {
                  // Scales to delete are matched by scale name as shortDesc, by org unit and by
                  // scale device type, not by parent. Every match is deleted, and finding none
                  // throws.
                  QQuery deviceQuery=new QQuery();
                  QCondition condition1=new QCondition(new QField("IDDevice","shortDesc"),0,data.getScaleName());
                  QCondition condition2=new QCondition(new QField("IDDevice","orgUnit"),0,orgUnit.getId());
                  QCondition condition3=new QCondition(condition1,8,condition2);
                  QCondition condition4=new QCondition(new QField("IDDevice","deviceType"),0,deviceTypeObject.getId());
                  QCondition condition5=new QCondition(condition3, 8, condition4);

                  deviceQuery.setCondition(condition5);
                  IDDevice[] devices=(IDDevice[]) deviceLookup.fetchQuery(deviceQuery);
                  if (devices.length==0)
               throw new UpdateFailedException(getAdapterName()+" (cannot delete SCALE - "+data.getScaleName()+" for DEVICE - "+code+" record does not exist )");

                  for (int y=0 ;y<devices.length ;y++)
                  {
                     // Each row is deleted and then recorded with saveData code 1 before the next
                     // one is handled.
                     deviceLookup.delete(devices[y]);
                     saveData(devices[y], 1);
                  }
               }
               catch (VException ve)
               {
                  throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete SCALE for DEVICE - "+code+" Device delete failed)",ve));
               }
            }
            else
                if (data.getScaleCrud().equals("U"))
            throw new UpdateFailedException(getAdapterName()+" (Update Scale not allowed for DEVICE - "+code+")");
   }

   /**
    * Changes the existing link between the device and the personality named by the entry, failing
    * if the personality or the link is missing. Device and personality ids are set back to the
    * values the link was queried by, so the active flag is the field that can differ. The row is
    * written only if the clone comparison shows a change.
    */
   private void updateDevicePersonalityLinks(DevicePersonalitiesData data, BigDecimal deviceId) throws UpdateFailedException
   {
      IDDevpDevcLink devpDevcLink=null;
      IDDevpDevcLink[] devpDevcLinks=null;
      BigDecimal devpId=null;

      try
      {
         IDDevicePersonality[] devicePersonality=null;
         devicePersonality=getDevicePersonalityByCode(data);
         devpId=devicePersonality[0].getId();
         devpDevcLink=getDevicePersonalityLink(data, devpId, deviceId);
         if (devpDevcLink==null)
            throw new UpdateFailedException(getAdapterName()+" (cannot update DEVP_DEVC_LINK - Device: "+deviceId+" record does not exists)");
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEVP_DEVC_LINK - Device: "+deviceId+" Device Personality Link lookup failed)",ve));
      }
      try
      {
         // The link is queried again by personality and device, and the first row returned is the
         // one changed.
         QQuery query=new QQuery();
         QCondition condition1=new QCondition(new QField("IDDevpDevcLink","devPersonalityId"),0,devpId);
         QCondition condition2=new QCondition(new QField("IDDevpDevcLink","deviceId"),0,deviceId);
         QCondition condition =new QCondition(condition1,8,condition2);
         query.setCondition(condition);
         devpDevcLinks=(IDDevpDevcLink[]) devpDevcLinkLookup.fetchQuery(query);
         if (devpDevcLinks.length==0)
            throw new UpdateFailedException(getAdapterName()+" (cannot fetch DEVICE_PERSONAILTY - "+devpId+" no record found)");
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEVP_DEVC_LINK - Device: "+deviceId+" Device Personality Link lookup failed)",ve));
      }
      devpDevcLink=devpDevcLinks[0];
      IDDevpDevcLink origDevpDevcLink=(IDDevpDevcLink)devpDevcLink.clone();
      devpDevcLink.setDeviceId(deviceId);
      devpDevcLink.setActive(data.getActive());
      devpDevcLink.setDevPersonalityId(devpId);
      // An entry whose active flag already matches the stored link causes no update call and no
      // saveData.
      if (!origDevpDevcLink.equals(devpDevcLink))
      {
            try
            {
                  devpDevcLinkLookup.update(devpDevcLink);
            }
            catch (VException ve)
            {
                  throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot insert DEVP_DEVC_LINK - Device: "+deviceId+" Device Personality Link insert failed)",ve));
            }
            saveData(devpDevcLink, 2);
      }
   }

    /**
     * Removes a device found by code within the outlet's org unit. First go every device whose
     * parent is this device, such as its scale rows, then its group and personality links, and
     * last the device itself. Links are removed only when the record carries the matching list.
     * The entries are not consulted: every link of the device is deleted.
     */
    protected void delete(ICDBData theData) throws UpdateFailedException
    {
        DeviceData data=(DeviceData) theData;

        String code=data.getCode();

        String outletCode=data.getOutletCode();

        IDOrgUnit orgUnit=fetchOrgUnit(outletCode);
        IDDevice device=select(data, orgUnit);
      if (device==null)
         throw new UpdateFailedException(getAdapterName()+" (cannot delete DEVICE - "+code+" record does not exist)");
      try
      {
            QQuery deviceQuery=new QQuery();
            // Child devices are found by parent id and deleted one by one, before the links and
            // the parent. A failure part way leaves the earlier deletions in place as far as this
            // method is concerned.
            QCondition condition1=new QCondition(new QField("IDDevice","parent"),0,device.getId());
            deviceQuery.setCondition(condition1);
            IDDevice[] devices=(IDDevice[]) deviceLookup.fetchQuery(deviceQuery);
            for (int x=0; x < devices.length; x++)
            {
               deviceLookup.delete(devices[x]);
               saveData(devices[x], 1);
            }
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete DEVICE - "+code+" Device delete failed)",ve));
      }
      DevicesDeviceGroupsData[] deviceGroupsData=data.getDeviceGroups();
        // A record without a device groups list leaves the group links untouched; the same rule
        // holds for personalities below.
        if (deviceGroupsData!=null)
            deleteAllDeviceLinks(device.getId());
      
      DevicePersonalitiesData[] devicePersonalitiesData=data.getDevicePersonalities();
        if (devicePersonalitiesData!=null)
            deleteAllDevicePersonalityLinks(device.getId());

      try
      {
         // The device row itself is deleted last, after its children and links.
         deviceLookup.delete(device);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete DEVICE - "+code+" Device lookup failed)",ve));
      }
      saveData(device, 1);
   }

   /**
    * Returns null whatever keys are given.
    */
   public Object fetchEqual(Object[] keys) throws UpdateFailedException
   {
      return null;
   }

   /**
    * Returns null whatever keys are given.
    */
   public Object fetchXML1(Object[] keys) throws UpdateFailedException
   {
      return null;
   }

   /**
    * Deletes the single link between the device and the group named by the entry. A group code
    * that matches nothing, or a link that does not exist, fails with UpdateFailedException.
    * saveData with 1 runs only after the delete returns.
    */
   private void deleteDeviceLinks(DevicesDeviceGroupsData data,BigDecimal deviceId) throws UpdateFailedException
   {
      IDDeviceGroupLink deviceLink=null;
      BigDecimal dgrpId=null;
      try
      {
         IDDeviceGroup[] deviceGroup=null;
         deviceGroup=(IDDeviceGroup[]) deviceGroupBoKeyLookup.fetchByDeviceGroupCode(data.getGroupCode());
         if (deviceGroup.length==0)
            throw new UpdateFailedException(getAdapterName()+" (cannot fetch DEVICE_GROUP - "+data.getGroupCode()+" no record found)");
            dgrpId=deviceGroup[0].getId();
         deviceLink=getDeviceLink(data, dgrpId, deviceId);
         if (deviceLink==null)
            throw new UpdateFailedException(getAdapterName()+" (cannot delete DEVC_DGRP_LINK - Device: "+deviceId+" Group: "+dgrpId+"  record does not exist)");
         else
            deviceGroupLinkLookup.delete(deviceLink);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete DEVC_DGRP_LINK - Device: "+deviceId+" Group: "+dgrpId+" Device Group Link delete failed)",ve));
      }
      saveData(deviceLink, 1);
   }

   /**
    * Deletes the single link between the device and the personality named by the entry. It fails
    * when the personality code is unknown or no such link exists, and records the link with
    * saveData only after the delete.
    */
   private void deleteDevicePersonalityLinks(DevicePersonalitiesData data, BigDecimal deviceId) throws UpdateFailedException
   {
      IDDevpDevcLink devpDevcLink=null;
      BigDecimal devpId=null;
      try
      {
            IDDevicePersonality[] devicePersonality=null;
            devicePersonality=getDevicePersonalityByCode(data);
            devpId=devicePersonality[0].getId();
            devpDevcLink=getDevicePersonalityLink(data, devpId, deviceId);
            if (devpDevcLink==null)
               throw new UpdateFailedException(getAdapterName()+" (cannot delete DEVP_DEVC_LINK - Device: "+deviceId+" record does not exist)");
            devpDevcLinkLookup.delete(devpDevcLink);
      }
      catch (VException ve)
   {
      throw new UpdateFailedException(createErrorMessage
         (getAdapterName()+" (cannot delete DEVP_DEVC_LINK - Device: "+deviceId+" Device Personality Link delete failed)",ve));
   }
      saveData(devpDevcLink, 1);
   }


   /**
    * Deletes every group link of the device, recording each with saveData. An empty result deletes
    * nothing, and a failure stops at that link, leaving the earlier deletions done.
    */
   private void deleteAllDeviceLinks(BigDecimal deviceId) throws UpdateFailedException
   {
      IDDeviceGroupLink[] deviceLink=null;
      try
      {
         deviceLink=getAllDeviceLinks(deviceId);
         if (deviceLink.length > 0)
         {
               for (int x=0; x < deviceLink.length; x++)
               {
                  deviceGroupLinkLookup.delete(deviceLink[x]);
                  saveData(deviceLink[x], 1);
               }
         }
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete DEVC_DGRP_LINKS - Device: "+deviceId+" Device Group Link delete failed)",ve));
      }
   }
   
   /**
    * Works like deleteAllDeviceLinks but for personality links, which are fetched through the
    * BoKey lookup by device id.
    */
   private void deleteAllDevicePersonalityLinks(BigDecimal deviceId) throws UpdateFailedException
    {
       IDDevpDevcLink[] devpDevcLink=null;
       try
       {
          devpDevcLink=getAllDevicePersonalityLinks(deviceId);
          if (devpDevcLink.length > 0)
          {
                for (int x=0; x < devpDevcLink.length; x++)
                {
                    devpDevcLinkLookup.delete(devpDevcLink[x]);
                      saveData(devpDevcLink[x], 1);
                }
          }
       }
       catch (VException ve)
       {
          throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete DEVC_DGRP_LINKS - Device: "+deviceId+" Device Group Link delete failed)",ve));
       }
    }


   /**
    * Returns the first device whose shortDesc equals the record's code within the given org unit,
    * or null when none matches. Insert, update and delete all locate devices through it. The org
    * unit must be non-null, since its id is read.
    */
   public IDDevice select(ICDBData theData,IDOrgUnit orgUnit) throws UpdateFailedException
   {
      DeviceData data=(DeviceData) theData;
      try
      {
            QQuery deviceQuery=new QQuery();
            QCondition condition1=new QCondition(new QField("IDDevice","shortDesc"),0,data.getCode());
            QCondition condition2=new QCondition(new QField("IDDevice","orgUnit"),0,orgUnit.getId());
            QCondition condition12=new QCondition(condition1,8,condition2);
            deviceQuery.setCondition(condition12);
            IDDevice[] devices=(IDDevice[]) deviceLookup.fetchQuery(deviceQuery);
            if (devices.length==0)
                return null;
            else
                return devices[0];
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEVICE - "+data.getCode()+" Device lookup failed)",ve));
      }
   }


   /**
    * Resolves an outlet code to the first org unit with that code. No match and lookup failure
    * both become UpdateFailedException, so callers never receive null.
    */
   protected IDOrgUnit fetchOrgUnit(String code) throws UpdateFailedException
   {
      try
      {
         IDOrgUnit[] orgUnits=(IDOrgUnit[]) orgUnitBoKeyLookup.fetchByCode(code);
         if (orgUnits.length==0)
            throw new UpdateFailedException(getAdapterName()+" (cannot fetch ORG_UNIT of CODE - "+code+" record does not exist)");

         return orgUnits[0];
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch ORG_UNIT of CODE - "+code+" Org Unit lookup failed)",ve));
      }
   }

   /**
    * Finds device types whose device class is the validation code id that fetchValidationCode
    * returns for 130, the type number and this org unit. A non-null name narrows the match to that
    * type name, as scales do. Returns the first match and throws when there is none.
    */
   protected IDDeviceType fetchDeviceType(int deviceType,BigDecimal orguId,String deviceName) throws UpdateFailedException
   {
      IDDeviceType[] deviceTypes=null;
      BigDecimal validationCodeId=fetchValidationCode(130,deviceType,orguId);
      try
      {
            QQuery deviceTypeQuery=new QQuery();
            QCondition condition1=new QCondition(new QField("IDDeviceType","deviceClass"),0,validationCodeId);
            deviceTypeQuery.setCondition(condition1);
            // With a name, the query condition is replaced by one that joins the class condition
            // and the name condition.
            if (deviceName!=null)
            {
               QCondition condition2=new QCondition(new QField("IDDeviceType","name"),0,deviceName);
               QCondition condition3=new QCondition(condition1,8,condition2);
               deviceTypeQuery.setCondition(condition3);
            }
            deviceTypes=(IDDeviceType[]) deviceTypeLookup.fetchQuery(deviceTypeQuery);
            if (deviceTypes.length==0)
               throw new UpdateFailedException(getAdapterName()+" (cannot fetch DEVICE_TYPE of VALIDATION_CODE_ID - "+validationCodeId+" no record found)");

      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEVICE_TYPE of VALIDATION_CODE_ID - "+validationCodeId+" Device Type lookup failed)",ve));
      }
      return deviceTypes[0];
   }

   /**
    * Returns the first link between the device and the group, or null when none exists. Callers
    * use the null result to choose between inserting, deleting and the already-exists error. The
    * entry argument is not read.
    */
   private IDDeviceGroupLink getDeviceLink(DevicesDeviceGroupsData data, BigDecimal dgrpId,BigDecimal devcId) throws VException
   {
      IDDeviceGroupLink[] deviceLink=null;
      try
      {
            QQuery query=new QQuery();
            QCondition condition1=new QCondition(new QField("IDDeviceGroupLink","deviceId"),0,devcId);
            QCondition condition2=new QCondition(new QField("IDDeviceGroupLink","deviceGroupId"),0,dgrpId);
            QCondition condition =new QCondition(condition1,8,condition2);
            query.setCondition(condition);
            deviceLink=(IDDeviceGroupLink[]) deviceGroupLinkLookup.fetchQuery(query);
      }
      catch (VException ve)
      {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEVICE_GROUP - "+dgrpId+" Device Group lookup failed)",ve));
      }
      if (deviceLink.length==0)
         return null;
      else
         return deviceLink[0];
   }

   /**
    * Returns the first link between the device and the personality, or null when none exists.
    * Insert, update and delete of personality links each branch on that null. The entry argument
    * is not read.
    */
   private IDDevpDevcLink getDevicePersonalityLink(DevicePersonalitiesData data, BigDecimal devpId,BigDecimal devcId) throws VException
   {
      IDDevpDevcLink[] devpDevcLink=null;
      try
      {
            QQuery query=new QQuery();
            QCondition condition1=new QCondition(new QField("IDDevpDevcLink","deviceId"),0,devcId);
            QCondition condition2=new QCondition(new QField("IDDevpDevcLink","devPersonalityId"),0,devpId);
            QCondition condition =new QCondition(condition1,8,condition2);
            query.setCondition(condition);
            devpDevcLink=(IDDevpDevcLink[]) devpDevcLinkLookup.fetchQuery(query);
      }
      catch (VException ve)
      {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEVP_DEVC_LINK - "+devpId+" Devp Devc Link lookup failed)",ve));
      }
      if (devpDevcLink.length==0)
         return null;
      else
         return devpDevcLink[0];
   }

   /**
    * Fetches personalities whose code equals the entry's personality code, and throws when none
    * match. So callers only ever receive an array with at least one element.
    */
   private IDDevicePersonality[] getDevicePersonalityByCode(DevicePersonalitiesData data) throws VException
   {
      IDDevicePersonality[] devicePersonality=null;
      BigDecimal devpId=null;
      try
      {
            devicePersonality=null;
            QQuery query=new QQuery();
            QCondition condition1=new QCondition(new QField("IDDevicePersonality","code"),0,data.getPersonalityCode());
            query.setCondition(condition1);
            devicePersonality=(IDDevicePersonality[]) devicePersonalityLookup.fetchQuery(query);
            if (devicePersonality.length==0)
               throw new UpdateFailedException(getAdapterName()+" (cannot fetch DEVICE_PERSONALITY - "+data.getPersonalityCode()+" no record found)");
      }
      catch (VException ve)
      {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEVICE_PERSONALITY - "+data.getPersonalityCode()+" Device Group Link lookup failed)",ve));
      }
      return devicePersonality;
   }
   /**
    * Returns every group link whose deviceId matches, as the query lookup returned them.
    */
   private IDDeviceGroupLink[] getAllDeviceLinks(BigDecimal deviceId) throws VException
   {
      IDDeviceGroupLink[] deviceLink=null;
      try
      {
         QQuery query=new QQuery();
         QCondition condition=new QCondition(new QField("IDDeviceGroupLink","deviceId"),0,deviceId);
         query.setCondition(condition);
         deviceLink=(IDDeviceGroupLink[]) deviceGroupLinkLookup.fetchQuery(query);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEVICE_GROUP - "+deviceId+" Device Group lookup failed)",ve));
      }
      if (deviceLink==null)
         return null;
      else
         return deviceLink;
   }
   /**
    * Returns every personality link for the device, using the BoKey lookup's fetch by device id.
    */
   private IDDevpDevcLink[] getAllDevicePersonalityLinks(BigDecimal deviceId) throws VException
    {
       IDDevpDevcLink[] devpDevcLink=null;
       try
       {
            devpDevcLink=(IDDevpDevcLink[])devpDevcLinkBoKeyLookup.fetchByDeviceId(deviceId);
       }
       catch (VException ve)
       {
          throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch DEVICE_GROUP - "+deviceId+" Device Group lookup failed)",ve));
       }
       if (devpDevcLink==null)
          return null;
       else
          return devpDevcLink;
    }

   /**
    * Resolves a location reference to the id of the first location with that reference in the
    * given org unit. An empty result throws with both the reference and the org unit id in the
    * message.
    */
   private BigDecimal getLocation(String location,BigDecimal orguId) throws VException
   {

      QQuery query= new QQuery();
      QCondition condition1=new QCondition(new QField("IDLocation", "reference"), 0, location);
      QCondition condition2=new QCondition(new QField("IDLocation", "orgUnit"), 0, orguId);
      query.setCondition(new QCondition(condition1, 8, condition2));
      IDLocation[] locations=null;
      try
      {
        locations= (IDLocation[])locationLookup.fetchQuery(query) ;
      }
      catch(VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch LOCATION - "+location+" Location lookup failed",ve));
      }
      if (locations.length==0)
        throw new UpdateFailedException(getAdapterName()+" (cannot fetch LOCATION - LOCATION_REF: "+location + " ORG_UNIT: "+orguId+" no record found)");
      else
        return locations[0].getId() ;

   }

   /**
    * Resolves a tax group code to the id of the first matching group, and throws when none exists.
    */
   private BigDecimal getTaxGroupId(String code) throws VException
   {
      IDTaxGroup[] taxGroup=null;
      try
      {
        taxGroup=taxGroupBoKeyLookup.fetchByCode(code);
      }
      catch(VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch LOCATION - "+code+" Location lookup failed",ve));
      }
      if (taxGroup.length==0)
        throw new UpdateFailedException(getAdapterName()+" (cannot fetch TAX_GROUP - "+code+" no record found)");
      else
        return taxGroup[0].getId() ;
   }
   
   /**
    * Resolves a price band code to the id of the first matching band. A lookup failure and an
    * empty result both throw UpdateFailedException.
    */
   private BigDecimal getPriceBandId(String code) throws VException
   {
       IDPriceBand[] priceBand=null;
       try
       {
            priceBand=priceBandBoKeyLookup.fetchByCode(code);
        }
        catch(VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch PRICE_BAND - "+code+" Price Band lookup failed)",ve));
        }
        if (priceBand.length==0)
            throw new UpdateFailedException(getAdapterName()+" (cannot fetch PRICE_BAND - "+code+" no records found)");
        else
            return priceBand[0].getId() ;
   }
   
   /**
    * Resolves a key group code to the id of the first matching group. Unlike the other resolvers,
    * it does not wrap a lookup VException; that exception propagates to the catch around the call
    * in insert or update.
    */
   private BigDecimal getKeyGroupId(String code) throws VException
   {
       IDKeyGroup[] keyGroup=null;
            keyGroup=keyGroupBoKeyLookup.fetchByCode(code);
        if (keyGroup.length==0)
            throw new UpdateFailedException(getAdapterName()+" (cannot fetch KEY_GROUP - "+code+" no records found)");
        else
            return keyGroup[0].getId() ;
   }
   
   /**
    * Looks up panel groups by the PNGR_NAME field and returns the panel group id of the first
    * match. It declares only UpdateFailedException, so insert and update call it without a catch
    * of their own.
    */
   private BigDecimal getPanelGroupId(String code) throws UpdateFailedException
   {
       IDPanelGroup[] panelGroup=null;
       try
       {
            QQuery query=new QQuery();
            QCondition condition=new QCondition(new QField("IDPanelGroup","PNGR_NAME"),0,code);
            query.setCondition(condition);
            panelGroup=(IDPanelGroup[]) panelGroupLookup.fetchQuery(query);
        } 
        catch(VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot fetch PANEL_GROUP - " + code,ve));
        }
        if (panelGroup.length==0)
            throw new UpdateFailedException(getAdapterName()+" (cannot fetch PANEL_GROUP - "+code+" no records found)");
        else
            return panelGroup[0].getPanelGroupId();
   }
   
   /**
    * Reports this adapter's revision by passing the revision keyword string to determineRevision.
    */
   public long getRevision()
  {
  	return determineRevision("$Revision$");
  }
}
