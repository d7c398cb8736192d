/*
 * Holds the filter inputs for a forecasted sales page as strings: product, product group and
 * supplier ranges with their display names, a week number, forecast weeks required and a quantity
 * difference. clearView resets those inputs and rebuilds two option maps. Group types come from
 * the product group services and supplier types from the validation code service, with a default
 * preselected in each. The per-entry setters write into whichever map was last assigned, so a map
 * must be set before entries are added; clearView keeps that order.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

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
 *  Manages the View for the forecasted sales page
 */

public class ForecastedSalesView extends BaseValidatorView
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
   * Both reason maps start null and clearView never assigns them, so the reason entry getters and
   * setters throw NullPointerException until setReasonsFromTreeMap or setReasonsToTreeMap has
   * supplied a map.
   */
  private TreeMap reasonsFromTreeMap = null;
  private TreeMap reasonsToTreeMap = null;
  
  /**
   * Option map of group types, keyed by each type's primary key as a string and labelled "Level n
   * - name"; groupTypeCode holds the chosen key.
   */
  private TreeMap groupTypesTreeMap = null;
  private String groupTypeCode;

  /**
   * Option map of supplier types keyed by validation code; after clearView it always holds the ""
   * key labelled "All". supplierTypeCode holds the chosen key.
   */
  private TreeMap supplierTypesTreeMap = null;
  private String supplierTypeCode;

  private String weekNumber;

  private String forecastWeeksRequired;
  
  private String quantityDifference;

public String getForecastWeeksRequired() {
	return forecastWeeksRequired;
}

public void setForecastWeeksRequired(String forecastWeeksRequired) 
{
	this.forecastWeeksRequired = forecastWeeksRequired;
}

public String getQuantityDifference() 
{
	return quantityDifference;
}

public void setQuantityDifference(String quantityDifference) 
{
	this.quantityDifference = quantityDifference;
}

public String getWeekNumber() 
{
	return weekNumber;
}

public void setWeekNumber(String weekNumber) 
{
	this.weekNumber = weekNumber;
}

public String getProductFromName() 
{
  return productFromName;
}

public void setProductFromName(String productFromName) 
{
  this.productFromName = productFromName;
}

public String getProductToName() 
{
  return productToName;
}

public void setProductToName(String productToName) 
{
  this.productToName = productToName;
}

public String getProductFrom() 
{
  return productFrom;
}

public void setProductFrom(String productFrom) 
{
  this.productFrom = productFrom;
}

public String getProductTo() 
{
  return productTo;
}

public void setProductTo(String productTo) 
{
	this.productTo = productTo;
}

public String getProductGroupFrom() 
{
  return productGroupFrom;
}

public void setProductGroupFrom(String productGroupFrom) 
{
  this.productGroupFrom = productGroupFrom;
}

public String getProductGroupTo() 
{
  return productGroupTo;
}

public void setProductGroupTo(String productGroupTo) 
{
  this.productGroupTo = productGroupTo;
}

public String getProductGroupFromName() 
{
  return productGroupFromName;
}

public void setProductGroupFromName(String productGroupFromName) 
{
  this.productGroupFromName = productGroupFromName;
}

public String getProductGroupToName() 
{
  return productGroupToName;
}

public void setProductGroupToName(String productGroupToName) 
{
  this.productGroupToName = productGroupToName;
}

public String getSupplierFrom() 
{
	return supplierFrom;
}

public void setSupplierFrom(String supplierFrom) 
{
	this.supplierFrom = supplierFrom;
}

public String getSupplierTo() 
{
	return supplierTo;
}

public void setSupplierTo(String supplierTo) 
{
	this.supplierTo = supplierTo;
}

public String getSupplierFromName() 
{
	return supplierFromName;
}

public void setSupplierFromName(String supplierFromName) 
{
	this.supplierFromName = supplierFromName;
}

public String getSupplierToName() 
{
	return supplierToName;
}

public void setSupplierToName(String supplierToName) 
{
	this.supplierToName = supplierToName;
}


public TreeMap getReasonsFromTreeMap()
{
  return reasonsFromTreeMap;
}

public Object getReasonsFromTreeMapEntry(Object key)
{
  return reasonsFromTreeMap.get(key);
}

public void setReasonsFromTreeMap(TreeMap map)
{
  reasonsFromTreeMap = map;
}

public void setReasonsFromTreeMapEntry(Object key, Object value)
{
  reasonsFromTreeMap.put(key, value);
}

public TreeMap getReasonsToTreeMap()
{
  return reasonsToTreeMap;
}

public Object getReasonsToTreeMapEntry(Object key)
{
  return reasonsToTreeMap.get(key);
}

public void setReasonsToTreeMap(TreeMap map)
{
  reasonsToTreeMap = map;
}

public void setReasonsToTreeMapEntry(Object key, Object value)
{
  reasonsToTreeMap.put(key, value);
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
 * Needs groupTypesTreeMap to be non-null; setSupplierTypesTreeMapEntry has the same rule for its
 * map.
 */
public void setGroupTypesTreeMapEntry(Object key, Object value)
{
  groupTypesTreeMap.put(key, value);
}

public String getGroupTypeCode()
{
  return groupTypeCode;
}
  
public void setGroupTypeCode(String groupType)
{
  groupTypeCode = groupType;
}  

public TreeMap getSupplierTypesTreeMap()
{
  return supplierTypesTreeMap;
}

public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap)
{
  this.supplierTypesTreeMap = supplierTypesTreeMap;
}

public void setSupplierTypesTreeMapEntry(Object key, Object value)
{
  supplierTypesTreeMap.put(key, value);
}

public String getSupplierTypeCode()
{
  return supplierTypeCode;
}

public void setSupplierTypeCode(String supplierType)
{
  supplierTypeCode = supplierType;
}  


/**
 * Only the plain input fields are nulled here. groupTypeCode and supplierTypeCode keep their old
 * values unless their lookup returns at least one record, and the reason maps are left as they
 * are.
 */
public void clearView(HttpServletRequest request) 
{  
  // Needs a logged-on user container in the session; its system client org unit key scopes the
  // supplier type search further down.
  IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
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
  setWeekNumber(null);
  setForecastWeeksRequired(null);
  setQuantityDifference(null);


  // Fresh maps drop options from an earlier load and must exist before the entry setters run. The
  // "" key sorts before every non-empty string key, so "All" is listed first.
  setGroupTypesTreeMap(new TreeMap());
  setSupplierTypesTreeMap(new TreeMap());
  setSupplierTypesTreeMapEntry("", "All");
  
  try
  {
	  RecordBlock rb = null;
	  
	  ProductGroupStructureDTO pgsDTO;
	  // The structure record fetched here is the one whose primary key scopes the group type
	  // lookup that follows.
	  pgsDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);

	  // Setup the Group Types available
	  rb = ProductGroupTypeServiceHome.create().findByStructure(pgsDTO.getPrimaryKey(), 1, -1);
	  // This guard stops the default below from reading an empty record list.
	  if( rb.getRecords().size() > 0 )
	  {
	    Iterator i = rb.getRecords().iterator();
	    // count numbers records in the order the service returns them, starting at 1, so the third
	    // record is labelled "Level 3 - " plus its level name. The map orders by key string
	    // instead, so a key "10" is listed before "9" whatever their level numbers.
	    int count = 0;
	    while( i.hasNext() )
	    {
	      count++;
	      ProductGroupTypeDTO dto = (ProductGroupTypeDTO)i.next();
	      setGroupTypesTreeMapEntry(dto.getPrimaryKey().toString(), "Level " + count + " - " + dto.getLevelName());
	    }
	
	    // This preselects the first record returned, "Level 1".
	    setGroupTypeCode(((ProductGroupTypeDTO) rb.getRecords().iterator().next()).getPrimaryKey().toString());
	  }

	  // Setup the Supplier Type Codes available
	  IValidationCodeService	vService = ValidationCodeServiceHome.create();  
	  // Each validation code found for the current system client org unit becomes a key labelled
	  // "code - description".
	  rb = vService.search(601, systemID, "", 1, 1, -1);
	  if( rb.getRecords().size() > 0 )
	  {
	    Iterator i = rb.getRecords().iterator();
	
	    while( i.hasNext() )
	    {
	      DeprecatedValidationCodeDTO dto = (DeprecatedValidationCodeDTO)i.next();
	      setSupplierTypesTreeMapEntry(dto.getCode(), dto.getCode() + " - " + dto.getDescription());
	    }
	
	    // The "" key added before the try sorts first among string keys, so firstKey() yields ""
	    // here and the default supplier type is "All", not the first code returned.
	    setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
	  }
	}
	catch (BOException boe)
	{
		// Failures are only logged and clearView returns normally. The view keeps whatever options
		// were added before the failure, at least the "All" supplier entry.
		log.error("ForecastedSalesView.clearView", boe);
	}
	catch (RemoteException re)
	{
		log.error("ForecastedSalesView.clearView", re);
	}
}



}
