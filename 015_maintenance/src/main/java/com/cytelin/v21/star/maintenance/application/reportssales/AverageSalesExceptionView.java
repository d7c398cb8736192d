/*
 * Holds the filter input and choice lists for the average sales exception report form. Struts
 * fills the string fields from the request. The display action calls clearView to blank them and
 * to load the product group level and supplier type lists from services, and the report action
 * reads the fields back into report parameters. The tree maps keep their entries sorted by key,
 * which decides both the order of each list and which key clearView picks as the default supplier
 * type.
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

public class AverageSalesExceptionView extends BaseValidatorView
{
  /**
   * The report action passes the product and product group codes and names to the report, sending
   * blank values as a single space.
   */
  private String productFromName;
  private String productToName;
  private String productFrom;
  private String productTo;
  private String productGroupFrom;
  private String productGroupTo;
  private String productGroupFromName;
  private String productGroupToName;
  /**
   * Supplier range codes and names; clearView sets all four to null.
   */
  private String supplierFrom;
  private String supplierTo;
  private String supplierFromName;
  private String supplierToName;
  /**
   * The reasons maps start null and clearView does not create them, so their entry methods need a
   * map to be set first.
   */
  private TreeMap reasonsFromTreeMap = null;
  private TreeMap reasonsToTreeMap = null;
  /**
   * Maps a product group type primary key, as a string, to its "Level n - name" label;
   * groupTypeCode holds the chosen key.
   */
  private TreeMap groupTypesTreeMap = null;
  private String groupTypeCode;
  /**
   * Maps a supplier type code to "code - description", plus the empty key for All;
   * supplierTypeCode holds the chosen code.
   */
  private TreeMap supplierTypesTreeMap = null;
  private String supplierTypeCode;
  /**
   * Kept as the raw form text and passed to the report unchanged when not blank.
   */
  private String averageSalesThreshold;
  private String numberOfWeeks;

  public String getNumberOfWeeks()
  {
	return numberOfWeeks;
  }

  public void setNumberOfWeeks(String numberOfWeeks)
  {
    this.numberOfWeeks = numberOfWeeks;
  }

  public String getAverageSalesThreshold()
  {
    return averageSalesThreshold;
  }

  public void setAverageSalesThreshold(String averageSalesThreshold)
  {
    this.averageSalesThreshold = averageSalesThreshold;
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
      return this.reasonsFromTreeMap;
    }

    /**
     * Throws NullPointerException while reasonsFromTreeMap is still null; a key that is not
     * present returns null.
     */
    public Object getReasonsFromTreeMapEntry(Object key)
    {
      return this.reasonsFromTreeMap.get(key);
    }

    public void setReasonsFromTreeMap(TreeMap reasonsFromTreeMap)
    {
      this.reasonsFromTreeMap = reasonsFromTreeMap;
    }

    /**
     * Needs the map to be set first; a duplicate key replaces the earlier value.
     */
    public void setReasonsFromTreeMapEntry(Object key, Object value)
    {
      this.reasonsFromTreeMap.put(key, value);
    }

    public TreeMap getReasonsToTreeMap()
    {
      return this.reasonsToTreeMap;
    }

    public Object getReasonsToTreeMapEntry(Object key)
    {
      return this.reasonsToTreeMap.get(key);
    }

    public void setReasonsToTreeMap(TreeMap reasonsToTreeMap)
    {
      this.reasonsToTreeMap = reasonsToTreeMap;
    }

    public void setReasonsToTreeMapEntry(Object key, Object value)
    {
      this.reasonsToTreeMap.put(key, value);
    }

    public TreeMap getGroupTypesTreeMap() {
      return groupTypesTreeMap;
    }

    public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
      this.groupTypesTreeMap = groupTypesTreeMap;
    }

    /**
     * Needs the map set first, as clearView does before it adds entries.
     */
    public void setGroupTypesTreeMapEntry(Object key, Object value)
    {
      this.groupTypesTreeMap.put(key, value);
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

    public void setSupplierTypesTreeMapEntry(Object key, Object value)
    {
      this.supplierTypesTreeMap.put(key, value);
    }

    public String getSupplierTypeCode() {
      return supplierTypeCode;
    }

    public void setSupplierTypeCode(String supplierTypeCode) {
      this.supplierTypeCode = supplierTypeCode;
    }

    /**
     * Resets the form and reloads its choice lists. Expects the logged-on user container in the
     * session, stored under USER_CONTAINER and LOGON; the key of its system client org unit is
     * passed to the supplier type search. The reasons maps, groupTypeCode and supplierTypeCode are
     * not reset here, so they keep earlier values unless a lookup below replaces them.
     */
    public void clearView(HttpServletRequest request) {

      IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER",
                                                                "LOGON",
                                                                request);
      // If the user container is missing, user is null and this call throws NullPointerException
      // before any field is cleared.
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
      setAverageSalesThreshold(null);
      setNumberOfWeeks(null);

      // New maps are created on each call, so the lists never carry entries over from an earlier
      // display.
      setGroupTypesTreeMap(new TreeMap());
      setSupplierTypesTreeMap(new TreeMap());
      // The empty key sorts ahead of any non-empty code in a TreeMap, so All is the first supplier
      // type entry.
      setSupplierTypesTreeMapEntry("", "All");

      try {
        RecordBlock recordBlock = null;
        ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);
        recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);
        if (recordBlock.getRecords().size() > 0) {
          Iterator groupTypesIterator = recordBlock.getRecords().iterator();
          int count = 0;
          while (groupTypesIterator.hasNext()) {
            // count follows the order in which the service returns records, so the first record
            // gets "Level 1". The map itself orders by key string, so with keys "9" and "10" the
            // entry for "10" is listed first, whatever its level.
            count++;
            ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
            setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(),
                                      "Level "+ count + " - " + groupTypeDTO.getLevelName());
          }
          // The default is the first record returned, "Level 1". It is set only when levels were
          // found; otherwise groupTypeCode keeps its earlier value, since it is not cleared above.
          setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
        }

        // 601: supplier type validation table
        IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
        recordBlock = validationCodeService.search(601, systemID, "", 1, 1, -1);
        if (recordBlock.getRecords().size() > 0) {
          Iterator validationCodeIterator = recordBlock.getRecords().iterator();
          while (validationCodeIterator.hasNext()) {
            DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO) validationCodeIterator.next();
            // A repeated code overwrites the earlier entry for that key.
            setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(),
                                       validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
          }
          // firstKey() returns the smallest key, which is the empty All entry added above, so the
          // default supplier type is "" whenever any codes are found.
          setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
        }

      }
      catch (BOException boe) {
        // Service failures are logged and not rethrown, so the form still displays with whatever
        // entries were loaded before the failure; other exceptions propagate to the caller.
        log.error("AverageSalesExceptionView.clearView", boe);
      }
      catch (RemoteException re) {
        log.error("AverageSalesExceptionView.clearView", re);
      }
    }
}
