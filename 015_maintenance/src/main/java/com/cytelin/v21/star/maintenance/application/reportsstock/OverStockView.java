/*
 * Holds the criteria for the overstock report, which OverStockCtrl reads into report parameters:
 * product, product group and supplier code ranges with names, a week count, and group type and
 * supplier type selections offered as TreeMaps of key to label. clearView blanks all criteria and
 * both selected codes, rebuilds the maps, then fills them from the product group type service and
 * a validation code search scoped to the logged-on user's system client unit. The entry setters
 * write into the current maps and need them set first.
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
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

public class OverStockView extends BaseValidatorView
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
     * Raw form string; OverStockCtrl sends "99" for it when it is blank or null.
     */
    private String numberOfWeeks;
	
	/**
	 * Built by clearView with a length-first comparator, so digit-string keys without leading
	 * zeros sort in numeric order; null until then.
	 */
	private TreeMap groupTypesTreeMap = null;
	private String groupTypeCode;
    
    /**
     * Natural string order, so the empty "All" key always comes first.
     */
    private TreeMap supplierTypesTreeMap = null;
    private String supplierTypeCode;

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
    public String getNumberOfWeeks() {
        return numberOfWeeks;
    }
    public void setNumberOfWeeks(String numberOfWeeks) {
        this.numberOfWeeks = numberOfWeeks;
    }
	
	 public TreeMap getGroupTypesTreeMap() {
        return groupTypesTreeMap;
    }
    public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
        this.groupTypesTreeMap = groupTypesTreeMap;
    }
    /**
     * Throws NullPointerException when called before the map exists.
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
	 
	/**
	 * Resets the form and reloads both dropdowns. Needs a user container in the session under the
	 * keys shown, because its system client unit key scopes the validation code search.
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
        this.setNumberOfWeeks(null);
        this.setGroupTypeCode(null);
        this.setSupplierTypeCode(null);
		
		// The comparator works on toString() of each key: shorter strings first, equal lengths by
		// String.compareTo. For example, keys "12", "3" and "100" come out as "3", "12", "100",
		// where natural order would give "100", "12", "3".
		this.setGroupTypesTreeMap(new TreeMap(new Comparator() {
			public int compare(Object a, Object b) {
				String s1 = a.toString();
				String s2 = b.toString();
				return s1.length() != s2.length() ? s1.length() - s2.length() : s1.compareTo(s2);
			}
		}));
      // Supplier types keep natural order, with the "All" entry under the empty key added first.
      this.setSupplierTypesTreeMap(new TreeMap());
      this.setSupplierTypesTreeMapEntry("", "All");

		try {
            RecordBlock recordBlock = null;
            // The structure fetched here only supplies the key for findByStructure; each group
            // type it returns becomes one dropdown entry.
            ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);
            recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);
            // groupTypeCode and supplierTypeCode are reset above. With no records returned
            // they stay null.
            if (recordBlock.getRecords().size() > 0) 
            {
            	Iterator groupTypesIterator = recordBlock.getRecords().iterator();
            	int count = 0;
            	while (groupTypesIterator.hasNext()) 
            	{
            		count++;
            		ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
            		// Labels number the records in the order returned, such as "Level 1 - <name>".
            		// The map orders shorter keys first, so key "9" comes before key "10".
            		String groupTypeKey = groupTypeDTO.getPrimaryKey().toString();
            		// The default comes from the first record inside the loop rather than from
            		// firstKey(), because the comparator's key order need not follow the order the
            		// service returns the records in.
            		if (count == 1)
            			setGroupTypeCode(groupTypeKey);
            		setGroupTypesTreeMapEntry(groupTypeKey, "Level " + count + " - " + groupTypeDTO.getLevelName());
            	}
            	// The default is the record labelled Level 1.
            }
        
            IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
            // Searches with code 601 and the user's system unit; each record becomes one supplier
            // type entry, and with none the map holds only All.
            recordBlock = validationCodeService.search(601, systemID, "", 1, 1, -1);
            if (recordBlock.getRecords().size() > 0) 
            {
                Iterator validationCodeIterator = recordBlock.getRecords().iterator();                
                while (validationCodeIterator.hasNext()) 
                {
                    DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();
                    // Label joins code and description as "code - description"; a repeated code
                    // overwrites the earlier label.
                    setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
                }
                
                // The empty key sorts before every non-empty code, so this always sets "" and the
                // default is All; with no records the code stays null.
                setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
            }
		}
		catch (BOException boe)
		{
            // Failures are only logged; maps and codes keep what was set before the failing call,
            // e.g. a failed group type lookup leaves groupTypeCode null and the supplier map
            // holding only All.
            this.log.error("OverStockView.clearView", boe);
        }
		catch (RemoteException re)
		{
            this.log.error("OverStockView.clearView", re);
        }
	}

}
