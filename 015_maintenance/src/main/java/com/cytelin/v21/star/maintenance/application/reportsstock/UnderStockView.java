package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Form state for the under-stock report selection: from/to ranges for products, product groups and
 * suppliers, plus sorted maps that back the select boxes.
 */
public class UnderStockView extends BaseValidatorView {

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
	private String lessStock;
	private String numberOfWeeks;
	/**
	 * The reason maps start null and clearView does not create them, so a map must be set before
	 * any of its Entry accessors is used.
	 */
	private TreeMap reasonsFromTreeMap = null;
	private TreeMap reasonsToTreeMap = null;
	private TreeMap groupTypesTreeMap = null;
	private String groupTypeCode;
	private TreeMap supplierTypesTreeMap = null;
	private String supplierTypeCode;
	
	public UnderStockView() {
		super();
	}

	/**
	 * @return Returns the productFromName.
	 */
	public String getProductFromName() {
		return productFromName;
	}
	/**
	 * @param productFromName The productFromName to set.
	 */
	public void setProductFromName(String productFromName) {
		this.productFromName = productFromName;
	}
	/**
	 * @return Returns the productToName.
	 */
	public String getProductToName() {
		return productToName;
	}
	/**
	 * @param productToName The productToName to set.
	 */
	public void setProductToName(String productToName) {
		this.productToName = productToName;
	}
	/**
	 * @return Returns the productFrom.
	 */
	public String getProductFrom() {
		return productFrom;
	}
	/**
	 * @param productFrom The productFrom to set.
	 */
	public void setProductFrom(String productFrom) {
		this.productFrom = productFrom;
	}
	/**
	 * @return Returns the productTo.
	 */
	public String getProductTo() {
		return productTo;
	}
	/**
	 * @param productTo The productTo to set.
	 */
	public void setProductTo(String productTo) {
		this.productTo = productTo;
	}
	/**
	 * @return Returns the productGroupFrom.
	 */
	public String getProductGroupFrom() {
		return productGroupFrom;
	}
	/**
	 * @param productGroupFrom The productGroupFrom to set.
	 */
	public void setProductGroupFrom(String productGroupFrom) {
		this.productGroupFrom = productGroupFrom;
	}
	/**
	 * @return Returns the productGroupTo.
	 */
	public String getProductGroupTo() {
		return productGroupTo;
	}
	/**
	 * @param productGroupTo The productGroupTo to set.
	 */
	public void setProductGroupTo(String productGroupTo) {
		this.productGroupTo = productGroupTo;
	}
	/**
	 * @return Returns the productGroupFromName.
	 */
	public String getProductGroupFromName() {
		return productGroupFromName;
	}
	/**
	 * @param productGroupFromName The productGroupFromName to set.
	 */
	public void setProductGroupFromName(String productGroupFromName) {
		this.productGroupFromName = productGroupFromName;
	}
	/**
	 * @return Returns the productGroupToName.
	 */
	public String getProductGroupToName() {
		return productGroupToName;
	}
	/**
	 * @param productGroupToName The productGroupToName to set.
	 */
	public void setProductGroupToName(String productGroupToName) {
		this.productGroupToName = productGroupToName;
	}
	/**
	 * @return Returns the supplierFrom.
	 */
	public String getSupplierFrom() {
		return supplierFrom;
	}
	/**
	 * @param supplierFrom The supplierFrom to set.
	 */
	public void setSupplierFrom(String supplierFrom) {
		this.supplierFrom = supplierFrom;
	}
	/**
	 * @return Returns the supplierTo.
	 */
	public String getSupplierTo() {
		return supplierTo;
	}
	/**
	 * @param supplierTo The supplierTo to set.
	 */
	public void setSupplierTo(String supplierTo) {
		this.supplierTo = supplierTo;
	}
	/**
	 * @return Returns the supplierFromName.
	 */
	public String getSupplierFromName() {
		return supplierFromName;
	}
	/**
	 * @param supplierFromName The supplierFromName to set.
	 */
	public void setSupplierFromName(String supplierFromName) {
		this.supplierFromName = supplierFromName;
	}
	/**
	 * @return Returns the supplierToName.
	 */
	public String getSupplierToName() {
		return supplierToName;
	}
	/**
	 * @param supplierToName The supplierToName to set.
	 */
	public void setSupplierToName(String supplierToName) {
		this.supplierToName = supplierToName;
	}
	/**
	 * @return Returns the lessStock.
	 */
	public String getLessStock() {
		return lessStock;
	}
	/**
	 * @param lessStock The lessStock to set.
	 */
	public void setLessStock(String lessStock) {
		this.lessStock = lessStock;
	}
	
	/**
	 * @return Returns the numberOfWeeks.
	 */
	public String getNumberOfWeeks() {
		return numberOfWeeks;
	}
	/**
	 * @param numberOfWeeks The numberOfWeeks to set.
	 */
	public void setNumberOfWeeks(String numberOfWeeks) {
		this.numberOfWeeks = numberOfWeeks;
	}
	/**
	 * @return Returns the reasonsFromTreeMap.
	 */
	public TreeMap getReasonsFromTreeMap() {
		return reasonsFromTreeMap;
	}
    /**
     * @param key
     */
    public Object getReasonsFromTreeMapEntry(Object key) {
        // Needs reasonsFromTreeMap to be set first. Under natural ordering, TreeMap.get with a
        // null key throws NullPointerException.
        return reasonsFromTreeMap.get(key);
    }
	
	/**
	 * @param reasonsFromTreeMap The reasonsFromTreeMap to set.
	 */
	public void setReasonsFromTreeMap(TreeMap reasonsFromTreeMap) {
		this.reasonsFromTreeMap = reasonsFromTreeMap;
	}
    /**
     * @param key
     * @param value
     */
    public void setReasonsFromTreeMapEntry(Object key, Object value) {
        reasonsFromTreeMap.put(key, value);
    }	
	/**
	 * @return Returns the reasonsToTreeMap.
	 */
	public TreeMap getReasonsToTreeMap() {
		return reasonsToTreeMap;
	}
    /**
     * @param key
     */
    public Object getReasonsToTreeMapEntry(Object key) {
        return reasonsToTreeMap.get(key);
    }	
	/**
	 * @param reasonsToTreeMap The reasonsToTreeMap to set.
	 */
	public void setReasonsToTreeMap(TreeMap reasonsToTreeMap) {
		this.reasonsToTreeMap = reasonsToTreeMap;
	}
    /**
     * @param key
     * @param value
     */
    public void setReasonsToTreeMapEntry(Object key, Object value) {
        reasonsToTreeMap.put(key, value);
    }
	
	/**
	 * @return Returns the groupTypesTreeMap.
	 */
	public TreeMap getGroupTypesTreeMap() {
		return groupTypesTreeMap;
	}
	/**
	 * @param groupTypesTreeMap The groupTypesTreeMap to set.
	 */
	public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
		this.groupTypesTreeMap = groupTypesTreeMap;
	}
    /**
     * @param key
     * @param value
     */
    public void setGroupTypesTreeMapEntry(Object key, Object value) {
        // Needs the map to be set first, as clearView does. A key already present has its value
        // replaced.
        groupTypesTreeMap.put(key, value);
    }
	
	/**
	 * @return Returns the groupTypeCode.
	 */
	public String getGroupTypeCode() {
		return groupTypeCode;
	}
	/**
	 * @param groupTypeCode The groupTypeCode to set.
	 */
	public void setGroupTypeCode(String groupTypeCode) {
		this.groupTypeCode = groupTypeCode;
	}
	
	/**
	 * @return Returns the supplierTypesTreeMap.
	 */
	public TreeMap getSupplierTypesTreeMap() {
		return supplierTypesTreeMap;
	}
	/**
	 * @param supplierTypesTreeMap The supplierTypesTreeMap to set.
	 */
	public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap) {
		this.supplierTypesTreeMap = supplierTypesTreeMap;
	}
    /**
     * @param key
     * @param value
     */
    public void setSupplierTypesTreeMapEntry(Object key, Object value) {
        supplierTypesTreeMap.put(key, value);
    }
	
	/**
	 * @return Returns the supplierTypeCode.
	 */
	public String getSupplierTypeCode() {
		return supplierTypeCode;
	}
	/**
	 * @param supplierTypeCode The supplierTypeCode to set.
	 */
	public void setSupplierTypeCode(String supplierTypeCode) {
		this.supplierTypeCode = supplierTypeCode;
	}
	
	/**
     * This method clears the page fields of the action form.
     * 
     * @param request
     *            Http Servlet Request Object
     */
    public void clearView(HttpServletRequest request) {
    	// get container from LOGON session
        IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        // Requires a user container in the LOGON session. The system org unit key is used only by
        // the supplier type search.
        PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();
        
        setProductFrom(null);
        setProductFromName(null);
        setProductTo(null);
        setProductToName(null);
        setProductGroupFrom(null);
        setProductGroupFromName(null);
        setProductGroupTo(null);
        setProductGroupToName(null);
        setSupplierFrom(null);
        setSupplierFromName(null);
        setSupplierTo(null);
        setSupplierToName(null);
        setLessStock(null);
        setNumberOfWeeks(null);
        // Fresh maps replace the previous ones, so clearing the view again does not add to the old
        // select-box entries.
        setGroupTypesTreeMap(new TreeMap());
        setSupplierTypesTreeMap(new TreeMap());
		// In a TreeMap the empty key sorts before every other String key. So this "All" entry
		// always stays first, and firstKey at 393 always returns it, whatever supplier types are
		// loaded.
		setSupplierTypesTreeMapEntry("", "All");
		
		try {
			RecordBlock recordBlock = null;
			
			// product group types
			ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);
			recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);
			// The size check guards firstKey below, which throws NoSuchElementException on an
			// empty map. With no group types, groupTypeCode stays null.
			if (recordBlock.getRecords().size() > 0) {
				Iterator groupTypesIterator = recordBlock.getRecords().iterator();
				int count = 0;
				while (groupTypesIterator.hasNext()) {
					count++;
					ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO)groupTypesIterator.next();
					// Labels number the entries in the order the service returns them, starting at
					// "Level 1". The map itself still orders them by key string.
					setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(), "Level "+count+" - "+groupTypeDTO.getLevelName());
				}
				// The default is the first record fetched, the "Level 1" entry.
				setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
			}
			
			// supplier types
			IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
			recordBlock = validationCodeService.search(601, systemID, "", 1, 1, -1);
			if (recordBlock.getRecords().size() > 0) {
				Iterator validationCodeIterator = recordBlock.getRecords().iterator();
				while (validationCodeIterator.hasNext()) {
					DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();
					// A duplicate code overwrites the earlier entry, so each code appears once,
					// labelled "code - description".
					setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode()+" - "+validationCodeDTO.getDescription());
				}
				setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
			}
			
		} catch (BOException boe) {
			log.error("UnderStockView.clearView", boe);
		} catch (RemoteException re) {
			log.error("UnderStockView.clearView", re);
		}
    }
}
