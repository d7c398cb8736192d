/*
 * Backs a stock adjustments report form. It holds the criteria as strings: report and include
 * type, a date range, and from/to ranges for product, product group, supplier, adjustment reason
 * and wastage reason. It also holds sorted maps that feed the form's option lists.
 * clearView(request) must run before any of the *TreeMapEntry methods, because it replaces the six
 * maps with new empty ones, blanks the criteria, fills the maps from the reason, product group
 * type and validation code services, and picks defaults from them. populateDescriptions(request)
 * later turns the codes a user entered into product, product group and supplier names for display.
 * Both methods take the logged-on user's container from the session and log service failures
 * instead of throwing them, so after a failure the view keeps whatever state was set before it.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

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
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class StockAdjustmentsView extends BaseValidatorView {

    /** Creates a new instance of StockAdjustmentsView */
	public StockAdjustmentsView() { }
  
    //Properties
	private String radioReportType;
	private String includeType;
    private String dateFrom;
    private String dateTo;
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
    private String reasonFrom;
    private String reasonTo;
    private String wastageReasonFrom;
    private String wastageReasonTo;
    
    /**
     * Reason option maps keyed by reason code, with "code - description" labels. clearView gives
     * each From map the same contents as its To map. All of them start null, so their entry
     * accessors fail with a NullPointerException until clearView or a setter supplies a map.
     */
    private TreeMap reasonsFromTreeMap = null;
    private TreeMap reasonsToTreeMap = null;
    private TreeMap wastageReasonsFromTreeMap = null;
    private TreeMap wastageReasonsToTreeMap = null;  
	/**
	 * Group type options are keyed by the type's primary key as a string. groupTypeCode holds the
	 * chosen key, and populateDescriptions passes it as the type when it looks up product group
	 * names.
	 */
	private TreeMap groupTypesTreeMap = null;  
	private String groupTypeCode;
	/**
	 * Supplier type options are keyed by validation code. A blank supplierTypeCode makes
	 * populateDescriptions look suppliers up by code alone.
	 */
	private TreeMap supplierTypesTreeMap = null;  
	private String supplierTypeCode;
    
    //Accessors and mutators
    public String getRadioReportType() {
        return this.radioReportType;
    }
    public void setRadioReportType(String radioReportType){
        this.radioReportType = radioReportType;
    }
    
    public String getIncludeType() {
        return this.includeType;
    }
    public void setIncludeType(String includeType){
        this.includeType = includeType;
    }

    public String getDateFrom() {
        return this.dateFrom;
    }
    public void setDateFrom(String newDate){
        this.dateFrom = newDate;
    }
       
    public String getDateTo() {
        return this.dateTo;
    }
    public void setDateTo(String newDate){
        this.dateTo = newDate;
    }
    
    public String getProductFromName() {
        return this.productFromName;
    }
    public void setProductFromName(String productFromName){
        this.productFromName = productFromName;
    }
    
    public String getProductToName() {
        return this.productToName;
    }
    public void setProductToName(String productToName){
        this.productToName = productToName;
    }
    
    public String getProductFrom() {
        return this.productFrom;
    }
    public void setProductFrom(String productFrom){
        this.productFrom = productFrom;
    }
    
    public String getProductTo() {
        return this.productTo;
    }
    public void setProductTo(String productTo){
        this.productTo = productTo;
    }
    
    public String getProductGroupFrom() {
        return this.productGroupFrom;
    }
    public void setProductGroupFrom(String productGroupFrom){
        this.productGroupFrom = productGroupFrom;
    }
    
    public String getProductGroupTo() {
        return this.productGroupTo;
    }
    public void setProductGroupTo(String productGroupTo){
        this.productGroupTo = productGroupTo;
    }
    
    public String getProductGroupFromName() {
        return this.productGroupFromName;
    }
    public void setProductGroupFromName(String productGroupFromName){
        this.productGroupFromName = productGroupFromName;
    }
    
    public String getProductGroupToName() {
        return this.productGroupToName;
    }
    public void setProductGroupToName(String productGroupToName){
        this.productGroupToName = productGroupToName;
    }
    
    public String getSupplierFrom() {
        return this.supplierFrom;
    }
    public void setSupplierFrom(String supplierFrom){
        this.supplierFrom = supplierFrom;
    }
    
    public String getSupplierTo() {
        return this.supplierTo;
    }
    public void setSupplierTo(String supplierTo){
        this.supplierTo = supplierTo;
    }
    
    public String getSupplierFromName() {
        return this.supplierFromName;
    }
    public void setSupplierFromName(String supplierFromName){
        this.supplierFromName = supplierFromName;
    }
    
    public String getSupplierToName() {
        return this.supplierToName;
    }
    public void setSupplierToName(String supplierToName){
        this.supplierToName = supplierToName;
    }
       
    public String getReasonFrom() {
        return this.reasonFrom;
    }
    public void setReasonFrom(String reasonFrom){
        this.reasonFrom = reasonFrom;
    }
    
    public String getReasonTo() {
        return this.reasonTo;
    }
    public void setReasonTo(String reasonTo){
        this.reasonTo = reasonTo;
    }
    
    public String getWastageReasonFrom() {
        return this.wastageReasonFrom;
    }
    public void setWastageReasonFrom(String wastageReasonFrom){
        this.wastageReasonFrom = wastageReasonFrom;
    }

    public String getWastageReasonTo() {
        return this.wastageReasonTo;
    }
    public void setWastageReasonTo(String wastageReasonTo){
        this.wastageReasonTo = wastageReasonTo;
    }
    
    public TreeMap getReasonsFromTreeMap() {
        return this.reasonsFromTreeMap;
    }
    /**
     * Returns the label stored for a code, or null when the code is not in the map.
     */
    public Object getReasonsFromTreeMapEntry(Object key) {
        return this.reasonsFromTreeMap.get(key);
    }
    public void setReasonsFromTreeMap(TreeMap reasonsFromTreeMap) {
        this.reasonsFromTreeMap = reasonsFromTreeMap;
    }
    public void setReasonsFromTreeMapEntry(Object key, Object value) {
        this.reasonsFromTreeMap.put(key,value);
    }
   
    public TreeMap getReasonsToTreeMap() {
        return this.reasonsToTreeMap;
    }
    public Object getReasonsToTreeMapEntry(Object key) {
        return this.reasonsToTreeMap.get(key);
    }
    public void setReasonsToTreeMap(TreeMap reasonsToTreeMap) {
        this.reasonsToTreeMap = reasonsToTreeMap;
    }
    public void setReasonsToTreeMapEntry(Object key, Object value) {
        this.reasonsToTreeMap.put(key,value);
    }
    
    public TreeMap getWastageReasonsFromTreeMap() {
        return this.wastageReasonsFromTreeMap;
    }
    public Object getWastageReasonsFromTreeMapEntry(Object key) {
        return this.wastageReasonsFromTreeMap.get(key);
    }
    public void setWastageReasonsFromTreeMap(TreeMap wastageReasonsFromTreeMap) {
        this.wastageReasonsFromTreeMap = wastageReasonsFromTreeMap;
    }
    public void setWastageReasonsFromTreeMapEntry(Object key, Object value) {
        this.wastageReasonsFromTreeMap.put(key,value);
    }
   
    public TreeMap getWastageReasonsToTreeMap() {
        return this.wastageReasonsToTreeMap;
    }
    public Object getWastageReasonsToTreeMapEntry(Object key) {
        return this.wastageReasonsToTreeMap.get(key);
    }
    public void setWastageReasonsToTreeMap(TreeMap wastageReasonsToTreeMap) {
        this.wastageReasonsToTreeMap = wastageReasonsToTreeMap;
    }
    public void setWastageReasonsToTreeMapEntry(Object key, Object value) {
        this.wastageReasonsToTreeMap.put(key,value);
    }

	public TreeMap getGroupTypesTreeMap() {
	    return this.groupTypesTreeMap;
	}
	public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
	    this.groupTypesTreeMap = groupTypesTreeMap;
	}
	public void setGroupTypesTreeMapEntry(Object key, Object value) {
	    this.groupTypesTreeMap.put(key, value);
	}
	public  String getGroupTypeCode() {
        return this.groupTypeCode;
    }
    public void setGroupTypeCode(String groupTypeCode){
        this.groupTypeCode = groupTypeCode;
    }	
    
    public TreeMap getSupplierTypesTreeMap() {
        return this.supplierTypesTreeMap;
    }
    public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap) {
        this.supplierTypesTreeMap = supplierTypesTreeMap;
    }
    public void setSupplierTypesTreeMapEntry(Object key, Object value) {
        this.supplierTypesTreeMap.put(key, value);
    }

	public String getSupplierTypeCode() {
	    return this.supplierTypeCode;
	}
	public void setSupplierTypeCode(String supplierTypeCode) {
	    this.supplierTypeCode = supplierTypeCode;
	}

    /**
     * Rebuilds the form's defaults. It blanks the criteria, fills the option maps from the
     * services, and picks the initial from/to reasons, group type and supplier type. The order
     * matters: the maps are created before any entry is put, and each default is read from its map
     * only after the map has been filled.
     */
    public void clearView(HttpServletRequest request) {
        IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        user.getCompanyOrgUnit().getPrimaryKey();
        // systemID scopes the supplier reporting group search further down.
        PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();
        this.setRadioReportType("0");
        this.setIncludeType("0");
        this.setDateFrom(null);
        this.setDateTo(null);
        this.setReasonFrom(null);
        this.setReasonTo(null);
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
        // Fresh maps replace the old ones, so repeated clears do not pile up entries from earlier
        // calls.
        this.setReasonsFromTreeMap(new TreeMap());
        this.setReasonsToTreeMap(new TreeMap());
        this.setWastageReasonsFromTreeMap(new TreeMap());
        this.setWastageReasonsToTreeMap(new TreeMap());
        this.setGroupTypesTreeMap(new TreeMap());
        this.setSupplierTypesTreeMap(new TreeMap());
        // The empty-string key sorts before any other String key in a TreeMap, so this "All" entry
        // is always listed first.
        this.setSupplierTypesTreeMapEntry("", "All");
        try {
            ReasonTypeDTO reasonTypeDTO = null;
            ReasonDTO reasonDTO = null;
            RecordBlock recordBlock = null;
            Iterator reasonCodeIterator = null;
            // stock adjustment reasons
		    reasonTypeDTO = ReasonTypeServiceHome.create().findByType("10");
		    // When the type lookup returns null, a SimplePrimaryKey over an empty string is passed
		    // instead. This avoids a NullPointerException from getPrimaryKey here.
		    recordBlock = ReasonServiceHome.create().fetchByReasonType(reasonTypeDTO==null?new SimplePrimaryKey(""):reasonTypeDTO.getPrimaryKey(), 1, -1);
	        // firstKey and lastKey throw NoSuchElementException on an empty TreeMap, so defaults
	        // are chosen only when records came back. If none did, reasonFrom and reasonTo stay
	        // null from the reset above.
	        if (recordBlock.getRecords().size() > 0) {
	            reasonCodeIterator = recordBlock.getRecords().iterator();
	            while (reasonCodeIterator.hasNext()) {
            		reasonDTO = (ReasonDTO)reasonCodeIterator.next();
            		// A repeated reason code overwrites the earlier entry, so each code shows
            		// once, with the description from the last record that carries it.
            		this.setReasonsFromTreeMapEntry(reasonDTO.getReasonCode(), reasonDTO.getReasonCode() + " - " + reasonDTO.getReasonDescription());
            		this.setReasonsToTreeMapEntry(reasonDTO.getReasonCode(), reasonDTO.getReasonCode() + " - " + reasonDTO.getReasonDescription());
	            }
		        // The defaults span the whole range in the map's key order. For example, codes A1,
		        // B2 and C3 give A1 as the from reason and C3 as the to reason.
		        this.setReasonFrom(this.getReasonsFromTreeMap().firstKey().toString());
	            this.setReasonTo(this.getReasonsToTreeMap().lastKey().toString());
	        }
	        // wastage reasons
	        ReasonTypeDTO wastageReasonTypeDTO = ReasonTypeServiceHome.create().findByType("29");
		    RecordBlock recordBlock2 = ReasonServiceHome.create().fetchByReasonType(wastageReasonTypeDTO==null?new SimplePrimaryKey(""):wastageReasonTypeDTO.getPrimaryKey(), 1, -1);
	        if (recordBlock2.getRecords().size() > 0) {
	            reasonCodeIterator = recordBlock2.getRecords().iterator();
	            while (reasonCodeIterator.hasNext()) {
            		reasonDTO = (ReasonDTO)reasonCodeIterator.next();
            		this.setWastageReasonsFromTreeMapEntry(reasonDTO.getReasonCode(), reasonDTO.getReasonCode() + " - " + reasonDTO.getReasonDescription());
            		this.setWastageReasonsToTreeMapEntry(reasonDTO.getReasonCode(), reasonDTO.getReasonCode() + " - " + reasonDTO.getReasonDescription());
	            }
		        this.setWastageReasonFrom(this.getWastageReasonsFromTreeMap().firstKey().toString());
	            this.setWastageReasonTo(this.getWastageReasonsToTreeMap().lastKey().toString());
	        }
        	ProductGroupTypeDTO groupTypeDTO = null;
        	ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);
	        // The group types are fetched for the product group structure returned by
	        // fetchByConstant(1). populateDescriptions passes the same 1 when it looks up groups.
	        recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);
	        // When no group types come back, groupTypeCode keeps whatever value it held before.
	        if (recordBlock.getRecords().size() > 0) {
            	Iterator groupTypesIterator = recordBlock.getRecords().iterator();
    	        // count is incremented before use, so labels follow record order starting at one.
    	        // For example, three records give "Level 1 - …", "Level 2 - …" and "Level 3 - …".
    	        // Because the map is keyed by primary key strings, its iteration order follows
    	        // those keys and not the level numbers.
    	        for (int count = 0;groupTypesIterator.hasNext();) {
    	            ++count;
    				groupTypeDTO = (ProductGroupTypeDTO)groupTypesIterator.next();
    				this.setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(),"Level "+count + " - "+groupTypeDTO.getLevelName());
    			}
	            // The default is the first record returned, the entry labelled Level 1.
	            this.setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
	        } 
        	IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
        	// supplier reporting group codes
	        recordBlock = validationCodeService.search(601, systemID, "", 1, 1, -1);
	        if (recordBlock.getRecords().size() > 0) {
	            Iterator validationCodeIterator = recordBlock.getRecords().iterator();
        		while (validationCodeIterator.hasNext()) {
        			DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();
                    this.setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode()+" - "+validationCodeDTO.getDescription());
        		}
                // The "All" entry under the empty-string key is already in the map, so firstKey
                // returns it. The default supplier type therefore stays blank, which
                // populateDescriptions reads as no type filter.
                this.setSupplierTypeCode(this.getSupplierTypesTreeMap().firstKey().toString());
    	    }
	    } catch(BOException boe) {
	        // Each failure is only logged. Every step after the one that failed is skipped, so
	        // later maps can stay empty and later defaults unset.
	        log.error("StockAdjustmentsView.clearView",boe);
	    } catch(RemoteException re) {
	        log.error("StockAdjustmentsView.clearView",re);
	    }
    }
	
    /**
     * Fills the display names for the entered product, product group and supplier codes. Each name
     * starts as "" and is replaced only when its code is non-blank and the lookup returns a
     * record. It depends on groupTypeCode and supplierTypeCode, which clearView or the form set
     * beforehand.
     */
    public void populateDescriptions(HttpServletRequest request) {
        IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        user.getCompanyOrgUnit().getPrimaryKey();
        // systemID is needed only when a supplier type is chosen, to resolve that type's
        // validation code.
        PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();
    	try {
            // The names are blanked before any service call, so a blank code, a missing record or
            // a failed lookup leaves "" and never a name from an earlier request.
            this.setProductFromName("");
            this.setProductToName("");
            this.setProductGroupFromName("");
            this.setProductGroupToName("");
            this.setSupplierFromName("");
            this.setSupplierToName("");
            IProductService productService = ProductServiceHome.create();
            DeprecatedProductDTO productDTO = null;
           	// GenericValidator.isBlankOrNull treats null and whitespace-only values as blank, so
           	// those skip the lookup.
           	if (!GenericValidator.isBlankOrNull(this.getProductFrom())) {
        		// The product code is looked up as a SKU, and a null result gives an empty name.
        		productDTO = productService.findByProductSku(this.getProductFrom());
                this.setProductFromName(productDTO == null ? "" : productDTO.getProductDesc());
        	}
        	if (!GenericValidator.isBlankOrNull(this.getProductTo())) {
        		productDTO = productService.findByProductSku(this.getProductTo());
                this.setProductToName(productDTO == null ? "" : productDTO.getProductDesc());
        	}
            IProductGroupService productGroupService = ProductGroupServiceHome.create();
            ProductGroupReadOnlyDTO productGroupDTO = null;
        	if (!GenericValidator.isBlankOrNull(this.getProductGroupFrom())) {
        		// Groups are resolved within the chosen group type. For example, with a group type
        		// key K and a from-code G, the name comes from the group with code G under type K
        		// in structure 1.
        		productGroupDTO = productGroupService.fetchByStructureTypeCode(1, new SimplePrimaryKey(this.getGroupTypeCode()), this.getProductGroupFrom());
                this.setProductGroupFromName(productGroupDTO == null ? "" : productGroupDTO.getName());
        	}
           	if (!GenericValidator.isBlankOrNull(this.getProductGroupTo())) {
        		productGroupDTO = productGroupService.fetchByStructureTypeCode(1, new SimplePrimaryKey(this.getGroupTypeCode()), this.getProductGroupTo());
                this.setProductGroupToName(productGroupDTO == null ? "" : productGroupDTO.getName());
        	}
            ISupplierService supplierService = SupplierServiceHome.create();		
           	SupplierDTO supplierDTO = null;
           	// A blank supplier type means the supplier codes are looked up without a type.
           	// Otherwise the type's validation code record is found first, and each supplier is
           	// looked up under that record's primary key.
           	if (GenericValidator.isBlankOrNull(this.getSupplierTypeCode())) {
               	if (!GenericValidator.isBlankOrNull(this.getSupplierFrom())) {
               		supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(this.getSupplierFrom());
     	            this.setSupplierFromName(supplierDTO == null ? "" : supplierDTO.getSupplierName());
               	}
               	if (!GenericValidator.isBlankOrNull(this.getSupplierTo())) {
               		supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(this.getSupplierTo());
           		    this.setSupplierToName(supplierDTO == null ? "" : supplierDTO.getSupplierName());
               	}
           	} else {
           		DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeServiceHome.create().find(601, systemID, this.getSupplierTypeCode());
           		// If the chosen type has no validation code record, both supplier names stay "".
           		if (validationCodeDTO != null) {
                   	if (!GenericValidator.isBlankOrNull(this.getSupplierFrom())) {
                   		supplierDTO = supplierService.fetchByValcIdAndCodeNoOrgu(validationCodeDTO.getPrimaryKey(), this.getSupplierFrom());
         	            this.setSupplierFromName(supplierDTO == null ? "" : supplierDTO.getSupplierName());
                   	}
                   	if (!GenericValidator.isBlankOrNull(this.getSupplierTo())) {
                   		supplierDTO = supplierService.fetchByValcIdAndCodeNoOrgu(validationCodeDTO.getPrimaryKey(), this.getSupplierTo());
                   		this.setSupplierToName(supplierDTO==null?"":supplierDTO.getSupplierName());
               	    }
           		}
            }
    	} catch(BOException boe) {
    	    // Exceptions are logged and not rethrown. Names that had not been looked up yet stay
    	    // at the "" set above.
    	    log.error("StockAdjustmentsView.populateDescriptions",boe);
    	} catch(RemoteException re) {
    	    log.error("StockAdjustmentsView.populateDescriptions",re);
    	}
    }
}
