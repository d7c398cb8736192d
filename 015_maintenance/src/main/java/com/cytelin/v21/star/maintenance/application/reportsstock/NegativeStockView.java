/*
 * Holds the criteria for the negative stock report form: product, product group and supplier code
 * ranges with their names, an include-zero-stock flag, and selections for group type, supplier
 * type and product status, each chosen from a TreeMap of key to label. The maps start null.
 * clearView builds them, blanks the criteria and fills the maps from the product group type
 * service and two validation code searches scoped to the logged-on user's system client unit. The
 * entry setters write into the current maps, so clearView or the matching map setter must have run
 * first.
 */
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

public class NegativeStockView extends BaseValidatorView
{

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
     * Kept as the raw form string; nothing in this class parses or checks it.
     */
    private String includeZeroStock;
	
	/**
	 * Key is a group type primary key as a string, value a "Level n - name" label; null until
	 * clearView or setGroupTypesTreeMap runs.
	 */
	private TreeMap groupTypesTreeMap = null;
	private String groupTypeCode;
    
    /**
     * Keys are validation codes plus the empty key for "All"; natural string order puts the empty
     * key first.
     */
    private TreeMap supplierTypesTreeMap = null;
    private String supplierTypeCode;
    
    /**
     * Filled the same way as the supplier map, with its own "All" entry under the empty key.
     */
    private TreeMap prodStatusTreeMap = null;
    private String prodStatus;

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
    public String getIncludeZeroStock() {
        return includeZeroStock;
    }
    public void setIncludeZeroStock(String includeZeroStock) {
        this.includeZeroStock = includeZeroStock;
    }
	
	 public TreeMap getGroupTypesTreeMap() {
        return groupTypesTreeMap;
    }
    public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
        this.groupTypesTreeMap = groupTypesTreeMap;
    }
    /**
     * Adds or replaces one entry; throws NullPointerException if the map hasn't been set yet.
     */
    public void setGroupTypesTreeMapEntry(Object key, Object value) {
        groupTypesTreeMap.put(key, value);
    }
    public String getGroupTypeCode() {
        return groupTypeCode;
    }
    public void setGroupTypeCode(String groupTypeCode) {
        this.groupTypeCode = groupTypeCode;
    }
        

	 public TreeMap getSupplierTypesTreeMap() {
	        return supplierTypesTreeMap;
	 }
	    
	 public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap) {
	        this.supplierTypesTreeMap = supplierTypesTreeMap;
	 }
	    
	 public void setSupplierTypesTreeMapEntry(Object key, Object value) {
	        supplierTypesTreeMap.put(key, value);
	 }
	    
	 public String getSupplierTypeCode() {
	        return supplierTypeCode;
	 }
	    
	 public void setSupplierTypeCode(String supplierTypeCode) {
	        this.supplierTypeCode = supplierTypeCode;
	 }
	 
	 public TreeMap getProdStatusTreeMap() {
        return prodStatusTreeMap;
    }
    public void setProdStatusTreeMap(TreeMap prodStatusTreeMap) {
        this.prodStatusTreeMap = prodStatusTreeMap;
    }
    
    public String getProdStatus() {
        return prodStatus;
    }
    public void setProdStatus(String prodStatus) {
        this.prodStatus = prodStatus;
    }
    
    public void setProdStatusTreeMapEntry(Object key, Object value) {
        prodStatusTreeMap.put(key, value);
    }
    
	/**
	 * Resets the form to its defaults. Needs a user container in the session under the keys shown,
	 * because its system client unit key scopes both validation code searches.
	 */
	public void clearView(HttpServletRequest request)
	{		
		IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();
 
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
		// groupTypeCode and supplierTypeCode aren't cleared here, so they keep their old values
		// when a lookup below returns no records or fails.
		this.setIncludeZeroStock(null);
        this.setProdStatus(null);
		
		// Fresh maps on each call, so entries from an earlier call never linger; both code maps
		// get the empty-key "All" entry before any codes are added.
		this.setGroupTypesTreeMap(new TreeMap());
      this.setSupplierTypesTreeMap(new TreeMap());
      this.setSupplierTypesTreeMapEntry("", "All");
          
      this.setProdStatusTreeMap(new TreeMap());
      this.setProdStatusTreeMapEntry("", "All");

		try {
            RecordBlock recordBlock = null;
            // The structure fetched here only supplies the key for findByStructure; the types it
            // returns, in returned order, become the dropdown entries.
            ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);
            recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);
            if (recordBlock.getRecords().size() > 0) 
            {
            	Iterator groupTypesIterator = recordBlock.getRecords().iterator();
            	int count = 0;
            	while (groupTypesIterator.hasNext()) 
            	{
            		// count numbers the labels in the order the service returns the records, but
            		// the map sorts by key string, so with keys "10" and "9" the entry for "10" is
            		// listed first even if it was returned second.
            		count++;
            		ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
            		setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(), "Level " + count + " - " + groupTypeDTO.getLevelName());
            	}
            	// The default is the first record returned, the entry labelled Level 1.
            	setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
            }
            
            IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
            recordBlock = validationCodeService.search(601, systemID, "", 1, 1, -1);
            if (recordBlock.getRecords().size() > 0) 
            {
                Iterator validationCodeIterator = recordBlock.getRecords().iterator();                
                while (validationCodeIterator.hasNext()) 
                {
                    DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();
                    // Label joins code and description, e.g. code A with description X gives "A -
                    // X"; a repeated code overwrites the earlier label.
                    setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
                }
                
                // The empty "All" key sorts before every non-empty code, so firstKey() is "" here
                // and the default supplier type is All.
                setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
            }
            
            // The same search pattern with code 150 fills the product status map; with no records
            // that map keeps only the All entry.
            recordBlock = validationCodeService.search(150, systemID, "", 1, 1, -1);
            if (recordBlock.getRecords().size() > 0) 
            {
                Iterator validationCodeIterator = recordBlock.getRecords().iterator();                
                while (validationCodeIterator.hasNext()) 
                {
                    DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();
                    setProdStatusTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
                }
                
                setProdStatus(getSupplierTypesTreeMap().firstKey().toString());
            }
		}
		catch (BOException boe)
		{
            // Both failures are only logged; the view keeps whatever was filled before the failing
            // call, e.g. if the group type lookup fails, both code maps hold just "All".
            this.log.error("NegativeStockView.clearView", boe);
        }
		catch (RemoteException re)
		{
            this.log.error("NegativeStockView.clearView", re);
        }
	}

}
