package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Purchase Orders Report View Class
 */
public class PurchaseOrdersView extends BaseValidatorView {

    private String	productFromName;
    private String	productToName;
    private String	productFrom;
    private String	productTo;
    
    private String	supplierFrom;
    private String	supplierTo;
    private String	supplierFromName;
    private String	supplierToName;
    
    private String	orderNoFromName;
    private String	orderNoToName;
    
    /**
     * Both lists start null. clearView creates them, and the entry accessors below throw
     * NullPointerException until that has happened.
     */
    private TreeMap	statusTreeMap = null;
    private String	status;
       
    private TreeMap	supplierTypesTreeMap = null;  
    private String	supplierTypeCode;
    
    private String	dateFrom;
	private String	dateTo;
	
	private String	orderNoFrom;
    private String	orderNoTo;
	
	/**
     * @return the productFromName
     */
    public String getProductFromName() {
        return this.productFromName;
    }
    
    /**
     * @param aNewProductFromName the productFromName to set
     */
    public void setProductFromName(final String aNewProductFromName) {
        this.productFromName = aNewProductFromName;
    }
    
    /**
     * @return the productToName
     */
    public String getProductToName() {
        return this.productToName;
    }
    
    /**
     * @param aNewProductToName the productToName to set
     */
    public void setProductToName(final String aNewProductToName) {
        this.productToName = aNewProductToName;
    }
    
    /**
     * @return the productFrom
     */
    public String getProductFrom() {
        return this.productFrom;
    }

    /**
     * @param aNewProductFrom the productFrom to set
     */
    public void setProductFrom(final String aNewProductFrom) {
        this.productFrom = aNewProductFrom;
    }

    /**
     * @return the productTo
     */
    public String getProductTo() {
        return this.productTo;
    }
    
    /**
     * @param aNewProductTo the productTo to set
     */
    public void setProductTo(final String aNewProductTo) {
        this.productTo = aNewProductTo;
    }
    
    
    /**
     * @return the supplierFrom
     */
    public String getSupplierFrom() {
        return this.supplierFrom;
    }

    /**
     * @param aNewSupplierFrom the supplierFrom to set
     */
    public void setSupplierFrom(final String aNewSupplierFrom) {
        this.supplierFrom = aNewSupplierFrom;
    }

    /**
     * @return the supplierTo
     */
    public String getSupplierTo() {
        return this.supplierTo;
    }
    
    /**
     * @param aNewSupplierTo the supplierTo to set
     */
    public void setSupplierTo(final String aNewSupplierTo) {
        this.supplierTo = aNewSupplierTo;
    }
    
    /**
     * @return the supplierFromName
     */
    public String getSupplierFromName() {
        return this.supplierFromName;
    }
    
    /**
     * @param aNewSupplierFromName the supplierFromName to set
     */
    public void setSupplierFromName(final String aNewSupplierFromName) {
        this.supplierFromName = aNewSupplierFromName;
    }
    
    /**
     * @return the supplierToName
     */
    public String getSupplierToName() {
        return this.supplierToName;
    }
    
    /**
     * @param aNewSupplierToName the supplierToName to set
     */
    public void setSupplierToName(final String aNewSupplierToName) {
        this.supplierToName = aNewSupplierToName;
    }
    
    /**
     * @return the orderNoFrom
     */
    public String getOrderNoFrom() {
        return this.orderNoFrom;
    }

    /**
     * @param aNewOrderNoFrom the orderNoFrom to set
     */
    public void setOrderNoFrom(final String aNewOrderNoFrom) {
        this.orderNoFrom = aNewOrderNoFrom;
    }

    /**
     * @return the orderNoTo
     */
    public String getOrderNoTo() {
        return this.orderNoTo;
    }
    
    /**
     * @param aNewOrderNoTo the orderNoTo to set
     */
    public void setOrderNoTo(final String aNewOrderNoTo) {
        this.orderNoTo = aNewOrderNoTo;
    }
    
    
    /**
     * @return the orderNoFromName
     */
    public String getOrderNoFromName() {
        return this.orderNoFromName;
    }
    
    /**
     * @param aNewOrderNoFromName the orderNoFromName to set
     */
    public void setOrderNoFromName(final String aNewOrderNoFromName) {
        this.orderNoFromName = aNewOrderNoFromName;
    }
    
    /**
     * @return the orderNoToName
     */
    public String getOrderNoToName() {
        return this.orderNoToName;
    }
    
    /**
     * @param aNewOrderNoToName the orderNoToName to set
     */
    public void setOrderNoToName(final String aNewOrderNoToName) {
        this.orderNoToName = aNewOrderNoToName;
    }

    /**
     * Get the status
     * 
     * @return Returns the status.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the status
     *
     * @param status The status to set.
     */
    public void setStatus(final String status) {
        this.status = status;
    }

    /**
     * @return Returns the statustreeMap.
     */
    public TreeMap getStatusTreeMap() {
        return (this.statusTreeMap);
    }

    /**
     * @param key The tree map entry key
     * @return Returns the statustreeMap entry for the key.
     */
    public Object getStatusmTreeMapEntry(final Object key) {
        // Throws NullPointerException if the status map has not been created yet.
        return (this.statusTreeMap.get(key));
    }

    /**
     * Sets the statustreeMap.
     * 
     * @param statustreeMap The statustreeMap to set.
     */
    public void setStatusTreeMap(final TreeMap statustreeMap) {
        this.statusTreeMap = statustreeMap;
    }

    /**
     * Sets the statustreeMap Entry.
     * 
     * @param key The tree map entry key
     * @param value The tree map entry value
     */
    public void setStatusTreeMapEntry(final Object key, final Object value) {
        // Requires setStatusTreeMap to have run first, because the map starts null.
        this.statusTreeMap.put(key, value);
    }

    /**
     * Get the supplier types TreeMap
     * 
     * @return Returns the supplier type TreeMap.
     */
    public TreeMap getSupplierTypesTreeMap() {
        return supplierTypesTreeMap;
    }

    /**
     * Sets the supplier types TreeMap
     * 
     * @param supplierTypesTreeMap The supplier types TreeMap to set.
     */
    public void setSupplierTypesTreeMap(final TreeMap supplierTypesTreeMap) {
        this.supplierTypesTreeMap = supplierTypesTreeMap;
    }

    /**
     * Sets the supplier types TreeMap Entry.
     * 
     * @param key The tree map entry key
     * @param value The tree map entry value
     */
    public void setSupplierTypesTreeMapEntry(final Object key, final Object value) {
        // Requires setSupplierTypesTreeMap to have run first, because the map starts null.
        this.supplierTypesTreeMap.put(key, value);
    }
    
    /**
     * Get the supplier type code
     * 
     * @return Returns the supplierTypeCode.
     */
    public String getSupplierTypeCode() {
        return supplierTypeCode;
    }

    /**
     * Sets the supplier type code
     * 
     * @param supplierTypeCode The supplierTypeCode to set.
     */
    public void setSupplierTypeCode(final String supplierTypeCode) {
        this.supplierTypeCode = supplierTypeCode;
    }
    
    /**
     * @return the dateFrom
     */
    public String getDateFrom() {
        return this.dateFrom;
    }

    /**
     * @param aNewDate the date to set
     */
    public void setDateFrom(final String aNewDate) {
        this.dateFrom = aNewDate;
    }

    /**
     * @return the dateTo
     */
    public String getDateTo() {
        return this.dateTo;
    }
    
    /**
     * @param aNewDate the dateTo to set
     */
    public void setDateTo(final String aNewDate) {
        this.dateTo = aNewDate;
    }
    
    /**
     * On Clear View
     *
     * @param request The current request
     */
    public void clearView(final HttpServletRequest request) {

    	IUserContainer user;
    	BOException exception;
        RemoteException remoteException;
        PrimaryKey storeId;
        PrimaryKey systemID;
        IValidationCodeService validationCodeService;
		RecordBlock recordBlock;
		Iterator listIterator;
		DeprecatedValidationCodeDTO validationCodeDTO;

        // The user is read from the session under LOGON. The two org unit keys taken from it scope
        // the two code searches below.
        user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);

        // Store/System
        systemID = user.getSystemClientOrgUnit().getPrimaryKey();
        storeId = user.getOrgUnit().getPrimaryKey();
        
        // Every text selection and the status are reset to null. supplierTypeCode is not reset
        // here and keeps its earlier value unless codes are loaded below.
        setProductFrom(null);
        setProductFromName(null);
        setProductTo(null);
        setProductToName(null);
        setSupplierFrom(null);
        setSupplierFromName(null);
        setSupplierTo(null);
        setSupplierToName(null);
        
        setDateFrom(null);
        setDateTo(null);
        
        setOrderNoTo(null);
        setOrderNoToName(null);
        setOrderNoFrom(null);
        setOrderNoFromName(null);
        
        setStatus(null);

        // Create the treemap
        setSupplierTypesTreeMap(new TreeMap());
     	// The blank key stands for All. As the lowest String key, it stays first in the map, ahead
     	// of every code loaded below.
     	setSupplierTypesTreeMapEntry("", "All");
     	
     	// Create the treemap
        setStatusTreeMap(new TreeMap());
     	// The blank status entry has an empty label and sorts ahead of the loaded status codes.
     	setStatusTreeMapEntry("", "");
     	
        // A BOException or RemoteException stops loading part way. Whatever was added before it
        // stays in the lists, at minimum the blank entries.
        try {
    	      recordBlock = null;
    	      // Supply types for the system
    	      validationCodeService = ValidationCodeServiceHome.create();
    	      recordBlock = validationCodeService.search(601, systemID, "",
    	            1, 1, -1);
    	      // With no records, the map holds only the blank entry and supplierTypeCode is left
    	      // unchanged.
    	      if (recordBlock.getRecords().size() > 0) {
    			listIterator = recordBlock.getRecords().iterator();
    			while (listIterator.hasNext()) {
    				validationCodeDTO = (DeprecatedValidationCodeDTO) listIterator.next();
    				// Entries are keyed by code, so a repeated code overwrites the earlier entry.
    				// Each label reads code, dash, description.
    				setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - "
    					+ validationCodeDTO.getDescription());
    			}
    			// firstKey() returns the lowest key, which is the blank All entry, so the default
    			// is All rather than the first loaded type.
    			setSupplierTypeCode((getSupplierTypesTreeMap()).firstKey().toString());
    		}
    	      // Order statuses for the store
    	      validationCodeService = ValidationCodeServiceHome.create();
    	      recordBlock = validationCodeService.search(621, storeId, "",
    	            1, 1, -1);
    	      // With no records, status stays null as reset above.
    	      if (recordBlock.getRecords().size() > 0) {
    			listIterator = recordBlock.getRecords().iterator();
    			while (listIterator.hasNext()) {
    				validationCodeDTO = (DeprecatedValidationCodeDTO) listIterator.next();
    				// Entries are keyed by code, so a repeated code overwrites the earlier entry.
    				setStatusTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - "
    					+ validationCodeDTO.getDescription());
    			}
    			// firstKey() is again the blank entry, so the default status is the blank key
    			// rather than a loaded code.
    			setStatus((getStatusTreeMap()).firstKey().toString());
    		}
        } catch (BOException boe) {
            exception = boe;
            // Only logged. clearView returns normally, and the lists may be only partly filled.
            this.log.error("PurchaseOrdersView.clearView", exception);
            
        }  catch (RemoteException re) {
            remoteException = re;
            // Only logged. clearView returns normally, and the lists may be only partly filled.
            this.log.error("PurchaseOrdersView.clearView", remoteException);
            
        }
    }
}
