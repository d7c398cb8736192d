/*
 * Backs the sales items report criteria form. It holds code ranges for dates, products, product
 * groups and suppliers, the report options, and two TreeMaps that feed the product group type and
 * supplier type choices. clearView resets every criterion, reloads both maps from the product
 * group type and validation code services, and picks a default code for each; it must run before
 * either map entry setter, since both maps start as null. populateDescriptions later turns the
 * entered codes into display names, using the selected group type and supplier type to narrow the
 * group and supplier lookups. Both methods read the system organisation unit from the logon user
 * container in the session, and both log service failures instead of throwing them.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 *  View class for Sales Items report.
 */
public class SalesItemsView extends BaseValidatorView
{

    
    /**
     * The date bounds are kept as the raw strings the form submits; nothing in this class parses
     * or checks them.
     */
    private String dateFrom;
    private String dateTo;
    /**
     * Each name field mirrors the matching code field and is filled by populateDescriptions, which
     * sets it to "" when the code is blank or has no match.
     */
    private String productFromName;
    private String productToName;
    private String productFrom;
    private String productTo;
    private String productGroupFrom;
    private String productGroupTo;
    private String productGroupFromName;
    private String productGroupToName;
    private String supplierFrom;
    private String supplierTo;
    private String supplierFromName;
    private String supplierToName;
    /**
     * Kept as text, and clearView sets it to null, so any reader must allow for a blank value
     * before parsing it as a number.
     */
    private String criteriaProductsNumber;
    /**
     * clearView defaults the report type to "0" and the sort order to "1".
     */
    private String radioReportType;
    private String radioSortBy;

    /**
     * Maps product group type primary keys, as strings, to their "Level n - name" labels, and
     * stays null until clearView or setGroupTypesTreeMap assigns a map. Being a TreeMap, it
     * iterates in key string order, not in the order the service returned the records.
     */
    private TreeMap groupTypesTreeMap   = null;
    /**
     * Primary key string of the selected group type; populateDescriptions wraps it in a
     * SimplePrimaryKey to narrow product group lookups.
     */
    private String  groupTypeCode;

    /**
     * Maps supplier type codes to "code - description" labels, alongside the empty-key "All" entry
     * that clearView adds before loading the codes.
     */
    private TreeMap supplierTypesTreeMap = null;
    /**
     * A blank value means populateDescriptions applies no supplier type filter; any other value
     * must be a code the validation code service can find.
     */
    private String  supplierTypeCode;









    

//    getters and setters below ---------------------------------------------   
    public String getDateFrom() {
        return dateFrom;    
    }   
    
    public void setDateFrom(String newDate) {
        this.dateFrom = newDate;
    }   
    
    public String getDateTo() {
        return dateTo;  
    }   
    
    public void setDateTo(String newDate) {
        this.dateTo = newDate;      
    }   

    public String getProductFromName() {
        return productFromName;
    }   

    public void setProductFromName(String productFromName) {
        this.productFromName = productFromName;
    }   

    public String getProductToName() {
        return productToName;
    }   

    public void setProductToName(String productToName) {
        this.productToName = productToName;
    }   

    public String getProductFrom() {
        return productFrom;
    }   

    public void setProductFrom(String productFrom) {
        this.productFrom = productFrom;
    }   

    public String getProductTo() {
        return productTo;
    }   

    public void setProductTo(String productTo) {
        this.productTo = productTo;
    }   

    public String getProductGroupFrom() {
        return productGroupFrom;
    }   

    public void setProductGroupFrom(String productGroupFrom) {
        this.productGroupFrom = productGroupFrom;
    }   

    public String getProductGroupTo() {
        return productGroupTo;
    }   

    public void setProductGroupTo(String productGroupTo) {
        this.productGroupTo = productGroupTo;
    }   

    public String getProductGroupFromName() {
        return productGroupFromName;
    }   

    public void setProductGroupFromName(String productGroupFromName) {
        this.productGroupFromName = productGroupFromName;
    }   

    public String getProductGroupToName() {
        return productGroupToName;
    }   

    public void setProductGroupToName(String productGroupToName) {
        this.productGroupToName = productGroupToName;
    }   

    public String getSupplierFrom() {
        return supplierFrom;
    }   

    public void setSupplierFrom(String supplierFrom) {
        this.supplierFrom = supplierFrom;
    }   

    public String getSupplierTo() {
        return supplierTo;
    }   

    public void setSupplierTo(String supplierTo) {
        this.supplierTo = supplierTo;
    }   

    public String getSupplierFromName() {
        return supplierFromName;
    }   

    public void setSupplierFromName(String supplierFromName) {
        this.supplierFromName = supplierFromName;
    }   

    public String getSupplierToName() {
        return supplierToName;
    }   

    public void setSupplierToName(String supplierToName) {
        this.supplierToName = supplierToName;
    }   
    
    public String getCriteriaProductsNumber() {       
        return criteriaProductsNumber;    
    }   
    
    public void setCriteriaProductsNumber(String criteriaProductsNumber) {   
        this.criteriaProductsNumber = criteriaProductsNumber;    
    }   

    public String getRadioReportType() {       
        return radioReportType;    
    }   
    
    public void setRadioReportType(String radioReportType) {   
        this.radioReportType = radioReportType;    
    }   

    public String getRadioSortBy() {       
        return radioSortBy;    
    }   
    
    public void setRadioSortBy(String radioSortBy) {   
        this.radioSortBy = radioSortBy;    
    }   









    // Product Group Types ----------------------------
    public TreeMap getGroupTypesTreeMap()
    {          
        return groupTypesTreeMap;    
    }   

    public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap)
    {   
        this.groupTypesTreeMap = groupTypesTreeMap;    
    }   


    /**
     * Requires setGroupTypesTreeMap or clearView to have run first, because the field starts null
     * and put would then throw a NullPointerException; a repeated key replaces the earlier label.
     */
    public void setGroupTypesTreeMapEntry( Object key, Object value )
    {   
        this.groupTypesTreeMap.put( key, value );    
    }   


    public String getGroupTypeCode()
    {       
        return groupTypeCode;    
    }   

    
    public void setGroupTypeCode(String groupTypeCode)
    {   
        this.groupTypeCode = groupTypeCode;    
    }   

    // Supplier Types ----------------------------
    public TreeMap getSupplierTypesTreeMap()
    {          
        return supplierTypesTreeMap;    
    }   

    public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap)
    {   
        this.supplierTypesTreeMap = supplierTypesTreeMap;    
    }   

    /**
     * Has the same precondition as the group type entry setter: the supplier map must be assigned
     * first. A repeated key overwrites its label.
     */
    public void setSupplierTypesTreeMapEntry( Object key, Object value )
    {   
        this.supplierTypesTreeMap.put( key, value );    
    }   


    public String getSupplierTypeCode()
    {       
        return supplierTypeCode;    
    }   

    
    public void setSupplierTypeCode(String supplierTypeCode)
    {   
        this.supplierTypeCode = supplierTypeCode;    
    }   






	/**
	 * Resets the form to its defaults and rebuilds both choice maps. The session must hold a logon
	 * user container, because its system organisation unit key narrows the supplier type search. A
	 * BOException or RemoteException from any service call is logged and stops the remaining
	 * loading, so the maps keep only the entries added before the failure. For example, when the
	 * group type lookup fails, the supplier map holds only the "All" entry.
	 */
	public void clearView(HttpServletRequest request) 
	{
		IUserContainer user = (IUserContainer) SessionObject.retrieve( "USER_CONTAINER", "LOGON", request );
		PrimaryKey             systemID  = user.getSystemClientOrgUnit().getPrimaryKey();

        this.setCriteriaProductsNumber(null);
        this.setRadioReportType("0");
        this.setRadioSortBy("1");

        this.setDateFrom(null);
        this.setDateTo(null);

        this.setProductFrom(null);
        this.setProductFromName(null);
        this.setProductTo(null);
        this.setProductToName(null);

        this.setProductGroupFrom(null);
        this.setProductGroupFromName(null);
        this.setProductGroupTo(null);
        this.setProductGroupToName(null);

        this.setSupplierFrom(null);
        this.setSupplierFromName(null);
        this.setSupplierTo(null);
        this.setSupplierToName(null);

        // Fresh maps are created here, so entries from an earlier clearView never linger. The
        // "All" entry goes in before any service call, so it is present even when loading fails.
        this.setGroupTypesTreeMap( new TreeMap() );
        this.setSupplierTypesTreeMap( new TreeMap() );
        this.setSupplierTypesTreeMapEntry("","All");

        try
        {
            // get ProductGroupStructure
            ProductGroupStructureDTO productGroupStructureDTO =	(ProductGroupStructureDTO)
            	ProductGroupStructureServiceHome.create().fetchByConstant( 1 );

            // and then all ProductGroupTypes for this structure
            RecordBlock     recordBlock      = ProductGroupTypeServiceHome.create().findByStructure( productGroupStructureDTO.getPrimaryKey(), 1, -1 );
            
           	Iterator groupTypesIterator = null;

            // The size check guards the default below, which reads the first record. When no
            // group types come back, groupTypeCode keeps its earlier value.
            if ( recordBlock.getRecords().size() > 0 ) 
            {
                int count = 0;
              
                groupTypesIterator = recordBlock.getRecords().iterator();
                
                while ( groupTypesIterator.hasNext() )
                {
                    // count numbers the records in the order the service returns them, so the
                    // third record is labelled "Level 3 - " followed by its level name, whatever
                    // its key.
                    count = count + 1;
                                                
                    ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
                                
                    // The keys are primary key strings, the same form later stored in
                    // groupTypeCode; a repeated key would replace the earlier label.
                    this.setGroupTypesTreeMapEntry( groupTypeDTO.getPrimaryKey().toString(), "Level " + count + " - " + groupTypeDTO.getLevelName() );
               }

               // The default is the first record returned, the one labelled Level 1.
               this.setGroupTypeCode( ((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString() );
            }           
            
    		// load up supplier types
			IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
            
        	// The result replaces recordBlock, since the group type records are no longer needed
        	// once the map and the default are set.
        	recordBlock = validationCodeService.search( 601, systemID, "", 1, 1, -1 );	// supplier type codes
        	
            if ( recordBlock.getRecords().size() > 0 ) 
            {
                // The group type iterator variable is reused here to walk the supplier type
                // records.
                groupTypesIterator = recordBlock.getRecords().iterator();
              
                while ( groupTypesIterator.hasNext() )
                {
                    DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO) groupTypesIterator.next();
                                
                    // A code already in the map overwrites that entry's label, and this includes a
                    // code equal to the empty "All" key.
                    this.setSupplierTypesTreeMapEntry( validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription() );
               }

               // The empty key of the "All" entry sorts before every non-empty String key, so this
               // picks the "All" entry rather than the first code found. When the search returns
               // nothing, supplierTypeCode keeps its earlier value.
               this.setSupplierTypeCode( this.getSupplierTypesTreeMap().firstKey().toString() );
            }           
        
        }
        catch( BOException boe )
        {
            // Failures are logged but not rethrown, so callers get a partly loaded view instead of
            // an exception.
            log.error( "SalesItemsView.clearView", boe );
        }
        catch( RemoteException re )
        {
            log.error( "SalesItemsView.clearView", re );
        }

	}
    
	
	
	
	
	
	/**
	 * Looks up the product, product group and supplier names for the
	 * entered codes and stores them in the view.
	 *
	 * @param request		the current request
	 */
	public void populateDescriptions( HttpServletRequest request )
	{
		// The supplier type is resolved within this system organisation unit, the same one
		// clearView uses to build the supplier type map.
		IUserContainer user = (IUserContainer) SessionObject.retrieve( "USER_CONTAINER", "LOGON", request );
		PrimaryKey             systemID  = user.getSystemClientOrgUnit().getPrimaryKey();

	    try
	    {
	    	// Every name is cleared first, so a blank code, a code with no match, or a lookup that
	    	// fails part way leaves "" rather than a name from an earlier request.
	    	this.setProductFromName("");
	    	this.setProductToName("");
	    	this.setProductGroupFromName("");
	    	this.setProductGroupToName("");
	    	this.setSupplierFromName("");
	    	this.setSupplierToName("");
	    	
	    	IProductService productService = ProductServiceHome.create();
	    	DeprecatedProductDTO productDTO = null;

	    	// Each lookup runs only for a non-blank code, and a null result from the service gives
	    	// "" instead of a null name.
	    	if ( !GenericValidator.isBlankOrNull( this.getProductFrom() ) )
	    	{
                productDTO = productService.findByProductSku( this.getProductFrom() );                                                                
	    		this.setProductFromName( (productDTO == null ? "" : productDTO.getProductDesc()) );
	    	}
	    	
	    	if ( !GenericValidator.isBlankOrNull( this.getProductTo() ) )
	    	{
                productDTO = productService.findByProductSku( this.getProductTo() );                                                                
	    		this.setProductToName( (productDTO == null ? "" : productDTO.getProductDesc()) );
	    	}

		    IProductGroupService productGroupService = ProductGroupServiceHome.create();
			ProductGroupReadOnlyDTO productGroupDTO = null;
            
	    	if ( !GenericValidator.isBlankOrNull( this.getProductGroupFrom() ) )
	    	{
               // The group code is looked up under the selected groupTypeCode, so the same code
               // can give a different name, or none, under another group type.
               productGroupDTO = (ProductGroupReadOnlyDTO) productGroupService.fetchByStructureTypeCode( 
                                                            1,
                                                            new SimplePrimaryKey(this.getGroupTypeCode()), 
                                                            this.getProductGroupFrom() );
	    		this.setProductGroupFromName( (productGroupDTO == null ? "" : productGroupDTO.getName()) );
	    	}
	    	
	    	if ( !GenericValidator.isBlankOrNull( this.getProductGroupTo() ) )
	    	{
               productGroupDTO = (ProductGroupReadOnlyDTO) productGroupService.fetchByStructureTypeCode( 
                                                           1,
                                                           new SimplePrimaryKey(this.getGroupTypeCode()), 
                                                           this.getProductGroupTo() );
	    		this.setProductGroupToName( (productGroupDTO == null ? "" : productGroupDTO.getName()) );
	    	}

			ISupplierService supplierService = SupplierServiceHome.create();
			SupplierDTO supplierDTO = null;
            
	    	// A blank supplier type means suppliers are looked up by code alone. Otherwise the
	    	// type code is first resolved to its validation code record, and suppliers are matched
	    	// by that record's key together with the code.
	    	if ( GenericValidator.isBlankOrNull( this.getSupplierTypeCode() ) )
	    	{
		    	if ( !GenericValidator.isBlankOrNull( this.getSupplierFrom() ) )
		    	{
                    supplierDTO = supplierService.fetchBySupplierCodeNoOrgu( this.getSupplierFrom() );
		    		this.setSupplierFromName( (supplierDTO == null ? "" : supplierDTO.getSupplierName()) );
		    	}
		    	
		    	if ( !GenericValidator.isBlankOrNull( this.getSupplierTo() ) )
		    	{
                    supplierDTO = supplierService.fetchBySupplierCodeNoOrgu( this.getSupplierTo() );
		    		this.setSupplierToName( (supplierDTO== null ? "" : supplierDTO.getSupplierName()) );
		    	}
	    	}
	    	else
	    	{
                DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeServiceHome.create().find( 601, systemID, this.getSupplierTypeCode() );            
                            
                // If the selected supplier type is not found, both supplier names stay "", even
                // when the supplier codes are filled in.
                if ( validationCodeDTO != null )
	        	{
			    	if ( !GenericValidator.isBlankOrNull( this.getSupplierFrom() ) )
			    	{
                        supplierDTO = supplierService.fetchByValcIdAndCodeNoOrgu( validationCodeDTO.getPrimaryKey(), this.getSupplierFrom() );
			    		this.setSupplierFromName( (supplierDTO == null ? "" : supplierDTO.getSupplierName()) );
			    	}
			    	
			    	if ( !GenericValidator.isBlankOrNull( this.getSupplierTo() ) )
			    	{
                        supplierDTO = supplierService.fetchByValcIdAndCodeNoOrgu( validationCodeDTO.getPrimaryKey(), this.getSupplierTo() );
			    		this.setSupplierToName( (supplierDTO == null ? "" : supplierDTO.getSupplierName()) );
			    	}
	        	}
	    	}
	    }
		catch( BOException boe )
	    {
	        // As in clearView, the error is logged and swallowed, and any names not yet looked up
	        // stay "".
	        log.error( "SalesItemsView.populateDescriptions", boe );
	    }
	    catch( RemoteException re )
	    {
	        log.error( "SalesItemsView.populateDescriptions", re );
	    }	
	}	
	
	
	
	
	
}
