/*
 * Loads supplier records from parsed XML into the database through typed lookups, covering create,
 * update, post (insert-or-update) and delete of a supplier, its supplier-typed address, its links
 * to org units and, under each link, supplier groups and product purchase links. Each entry point
 * casts the parsed SupplierData, keeps the supplier code in a field for error messages, and works
 * down the tree: supplier, then address, then org-unit links, then groups, then products; delete
 * works the other way, removing children before parents. Org-unit, group and product entries each
 * carry a CRUD letter (C, U, P or D) that chooses insert, update or delete for that row. The post
 * flag and the orguId, parentOrguId and supplierCode fields are instance state shared across these
 * calls, so calls on one instance must not overlap. Lookup failures are turned into
 * UpdateFailedException, and every write is followed by a saveData call.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SupplierData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SupplierOrgUnitData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SupplierOrgUnitProductData;
import com.cytelin.v21.iface.IDAddress;
import com.cytelin.v21.iface.IDAddressBoKeyLookup;
import com.cytelin.v21.iface.IDAddressLookup;
import com.cytelin.v21.iface.IDAddressSubType;
import com.cytelin.v21.iface.IDAddressSubTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDAddressType;
import com.cytelin.v21.iface.IDAddressTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyBoKeyLookup;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeBoKeyLookup;
import com.cytelin.v21.iface.IDProdUnitOfPurch;
import com.cytelin.v21.iface.IDProdUnitOfPurchLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDSolPuopLink;
import com.cytelin.v21.iface.IDSolPuopLinkLookup;
import com.cytelin.v21.iface.IDSolPuopPrice;
import com.cytelin.v21.iface.IDSolPuopPriceLookup;
import com.cytelin.v21.iface.IDSuppProdPrice;
import com.cytelin.v21.iface.IDSuppProdPriceLookup;
import com.cytelin.v21.iface.IDSupplier;
import com.cytelin.v21.iface.IDSupplierBoKeyLookup;
import com.cytelin.v21.iface.IDSupplierLookup;
import com.cytelin.v21.iface.IDSupplierOrguLink;
import com.cytelin.v21.iface.IDSupplierOrguLinkBoKeyLookup;
import com.cytelin.v21.iface.IDSupplierOrguLinkLookup;
import com.cytelin.v21.iface.IDSuppliersGroup;
import com.cytelin.v21.iface.IDSuppliersGroupLookup;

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
 * Supplies createData, insert, update, post and delete for supplier documents; the protected
 * fields below are filled by initializeAdapter and reused by every later call.
 */
public class SupplierAdapter extends CDBAdapter
{
  //Managers/factories
  protected ICurrencyManager currencyManager = null;
  
  //Class variables
  protected boolean post = false;
  
  //Lookups
  protected IDSupplierLookup supplierLookup;
  protected IDSupplierBoKeyLookup supplierBoKeyLookup;
  protected IDProductBoKeyLookup productBoKeyLookup;
  protected IDGeographicalRegionBoKeyLookup geographicalRegionBoKeyLookup;
  protected IDAddressLookup addressLookup;
  protected IDAddressBoKeyLookup addressBoKeyLookup;
  protected IDSuppProdPriceLookup suppProdPriceLookup;
  protected IDSuppliersGroupLookup suppliersGroupLookup;
  protected IDCurrencyBoKeyLookup currencyBoKeyLookup;
  protected IDSupplierOrguLinkLookup supplierOrguLinkLookup;
  protected IDSupplierOrguLinkBoKeyLookup supplierOrguLinkBoKeyLookup;
  protected IDAddressSubTypeConstantIndexLookup addressSubTypeConstantIndexLookup = null;
  protected IDAddressTypeConstantIndexLookup addressTypeConstantIndexLookup = null;
  protected IDOrgUnitLookup orgUnitLookup = null;
  protected IDOrganisationalUnitTypeBoKeyLookup orguTypeBoKeyLookup = null;
  protected IDProdUnitOfPurchLookup prodUnitOfPurchLookup = null;
  protected IDSolPuopLinkLookup solPuopLinkLookup = null;
  protected IDSolPuopPriceLookup solPuopPriceLookup = null;
    
  //General
  protected BigDecimal orguId = null;
  /**
   * Set by getOrgUnit only when the entry names a parent org unit; other entries leave the old
   * value in place.
   */
  protected BigDecimal parentOrguId = null;
  /**
   * Set from the document's code by insert, update and delete; helpers such as getProdId,
   * fetchProdUnitOfPurch and getSupplierGroupId read it only to build their error messages.
   */
  protected String supplierCode = null;

  
  /**
   * Fixed name for this adapter, independent of the document.
   */
  public String getName()
  {
    return "SUPPLIER";
  }
  
  /**
   * Runs its body once per adapter; later calls return straight away because of the initialized
   * guard. The base initialisation comes first, before any getLookup call, and each lookup is cast
   * to its interface, so a name that maps to another type fails with ClassCastException.
   */
  public void initializeAdapter(IInstanceComponent instance) throws VException
  {
    if(initialized)
      return;  
    
    super.initializeAdapter(instance);
    
    currencyManager = CurrencyManagerFactory.findCurrencyManager(instance);
    supplierLookup = (IDSupplierLookup)getLookup("DSupplierLookup");
    supplierBoKeyLookup = (IDSupplierBoKeyLookup)getLookup("DSupplierBoKeyLookup");
    productBoKeyLookup = (IDProductBoKeyLookup)getLookup("DProductBoKeyLookup");
    geographicalRegionBoKeyLookup = (IDGeographicalRegionBoKeyLookup)getLookup("DGeographicalRegionBoKeyLookup");
    addressLookup = (IDAddressLookup)getLookup("DAddressLookup"); 
    addressBoKeyLookup = (IDAddressBoKeyLookup)getLookup("DAddressBoKeyLookup");
    suppProdPriceLookup = (IDSuppProdPriceLookup)getLookup("DSuppProdPriceLookup");
    currencyBoKeyLookup = (IDCurrencyBoKeyLookup)getLookup("DCurrencyBoKeyLookup");
    supplierOrguLinkLookup = (IDSupplierOrguLinkLookup)getLookup("DSupplierOrguLinkLookup");
    supplierOrguLinkBoKeyLookup = (IDSupplierOrguLinkBoKeyLookup)getLookup("DSupplierOrguLinkBoKeyLookup");
    addressSubTypeConstantIndexLookup = (IDAddressSubTypeConstantIndexLookup)getLookup("DAddressSubTypeConstantIndexLookup");
    addressTypeConstantIndexLookup = (IDAddressTypeConstantIndexLookup)getLookup("DAddressTypeConstantIndexLookup");
    orgUnitLookup = (IDOrgUnitLookup)getLookup("DOrgUnitLookup");
    prodUnitOfPurchLookup = (IDProdUnitOfPurchLookup)getLookup("DProdUnitOfPurchLookup");
    solPuopLinkLookup = (IDSolPuopLinkLookup)getLookup("DSolPuopLinkLookup");
    solPuopPriceLookup = (IDSolPuopPriceLookup)getLookup("DSolPuopPriceLookup");
    orguTypeBoKeyLookup = (IDOrganisationalUnitTypeBoKeyLookup)getLookup("DOrganisationalUnitTypeBoKeyLookup");
    suppliersGroupLookup = (IDSuppliersGroupLookup)getLookup("DSuppliersGroupLookup");
  }
  
  /**
   * Does no parsing of its own: it wraps the DOM document in a new SupplierData, which insert,
   * update and delete later cast back from ICDBData.
   */
  public ICDBData createData(Document doc)
  {
    SupplierData data = new SupplierData();
    data.setData(doc);
    return data;
  }
  
  /**
   * Writes the supplier row, then its address, then each org-unit link. The address and the links
   * come after the supplier because they store the new supplier id. A code that already exists
   * fails, except under post, where update has only just found no supplier with this code.
   */
  protected void insert(ICDBData theData) throws UpdateFailedException
  {  
    SupplierData data = (SupplierData)theData;
    // Stored before any lookup, so the helpers called below can name this supplier in their error
    // messages.
    supplierCode = data.getCode();
    
    //Handle post
    if(post == false)
    {
      //Check if supplier already exists
      try
      {
        // Any match counts as an existing supplier, because getSupplier returns the first row
        // whatever the row count.
        IDSupplier suppliers = getSupplier(data.getCode());  
      
        if(suppliers != null)
        {
          throw new UpdateFailedException(getAdapterName() + " (cannot insert SUPPLIER - " + data.getCode() + " record already exists)");
        }
      }
      catch(VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SUPPLIER - " + data.getCode() + " Supplier lookup failed)", ve));
      } 
    }
    
    //Create a new supplier
    IDSupplier supplier = supplierLookup.fetchEmpty();
    
    //Set the id for the supplier
    BigDecimal supplierId = newId("SUPPLIER");
    // The id comes from newId("SUPPLIER") and is used again below as the address owner and as the
    // supplier id on every org-unit link.
    supplier.setId(supplierId);
  
    //Fill the supplier fields with data and insert into the supplier table
    //Supplier Code
    supplier.setCode(data.getCode());
    
    //Supplier Name
    supplier.setName(data.getName());
    
    //Set current person to null, since we're not using this
    supplier.setPersonId(null);
  
    //Set the supplier type
    BigDecimal valcId = fetchValidationCode(230, data.getType(), null);
    
    // The type is resolved under validation group 230. A type without a code stops the insert
    // before any row is written.
    if(valcId == null)
      throw new UpdateFailedException(getAdapterName() + " Missing Validation Codes for SupplierType");
    
    supplier.setValcTypeId(valcId);
    
    //Set the supplier Geographical Region
    BigDecimal geogId = getGeoRegion(data.getGeogCode());
    // getGeoRegion throws when no region has this code, so an unknown region code also stops the
    // insert before the supplier row is written.
    supplier.setGeographicalRegionId(geogId);
    
    //Set the created time to now
    supplier.setCreatedDateTime(new LocalTimestamp(new Timestamp((new Date()).getTime())));
    
    //Set the last modified time to now
    supplier.setModifiedDateTime(new LocalTimestamp(new Timestamp((new Date()).getTime())));
    
    //Sort out default legal tender
    BigDecimal legtId = getLegalTenderId(data.getDefaultLegalTender());
    // getLegalTenderId returns null for an unknown code, so an unmatched default currency is
    // stored as a null currency id and the insert goes on.
    supplier.setCurrencyId(legtId);
    
    // Buyer and review fields are always null on insert; update never sets them, so they keep
    // these values.
    supplier.setBuyerId(null);
    supplier.setReviewDate(null);
    supplier.setReviewInterval(null);
    
    /* Optional Fields
     * Represent these methods to set the optional database fields with supplier data.
     */
    
    //the short name
    String shortName = data.getShortName();
    // The getter runs before isElementPresent is asked, and the setter runs only when the check is
    // true; otherwise the field keeps the value fetchEmpty gave it. Every optional field below,
    // and in the methods that follow, uses the same read-then-check order.
    if(data.isElementPresent())    
      supplier.setShortName(shortName); 
    

      
    //the parent id; may not be present
    String parentCode = data.getParentCode();
    
    // A parent code that is present must name an existing supplier. A missing parent fails the
    // insert before the new supplier row is written.
    if(data.isElementPresent() )
    {
    	BigDecimal parentId = null;
    	
    	IDSupplier parent = getSupplier(parentCode);
    	
        if (parent == null)
        {
            throw new UpdateFailedException(getAdapterName() + " (cannot insert SUPPLIER - " + data.getCode() + " Supplier lookup failed)");
        }
        else
        {
        	// The parent's database id is stored, not its code, so a later change to the parent's
        	// code leaves this link intact.
        	parentId = parent.getId();
        }
      
    	supplier.setParentId(parentId);
    }
      
    //tax reg number
    String taxRegNumber = data.getTaxRegNumber();
    
    if(data.isElementPresent())
      supplier.setTaxRegNumber(taxRegNumber); 
      
    //alt code
    String alternateCode = data.getAlternateCode();
    
    if(data.isElementPresent()) 
      supplier.setAltCode(alternateCode); 
    
    try
    {
      // Only a VException from the lookup is wrapped here; the failure message names the code from
      // the document.
      supplierLookup.insert(supplier);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SUPPLIER - " + data.getCode() + " Supplier insert failed.)", ve));
    }
    
    // In this class saveData gets 3 after every insert, 2 after every update and 1 after every
    // delete.
    saveData(supplier, 3);
    
    IDAddress addr = null;
    
    try
    {
      // Looks for an address of the supplier type owned by this new id. A match, or more than one,
      // stops the insert after the supplier row has already been written.
      addr = getAddress(supplierId);
      
      if(addr != null)
      {
        throw new UpdateFailedException(getAdapterName() + " (cannot insert ADDRESS for Owner - " + supplierId + " record already exists)");
      }
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert ADDRESS for Owner - " + supplierId + " Address lookup failed)", ve));
    }
    
    //Set the id for the address
    BigDecimal addrId = newId("ADDRESS");
    // The address id comes from its own newId sequence, separate from the supplier id that it
    // records as owner.
    IDAddress address = addressLookup.fetchEmpty();
    BigDecimal addsPostalId = null;
    BigDecimal addtSupplierId = null;
    
    //Fill the address fields with data and insert into the address table
    address.setId(addrId);
    
    //Owner is the supplier
    address.setOwner(supplierId);
    
    //Preferred address
    address.setPreferred(true);
    
    //Subtype
    BigDecimal addsId = getSubType(3);
    // getSubType(3) and getType(4) turn fixed constants into row ids. Either one returns null when
    // no row has the constant, and that null is stored as it is.
    address.setSubType(addsId);
    
    //Type
    BigDecimal addtId = getType(4);
    // Uses the same type constant 4 that getAddress filters on, so update and delete find this
    // address.
    address.setType(addtId);
    
    //Address lines
    address.setLine1(data.getAddressLine1());
    // The four lines, postal code and telephone are copied whether present or not; update rewrites
    // these same fields on every run.
    address.setLine2(data.getAddressLine2());
    address.setLine3(data.getAddressLine3());
    address.setLine4(data.getAddressLine4());
    
    //Postal Code
    address.setPostalCode(data.getPostCode());
    
    //Telephone
    address.setTelephone(data.getTelephoneNumber());
    
    //Set not ExDirectory
    address.setExDirectory(false);
    
    //Set null
    address.setEmail(null);
    // Contact fields other than telephone are cleared, and months at address is set to zero.
    // Update never sets them, so they keep these insert values.
    address.setMobile(null);
    address.setPager(null);
    address.setTelex(null);
    address.setFax(null);
    address.setUrl(null);
    address.setMonthsAtAddress(0);
    
    try
    {
      addressLookup.insert(address);
    }
    catch(VException ve)
    {
      // The message is built from the new address id, because the supplier code is not part of
      // this failure.
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert ADDRESS for ID - " + addrId + " Address lookup failed)" + ")", ve));
    }
    
    // Saved only after the lookup insert succeeds, so a failed address insert records nothing for
    // the address.
    saveData(address, 3);
    
    //Insert Supplier Organisational Unit Details
    SupplierOrgUnitData[] supplierOrgUnitData = data.getOrgUnits();
    
    // A null array skips the links. Every entry goes to insertOrgUnitLinks whatever its CRUD
    // letter; the letter matters there only when the link already exists.
    if(supplierOrgUnitData != null){
	    for (int x=0; x < supplierOrgUnitData.length; x++)
	    {
	    	insertOrgUnitLinks(supplierOrgUnitData[x], supplierId);
	    }
    }
  }
  
  /**
   * Finds the entry's org unit. If a link to it already exists, the entry goes to
   * updateOrgUnitLinks when its letter is P and fails otherwise. If no link exists, a new one is
   * built, inserted and saved, then its groups and products are inserted. Groups go in first
   * because a product's group code is looked up among the groups under the same link id.
   */
  private void insertOrgUnitLinks(SupplierOrgUnitData data, BigDecimal supplierId) throws UpdateFailedException{	  
	  //ORG_UNIT
	  orguId = getOrgUnit(data);
	  
	  // Returns the first link matching this org unit and supplier, or null, so the branch below
	  // decides between insert and update.
	  IDSupplierOrguLink orgLink = getOrgUnitLink(orguId, supplierId);
	  
      if(orgLink != null) {
    	  if (data.getCrud().equals("P")){
    		  updateOrgUnitLinks(data, supplierId);
    		  // Return keeps the insert steps below from running on a link that updateOrgUnitLinks
    		  // has just handled.
    		  return;
    	  }
    	  else{
    		  throw new UpdateFailedException(getAdapterName() + " (cannot insert SUPP_ORGU_LINK - " + supplierId + " record already exists");
    	  }
	  }
	  
	  // The new link id is used again below as the solId for every group and product link under
	  // this org unit.
	  BigDecimal solId = newId("SUPP_ORGU_LINK");
	  IDSupplierOrguLink orguLink = supplierOrguLinkLookup.fetchEmpty();
	  
	  //Supplier Orgu Link Id
	  orguLink.setId(solId);
	  
	  //SUP_ID
	  orguLink.setSupplierId(supplierId);
	  
	  //Fill ORGU_ID
	  orguLink.setOrguId(orguId);
	  	  
	  //Fetch Validation Code Id
	  BigDecimal valcId = fetchValidationCode(620, data.getStatus(), orguId);

	  // The status is resolved under group 620 with the org unit id as the third argument, unlike
	  // the supplier-type and supply-type lookups, which pass null. A status without a code stops
	  // the link insert.
	  if(valcId == null)
		  throw new UpdateFailedException(getAdapterName() + " Missing Validation Codes for SolStatus");
	  	  
	  orguLink.setValcIdSolStatus(valcId);

	  orguLink.setTaxExempt(data.getTaxExempt());
	  
	  //Get Order Legal Tender
	  BigDecimal orderLegtId = getLegalTenderId(data.getLegalTenderOrder());
	  // Order and invoice currencies resolve on their own; an unknown code gives a null id without
	  // failing.
	  orguLink.setOrderCurrencyId(orderLegtId);
	  
	  //Get Pay Invoice Legal Tender
	  BigDecimal invoiceLegtId = getLegalTenderId(data.getLegalTenderInvoice());
	  orguLink.setPayInvoiceCurrencyId(invoiceLegtId);
	  
	  //Set the created and modified times to now
	  orguLink.setCreatedDataTime(new LocalTimestamp(new Timestamp((new Date()).getTime())));
	  orguLink.setModifiedDateTime(new LocalTimestamp(new Timestamp((new Date()).getTime())));
	  
	  //Internal/External Source
	  orguLink.setInternalOrExternal(data.getInternalExternal());
	  
	  //Credit Limit
	  double cl = data.getCreditLimit();
	  ICurrency creditLimit = null;

	  // The credit limit is built and set only when present; otherwise the link keeps the value
	  // from fetchEmpty.
	  if(data.isElementPresent()){
		  creditLimit = currencyManager.newCurrency(null, cl);
		  orguLink.setCreditLimit(creditLimit);
	  }
	  
	  //Min Order Value
	  double mov = data.getMinOrderValue();
	  ICurrency minOrderValue = null;
	  
	  if(data.isElementPresent()){
		  minOrderValue = currencyManager.newCurrency(null, mov);
		  orguLink.setMinOrderValue(minOrderValue);
	  }
	  
	  //Not Populated at present
	  orguLink.setSettlementId(null);
	  orguLink.setBankId(null);
	  orguLink.setPaymentMethod(null);
	  orguLink.setCancelOutstandingOrders(false);
	  orguLink.setSendToHeadOffice(false);
	  
	  //Lead Time
	  int leadTime = data.getLeadTime();
	  
	  if(data.isElementPresent())
		  orguLink.setLeadTime(leadTime);
	  
	  //Fixed defaults
	  orguLink.setHomeOrImport(true);
	  orguLink.setPolicyStock(0);
	  orguLink.setAutoGoodsIn(false);
	  orguLink.setPersonId(null);
	  orguLink.setCustomerId(null);
	  
	  //Supply Type
	  int supplyType = data.getSupplyType();
	  
	  if(data.isElementPresent()){
		  // Supply type uses validation group 601. Unlike status, a missing code is not checked,
		  // so a null id would be stored.
		  BigDecimal type = fetchValidationCode(601, supplyType, null);
          orguLink.setValcIdSupply(type);
	  }
	  
	  //Handle Delivery Days
	  
	  //Delivery Monday
	  orguLink.setDelMon(data.getDeliverMonday());
	  
	  //Delivery Tuesday
	  orguLink.setDelTue(data.getDeliverTuesday());
	  
	  //Delivery Wednesday
	  orguLink.setDelWed(data.getDeliverWednesday());
	  
	  //Delivery Thursday
	  orguLink.setDelThu(data.getDeliverThursday());
	  
	  //Delivery Friday
	  orguLink.setDelFri(data.getDeliverFriday());
	  
	  //Delivery Saturday
	  orguLink.setDelSat(data.getDeliverSaturday());
	  
	  //Delivery Sunday
	  orguLink.setDelSun(data.getDeliverSunday());
	  
	  //Delivery Maximum Days
	  int delMaxDays = data.getDeliveryMaxDays();
	  
	  // Maximum delivery days are set only when present, unlike the day flags above.
	  if(data.isElementPresent())
		  orguLink.setDelMaxDays(delMaxDays);
	  
	  //Handle Transmit Days
	  
	  //Transmit Monday
	  orguLink.setTransMon(data.getTransmitMonday());
	  
	  //Transmit Tuesday
	  orguLink.setTransTue(data.getTransmitTuesday());
	  
	  //Transmit Wednesday
	  orguLink.setTransWed(data.getTransmitWednesday());
	  
	  //Transmit Thursday
	  orguLink.setTransThu(data.getTransmitThursday());
	  
	  //Transmit Friday
	  orguLink.setTransFri(data.getTransmitFriday());
	  
	  //Transmit Saturday
	  orguLink.setTransSat(data.getTransmitSaturday());
	  
	  //Transmit Sunday
	  orguLink.setTransSun(data.getTransmitSunday());
	  
	  //Ordering Code
	  String orderingCode = data.getOrderingCode();
	  
	  if(data.isElementPresent()){
		  orguLink.setOrderingCode(orderingCode);
	  }
	  
	  try{
		  // A VException from the insert is wrapped with the supplier id; no group or product step
		  // runs after a failure.
		  supplierOrguLinkLookup.insert(orguLink);	  
	  }
	  catch(VException ve){
		  throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SUPP_ORGU_LINK Supplier " + supplierId + " Supp Orgu Link insert failed)", ve));
	  }
	  
	  saveData(orguLink, 3);
	  
	  // An empty group array skips the loop. Groups are inserted before products, for the reason
	  // given at the top of this method.
	  SupplierOrgUnitData.SupplierOrgUnitGroupData[] supplierOrgUnitGroupData = data.getGroups();
	  
	  //If groups are present, insert
	  if(supplierOrgUnitGroupData.length != 0)
	  {
		  for (int x=0; x < supplierOrgUnitGroupData.length; x++)
		  {
			  insertSupplierGroup(supplierOrgUnitGroupData[x], solId);
		  }
	  }
	  
	  // An empty product array skips the loop; each product is linked under the new link id.
	  SupplierOrgUnitProductData[] supplierOrgUnitProductData = data.getProducts();
	  
	  //If products are present, insert
	  if(supplierOrgUnitProductData.length != 0)
	  {
		  for (int x=0; x < supplierOrgUnitProductData.length; x++)
		  {
			  insertSupplierProductPrice(supplierOrgUnitProductData[x], solId);
		  }
	  }
  }
  
  /**
   * Links a product's unit of purchase to the org-unit link solId. The unit of purchase is matched
   * on product, ordering unit and quantity, and created when exactly one row does not match; the
   * link itself must not exist yet. PREFER_TO_BUY and CURRENT_SUPPLIER must both be present. If
   * they are missing, the method fails after any new unit-of-purchase row has already been
   * written.
   */
  private void insertSupplierProductPrice(SupplierOrgUnitProductData data, BigDecimal solId) throws UpdateFailedException{
	  //PROD ID
	  //Set the product for the supplier product price
	  BigDecimal prodId = getProdId(data.getSku());
    
	  //Product Ordering Quantity
	  double orderingQty = data.getOrderingQty();
	  
	  //Product Ordering Unit of Measure
	  BigDecimal ordUnomId = null;
	  
	  try
	  {
		  // dataCache turns the unit code from the document into its id. A VException here is
		  // reported with the code that could not be read.
		  ordUnomId = dataCache.getUnitOfMeasure(data.getOrderingUnom());
	  }
	  catch(VException ve)
	  {
		  throw new UpdateFailedException(createErrorMessage(getAdapterName() + "Failed to read Ordering Unit of Measure: " + data.getOrderingUnom(), ve));
	  }
	  
	  // fetchProdUnitOfPurch returns null unless exactly one row matches, and a null result leads
	  // to a new unit-of-purchase row below.
	  BigDecimal puopId = fetchProdUnitOfPurch(prodId, ordUnomId, orderingQty, "insert", data.getSku());
	  
	  //If Doesn't exist, insert
	  if(puopId == null){
		  //Insert Prod Unit Of Purch and link
		  puopId = newId("PROD_UNIT_OF_PURCH");
          // The new row holds the same product, quantity and unit that the search used, so a later
          // search with these values finds it.
          IDProdUnitOfPurch prodUnitOfPurch = prodUnitOfPurchLookup.fetchEmpty();
          prodUnitOfPurch.setId(puopId);
          prodUnitOfPurch.setProductId(prodId);
          prodUnitOfPurch.setQuantity(orderingQty);
          prodUnitOfPurch.setUnomId(ordUnomId);
		  
		  try{
			  prodUnitOfPurchLookup.insert(prodUnitOfPurch);	  
		  }
		  catch(VException ve){
			  throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert PROD_UNIT_OF_PURCH for Product: " + data.getSku() + " Supplier: " + 
					  supplierCode + " - insert failed)", ve));
		  }
		  
		  saveData(prodUnitOfPurch, 3);
	  }
	  
	  //Sol Puop Link
	  IDSolPuopLink solPuopLink = fetchSolPuopLink(puopId, solId, "insert", data.getSku());
	  
	  //If link exists, throw exception as we are inserting
	  if(solPuopLink != null){
		  // Inserting never overwrites an existing link; a P entry reaches
		  // updateSupplierProductPrice instead.
		  throw new UpdateFailedException(getAdapterName() + "cannot insert SOL_PUOP_LINK - SolId: " + solId + " Product: " + 
				  prodId + " record already exists");
	  }
		  
	  // New link from fetchEmpty, given its own id and tied to both the org-unit link and the unit
	  // of purchase.
	  solPuopLink = solPuopLinkLookup.fetchEmpty();
	  solPuopLink.setId(newId("SOL_PUOP_LINK"));
      solPuopLink.setSuppOrguLinkId(solId);
	  solPuopLink.setProdUnitOfPurchId(puopId);
	  
	  //Prefer to buy is mandatory on insert
	  boolean buy = data.getPreferToBuy();
	  
	  // Mandatory on insert, though updateSupplierProductPrice treats the same field as optional.
	  if(data.isElementPresent())
		  solPuopLink.setPreferBuy(buy);
	  else
		  throw new UpdateFailedException(getAdapterName() + " (cannot insert SUPPLIER - " + supplierCode + " PREFER_TO_BUY tag MUST be provided on Insert)");
	  
	  //Current supplier is mandatory on insert
	  boolean sell = data.getCurrentSupplier();
	  
	  if(data.isElementPresent())
		  solPuopLink.setCurrentSell(sell);
	  else
		  throw new UpdateFailedException(getAdapterName() + " (cannot insert SUPPLIER - " + supplierCode + " CURRENT_SUPPLIER tag MUST be provided on Insert)");
	  
	  //Sol Puop Link Lead Time
	  int leadTime = data.getLeadTime();
	  
	  // The lead-time unit is resolved and stored only together with a present lead time; an
	  // absent lead time leaves both unset.
	  if(data.isElementPresent()){
		  solPuopLink.setLeadTime(leadTime);
		  
		  //Sol Puop Link Lead Unom
		  BigDecimal leadUnomId = null;
		  
		  try
		  {
			  leadUnomId = dataCache.getUnitOfMeasure(data.getLeadTimeUnom());
		  }
		  catch(VException ve)
		  {
			  throw new UpdateFailedException(createErrorMessage(getAdapterName() + "Failed to read Lead Time Unit of Measure: " + data.getLeadTimeUnom(), ve));
		  }
		  
		  // Set only after the unit lookup succeeds, so a failed lookup leaves the link unchanged
		  // and uninserted.
		  solPuopLink.setLeadUnom(leadUnomId);			  		    	  
	  }
	  
	  //Supplier Product Code
	  String supplierProdCode = data.getSupplierProdCode();
	  
	  if(data.isElementPresent())
		  solPuopLink.setProdCode(supplierProdCode);
	  
	  double minOrderQty = data.getMinimumOrderQty();
	  
	  if(data.isElementPresent())
		  solPuopLink.setMinOrderQty(minOrderQty);
	  
	  double minOrderVal = data.getMinimumOrderVal();
	  
	  // Built through the currency manager, like the link-level minimum order value, with a null
	  // first argument.
	  if(data.isElementPresent())
		  solPuopLink.setMinOrderValue(currencyManager.newCurrency(null, minOrderVal));
	  
	  //Shipping Method
	  int shipMethod = data.getShipmentMethod();
	  
	  if(data.isElementPresent()){
		  // Shipping method uses validation group 766; a missing code is stored as null without
		  // failing.
		  BigDecimal type = fetchValidationCode(766, shipMethod, null);
		  solPuopLink.setValcIdShipMethod(type);
	  }
	  
	  //Supplier Group Code
	  String groupCode = data.getSuppliersGroupCode();
	  
	  // A present group code must match exactly one group under this same link id, or
	  // getSupplierGroupId fails; this is why callers handle groups before products.
	  if(data.isElementPresent())
		  solPuopLink.setSuppGroup(getSupplierGroupId(solId, "insert", groupCode));    	  
			  
	  try{
		  solPuopLinkLookup.insert(solPuopLink);	  
	  }
	  catch(VException ve)
	  {
		  throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SOL_PUOP_LINK - SolId: " + solId + " Product: " + 
				  prodId + " Supp Prod Price insert failed)", ve));
	  }
    
	  saveData(solPuopLink, 3);
  }

  /**
   * Inserts one group under link solId with the entry's code and lead time. It does not check for
   * a group with the same code; updateSupplierGroup makes that check before it calls here.
   */
  private void insertSupplierGroup(SupplierOrgUnitData.SupplierOrgUnitGroupData data, BigDecimal solId) throws UpdateFailedException{ 
	  //Create a new supplier group
	  IDSuppliersGroup suppGroup = suppliersGroupLookup.fetchEmpty();
	    
	  //Set the id for the supplier group
	  suppGroup.setId(newId("SUPPLIERS_GROUP"));
	  suppGroup.setSolId(solId);
	  suppGroup.setCode(data.getGroupCode());
	  suppGroup.setLeadTime(data.getGroupLeadTime());	  
	  
	  try
	  {
		  suppliersGroupLookup.insert(suppGroup);
	  }
	  catch(VException ve)
	  {
		  // Only the group code appears in the message, since the link id is known to the caller.
		  throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SUPPLIERS_GROUP: " + data.getGroupCode() + ")", ve));
	  }
	  
	  saveData(suppGroup, 3);
  }
  
  /**
   * Insert-or-update. update falls back to insert when the supplier is missing, and
   * insertOrgUnitLinks falls back to updateOrgUnitLinks for an existing "P" link. The flag is
   * reset when update returns, whether normally or by an exception.
   */
  protected void post(ICDBData theData) throws UpdateFailedException
  {
	  //Handle post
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
   * Rewrites the supplier and its address from the document, then handles each org-unit entry
   * according to its CRUD letter. The supplier and the address are each written only when
   * updateRequired finds a difference from a clone taken before the changes. Unlike insert, the
   * address must already exist.
   */
  protected void update(ICDBData theData) throws UpdateFailedException  
  {
    //Cast this data
    SupplierData data = (SupplierData)theData;
    supplierCode = data.getCode();
  
    //Check if a Supplier already exists with this code
    IDSupplier[] suppliers = null;
    
    try
    {
      // fetchByCode returns every supplier with this code; only the first is used below.
      suppliers = supplierBoKeyLookup.fetchByCode(data.getCode());
      
      //check if any records were found (if so the supplier already exists)
      if(suppliers.length == 0)
      {
	    //Handle Post - if does not already exist, insert.
	    if(post == false)
	    {
	      throw new UpdateFailedException(getAdapterName() + " (cannot update SUPPLIER - " + data.getCode() + " record does not exist)");
	    }
	    else{
	      // insert sees post still true, so it skips its duplicate check. Return stops the update
	      // steps below from running on the rows just inserted.
	      insert(theData);
	      return;
	    }
      }
    }
    catch (VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update SUPPLIER - " + data.getCode() + " Supplier lookup failed)", ve));
    }
  
    //Fetch a supplier with this code
    IDSupplier supplier = suppliers[0];
    
    //Fetch the supplier id for the supplier
    BigDecimal supplierId = supplier.getId();
    
    // Snapshot taken before any setter runs; updateRequired compares it with the edited record to
    // decide whether a write is needed.
    IDSupplier origSupplier = (IDSupplier)supplier.clone();  
    
    //Change the data of the supplier so that it matches the FXML file
    //Set the data for this supplier 
    
    //Supplier Name
    supplier.setName(data.getName());
  
    // Same type check as insert: a type without a validation code stops the update before the
    // supplier is written.
    BigDecimal valcId = fetchValidationCode(230, data.getType(), null);
    
    if(valcId == null)
      throw new UpdateFailedException(getAdapterName() + " Missing Validation Codes for SupplierType");
    
    supplier.setValcTypeId(valcId);
    
    //Get Geography
    BigDecimal geogId = getGeoRegion(data.getGeogCode());
    supplier.setGeographicalRegionId(geogId);
    
    //Get Default Legal Tender
    BigDecimal legtId = getLegalTenderId(data.getDefaultLegalTender());
    // As on insert, an unknown currency code writes a null currency id and the update goes on.
    supplier.setCurrencyId(legtId);
    
    /* Optional Fields */
    
    //the short name
    String shortName = data.getShortName();
    // Optional fields absent from the document keep their stored values, because their setters are
    // skipped.
    if(data.isElementPresent())
      supplier.setShortName(shortName);    
      
    //the parent id; may not be present
    String parentCode = data.getParentCode();
    // A present parent code that matches no supplier fails the update, as it does in insert.
    if(data.isElementPresent())
    {
    	IDSupplier parent = getSupplier(parentCode);
    	if(parent == null)
    		throw new UpdateFailedException(getAdapterName() + " (cannot update SUPPLIER - " + data.getCode() + " Supplier lookup failed)");
    	BigDecimal parentId = parent.getId();
    	supplier.setParentId(parentId);
    }  
      
    //tax reg number
    String taxRegNumber = data.getTaxRegNumber();
    if(data.isElementPresent())
      supplier.setTaxRegNumber(taxRegNumber);

    //alt code
    String alternateCode = data.getAlternateCode();
    if(data.isElementPresent())
      supplier.setAltCode(alternateCode);    
    
    //Update modified date
    if(updateRequired(origSupplier, supplier)){ 
    	// The modified time is stamped only inside this branch, after updateRequired has decided,
    	// so the timestamp alone never causes a write.
    	supplier.setModifiedDateTime(new LocalTimestamp(new Timestamp((new Date()).getTime())));
    
    	//Post the changes to the supplier table
    	try
    	{      
    		supplierLookup.update(supplier);
    	}
    	catch(VException ve)
    	{
    		throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SUPPLIER - " + data.getCode() + "Supplier update failed.)", ve));
    	}
    
    	// Only reached when a write happened, so an unchanged supplier produces no saveData call.
    	saveData(supplier, 2);
    }
    
    //Fetch the address of this supplier
    IDAddress address = getAddress(supplierId);
    
    // A supplier without an address of the supplier type fails here, after its own row may already
    // have been updated.
    if(address == null)
    {
      throw new UpdateFailedException(getAdapterName() + " (cannot update ADDRESS for Supplier: " + data.getCode() + " - does not exist)");
    }
    
    // Snapshot for the address comparison below; the address has no modified time to stamp.
    IDAddress origAddress = (IDAddress)address.clone();  
    
    //Change the data of the address so that it matches the FXML file
    
    //Subtype
    BigDecimal addsId = getSubType(3);
    // Sets the same constants as insert, so the stored type stays the one getAddress searches for.
    address.setSubType(addsId);
    
    //Type
    BigDecimal addtId = getType(4);
    address.setType(addtId);
    
    //Address lines
    address.setLine1(data.getAddressLine1());
    address.setLine2(data.getAddressLine2());
    address.setLine3(data.getAddressLine3());
    address.setLine4(data.getAddressLine4());
    
    //Postal Code
    address.setPostalCode(data.getPostCode());
    
    //Telephone
    address.setTelephone(data.getTelephoneNumber());
    
    //Update the address if changed
    if(updateRequired(origAddress, address)){  
    	try
    	{      
    		// Written only when updateRequired reports a change, like the supplier above.
    		addressLookup.update(address);
    	}
    	catch(VException ve)
    	{
    		throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update ADDRESS for Owner - " + supplierId + " Address lookup failed)" + ")", ve));
    	}
    
    	saveData(address, 2);
    }
    
    //Handle Supplier Organisational Unit Details
    SupplierOrgUnitData[] supplierOrgUnitData = data.getOrgUnits();    
    
    // Each entry is tested against D, then C or P, then U, in separate ifs, so one letter runs one
    // branch and any other letter is skipped without error. Entries run in document order: a D
    // followed by a C for the same org unit deletes the link and then creates it again.
    if(supplierOrgUnitData != null){
	    for (int x=0; x < supplierOrgUnitData.length; x++)
	    {
	    	//If delete, delete and all children
	    	if(supplierOrgUnitData[x].getCrud().equals("D"))
	    		deleteOrgUnitLinks(supplierOrgUnitData[x], supplierId);
	    	
	    	//If post/create, insert and handle properly either way
	    	if(supplierOrgUnitData[x].getCrud().equals("C") ||
	    			supplierOrgUnitData[x].getCrud().equals("P"))
	    		insertOrgUnitLinks(supplierOrgUnitData[x], supplierId);
	    	
	    	//If update, update
	    	if(supplierOrgUnitData[x].getCrud().equals("U"))
	    		updateOrgUnitLinks(supplierOrgUnitData[x], supplierId);
	    }
    }
  }
  
  /**
   * Needs an existing link for the entry's org unit and this supplier. It rewrites the link from
   * the document, writes it only if something changed, then processes the entry's groups and
   * products. Groups come first so that a group created here is visible to a product's group-code
   * lookup.
   */
  private void updateOrgUnitLinks(SupplierOrgUnitData data, BigDecimal supplierId) throws UpdateFailedException{	  	  	  
	  //ORG_UNIT
	  orguId = getOrgUnit(data);
	  
	  //Handle ORGU link, could not exist due to order
	  IDSupplierOrguLink orguLink = null;
	  BigDecimal solId = null;
	  
	  try
	  {
		  // getOrgUnitLink wraps its own lookup failures; a null result means no link exists for
		  // this org unit and supplier.
		  orguLink = getOrgUnitLink(orguId, supplierId);
		  
		  if(orguLink == null){
			  throw new UpdateFailedException(getAdapterName() + " (cannot update SUPP_ORGU_LINK - " + supplierId + " Supp Orgu Link update failed)");
		  }
		  
		  // The link id is kept as solId for the group calls below; the product calls read the
		  // same id again through orguLink.getId().
		  solId = orguLink.getId();	  
	  }
	  catch(VException ve)
	  {
		  throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch SUPP_ORGU_LINK - " + supplierId + " Supp Orgu Link lookup failed)", ve));
	  }
	  
	  // Snapshot for the updateRequired check; taken after the null check, so orguLink is known to
	  // exist here.
	  IDSupplierOrguLink origOrguLink = (IDSupplierOrguLink)orguLink.clone();
	  
	  // Supplier and org unit are set to the values the link was found by, so these two setters
	  // never change it.
	  orguLink.setSupplierId(supplierId);
	  
	  //Fill ORGU_ID
	  orguLink.setOrguId(orguId);
	  	  
	  //Fetch Validation Code Id
	  BigDecimal valcId = fetchValidationCode(620, data.getStatus(), orguId);
	  
	  // Same status rule as on insert: group 620 with the org unit id, and a missing code fails
	  // the update.
	  if(valcId == null)
		  throw new UpdateFailedException(getAdapterName() + " Missing Validation Codes for SolStatus");
	  	  
	  orguLink.setValcIdSolStatus(valcId);
	  
	  orguLink.setTaxExempt(data.getTaxExempt());
	  
	  //Get Order Legal Tender
	  BigDecimal orderLegtId = getLegalTenderId(data.getLegalTenderOrder());
	  orguLink.setOrderCurrencyId(orderLegtId);
	  
	  //Get Pay Invoice Legal Tender
	  BigDecimal invoiceLegtId = getLegalTenderId(data.getLegalTenderInvoice());
	  orguLink.setPayInvoiceCurrencyId(invoiceLegtId);
	  
	  //Internal/External Source
	  orguLink.setInternalOrExternal(data.getInternalExternal());
	  
	  //Credit Limit
	  double cl = data.getCreditLimit();
	  ICurrency creditLimit = null;
	  
	  // As on insert, the credit limit and minimum order value are replaced only when present.
	  if(data.isElementPresent()){
		  creditLimit = currencyManager.newCurrency(null, cl);
		  orguLink.setCreditLimit(creditLimit);
	  }
	  
	  //Min Order Value
	  double mov = data.getMinOrderValue();
	  ICurrency minOrderValue = null;
	  
	  if(data.isElementPresent()){
		  minOrderValue = currencyManager.newCurrency(null, mov);
		  orguLink.setMinOrderValue(minOrderValue);
	  }	  
	  
	  //Lead Time
	  int leadTime = data.getLeadTime();
	  
	  if(data.isElementPresent())
		  orguLink.setLeadTime(leadTime);
	  
	  //Supply Type
	  int supplyType = data.getSupplyType();
	  
	  if(data.isElementPresent()){
		  // Supply type uses group 601 without a null check, as on insert.
		  BigDecimal type = fetchValidationCode(601, supplyType, null);
		  orguLink.setValcIdSupply(type);
	  }
	  
	  //Handle Delivery Days
	  
	  //Delivery Monday
	  orguLink.setDelMon(data.getDeliverMonday());
	  
	  //Delivery Tuesday
	  orguLink.setDelTue(data.getDeliverTuesday());
	  
	  //Delivery Wednesday
	  orguLink.setDelWed(data.getDeliverWednesday());
	  
	  //Delivery Thursday
	  orguLink.setDelThu(data.getDeliverThursday());
	  
	  //Delivery Friday
	  orguLink.setDelFri(data.getDeliverFriday());
	  
	  //Delivery Saturday
	  orguLink.setDelSat(data.getDeliverSaturday());
	  
	  //Delivery Sunday
	  orguLink.setDelSun(data.getDeliverSunday());
	  
	  //Delivery Maximum Days
	  int delMaxDays = data.getDeliveryMaxDays();
	  
	  if(data.isElementPresent())
		  orguLink.setDelMaxDays(delMaxDays);
	  
	  //Handle Transmit Days
	  
	  //Transmit Monday
	  orguLink.setTransMon(data.getTransmitMonday());
	  
	  //Transmit Tuesday
	  orguLink.setTransTue(data.getTransmitTuesday());	  
	  
	  //Transmit Wednesday
	  orguLink.setTransWed(data.getTransmitWednesday());
	  
	  //Transmit Thursday
	  orguLink.setTransThu(data.getTransmitThursday());
	  
	  //Transmit Friday
	  orguLink.setTransFri(data.getTransmitFriday());
	  
	  //Transmit Saturday
	  orguLink.setTransSat(data.getTransmitSaturday());
	  
	  //Transmit Sunday
	  orguLink.setTransSun(data.getTransmitSunday());
	  
	  //Ordering Code
	  String orderingCode = data.getOrderingCode();
	  
	  if(data.isElementPresent()){
		  orguLink.setOrderingCode(orderingCode);
	  }
	  	  
	  if(updateRequired(origOrguLink, orguLink)){  
		  // Stamped only when a change was found, so an unchanged link keeps its old modified time
		  // and is not written.
		  orguLink.setModifiedDateTime(new LocalTimestamp(new Timestamp((new Date()).getTime())));
	    	
		  //Post the changes to the Supplier Organisation Unit Link table
	    	try
	    	{      
	    		supplierOrguLinkLookup.update(orguLink);
	    	}
	    	catch(VException ve)
	    	{
	    		throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update SUPP_ORGU_LINK - " + supplierId + " Supp Orgu Link update failed)", ve));
	    	}
	    
	    	saveData(orguLink, 2);	  
	    }
	  
	  // Each group chooses its own action from its own CRUD letter inside updateSupplierGroup.
	  SupplierOrgUnitData.SupplierOrgUnitGroupData[] supplierOrgUnitGroupData = data.getGroups();
	  
	  //If groups are present, process them
	  if(supplierOrgUnitGroupData.length != 0)
	  {
		  for (int x=0; x < supplierOrgUnitGroupData.length; x++)
		  {
			  updateSupplierGroup(supplierOrgUnitGroupData[x], solId);
		  }
	  }
	  
	  // A D entry calls deleteSupplierProductPrice, which removes every product link under this
	  // org-unit link, not just the entry's product. Entries run in order, so links made earlier
	  // in the array are removed by a later D, while entries after it are applied afterwards.
	  SupplierOrgUnitProductData[] supplierOrgUnitProductData = data.getProducts();
	  
	  //If products are present, process them
	  if(supplierOrgUnitProductData.length != 0)
	  {
		  for (int x=0; x < supplierOrgUnitProductData.length; x++)
		  {
			  //If delete remove the product
			  if(supplierOrgUnitProductData[x].getCrud().equals("D")){
				  // orguLink.getId() is the same value as solId above; the product methods take it
				  // as the link to work under.
				  deleteSupplierProductPrice(supplierOrgUnitProductData[x], orguLink.getId());
			  }
	    	
	    	//If create, insert it
			  if(supplierOrgUnitProductData[x].getCrud().equals("C")) {
				  insertSupplierProductPrice(supplierOrgUnitProductData[x], orguLink.getId());
			  }
	    	
			  //If post or update, update it
			  if(supplierOrgUnitProductData[x].getCrud().equals("U") ||
					  supplierOrgUnitProductData[x].getCrud().equals("P")) {
				  updateSupplierProductPrice(supplierOrgUnitProductData[x], orguLink.getId());
			  }			  			   
		  }
	  }
  }
  
  /**
   * Finds the unit of purchase and its link for this product under solId, then rewrites the fields
   * that are present. When either one is missing, a P entry goes to insertSupplierProductPrice and
   * any other entry fails. Prefer-to-buy and current-supplier are optional here, unlike on insert.
   */
  private void updateSupplierProductPrice(SupplierOrgUnitProductData data, BigDecimal solId) throws UpdateFailedException{
	  //PROD ID
	  //Set the product for the supplier product price
	  BigDecimal prodId = getProdId(data.getSku());
	  
	  //Product Ordering Quantity
	  double orderingQty = data.getOrderingQty();
	  
	  //Product Ordering Unit of Measure
	  BigDecimal ordUnomId = null;
	  
	  try
	  {
		  ordUnomId = dataCache.getUnitOfMeasure(data.getOrderingUnom());
	  }
	  catch(VException ve)
	  {
		  throw new UpdateFailedException(createErrorMessage(getAdapterName() + "Failed to read Ordering Unit of Measure: " + data.getOrderingUnom(), ve));
	  }
	  
	  // Same search as on insert: null unless exactly one unit of purchase matches product, unit
	  // and quantity.
	  BigDecimal puopId = fetchProdUnitOfPurch(prodId, ordUnomId, orderingQty, "insert", data.getSku());
	  
	  //If doesn't exist, insert on post, otherwise throw error
	  if(puopId == null){
		  if (data.getCrud().equals("P")){
			  // insertSupplierProductPrice repeats the searches, creates the missing unit of
			  // purchase and then the link; return skips the update steps below.
			  insertSupplierProductPrice(data, solId);
			  return;
		  }
		  else{
			  throw new UpdateFailedException(getAdapterName() + "cannot update SOL_PUOP_LINK - SolId: " + solId + " Product: " + 
					  prodId + " record does not exists");
		  }
	  }
	  
	  //Sol Puop Link
	  IDSolPuopLink solPuopLink = fetchSolPuopLink(puopId, solId, "update", data.getSku());
	  
	  //If link doesn't exist, insert on post, otherwise throw error
	  if(solPuopLink == null){
		  // A unit of purchase can exist without a link to this org-unit link; under P that case
		  // also becomes an insert.
		  if (data.getCrud().equals("P")){
			  insertSupplierProductPrice(data, solId);
			  return;
		  }
		  else{
			  throw new UpdateFailedException(getAdapterName() + "cannot update SOL_PUOP_LINK - SolId: " + solId + " Product: " + 
					  prodId + " record does not exists");
		  }
	  }
	  
	  // Snapshot before the optional fields are applied, for the updateRequired check at the end.
	  IDSolPuopLink origSolPuopLink = (IDSolPuopLink)solPuopLink.clone();
	    
	  boolean buy = data.getPreferToBuy();
	  
	  // Optional here: an absent flag keeps the stored value instead of failing as it would on
	  // insert.
	  if(data.isElementPresent())
		  solPuopLink.setPreferBuy(buy);
	  
	  boolean sell = data.getCurrentSupplier();
	  
	  if(data.isElementPresent())
		  solPuopLink.setCurrentSell(sell);
	  
	  //Sol Puop Link Lead Time
	  int leadTime = data.getLeadTime();
	  
	  // As on insert, the lead-time unit is resolved only together with a present lead time.
	  if(data.isElementPresent()){
		  solPuopLink.setLeadTime(leadTime);
		  
		  //Sol Puop Link Lead Unom
		  BigDecimal leadUnomId = null;
		  
		  try
		  {
			  leadUnomId = dataCache.getUnitOfMeasure(data.getLeadTimeUnom());
		  }
		  catch(VException ve)
		  {
			  throw new UpdateFailedException(createErrorMessage(getAdapterName() + "Failed to read Lead Time Unit of Measure: " + data.getLeadTimeUnom(), ve));
		  }
		  
		  solPuopLink.setLeadUnom(leadUnomId);  	  
	  }
	  
	  //Supplier Product Code
	  String supplierProdCode = data.getSupplierProdCode();
	  
	  if(data.isElementPresent())
		  solPuopLink.setProdCode(supplierProdCode);
	  
	  double minOrderQty = data.getMinimumOrderQty();
	  
	  if(data.isElementPresent())
		  solPuopLink.setMinOrderQty(minOrderQty);
	  
	  double minOrderVal = data.getMinimumOrderVal();
	  
	  if(data.isElementPresent())
		  solPuopLink.setMinOrderValue(currencyManager.newCurrency(null, minOrderVal));
	  
	  //Shipping Method
	  int shipMethod = data.getShipmentMethod();
	  
	  if(data.isElementPresent()){
		  BigDecimal type = fetchValidationCode(766, shipMethod, null);
		  solPuopLink.setValcIdShipMethod(type);
	  }
	  
	  //Supplier Group Code
	  String groupCode = data.getSuppliersGroupCode();
	  
	  // The group code must match exactly one group under this link, so a group created earlier in
	  // the same entry's group array is found.
	  if(data.isElementPresent())
		  solPuopLink.setSuppGroup(getSupplierGroupId(solId, "insert", groupCode));	  	  			  		    	 
	  
	  // The link is written and saved only when something changed; there is no modified time on
	  // this record.
	  if(updateRequired(origSolPuopLink, solPuopLink)){	    
		  try{
	    	solPuopLinkLookup.update(solPuopLink);	  
		  }
		  catch(VException ve){
			  throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update SOL_PUOP_LINK - SolId: " + solId + " Product:" + 
					  prodId + " - update failed)", ve));
		  }
    
		  saveData(solPuopLink, 2);
	  }
  }
  
  /**
   * Finds the group by link id and code, then acts on the entry's letter. If none is found, C or P
   * inserts and any other letter fails. If one is found, C fails, P or U updates the lead time
   * when it has changed, and D deletes it. For example, U with no matching group throws "does not
   * exist", while P with no match inserts a new group.
   */
  private void updateSupplierGroup(SupplierOrgUnitData.SupplierOrgUnitGroupData data, BigDecimal solId) throws UpdateFailedException{
	  IDSuppliersGroup[] suppGroups = null;
	  QQuery query = new QQuery();
		
	  QCondition condition1 = new QCondition(new QField("IDSuppliersGroup", "solId"), 0, solId);
	  QCondition condition2 = new QCondition(new QField("IDSuppliersGroup", "code"), 0, data.getGroupCode());
	  
	  // Both conditions go into one query, so a code is matched only among the groups of this
	  // link.
	  query.setCondition(new QCondition(condition1, 8, condition2));
	  
	  //Fetch query
	  try
	  {
		  suppGroups = suppliersGroupLookup.fetchQuery(query);
		  
		  if(suppGroups.length == 0){
			  if (data.getCrud().equals("C") || data.getCrud().equals("P"))
				  insertSupplierGroup(data, solId);
			  else
				  throw new UpdateFailedException(getAdapterName() + " (Supplier Group: " + data.getGroupCode() + " does not exist)");
			  
			  // Return keeps the checks below from running after an insert, when suppGroups is
			  // still empty.
			  return;
		  }
	  }
	  catch(VException ve)
	  {
	    throw new UpdateFailedException(createErrorMessage(getAdapterName() + "Failed to read SUPP_PROD_PRICE, ERROR:"
	       , ve));
	  } 
	  		  
	  // A group that already exists cannot be created again; only P and U may change an existing
	  // one.
	  if(data.getCrud().equals("C"))
		  throw new UpdateFailedException(getAdapterName() + " (cannot create Supplier Group: " + data.getGroupCode() + " already exists)");
	  
	  if(data.getCrud().equals("P") || data.getCrud().equals("U")){
		  // Only the first match is used; the lead time is the only field an update changes.
		  IDSuppliersGroup origSuppGroup = (IDSuppliersGroup)suppGroups[0].clone(); 
		  
		  suppGroups[0].setLeadTime(data.getGroupLeadTime());
		  
		  if(updateRequired(origSuppGroup, suppGroups[0])){  
			 
			  try
			  {
				  suppliersGroupLookup.update(suppGroups[0]);
			  }
			  catch(VException ve)
			  {
				  throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SUPPLIERS_GROUP: " + data.getGroupCode() + ")", ve));
			  }
			  
			  saveData(suppGroups[0], 2);
		  }		  
	  }
	  else{
		  // Only D reaches the delete; a letter other than C, P, U or D does nothing for an
		  // existing group.
		  if(data.getCrud().equals("D")){
			  try
			  {
				  suppliersGroupLookup.delete(suppGroups[0]);
			  }
			  catch(VException ve)
			  {
				  throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SUPPLIERS_GROUP: " + data.getGroupCode() + ")", ve));
			  }
			  
			  saveData(suppGroups[0], 1);
		  }
	  }
  }
  
  /**
   * Removes the supplier and everything under it, children first. For each org-unit link it
   * deletes the price rows, then the product links, then the groups, then the link; after that the
   * address, if there is one, and last the supplier. A code that matches no supplier fails before
   * anything is removed.
   */
  protected void delete(ICDBData theData) throws UpdateFailedException
  {
    //Cast this data
	SupplierData data = (SupplierData)theData;
	supplierCode = data.getCode();
  
    //Check to see if the supplier exists
    IDSupplier supplier = getSupplier(data.getCode());
    
    if(supplier == null)
      throw new UpdateFailedException(getAdapterName() + " (cannot delete SUPPLIER - " + data.getCode() + " record does not exist)");
    
    //Handle Supplier Organisation Unit 
    try
    {
    	QQuery query = new QQuery();
	      
    	// Every link of this supplier is fetched, whatever org unit it belongs to.
    	QCondition condition1 = new QCondition(new QField("IDSupplierOrguLink", "supplierId"), 0, supplier.getId());
      
    	query.setCondition(condition1);
      
    	IDSupplierOrguLink[] supplierOrgUnitLinks = supplierOrguLinkLookup.fetchQuery(query);
	     
    	for (int x=0; x < supplierOrgUnitLinks.length; x++)
    	{
    		QQuery query2 = new QQuery();
    		QCondition condition2 = new QCondition(new QField("IDSolPuopLink", "suppOrguLinkId"), 0, supplierOrgUnitLinks[x].getId());
    		
  	      	query2.setCondition(condition2);
  	      
  	      	IDSolPuopLink[] solPuopLinks = solPuopLinkLookup.fetchQuery(query2);
  	      
	      	for(int y = 0; y < solPuopLinks.length; y++){
		    	//previous price
		        QQuery query3 = new QQuery();        
		        // Price rows point at a product link through soplId, so they are deleted before
		        // that link.
		        query3.setCondition(new QCondition(new QField("IDSolPuopPrice", "soplId"), 0, solPuopLinks[y].getId()));          
		        IDSolPuopPrice[] solPuopPrices = solPuopPriceLookup.fetchQuery(query3);
		        
		        for (int w = 0; w < solPuopPrices.length; w++){
		        	solPuopPriceLookup.delete(solPuopPrices[w]);
		        	saveData(solPuopPrices[w], 1);
		    	}
		        
	      		solPuopLinkLookup.delete(solPuopLinks[y]);
	      		saveData(solPuopLinks[y], 1);
	      	}
	      
    		QQuery query4 = new QQuery();
    		// Groups are deleted after the product links, because those links store a group id
    		// through setSuppGroup.
    		QCondition condition4 = new QCondition(new QField("IDSuppliersGroup", "solId"), 0, supplierOrgUnitLinks[x].getId());
    		query4.setCondition(condition4);
    		IDSuppliersGroup[] suppGroups = suppliersGroupLookup.fetchQuery(query4);
    	      
    		for (int z = 0; z < suppGroups.length; z++){
    	    	suppliersGroupLookup.delete(suppGroups[z]);
    	    	saveData(suppGroups[z], 1);
    	    }
    	      
	    	//supplier org link delete
	    	supplierOrguLinkLookup.delete(supplierOrgUnitLinks[x]);
	    	// The link goes last for this org unit, after everything that refers to its id.
	    	saveData(supplierOrgUnitLinks[x], 1);
    	}
    }
    catch(VException ve)
    {
    	throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot Delete Supplier: " + data.getCode() + " Supp Orgu Link lookup failed)", ve));
    }
    
    // Having no supplier-type address is allowed here; only an address that is found gets deleted,
    // while more than one still fails inside getAddress.
    IDAddress address = getAddress(supplier.getId());
    
    if(address != null)
    {
    try
    {      
      addressLookup.delete(address);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete ADDRESS for Owner - " + data.getCode() + " Address delete failed)", ve));
    }
    
    saveData(address, 1);
    }
    
    //Delete the supplier from the table
    try
    {      
      // The supplier row is deleted last, after its links and address, which both refer to its id.
      supplierLookup.delete(supplier);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete SUPPLIER - " + data.getCode() + " Supplier delete failed)", ve));
    }
    
    saveData(supplier, 1);  
  }  
  
  /**
   * Removes one org-unit link of this supplier: its product links and their prices, then its
   * groups, then the link itself. The product step runs only when the entry lists products; the
   * first call then removes every product link under the link, and later calls find none.
   */
  private void deleteOrgUnitLinks(SupplierOrgUnitData data, BigDecimal supplierId) throws UpdateFailedException{
	  orguId = getOrgUnit(data);
	  
	  // The link must exist; a D entry for an org unit with no link fails before anything is
	  // deleted.
	  IDSupplierOrguLink supplierOrguLink = getOrgUnitLink(orguId, supplierId);
	  
      if (supplierOrguLink == null){
    	  throw new UpdateFailedException(getAdapterName() + " (cannot delete SUPP_ORGU_LINK - " + supplierId + " record does not exist)");    	  
      }
      
      BigDecimal solId = supplierOrguLink.getId();
      
      SupplierOrgUnitProductData[] supplierOrgUnitProductData = data.getProducts();
	  
	  //If products are present, delete
	  if(supplierOrgUnitProductData.length != 0)
	  {
		  for (int x=0; x < supplierOrgUnitProductData.length; x++)
		  {	  
			  deleteSupplierProductPrice(supplierOrgUnitProductData[x], solId);
		  }
	  }
	  
	  //Delete Supplier Group
	  IDSuppliersGroup[] suppGroups = null;
	  QQuery query = new QQuery();
	  
	  QCondition condition1 = new QCondition(new QField("IDSuppliersGroup", "solId"), 0, solId);
	  
      query.setCondition(condition1);
      
      try
      {
            // Every group under this link is deleted, whatever groups the entry lists.
            suppGroups = suppliersGroupLookup.fetchQuery(query);
            
            for (int x=0; x < suppGroups.length; x++)
            {
            	suppliersGroupLookup.delete(suppGroups[x]);
            	saveData(suppGroups[x], 1);
            }
      }
      catch(VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() + "Failed to read SUPPLIERS_GROUP for Delete , ERROR:"
           , ve));
      }
	  
	  //Delete Supplier Org Link
	  try
	  {		  
		  // The link is deleted after its children; a failure here is reported with the supplier
		  // id.
		  supplierOrguLinkLookup.delete(supplierOrguLink);	  
	  }
	  catch(VException ve)
	  {
		  throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete SUPP_ORGU_LINK - " + supplierId + " Supp Orgu Link delete failed)", ve));		  
	  }
	  
	  saveData(supplierOrguLink, 1);
  }
  
  /**
   * Deletes every product link under solId together with its price rows, prices first. The data
   * argument is not read, so the product named in the entry does not narrow the deletion.
   */
  private void deleteSupplierProductPrice(SupplierOrgUnitProductData data, BigDecimal solId) throws UpdateFailedException{    	  
	  //FIRSTLY WE MUST DELETE ALL PREVIOUS SUPPLIER PRICES
      try
      {
       //Set the query to find the previous price 
       QQuery query1 = new QQuery();
       QCondition condition1 = new QCondition(new QField("IDSolPuopLink", "suppOrguLinkId"), 0, solId);
       query1.setCondition(condition1);
       IDSolPuopLink[] solPuopLinks = solPuopLinkLookup.fetchQuery(query1);
              	      
       // With no links the loop is skipped, so calling this again on the same link does nothing.
       if(solPuopLinks.length != 0)
       {
    	 for (int y=0; y < solPuopLinks.length; y++)
         {
    		//previous price
            QQuery query2 = new QQuery();        
            query2.setCondition(new QCondition(new QField("IDSolPuopPrice", "soplId"), 0, solPuopLinks[y].getId()));          
            IDSolPuopPrice[] solPuopPrices = solPuopPriceLookup.fetchQuery(query2);
            
            for (int w = 0; w < solPuopPrices.length; w++){
            	solPuopPriceLookup.delete(solPuopPrices[w]);
            	saveData(solPuopPrices[w], 1);
            }
   
            //product supplier price
            solPuopLinkLookup.delete(solPuopLinks[y]);  
            saveData(solPuopLinks[y], 1);
         }
       }
      }
      catch (VException ve)
      {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot Delete Supplier: " + supplierCode + " - problem deleting SOL_PUOP_LINK/SOL_PUOP_PRICE records)", ve));
      } 
  }
  
  /**
   * Returns the first supplier with this code, or null when there is none; each caller decides
   * whether null is an error.
   */
  protected IDSupplier getSupplier(String code) throws UpdateFailedException
  {
    //Can there be more than one?
    try
    {
      IDSupplier[] supplier = supplierBoKeyLookup.fetchByCode(code);
	  
      if(supplier.length == 0)
        return null; 
 
      return supplier[0];
    }
    catch (VException ve)
    {
     throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch SUPPLIER of CODE - " + code + " Supplier lookup failed)", ve));
    }
  }
  
  /**
   * Searches on org unit and supplier together and returns the first match, or null when none
   * exists.
   */
  protected IDSupplierOrguLink getOrgUnitLink(BigDecimal orguId, BigDecimal supplierId) throws UpdateFailedException
  {
    //Should only be 1!
	try
    {
      QQuery query = new QQuery();
      QCondition condition1 = new QCondition(new QField("IDSupplierOrguLink", "orguId"), 0, orguId);
      QCondition condition2 = new QCondition(new QField("IDSupplierOrguLink", "supplierId"), 0, supplierId);     
      QCondition condition = new QCondition(condition1, 8, condition2);
      query.setCondition(condition);
    
      IDSupplierOrguLink[] supplierOrgUnitLink = supplierOrguLinkLookup.fetchQuery(query);
	  
      if(supplierOrgUnitLink.length == 0)
        return null; 
 
      return supplierOrgUnitLink[0];
    }
    catch (VException ve)
    {
    	throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch SUPP_ORGU_LINK - OrguId: " + orguId + " SupplierId: " + supplierId + " Supp Orgu Link lookup failed)", ve));
    }
  }
  
  /**
   * Returns the first price row for this link and product, or null when the search finds none.
   */
  protected IDSuppProdPrice getSuppProdPrice(BigDecimal solId, BigDecimal prodId) throws UpdateFailedException
  {
    //Set the query to find the previous price
    QQuery query = new QQuery();
     
    QCondition condition1 = new QCondition(new QField("IDSuppProdPrice", "solId"), 0, solId);
    QCondition condition2 = new QCondition(new QField("IDSuppProdPrice", "prodId"), 0, prodId);
     
    query.setCondition(new QCondition(condition1, 8, condition2));
  
    //Fetch query
    try
    {
      IDSuppProdPrice[] prodPrices = suppProdPriceLookup.fetchQuery(query);
      
      if(prodPrices.length <= 0)
        return null;
      else
        return prodPrices[0];
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + "Failed to read SUPP_PROD_PRICE, ERROR:"
       , ve));
    }  
  }
  
  /**
   * Unlike getLegalTenderId, an unknown code is an error here; otherwise the id of the first
   * matching region is returned.
   */
  protected BigDecimal getGeoRegion(String code) throws UpdateFailedException
  {
    IDGeographicalRegion[] geogRegion = null;
	  
    try
    {
      geogRegion = geographicalRegionBoKeyLookup.fetchByCode(code);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch GEOG_REGION - " + code + " Geog Region lookup failed)", ve));
    }
    
    if(geogRegion.length == 0)
      throw new UpdateFailedException(getAdapterName() + " (cannot fetch GEOG_REGION - " +  code + " no records found)");
    
    return geogRegion[0].getId();
  }
    
  /**
   * The first product with this SKU gives the id; no match fails with a message that names the
   * current supplierCode.
   */
  protected BigDecimal getProdId (String sku) throws UpdateFailedException
  {
    IDProduct[] product = null;
	  
    try
    {
      product = productBoKeyLookup.fetchBySku(sku);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT - " + sku + " Product lookup failed)", ve));
    }
    
    if(product.length == 0)
      throw new UpdateFailedException(getAdapterName() + " (cannot process SOL_PUOP_LINK for Supplier: " + supplierCode + " - Product: " + sku + 
    			" - product not found)");
    
    return product[0].getId();
  }
  
  /**
   * Returns null rather than failing when no currency has this code, so callers store a null
   * currency id.
   */
  protected BigDecimal getLegalTenderId(String code) throws UpdateFailedException
  {
    IDCurrency[] currency = null;
	  
    try
    {
      currency = currencyBoKeyLookup.fetchByCode(code);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch LEGAL_TENDER - " + code + " Legal Tender lookup failed)", ve));
    }
    
    if(currency.length == 0)
      return null;
    
    return currency[0].getId();
  }
  
  /**
   * The first address sub-type with this constant gives the id; no match gives null.
   */
  protected BigDecimal getSubType(int constant) throws UpdateFailedException
  {
    IDAddressSubType[] subType = null;
	  
    try
    {
      subType = addressSubTypeConstantIndexLookup.fetchByConstant(constant);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch ADDRESS_SUB_TYPE - " + constant + " Address Sub Type lookup failed)", ve));
    }
    
    if(subType.length == 0)
      return null;
     
    return subType[0].getId();
  }
  
  /**
   * Same pattern as getSubType, for the address type table.
   */
  protected BigDecimal getType(int constant) throws UpdateFailedException
  {
    IDAddressType[] type = null;
	  
    try
    {
      type = addressTypeConstantIndexLookup.fetchByConstant(constant);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch ADDRESS_TYPE - " + constant + " Address Type lookup failed)", ve));
    }
    
    if(type.length == 0)
      return null;
     
    return type[0].getId();
  }
  
  /**
   * Finds the address owned by supplierId whose type row has constant 4, the constant that insert
   * and update pass to getType. Zero rows give null; more than one fails, so callers can count on
   * a single address.
   */
  protected IDAddress getAddress(BigDecimal supplierId) throws UpdateFailedException
  {
    IDAddress[] address = null;
	  
	try
    {
		QQuery query = new QQuery();
		
		//Address owned by the supplier with the supplier address type
		QCondition con1 = new QCondition(new QField("IDAddress", "owner"), 0, supplierId);
	    QCondition con2 = new QCondition(new QField("IDAddressType", "constant"), 0,
	        new BigDecimal(4.0));
	    // Ties the address's type column to the type row's id, so the constant condition applies
	    // to this address's own type.
	    QCondition con3 = new QCondition(new QField("IDAddress", "type"), 0, new QField(
	        "IDAddressType", "id"));

  
	    QCondition con4 = new QCondition(con1, 8, con2);
	    // Combines the join condition with the owner and constant conditions into the single query
	    // condition.
	    QCondition con5 = new QCondition(con3, 8, con4);
		
	    query.setCondition(con5);
		
		address = addressLookup.fetchQuery(query);	  
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch ADDRESS for OwnerId - " + supplierId + " for Address Type of Supplier. Address lookup failed)", ve));
    }
    
    if(address.length > 1)
      throw new UpdateFailedException(getAdapterName() + " (cannot fetch ADDRESS for OwnerId: " + supplierId + " for Address Type of Supplier. Multiple Records exist)");
    
    if(address.length == 0)
      return null;
  
    return address[0];
  }
  
  /**
   * Fetches the org unit by id and fails when none exists; getOrgUnit uses it to compare codes.
   */
  protected IDOrgUnit getOrguId(BigDecimal id) throws UpdateFailedException{
	  try
	    {
	    	IDOrgUnit orgUnit = orgUnitLookup.fetchEqual(id);
	      
	    	if(orgUnit == null)
	    		throw new UpdateFailedException(getAdapterName() + " (cannot fetch ORG_UNIT - " + id + " record does not exist)");
	      
	    	return orgUnit;
	    }
	    catch (VException ve)
	    {
	     throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch ORG_UNIT - " + id + " Org Unit lookup failed)", ve));
	    }
  }
  
  /**
   * Returns the constant of the first org unit type with this name; an unknown name fails rather
   * than giving a default.
   */
  protected int getOrguType(String type) throws UpdateFailedException{
	  IDOrganisationalUnitType[] orguType = null;
	  
	  try
	  {
		  orguType = orguTypeBoKeyLookup.fetchByName(type);
	  }
	  catch(VException ve)
	  {
	      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch ORGU_TYPE - " + type + " Org Unit Type lookup failed)", ve));
	  }
	    
	  if(orguType.length == 0)
	      throw new UpdateFailedException(getAdapterName() + " (cannot fetch ORGU_TYPE - " + type + " no records found)");
	    
	  int typeConstant = orguType[0].getConstant();
	  
	  return typeConstant;
  }
  
  /**
   * Resolves the entry's org unit id and also writes it to the orguId field, plus parentOrguId
   * when a parent is given. With a parent, it searches the parent's descendants of the entry's
   * type for a matching code; without one, it resolves the code directly through orgUnitCache.
   */
  protected BigDecimal getOrgUnit(SupplierOrgUnitData data) throws UpdateFailedException
  {      
      // The type is resolved first, so an unknown type name fails even for entries without a
      // parent.
      int type = getOrguType(data.getOrgUnitType());
    
      String parentOrguCode = data.getOrgUnitParent();
      
      if(data.isElementPresent()){
        parentOrguId = orgUnitCache.getOrguId(parentOrguCode);      
        
        // Searches only descendants of the entry's org unit type; a null result means none were
        // found under this parent.
        Vector orgUnit = orgUnitCache.getDescendants(parentOrguId, new Integer(type), false);
        
        if(orgUnit == null){
        	throw new UpdateFailedException(getAdapterName() + " (Cannot find OrgUnits with Parent OrgUnit of " + parentOrguId);
        }
        
        // Reset so that a value left by an earlier entry cannot get past the not-found check
        // below.
        orguId = null;
        
        // The loop has no break, so the last matching descendant wins. For example, descendants
        // 10, 11 and 12 with codes A, B and A, searched for code A, give orguId 12.
        for (int x = 0; x < orgUnit.size(); x++)
        {
            BigDecimal id = (BigDecimal)orgUnit.get(x);

            // Each candidate is read in full to get its code; a candidate id with no row fails the
            // whole entry.
            IDOrgUnit org = getOrguId(id);
            
            if(org.getCode().equals(data.getOrgUnitCode())){
            	orguId = id;
            }
        }
        
        if(orguId == null){
        	throw new UpdateFailedException(getAdapterName() + " (Parent OrgUnit " + parentOrguCode + " not Parent of OrgUnit " + data.getOrgUnitCode() + ")");        	
        }        
      }
      else{
        // Without a parent, the code alone decides, through the cache, with no type check.
        orguId = orgUnitCache.getOrguId(data.getOrgUnitCode());
      }
      
	  return orguId;
  }
  
  /**
   * Matches product, unit and exact quantity together, and returns an id only when exactly one row
   * matches, null otherwise. legend and productCode only shape the failure message.
   */
  private BigDecimal fetchProdUnitOfPurch(BigDecimal prodId, BigDecimal unomId, double qty, String legend, String productCode) throws UpdateFailedException
  {
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDProdUnitOfPurch", "productId"), 0, prodId);
    QCondition condition2 = new QCondition(new QField("IDProdUnitOfPurch", "unomId"), 0, unomId);
    // The quantity is compared as a Double, so the same product in the same unit at 12 and at 24
    // matches two separate rows.
    QCondition condition3 = new QCondition(new QField("IDProdUnitOfPurch", "quantity"), 0, new Double(qty));
    QCondition condition4 = new QCondition(condition1, 8, condition2);
    query.setCondition(new QCondition(condition4, 8, condition3));
    
    try
    {
      IDProdUnitOfPurch[] prodPurchs = prodUnitOfPurchLookup.fetchQuery(query);
      
      if(prodPurchs.length != 1)
        return null;
      else
        return prodPurchs[0].getId();
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot " + legend + " SOL_PUOP_PRICE failed to " + legend + " SOL_PUOP_PRICE for Product: " + productCode +
      		" Supplier: " + supplierCode + " - ProdUnitOfPurch: - Lookup failed)", ve));
    }
  }
  
  /**
   * Returns the link only when exactly one link joins this unit of purchase to this org-unit link;
   * zero or several give null.
   */
  private IDSolPuopLink fetchSolPuopLink(BigDecimal puopId, BigDecimal solId, String legend, String productCode ) throws UpdateFailedException
  {
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDSolPuopLink", "prodUnitOfPurchId"), 0, puopId);
    QCondition condition2 = new QCondition(new QField("IDSolPuopLink", "suppOrguLinkId"), 0, solId);
    query.setCondition(new QCondition(condition1, 8, condition2));
    
    try
    {
      IDSolPuopLink[] solPuopLinks = solPuopLinkLookup.fetchQuery(query);
      
      if(solPuopLinks.length != 1)
        return null;
      else
        return solPuopLinks[0];
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot " + legend + " SOL_PUOP_PRICE failed to " + legend + " SOL_PUOP_PRICE for Product: " + productCode +
    		  " Supplier: " + supplierCode + " - SolPuopLink: - Lookup failed)", ve));
    }
  }
  
  /**
   * Returns the id of the single group with this code under link solId; zero or several matches
   * fail, with legend naming the action in the message.
   */
  private BigDecimal getSupplierGroupId(BigDecimal solId, String legend, String groupCode) throws UpdateFailedException{
	  QQuery query = new QQuery();

	  QCondition condition1 = new QCondition(new QField("IDSuppliersGroup", "solId"), 0, solId);
	  QCondition condition2 = new QCondition(new QField("IDSuppliersGroup", "code"), 0, groupCode);
	  query.setCondition(new QCondition(condition1, 8, condition2));

	  try{
		  IDSuppliersGroup[] suppGroups = suppliersGroupLookup.fetchQuery(query);

		  if(suppGroups.length != 1){
			  throw new UpdateFailedException(getAdapterName() + " (cannot " + legend + " SOL_PUOP_LINK for Supplier: " + supplierCode + " - Supplier Group: " + groupCode + 
					  " not found)");
		  }
		  else
			  return suppGroups[0].getId(); 
	  }
	  catch(VException ve){
		  throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot " + legend + " SOL_PUOP_LINK for Supplier: " + supplierCode + " - Supplier Group: " + groupCode + 
				  " not found)", ve));
	  }   	    
  }
}
