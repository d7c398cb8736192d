/*
 * Holds the criteria for a supplier performance report form and fills its drop-down choices. Plain
 * getters and setters carry the supplier range, the display names, the date range, the detail
 * level and the selected codes. The TreeMaps hold key-to-label choices kept sorted by key.
 * clearView resets the criteria, then loads group types for one product group structure and
 * supplier types from the validation code service, choosing a default code for each. It needs the
 * logged-on user container in the session, and on a service failure it logs the error and keeps
 * whatever choices were loaded before the failure.
 */
package com.cytelin.v21.star.maintenance.application.reportsgeneral;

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
 * Supplier Performance Report View
 *
 */
 
public class SupplierPerformanceView extends BaseValidatorView
{
  private String supplierFrom;
  private String supplierTo; 
      
  // Non-Form Fields, for Display Only.
  private String  supplierFromName;
  private String  supplierToName;
  
    /**
     * Reason choices for the two range ends. Nothing in this class creates these maps, so they
     * stay null until a setter supplies one.
     */
    private TreeMap reasonsFromTreeMap    = null;
    private TreeMap reasonsToTreeMap      = null;

  /**
   * Group type choices keyed by primary key string and labelled with their level. clearView
   * rebuilds this map.
   */
  private TreeMap groupTypesTreeMap     = null;
	private String  groupTypeCode;        

  /**
   * Supplier type choices keyed by validation code, plus an empty key labelled "All". clearView
   * rebuilds this map.
   */
  private TreeMap supplierTypesTreeMap  = null;
	private String  supplierTypeCode;  
    private String reportDetailLevel;
  private String dateFrom;
  private String dateTo;
  
    public String getReportDetailLevel()
    {
        return reportDetailLevel;
    }
    
    public void setReportDetailLevel(String reportDetailLevel)
    {
        this.reportDetailLevel = reportDetailLevel;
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
    
    public TreeMap getReasonsFromTreeMap()
    {
        return reasonsFromTreeMap;
    }

    /**
     * Returns null for an absent key, and throws NullPointerException while the map itself is
     * still null.
     */
    public Object getReasonsFromTreeMapEntry(Object key)
    {
        return reasonsFromTreeMap.get(key);
    }
	
    public void setReasonsFromTreeMap(TreeMap reasonsFromTreeMap)
    {
        this.reasonsFromTreeMap = reasonsFromTreeMap;
    }
	
    /**
     * Needs setReasonsFromTreeMap to have been called first, because clearView never creates this
     * map and put on a null map throws.
     */
    public void setReasonsFromTreeMapEntry(Object key, Object value)
    {
        this.reasonsFromTreeMap.put(key, value);
    }
  
    public TreeMap getReasonsToTreeMap()
    {
      return reasonsToTreeMap;
    }

    public Object getReasonsToTreeMapEntry(Object key)
    {
        return reasonsToTreeMap.get(key);
    }
	
    public void setReasonsToTreeMap(TreeMap reasonsToTreeMap)
    {
      this.reasonsToTreeMap = reasonsToTreeMap;
    }
	
    public void setReasonsToTreeMapEntry(Object key, Object value)
    {
        this.reasonsToTreeMap.put(key, value);
    }
    
    public TreeMap getGroupTypesTreeMap()
    {
    	return groupTypesTreeMap;
    }

    public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap)
    {
    	this.groupTypesTreeMap = groupTypesTreeMap;
    }
	
    /**
     * Needs the map to exist. clearView creates it before adding any entries.
     */
    public void setGroupTypesTreeMapEntry(Object key, Object value)
    {
        this.groupTypesTreeMap.put(key, value);
    }
  
    /**
     * @return the groupTypeCode
     */
    public String getGroupTypeCode()
    {
      return groupTypeCode;
    }
	
  /**
   * @param groupTypeCode the groupTypeCode to set
   */
    public void setGroupTypeCode(String groupTypeCode)
    {
      this.groupTypeCode = groupTypeCode;
    }

    public TreeMap getSupplierTypesTreeMap()
    { 
      return supplierTypesTreeMap;  	
    }
	

    public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap)
    {
      this.supplierTypesTreeMap = supplierTypesTreeMap;
    }
	
    /**
     * Needs the map to exist. clearView creates it and adds the "All" entry before the service
     * entries.
     */
    public void setSupplierTypesTreeMapEntry(Object key, Object value)
    {
        this.supplierTypesTreeMap.put(key, value);
    }
  
    /**
     * @return the supplierTypeCode
     */
    public String getSupplierTypeCode()
    {
      return supplierTypeCode;
    }
	
	/**
	 * @param supplierTypeCode the supplierTypeCode to set
	 */
    public void setSupplierTypeCode(String supplierTypeCode)
    {
      this.supplierTypeCode = supplierTypeCode;
    }
		
	public String getDateFrom()
	{
	    return dateFrom;
	}
	
	public void setDateFrom(String newDate)
	{
	    dateFrom = newDate;
	}
	
  public String getDateTo()
  {
      return dateTo;
  }
  
  public void setDateTo(String newDate)
  {
      dateTo = newDate;
  }
  
    public void clearView(HttpServletRequest request)
    {
      // The session entry is cast and used without a null check, so a logged-on user container
      // must be stored under these names. The org unit key taken from it scopes the supplier type
      // search below.
      IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
    
      PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

      setSupplierFrom(null);
      setSupplierFromName(null);
      setSupplierTo(null);
      setSupplierToName(null);

      setDateFrom(null);
      setDateTo(null);
      setReportDetailLevel("0");
      
      // Fresh maps drop any choices left from an earlier call before the lists are reloaded.
      setGroupTypesTreeMap(new TreeMap<>());
      setSupplierTypesTreeMap(new TreeMap<>());
	    // Added before any service call, so the "All" choice is present even when the search fails
	    // or finds nothing.
	    setSupplierTypesTreeMapEntry("", "All");
      
      try
      {
        RecordBlock recordBlock = null;

        // Group Types
        ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);
      
        recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);
      
        // Guards the default below, which reads the first record. With no records,
        // groupTypeCode keeps its earlier value because clearView does not reset it.
        if (recordBlock.getRecords().size() > 0)
        {
          Iterator groupTypesIterator = recordBlock.getRecords().iterator();
        
          int count = 0;
          while (groupTypesIterator.hasNext())
          {
            count++;

            ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO)groupTypesIterator.next();
      	  
            // Numbering follows the record order, but the map sorts by key string, so the labels
            // can appear out of order. For example, keys "10" and "9" would list "10" first.
            setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(), "Level " + count + " - " + groupTypeDTO.getLevelName());
          }
        
          // Defaults to the first record returned, the entry labelled "Level 1".
          setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
        }
        
        // Supplier Types        
        IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
        
        recordBlock = validationCodeService.search(601, systemID, "", 1, 1, -1);
        
        if (recordBlock.getRecords().size() > 0)
        {
          Iterator validationCodeIterator = recordBlock.getRecords().iterator();
          
          while (validationCodeIterator.hasNext())
          {
            DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();
            
            setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
          }
        
          // The empty "All" key sorts before any non-empty string key, so firstKey() returns it
          // and the default is "All" rather than the first code found. With no records, the
          // earlier supplierTypeCode stays.
          setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
        }   
      }
      catch (BOException boe)
      {
        // A failure in either lookup is logged and swallowed, so the view keeps whatever was
        // loaded up to that point.
        log.error("SupplierClaimsView.clearView", boe);
      }
      catch (RemoteException re)
      {
        log.error("SupplierClaimsView.clearView", re);
      }
    }
}
