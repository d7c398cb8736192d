/*
 * Loads org-unit records from XML documents into the database through lookup objects, and handles
 * insert, update, post and delete for a unit and the rows that hang off it. insert checks the unit
 * type and that the code is new at that type. It then creates the warehouse, outlet or company
 * row, the org unit itself, its extra rows (price-code link, safe device, car park, acquirer
 * links), its region link, structure links and main address. update changes only the elements
 * present in the document, and post runs update with postMethod set so that a missing unit is
 * inserted instead. delete refuses a unit that is a parent in any structure, removes its dependent
 * rows, then the unit and its warehouse, outlet or company row; the lookups loaded by
 * initializeAdapter and the orguId, companyId, addtId and addsId fields are shared across these
 * calls.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.OrgUnitData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.OrgUnitStructureData;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfigLookup;
import com.cytelin.v21.dataDistribution.server.util.ValidateXMLDates;
import com.cytelin.v21.iface.IDAcquirer;
import com.cytelin.v21.iface.IDAcquirerBoKeyLookup;
import com.cytelin.v21.iface.IDAddress;
import com.cytelin.v21.iface.IDAddressBoKeyLookup;
import com.cytelin.v21.iface.IDAddressLookup;
import com.cytelin.v21.iface.IDAddressSubType;
import com.cytelin.v21.iface.IDAddressSubTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDAddressType;
import com.cytelin.v21.iface.IDAddressTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDBankAccount;
import com.cytelin.v21.iface.IDBankAccountLookup;
import com.cytelin.v21.iface.IDCarPark;
import com.cytelin.v21.iface.IDCarParkBoKeyLookup;
import com.cytelin.v21.iface.IDCarParkLookup;
import com.cytelin.v21.iface.IDCompany;
import com.cytelin.v21.iface.IDCompanyLookup;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyBoKeyLookup;
import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceLookup;
import com.cytelin.v21.iface.IDDeviceType;
import com.cytelin.v21.iface.IDDeviceTypeLookup;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLink;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLinkBoKeyLookup;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionBoKeyLookup;
import com.cytelin.v21.iface.IDOrgStructType;
import com.cytelin.v21.iface.IDOrgStructTypeLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrgUnitOrgStructTypeLink;
import com.cytelin.v21.iface.IDOrgUnitOrgStructTypeLinkLookup;
import com.cytelin.v21.iface.IDOrgUnitOrgStructTypeLinkOrgUnitLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeBoKeyLookup;
import com.cytelin.v21.iface.IDOrguAcquirerLink;
import com.cytelin.v21.iface.IDOrguAcquirerLinkLookup;
import com.cytelin.v21.iface.IDOutlet;
import com.cytelin.v21.iface.IDOutletBoKeyLookup;
import com.cytelin.v21.iface.IDOutletLookup;
import com.cytelin.v21.iface.IDPriceBand;
import com.cytelin.v21.iface.IDPriceBandBoKeyLookup;
import com.cytelin.v21.iface.IDPriceCode;
import com.cytelin.v21.iface.IDPriceCodeConstantLookup;
import com.cytelin.v21.iface.IDPriceCodeOrguLink;
import com.cytelin.v21.iface.IDPriceCodeOrguLinkBoKeyLookup;
import com.cytelin.v21.iface.IDPriceCodeOrguLinkLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeLookup;
import com.cytelin.v21.iface.IDWarehouse;
import com.cytelin.v21.iface.IDWarehouseLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.engine.CurrencyInfo;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.DateString;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Adapter identified as ORG_UNIT. It uses the base CDBAdapter for getLookup, newId, saveData,
 * orgUnitCache, getSystemClient, fetchValidationCode and the error-message helpers. Per-record
 * state such as orguId, companyId and the address type ids lives in instance fields, so calls on
 * one instance must not overlap.
 */
public class OrgUnitAdapter extends CDBAdapter {
    // set this true if the method was post
    // the effect will be that if the requested org unit
    // does not exist it will be created instead
    // Update and Post are pretty much the same
    public boolean postMethod = false;




    BigDecimal sendToOrgu = null;

    /**
     * Id of the org unit being processed. insert sets it to a fresh ORG_UNIT id and update sets it
     * to the matched unit's id. updateOutlet reads this field, not a parameter, to find the car
     * park and acquirer links, so update must set it before calling updateOutlet. delete declares
     * its own local orguId and leaves this field as it was.
     */
    BigDecimal orguId = new BigDecimal("0");
    /**
     * Org unit id of the parent company, set at the top of insert from the base orgUnitCache. It
     * is passed to createSafe, where fetchDeviceType uses it to choose the device type of the new
     * outlet's safe. update and delete never set it, so outside insert it may hold a value left
     * over from an earlier insert.
     */
    BigDecimal companyId = null;

    // ------------------------------------------------------------------------
    protected ICurrencyManager currencyManager;
    /**
     * Lookup handles fetched by name in initializeAdapter. Each one stays null until that method
     * has run, so the insert, update, post and delete paths depend on the adapter having been
     * initialized first.
     */
    IDOutletLookup outletLookup = null;
    IDOutletBoKeyLookup outletBoKeyLookup = null;
    IDOrgUnitLookup orgUnitLookup = null;
    IDOrgUnitBoKeyLookup orgUnitBoKeyLookup = null;
    IDGeogRegionOrgUnitLinkLookup geogRegionOrgUnitLinkLookup = null;
    IDAddressLookup addressLookup = null;
    IDAddressBoKeyLookup addressBoKeyLookup = null;
    IDOrganisationalUnitTypeBoKeyLookup orgUnitTypeBoKeyLookup = null;
    IDAddressTypeConstantIndexLookup addressTypeConstantLookup = null;
    IDAddressSubTypeConstantIndexLookup addressSubTypeConstantLookup = null;
    IDCurrencyBoKeyLookup currencyBoKeyLookup = null;
    IDGeographicalRegionBoKeyLookup geographicalRegionBoKeyLookup = null;
    IDGeogRegionOrgUnitLinkBoKeyLookup geogRegionOrgUnitLinkBoKeyLookup = null;
    IDPriceBandBoKeyLookup priceBandBoKeyLookup = null;
    IDOrgUnitOrgStructTypeLinkLookup orgUnitOrgStructTypeLinkLookup = null;
    IDOrgUnitOrgStructTypeLinkOrgUnitLookup orgUnitOrgStructTypeLinkOrgUnitLookup = null;
    IDOrgStructTypeLookup orgStructTypeLookup = null;
    IDWarehouseLookup warehouseLookup = null;
    IDValidationCodeLookup validationCodeLookup = null;
    /**
     * Price-code lookups: the plain lookup inserts and deletes links, the BoKey lookup finds a
     * unit's links when it is deleted, and the constant lookup finds the price code that new
     * companies are linked to.
     */
    protected IDPriceCodeOrguLinkLookup priceCodeOrguLinkLookup = null;
    protected IDPriceCodeOrguLinkBoKeyLookup priceCodeOrguLinkBoKeyLookup = null;
    protected IDPriceCodeConstantLookup priceCodeConstantLookup = null;
    protected IDCompanyLookup companyLookup = null;

    // Safe Related Lookups
    protected IDDeviceLookup deviceLookup;
    /**
     * Device lookups used when an outlet's safe device is created and when a unit's devices are
     * deleted; the device type lookup resolves the safe's type through its device class.
     */
    protected IDDeviceTypeLookup deviceTypeLookup;

    // CarPark Lookups
    protected IDCarParkLookup carParkLookup;
    /**
     * Car park lookups: the BoKey lookup finds a unit's car park rows by org unit id, and the
     * plain lookup inserts, updates and deletes them.
     */
    protected IDCarParkBoKeyLookup carParkBoKeyLookup;

    // OutletBankDetails lookup
    protected IDBankAccountLookup bankAccountLookup;

    // Acquirer lookups
    protected IDAcquirerBoKeyLookup acquirerBoKeyLookup = null;
    /**
     * Acquirer lookups: acquirers are found by name, and their links to a unit are fetched by the
     * pair of unit id and acquirer id, or by a query on the unit id when the unit is deleted.
     */
    protected IDOrguAcquirerLinkLookup orguAcquirerLinkLookup = null;



    // ------------------------------------------------------------------------
    BigDecimal addsId = null;
    /**
     * addtId and addsId above hold the address type and sub-type ids found by setUpAddressTypes.
     * getAddress, the address row built by insert and the address query in delete all filter on
     * them, so setUpAddressTypes is called before each of those uses.
     */
    BigDecimal addtId = null;

    /**
     * Outlet defaults keyed by parameter name. loadOutletDefaults fills this map from the OUTLET
     * database configuration, and getOutletDefault reads it when createOutlet gets no config
     * options section. If the configuration lookup fails, the map stays empty.
     */
    private java.util.Properties outletProperties = new java.util.Properties();
    private IDAddressType[] addressType = null;
    // ------------------------------------------------------------------------
    // ------------------------------------------------------------------------
    @Override
    public String getName() {
        // Adapter name; the same string is also the id sequence name that insert passes to newId
        // for the new org unit row.
        return "ORG_UNIT";
    }
    // ------------------------------------------------------------------------
    /**
     * Prepare the adapter for use.
     */
    // ------------------------------------------------------------------------

    @Override
    public void initializeAdapter( IInstanceComponent instance )
        throws VException
    {
        // initializeAdapter runs only once per instance. The base class's initialized flag makes
        // any later call return at once, and the lookups already loaded stay in place.
        if( super.initialized ) {
            return;
        }
        // The base adapter is initialized before loadOutletDefaults and the getLookup calls below
        // use it.
        super.initializeAdapter( instance );
        // Outlet defaults are read once here. createOutlet uses them only for outlets whose
        // document has no config options section.
        loadOutletDefaults();
        // The currency manager builds the company stock authority value, and the zero float and
        // drawer limit of each new safe device.
        currencyManager = CurrencyManagerFactory.findCurrencyManager( instance );
        // Make sure we load the relevant lookups.
        outletLookup = (IDOutletLookup)getLookup( "DOutletLookup" );
        outletBoKeyLookup = (IDOutletBoKeyLookup)getLookup( "DOutletBoKeyLookup" );
        orgUnitLookup = (IDOrgUnitLookup)getLookup( "DOrgUnitLookup" );
        orgUnitBoKeyLookup = (IDOrgUnitBoKeyLookup)getLookup( "DOrgUnitBoKeyLookup" );
        geogRegionOrgUnitLinkLookup = (IDGeogRegionOrgUnitLinkLookup)getLookup( "DGeogRegionOrgUnitLinkLookup" );
        geogRegionOrgUnitLinkBoKeyLookup = (IDGeogRegionOrgUnitLinkBoKeyLookup)getLookup( "DGeogRegionOrgUnitLinkBoKeyLookup" );

        addressLookup = (IDAddressLookup)getLookup( "DAddressLookup" );
        addressBoKeyLookup = (IDAddressBoKeyLookup)getLookup( "DAddressBoKeyLookup" );
        orgUnitTypeBoKeyLookup = (IDOrganisationalUnitTypeBoKeyLookup)getLookup( "DOrganisationalUnitTypeBoKeyLookup" );
        addressTypeConstantLookup = (IDAddressTypeConstantIndexLookup)getLookup( "DAddressTypeConstantIndexLookup" );
        addressSubTypeConstantLookup = (IDAddressSubTypeConstantIndexLookup)getLookup( "DAddressSubTypeConstantIndexLookup" );
        currencyBoKeyLookup = (IDCurrencyBoKeyLookup)getLookup( "DCurrencyBoKeyLookup" );
        geographicalRegionBoKeyLookup = (IDGeographicalRegionBoKeyLookup)getLookup( "DGeographicalRegionBoKeyLookup" );
        priceBandBoKeyLookup = (IDPriceBandBoKeyLookup)getLookup( "DPriceBandBoKeyLookup" );
        orgStructTypeLookup = (IDOrgStructTypeLookup)getLookup( "DOrgStructTypeLookup" );
        orgUnitOrgStructTypeLinkLookup = (IDOrgUnitOrgStructTypeLinkLookup)getLookup( "DOrgUnitOrgStructTypeLinkLookup" );
        orgUnitOrgStructTypeLinkOrgUnitLookup = (IDOrgUnitOrgStructTypeLinkOrgUnitLookup)getLookup( "DOrgUnitOrgStructTypeLinkOrgUnitLookup" );
        validationCodeLookup = (IDValidationCodeLookup)getLookup( "DValidationCodeLookup" );
        warehouseLookup = (IDWarehouseLookup)getLookup( "DWarehouseLookup" );
        companyLookup = (IDCompanyLookup)getLookup( "DCompanyLookup" );
        priceCodeOrguLinkLookup = (IDPriceCodeOrguLinkLookup)getLookup( "DPriceCodeOrguLinkLookup" );
        priceCodeOrguLinkBoKeyLookup = (IDPriceCodeOrguLinkBoKeyLookup)getLookup( "DPriceCodeOrguLinkBoKeyLookup" );
        priceCodeConstantLookup = (IDPriceCodeConstantLookup)getLookup( "DPriceCodeConstantLookup" );

        // Fetches the address types for constant 3 at start-up; setUpAddressTypes runs the same
        // lookup again for each record and keeps the first id in addtId.
        addressType = addressTypeConstantLookup.fetchByConstant( 3 );

        // Device Lookups
        deviceLookup = ( IDDeviceLookup ) getLookup( "DDeviceLookup" );
        deviceTypeLookup = ( IDDeviceTypeLookup ) getLookup( "DDeviceTypeLookup" );

        // CarPark Lookups
        carParkLookup = ( IDCarParkLookup ) getLookup( "DCarParkLookup" );
        carParkBoKeyLookup = ( IDCarParkBoKeyLookup ) getLookup( "DCarParkBoKeyLookup" );

        // OutletBankDetails lookups
        bankAccountLookup = ( IDBankAccountLookup ) getLookup( "DBankAccountLookup" );

        acquirerBoKeyLookup = ( IDAcquirerBoKeyLookup ) getLookup( "DAcquirerBoKeyLookup" );
        orguAcquirerLinkLookup = ( IDOrguAcquirerLinkLookup ) getLookup( "DOrguAcquirerLinkLookup" );
    }
    // ------------------------------------------------------------------------
    @Override
    public ICDBData createData( Document doc ) {
        // Wraps the incoming XML document in an OrgUnitData. Its getters, together with
        // isElementPresent, are how insert, update and delete read the document, and each of them
        // casts the ICDBData back to this type.
        OrgUnitData data = new OrgUnitData();
        data.setData( doc );
        return data;
    }
    // ------------------------------------------------------------------------
    @Override
    protected void insert( ICDBData theData )
        throws UpdateFailedException {
        // The steps must run in this order. The unit type is checked, then the code is checked as
        // new, then the type-specific row is created, then the org unit itself. Only after that
        // come the extra rows for company or outlet units, the region link, the structure links
        // and the address. Each failure throws UpdateFailedException, and rows already saved by
        // earlier steps have been passed to saveData by then.
        OrgUnitData data = (OrgUnitData)theData;


        String companyCode = data.getCompanyCode();

        // isElementPresent reports on the company code just read. If it is present, companyId is
        // taken from the cache by that code. If not, the unit is treated as a company being
        // created, and the parent org unit code is used as the company code.
        if ( data.isElementPresent() ) {
            // then get the parent company
            companyId = super.orgUnitCache.getOrguId( companyCode );
        } else {   // we are inserting this as the 'new' company
            // so we can assume that the parent orgu code is in fact the company code
            companyId = super.orgUnitCache.getOrguId( data.getParentOrgUnitCode() );
        }

        // check you are allowed to insert at this level and type
        IDOrganisationalUnitType[] orgUnitTypes = null;
        try {
            // Only the first org unit type returned for the name is used from here on. An empty
            // result or a lookup error both end the insert with UpdateFailedException, and the
            // VException message is kept in the text.
            orgUnitTypes = orgUnitTypeBoKeyLookup.fetchByName( data.getTypeName() );
            if ( orgUnitTypes.length == 0 ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + " - Invalid Org Unit Type)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode() + ": " + ve.getMessage() + ")" );
        }
        // The duplicate check is skipped under post, because post only reaches insert after update
        // has found no unit with this code and type.
        if( !postMethod ) {
            try {
                QQuery query = new QQuery();
                // Looks for a unit that already has this code at this type level, as the error
                // message below reports. The same code at a different type does not block the
                // insert.
                QCondition condition1 = new QCondition( new QField( "IDOrgUnit", "code" ), 0, data.getCode() );
                QCondition condition2 = new QCondition( new QField( "IDOrgUnit", "type" ), 0, orgUnitTypes[0].getId() );
                query.setCondition( new QCondition( condition1, 8, condition2 ) );
                // Fetch by Org Unit
                IDOrgUnit[] orgUnits = orgUnitLookup.fetchQuery( query );
                // If the orgUnit exists then error
                if( orgUnits.length > 0 ) {
                    throw new UpdateFailedException( "OrgUnit Adapter..(cannot insert record - " + data.getCode()
                        + " - already exists at " + data.getTypeName() + " level)" );
                }
            } catch( VException ve ) {
                throw new UpdateFailedException( "OrgUnit Adapter..(cannot insert record - " + data.getCode()
                    + ": " + ve.getMessage() + ")" );
            }
        }

        // now and today are passed to the chosen create method. today is the current date in
        // yyyyMMdd form from SimpleDateFormat with the default time zone.
        String now = DateString.toString( new java.sql.Timestamp( new java.util.Date().getTime() ) );
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat( "yyyyMMdd" );
        java.util.Date currentDate = new java.util.Date();
        String today = formatter.format( currentDate );
        // The new id is kept in the orguId field, and the safe, car park, acquirer, region,
        // structure and address rows below all reference it.
        orguId = newId( "ORG_UNIT" );
        IDOrgUnit orgUnit = orgUnitLookup.fetchEmpty();

        orgUnit.setId( orguId );
        BigDecimal currId = null;

        // First do DB operation on this IF
        if( orgUnitTypes[0].getConstant() == 4 ) {
            // The return value is ignored; the call only sets what the following isElementPresent
            // reports.
            data.getWarehouse();
            if( !data.isElementPresent() ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + ": No Warehouse data supplied)" );
            }
            currId = createWarehouse( theData, now, today );
            orgUnit.setWarehouse( currId );
            // A warehouse unit always gets a null price band; no cost price band is set for it.
            orgUnit.setPriceBand( null );

            // Software is copied only when the warehouse software element is present; otherwise
            // the field keeps whatever fetchEmpty gave the new unit.
            String software = data.getWarehouseSoftware();
            if( data.isElementPresent() ) {
                orgUnit.setSoftware( software );
            }
            data.getOutlet();
            if( data.isElementPresent() ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + ": Warehouse - but Outlet data also supplied)" );
            }
            data.getCompany();
            if( data.isElementPresent() ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + ": Warehouse - but Company data also supplied)" );
            }

        } else if( orgUnitTypes[0].getConstant() == 2 ) {
            data.getOutlet();
            if( !data.isElementPresent() ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + ": No Outlet data supplied)" );
            }
            currId = createOutlet( theData, now, today );
            orgUnit.setOutlet( currId );

            // Each price band code is resolved to an id by getPriceBandId, which fails the whole
            // insert when no band has that code. Absent band elements leave the fields as
            // fetchEmpty set them.
            data.getOutletPriceBand();
            if( data.isElementPresent() ) {
                orgUnit.setPriceBand( getPriceBandId( data.getOutletPriceBand(), data.getCode() ) );
            }
            data.getOutletCostPriceBand();
            if( data.isElementPresent() ) {
                orgUnit.setPriceBandCost( getPriceBandId( data.getOutletCostPriceBand(), data.getCode() ) );
            }

            String software = data.getOutletSoftware();
            if( data.isElementPresent() ) {
                orgUnit.setSoftware( software );                                         // Then add the software to the orgunit
            }

            data.getWarehouse();
            if( data.isElementPresent() ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + ": Outlet - but Warehouse data also supplied)" );
            }
            data.getCompany();
            if( data.isElementPresent() ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + ": Outlet - but Company data also supplied)" );
            }
        } else if( orgUnitTypes[0].getConstant() == 1 ) {
            data.getCompany();
            if( !data.isElementPresent() ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + ": No Company data supplied)" );
            }
            currId = createCompany( theData, now, today );
            orgUnit.setCompany( currId );

            data.getCompanyDefaultPriceBand();
            if( data.isElementPresent() ) {
                orgUnit.setPriceBand( getPriceBandId( data.getCompanyDefaultPriceBand(), data.getCode() ) );
            }
            data.getCompanyCostPriceBand();
            if( data.isElementPresent() ) {
                orgUnit.setPriceBandCost( getPriceBandId( data.getCompanyCostPriceBand(), data.getCode() ) );
            }
            // The VAT registration number is stored on the org unit row, not on the company row
            // that createCompany built.
            data.getCompanyVatRegNo();
            if( data.isElementPresent() ) {
                orgUnit.setVatRegNo( data.getCompanyVatRegNo() );
            }
            data.getOutlet();
            if( data.isElementPresent() ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + ": Company - but Outlet data also supplied)" );
            }
            data.getWarehouse();
            if( data.isElementPresent() ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + ": Company - but Warehouse data also supplied)" );
            }
        }
        orgUnit.setCreated( new LocalTimestamp( new java.sql.Timestamp( new java.util.Date().getTime() ) ) );                     // Set the created field to now
        orgUnit.setModified( new LocalTimestamp( new java.sql.Timestamp( new java.util.Date().getTime() ) ) );                    // Set the modified field to now
        // Name, description and code are copied without presence checks, so whatever the getters
        // return for absent elements is stored.
        orgUnit.setName( data.getName() );
        orgUnit.setDescription( data.getDesc() );
        orgUnit.setCode( data.getCode() );
        // Next order always starts at 0 for a new unit; update never changes it.
        orgUnit.setNextOrder( 0 );                                                   // Always set the next order field to 0
        orgUnit.setType( orgUnitTypes[0].getId() );
        // The currency code is resolved by getDefaultLegalTenderId, which fails the insert when no
        // currency has that code.
        orgUnit.setDefaultCurrency( getDefaultLegalTenderId( data.getDefaultLegalTender() ) );                         // Default currency
        orgUnit.setAuditType( "0" );
        try {
            // The org unit row is inserted after its warehouse, outlet or company row, because it
            // carries that row's id.
            orgUnitLookup.insert( orgUnit );
        } catch( VException ve ) {
            throw new UpdateFailedException( "Org Unit Adapter...(cannot insert ORG_UNIT - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }
        // saveData is given 3 after every insert in this class, 2 after every update and 1 after
        // every delete; the same pattern holds for the rows below.
        saveData( orgUnit, 3 );

        // Only company units get the price-code link, and only outlet units get the safe, car park
        // and acquirer links. Warehouse units get neither.
        if (orgUnitTypes[0].getConstant() == 1 ) {
            createPriceCodeOrguLink( orguId ); // link for Regular
        }
        if( orgUnitTypes[0].getConstant() == 2 ) {
            // createSafe receives companyId, set at the top of this method, so the safe's device
            // type follows the parent company.
            createSafe( data, orguId, companyId );
            createCarPark( data, orguId );
            createAcquirerLinks( data, orguId, data.getCode() );
        }

        // Now insert an orgu link to the geog region
        String regionCode = data.getGeogCode();
        // The region code must match at least one geographical region; the first match is linked
        // to the new unit with link constant 2.
        IDGeographicalRegion[] geographicalRegions = null;
        try {
            geographicalRegions = geographicalRegionBoKeyLookup.fetchByCode( regionCode );
            if( geographicalRegions.length == 0 ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + " - Region Code not found)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }
        // The region link gets its own GR_ORGU_LINK id and references the new unit through orguId.
        BigDecimal grouId = newId( "GR_ORGU_LINK" );
        IDGeogRegionOrgUnitLink geogRegionOrgUnitLink = geogRegionOrgUnitLinkLookup.fetchEmpty();
        geogRegionOrgUnitLink.setId( grouId );
        geogRegionOrgUnitLink.setOrgUnit( orguId );
        geogRegionOrgUnitLink.setConstant( 2 );
        geogRegionOrgUnitLink.setGeogRegion( geographicalRegions[0].getId() );
        try {
            geogRegionOrgUnitLinkLookup.insert( geogRegionOrgUnitLink );
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert ORG_UNIT - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }
        saveData( geogRegionOrgUnitLink, 3 );

        // now insert any Structure links
        // Now loop thru the array and insert the structures as necessary
        OrgUnitStructureData orgUnitStructureData[] = data.getStructures();
        // Structure elements are linked in document order through insertOrguOstructLink. The first
        // failure stops the loop, and the detailed message is replaced by a general structure
        // error for this code.
        for( int loop = 0; loop < orgUnitStructureData.length; loop++ ) {
            try {
                insertOrguOstructLink( orgUnitStructureData[loop], orguId, data.getCode() );
            } catch( UpdateFailedException s ) {
                throw new UpdateFailedException(
                    "OrgUnit Adapter...(cannot insert record - " + data.getCode() + " - Problem with Structure)" );
            }
        }

        // Now set up the address
        setUpAddressTypes();
        // setUpAddressTypes has just refreshed addtId and addsId. The main address is created
        // preferred and not ex-directory, with its five lines, postcode and telephone copied from
        // the document without presence checks.
        BigDecimal addrId = newId( "ADDRESS" );
        IDAddress address = addressLookup.fetchEmpty();
        address.setId( addrId );
        address.setOwner( orguId );
        address.setPreferred( true );
        address.setSubType( addsId );
        address.setType( addtId );
        address.setLine1( data.getAddressLine1() );
        address.setLine2( data.getAddressLine2() );
        address.setLine3( data.getAddressLine3() );
        address.setLine4( data.getAddressLine4() );
        address.setLine5( data.getAddressLine5() );
        address.setPostalCode( data.getPostCode() );
        address.setTelephone( data.getTelephoneNumber() );
        address.setExDirectory( false );
        try {
            // A failed address insert ends the insert with an error naming ORG_UNIT; the rows
            // saved before it have already been passed to saveData.
            addressLookup.insert( address );
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert ORG_UNIT - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }
        saveData( address, 3 );

    }
    //-------------------------------------------------------------------------
    private void insertOrguOstructLink( OrgUnitStructureData sData, BigDecimal orguId, String code )
        throws UpdateFailedException {

        // Adds the new unit to one structure. Each link row records an owning unit, one child of
        // it and the owner's own parent. The method finds the structure type, checks the unit is
        // not yet a child there, and finds the parent. It then inserts the unit's own row (no
        // child, the parent as parent) and records the unit as a child on the parent's rows.
        IDOrgUnitOrgStructTypeLink[] structLinks = null;
        BigDecimal orstId = null;               // OrgStructureType id
        String structureName = "";              // Name of the Structure Type eg. sales, Admin
        QQuery typeQuery = new QQuery();
        // Structure types are matched by their constant. Several rows can share one constant with
        // different from dates, and fetchValidStructure picks among them.
        QCondition condition1 = new QCondition( new QField( "IDOrgStructType", "constant" ), 0, new Integer(
            sData.getStructureType() ) );
        typeQuery.setCondition( condition1 );
        IDOrgStructType[] types = null;
        try {
            types = orgStructTypeLookup.fetchQuery( typeQuery );
            if( types.length == 0 ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                    + " - Invalid Structure Type)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                + ": " + ve.getMessage() + ")" );
        }
        // fetch the valid structure according to the date supplied
        IDOrgStructType type = null;
        try {
            // fetchValidStructure picks a type by the element's from date, or the live type when
            // no date is given; its own error is wrapped with this unit's code.
            type = fetchValidStructure( sData, code, types, "insert" );
        } catch( UpdateFailedException ufe ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                + ": " + ufe.getMessage() + ")" );
        }
        if( type != null ) {
            orstId = type.getId();
            structureName = type.getName();
            // first check that the orgUnit is not already in this type of structure
            QQuery structQuery = new QQuery();
            // A unit already present as child on a row of this structure type cannot be added
            // again.
            condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "child" ), 0, orguId );
            QCondition condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0,
                orstId );
            structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
            try {
                structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
                if( structLinks.length > 0 ) {
                    throw new UpdateFailedException(
                        "OrgUnit Adapter...(cannot insert record - Org Unit is already in " + structureName + " Structure)" );
                }
            } catch( VException ve ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - : " + ve.getMessage() + ")" );
            }
            // Now check whether the 'parent' has been supplied and if so make sure that it is in the structure
            BigDecimal parentId = null;
            // The parent code decides where the unit is attached. An empty code means the base
            // class's system client, and any other code names a unit whose type is given by the
            // parent type name.
            String parentCode = sData.getParentOrguCode();
            // SHould be SYSTEM CLIENT
            if( parentCode.length() == 0 ) {
                // The system client only has to own at least one row of this structure type; it is
                // not checked as a child.
                parentId = getSystemClient();
                // so now check that the system client is in the type of structure specified
                condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgUnit" ), 0, parentId );
                condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0, orstId );
                structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
                try {
                    structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
                    if( structLinks.length == 0 ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - System Client is not in "
                            + structureName + " Structure)" );
                    }
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - : " + ve.getMessage() + ")" );
                }
            } else {
                IDOrganisationalUnitType[] orgUnitTypes = null;
                try {
                    // The parent is looked up by type name and then by code at that type; in both
                    // lookups only the first match is used.
                    orgUnitTypes = orgUnitTypeBoKeyLookup.fetchByName( sData.getParentOrguTypeName() );
                    if( orgUnitTypes.length == 0 ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - "
                            + sData.getParentOrguTypeName() + " - Invalid Org Unit Type)" );
                    }
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + sData.getParentOrguTypeName() + ": "
                        + ve.getMessage() + ")" );
                }
                // Now validate that the orgU exist at this level
                IDOrgUnit[] orgUnits = null;
                try {
                    QQuery query = new QQuery();
                    condition1 = new QCondition( new QField( "IDOrgUnit", "code" ), 0, sData.getParentOrguCode() );
                    condition2 = new QCondition( new QField( "IDOrgUnit", "type" ), 0, orgUnitTypes[0].getId() );
                    query.setCondition( new QCondition( condition1, 8, condition2 ) );
                    // Fetch by Org Unit
                    orgUnits = orgUnitLookup.fetchQuery( query );
                    // If the orgUnit does not exist then error otherwise carry on
                    if( orgUnits.length == 0 ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + sData.getParentOrguCode()
                            + " - Invalid Parent Orgu Code)" );
                    }
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + sData.getParentOrguCode() + ": "
                        + ve.getMessage() + ")" );
                }
                // The named parent must already be a child on some row of this structure, unlike
                // the system client, which only needs to own a row.
                parentId = orgUnits[0].getId();
                // Now check that this parent orgUnit is in this structure
                structQuery = new QQuery();
                condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "child" ), 0, parentId );
                condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0, orstId );
                structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
                try {
                    structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
                    if( structLinks.length == 0 ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - Parent is not in "
                            + structureName + " Structure)" );
                    }
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + sData.getParentOrguTypeName()
                        + ": " + ve.getMessage() + ")" );
                }
            }

            System.out.println( "**** OrgUnit Adapter - All validation complete - about to create Structure **********" );
            // create the structural link



            IDOrgUnitOrgStructTypeLink orgUnitOrgStructTypeLink_parent = orgUnitOrgStructTypeLinkLookup.fetchEmpty();

            // The unit's own row has the unit as owner, an empty child slot, this structure type
            // and the chosen parent. The unit's later children fill this slot or add more rows
            // like it.
            BigDecimal orolIdChild = newId( "ORGU_OSTRUCT_LINK" );
            orgUnitOrgStructTypeLink_parent.setId( orolIdChild );
            orgUnitOrgStructTypeLink_parent.setOrgUnit( orguId );
            orgUnitOrgStructTypeLink_parent.setChild( null );
            orgUnitOrgStructTypeLink_parent.setOrgStructType( orstId );
            orgUnitOrgStructTypeLink_parent.setParent( parentId );
            try {
                orgUnitOrgStructTypeLinkLookup.insert( orgUnitOrgStructTypeLink_parent );
            } catch( VException ve ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert OrgUnit - " + code + ": " + ve.getMessage() + ")" );
            }
            saveData( orgUnitOrgStructTypeLink_parent, 3 );

            // now find the existing parent and insert us into the structure
            structLinks = null;
            // Reads the rows the parent owns in this structure so the unit can be recorded as its
            // child. If there are none, the method fails, although the unit's own row above has
            // already been inserted and saved.
            condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgUnit" ), 0, parentId );
            condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0, orstId );
            structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
            try {
                structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
                if( structLinks.length == 0 ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                        + " - Parent is not in Structure)" );
                }
            } catch( VException ve ) {
                throw new UpdateFailedException( "OgUnit Adapter...(cannot insert record - " + code + ": " + ve.getMessage() + ")" );
            }
            // there should be only one record but just in case!!
            // If there is only one record with no child then add us to the child field
            // otherwise insert a new record with the current parent in the parent field
            if( ( structLinks.length > 1 ) || ( structLinks[0].getChild() != null ) ) {
                // insert the parents parent as a new record
                BigDecimal parentParentId = structLinks[0].getParent();
                orgUnitOrgStructTypeLink_parent = orgUnitOrgStructTypeLinkLookup.fetchEmpty();
                BigDecimal orolIdParent = newId( "ORGU_OSTRUCT_LINK" );
                orgUnitOrgStructTypeLink_parent.setId( orolIdParent );
                orgUnitOrgStructTypeLink_parent.setOrgUnit( parentId );
                orgUnitOrgStructTypeLink_parent.setChild( orguId );
                orgUnitOrgStructTypeLink_parent.setOrgStructType( orstId );
                orgUnitOrgStructTypeLink_parent.setParent( parentParentId );
                try {
                    orgUnitOrgStructTypeLinkLookup.insert( orgUnitOrgStructTypeLink_parent );
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert OrgUnit - " + code + ": "
                        + ve.getMessage() + ")" );
                }
                saveData( orgUnitOrgStructTypeLink_parent, 3 );
            } else {
                // update structlinks[0] child to be this guy
                structLinks[0].setChild( orguId );
                try {
                    orgUnitOrgStructTypeLinkLookup.update( structLinks[0] );
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert OrgUnit - " + code + ": " + ve.getMessage()
                        + ")" );
                }
                saveData( structLinks[0], 2 );
            }

        } else {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code + ": no Valid Structure Type found)" );
        }

    }
    // ------------------------------------------------------------------------------------------------------------------
    private void createPriceCodeOrguLink( BigDecimal orgUnitId ) throws UpdateFailedException {
        // default
        IDPriceCode priceCode = null;
        // The price code with constant 3 is linked to new company units with sequence 1, tax
        // included, no price required and no tax rules. If no such code exists, the insert fails.
        try {
            IDPriceCode[] priceCodes = priceCodeConstantLookup.fetchByConstant( 3 );
            if( priceCodes.length == 0 ) {
                throw new UpdateFailedException(
                    "OrgUnit Adaptor...(cannot insert PRICE_CD_ORGU_LINK - 3 does not exists in PRICE_CODE table)" );
            }
            priceCode = priceCodes[0];
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adaptor...(cannot insert PRICE_CD_ORGU_LINK - 3: " + ve.getMessage() + ")" );
        }
        IDPriceCodeOrguLink priceCodeOrguLink = priceCodeOrguLinkLookup.fetchEmpty();
        BigDecimal pcolId = newId( "PRICE_CD_ORGU_LINK" );
        priceCodeOrguLink.setId( pcolId );
        priceCodeOrguLink.setPriceCode( priceCode.getId() );
        priceCodeOrguLink.setOrgUnit( orgUnitId );
        priceCodeOrguLink.setPriceRequired( false );
        priceCodeOrguLink.setDefineTaxRules( false );
        priceCodeOrguLink.setTaxIncluded( true );
        priceCodeOrguLink.setSequence( new BigDecimal( "1" ) );
        try {
            priceCodeOrguLinkLookup.insert( priceCodeOrguLink );
        } catch( VException ve ) {
            throw new UpdateFailedException( "CompanyAdapter...(cannot insert PRICE_CD_ORGU_LINK: " + ve.getMessage() + ")" );
        }
        saveData( priceCodeOrguLink, 3 );
    }
// ----------------------------------------------------------------------------
    @Override
    protected void update( ICDBData theData )
        throws UpdateFailedException {
        // Finds the unit by code and type, or inserts it under post. It then edits the main
        // address and the warehouse, outlet or company row the unit already points to. Next come
        // the unit's own fields, each written only if it changed, and last each structure element
        // by its crud code.
        OrgUnitData data = (OrgUnitData)theData;

        // check you are allowed to insert at this level and type
        IDOrganisationalUnitType[] orgUnitTypes = null;
        try {
            // The type name must match a known type even on update, because the unit is found by
            // code together with type; only the first type is used.
            orgUnitTypes = orgUnitTypeBoKeyLookup.fetchByName( data.getTypeName() );
            if( orgUnitTypes.length == 0 ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + " - Invalid Org Unit Type)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode() + ": " + ve.getMessage() + ")" );
        }
        IDOrgUnit[] orgUnits = null;
        try {
            QQuery query = new QQuery();
            QCondition condition1 = new QCondition( new QField( "IDOrgUnit", "code" ), 0, data.getCode() );
            QCondition condition2 = new QCondition( new QField( "IDOrgUnit", "type" ), 0, orgUnitTypes[0].getId() );
            query.setCondition( new QCondition( condition1, 8, condition2 ) );
            // Fetch by Org Unit
            orgUnits = orgUnitLookup.fetchQuery( query );
            // If the orgUnit does not exist and we are allowed to 'POST' then create it - else error
            // If we are posting then add the record
            if( orgUnits.length == 0 ) {
                // Under post, a missing unit is created by insert. insert skips its duplicate
                // check because postMethod is still true, and update returns at once.
                if( postMethod ) {
                    insert( theData );
                    return;
                } else {
                    throw new UpdateFailedException( "OrgUnit Adapter..(cannot update record - " + data.getCode()
                        + " - does not exist at " + data.getTypeName() + " level)" );
                }
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter..(cannot update record - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }

        // lets get the orgUnit fields
        IDOrgUnit origOrgUnit = (IDOrgUnit)orgUnits[0].clone();
        // The clone taken above is kept for the equals test before writing. orguId is set here
        // because updateOutlet reads the field rather than a parameter.
        orguId = orgUnits[0].getId();
        BigDecimal warhId = orgUnits[0].getWarehouse();
        BigDecimal outlId = orgUnits[0].getOutlet();
        BigDecimal compId = orgUnits[0].getCompany();
        String now = DateString.toString( new java.sql.Timestamp( new java.util.Date().getTime() ) );

        // Address ids are refreshed before getAddress, which filters on them.
        setUpAddressTypes();
        IDAddress address = getAddress( orguId );

        // A unit without a main address keeps having none, because update never creates an
        // address. More than one main address makes getAddress fail the update.
        if( address != null ) {
            // take a clone before you update it
            IDAddress origAddress = (IDAddress)address.clone();

            // Each address field changes only when its element is present. An absent element keeps
            // the stored value, and a present one is copied as read, even when empty.
            data.getAddressLine1();
            if( data.isElementPresent() ) {
                address.setLine1( data.getAddressLine1() );
            }
            data.getAddressLine2();
            if( data.isElementPresent() ) {
                address.setLine2( data.getAddressLine2() );
            }
            data.getAddressLine3();
            if( data.isElementPresent() ) {
                address.setLine3( data.getAddressLine3() );
            }
            data.getAddressLine4();
            if( data.isElementPresent() ) {
                address.setLine4( data.getAddressLine4() );
            }
            data.getAddressLine5();
            if( data.isElementPresent() ) {
                address.setLine5( data.getAddressLine5() );
            }
            data.getPostCode();
            if( data.isElementPresent() ) {
                address.setPostalCode( data.getPostCode() );
            }
            data.getTelephoneNumber();
            if( data.isElementPresent() ) {
                address.setTelephone( data.getTelephoneNumber() );
            }
            // The address is written and recorded only when some field differs from the clone.
            if( !origAddress.equals( address ) ) {
                try {
                    addressLookup.update( address );
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record: " + data.getCode()
                        + ": " + ve.getMessage() + ")" );
                }
                saveData( address, 2 );
            }
        }

        // The type-specific row is updated only if the unit already points to it and the document
        // has that section. A section for another type is ignored here rather than rejected, so an
        // update cannot turn a warehouse into an outlet.
        if( warhId != null ) {
            data.getWarehouse();
            if( data.isElementPresent() ) {
                updateWarehouse( theData, now, warhId );   // Update this warehouse
            }
        }
        if( outlId != null ) {
            data.getOutlet();
            if( data.isElementPresent() ) {
                updateOutlet( theData, now, outlId );

                data.getOutletPriceBand();
                if( data.isElementPresent() ) {
                    // Price bands are applied to the unit row only inside a present outlet
                    // section, after the outlet row itself has been updated.
                    orgUnits[0].setPriceBand( getPriceBandId( data.getOutletPriceBand(), data.getCode() ) );
                }
                data.getOutletCostPriceBand();
                if( data.isElementPresent() ) {
                    orgUnits[0].setPriceBandCost( getPriceBandId( data.getOutletCostPriceBand(), data.getCode() ) );
                }
            }
        }
        if( compId != null ) {
            data.getCompany();
            if( data.isElementPresent() ) {
                updateCompany( theData, now, compId );

                data.getCompanyDefaultPriceBand();
                if( data.isElementPresent() ) {
                    // For companies the default band, VAT number and cost band are set on the org
                    // unit row, each only when present, and only when the company section is
                    // present.
                    orgUnits[0].setPriceBand( getPriceBandId( data.getCompanyDefaultPriceBand(), data.getCode() ) );
                }
                data.getCompanyVatRegNo();
                if( data.isElementPresent() ) {
                    orgUnits[0].setVatRegNo( data.getCompanyVatRegNo() );
                }
                data.getCompanyCostPriceBand();
                if( data.isElementPresent() ) {
                    orgUnits[0].setPriceBandCost( getPriceBandId( data.getCompanyCostPriceBand(), data.getCode() ) );
                }
            }
        }
        // Okay - update the updatable fields in the orgUnits object
        data.getName();
        // Name and description change only when present, so an update without them keeps the
        // stored text.
        if( data.isElementPresent() ) {
            orgUnits[0].setName( data.getName() );
        }
        data.getDesc();
        if( data.isElementPresent() ) {
            orgUnits[0].setDescription( data.getDesc() );
        }

        // Unlike the fields above, the default currency is looked up and reset on every update
        // with no presence check; a code that matches no currency fails the update.
        orgUnits[0].setDefaultCurrency( getDefaultLegalTenderId( data.getDefaultLegalTender() ) );                         // Default currency
        // Modified is stamped only when some field differs from the clone, so a document that
        // changes nothing leaves the unit row untouched.
        if( !origOrgUnit.equals( orgUnits[0] ) ) {
            orgUnits[0].setModified( new LocalTimestamp( new java.sql.Timestamp( new java.util.Date().getTime() ) ) );
            try {
                orgUnitLookup.update( orgUnits[0] );
            } catch( VException ve ) {
                throw new UpdateFailedException( "WarehouseOutletAdapter...(cannot update record: " + data.getCode()
                    + ": " + ve.getMessage() + ")" );
            }
            saveData( orgUnits[0], 2 );
        }

        OrgUnitStructureData orgUnitStructureData[] = data.getStructures();
        // Structure elements are handled after the unit row is saved. Each is routed by
        // processOrguOstructLink, and any failure is reported as a general structure problem for
        // this code.
        for( int loop = 0; loop < orgUnitStructureData.length; loop++ ) {
            try {
                processOrguOstructLink( orgUnitStructureData[loop], orguId, data.getCode() );
            } catch( UpdateFailedException s ) {
                throw new UpdateFailedException(
                    "OrgUnit Adapter...(cannot update record - " + data.getCode() + " - Problem with Structure)" );
            }
        }

    }

//-------------------------------------------------------------------------
    protected void updateWarehouse( ICDBData theData, String now, BigDecimal warhId ) throws UpdateFailedException {
        // Applies the status and, when present, the open date to the existing warehouse row, and
        // writes it only if something changed.
        OrgUnitData data = (OrgUnitData)theData;

        QQuery statusQuery = new QQuery();
        // The status is read with no presence check and matched against validation code constants;
        // the first code found is set on every update.
        QCondition condition1 = new QCondition( new QField( "IDValidationCode", "constant" ), 0, new Long(
            data.getWarehouseStatus() ) );
        statusQuery.setCondition( condition1 );
        IDValidationCode[] valCodes = null;
        try {
            valCodes = validationCodeLookup.fetchQuery( statusQuery );
            if( valCodes.length == 0 ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + " - Status not found)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }

        IDWarehouse warehouse = null;

        try {
            // The warehouse is fetched by the id stored on the org unit, so the org unit row must
            // already point to it.
            warehouse = warehouseLookup.fetchEqual( warhId );
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter..(cannot update record - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }
        IDWarehouse origWarehouse = (IDWarehouse)warehouse.clone();
        warehouse.setStatus( valCodes[0].getId() );
        String openDate = data.getWarehouseOpenDate();
        if( data.isElementPresent() ) {
            // An empty open date clears the stored one. A non-empty one must pass checkDate, and
            // is then read with characters 0-3 as the year, 4-5 as the month and 6-7 as the day,
            // at midnight.
            if( openDate.length() > 0 ) {
                // check that this is a valid date
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate( openDate, true );
                if( !validDate ) {
                    throw new UpdateFailedException( "WareHouseAdapter...(cannot update WAREHOUSE - " + data.getCode()
                        + " - Open Date invalid)" );
                }
                // otherwsie we can process - lets parse the date to know its valid
                int year = Integer.parseInt( openDate.substring( 0, 4 ) );
                // LocalTimestamp takes the full year and the month 1-12.
                int month = Integer.parseInt( openDate.substring( 4, 6 ) );
                int day = Integer.parseInt( openDate.substring( 6, 8 ) );
                warehouse.setOpenDate( new LocalTimestamp( year, month, day, 0, 0, 0 ) );
            } else {
                warehouse.setOpenDate( null );
            }
        }
        // The warehouse is written and recorded only when it differs from the clone.
        if( !origWarehouse.equals( warehouse ) ) {
            try {
                warehouseLookup.update( warehouse );
            } catch( VException ve ) {
                throw new UpdateFailedException( "WareHouseAdapter...(cannot update WAREHOUSE: " + data.getCode()
                    + ": " + ve.getMessage() + ")" );
            }
            saveData( warehouse, 2 );
        }

    }

    //-------------------------------------------------------------------------
    protected void updateOutlet( ICDBData theData, String now, BigDecimal outlId ) throws UpdateFailedException {
        // Applies the outlet section to the existing outlet row: status, config options, limits,
        // dates, trade cutoff, password, flags, margins and the bank link. It then updates the car
        // park when one exists and processes each acquirer element.
        OrgUnitData data = (OrgUnitData)theData;

        QQuery statusQuery = new QQuery();
        // Like the warehouse status, the outlet status is read without a presence check and set
        // from the first validation code with that constant.
        QCondition condition1 = new QCondition( new QField( "IDValidationCode", "constant" ), 0, new Long(
            data.getOutletStatus() ) );
        statusQuery.setCondition( condition1 );
        IDValidationCode[] valCodes = null;
        try {
            valCodes = validationCodeLookup.fetchQuery( statusQuery );
            if( valCodes.length == 0 ) {
                throw new UpdateFailedException( "Warehouse/Outlet Adapter...(cannot insert record - " + data.getCode()
                    + " - Status not found)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( "Warehouse/Outlet Adapter...(cannot insert record - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }

        IDOutlet outlet = null;

        try {
            // The outlet is fetched by the id stored on the org unit row.
            outlet = outletLookup.fetchEqual( outlId );
        } catch( VException ve ) {
            throw new UpdateFailedException( "Warehouse/Outlet Adapter..(cannot update record - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }
        IDOutlet origOutlet = (IDOutlet)outlet.clone();
        outlet.setStatus( valCodes[0].getId() );

        // Options are applied only inside a present config options section, and within it each
        // field only when present. Unlike createOutlet, a missing section keeps the stored values
        // rather than taking the configured defaults.
        data.getConfigOptions();
        if( data.isElementPresent() ) {
            data.getDefaultFloat();
            if( data.isElementPresent() ) {
                // Money values are wrapped with CurrencyInfo.newCurrency from the plain number
                // read from the document.
                outlet.setDefaultFloat( CurrencyInfo.newCurrency( null, data.getDefaultFloat() ) );
            }
            data.getReconTolerance();
            if( data.isElementPresent() ) {
                outlet.setReconciliationTolerance( CurrencyInfo.newCurrency( null, data.getReconTolerance() ) );
            }
            data.getOperatorAccountability();
            if( data.isElementPresent() ) {
                outlet.setOperatorAccountable( data.getOperatorAccountability() );
            }
            data.getReconcileFloat();
            if( data.isElementPresent() ) {
                outlet.setReconcileFloat( data.getReconcileFloat() );
            }
            data.getSafeReconcile();
            if( data.isElementPresent() ) {
                outlet.setReconcileSafeWhileTillsOpen( data.getSafeReconcile() );
            }
            data.getMultipleLogon();
            if( data.isElementPresent() ) {
                outlet.setMultipleLogon( data.getMultipleLogon() );
            }
            data.getBlindReconciliation();
            if( data.isElementPresent() ) {
                outlet.setBlindReconciliation( data.getBlindReconciliation() );
            }
            long sessionDaysOpen = data.getSessionDaysOpen();
            if( data.isElementPresent() ) {
                outlet.setSessionDaysOpen( data.getSessionDaysOpen() );
            }
            data.getBanner();
            if( data.isElementPresent() ) {
                outlet.setBanner( data.getBanner() );
            }
            data.getReceiptFooter();
            if( data.isElementPresent() ) {
                outlet.setReceiptFooter( data.getReceiptFooter() );
            }
            data.getReceiptHeader();
            if( data.isElementPresent() ) {
                outlet.setReceiptHeader( data.getReceiptHeader() );
            }
            data.getMarquee();
            if( data.isElementPresent() ) {
                outlet.setMarquee( data.getMarquee() );
            }
            data.getHeaderBold();
            if( data.isElementPresent() ) {
                outlet.setBoldHeader( data.getHeaderBold() );
            }
            data.getHeaderHeight();
            if( data.isElementPresent() ) {
                outlet.setDoubleHeightHeader( data.getHeaderHeight() );
            }
            data.getHeaderWidth();
            if( data.isElementPresent() ) {
                outlet.setDoubleWidthHeader( data.getHeaderWidth() );
            }
            data.getFooterBold();
            if( data.isElementPresent() ) {
                outlet.setBoldFooter( data.getFooterBold() );
            }
            data.getFooterHeight();
            if( data.isElementPresent() ) {
                outlet.setDoubleHeightFooter( data.getFooterHeight() );
            }
            data.getFooterWidth();
            if( data.isElementPresent() ) {
                outlet.setDoubleWidthFooter( data.getFooterWidth() );
            }
            data.getStockAuthValue();
            if( data.isElementPresent() ) {
                outlet.setStockAuthorisationValue( CurrencyInfo.newCurrency( null, data.getStockAuthValue() ) );
            }
            data.getDefaultToExpected();
            if( data.isElementPresent() ) {
                outlet.setBankingToDefault( data.getDefaultToExpected() );
            }
            data.getForeignCurrency();
            if( data.isElementPresent() ) {
                outlet.setForeignCurrency( data.getForeignCurrency() );
            }
            String progressMsg = data.getProgressMsg();
            if( data.isElementPresent() ) {
                outlet.setTransactionInProgressMessage( progressMsg );
            }

            String btwnTxnMsg = data.getBtwnTxnMsg();
            if( data.isElementPresent() ) {
                outlet.setBetweenTransactionMessage( btwnTxnMsg );
            }

            String secureMsg = data.getSecureMsg();
            if( data.isElementPresent() ) {
                outlet.setSecureModeMessage( secureMsg );
            }

            // sales person prefix
            String salesPersonPrefix = data.getSalesPersonPrefix();
            if( data.isElementPresent() ) {
                outlet.setSalesPersonPrefix( salesPersonPrefix );
            }
            // default float limit
            double floatLimit = data.getFloatLimit();
            if( data.isElementPresent() ) {
                outlet.setDefaultFloatLimit( CurrencyInfo.newCurrency( null, floatLimit ) );
            }

            // lets add this auto recon thing
            boolean autoReconcile = data.getAutoReconcile();
            if( data.isElementPresent() ) {
                outlet.setAutoReconcile( autoReconcile );
            }

            // set the SAFE Recon Tolerance
            double safeReconTolerance = data.getSafeReconTolerance();
            if( data.isElementPresent() ) {
                outlet.setSafeTol( safeReconTolerance );
            }

        }
        // The drawer limit is outside the config section, so it can change without one.
        data.getOutletDrawerLimit();
        if( data.isElementPresent() ) {
            outlet.setDefaultDrawerLimit( CurrencyInfo.newCurrency( null, data.getOutletDrawerLimit() ) );
        }

        String openDate = data.getOutletOpenDate();
        if( data.isElementPresent() ) {
            // Same date rule as the warehouse: an empty open date clears it, and a valid yyyyMMdd
            // value is stored at midnight.
            if( openDate.length() > 0 ) {
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate( openDate, true );
                if( !validDate ) {
                    throw new UpdateFailedException( "OutletAdapter...(cannot insert OUTLET - " + data.getCode()
                        + " - Open Date invalid)" );
                }
                int year = Integer.parseInt( openDate.substring( 0, 4 ) );
                // As the warehouse date: the full year and the month 1-12.
                int month = Integer.parseInt( openDate.substring( 4, 6 ) );
                int day = Integer.parseInt( openDate.substring( 6, 8 ) );
                outlet.setOpenDate( new LocalTimestamp( year, month, day, 0, 0, 0 ) );
            } else {
                outlet.setOpenDate( null );
            }
        }

        String tradeCutoff = data.getOutletTradeCutoff();
        if( data.isElementPresent() ) {
            // The trade cutoff is read as HHmm, so 0930 gives hour 9 and minute 30, stored with
            // zero seconds; an empty value clears it.
            if( tradeCutoff.length() > 0 ) {
                int hour = Integer.parseInt( tradeCutoff.substring( 0, 2 ) );
                int min = Integer.parseInt( tradeCutoff.substring( 2, 4 ) );
                outlet.setTradeCutoff( new LocalTime( hour, min, 0 ) );
            } else {
                outlet.setTradeCutoff( null );
            }
        }

        data.getOutletChequePayee();
        if( data.isElementPresent() ) {
            outlet.setChequePayee( data.getOutletChequePayee() );
        }
        // Password retry, password life, sales person required, own orders, self scan and logoff
        // period each change only when present.
        int passwordRetry = data.getOutletPasswordRetry();
        if( data.isElementPresent() ) {
            outlet.setPasswordRetry( passwordRetry );
        }
        int binaryChecksum = data.getOutletBinaryChecksum();
        // only override the outlet value if a checksum is supplied
        if( data.isElementPresent() ) {
            outlet.setScaleChecksum( binaryChecksum );
        }

        int passwordLife = data.getOutletPasswordLife();
        if( data.isElementPresent() ) {
            outlet.setPasswordValidity( passwordLife );
        }
        boolean salesPersonReq = data.getOutletSalesPersonRequired();
        if( data.isElementPresent() ) {
            outlet.setSalesPersonReq( salesPersonReq );
        }
        boolean canOwnOrders = data.getCanOwnOrders();
        if( data.isElementPresent() ) {
            outlet.setCanOwnOrder( canOwnOrders );
        }
        boolean canSelfScan = data.isSelfScan();
        if( data.isElementPresent() ) {
            outlet.setCanSelfScan( canSelfScan );
        }
        int logoffPeriod = data.getOutletLogoffPeriod();
        if( data.isElementPresent() ) {
            outlet.setLogoffPeriod( logoffPeriod );
        }

        // Expected margin and margin tolerance are stored as plain doubles, not currency values.
        double expectedMargin = data.getExpectedMargin();
        if( data.isElementPresent() ) {
            outlet.setExpectedMargin( expectedMargin );
        }
        double marginTolerance = data.getMarginTolerance();
        if( data.isElementPresent() ) {
            outlet.setMarginTolerance( marginTolerance );
        }

        // When bank details are present, crud P or C links the outlet to the first account with
        // that bank code and account number, and fetchBankAccount fails the update if none exists.
        // Any other crud code clears the link.
        data.getBankDetails();
        if( data.isElementPresent() ) {
            if( data.getBankCrud().equals( "P" ) || data.getBankCrud().equals( "C" ) ) {
                outlet.setBankAccountId( fetchBankAccount( data.getBankCode(), data.getAccountNumber() ).getId() );
            } else {
                outlet.setBankAccountId( null );
            }
        }
        // The outlet is written and recorded only when it differs from the clone.
        if( !origOutlet.equals( outlet ) ) {
            try {
                outletLookup.update( outlet );

            } catch( VException ve ) {
                throw new UpdateFailedException( "OutletAdapter...(cannot update OUTLET: " + data.getCode()
                    + ": " + ve.getMessage() + ")" );
            }
            saveData( outlet, 2 );
        }


        // CarPark update
        data.getCarPark();
        // The car park is found through the orguId field set by update.
        if( data.isElementPresent() ) {
            IDCarPark[] carPark = null;
            try {
                carPark = carParkBoKeyLookup.fetchByOrguId( orguId );
            } catch( VException ve ) {
                // An Exception here represents a system error, hence we will
                // create a system error.
                throw new UpdateFailedException( createErrorMessage( getAdapterName()
                    + " (cannot update OUTLET: " + data.getCode() + " Outlet update failed)", ve ) );
            }
            if( carPark == null ) {
                // This error is equivalent to attempting to update a invalid car park id (no record). Hence user message.
                throw new UpdateFailedException( getAdapterName() + " (cannot fetch CAR_PARK by Org Unit: " + data.getCode()
                    + " no records found)" );
            }
            // An outlet with no car park row gets none here, because update only changes an
            // existing row. When a row exists, fee, threshold and every free-day flag are replaced
            // from the document without presence checks.
            if( carPark.length > 0 ) {
                // Update car park only if record exists
                IDCarPark origCarPark = (IDCarPark)carPark[0].clone();
                carPark[0].setFee( CurrencyInfo.newCurrency( null, data.getFee() ) );
                carPark[0].setTxnThreshold( CurrencyInfo.newCurrency( null, data.getTransactionThreshold() ) );
                carPark[0].setFreeMonday( data.isFreeMonday() );
                carPark[0].setFreeTuesday( data.isFreeTuesday() );
                carPark[0].setFreeWednesday( data.isFreeWednesday() );
                carPark[0].setFreeThursday( data.isFreeThursday() );
                carPark[0].setFreeFriday( data.isFreeFriday() );
                carPark[0].setFreeSaturday( data.isFreeSaturday() );
                carPark[0].setFreeSunday( data.isFreeSunday() );
                // The car park is written only when its values changed.
                if( !origCarPark.equals( carPark[0] ) ) {
                    // Only do the update if the attributes have really changed
                    try {
                        carParkLookup.update( carPark[0] );
                    } catch( VException ve ) {
                        // Another system error since this should not fail
                        throw new UpdateFailedException( createErrorMessage( getAdapterName()
                            + " (cannot insert OUTLET - " + data.getCode() + " Outlet insert failed)", ve ) );
                    }
                    saveData( carPark[0], 2 );
                }
            }
        }

        // Acquirer-Orgu link updates
        OrgUnitData.AcquirerData acquirerData[] = data.getAcquirers();
        // Acquirer elements are applied one by one; the first failure stops the rest.
        for( int x = 0; x < acquirerData.length; x++ ) {
            updateAcquirerOrguLinks( acquirerData[x], orguId, data.getCode() );
        }
    }
    //-------------------------------------------------------------------------

    // Update OrguAcquirerLink for one orgu-acquirer
    private void updateAcquirerOrguLinks( OrgUnitData.AcquirerData data, BigDecimal orguId, String orguCode )
        throws UpdateFailedException {
        // Resolves the acquirer by name, then fetches the link for this unit and acquirer, and
        // acts on the crud code. With no link, C or P inserts one and any other code fails. With a
        // link, C fails, D deletes it, and any other code, including P and U, updates it.
        IDAcquirer[] acquirers = null;
        try {
            acquirers = acquirerBoKeyLookup.fetchByName( data.getName() );
            if( acquirers.length == 0 ) {
                // acquirer does not exists yet !!!
                throw new UpdateFailedException( getAdapterName() + " (cannot update OUTLET: " + orguCode + " - ACQUIRER: " +
                    data.getName() + " - does not exists!!)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( createErrorMessage(
                getAdapterName() + " (cannot update OUTLET: " + orguCode + " - Acquirer lookup failed)", ve ) );
        }
        IDOrguAcquirerLink orguAcquirerLink = null;
        try {
            // fetchEqual is given the unit id and acquirer id and returns null when no link
            // exists, which the branch below relies on.
            orguAcquirerLink = orguAcquirerLinkLookup.fetchEqual( orguId, acquirers[0].getId() );
        } catch( VException ve ) {
            throw new UpdateFailedException( createErrorMessage(
                getAdapterName() + " (cannot update OUTLET: " + orguCode + " for ACQUIRER: " + data.getName()
                    + " - lookup of ORGU_ACQUIRER_LINK failed)", ve ) );
        }
        if( orguAcquirerLink == null ) {
            // link does not exist yet
            if( data.getCrud().equals( "C" ) || data.getCrud().equals( "P" ) ) {
                insertOrguAcquirerLink( data, acquirers[0].getId(), orguId, "update", orguCode, data.getName() );
            } else {
                throw new UpdateFailedException( getAdapterName() + " (cannot update OUTLET: " + orguCode + " for ACQUIRER: " +
                    data.getName() + " - link does not exist)" );
            }
        } else {
            // link exists
            if( data.getCrud().equals( "C" ) ) {
                throw new UpdateFailedException( getAdapterName() + " (cannot update OUTLET: " + orguCode + " for ACQUIRER: " +
                    data.getName() + " - link already exist)" );
            } else if( data.getCrud().equals( "D" ) ) {
                try {
                    orguAcquirerLinkLookup.delete( orguAcquirerLink );
                    // The delete is recorded in the same try as the delete itself, so a failed
                    // delete is never passed to saveData.
                    saveData( orguAcquirerLink, 1 );
                } catch( VException ve ) {
                    throw new UpdateFailedException( createErrorMessage(
                        getAdapterName() + " (cannot update OUTLET: " + orguCode + " for ACQUIRER: " + data.getName()
                            + " - delete of ORGU_ACQUIRER_LINK failed )", ve ) );
                }
            } else {
                IDOrguAcquirerLink origOrguAcquirerLink = (IDOrguAcquirerLink)orguAcquirerLink.clone();
                // The merchant number is always overwritten, and the manual auth phone only when
                // present; the link is written only if one of them changed.
                orguAcquirerLink.setMerchantNo( data.getMerchantNo() );
                String manualAuthTel = data.getManualAuthTel();
                if( data.isElementPresent() ) {
                    orguAcquirerLink.setManualAuthPhone( manualAuthTel );
                }
                // Only do the update if the attributes have really changed
                if( !origOrguAcquirerLink.equals( orguAcquirerLink ) ) {
                    try {
                        orguAcquirerLinkLookup.update( orguAcquirerLink );
                    } catch( VException ve ) {
                        throw new UpdateFailedException( createErrorMessage(
                            getAdapterName() + " (cannot update OUTLET: " + orguCode + " for ACQUIRER: " + data.getName()
                                + " - update of ORGU_ACQUIRER_LINK failed)", ve ) );
                    }
                    saveData( orguAcquirerLink, 2 );
                }
            }
        }
    }
    //-------------------------------------------------------------------------

    protected void updateCompany( ICDBData theData, String now, BigDecimal compId ) throws UpdateFailedException
    {
        // Applies the company section to the existing company row and writes it only when
        // something changed. A null fetch result is reported as a missing company.
        OrgUnitData data = (OrgUnitData)theData;

        IDCompany company = null;
        try {
            company = companyLookup.fetchEqual( compId );
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adaptor...(cannot update COMPANY - " + data.getCode() + ": " + ve.getMessage() + ")" );
        }

        if( company == null ) {
            throw new UpdateFailedException( "OrgUnit Adaptor...(cannot update COMPANY - " + data.getCode() + " does not exist)" );
        }
        IDCompany companyClone = (IDCompany)company.clone();
        LocalDate companyOpenDateObject = null;
        String companyOpenDate = data.getCompanyOpenDate();
        // An absent or empty open date keeps the stored one, so unlike the warehouse and outlet
        // updates this one cannot clear it.
        if( data.isElementPresent() && ( companyOpenDate.length() > 0 ) ) {
            // then a value was supplied for open date
            ValidateXMLDates vDate = new ValidateXMLDates();
            boolean validDate = vDate.checkDate( companyOpenDate, true );
            if( !validDate ) {
                throw new UpdateFailedException( "OrgUnit Adaptor...(cannot insert COMPANY " + companyOpenDate + " open date invalid)" );
            }
            // otherwise we can process
            int year = Integer.parseInt( companyOpenDate.substring( 0, 4 ) );
            // LocalDate takes the full year and the month 1-12.
            int month = Integer.parseInt( companyOpenDate.substring( 4, 6 ) );
            int day = Integer.parseInt( companyOpenDate.substring( 6, 8 ) );
            companyOpenDateObject = new LocalDate( year, month, day );
            company.setOpenDate( companyOpenDateObject );
        }

        ICurrency stockAuthValueObject = null;
        double stockAuthValue = data.getCompanyStockAuthValue();
        if( data.isElementPresent() ) {
            // The stock authority value is built by the currency manager, while outlet money
            // values use CurrencyInfo.
            stockAuthValueObject = currencyManager.newCurrency( null, stockAuthValue );
            company.setStockAuthorityValue( stockAuthValueObject );
        }
        // The cheque payee is copied without a presence check, so whatever the getter returns for
        // an absent element replaces the stored value.
        company.setChequePayee( data.getCompanyChequePayee() );

        String tradeCutoff = data.getCompanyTradeCutoff();
        if( data.isElementPresent() ) {
            // The trade cutoff is read as HHmm, as for outlets, and an empty value clears it.
            if( tradeCutoff.length() > 0 ) {
                int hour = Integer.parseInt( tradeCutoff.substring( 0, 2 ) );
                int min = Integer.parseInt( tradeCutoff.substring( 2, 4 ) );
                company.setTradeCutoff( new LocalTime( hour, min, 0 ) );
            } else {
                company.setTradeCutoff( null );
            }
        }
        int passwordLife = data.getCompanyPasswordLife();
        if( data.isElementPresent() ) {
            company.setPasswordValidity( passwordLife );
        }
        int logoffPeriod = data.getLogoffPeriod();
        if( data.isElementPresent() ) {
            company.setLogoffPeriod( logoffPeriod );
        }
        boolean secureLogoff = data.getSecureLogoff();
        if( data.isElementPresent() ) {
            company.setSecureLogoff( secureLogoff );
        }
        int passwordRetry = data.getPasswordRetry();
        if( data.isElementPresent() ) {
            company.setPasswordRetry( passwordRetry );
        }
        int issuerNo = data.getCardIssuerNo();
        if( data.isElementPresent() ) {
            // The issuer number goes through double into BigDecimal; for example 42 becomes 42.0
            // and then the BigDecimal 42 with scale 0.
            company.setSdcIssuer( new BigDecimal( (double)issuerNo ) );
        }
        // The company is written and recorded only when it differs from the clone taken after the
        // fetch.
        if( !companyClone.equals( company ) ) {
            try {
                companyLookup.update( company );
            } catch( VException ve ) {
                throw new UpdateFailedException( "CompanyAdaptor...(cannot update COMPANY - " + data.getCode() + ": " + ve.getMessage() + ")" );
            }
            saveData( company, 2 );
        }
    }
    //-------------------------------------------------------------------------
    private void processOrguOstructLink( OrgUnitStructureData sData, BigDecimal orguId, String code )
        throws UpdateFailedException {
        // Routes one structure element of an update by its crud code. C inserts, U updates, D
        // deletes, and P inserts or updates depending on whether the unit is already a child in
        // that structure. Any other code does nothing.
        IDOrgUnitOrgStructTypeLink[] structLinks = null;
        BigDecimal orstId = null;                       // OrgStructureType id
        String structureName = "";                      // The structure type name eg. Admin, Sales
        QQuery typeQuery = new QQuery();
        QCondition condition1 = new QCondition( new QField( "IDOrgStructType", "constant" ), 0, new Integer(
            sData.getStructureType() ) );
        typeQuery.setCondition( condition1 );
        IDOrgStructType[] types = null;
        try {
            types = orgStructTypeLookup.fetchQuery( typeQuery );
            if( types.length == 0 ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                    + " - Invalid Structure Type)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                + ": " + ve.getMessage() + ")" );
        }
        // The existence check uses the first live type for the constant and ignores any from date.
        // The insert, update and delete methods called below choose their own type through
        // fetchValidStructure, which with a from date may select a different row.
        for( int x = 0; x < types.length; x++ )      // Use the first LIVE structure
        {
            if( types[x].getLive() ) {
                orstId = types[x].getId();
                structureName = types[x].getName();
                break;
            }
        }
        if( orstId == null ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                + " - No Valid Structure Type)" );
        }
        // check whether the orgUnit is already in this type of structure
        QQuery structQuery = new QQuery();
        // Finds rows where the unit is the child in the live structure; the crud checks below
        // depend only on whether any exist.
        condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "child" ), 0, orguId );
        QCondition condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0,
            orstId );
        structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
        try {
            structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - : " + ve.getMessage() + ")" );
        }


        // now do the appropriate action
        if( sData.getCrud().equals( "C" ) ) {
            // check that structLinks does not exist
            if( structLinks.length > 0 ) {
                // C is rejected when the unit is already a child there, so a repeated create fails
                // rather than adding a second parent.
                throw new UpdateFailedException(
                    "OrgUnit Adapter...(cannot insert record - Org Unit is already in " + structureName + " Structure)" );
            }
            try {
                insertOrguOstructLink( sData, orguId, code );
            } catch( UpdateFailedException s ) {
                throw new UpdateFailedException(
                    "OrgUnit Adapter...(cannot update record - " + code + " - Problem with Structure)" );
            }

        } else if( sData.getCrud().equals( "U" ) ) {
            // U and D both need the unit to be a child in the structure already.
            if( structLinks.length == 0 ) {
                throw new UpdateFailedException(
                    "OrgUnit Adapter...(cannot update record - Org Unit is not in " + structureName + " Structure)" );
            }
            try {
                updateOrguOstructLink( sData, orguId, code );
            } catch( UpdateFailedException s ) {
                throw new UpdateFailedException(
                    "OrgUnit Adapter...(cannot update record - " + code + " - Problem with Structure)" );
            }
        } else if( sData.getCrud().equals( "D" ) ) {
            if( structLinks.length == 0 ) {
                throw new UpdateFailedException(
                    "OrgUnit Adapter...(cannot update record - Org Unit is not in " + structureName + " Structure)" );
            }
            try {
                deleteOrguOstructLink( sData, orguId, code );
            } catch( UpdateFailedException s ) {
                throw new UpdateFailedException(
                    "OrgUnit Adapter...(cannot update record - " + code + " - Problem with Structure)" );
            }
        } else if( sData.getCrud().equals( "P" ) ) {
            try {
                // P creates the link when absent and moves it otherwise, so resending the same
                // element is accepted.
                if( structLinks.length == 0 ) {
                    insertOrguOstructLink( sData, orguId, code );
                } else {
                    updateOrguOstructLink( sData, orguId, code );
                }
            } catch( UpdateFailedException s ) {
                throw new UpdateFailedException(
                    "OrgUnit Adapter...(cannot update record - " + code + " - Problem with Structure)" );
            }
        }
    }


//-------------------------------------------------------------------------
    private void updateOrguOstructLink( OrgUnitStructureData sData, BigDecimal orguId, String code )
        throws UpdateFailedException {
        // Moves the unit to a new parent within one structure. It resolves the type and new parent
        // as insertOrguOstructLink does. It then compares the new parent with the owner of the row
        // that names the unit as child, and when they differ it detaches, reattaches and
        // re-parents the unit's own rows.
        IDOrgUnitOrgStructTypeLink[] structLinks = null;
        BigDecimal orstId = null;                       // OrgStructureType id
        String structureName = "";                      // The structure type name eg. Admin, Sales
        QQuery structQuery = new QQuery();
        QCondition condition1 = null;
        QCondition condition2 = null;
        QQuery typeQuery = new QQuery();
        condition1 = new QCondition( new QField( "IDOrgStructType", "constant" ), 0, new Integer(
            sData.getStructureType() ) );
        typeQuery.setCondition( condition1 );
        IDOrgStructType[] types = null;
        try {
            types = orgStructTypeLookup.fetchQuery( typeQuery );
            if( types.length == 0 ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - " + code
                    + " - Invalid Structure Type)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - " + code
                + ": " + ve.getMessage() + ")" );
        }
        // fetch the valid structure according to the date supplied
        IDOrgStructType type = null;
        try {
            type = fetchValidStructure( sData, code, types, "update" );
        } catch( UpdateFailedException ufe ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                + ": " + ufe.getMessage() + ")" );
        }
        if( type != null ) {
            orstId = type.getId();
            structureName = type.getName();
            BigDecimal newParentId = null;
            String parentCode = sData.getParentOrguCode();
            // SHould be SYSTEM CLIENT
            if( parentCode.length() == 0 ) {
                // An empty parent code makes the system client the new parent; it must own at
                // least one row of this structure type.
                newParentId = getSystemClient();
                // so now check that the system client is in the type of structure specified
                structQuery = new QQuery();
                condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgUnit" ), 0, newParentId );
                condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0, orstId );
                structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
                try {
                    structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
                    if( structLinks.length == 0 ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - System Client is not in "
                            + structureName + " Structure)" );
                    }
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - : " + ve.getMessage() + ")" );
                }
            } else {
                IDOrganisationalUnitType[] orgUnitTypes = null;
                try {
                    orgUnitTypes = orgUnitTypeBoKeyLookup.fetchByName( sData.getParentOrguTypeName() );
                    if( orgUnitTypes.length == 0 ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - "
                            + sData.getParentOrguTypeName() + " - Invalid Org Unit Type)" );
                    }
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - " + sData.getParentOrguTypeName() + ": "
                        + ve.getMessage() + ")" );
                }
                // Now validate that the orgU exist at this level
                IDOrgUnit[] orgUnits = null;
                try {
                    QQuery query = new QQuery();
                    condition1 = new QCondition( new QField( "IDOrgUnit", "code" ), 0, sData.getParentOrguCode() );
                    condition2 = new QCondition( new QField( "IDOrgUnit", "type" ), 0, orgUnitTypes[0].getId() );
                    query.setCondition( new QCondition( condition1, 8, condition2 ) );
                    // Fetch by Org Unit
                    orgUnits = orgUnitLookup.fetchQuery( query );
                    // If the orgUnit does not exist then error otherwise carry on
                    if( orgUnits.length == 0 ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - " + sData.getParentOrguCode()
                            + " - Invalid Parent Orgu Code)" );
                    }
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - " + sData.getParentOrguCode() + ": "
                        + ve.getMessage() + ")" );
                }
                // A named new parent must exist at its given type and already be a child in this
                // structure.
                newParentId = orgUnits[0].getId();
                // Now check that this parent orgUnit is in this structure
                structQuery = new QQuery();
                condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "child" ), 0, newParentId );
                condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0, orstId );
                structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
                try {
                    structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
                    if( structLinks.length == 0 ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - Parent is not in "
                            + structureName + " Structure)" );
                    }
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - " + sData.getParentOrguTypeName() + ": "
                        + ve.getMessage() + ")" );
                }
            }

            System.out.println( "**** OrgUnit Adapter - All validation complete - about to update Structure **********" );

            // now find the existing parent - if it is unchanged then nothing to do
            // if parent different then we need to remove ourselves from the original parent,
            // attach ourselves to the new parent and re-parent any of our own links
            structQuery = new QQuery();
            // The owner of the row naming the unit as child is its current parent; only the first
            // row is used.
            condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "child" ), 0, orguId );
            condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0, orstId );
            structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
            try {
                structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
                if( structLinks.length == 0 ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - Parent is not in "
                        + structureName + " Structure)" );
                }
            } catch( VException ve ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - " + sData.getParentOrguTypeName() + ": "
                    + ve.getMessage() + ")" );
            }
            // assume only one record here

            BigDecimal origParentId = structLinks[0].getOrgUnit();
            // if there is a change then we need to change things around
            if( origParentId.compareTo( newParentId ) == 0 ) {
                // no change made in the parents
                return;
            } else {
                // first go to original parent and ask for it details from that record
                structLinks = null;
                // The parents are compared with BigDecimal compareTo, so ids that differ only in
                // scale, such as 5 and 5.0, count as equal, and an equal parent ends the method
                // without writing anything. Otherwise the old parent's rows in this structure are
                // read so the unit can be detached.
                condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgUnit" ), 0, origParentId );
                condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0, orstId );
                structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
                try {
                    structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
                    if( structLinks.length == 0 ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - " + code
                            + " - Original Parent not in Structure)" );
                    }
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OgUnit Adapter...(cannot update record - " + code
                        + ": " + ve.getMessage() + ")" );
                }

                // now adjust the orignal structure to remove us from it
                // if there is more than one record, remove the one where us = childClient
                // else set the childClient ot null
                if( structLinks.length == 1 ) {
                    // there should be only one record so we can set the child to be null
                    structLinks[0].setChild( null );
                    // With a single row the old parent keeps that row and only its child slot is
                    // emptied, so the old parent stays in the structure.
                    try {
                        orgUnitOrgStructTypeLinkLookup.update( structLinks[0] );
                    } catch( VException ve ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot update OrgUnit - " + code + ": "
                            + ve.getMessage() + ")" );
                    }
                    saveData( structLinks[0], 2 );
                } else {
                    // With several rows, the first one whose child equals this unit is deleted and
                    // the search stops.
                    for( int x = 0; x < structLinks.length; x++ ) {
                        if( orguId.compareTo( structLinks[x].getChild() ) == 0 ) {
                            // Delete this record
                            try {
                                orgUnitOrgStructTypeLinkLookup.delete( structLinks[x] );
                            } catch( VException ve ) {
                                throw new UpdateFailedException( "OrgUnit Adapter...(cannot update OrgUnit - " + code
                                    + ": " + ve.getMessage() + ")" );
                            }
                            saveData( structLinks[x], 1 );
                            break;   // only interested in the one so break
                        }
                    }
                }

                // so we need to check if there is something actually already at the new parent or not
                structLinks = null;
                structQuery = new QQuery();
                condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgUnit" ), 0, newParentId );
                condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0, orstId );
                structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
                try {
                    structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
                    if( structLinks.length == 0 ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - " + code
                            + " - Parent is not in Structure)" );
                    }
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - " + code
                        + ": " + ve.getMessage() + ")" );
                }
                // if there is only one record with no child field then we can set its child field to be
                // us. ELSE we need to insert a new record linking the new parent to us
                if( ( structLinks.length > 1 ) || ( structLinks[0].getChild() != null ) ) {
                    // insert the parents parent as a new record
                    BigDecimal parentParentId = structLinks[0].getParent();
                    // Same attach rule as insertOrguOstructLink: a single empty child slot is
                    // reused, and otherwise a row for the new parent is added with its parent
                    // copied from the first row.
                    IDOrgUnitOrgStructTypeLink orgUnitOrgStructTypeLink_parent = orgUnitOrgStructTypeLinkLookup.fetchEmpty();
                    BigDecimal orolIdParent = newId( "ORGU_OSTRUCT_LINK" );
                    orgUnitOrgStructTypeLink_parent.setId( orolIdParent );
                    orgUnitOrgStructTypeLink_parent.setOrgUnit( newParentId );
                    orgUnitOrgStructTypeLink_parent.setChild( orguId );
                    orgUnitOrgStructTypeLink_parent.setOrgStructType( orstId );
                    orgUnitOrgStructTypeLink_parent.setParent( parentParentId );
                    try {
                        orgUnitOrgStructTypeLinkLookup.insert( orgUnitOrgStructTypeLink_parent );
                    } catch( VException ve ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot update OrgUnit - " + code
                            + ": " + ve.getMessage() + ")" );
                    }
                    saveData( orgUnitOrgStructTypeLink_parent, 3 );
                } else {
                    // update structlinks[0] child to be this guy
                    structLinks[0].setChild( orguId );
                    try {
                        orgUnitOrgStructTypeLinkLookup.update( structLinks[0] );
                    } catch( VException ve ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot update OrgUnit - " + code
                            + ": " + ve.getMessage() + ")" );
                    }
                    saveData( structLinks[0], 2 );
                }
                // now reset any children of me (if we have any) to be new parent
                structLinks = null;
                structQuery = new QQuery();
                // Rows owned by the unit carry its parent in their parent field, so each is
                // rewritten to the new parent. For example, (U, child C, parent P) becomes (U,
                // child C, parent N). At least one row must exist; insertOrguOstructLink creates
                // the unit's own row.
                condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgUnit" ), 0, orguId );
                condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0, orstId );
                structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
                try {
                    structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
                    if( structLinks.length == 0 ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot update record - " + code
                            + " - not in Structure)" );
                    }
                } catch( VException ve ) {
                    throw new UpdateFailedException( "OgUnit Adapter...(cannot update record - " + code
                        + ": " + ve.getMessage() + ")" );
                }

                for( int x = 0; x < structLinks.length; x++ ) {
                    structLinks[x].setParent( newParentId );
                    try {
                        orgUnitOrgStructTypeLinkLookup.update( structLinks[x] );
                    } catch( VException ve ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot update OrgUnit - " + code
                            + ": " + ve.getMessage() + ")" );
                    }
                    saveData( structLinks[x], 2 );
                }

            }

        } else {                // no type for this structure was found - cannot process at all
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                + ": no Valid Structure Type found)" );
        }

    }
//-------------------------------------------------------------------------

    @Override
    protected void delete( ICDBData theData )
        throws UpdateFailedException {
        // Deletes in a fixed order: structure links, addresses, region links, price-code links,
        // car parks, acquirer links, devices, then the unit, and last the warehouse, outlet or
        // company row it pointed to. The first failure stops the sequence with
        // UpdateFailedException.
        OrgUnitData data = (OrgUnitData)theData;

        IDOrgUnitOrgStructTypeLink[] structLinks = null;
        IDOrganisationalUnitType[] orgUnitTypes = null;
        try {
            // The unit is found by type name and code, as in update, so the delete document must
            // name the right type.
            orgUnitTypes = orgUnitTypeBoKeyLookup.fetchByName( data.getTypeName() );
            if( orgUnitTypes.length == 0 ) {
                throw new UpdateFailedException( getAdapterName() + " ...(cannot delete record - " + data.getCode()
                    + " - Invalid Org Unit Type)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( getAdapterName() + " ...(cannot delete record - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }
        IDOrgUnit[] orgUnits = null;
        try {
            QQuery query = new QQuery();

            QCondition condition1 = new QCondition( new QField( "IDOrgUnit", "code" ), 0, data.getCode() );
            QCondition condition2 = new QCondition( new QField( "IDOrgUnit", "type" ), 0, orgUnitTypes[0].getId() );
            query.setCondition( new QCondition( condition1, 8, condition2 ) );
            // Fetch by Org Unit
            orgUnits = orgUnitLookup.fetchQuery( query );
            // throw exception if it does not exist!
            if( orgUnits.length == 0 ) {
                throw new UpdateFailedException( getAdapterName() + " ...(cannot delete record - " + data.getCode()
                    + " - does not exist at " + data.getTypeName() + " level)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( getAdapterName() + " ...(cannot delete record - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }
        // A local orguId, so the orguId field keeps whatever earlier calls stored.
        BigDecimal orguId = orgUnits[0].getId();
        // first check whether we have any chldren - do not delete if we do
        QQuery structQuery = new QQuery();
        // Any row naming the unit as parent, in any structure type, blocks the delete; no
        // structure filter is applied.
        QCondition condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "parent" ), 0, orguId );
        structQuery.setCondition( condition1 );
        try {
            structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
        } catch( VException ve ) {
            throw new UpdateFailedException( getAdapterName() + " ...(cannot delete record - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }
        if( structLinks.length > 0 ) {
            throw new UpdateFailedException( getAdapterName() + " ...(cannot delete OrgUnit - " + data.getCode()
                + ": children exist)" );
        }
        // if here then there are no children so delete any parents etc.. from structure
        deleteStructureLinks( orguId, data.getCode() );


        // need to delete any addresses including the main address
        setUpAddressTypes();
        // Only addresses of the stored address type are deleted, whatever their sub-type;
        // setUpAddressTypes just above sets addtId for this query.
        IDAddress[] addresses = null;
        try {
            QQuery query = new QQuery();
            QCondition con1 = new QCondition( new QField( "IDAddress", "owner" ), 0, orguId );
            QCondition con2 = new QCondition( new QField( "IDAddress", "type" ), 0, addtId );
            QCondition con3 = new QCondition( con1, 8, con2 );
            query.setCondition( con3 );
            addresses = addressLookup.fetchQuery( query );
        } catch( VException ve ) {
            throw new UpdateFailedException( createErrorMessage( getAdapterName()
                + " (cannot fetch ADDRESS to Delete for OwnerId - " + orguId + " for Address Type Org Unit. Address lookup failed)", ve ) );
        }
        // loop thru addresses and delete each one
        for( int i = 0; i < addresses.length; i++ ) {
            try {
                addressLookup.delete( addresses[i] );
            } catch( VException ve ) {
                throw new UpdateFailedException( createErrorMessage( getAdapterName()
                    + " (cannot delete ADDRESS for ORGU_ID - " + orguId + " Address delete failed)", ve ) );
            }
            saveData( addresses[i], 1 );
        }

        // Need to remove any geog region orgu link
        IDGeogRegionOrgUnitLink[] geogRegionOrguLinks = null;
        try {
            // Every region link of the unit is deleted and recorded one by one.
            geogRegionOrguLinks = geogRegionOrgUnitLinkBoKeyLookup.fetchByOrgUnit( orguId );
            for( int i = 0; i < geogRegionOrguLinks.length; i++ ) {
                try {
                    geogRegionOrgUnitLinkLookup.delete( geogRegionOrguLinks[i] );
                } catch( VException ve ) {
                    throw new UpdateFailedException( getAdapterName() + " ...(cannot delete record - " + data.getCode()
                        + ": " + ve.getMessage() + ")" );
                }
                saveData( geogRegionOrguLinks[i], 1 );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( getAdapterName() + " ...(cannot delete record - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }

        // Need to delete any price code orgu links
        try {
            // Price-code links are found by the unit's id and deleted one at a time, each recorded
            // after its delete.
            IDPriceCodeOrguLink[] priceCodeOrguLinks = priceCodeOrguLinkBoKeyLookup.fetchByOrgUnit( orgUnits[0].getId() );
            for( int i = 0; i < priceCodeOrguLinks.length; i++ ) {
                priceCodeOrguLinkLookup.delete( priceCodeOrguLinks[i] );
                saveData( priceCodeOrguLinks[i], 1 );
            }

        } catch( VException ve ) {
            throw new UpdateFailedException( createErrorMessage( getAdapterName()
                + " (cannot delete PRICE_CD_ORGU_LINK for ORG Unit: " + data.getCode() + " - Price Cd Orgu Link delete failed)", ve ) );
        }

        // Car Park delete
        try {
            // There should only be one car park per outlet
            IDCarPark[] carParks = carParkBoKeyLookup.fetchByOrguId( orguId );
            // Every car park row for the unit is deleted, not just the first.
            for( int x = 0; x < carParks.length; x++ ) {
                carParkLookup.delete( carParks[x] );
                saveData( carParks[x], 1 );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( createErrorMessage( getAdapterName()
                + " (cannot delete CARPARK for ORG UNIT: " + data.getCode() + " - CarPark delete failed)", ve ) );
        }

        // Orgu Acquirer Link delete
        IDOrguAcquirerLink orguAcquirerLinks[] = null;
        try {
            QQuery query = new QQuery();
            // Acquirer links are found by a query on the unit id rather than by acquirer, so all
            // of them go.
            condition1 = new QCondition( new QField( "IDOrguAcquirerLink", "orguId" ), 0, orguId );
            query.setCondition( condition1 );
            orguAcquirerLinks = orguAcquirerLinkLookup.fetchQuery( query );
            for( int x = 0; x < orguAcquirerLinks.length; x++ ) {
                orguAcquirerLinkLookup.delete( orguAcquirerLinks[x] );
                saveData( orguAcquirerLinks[x], 1 );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( createErrorMessage( getAdapterName()
                + " (cannot delete OUTLET: " + data.getCode() + " - ORGU_ACQUIRER_LINK lookup failed)", ve ) );
        }

        // Device Delete
        try {
            QQuery deviceQuery = new QQuery();
            // Devices owned by the unit are deleted, including the safe device createSafe made for
            // outlets.
            condition1 = new QCondition( new QField( "IDDevice", "orgUnit" ), 0, orguId );
            deviceQuery.setCondition( condition1 );
            IDDevice[] devices = deviceLookup.fetchQuery( deviceQuery );
            for( int x = 0; x < devices.length; x++ ) {
                deviceLookup.delete( devices[x] );
                saveData( devices[x], 1 );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( createErrorMessage( getAdapterName()
                + " (cannot delete DEVICE for ORGUNIT - " + data.getCode() + " Device delete failed)", ve ) );
        }

        // now delete the orgU
        BigDecimal warhId = orgUnits[0].getWarehouse();
        // The warehouse, outlet and company ids are read before the unit row is deleted, because
        // the fetched unit object is the only place they are held.
        BigDecimal outlId = orgUnits[0].getOutlet();
        BigDecimal compId = orgUnits[0].getCompany();
        try {
            // The unit row is deleted before the type-specific row, matching insert, which created
            // that row first.
            orgUnitLookup.delete( orgUnits[0] );
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter - cannot delete ORGUNIT - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }
        saveData( orgUnits[0], 1 );
        // now delete the specific record - if one exists!!
        if( warhId != null ) {
            IDWarehouse warehouse = null;
            try {
                // Each type-specific row is fetched by the id read above and deleted in the same
                // try, then recorded.
                warehouse = warehouseLookup.fetchEqual( warhId );
                warehouseLookup.delete( warehouse );
            } catch( VException ve ) {
                throw new UpdateFailedException( "OrgUnit Adapter..(cannot delete record - " + data.getCode()
                    + ": " + ve.getMessage() + ")" );
            }
            saveData( warehouse, 1 );
        }

        if( outlId != null ) {
            IDOutlet outlet = null;
            try {
                outlet = outletLookup.fetchEqual( outlId );
                outletLookup.delete( outlet );
            } catch( VException ve ) {
                throw new UpdateFailedException( "OrgUnit Adapter..(cannot delete record - " + data.getCode()
                    + ": " + ve.getMessage() + ")" );
            }
            saveData( outlet, 1 );
        }

        if( compId != null ) {
            IDCompany company = null;
            try {
                company = companyLookup.fetchEqual( compId );
                companyLookup.delete( company );
            } catch( VException ve ) {
                throw new UpdateFailedException( "OrgUnit Adapter..(cannot delete record - " + data.getCode()
                    + ": " + ve.getMessage() + ")" );
            }
            saveData( company, 1 );
        }

    }
    /**
     * Tidy up the structure links for the specified orgUnit.
     * <P>
     * This method will NULL the orgUnits child field on the parent and delete the link record for this orgU.
     * NB - this is only done where the orgUnit does not have any children
     * @param orguId    The orgUnitId to process
     * @param code      The code of the orgU
     * @throws UpdateFailedException
     */
//-------------------------------------------------------------------------
    private void deleteStructureLinks( BigDecimal orguId, String code )
        throws UpdateFailedException {
        // The first pass handles rows that name the unit as child. For each one it counts the
        // owner's rows in that structure: a single row has its child slot emptied so the owner
        // stays in the structure, while several mean this row is deleted. For example, P with rows
        // for A and U loses the row for U.
        IDOrgUnitOrgStructTypeLink[] structLinks = null;
        IDOrgUnitOrgStructTypeLink[] structLinks2 = null;

        // now find the existing parent and find our row
        QQuery structQuery = new QQuery();
        QCondition condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "child" ), 0, orguId );
        structQuery.setCondition( condition1 );
        try {
            // find the parent and adjust and delete the row - should only be one record per type of structure here!!
            structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
            for( int x = 0; x < structLinks.length; x++ ) {
                structQuery = new QQuery();
                condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgUnit" ), 0,
                    structLinks[x].getOrgUnit() );
                QCondition condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0,
                    structLinks[x].getOrgStructType() );
                structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
                try {
                    // The owner's rows are counted per structure type, using the type of the row
                    // being handled.
                    structLinks2 = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
                    if( structLinks2.length == 0 ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot delete record - " + code
                            + " Problem with structure)" );
                    } else if( structLinks2.length == 1 ) {
                        // there is only ourselves so lets just set the child
                        // to be null
                        structLinks[x].setChild( null );
                        orgUnitOrgStructTypeLinkLookup.update( structLinks[x] );
                        saveData( structLinks[x], 2 );
                    } else {
                        // mutiple children so lets just delete the row
                        orgUnitOrgStructTypeLinkLookup.delete( structLinks[x] );
                        saveData( structLinks[x], 1 );

                    }

                } catch( VException ve ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot delete record - : " + ve.getMessage() + ")" );
                }

            }

        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot delete record - : " + ve.getMessage() + ")" );
        }

        // lets do the self one - the top one should have been deleted so being 'top' is okay
        structLinks = null;
        // The second pass deletes every row the unit owns, in every structure; delete has already
        // confirmed none of them names the unit as a parent.
        structQuery = new QQuery();
        condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgUnit" ), 0, orguId );
        structQuery.setCondition( condition1 );
        try {
            structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
            for( int x = 0; x < structLinks.length; x++ ) {
                orgUnitOrgStructTypeLinkLookup.delete( structLinks[x] );
                saveData( structLinks[x], 1 );
            }

        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot delete record - : " + ve.getMessage() + ")" );
        }

    }
//-------------------------------------------------------------------------
    private void deleteOrguOstructLink( OrgUnitStructureData sData, BigDecimal orguId, String code )
        throws UpdateFailedException {

        // Removes the unit from one structure. It refuses when the unit is a parent there, and
        // otherwise, for each row the unit owns, detaches the unit from the parent recorded in
        // that row and then deletes the row.
        IDOrgUnitOrgStructTypeLink[] structLinks = null;
        IDOrgUnitOrgStructTypeLink[] structLinks2 = null;
        BigDecimal orstId = null;               // OrgStructureType id
        String structureName = "";              // Name of the Structure Type eg. sales, Admin
        QQuery structQuery = new QQuery();
        QCondition condition1 = null;
        QCondition condition2 = null;
        QQuery typeQuery = new QQuery();
        condition1 = new QCondition( new QField( "IDOrgStructType", "constant" ), 0, new Integer(
            sData.getStructureType() ) );
        typeQuery.setCondition( condition1 );
        IDOrgStructType[] types = null;
        try {
            types = orgStructTypeLookup.fetchQuery( typeQuery );
            if( types.length == 0 ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                    + " - Invalid Structure Type)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                + ": " + ve.getMessage() + ")" );
        }
        // fetch the valid structure according to the date supplied
        IDOrgStructType type = null;
        try {
            type = fetchValidStructure( sData, code, types, "delete" );
        } catch( UpdateFailedException ufe ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                + ": " + ufe.getMessage() + ")" );
        }
        if( type != null ) {
            orstId = type.getId();
            structureName = type.getName();
            // first check that the orgUnit has no children in this type of structure - we need to be able to delete him
            structQuery = new QQuery();
            // Unlike delete, the children check here covers only this structure type, so the unit
            // may still parent others elsewhere.
            condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "parent" ), 0, orguId );
            condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0, orstId );
            structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
            try {
                structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
            } catch( VException ve ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot delete OrgUnit - " + code + ": " + ve.getMessage() + ")" );
            }
            if( structLinks.length > 0 ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot delete OrgUnit - " + code
                    + ": children exist for Structure " + structureName + ")" );
            }
            // okay no children - while we're at it we might as well remove the orgus link to us
            structLinks = null;
            structQuery = new QQuery();
            condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgUnit" ), 0, orguId );
            condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0, orstId );
            structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
            try {
                structLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
                // normally only one record here from now on, but  we will play it safe and assume there are two or more!
                for( int x = 0; x < structLinks.length; x++ ) {
                    // now find us on the parents record and adjust accordingly before deleting this record
                    structLinks2 = null;
                    structQuery = new QQuery();
                    // The parent comes from the parent field of the unit's own row, while
                    // deleteStructureLinks starts from rows naming the unit as child.
                    condition1 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgUnit" ), 0,
                        structLinks[x].getParent() );
                    condition2 = new QCondition( new QField( "IDOrgUnitOrgStructTypeLink", "orgStructType" ), 0, orstId );
                    structQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
                    try {
                        structLinks2 = orgUnitOrgStructTypeLinkLookup.fetchQuery( structQuery );
                        if( structLinks2.length == 0 ) {
                            throw new UpdateFailedException( "OrgUnit Adapter...(cannot delete record - " + code
                                + " Problem with structure)" );
                        } else if( structLinks2.length == 1 ) {
                            // there is only ourselves so lets just set the child to be null
                            structLinks2[0].setChild( null );
                            // A parent with a single row keeps it with an empty child slot, so the
                            // parent stays in the structure.
                            orgUnitOrgStructTypeLinkLookup.update( structLinks2[0] );
                            saveData( structLinks2[0], 2 );
                        } else {
                            // mutiple children so lets just find the correct one and delete the row
                            for( int y = 0; y < structLinks2.length; y++ ) {
                                // Among several parent rows, the first whose child equals this
                                // unit is deleted.
                                if( structLinks2[y].getChild().compareTo( orguId ) == 0 ) {
                                    orgUnitOrgStructTypeLinkLookup.delete( structLinks2[y] );
                                    saveData( structLinks2[y], 1 );
                                    break;   // only interested in the one found so break
                                }
                            }
                        }

                    } catch( VException ve ) {
                        throw new UpdateFailedException( "OrgUnit Adapter...(cannot delete record - : " + ve.getMessage() + ")" );
                    }


                    // The unit's own row is deleted only after the parent side has been adjusted.
                    orgUnitOrgStructTypeLinkLookup.delete( structLinks[x] );
                    saveData( structLinks[x], 1 );
                }

            } catch( VException ve ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot delete record - : " + ve.getMessage() + ")" );
            }

        } else {                // no type for this structure was found - cannot process at all
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                + ": no Valid Structure Type found)" );
        }

    }
// ----------------------------------------------------------------------------
    /**
     * Create a erpsWarehouse based on the content of <CODE>data</CODE>.
     *
     * @param data  The <CODE>OrgUnitData</CODE> to create.
     * @throws UpdateFailedException
     */
// ----------------------------------------------------------------------------
    protected BigDecimal createWarehouse( ICDBData theData, String now, String today ) throws UpdateFailedException {
        // Creates a warehouse row with the status for the document's status constant, auto
        // goods-in and cost centre off, and a zero stock authorisation value. The open date is set
        // when supplied. The new id is returned for the org unit's warehouse field.
        OrgUnitData data = (OrgUnitData)theData;

        QQuery statusQuery = new QQuery();
        QCondition condition1 = new QCondition( new QField( "IDValidationCode", "constant" ), 0, new Long(
            data.getWarehouseStatus() ) );
        statusQuery.setCondition( condition1 );
        IDValidationCode[] valCodes = null;
        try {
            valCodes = validationCodeLookup.fetchQuery( statusQuery );
            if( valCodes.length == 0 ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                    + " - Status not found)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }
        // The id comes from the WAREHOUSE sequence after the status has been found, so an unknown
        // status takes no id.
        BigDecimal currId = newId( "WAREHOUSE" );

        IDWarehouse warehouse = warehouseLookup.fetchEmpty();
        warehouse.setId( currId );
        warehouse.setStatus( valCodes[0].getId() );

        // set other attributes
        warehouse.setAutoGoodsIn( false );
        warehouse.setCostCentre( false );
        warehouse.setStockAuthorisationValue( CurrencyInfo.newCurrency( null, 0.00 ) );
        String openDate = data.getWarehouseOpenDate();
        if( data.isElementPresent() ) {
            // Unlike updateWarehouse, an empty open date leaves the field as fetchEmpty set it.
            if( openDate.length() > 0 ) {
                // check that this is a valid date
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate( openDate, true );
                if( !validDate ) {
                    throw new UpdateFailedException( "OrgUnit...(cannot insert WAREHOUSE - " + data.getCode()
                        + " - Open Date invalid)" );
                }
                // otherwsie we can process - lets parse the date to know its valid
                int year = Integer.parseInt( openDate.substring( 0, 4 ) );
                int month = Integer.parseInt( openDate.substring( 4, 6 ) );
                int day = Integer.parseInt( openDate.substring( 6, 8 ) );
                // The full year and the month 1-12, as in the other date parsing.
                warehouse.setOpenDate( new LocalTimestamp( year, month, day, 0, 0, 0 ) );
            }

        }

        try {
            warehouseLookup.insert( warehouse );
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert WAREHOUSE - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }
        saveData( warehouse, 3 );

        return currId;
    }
// ----------------------------------------------------------------------
    /**
     * Create a OUTLET based on the content of <CODE>data</CODE>.
     *
     * @param data  The <CODE>OrgUnitData</CODE> to create.
     * @throws UpdateFailedException
     */
// ----------------------------------------------------------------------
    protected BigDecimal createOutlet( ICDBData theData, String now, String today ) throws UpdateFailedException {
        // Creates an outlet row from the document, taking the config options from the document or
        // the OUTLET defaults. It also sets fixed starting values, today's trading date and three
        // validation codes, and returns the new id.
        OrgUnitData data = (OrgUnitData)theData;
        QQuery statusQuery = new QQuery();
        QCondition condition1 = new QCondition( new QField( "IDValidationCode", "constant" ), 0, new Long(
            data.getOutletStatus() ) );
        statusQuery.setCondition( condition1 );
        IDValidationCode[] valCodes = null;
        try {
            valCodes = validationCodeLookup.fetchQuery( statusQuery );
            if( valCodes.length == 0 ) {
                throw new UpdateFailedException( "Warehouse/Outlet Adapter...(cannot insert record - " + data.getCode()
                    + " - Status not found)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( "Warehouse/Outlet Adapter...(cannot insert record - " + data.getCode()
                + ": " + ve.getMessage() + ")" );
        }
        BigDecimal currId = newId( "OUTLET" );

        IDOutlet outlet = outletLookup.fetchEmpty();
        outlet.setId( currId );
        outlet.setStatus( valCodes[0].getId() );
        // Bank details, when present, must match an existing account whatever their crud code,
        // because fetchBankAccount fails the insert if none does.
        data.getBankDetails();
        if( data.isElementPresent() ) {
            outlet.setBankAccountId( fetchBankAccount( data.getBankCode(), data.getAccountNumber() ).getId() );
        }
        // Config options details here - All or none!!
        data.getConfigOptions();
        // With a config options section, every option is read from the document without per-field
        // presence checks. Without one, each option comes from the OUTLET defaults loaded at
        // start-up.
        if( data.isElementPresent() ) {
            outlet.setDefaultFloat( CurrencyInfo.newCurrency( null, data.getDefaultFloat() ) );
            outlet.setReconciliationTolerance( CurrencyInfo.newCurrency( null, data.getReconTolerance() ) );
            outlet.setOperatorAccountable( data.getOperatorAccountability() );
            outlet.setReconcileFloat( data.getReconcileFloat() );
            outlet.setReconcileSafeWhileTillsOpen( data.getSafeReconcile() );
            outlet.setMultipleLogon( data.getMultipleLogon() );
            outlet.setBlindReconciliation( data.getBlindReconciliation() );
            outlet.setSessionDaysOpen( data.getSessionDaysOpen() );
            outlet.setBanner( data.getBanner() );
            outlet.setReceiptFooter( data.getReceiptFooter() );
            outlet.setReceiptHeader( data.getReceiptHeader() );
            outlet.setMarquee( data.getMarquee() );
            outlet.setBoldHeader( data.getHeaderBold() );
            outlet.setDoubleHeightHeader( data.getHeaderHeight() );
            outlet.setDoubleWidthHeader( data.getHeaderWidth() );
            outlet.setBoldFooter( data.getFooterBold() );
            outlet.setDoubleHeightFooter( data.getFooterHeight() );
            outlet.setDoubleWidthFooter( data.getFooterWidth() );
            outlet.setSalesPersonPrefix( data.getSalesPersonPrefix() );
            outlet.setDefaultDrawerLimit( CurrencyInfo.newCurrency( null, data.getOutletDrawerLimit() ) );
            outlet.setStockAuthorisationValue( CurrencyInfo.newCurrency( null, data.getStockAuthValue() ) );
            outlet.setBankingToDefault( data.getDefaultToExpected() );
            outlet.setForeignCurrency( data.getForeignCurrency() );
            outlet.setTransactionInProgressMessage( data.getProgressMsg() );
            outlet.setBetweenTransactionMessage( data.getBtwnTxnMsg() );
            outlet.setSecureModeMessage( data.getSecureMsg() );
            outlet.setDefaultFloatLimit( CurrencyInfo.newCurrency( null, data.getFloatLimit() ) );
            outlet.setAutoReconcile( data.getAutoReconcile() );
            outlet.setSafeTol( data.getSafeReconTolerance() );
        } else {// set up defaults!
            // Numeric defaults are trimmed and parsed as double, so each key used here must exist
            // in the OUTLET configuration and hold a number; a value of " 25.00 " gives 25.0.
            double d = Double.valueOf( getOutletDefault( "DEFAULT_FLOAT" ).trim() ).doubleValue();
            outlet.setDefaultFloat( CurrencyInfo.newCurrency( null, d ) );
            d = Double.valueOf( getOutletDefault( "RECON_TOLERANCE" ).trim() ).doubleValue();
            outlet.setReconciliationTolerance( CurrencyInfo.newCurrency( null, d ) );
            outlet.setOperatorAccountable( false );
            // A boolean default becomes true only for the exact text true; values such as True or
            // yes leave it false.
            if( getOutletDefault( "OPERATOR_ACCOUNTABILITY" ).equals( "true" ) ) {
                outlet.setOperatorAccountable( true );
            }
            outlet.setReconcileFloat( false );
            if( getOutletDefault( "RECONCILE_FLOAT" ).equals( "true" ) ) {
                outlet.setReconcileFloat( true );
            }
            outlet.setReconcileSafeWhileTillsOpen( false );
            if( getOutletDefault( "SAFE_RECONCILE" ).equals( "true" ) ) {
                outlet.setReconcileSafeWhileTillsOpen( true );
            }
            outlet.setMultipleLogon( false );
            if( getOutletDefault( "MULTIPLE_LOGON" ).equals( "true" ) ) {
                outlet.setMultipleLogon( true );
            }
            outlet.setBlindReconciliation( false );
            if( getOutletDefault( "BLIND_RECONCILIATION" ).equals( "true" ) ) {
                outlet.setBlindReconciliation( true );
            }
            // SESSION_DAYS_OPEN is parsed as an integer without trimming, so it must be a bare
            // number.
            outlet.setSessionDaysOpen( ( new Integer( getOutletDefault( "SESSION_DAYS_OPEN" ) ) ).intValue() );
            outlet.setBanner( getOutletDefault( "BANNER" ) );
            outlet.setReceiptFooter( getOutletDefault( "RECEIPT_FOOTER" ) );
            outlet.setReceiptHeader( getOutletDefault( "RECEIPT_HEADER" ) );
            outlet.setMarquee( getOutletDefault( "MARQUEE" ) );
            d = Double.valueOf( getOutletDefault( "STOCK_AUTH_VALUE" ).trim() ).doubleValue();
            outlet.setStockAuthorisationValue( CurrencyInfo.newCurrency( null, d ) );
            d = Double.valueOf( getOutletDefault( "DRAWER_LIMIT" ).trim() ).doubleValue();
            outlet.setDefaultDrawerLimit( CurrencyInfo.newCurrency( null, d ) );
            outlet.setBankingToDefault( false );
            if( getOutletDefault( "DEFAULT_TO_EXPECTED" ).equals( "true" ) ) {
                outlet.setBankingToDefault( true );
            }
            outlet.setForeignCurrency( false );
            if( getOutletDefault( "FOREIGN_CURRENCY" ).equals( "true" ) ) {
                outlet.setForeignCurrency( true );
            }
            outlet.setBoldHeader( false );
            if( getOutletDefault( "HEADER_BOLD" ).equals( "true" ) ) {
                outlet.setBoldHeader( true );
            }
            outlet.setDoubleHeightHeader( false );
            if( getOutletDefault( "HEADER_HEIGHT" ).equals( "true" ) ) {
                outlet.setDoubleHeightHeader( true );
            }
            outlet.setDoubleWidthHeader( false );
            if( getOutletDefault( "HEADER_WIDTH" ).equals( "true" ) ) {
                outlet.setDoubleWidthHeader( true );
            }
            outlet.setBoldFooter( false );
            if( getOutletDefault( "FOOTER_BOLD" ).equals( "true" ) ) {
                outlet.setBoldFooter( true );
            }
            outlet.setDoubleHeightFooter( false );
            if( getOutletDefault( "FOOTER_HEIGHT" ).equals( "true" ) ) {
                outlet.setDoubleHeightFooter( true );
            }
            outlet.setDoubleWidthFooter( false );
            if( getOutletDefault( "FOOTER_WIDTH" ).equals( "true" ) ) {
                outlet.setDoubleWidthFooter( true );
            }
            outlet.setTransactionInProgressMessage( getOutletDefault( "PROGRESS_MSG" ) );
            outlet.setBetweenTransactionMessage( getOutletDefault( "BTWN_TXN_MSG" ) );
            outlet.setSecureModeMessage( getOutletDefault( "SECURE_MSG" ) );
            // Auto reconcile has no configured default and is always off for outlets created
            // without config options.
            outlet.setAutoReconcile( false );
            // so lets now have a safe reconciliation tolerance
            d = Double.valueOf( getOutletDefault( "SAFE_RECON_TOLERANCE" ).trim() ).doubleValue();
            outlet.setSafeTol( d );

        }

        // Password retry is set only when present, both with and without a config section.
        int passwordRetry = data.getOutletPasswordRetry();
        if( data.isElementPresent() ) {
            outlet.setPasswordRetry( passwordRetry );
        }
        // do the cheque payee
        outlet.setChequePayee( data.getOutletChequePayee() );
        // some settings from the CashCollection screen
        outlet.setSendPurchaseOrdersToHo( false );
        // Fixed starting values for every new outlet, taken neither from the document nor from the
        // defaults.
        outlet.setLastDayOfWeek( 6 );
        outlet.setDaysSaved( 365 );
        outlet.setSessionsSaved( 365 );
        outlet.setCloseDate( null );
        outlet.setAutoGoodsIn( false );
        outlet.setCostCentre( true );
        outlet.setDataVersion( null );

        int binaryChecksum = data.getOutletBinaryChecksum();
        // only override the outlet default value if a checksum is supplied
        if( data.isElementPresent() ) {
            outlet.setScaleChecksum( binaryChecksum );
        }
        // and a couple from the basic section
        outlet.setIsOpen( false );
        // An open date, when present and non-empty, must pass checkDate and is stored at midnight;
        // an empty one leaves it unset.
        String openDate = data.getOutletOpenDate();
        if( data.isElementPresent() ) {
            if( openDate.length() > 0 ) {
                // check that this is a valid date
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate( openDate, true );
                if( !validDate ) {
                    throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert OUTLET - " + data.getCode()
                        + " - Open Date invalid)" );
                }
                // otherwsie we can process - lets parse the date to know its valid
                int year = Integer.parseInt( openDate.substring( 0, 4 ) );
                int month = Integer.parseInt( openDate.substring( 4, 6 ) );
                int day = Integer.parseInt( openDate.substring( 6, 8 ) );
                outlet.setOpenDate( new LocalTimestamp( year, month, day, 0, 0, 0 ) );
            }

        }

        // The trading date starts as the current day, taken from the system clock.
        outlet.setTradingDate( new LocalDate( new java.sql.Date( new java.util.Date().getTime() ) ) );
        String tradeCutoff = data.getOutletTradeCutoff();
        // The trade cutoff is read as HHmm, so 1730 gives 17:30; an absent or empty value leaves
        // it unset.
        if( data.isElementPresent() && ( tradeCutoff.length() > 0 ) ) {
            int hour = Integer.parseInt( tradeCutoff.substring( 0, 2 ) );
            int min = Integer.parseInt( tradeCutoff.substring( 2, 4 ) );
            outlet.setTradeCutoff( new LocalTime( hour, min, 0 ) );
        }
        int passwordLife = data.getOutletPasswordLife();
        if( data.isElementPresent() ) {
            outlet.setPasswordValidity( passwordLife );
        }
        // Sales person required and can own orders default to true when their elements are absent;
        // the other flags below keep fetchEmpty's value.
        boolean salesPersonReq = data.getOutletSalesPersonRequired();
        if( data.isElementPresent() ) {
            outlet.setSalesPersonReq( salesPersonReq );
        } else {
            outlet.setSalesPersonReq( true );
        }
        boolean canOwnOrders = data.getCanOwnOrders();
        if( data.isElementPresent() ) {
            outlet.setCanOwnOrder( canOwnOrders );
        } else { // default
            outlet.setCanOwnOrder( true );
        }
        // A present drawer limit overrides the value set above by the config section or the
        // defaults.
        data.getOutletDrawerLimit();
        if( data.isElementPresent() ) {
            outlet.setDefaultDrawerLimit( CurrencyInfo.newCurrency( null, data.getOutletDrawerLimit() ) );
        }
        // see if we should do self scan entry
        boolean canSelfScan = data.isSelfScan();
        if( data.isElementPresent() ) {
            outlet.setCanSelfScan( canSelfScan );
        }
        // And logoffPeriod
        int logoffPeriod = data.getOutletLogoffPeriod();
        if( data.isElementPresent() ) {
            outlet.setLogoffPeriod( logoffPeriod );
        }
        // and expected margin and margin tolerance
        double expectedMargin = data.getExpectedMargin();
        if( data.isElementPresent() ) {
            outlet.setExpectedMargin( expectedMargin );
        }
        double marginTolerance = data.getMarginTolerance();
        if( data.isElementPresent() ) {
            outlet.setMarginTolerance( marginTolerance );
        }
        // set the float entry, session create and cash cycle validation codes
        outlet.setFloatEntry( fetchValidationCode( 490, 49002, null ) );
        outlet.setSessionCreate( fetchValidationCode( 500, 50001, null ) );
        outlet.setCashCycle( fetchValidationCode( 510, 51001, null ) );
        try {
            outletLookup.insert( outlet );
        } catch( VException ve ) {
            throw new UpdateFailedException( "Outlet Adapter...(cannot insert OUTLET - " + data.getCode() + ": " +
                ve.getMessage() + ")" );
        }
        saveData( outlet, 3 );
        return currId;
    }
// ----------------------------------------------------------------------
    protected IDBankAccount fetchBankAccount( String bankCode, String accountNumber )
        throws UpdateFailedException {
        // Returns the first bank account with this bank code and account number. None found, or a
        // lookup error, fails with the code and number in the message.
        IDBankAccount[] bankAccount = null;
        // Fetch the bank account by bank code and account number
        try {
            QQuery bankAccountQuery = new QQuery();
            QCondition condition1 = new QCondition( new QField( "IDBankAccount", "code" ), 0, bankCode );
            QCondition condition2 = new QCondition( new QField( "IDBankAccount", "accountNumber" ), 0, accountNumber );
            bankAccountQuery.setCondition( new QCondition( condition1, 8, condition2 ) );
            bankAccount = bankAccountLookup.fetchQuery( bankAccountQuery );
            if( bankAccount.length == 0 ) {
                // Fail if no bank account found
                throw new UpdateFailedException( getAdapterName()
                    + " (cannot fetch Bank Account for Bank Code: " + bankCode + " Account Number: " + accountNumber + ")" );
            }
        } catch( VException ve ) {
            // Another system error
            throw new UpdateFailedException( createErrorMessage( getAdapterName()
                + " (cannot fetch Bank Account for Bank Code: " + bankCode + " Account Number: " + accountNumber + ")", ve ) );
        }
        return bankAccount[0];
    }
// ----------------------------------------------------------------------------
    /**
     * Create a car park record based on the content of <CODE>data</CODE>.
     *
     * @param data  The <CODE>OrgUnitData</CODE> to create.
     * @throws UpdateFailedException
     */
// ----------------------------------------------------------------------------
    protected void createCarPark( ICDBData theData, BigDecimal orguId ) throws UpdateFailedException {
        // Creates a car park only when the document has a car park section. Fee, threshold and all
        // seven free-day flags come from that section, and the row references the new unit.
        OrgUnitData data = (OrgUnitData)theData;
        // Car Park Data
        data.getCarPark();
        if( data.isElementPresent() ) {
            IDCarPark carPark = carParkLookup.fetchEmpty();
            BigDecimal crpkId = newId( "CAR_PARK" );
            carPark.setId( crpkId );
            carPark.setOrguId( orguId );
            carPark.setFee( CurrencyInfo.newCurrency( null, data.getFee() ) );
            carPark.setTxnThreshold( CurrencyInfo.newCurrency( null, data.getTransactionThreshold() ) );
            carPark.setFreeMonday( data.isFreeMonday() );
            carPark.setFreeTuesday( data.isFreeTuesday() );
            carPark.setFreeWednesday( data.isFreeWednesday() );
            carPark.setFreeThursday( data.isFreeThursday() );
            carPark.setFreeFriday( data.isFreeFriday() );
            carPark.setFreeSaturday( data.isFreeSaturday() );
            carPark.setFreeSunday( data.isFreeSunday() );
            try {
                carParkLookup.insert( carPark );
            } catch( VException ve ) {
                // Another system error since this should not fail
                throw new UpdateFailedException( createErrorMessage( getAdapterName()
                    + " (cannot insert OUTLET - " + data.getCode() + " Outlet insert failed)", ve ) );
            }
            saveData( carPark, 3 );
        }
    }
// -------------------------------------------------------------------------
    /**
     * Create Safes for this Outlet.
     *
     * @param data  The <CODE>OrgUnitData</CODE> to create.
     * @param orguId The id of the outlet
     * @throws UpdateFailedException
     */
// ----------------------------------------------------------------------------
    protected void createSafe( ICDBData theData, BigDecimal orguId, BigDecimal companyId )
        throws UpdateFailedException {
        // Every new outlet gets one device named SAFE. It is closed, unusable and not in training,
        // with a zero float and drawer limit, and its type comes from fetchDeviceType for the
        // parent company.
        OrgUnitData data = (OrgUnitData)theData;
        // Safe Creation
        double zeroValue = 0.00;
        ICurrency currencyZero = currencyManager.newCurrency( null, zeroValue );

        IDDeviceType deviceTypeObject = fetchDeviceType( companyId );

        IDDevice device = deviceLookup.fetchEmpty();
        BigDecimal deviceId = newId( "DEVICE" );
        device.setId( deviceId );
        device.setName( "SAFE" );
        device.setHardwareId( null );
        device.setUsable( false );
        device.setTraining( false );
        device.setOpen( false );
        device.setUpdateSeq( 0L );
        device.setDeviceFloat( currencyZero );
        device.setDrawerLimit( currencyZero );
        device.setOrgUnit( orguId );
        device.setDeviceType( deviceTypeObject.getId() );
        device.setShortDesc( "SAFE" );
        device.setTradeIfCwFail( false );

        try {
            deviceLookup.insert( device );
        } catch( VException ve ) {
            throw new UpdateFailedException( createErrorMessage( getAdapterName()
                + " (cannot insert DEVICE - " + data.getCode() + " Device insert failed)", ve ) );
        }
        saveData( device, 3 );

    }
// -------------------------------------------------------------------------
    /**
     * Create Acquirer-Orgu links for this Outlet.
     *
     * @param data  The <CODE>OrgUnitData</CODE> to create.
     * @param orguId The id of the outlet
     * @throws UpdateFailedException
     */
// ----------------------------------------------------------------------------
    protected void createAcquirerLinks( ICDBData theData, BigDecimal orguId, String orguCode )
        throws UpdateFailedException {
        // Creates one link per acquirer element in document order; the first unknown acquirer or
        // failed insert stops the rest.
        OrgUnitData data = (OrgUnitData)theData;
        OrgUnitData.AcquirerData acquirerData[] = data.getAcquirers();
        for( int x = 0; x < acquirerData.length; x++ ) {
            createAcquirerOrguLinks( acquirerData[x], orguId, orguCode );
        }
    }
// -------------------------------------------------------------------------
    /**
     * Create one Acquirer-Orgu link for this Outlet.
     *
     * @param data      The <CODE>AcquirerData</CODE> data
     * @param orguId    The id of the outlet
     * @throws UpdateFailedException
     */
// ----------------------------------------------------------------------------
    private void createAcquirerOrguLinks( OrgUnitData.AcquirerData data, BigDecimal orguId, String orguCode )
        throws UpdateFailedException {
        // Unlike updateAcquirerOrguLinks, this ignores the crud code and always inserts; the first
        // acquirer with the name is used.
        IDAcquirer[] acquirers = null;
        try {
            acquirers = acquirerBoKeyLookup.fetchByName( data.getName() );
            if( acquirers.length == 0 ) {
                // acquirer does not exists yet !!!
                throw new UpdateFailedException( getAdapterName() + " (cannot create Outlet: " + orguCode + " - ACQUIRER: " +
                    data.getName() + " - does not exists!!)" );
            }
        } catch( VException ve ) {
            throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot create Outlet: "
                + orguCode + " - Acquirer lookup failed)", ve ) );
        }
        insertOrguAcquirerLink( data, acquirers[0].getId(), orguId, "insert", orguCode, data.getName() );
    }
// ----------------------------------------------------------------------------
// ----------------------------------------------------------------------------
    private void insertOrguAcquirerLink( OrgUnitData.AcquirerData data, BigDecimal acquirerId, BigDecimal orguId,
        String legend, String orguCode, String acquirerName ) throws UpdateFailedException {
        // legend only fills the error text with insert or update. The merchant number is always
        // set, and the manual auth phone only when present.
        IDOrguAcquirerLink orguAcquirerLink = orguAcquirerLinkLookup.fetchEmpty();
        orguAcquirerLink.setAcquirerId( acquirerId );
        orguAcquirerLink.setOrguId( orguId );
        orguAcquirerLink.setMerchantNo( data.getMerchantNo() );
        String manualAuthTel = data.getManualAuthTel();
        if( data.isElementPresent() ) {
            orguAcquirerLink.setManualAuthPhone( manualAuthTel );
        }
        try {
            orguAcquirerLinkLookup.insert( orguAcquirerLink );
        } catch( VException ve ) {
            throw new UpdateFailedException( createErrorMessage(
                getAdapterName() + " (cannot " + legend + " OUTLET: " + orguCode + " - create of ORGU_ACQUIRER_LINK: " +
                    acquirerName + " failed)", ve ) );
        }
        saveData( orguAcquirerLink, 3 );
    }


    // ----------------------------------------------------------------------------
    /**
     * Fetch the device type used for safes, determined by validation code 1303.
     *
     * @param company the company id used for the validation code lookup
     * @return IDDeviceType : a device type object
     * @throws UpdateFailedException
     */
// ----------------------------------------------------------------------------
    protected IDDeviceType fetchDeviceType( BigDecimal company ) throws UpdateFailedException {
        // The validation code id is fetched with the company id, and the first device type whose
        // device class equals that id is returned; none found is an error.
        BigDecimal validationCodeId = fetchValidationCode( 130, 1303, company );
        // Safe device type is determined by value of 1303
        // Now fetch device type for safe
        try {
            QQuery deviceTypeQuery = new QQuery();
            QCondition condition1 = new QCondition( new QField( "IDDeviceType", "deviceClass" ), 0,
                validationCodeId );
            deviceTypeQuery.setCondition( condition1 );
            IDDeviceType[] deviceTypes = deviceTypeLookup.fetchQuery( deviceTypeQuery );
            if( deviceTypes.length == 0 ) {
                throw new UpdateFailedException( getAdapterName()
                    + " (cannot fetch DEVICE_TYPE for VALIDATION_CODE - " + 1303
                    + " no records found)" );
            }
            return deviceTypes[0];
        } catch( VException ve ) {
            // An error at this point is a system error
            throw new UpdateFailedException( createErrorMessage( getAdapterName()
                + " (cannot fetch DEVICE_TYPE for VALIDATION_CODE - "
                + 1303 + " Device Type lookup failed)", ve ) );
        }
    }
// ----------------------------------------------------------------------------
    /**
     * Create a ERPSCompany based on the content of <CODE>data</CODE>.
     *
     * @param data  The <CODE>OrgUnitData</CODE> to create.
     * @throws UpdateFailedException
     */
// ----------------------------------------------------------------------------
    protected BigDecimal createCompany( ICDBData theData, String now, String today ) throws UpdateFailedException {
        // Builds a trading company row with force card swipe off. Absent password life, logoff
        // period, secure logoff and password retry default to 0, 0, false and 3, and stock
        // authority value, open date, trade cutoff and issuer number are set only when supplied.
        OrgUnitData data = (OrgUnitData)theData;
        IDCompany company = companyLookup.fetchEmpty();
        BigDecimal compId = newId( "COMPANY" );


        // lets set the stock authority value
        ICurrency stockAuthValueObject = null;
        double stockAuthValue = data.getCompanyStockAuthValue();
        if( data.isElementPresent() ) {
            stockAuthValueObject = currencyManager.newCurrency( null, stockAuthValue );
            company.setStockAuthorityValue( stockAuthValueObject );
        }


        // lets handle the open date
        LocalDate companyOpenDateObject = null;
        String companyOpenDate = data.getCompanyOpenDate();
        // An open date is used only when present and non-empty, and it must pass checkDate before
        // being read as yyyyMMdd.
        if( data.isElementPresent() && ( companyOpenDate.length() > 0 ) ) {
            // then a value was supplied for open date
            ValidateXMLDates vDate = new ValidateXMLDates();
            boolean validDate = vDate.checkDate( companyOpenDate, true );
            if( !validDate ) {
                throw new UpdateFailedException( "CompanyAdaptor...(cannot insert COMPANY " + companyOpenDate + " open date invalid)" );
            }
            // otherwise we can process
            int year = Integer.parseInt( companyOpenDate.substring( 0, 4 ) );
            int month = Integer.parseInt( companyOpenDate.substring( 4, 6 ) );
            int day = Integer.parseInt( companyOpenDate.substring( 6, 8 ) );
            companyOpenDateObject = new LocalDate( year, month, day );
            company.setOpenDate( companyOpenDateObject );
        }

        company.setId( compId );
        company.setTrading( true );
        company.setChequePayee( data.getCompanyChequePayee() );

        // A present trade cutoff is parsed as HHmm without an empty check, so it must hold at
        // least four digits; 0600 gives 6:00.
        String tradeCutoff = data.getCompanyTradeCutoff();
        if( data.isElementPresent() ) {
            int hour = Integer.parseInt( tradeCutoff.substring( 0, 2 ) );
            int min = Integer.parseInt( tradeCutoff.substring( 2, 4 ) );
            company.setTradeCutoff( new LocalTime( hour, min, 0 ) );
        }
        int passwordLife = data.getCompanyPasswordLife();
        if( data.isElementPresent() ) {
            company.setPasswordValidity( passwordLife );
        } else {
            // default
            company.setPasswordValidity( 0 );
        }
        int logoffPeriod = data.getLogoffPeriod();
        if( data.isElementPresent() ) {
            company.setLogoffPeriod( logoffPeriod );
        } else {
            // default
            company.setLogoffPeriod( 0 );
        }
        boolean secureLogoff = data.getSecureLogoff();
        if( data.isElementPresent() ) {
            company.setSecureLogoff( secureLogoff );
        } else {
            // default
            company.setSecureLogoff( false );
        }
        int passwordRetry = data.getPasswordRetry();
        if( data.isElementPresent() ) {
            company.setPasswordRetry( passwordRetry );
        } else {
            // default
            company.setPasswordRetry( 3 );
        }
        int issuerNo = data.getCardIssuerNo();
        if( data.isElementPresent() ) {
            // The issuer number is converted through double into BigDecimal, as in updateCompany.
            company.setSdcIssuer( new BigDecimal( (double)issuerNo ) );
        }
        company.setForceCardSwipe( false );
        try {
            companyLookup.insert( company );
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert COMPANY: "
                + ve.getMessage() + ")" );
        }
        saveData( company, 3 );
        return compId;

    }

// ----------------------------------------------------------------------------
    private void loadOutletDefaults() {
        // load the outlet defaults from the OUTLET database config parameters
        try {
            // The map is rebuilt from scratch: it is cleared, then gets one property per OUTLET
            // parameter, and a later duplicate name overwrites an earlier one. A lookup error is
            // logged and leaves the map empty.
            outletProperties.clear();
            IDatabaseConfigLookup db = (IDatabaseConfigLookup)getLookup( "DatabaseConfigLookup" );
            IDatabaseConfig[] config = db.fetchByParameterTypeCode( "OUTLET" );
            for( int x = 0; x < config.length; x++ ) {
                outletProperties.setProperty( config[x].getParameter(),
                    config[x].getParameterValue() );
            }
            config = null; // system do the gc
            db = null; // system do the gc
        } catch( VException ve ) {
            this.log.logError( "Unable to read OUTLET defaults", ve );
        }
    }
// ------------------------------------------------------------------------
    /**
     * Get a outlet default.
     */
// ------------------------------------------------------------------------
    protected String getOutletDefault( String name ) {
        // Returns null for a null name or an unknown key; callers that trim or compare the result
        // need the key to exist.
        if( name == null ) {
            return null;
        } else {
            return (String)outletProperties.get( name );
        }
    }
// ----------------------------------------------------------------------------
    /**
     * Get the Id for the specified price band code. Throws exception if not found, data is corrupt.
     *
     * @param priceBand The price band code.
     * @param code      The org unit code.
     */
// ----------------------------------------------------------------------------
    protected BigDecimal getPriceBandId( String priceBand, String code )
        throws UpdateFailedException {
        try {
            // The first price band with the code wins. No match fails with the unit code, even
            // when called from update.
            IDPriceBand[] priceBands = priceBandBoKeyLookup.fetchByCode( priceBand );
            if( priceBands.length == 0 ) {
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                    + " - Invalid Price Band)" );
            }
            return priceBands[0].getId();
        } catch( VException ve ) {
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot insert record - " + code
                + ": " + ve.getMessage() + ")" );
        }


    }
// ----------------------------------------------------------------------------
    /**
     * Fetch the valid structure type according to the date supplied in the sData object
     *
     * @param sData OrgUnitStructureData
     * @param code The Order Unit Code
     * @param types An array of the valid structures for that orgu constant
     * @param legend eg. insert, update, delete
     * @return IDOrgStructType - Valid StructureType - can be null
     * @throws UpdateFailedException
     */
// ----------------------------------------------------------------------------
    private IDOrgStructType fetchValidStructure( OrgUnitStructureData sData, String code, IDOrgStructType[] types, String legend )
        throws UpdateFailedException {
        // With a present, non-empty from date, the method returns the type whose from date equals
        // that day at midnight, and no match is an error. Without one, it returns the first live
        // type, and no live type is an error.
        boolean dateSupplied = false;
        // For Insert, the date can be null
        // for update the date can be blank - if so use 'live' one else use contextual one
        // for delete the date can be blank if so delete live one from date
        String fromDate = sData.getFromDate();
        if( sData.isElementPresent() && ( fromDate.length() > 0 ) ) {
            dateSupplied = true;
            // then a value was supplied for from date
            ValidateXMLDates vDate = new ValidateXMLDates();
            boolean validDate = vDate.checkDate( fromDate, true );
            if( !validDate ) {
                throw new UpdateFailedException( "OrgUnitAdapter...(cannot " + legend + " record - " + code + " - From Date invalid)" );
            }
            // okay now compare it with the existing structures - if they match then get that
            int year = Integer.parseInt( fromDate.substring( 0, 4 ) );
            // LocalTimestamp is given the full year and the month 1-12.
            int month = Integer.parseInt( fromDate.substring( 4, 6 ) );
            int day = Integer.parseInt( fromDate.substring( 6, 8 ) );
            LocalTimestamp ts = new LocalTimestamp( year, month, day, 0, 0, 0 );
            // now compare it with each date supplied for the Org Struct Type
            for( int x = 0; x < types.length; x++ ) {
                // The match must be exact: a type whose from date has a time part other than
                // midnight never matches a supplied date.
                if( ts.compareTo( types[x].getFromDate() ) == 0 ) {
                    return types[x];
                }
            }
            // if we get here then we didnt find a valid one
            throw new UpdateFailedException( "OrgUnit Adapter...(cannot " + legend + " record - " + code
                + " - No Valid Structure Type for specified From Date)" );

        } else {    // no date supplied - we can check any live one
            // if update, we need to use the live date, if delete we need to delete what is live
            // so we can assume that it must be the 'live' one
            if( !dateSupplied ) {
                // loop thru for any live ones
                for( int x = 0; x < types.length; x++ ) {
                    if( types[x].getLive() ) {
                        return types[x];
                    }
                }
                // if we get here then we didnt find a valid one - one should be found always!
                throw new UpdateFailedException( "OrgUnit Adapter...(cannot " + legend + " record - " + code
                    + " - No Valid Live Structure Type)" );
            }
        }
        return null;
    }
// ----------------------------------------------------------------------------
    /**
     * Get the ID for the currency.
     *
     * @param code The code of the currency.
     */
// ----------------------------------------------------------------------------
    protected BigDecimal getDefaultLegalTenderId( String code )
        throws UpdateFailedException {
        IDCurrency[] currencys = null;
        try
        {
            // The first currency with the code supplies the id; no match or a lookup error fails
            // the call.
            currencys = currencyBoKeyLookup.fetchByCode( code );
            if( currencys.length == 0 )
            {
                throw new UpdateFailedException( getAdapterName() + " (cannot insert CURRENCY for CODE - " + code
                    + " no records found)" );
            }
        }
        catch( VException ve ) {
            throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot insert CURRENCY for CODE - "
                + code + " lookup failed)", ve ) );
        }
        return currencys[0].getId();
    }

    private void setUpAddressTypes()
        throws UpdateFailedException {
        // Now fetch and set-up the address type and sub type
        // These wil always be constant org unit and main
        IDAddressType[] addressTypes = null;
        IDAddressSubType[] addressSubTypes = null;
        try
        {
            // Both ids come from the first row for constant 3 and are stored in fields, so
            // getAddress, insert and delete call this first.
            addressTypes = addressTypeConstantLookup.fetchByConstant( 3 );
            if( addressTypes.length == 0 )
            {
                throw new UpdateFailedException( getAdapterName() + " (cannot insert ADDRESS_TYPE for CONSTANT - "
                    + 3 + " Invalid Address Type)" );
            }
            addtId = addressTypes[0].getId();
            addressSubTypes = addressSubTypeConstantLookup.fetchByConstant( 3 );
            if( addressSubTypes.length == 0 )
            {
                throw new UpdateFailedException( getAdapterName() + " (cannot insert ADDRESS_SUB_TYPE for CONSTANT - "
                    + 3 + " Invalid Address Sub Type)" );
            }
            addsId = addressSubTypes[0].getId();
        }
        catch( VException ve )
        {
            throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot insert ADDRESS_TYPES - "
                + 3 + " lookup failed)", ve ) );
        }
    }
//----------------------------------------------------------------------------
    protected IDAddress getAddress( BigDecimal ownerId )
        throws UpdateFailedException {
        // Returns the owner's address with the stored type and sub-type ids. None gives null,
        // which update treats as no address, and more than one fails.
        IDAddress[] address = null;
        try {
            QQuery query = new QQuery();
            QCondition con1 = new QCondition( new QField( "IDAddress", "owner" ), 0, ownerId );
            QCondition con2 = new QCondition( new QField( "IDAddress", "subType" ), 0, addsId );     // main
            QCondition con3 = new QCondition( new QField( "IDAddress", "type" ), 0, addtId );     // OU
            QCondition con4 = new QCondition( con1, 8, con2 );
            QCondition con5 = new QCondition( con3, 8, con4 );
            query.setCondition( con5 );
            address = addressLookup.fetchQuery( query );
        } catch( VException ve ) {
            throw new UpdateFailedException( createErrorMessage( getAdapterName()
                + " (cannot fetch ADDRESS for OwnerId - " + ownerId + " for Address Type Org Unit. Address lookup failed)", ve ) );
        }
        // Should only be one
        if( address.length > 1 ) {
            throw new UpdateFailedException( getAdapterName() + " (cannot fetch ADDRESS for OwnerId: "
                + ownerId + " for Address Type of Org Unit. Multiple Records exist)" );
        }
        // none is okay!
        if( address.length == 0 ) {
            return null;
        }
        return address[0];
    }

    /**
     * A posted document for an existing unit is handled exactly as an update; only a missing unit
     * takes the insert path.
     */
    @Override
    protected void post( ICDBData theData )
        throws UpdateFailedException {
        // postMethod makes update insert when no matching unit exists, and makes insert skip its
        // duplicate check. It is cleared after update returns, normally or by an exception.
        postMethod = true;
        try {
            update( theData );
        } finally {
            postMethod = false;
        }

    }

    /**
     * This adapter offers no fetch by keys: both fetch methods return null whatever keys are
     * given.
     */
    @Override
    public Object fetchEqual(Object[] keys) throws UpdateFailedException {return null;}

    @Override
    public Object fetchXML1(Object[] keys) throws UpdateFailedException  {return null;}
}
