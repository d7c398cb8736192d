/*
 * Writes a WAREHOUSE message to the database as a group of related rows: a warehouse row, an org
 * unit that points at it, a geographical region link, org structure links under the owning
 * company, and a preferred address for the org unit. initializeAdapter must run first, because
 * every write path reads the lookup fields it fills. insert builds the rows in a fixed order.
 * update fetches rows, edits them and writes back only those that differ from a clone taken before
 * editing. post runs update with postMethod set, so an unknown code is inserted instead of
 * rejected. delete removes the rows again, ending with the org unit and then the warehouse row.
 * The fields orguId, addtId and addsId carry values between the steps of one call, and every write
 * path that completes ends by invalidating the inherited orgUnitCache.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.OrgUnitWarehouseData;
import com.cytelin.v21.dataDistribution.server.util.ValidateXMLDates;
import com.cytelin.v21.iface.IDAddress;
import com.cytelin.v21.iface.IDAddressBoKeyLookup;
import com.cytelin.v21.iface.IDAddressLookup;
import com.cytelin.v21.iface.IDAddressSubType;
import com.cytelin.v21.iface.IDAddressSubTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDAddressType;
import com.cytelin.v21.iface.IDAddressTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyBoKeyLookup;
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
import com.cytelin.v21.iface.IDOrganisationalUnitTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDOutletBoKeyLookup;
import com.cytelin.v21.iface.IDOutletLookup;
import com.cytelin.v21.iface.IDPriceBand;
import com.cytelin.v21.iface.IDPriceBandBoKeyLookup;
import com.cytelin.v21.iface.IDWarehouse;
import com.cytelin.v21.iface.IDWarehouseLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Document;

import uk.co.calvanex.system.engine.CurrencyInfo;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.DateString;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * The adapter class for WAREHOUSE database elements.
 */
public class WarehouseAdapter
    extends CDBAdapter
    {

    // indicates which database action to perform
    public boolean postMethod = false;
    BigDecimal sendToOrgu;
    /**
     * Id of the org unit handled by the current call; insert sets it from a new ORG_UNIT id, and
     * update and delete set it from the org unit found by code. It is then used as owner, link
     * target and error text for the rest of that call.
     */
    BigDecimal orguId;
    /**
     * update declares local variables with this name and with oldCompanyId, and inside update
     * those locals hide these fields.
     */
    BigDecimal newCompanyId;
    BigDecimal oldCompanyId;
    /**
     * Lookup objects filled by initializeAdapter from names given to getLookup. They stay null
     * until it has run, so insert, update and delete must not be called before it.
     */
    IDOutletLookup outletLookup;
    IDOutletBoKeyLookup outletBoKeyLookup;
    IDOrgUnitLookup orgUnitLookup;
    IDOrgUnitBoKeyLookup orgUnitBoKeyLookup;
    IDGeogRegionOrgUnitLinkLookup geogRegionOrgUnitLinkLookup;
    IDAddressLookup addressLookup;    
    IDAddressBoKeyLookup addressBoKeyLookup;    
    IDOrganisationalUnitTypeConstantIndexLookup orgUnitTypeConstantLookup;   
    IDAddressTypeConstantIndexLookup addressTypeConstantLookup;
    IDAddressSubTypeConstantIndexLookup addressSubTypeConstantLookup;
    IDCurrencyBoKeyLookup currencyBoKeyLookup;
    IDGeographicalRegionBoKeyLookup geographicalRegionBoKeyLookup;
    IDGeogRegionOrgUnitLinkBoKeyLookup geogRegionOrgUnitLinkBoKeyLookup;
    IDPriceBandBoKeyLookup priceBandBoKeyLookup;
    IDOrgUnitOrgStructTypeLinkLookup orgUnitOrgStructTypeLinkLookup;
    IDOrgUnitOrgStructTypeLinkOrgUnitLookup orgUnitOrgStructTypeLinkOrgUnitLookup;
    IDOrgStructTypeLookup orgStructTypeLookup;
    IDWarehouseLookup warehouseLookup;    
    /**
     * Address sub type and address type ids, written only by setUpAddressTypes. The address
     * insert, the getAddress query and the delete query read them, so setUpAddressTypes is called
     * before each of those.
     */
    BigDecimal addsId;
    BigDecimal addtId;
  
    /**
     * Starts the three id fields at zero and sendToOrgu at null, so that they are not null before
     * a call assigns them.
     */
    public WarehouseAdapter()
        {
        sendToOrgu = null;;
        orguId= new BigDecimal("0");
        newCompanyId= new BigDecimal("0");
        oldCompanyId= new BigDecimal("0");
        }
        
    /** 
    * Return the name of this adapter.
    *
    * @return <code>String</code> The name of the schema element that this adapter handles.
    */
	public String getName()
	    {
	    // The fixed name of the schema element this adapter handles.
	    return "WAREHOUSE";    
	    }
    
    /**
     * Skips all work when the inherited initialized flag is already true, so repeated calls do not
     * fetch the lookups again.
     */
    public void initializeAdapter(IInstanceComponent instance)
        throws VException
        {
        if (this.initialized==true)
            return;
            
        // The superclass is initialized first, and only after that does getLookup run for each
        // named lookup. Each result is cast to its interface, so a lookup of another type would
        // fail here with a ClassCastException.
        super.initializeAdapter(instance);
        outletLookup = (IDOutletLookup)this.getLookup("DOutletLookup");
        outletBoKeyLookup = (IDOutletBoKeyLookup)this.getLookup("DOutletBoKeyLookup");
        orgUnitLookup = (IDOrgUnitLookup)this.getLookup("DOrgUnitLookup");
        orgUnitBoKeyLookup = (IDOrgUnitBoKeyLookup)this.getLookup("DOrgUnitBoKeyLookup");
        geogRegionOrgUnitLinkLookup = (IDGeogRegionOrgUnitLinkLookup)this.getLookup("DGeogRegionOrgUnitLinkLookup");
        geogRegionOrgUnitLinkBoKeyLookup = (IDGeogRegionOrgUnitLinkBoKeyLookup)this.getLookup("DGeogRegionOrgUnitLinkBoKeyLookup");
        addressLookup = (IDAddressLookup)this.getLookup("DAddressLookup");
        addressBoKeyLookup = (IDAddressBoKeyLookup)this.getLookup("DAddressBoKeyLookup");        
        orgUnitTypeConstantLookup = (IDOrganisationalUnitTypeConstantIndexLookup)this.getLookup("DOrganisationalUnitTypeConstantIndexLookup");
        addressTypeConstantLookup = (IDAddressTypeConstantIndexLookup)this.getLookup("DAddressTypeConstantIndexLookup");
        addressSubTypeConstantLookup = (IDAddressSubTypeConstantIndexLookup)this.getLookup("DAddressSubTypeConstantIndexLookup");
        currencyBoKeyLookup = (IDCurrencyBoKeyLookup)this.getLookup("DCurrencyBoKeyLookup");
        geographicalRegionBoKeyLookup = (IDGeographicalRegionBoKeyLookup)this.getLookup("DGeographicalRegionBoKeyLookup");
        priceBandBoKeyLookup = (IDPriceBandBoKeyLookup)this.getLookup("DPriceBandBoKeyLookup");
        orgStructTypeLookup = (IDOrgStructTypeLookup)this.getLookup("DOrgStructTypeLookup");
        orgUnitOrgStructTypeLinkLookup = (IDOrgUnitOrgStructTypeLinkLookup)this.getLookup("DOrgUnitOrgStructTypeLinkLookup");
        orgUnitOrgStructTypeLinkOrgUnitLookup = (IDOrgUnitOrgStructTypeLinkOrgUnitLookup)this.getLookup("DOrgUnitOrgStructTypeLinkOrgUnitLookup");
        warehouseLookup = (IDWarehouseLookup)this.getLookup("DWarehouseLookup");
        }
            
    /**
    * Create an OrgUnitWarehouseData object for the database WAREHOUSE element.
    *
    * @param doc the Document data for a database WAREHOUSE element.
    * @return <code>ICDBData</code> - the OrgUnitWarehouseData object.
    */
	public ICDBData createData(Document doc)
	    {
	    // Wraps the DOM document in a new OrgUnitWarehouseData, and the write methods below cast
	    // it back to that type.
	    OrgUnitWarehouseData data = new OrgUnitWarehouseData();
	    data.setData(doc);
	    return data;
	    }

    /**
    * Insert a database WAREHOUSE element.
    *
    * @param theData the data for a database WAREHOUSE element.
    */
    protected void insert(ICDBData theData)
        throws UpdateFailedException
        {
        // The cast throws ClassCastException for any other ICDBData type, before anything is
        // written.
        OrgUnitWarehouseData data = (OrgUnitWarehouseData)theData;
        
		// Get the id of the existing company
		BigDecimal companyId = super.orgUnitCache.getOrguId(data.getCompany());
        // The company is checked before any row is written, so a message for an unknown company
        // fails without leaving a partial warehouse behind.
        if (companyId == null) 
            {
            throw new UpdateFailedException(this.getAdapterName()
                +" (cannot fetch COMPANY ORG_UNIT - "
                +data.getCompany()+" Company does not exist)"); 
            }
            
        // Check to make sure that the Org Unit Code does not already exist.
        if (!postMethod)
            {
            // When postMethod is true this duplicate check is skipped. In that case insert is
            // reached only from update, after the code lookup there found no org unit.
            try
                {
                if (super.orgUnitCache.getOrguId(data.getCode()) != null) 
                    {
                    throw new UpdateFailedException(this.getAdapterName()
                        +" (cannot insert ORG_UNIT - "
                        +data.getCode()+" record already exists)"); 
                    }
                }
            catch (VException ve)
                {
                throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                    +" (cannot insert ORG_UNIT - "
                    +data.getCode()+" lookup failed)",
                    ve));
                }
            }
        
        IDOrganisationalUnitType[] orgUnitTypes = null;
        try
            {
            orgUnitTypes = orgUnitTypeConstantLookup.fetchByConstant(this.getSchemaConstant());
            if (orgUnitTypes.length==0)
                {
                throw new UpdateFailedException(this.getAdapterName()
                    +" (cannot insert ORG_UNIT_TYPE for CONSTANT - "
                    +this.getSchemaConstant()+" no records found)"); 
                }
            }
            catch (VException ve)
                {
                throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                    +" (cannot insert ORG_UNIT_TYPE for CONSTANT - "
                    +this.getSchemaConstant()+" lookup failed)",
                    ve));
                }    
			
        // now and today are both taken from the current clock and passed to createNewRow. The
        // createNewRow in this class reads neither of them.
        String now = DateString.toString(new Timestamp(new Date().getTime())); 
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd");
        Date currentDate = new Date();     
        String today = formatter.format(currentDate);
        // The warehouse row is inserted and saved here, before the org unit that refers to it. If
        // a later step fails, this row has already been written.
        BigDecimal currId = this.createNewRow(theData, now, today);
        
        // Kept in the field as well as used below, because createSafe, createCarPark,
        // createAcquirerLinks, insertOrguOstructLink and the address all take it from this.orguId.
        this.orguId = (BigDecimal)this.newId("ORG_UNIT");
        IDOrgUnit orgUnit = (IDOrgUnit)orgUnitLookup.fetchEmpty();
        orgUnit.setId(this.orguId);
        // Created and modified get the same moment, each from its own new Date.
        orgUnit.setCreated(new LocalTimestamp(new Timestamp(new Date().getTime())));
        orgUnit.setModified(new LocalTimestamp(new Timestamp(new Date().getTime())));
        orgUnit.setName(data.getName());
        orgUnit.setDescription(data.getDesc());
        orgUnit.setCode(data.getCode());
        // Here getWarehouseId returns the new warehouse id unchanged and getOutletId returns null,
        // so the org unit points at the new warehouse and at no outlet.
        orgUnit.setWarehouse(this.getWarehouseId(currId));
        orgUnit.setOutlet(this.getOutletId(currId));
        // A new org unit starts with its next order value at zero.
        orgUnit.setNextOrder(0);
        orgUnit.setType(orgUnitTypes[0].getId());
        // getDefaultLegalTenderId takes the currency from the company.legalTenderCode property,
        // and the code from the message is passed in but not read there.
        orgUnit.setDefaultCurrency(this.getDefaultLegalTenderId(data.getDefaultLegalTender()));
        orgUnit.setAuditType("0");   
        // getPriceBandId returns null in this class, so a warehouse org unit gets no sale price
        // band unless a subclass supplies one.
        orgUnit.setPriceBand(this.getPriceBandId(theData));
        orgUnit.setSoftware(data.getSoftware());

        //  Fetch the Cost Price Band
        String costPriceBand = data.getCostPriceBand();
        // The cost price band is looked up only when the message carries that element. If it is
        // carried but no price band has that code, the insert fails and the warehouse row written
        // above remains.
        if (data.isElementPresent())
            {
            IDPriceBand priceBandCost = null;
            try
                {
                // Only the first price band returned for the code is used.
                IDPriceBand[] priceBands = (IDPriceBand[])this.priceBandBoKeyLookup.fetchByCode(costPriceBand);
                if (priceBands.length==0)
                    {
                    throw new UpdateFailedException(this.getAdapterName()
                        +" (cannot fetch PRICE_BAND - "
                        +costPriceBand+" record does not exist)");             
                    }
                priceBandCost = (IDPriceBand)priceBands[0];
                }
            catch (VException ve)
                {
                throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                    +" (cannot fetch PRICE_BAND - "
                    +costPriceBand+" Price Band lookup failed)",
                    ve));
                }
            orgUnit.setPriceBandCost(priceBandCost.getId());
            }            
            
        // The org unit insert comes after every lookup it needs, so a failed price band lookup
        // stops the insert before the org unit exists.
        try
            {
            orgUnitLookup.insert(orgUnit);
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot insert ORG_UNIT - "
                +data.getCode()+" Org Unit insert failed)",
                ve));
            }
        // Each row written is also passed to saveData. This class passes 3 after every insert, 2
        // after every update and 1 after every delete.
        this.saveData(orgUnit, 3);  
        // All three hooks are empty in this class. They run after the org unit exists and receive
        // its id, so an override can link new rows to it.
        this.createSafe(theData, this.orguId, companyId);
        this.createCarPark(theData, this.orguId);
        this.createAcquirerLinks(theData, this.orguId, data.getCode());        
        // Fetch the Geographical Region.
        IDGeographicalRegion[] geographicalRegions = null;
        try
            {
            // The region code comes from getGeogCode, which reads the company.regionCode property
            // unless it is overridden. It is called again for each error message.
            geographicalRegions = (IDGeographicalRegion[])this.geographicalRegionBoKeyLookup.fetchByCode(this.getGeogCode(theData));
            if (geographicalRegions.length==0)
                {
                throw new UpdateFailedException(this.getAdapterName()
                    +" (cannot insert GEOGRAPHICAL_REGION for REGION_CODE - "
                    +this.getGeogCode(theData)+" record not found)"); 
                }
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot insert GEOGRAPHICAL_REGION for REGION_CODE - "
                +this.getGeogCode(theData)+" Geographical Region insert failed)",
                ve));
            }        
        
        // Create a new DGeogRegionOrgUnitLink       
        BigDecimal grouId = (BigDecimal)this.newId("GR_ORGU_LINK");
        // Links the new org unit to the first region found for the code, under a new GR_ORGU_LINK
        // id.
        IDGeogRegionOrgUnitLink geogRegionOrgUnitLink = (IDGeogRegionOrgUnitLink)this.geogRegionOrgUnitLinkLookup.fetchEmpty();
        geogRegionOrgUnitLink.setId(grouId);
        geogRegionOrgUnitLink.setOrgUnit(this.orguId);
        // Every region link written by this class uses the constant 2.
        geogRegionOrgUnitLink.setConstant(2);
        geogRegionOrgUnitLink.setGeogRegion(geographicalRegions[0].getId());      
        try
            {
            this.geogRegionOrgUnitLinkLookup.insert(geogRegionOrgUnitLink);
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot insert GR_ORGU_LINK for REGION_CODE - "
                +data.getCode()+" Gr Orgu Link insert failed)"+")",
                ve));
            }
        this.saveData(geogRegionOrgUnitLink, 3);
 
        // Create a new DOrgUnitOrgStructTypeLink for this Warehouse.  
        this.insertOrguOstructLink(data, this.orguId);
  
        // Set up the Address Types
        this.setUpAddressTypes();
        
        // Relies on setUpAddressTypes having just filled addsId and addtId. Without that call, the
        // address would get the values left by an earlier call, or null on the first one.
        BigDecimal addrId = (BigDecimal)this.newId("ADDRESS");
        IDAddress address = (IDAddress)this.addressLookup.fetchEmpty();
        address.setId(addrId);
        address.setOwner(this.orguId);
        // The new address is marked preferred and not ex directory, whatever the message says.
        address.setPreferred(true);
        address.setSubType(addsId);
        address.setType(addtId);

        address.setLine1(data.getAddressLine1());
        address.setLine2(data.getAddressLine2());
        address.setLine3(data.getAddressLine3());
        address.setLine4(data.getAddressLine4());
        address.setLine5(data.getAddressLine5());
        address.setPostalCode(data.getPostCode()); 
		address.setTelephone(data.getTelephoneNumber());
        address.setExDirectory(false);
     
        String url = data.getUrl();
        if (data.isElementPresent())
            address.setUrl(url);
        
        try
            {
            // The address is the last row inserted, after the org structure links. A failure here
            // leaves the warehouse, org unit and links in place.
            this.addressLookup.insert(address);
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot insert ADDRESS for ID - "
                +addrId+" Address lookup failed)"+")",
                ve));
            }
        this.saveData(address, 3);
                 
        // The cache is invalidated only after every row has been written, so an exception at any
        // earlier step leaves it untouched.
        super.orgUnitCache.invalidateCache();  
        }
          
    /**
     * Adds the org structure links that place this org unit under its company. First it writes the
     * org unit's own row, with the company as parent and no child. Then it records the org unit as
     * a child on the company's side, either by filling the company row that has no child or by
     * adding a new company row. Insert and a change of company in update both use it.
     */
    private void insertOrguOstructLink(OrgUnitWarehouseData data, BigDecimal orguId)
        throws UpdateFailedException
        {
        // Find the live Org Struct Type with constant 2.
        IDOrgStructType[] types = null;
        // Fetches the org struct type whose constant is 2 and whose live flag is true, and the
        // first one found is used for every link written below.
        QQuery typeQuery = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDOrgStructType","constant"),
                                                   0,
                                                   new Integer(2));
        QCondition condition2 = new QCondition(new QField("IDOrgStructType","live"),
                                                   0,
                                                   new Boolean(true));            
        // The two conditions are combined into one query condition. The meaning of the numeric
        // operator codes comes from QCondition.
        typeQuery.setCondition(new QCondition(condition1, 8, condition2));
        try
            {
            types = (IDOrgStructType[])this.orgStructTypeLookup.fetchQuery(typeQuery);
            if (types.length==0)
                {
                throw new UpdateFailedException(this.getAdapterName()
                    +" (cannot insert ORG_STRUCT_LINK for CONSTANT - "
                    +2+" no records found)"); 
                }
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot insert ORG_STRUCT_LINK for CONSTANT - "
                +2+" lookup failed)",
                ve));
            }

        // Retrieve Company Org Unit
		BigDecimal companyOrgUnitId = super.orgUnitCache.getOrguId(data.getCompany());
		// Only the cache is used to find the company here; update and insert have already checked
		// the company the same way.
		if (companyOrgUnitId==null)
			{
			throw new UpdateFailedException(this.getAdapterName()
				+" (cannot insert COMPANY ORG_UNIT for COMPANY - "
				+data.getCompany()+" no records found)");
			}
        // Create a new Org Unit Org Struct Link for this Warehouse.
        IDOrgUnitOrgStructTypeLink orgUnitOrgStructTypeLink = (IDOrgUnitOrgStructTypeLink)this.orgUnitOrgStructTypeLinkLookup.fetchEmpty();
        // The org unit's own row has a null child and the company as parent.
        BigDecimal orolIdChild = (BigDecimal)this.newId("ORGU_OSTRUCT_LINK");
        orgUnitOrgStructTypeLink.setId(orolIdChild);
        orgUnitOrgStructTypeLink.setOrgUnit(orguId);
		// A null child marks the lowest row for the org unit. deleteOrguOstructLink later removes
		// every row whose org unit is this one.
		orgUnitOrgStructTypeLink.setChild(null);
        orgUnitOrgStructTypeLink.setOrgStructType(types[0].getId());
		orgUnitOrgStructTypeLink.setParent(companyOrgUnitId);		
        try
            {
            this.orgUnitOrgStructTypeLinkLookup.insert(orgUnitOrgStructTypeLink);
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot insert ORGU_OSTRUCT_LINK for ID - "
                +orolIdChild+" lookup failed)",
                ve));
            }
        this.saveData(orgUnitOrgStructTypeLink, 3);
		
		
        // Find the Company Parent and insert into the orgUnitOrgStructTypeLink record
		IDOrgUnitOrgStructTypeLink[] structLinks = null;
		BigDecimal companyParent = null;
        // The company's parent is read from the row that names the company as child. Without such
        // a row the company is treated as having no parent, and the method fails after the org
        // unit's own row has been inserted.
        QQuery structQuery = new QQuery();
        condition1 = new QCondition(new QField("IDOrgUnitOrgStructTypeLink","child"),
                                                0,
                                                companyOrgUnitId);
        structQuery.setCondition(condition1);	 
		try
			{
			structLinks = (IDOrgUnitOrgStructTypeLink[])this.orgUnitOrgStructTypeLinkLookup.fetchQuery(structQuery);
			if (structLinks.length==0) 
				{
				throw new UpdateFailedException(this.getAdapterName()
					+" (cannot insert ORGU_OSTRUCT_LINK for ID - "
					+companyOrgUnitId+" Company has no parent)");
				}
			// Of several rows naming the company as child, the first one decides the parent.
			companyParent = (BigDecimal)structLinks[0].getOrgUnit();
			} 
		catch (VException ve)
			{
			throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
				+" (cannot insert ORGU_OSTRUCT_LINK for ID - "
				+companyOrgUnitId+" lookup failed)",
				ve));
			}
			
        // Modify or Insert the Company Org Struct Link record.
        condition1 = new QCondition(new QField("IDOrgUnitOrgStructTypeLink","orgUnit"),
                                                0,
                                                companyOrgUnitId);
        condition2 = new QCondition(new QField("IDOrgUnitOrgStructTypeLink","child"),
                                                0,
                                                null);        
        // structQuery is reused, and setCondition replaces the child-only condition with the
        // company plus null-child condition.
        structQuery.setCondition(new QCondition(condition1, 8, condition2));  	
		try
			{
			structLinks = (IDOrgUnitOrgStructTypeLink[])this.orgUnitOrgStructTypeLinkLookup.fetchQuery(structQuery);
			// Example: a company C with parent P and no warehouses may hold a row (C, child null).
			// The first warehouse W1 fills that row as (C, child W1). Adding W2 finds no row with
			// a null child and so inserts (C, child W2, parent P).
			if (structLinks.length==0)
				{
		        // Create a new Company Org Struct Link for Child update.
		        orgUnitOrgStructTypeLink = (IDOrgUnitOrgStructTypeLink)this.orgUnitOrgStructTypeLinkLookup.fetchEmpty();
		        // The new company row copies the parent found above, so every company row keeps
		        // the same parent.
		        BigDecimal orolIdParent = (BigDecimal)this.newId("ORGU_OSTRUCT_LINK");
		        orgUnitOrgStructTypeLink.setId(orolIdParent);
		        orgUnitOrgStructTypeLink.setOrgUnit(companyOrgUnitId);
		        orgUnitOrgStructTypeLink.setChild(orguId);
		        orgUnitOrgStructTypeLink.setOrgStructType(types[0].getId());
		        orgUnitOrgStructTypeLink.setParent(companyParent);		
		        try
		            {
		            this.orgUnitOrgStructTypeLinkLookup.insert(orgUnitOrgStructTypeLink);
		            }
		        catch (VException ve)
		            {
		            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
		                +" (cannot insert ORGU_OSTRUCT_LINK - "
		                +orolIdParent+" lookup failed)",
		                ve));
		            }
		        this.saveData(orgUnitOrgStructTypeLink, 3);				
				}
			else
				{				
				// Update the Company Org Structure Link for Child change.
				structLinks[0].setChild(orguId);
		        // Only the first row with a null child is filled; any others stay as they are.
		        try
		            {
		            this.orgUnitOrgStructTypeLinkLookup.update(structLinks[0]);
		            }
		        catch (VException ve)
		            {
		            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
		                +" (cannot insert ORGU_OSTRUCT_LINK - "
		                +orguId+" Orgu Struct Link update failed)",
		                ve));
		            }			
				// The changed company row is saved with the update code, not the insert code.
				this.saveData(structLinks[0], 2);
				}
			}
		catch (VException ve)
			{
			throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
				+" (cannot insert ORGU_OSTRUCT_LINK - "
				+orguId+" lookup failed)",
				ve));
			}
        }

    /**
    * Update a database WAREHOUSE element.
    *
    * @param theData the data for a database WAREHOUSE element.
    */
    protected void update(ICDBData theData)
        throws UpdateFailedException
        {
        // Changes only what the message carries, for the org unit found by code. It updates the
        // address, then the warehouse row, then the org unit, and finally moves the org structure
        // links when the company has changed. Each row is written only if it differs from a clone
        // taken before editing.
        OrgUnitWarehouseData data = (OrgUnitWarehouseData)theData;
        
        // Find out if the Org Unit exists.
        IDOrgUnit[] orgUnits = null;
        try
            {
            // The first org unit found for the code is the one updated.
            orgUnits = (IDOrgUnit[])orgUnitBoKeyLookup.fetchByCode(data.getCode());
            if (orgUnits.length==0)
                {
                // With postMethod false an unknown code is an error. With postMethod true, set by
                // post, the whole message goes to insert and update stops here.
                if (!this.postMethod) 
                    throw new UpdateFailedException(this.getAdapterName()
                        +" (cannot update ORG_UNIT - "
                        +data.getCode()+" no records found)");  
                else
                    {
                    // insert the record if it doesn't exist.
                    this.insert(theData);
                    return;
                    }                   
                }
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot update ORG_UNIT - "
                +data.getCode()+" lookup failed)",
                ve));
            }
        
        IDOrgUnit origOrgUnit = (IDOrgUnit)orgUnits[0].clone();
        this.orguId = orgUnits[0].getId();
        BigDecimal warhId = orgUnits[0].getWarehouse();
        BigDecimal outlId = orgUnits[0].getOutlet();
        
        // now is passed to updateCurrRow, and the updateCurrRow in this class does not read it.
        String now = DateString.toString(new Timestamp(new Date().getTime())); 
        
        // Update the ADDRESS record if necessary.
        // Set up the Address Types
        this.setUpAddressTypes();        
            
        // setUpAddressTypes must run first, because getAddress filters on addsId and addtId. An
        // org unit without a matching address cannot be updated.
        IDAddress address = this.getAddress(this.orguId); 
        if (address == null)
            {
            throw new UpdateFailedException(this.getAdapterName()
                +" (cannot update ADDRESS for ORGU_ID - "
                +this.orguId+" no records found)");
            }
        IDAddress origAddress = (IDAddress)address.clone(); 

        // For each address field the getter is called first and isElementPresent after it. A field
        // is copied only when the check passes, so an absent element leaves the stored value as it
        // was.
        String tempString = data.getAddressLine1();
        if (data.isElementPresent())
            address.setLine1(data.getAddressLine1());
        tempString = data.getAddressLine2();
        if (data.isElementPresent())
            address.setLine2(data.getAddressLine2());
        tempString = data.getAddressLine3();
        if (data.isElementPresent())
            address.setLine3(data.getAddressLine3());
        tempString = data.getAddressLine4();
        if (data.isElementPresent())
            address.setLine4(data.getAddressLine4());
        tempString = data.getAddressLine5();
        if (data.isElementPresent())
            address.setLine5(data.getAddressLine5());
        tempString = data.getPostCode();
        if (data.isElementPresent())
            address.setPostalCode(data.getPostCode()); 
		tempString = data.getTelephoneNumber();
		if (data.isElementPresent())
        	address.setTelephone(data.getTelephoneNumber());
     
        String url = data.getUrl();
        if (data.isElementPresent())
            address.setUrl(url);
        
        // The address is written only when it differs from its clone, so a message that repeats
        // the stored values causes no address update.
        if (!origAddress.equals((Object)address))
            {
            try
                {
                this.addressLookup.update(address);
                }
            catch (VException ve)
                {
                throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                    +" (cannot update ADDRESS for ORGU_ID - "
                    +this.orguId+" Address update failed)",
                    ve));
                }
            this.saveData(address, 2);
            }

        // setUpUnitId returns the warehouse id here, which makes updateCurrRow edit the warehouse
        // row that the org unit points at. The outlet id is passed but not used.
        BigDecimal unitId = this.setUpUnitId(warhId,outlId);
        this.updateCurrRow(theData, now, unitId);  
        
        tempString = data.getName();
        if (data.isElementPresent())
            orgUnits[0].setName(data.getName());
        tempString = data.getDesc();
        if (data.isElementPresent())
            orgUnits[0].setDescription(data.getDesc()); 
    
        // The sale price band is set on every update, whether or not the message carries it. In
        // this class getPriceBandId gives null.
        orgUnits[0].setPriceBand(this.getPriceBandId(theData));        
        tempString = data.getSoftware();
        if (data.isElementPresent())
            orgUnits[0].setSoftware(data.getSoftware());       
        // The default currency is set on every update from the company.legalTenderCode property.
        orgUnits[0].setDefaultCurrency(this.getDefaultLegalTenderId(data.getDefaultLegalTender()));
           
        //  Fetch the Cost Price Band
        String costPriceBand = data.getCostPriceBand();
        // Same rule as in insert: an unknown cost price band code fails the update. At that point
        // the address and warehouse changes above have already been written.
        if (data.isElementPresent())
            {
            IDPriceBand priceBandCost = null;
            try
                {
                IDPriceBand[] priceBands = (IDPriceBand[])this.priceBandBoKeyLookup.fetchByCode(costPriceBand);
                if (priceBands.length==0)
                    {
                    throw new UpdateFailedException(this.getAdapterName()
                        +" (cannot fetch PRICE_BAND - "
                        +costPriceBand+" record does not exist)");             
                    }
                priceBandCost = (IDPriceBand)priceBands[0];
                }
            catch (VException ve)
                {
                throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                    +" (cannot fetch PRICE_BAND - "
                    +costPriceBand+" Price Band lookup failed)",
                    ve));
                }
            orgUnits[0].setPriceBandCost(priceBandCost.getId());
            }       
              
        // The modified time is set only after the comparison, so the timestamp alone never
        // triggers an update.
        if (!origOrgUnit.equals((Object)orgUnits[0]))
            {
            orgUnits[0].setModified(new LocalTimestamp(new Timestamp(new Date().getTime())));
            try
                {
                this.orgUnitLookup.update(orgUnits[0]);
                }
            catch (VException ve)
                {
                throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                    +" (cannot update ORG_UNIT for WAREHOUSE_ID - "
                    +warhId+" and OUTLET_ID - "
                    +outlId+" Org Unit update failed)",
                    ve));
                }
            this.saveData(orgUnits[0], 2);
            }       
        
		IDOrgUnitOrgStructTypeLink[] structLinks = null;
		BigDecimal oldCompanyId = null;
        QQuery structQuery = new QQuery();
        // The current company is read from the org unit's own row, found by matching this org unit
        // as the child. That row is not the org unit's own row with a null child.
        QCondition condition1 = new QCondition(new QField("IDOrgUnitOrgStructTypeLink","child"),
			                                    0,
			                                    this.orguId);
		structQuery.setCondition(condition1);	 
		try
			{
			structLinks = (IDOrgUnitOrgStructTypeLink[])this.orgUnitOrgStructTypeLinkLookup.fetchQuery(structQuery);
			if (structLinks.length==0) 
				{
				throw new UpdateFailedException(this.getAdapterName()
					+" (cannot update ORGU_OSTRUCT_LINK for ORGU_ID - "
					+orguId+" Org Unit has no parent)");
				}
			// Of several rows naming this org unit as child, the first decides the old company.
			oldCompanyId = (BigDecimal)structLinks[0].getOrgUnit();
			} 
		catch (VException ve)
			{
			throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
				+" (cannot update ORGU_OSTRUCT_LINK for ORGU_ID - "
				+orguId+" lookup failed)",
				ve));
			}
			
		// Update the company for this Warehouse's parent
		BigDecimal newCompanyId = super.orgUnitCache.getOrguId(data.getCompany());
        // The new company must exist in the cache, and the message's company is always looked up
        // on update.
        if (newCompanyId == null) 
            {
            throw new UpdateFailedException(this.getAdapterName()
                +" (cannot fetch COMPANY ORG_UNIT - "
                +data.getCompany()+" new Company does not exist)"); 
            }
		// BigDecimal.compareTo ignores scale, so ids 5 and 5.00 count as the same company and no
		// relinking happens. When the companies differ, the links are deleted under the old
		// company and inserted under the new one.
		int sameStatus = newCompanyId.compareTo(oldCompanyId);
		if (sameStatus!=0)
		{
			//	Delete as currently existing Org Struct Links and add the new.

	        this.deleteOrguOstructLink(data, this.orguId, oldCompanyId);

	        // Re-insert Warehouse Org Struct Links
	  		this.insertOrguOstructLink(data, this.orguId);

		}
		// Invalidated after the relinking, and also when nothing changed.
		super.orgUnitCache.invalidateCache();
        } 
        
    /**
     * Applies the message's status and open date to the warehouse row with the given id, and
     * writes it only if it changed. update calls it with the id from setUpUnitId.
     */
    protected void updateCurrRow(ICDBData theData, String now, BigDecimal warhId)
    throws UpdateFailedException
    {
        OrgUnitWarehouseData data = (OrgUnitWarehouseData)theData;
        
		// Get the id of the existing company
		BigDecimal companyId = super.orgUnitCache.getOrguId(data.getCompany());
        // The company id is needed only to resolve the status code through fetchValidationCode.
        if (companyId == null) 
            {
            throw new UpdateFailedException(this.getAdapterName()
                +" (cannot update COMPANY ORG_UNIT - "
                +data.getCompany()+" Company does not exist)"); 
            }
    
        // Fetch the Warehouse.
        IDWarehouse warehouse = null;
        try
            {
            // The row is fetched by primary key, which is the id update read from the org unit.
            warehouse = (IDWarehouse)this.warehouseLookup.fetchEqual(warhId);
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot update WAREHOUSE for ID- "
                +warhId+" Warehouse lookup failed)",
                ve));
            }
        
        IDWarehouse origWarehouse = (IDWarehouse)warehouse.clone();

        String str = Long.toString(data.getStatus());
        // The long status goes through its decimal text to an int. Example: status 3 becomes "3"
        // and then 3. A value outside int range makes parseInt throw NumberFormatException.
        int stat = Integer.parseInt(str);      
        // The status stored is the code that fetchValidationCode gives for this value, the company
        // and 290, not the raw value.
        warehouse.setStatus(this.fetchValidationCode(290,stat,companyId));
        
        // Reformat the open date string into a valid open date
		String openDate = data.getOpenDate();
        // Three cases: element absent leaves the open date as it is; element present but empty
        // clears it to null; element present with text must pass checkDate, otherwise the update
        // fails. The date is read as characters 0-3 for the year, 4-5 for the month and 6-7 for
        // the day.
        if (data.isElementPresent())
            {
    		if (openDate.length()>0) 
    			{
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate(openDate,true);
                if (validDate==false) 
                    {
                    throw new UpdateFailedException(this.getAdapterName()
                        +" (cannot update WAREHOUSE - "
                        +data.getCode()+" Open Date invalid)"); 
                    }
              
                // openDate is yyyyMMdd and has passed checkDate. LocalTimestamp takes the full year
                // and the month 1-12. The time is set to midnight.
                int year = Integer.parseInt(openDate.substring(0,4));
                int month = Integer.parseInt(openDate.substring(4,6));
                int day = Integer.parseInt(openDate.substring(6,8));
                warehouse.setOpenDate(new LocalTimestamp(year, month, day, 0, 0, 0));
    			} 
    			else 
    			{
    			warehouse.setOpenDate(null);
    			}
            }
        
        // The warehouse is written only when status or open date actually changed.
        if (!origWarehouse.equals((Object)warehouse))
            {
            try
                {
                this.warehouseLookup.update(warehouse);
                }
            catch (VException ve)
                {
                throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                    +" (cannot update WAREHOUSE for ID - "
                    +warhId+" Warehouse update failed)",
                    ve));
                }
            this.saveData(warehouse, 2);
            }            
      
        }

    /**
     * Picks which row updateCurrRow edits. This class ignores the outlet id and returns the
     * warehouse id.
     */
    protected BigDecimal setUpUnitId(BigDecimal warhId, BigDecimal outlId)
        {
        return warhId;
        }

    /**
    * Delete a database WAREHOUSE element.
    *
    * @param theData the data for a database WAREHOUSE element.
    */
    protected void delete(ICDBData theData)
        throws UpdateFailedException
        {
        // Removes what insert created for the code: the org structure links, the addresses of the
        // org unit's address type, the region links, the org unit and the warehouse row. The
        // company is taken from the message, not from the stored links.
        OrgUnitWarehouseData data = (OrgUnitWarehouseData)theData;
		
		// Get the id of the existing company		
		BigDecimal companyId = super.orgUnitCache.getOrguId(data.getCompany());
        // An unknown company stops the delete before any row is touched.
        if (companyId == null) 
            {
            throw new UpdateFailedException(this.getAdapterName()
                +" (cannot delete COMPANY ORG_UNIT - "
                +data.getCode()+" Company does not exists)"); 
            }
            
        IDOrgUnit[] orgUnits = null;
        try
            {
            // The first org unit found for the code is deleted.
            orgUnits = (IDOrgUnit[])this.orgUnitBoKeyLookup.fetchByCode(data.getCode());
            if (orgUnits.length==0)
                {
                throw new UpdateFailedException(this.getAdapterName()
                    +" (cannot delete ORG_UNIT - "
                    +data.getCode()+" no records found)");  
                }
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot delete ORG_UNIT - "
                +data.getCode()+" lookup failed)",
                ve));
            }

        // Set before the link and address steps, which all read this.orguId.
        this.orguId = orgUnits[0].getId();       
        
        // Delete the Org Struct Links for this Warehouse.
        this.deleteOrguOstructLink(data, this.orguId, companyId);
 
        // Set up the Address Types
        this.setUpAddressTypes();
        
        // Delete the Address if it exists.        
        IDAddress[] addresses = null;
        try {
            // This query matches owner and type only, unlike getAddress, which also matches the
            // sub type. Every address of this type owned by the org unit is deleted, whatever its
            // sub type.
            QQuery query = new QQuery();
            QCondition con1 = new QCondition(new QField("IDAddress","owner"), 0, this.orguId);
            QCondition con2 = new QCondition(new QField("IDAddress","type"), 0, this.addtId);
            QCondition con3 = new QCondition(con1,8,con2);
            query.setCondition(con3);
            addresses = (IDAddress[])this.addressLookup.fetchQuery(query);
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot fetch ADDRESS to Delete for OwnerId - "
                +this.orguId+" for "+"Address Type Org Unit. Address lookup failed)",
                ve));
            }

        // Delete every address found
        for (int i=0; i<addresses.length; i++)
            {
            try
                {
                // Each address is deleted and saved in turn. A failure part way through leaves the
                // earlier deletions done.
                this.addressLookup.delete(addresses[i]);
                }
            catch (VException ve)
                {
                throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                    +" (cannot delete ADDRESS for ORGU_ID - "
                    +this.orguId+" Address delete failed)",
                    ve));
                }
            this.saveData(addresses[i], 1);
            }
            
        IDGeogRegionOrgUnitLink[] geogRegionOrguLinks = null;
        try
            {
            // Every region link for the org unit is removed, including any not written by insert.
            geogRegionOrguLinks = (IDGeogRegionOrgUnitLink[])this.geogRegionOrgUnitLinkBoKeyLookup.fetchByOrgUnit(this.orguId);
            for (int i=0; i<geogRegionOrguLinks.length; i++)
                {
                try
                    {
                    this.geogRegionOrgUnitLinkLookup.delete(geogRegionOrguLinks[i]);
                    }
                catch (VException ve)
                    {
                    throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                        +" (cannot delete GR_ORGU_LINK for ORGU_ID - "
                        +this.orguId+" Gr Orgu Link delete failed)",
                        ve));
                    }
                this.saveData(geogRegionOrguLinks[i], 1);
                }        
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot delete GR_ORGU_LINK for ORGU_ID - "
                +this.orguId+" lookup failed)",
                ve));
            }               
        
        // The org unit and the warehouse row go last, after everything that points at the org unit
        // has been removed.
        this.deleteCurrRow(theData, orgUnits[0]);  
        super.orgUnitCache.invalidateCache();
        } 
         
    /**
     * Undoes insertOrguOstructLink under the given company. It deletes every row whose org unit is
     * this one, then removes this org unit from the company's rows. A single company row is kept
     * with its child cleared; with several, the row naming this org unit as child is deleted.
     */
    private void deleteOrguOstructLink(OrgUnitWarehouseData data, BigDecimal orguId, BigDecimal companyId)
        throws UpdateFailedException
        {
		// Delete the Org Struct Links for this Warehouse.
		IDOrgUnitOrgStructTypeLink[] structLinks = null;
		try
			{
			// Fetches by org unit, so the rows removed are those where this org unit is the org
			// unit, not the company rows that name it as child.
			structLinks =(IDOrgUnitOrgStructTypeLink[])this.orgUnitOrgStructTypeLinkOrgUnitLookup.fetchByOrgUnit(orguId);
			} 
		catch (VException ve)
			{
			throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
				+" (cannot delete ORGU_OSTRUCT_LINK for ORGU_ID - "
				+orguId+" lookup failed)",
				ve));
			}
			
		// An empty result deletes nothing and moves on to the company rows.
		for (int i=0; i<structLinks.length; i++)
			{
	        try
	            {
	            this.orgUnitOrgStructTypeLinkLookup.delete(structLinks[i]);
	            }
	        catch (VException ve)
	            {
	            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
	                +" (cannot delete ORGU_OSTRUCT_LINK for ORGU_ID - "
	                +orguId+" Orgu Ostruct Link delete failed)",
	                ve));
	            }
	        this.saveData(structLinks[i], 1);
			}
			
		structLinks = null;
		try
			{
			// The company must have at least one org structure row of its own, otherwise the
			// delete fails after the org unit's rows are gone.
			structLinks = (IDOrgUnitOrgStructTypeLink[])this.orgUnitOrgStructTypeLinkOrgUnitLookup.fetchByOrgUnit(companyId);
			if (structLinks.length==0) 
				{
				throw new UpdateFailedException(this.getAdapterName()
					+" (cannot fetch ORGU_OSTRUCT_LINK for COMPANY_ID - "
					+companyId+" Company links do not exists)");
				}
			// Example: a company holding only (C, child W1) keeps that row as (C, child null) when
			// W1 is removed. This is the row that insertOrguOstructLink fills again for the next
			// warehouse.
			if (structLinks.length==1)
				{
				// Update the Company Org Structure Link for Child change.
				structLinks[0].setChild(null);
		        try
		            {
		            this.orgUnitOrgStructTypeLinkLookup.update(structLinks[0]);
		            }
		        catch (VException ve)
		            {
		            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
		                +" (cannot update ORGU_OSTRUCT_LINK for COMPANY_ID - "
		                +companyId+" Orgu Ostruct Link update failed)",
		                ve));
		            }
				this.saveData(structLinks[0], 2);
				}
				
			else
				{
				// Delete the current Change Company Org Structure Link for CHILD					
				for (int i=0; i<structLinks.length; i++)
					{ 
					// Rows are matched to this org unit with compareTo, so the scale of the stored
					// id does not matter.
					int sameStatus = orguId.compareTo(structLinks[i].getChild());
					if (sameStatus==0) 
						{
						try
						    {
						    this.orgUnitOrgStructTypeLinkLookup.delete(structLinks[i]);
						    }
						catch (VException ve)
						    {
						    throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
						        +" (cannot delete ORGU_OSTRUCT_LINK for CHILD_ID - "
						        +structLinks[i].getChild()+" Orgu Ostruct Link delete failed)",
						        ve));
						    }
						this.saveData(structLinks[i], 1);
						// Only the first row naming this org unit as child is deleted.
						break;
						}
				    }
				}
			}
		catch (VException ve)
			{
			throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
				+" (cannot delete ORGU_OSTRUCT_LINK for COMPANY_ID - "
				+companyId+" lookup failed)",
				ve));
			}
        }
             
    /**
     * Deletes the org unit, then the warehouse row it pointed at, saving each after its delete.
     */
    protected void deleteCurrRow(ICDBData theData, IDOrgUnit orgUnit)
    throws UpdateFailedException
    {
    OrgUnitWarehouseData data = (OrgUnitWarehouseData)theData;

    // The warehouse id is read before the org unit is deleted. The org unit row holds the only
    // reference to it used here.
    BigDecimal currentId = orgUnit.getWarehouse();
    
    try
        {
        // The org unit goes before the warehouse row it refers to.
        this.orgUnitLookup.delete(orgUnit);
        }
    catch (VException ve)
        {
        throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
            +" (cannot delete WAREHOUSE ORG_UNIT - "
            +orgUnit.getWarehouse()+" Org Unit delete failed)",
            ve));
        }
    this.saveData(orgUnit, 1);
    
    IDWarehouse warehouse = null;
    try
        {
        // The warehouse row is fetched by id and deleted in the same try, so a failure in either
        // is reported as a failed warehouse delete.
        warehouse = (IDWarehouse)this.warehouseLookup.fetchEqual(currentId);   
        this.warehouseLookup.delete(warehouse);
        }
    catch (VException ve)
        {
        throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
            +" (cannot delete WAREHOUSE - "
            +currentId+" Warehouse delete failed)",
            ve));
        }
    this.saveData(warehouse, 1);
    }  
    
    /**
     * Inserts a new warehouse row from the message and returns its id. insert uses that id for the
     * org unit it builds next.
     */
    protected BigDecimal createNewRow(ICDBData theData, String now, String today)
    	throws UpdateFailedException
        {
        OrgUnitWarehouseData data = (OrgUnitWarehouseData)theData; 
        
		// get the id of the existing company
		BigDecimal companyId = super.orgUnitCache.getOrguId(data.getCompany());
		if (companyId == null) 
            {
            throw new UpdateFailedException(this.getAdapterName()
                +" (cannot fetch ORG_UNIT for COMAPNY - "
                +data.getCompany()+" Company not found)"); 
            }
        // The id is allocated before the row is filled, and it is the value returned.
        BigDecimal currId = (BigDecimal)this.newId("WAREHOUSE");
        IDWarehouse warehouse = (IDWarehouse)this.warehouseLookup.fetchEmpty(); 
        warehouse.setId(currId);
        
        // Status uses the same long to text to int conversion and validation code lookup as
        // updateCurrRow.
        String str = Long.toString(data.getStatus());
        int stat = Integer.parseInt(str);
        warehouse.setStatus(this.fetchValidationCode(290,stat,companyId));
        // A new warehouse starts with auto goods in and cost centre both off and a zero stock
        // authorisation value.
        warehouse.setAutoGoodsIn(false);
        warehouse.setCostCentre(false);
        warehouse.setStockAuthorisationValue(CurrencyInfo.newCurrency(null, 0.0));
        
        // Reformat the open date string into a valid open date string
		String openDate = data.getOpenDate();
        // Unlike update, an absent or empty open date leaves the field unset. Present text must
        // pass checkDate, otherwise nothing is inserted.
        if (data.isElementPresent())
            {
            if (openDate.length()>0) 
                {
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate(openDate,true);
                if (validDate==false) 
                    {
                    throw new UpdateFailedException(this.getAdapterName()
                        +" (cannot insert WAREHOUSE - "
                        +data.getCode()+" Open Date invalid)"); 
                    }
              
                // This uses the same conversion as updateCurrRow: the full year and the month 1-12.
                int year = Integer.parseInt(openDate.substring(0,4));
                int month = Integer.parseInt(openDate.substring(4,6));
                int day = Integer.parseInt(openDate.substring(6,8));
                warehouse.setOpenDate(new LocalTimestamp(year, month, day, 0, 0, 0));
                }
            }
        try
            {
            // The warehouse is inserted first and then saved, and its id is returned only if the
            // insert succeeded.
            this.warehouseLookup.insert(warehouse);
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot insert WAREHOUSE for COMPANY - "
                +companyId+" Warehouse insert failed)",
                ve));
            }
        this.saveData(warehouse, 3);
        return currId;
        }
        
    /**
     * No safe is created for a warehouse in this class. insert calls this with the new org unit id
     * and the company id.
     */
    protected void createSafe(ICDBData theData, BigDecimal orguId, BigDecimal companyId)
    throws UpdateFailedException
        {
        }
                
    protected void createCarPark(ICDBData theData, BigDecimal orguId)
    throws UpdateFailedException
        {
        }
                
    protected void createAcquirerLinks(ICDBData theData, BigDecimal orguId, String orguCode)
    throws UpdateFailedException
        {
        }
        
    /**
     * Selects the org unit type that insert uses, by matching this value against the org unit type
     * constant.
     */
    protected int getSchemaConstant()
    throws UpdateFailedException
        {
        return 4;
        }
                           
    /**
     * Returns its argument unchanged, so the org unit refers to the row made by createNewRow.
     */
    protected BigDecimal getWarehouseId(BigDecimal currId)
    throws UpdateFailedException
        {
        return currId; 
        }
                        
    /**
     * Returns null, so the org unit inserted here has no outlet.
     */
    protected BigDecimal getOutletId(BigDecimal currId)
    throws UpdateFailedException
        {
        return null; 
        }
                        
    /**
     * Returns null for any data, and insert and update both store that as the org unit's price
     * band.
     */
    protected BigDecimal getPriceBandId(ICDBData theData)
    throws UpdateFailedException
        {
        return null; 
        }
                        
    /**
     * Finds the currency by the company.legalTenderCode property, and the code parameter is not
     * used. No match, or a failed lookup, fails the caller with an UpdateFailedException.
     */
    protected BigDecimal getDefaultLegalTenderId(String code)
    throws UpdateFailedException
        { 
        IDCurrency[] currencys = null;
        try
            {
            currencys = (IDCurrency[])this.currencyBoKeyLookup.fetchByCode(this.getProperty("company.legalTenderCode"));
            if (currencys.length==0)
                {
                throw new UpdateFailedException(this.getAdapterName()
                    +" (cannot insert CURRENCY for CODE - "
                    +this.getProperty("company.legalTenderCode")+" no records found)"); 
                }
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot insert CURRENCY for CODE - "
                +this.getProperty("company.legalTenderCode")+" lookup failed)",
                ve));
            }   
        // Of several currencies with the code, the first is used.
        return currencys[0].getId(); 
        }

    /** 
    * Post a database WAREHOUSE element.
    *
    * @param theData the data for a database WAREHOUSE element.
    */
    protected void post(ICDBData theData)
        throws UpdateFailedException
        {
        // post runs update with postMethod set, so a code with no org unit is inserted instead of
        // rejected. postMethod is reset to false when update finishes, normally or not.
        this.postMethod = true;
        // The try and finally make sure the flag is reset even when update throws, so a later
        // plain update on this adapter again rejects unknown codes.
        try
            {
            this.update(theData);
            }
        finally
            {
            this.postMethod = false;
            }
        }
                 
   // Returns the Geographical Region code. Default is the value found in the properties file
   // company.regionCode. This can be overridden by subclasses.
   protected String getGeogCode(ICDBData theData)
        throws UpdateFailedException
        {
        // Re-read from the properties on each call.
        return this.getProperty("company.regionCode");
        }
                        
    // Set up the Address Type and Address Sub Type when necessary.
    private void setUpAddressTypes()
    	throws UpdateFailedException
    {
        // Reads the address type and the address sub type for constant 3, storing the first id of
        // each in addtId and addsId. It is called at the start of each address step, so the ids
        // are fetched again for each insert, update or delete.
        IDAddressType[] addressTypes = null;
        IDAddressSubType[] addressSubTypes = null;
        try
            {
            // The type is stored before the sub type is fetched, so if the sub type lookup fails,
            // addtId has already changed.
            addressTypes = (IDAddressType[])this.addressTypeConstantLookup.fetchByConstant(3);
            if (addressTypes.length==0)
                {
                throw new UpdateFailedException(this.getAdapterName()
                    +" (cannot insert ADDRESS_TYPE for CONSTANT - "
                    +3+" Invalid Address Type)"); 
                }
            this.addtId = addressTypes[0].getId();
            // The sub type is fetched by the same constant as the type.
            addressSubTypes = (IDAddressSubType[])this.addressSubTypeConstantLookup.fetchByConstant(3);  
            if (addressSubTypes.length==0)
                {
                throw new UpdateFailedException(this.getAdapterName()
                    +" (cannot insert ADDRESS_SUB_TYPE for CONSTANT - "
                    +3+" Invalid Address Sub Type)"); 
                }            
            this.addsId = addressSubTypes[0].getId();
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot insert ADDRESS_TYPES - "
                +3+" lookup failed)",
                ve));
            } 
    }
    
    /**
     * Returns the single address with the given owner, sub type and type. It returns null when
     * there is none and throws when there are several, so a caller never has to choose between
     * rows. addsId and addtId must be set first.
     */
    protected IDAddress getAddress(BigDecimal ownerId)
    	throws UpdateFailedException
    {
    	IDAddress[] address = null;
        try {
            QQuery query = new QQuery();
            QCondition con1 = new QCondition(new QField("IDAddress","owner"), 0, ownerId);
            // The three conditions are joined into one, nesting the owner and sub type pair inside
            // the type condition.
            QCondition con2 = new QCondition(new QField("IDAddress","subType"), 0, this.addsId);
            QCondition con3 = new QCondition(new QField("IDAddress","type"), 0, this.addtId);
            QCondition con4 = new QCondition(con1,8,con2);
            QCondition con5 = new QCondition(con3,8,con4);
            query.setCondition(con5);
			  
            address = (IDAddress[])this.addressLookup.fetchQuery(query);
            }
        catch (VException ve)
            {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()
                +" (cannot fetch ADDRESS for OwnerId - "
                +ownerId+" for "+"Address Type Org Unit. Address lookup failed)",
                ve));
            }

        // Check that only one address exists
        if (address.length>1)
            {
            // More than one matching address is reported as an error rather than picking one.
            throw new UpdateFailedException(this.getAdapterName()
                +" (cannot fetch ADDRESS for OwnerId: "
                +ownerId+" for Address Type of Org Unit. "+"Multiple Records exist)");
            }
        else if (address.length==0)
            return null;
        else
            return address[0];                
    }
    
    /** 
    * Fetch the database WAREHOUSE id that matches the database WAREHOUSE element contained
    * <code>Object[]</code> array specifying the transfer element.
    *
    * @return <code>Object</code> to be used to check for update.
    */
    public Object fetchEqual(Object[] keys)
        throws UpdateFailedException
        {
        // Returns null for any keys, and fetchXML1 does the same.
        return null;
        }

    /** 
    * Fetch the database WAREHOUSE XMl message that matches the database WAREHOUSE element contained
    * <code>Object[]</code> array specifying the transfer element.
    *
    * @return <code>Object</code> to be used to check for update.
    */
    public Object fetchXML1(Object[] keys)
        throws UpdateFailedException
        {
        // Returns null for any keys.
        return null;
        }
	}
