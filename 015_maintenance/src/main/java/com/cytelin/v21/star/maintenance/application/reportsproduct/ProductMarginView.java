package com.cytelin.v21.star.maintenance.application.reportsproduct;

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
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * View for the Product Margin screen
 */
public class ProductMarginView extends BaseValidatorView {

  /**
   * Property for the default margin
   */
  private String defaultMargin;
  /**
   * Property for the margin tolerance
   */
  private String marginTolerance;
  /**
   * Property for the from margin range
   */
  private String marginRangeFrom;
  /**
   * Property for the to margin range
   */
  private String marginRangeTo;
  /**
   * Property for the from product description
   */
  private String productFromName;
  /**
   * Property for the to product description
   */
  private String productToName;
  /**
   * Property for the from product code
   */
  private String productFrom;
  /**
   * Property for the to product code
   */
  private String productTo;
  /**
   * Property for the from product group code
   */
  private String productGroupFrom;
  /**
   * Property for the to product group code
   */
  private String productGroupTo;
  /**
   * Property for the from product group description
   */
  private String productGroupFromName;
  /**
   * Property for the to product group description
   */
  private String productGroupToName;
  /**
   * Property for the from supplier code
   */
  private String supplierFrom;
  /**
   * Property for the to supplier code
   */
  private String supplierTo;
  /**
   * Property for the from supplier name
   */
  private String supplierFromName;
  /**
   * Property for the to supplier name
   */
  private String supplierToName;
  /**
   * Property for the criteria products number
   */
  private String criteriaProductsNumber;
  /**
   * Property for the report sequence
   */
  private String radioSequence;
  /**
   * Property for the report type
   */
  private String radioType;
  /**
   * Property for the group types tree map
   */
  private TreeMap groupTypesTreeMap = null;
  /**
   * Property for the group type code
   */
  private String groupTypeCode;
  /**
   * Property for the supplier types treemap
   */
  private TreeMap supplierTypesTreeMap = null;
  /**
   * Property for the supplier type code
   */
  private String supplierTypeCode;
  /**
   * Property for the status
   */
  private String status;
  /**
   * Property for the status treemap
   */
  private TreeMap statusTreeMap = null;
  /**
   * Property for the sales date
   */
  private String salesDateFrom;

  /**
   * Returns the date from field
   * @return String the date
   */
  public String getSalesDateFrom() {
    return salesDateFrom;
  }

  /**
   * Sets the date from field
   * @param newDate String the new date to set
   */
  public void setSalesDateFrom(String newDate) {

    this.salesDateFrom = newDate;
  }

  /**
   * Get the Default Margin
   * @return String the Default Margin
   */
  public String getDefaultMargin() {

    return defaultMargin;
  }

  /**
   * Set the Default Margin
   * @param newDefaultMargin String the new Default Margin
   */
  public void setDefaultMargin(String newDefaultMargin) {

    this.defaultMargin = newDefaultMargin;
  }

  /**
   * Get the Margin Tolerance
   * @return String the Margin Tolerance
   */
  public String getMarginTolerance() {

    return marginTolerance;
  }

  /**
   * Set the Margin Tolerance
   * @param newMarginTolerance String the new Margin Tolerance
   */
  public void setMarginTolerance(String newMarginTolerance) {

    this.marginTolerance = newMarginTolerance;
  }

  /**
   * Get the Margin Range From
   * @return String the Margin Range From
   */
  public String getMarginRangeFrom() {

    return marginRangeFrom;
  }

  /**
   * Set the Margin Range from
   * @param newMarginRangeFrom String the new Margin Range From
   */
  public void setMarginRangeFrom(String newMarginRangeFrom) {

    this.marginRangeFrom = newMarginRangeFrom;
  }

  /**
   * Get the Margin Range To
   * @return String the Margin Range To
   */
  public String getMarginRangeTo() {

    return marginRangeTo;
  }

  /**
   * Set the Margin Range To
   * @param newMarginRangeTo String the new Margin Range To
   */
  public void setMarginRangeTo(String newMarginRangeTo) {

    this.marginRangeTo = newMarginRangeTo;
  }

  /**
   * Get the productFromName
   * @return String the productFromName
   */
  public String getProductFromName() {

    return productFromName;
  }

  /**
   * Set the productFromName
   * @param productFromName String the productFromName
   */
  public void setProductFromName(String productFromName) {

    this.productFromName = productFromName;
  }

  /**
   * Get the productToName
   * @return String the productToName
   */
  public String getProductToName() {

    return productToName;
  }

  /**
   * Set the productToName
   * @param productToName String the productToName
   */
  public void setProductToName(String productToName) {

    this.productToName = productToName;
  }

  /**
   * Get the productFrom
   * @return String the productFrom
   */
  public String getProductFrom() {

    return productFrom;
  }

  /**
   * Set the productFrom
   * @param productFrom String the productFrom
   */
  public void setProductFrom(String productFrom) {

    this.productFrom = productFrom;
  }

  /**
   * Get the productTo
   * @return String the productTo
   */
  public String getProductTo() {

    return productTo;
  }

  /**
   * Set the productTo
   * @param productTo String the productTo
   */
  public void setProductTo(String productTo) {

    this.productTo = productTo;
  }

  /**
   * Get the productGroupFrom
   * @return String the productGroupFrom
   */
  public String getProductGroupFrom() {

    return productGroupFrom;
  }

  /**
   * Set the productGroupFrom
   * @param productGroupFrom String the productGroupFrom
   */
  public void setProductGroupFrom(String productGroupFrom) {

    this.productGroupFrom = productGroupFrom;
  }

  /**
   * Get the productGroupTo
   * @return String the productGroupTo
   */
  public String getProductGroupTo() {

    return productGroupTo;
  }

  /**
   * Set the productGroupTo
   * @param productGroupTo String the productGroupTo
   */
  public void setProductGroupTo(String productGroupTo) {

    this.productGroupTo = productGroupTo;
  }

  /**
   * Get the productGroupFromName
   * @return String the productGroupFromName
   */
  public String getProductGroupFromName() {

    return productGroupFromName;
  }

  /**
   * Set the productGroupFromName
   * @param productGroupFromName String the productGroupFromName
   */
  public void setProductGroupFromName(String productGroupFromName) {

    this.productGroupFromName = productGroupFromName;
  }

  /**
   * Get the productGroupToName
   * @return String the productGroupToName
   */
  public String getProductGroupToName() {

    return productGroupToName;
  }

  /**
   * Set the productGroupToName
   * @param productGroupToName String the productGroupToName
   */
  public void setProductGroupToName(String productGroupToName) {

    this.productGroupToName = productGroupToName;
  }

  /**
   * Get the supplierFrom
   * @return String the supplierFrom
   */
  public String getSupplierFrom() {

    return supplierFrom;
  }

  /**
   * Set the supplierFrom
   * @param supplierFrom String the supplierFrom
   */
  public void setSupplierFrom(String supplierFrom) {

    this.supplierFrom = supplierFrom;
  }

  /**
   * Get the supplierTo
   * @return String the supplierTo
   */
  public String getSupplierTo() {

    return supplierTo;
  }

  /**
   * Set the supplierTo
   * @param supplierTo String the supplierTo
   */
  public void setSupplierTo(String supplierTo) {

    this.supplierTo = supplierTo;
  }

  /**
   * Get the supplierFromName
   * @return String the supplierFromName
   */
  public String getSupplierFromName() {

    return supplierFromName;
  }

  /**
   * Set the supplierFromName
   * @param supplierFromName String the supplierFromName
   */
  public void setSupplierFromName(String supplierFromName) {

    this.supplierFromName = supplierFromName;
  }

  /**
   * Get the supplierToName
   * @return String the supplierToName
   */
  public String getSupplierToName() {

    return supplierToName;
  }

  /**
   * Set the supplierToName
   * @param supplierToName String the supplierToName
   */
  public void setSupplierToName(String supplierToName) {

    this.supplierToName = supplierToName;
  }

  /**
   * Get the criteriaProductsNumber
   * @return String the criteriaProductsNumber
   */
  public String getCriteriaProductsNumber() {

    return criteriaProductsNumber;
  }

  /**
   * Set the criteriaProductsNumber
   * @param criteriaProductsNumber String the criteriaProductsNumber
   */
  public void setCriteriaProductsNumber(String criteriaProductsNumber) {

    this.criteriaProductsNumber = criteriaProductsNumber;
  }

  /**
   * Get the RadioSequence
   * @return String the RadioSequence
   */
  public String getRadioSequence() {

    return radioSequence;
  }

  /**
   * Set the RadioSequence
   * @param radioSequence String the RadioSequence
   */
  public void setRadioSequence(String radioSequence) {

    this.radioSequence = radioSequence;
  }

  /**
   * Get the Type
   * @return String the Type
   */
  public String getRadioType() {

    return radioType;
  }

  /**
   * Set the Type
   * @param radioType String the Type
   */
  public void setRadioType(String radioType) {

    this.radioType = radioType;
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
   * Adds an entry to the group types dropdown
   * @param key Object the dropdown option value
   * @param value Object the dropdown option description
   */
  public void setGroupTypesTreeMapEntry(Object key, Object value) {

    // Throws NullPointerException unless a map has been set first, as clearView does; the key is
    // the option value and the value its label.
    groupTypesTreeMap.put(key, value);
  }

  /**
   * Get the groupTypeCode
   * @return String the groupTypeCode
   */
  public String getGroupTypeCode() {

    return groupTypeCode;
  }

  /**
   * Set the groupTypeCode
   * @param groupTypeCode String the groupTypeCode
   */
  public void setGroupTypeCode(String groupTypeCode) {

    this.groupTypeCode = groupTypeCode;
  }

  /**
   * Get the supplierTypesTreeMap
   * @return TreeMap the supplierTypesTreeMap
   */
  public TreeMap getSupplierTypesTreeMap() {

    return supplierTypesTreeMap;
  }

  /**
   * Set the supplierTypesTreeMap
   * @param supplierTypesTreeMap TreeMap the supplierTypesTreeMap
   */
  public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap) {

    this.supplierTypesTreeMap = supplierTypesTreeMap;
  }

  /**
   * Adds an entry to the supplier types dropdown
   * @param key Object the dropdown option value
   * @param value Object the dropdown option description
   */
  public void setSupplierTypesTreeMapEntry(Object key, Object value) {

    // Same rule as the group types map: the map must already exist, which clearView ensures before
    // adding the "All" entry.
    supplierTypesTreeMap.put(key, value);
  }

  /**
   * Get the supplierTypeCode
   * @return String the supplierTypeCode
   */
  public String getSupplierTypeCode() {

    return supplierTypeCode;
  }

  /**
   * Set the supplierTypeCode
   * @param supplierTypeCode String the supplierTypeCode
   */
  public void setSupplierTypeCode(String supplierTypeCode) {

    this.supplierTypeCode = supplierTypeCode;
  }

  /**
   * Get the status
   * @return String the status
   */
  public String getStatus() {

    return status;
  }

  /**
   * Set the status
   * @param status String the status
   */
  public void setStatus(String status) {

    this.status = status;
  }

  /**
   * Set the statusTreeMap
   * @param statusTreeMap TreeMap the statusTreeMap
   */
  public void setStatusTreeMap(TreeMap statusTreeMap) {

    this.statusTreeMap = statusTreeMap;
  }

  /**
   * Adds an entry to the status dropdown
   * @param key Object the dropdown option value
   * @param value Object the dropdown option description
   */
  public void setStatusTreeMapEntry(Object key, Object value) {

    // Same rule: clearView creates the status map before any entry is added.
    statusTreeMap.put(key, value);
  }

  /**
   * Get the statusTreeMap
   * @return TreeMap the statusTreeMap
   */
  public TreeMap getStatusTreeMap() {

    return statusTreeMap;
  }

  /**
   * Clears the elements in the view
   * @param request The HttpServletRequest
   */
  public void clearView(HttpServletRequest request) {

    // The logged-on user's container comes from the session; each lookup below is scoped by one of
    // its org units.
    IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON",
        request);
    user.getCompanyOrgUnit().getPrimaryKey();
    // Supplier types are looked up under the system client org unit, while product statuses below
    // use the company org unit.
    PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

    // Text criteria are cleared to null; populateDescriptions treats null and blank alike.
    setCriteriaProductsNumber(null);
    // The radio selections reset to "0" rather than null, unlike the text fields.
    setRadioSequence("0");
    setRadioType("0");
    setDefaultMargin(null);
    setMarginTolerance(null);
    setMarginRangeFrom(null);
    setMarginRangeTo(null);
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
    // Fresh maps on every call, so options from an earlier load never remain and the entry setters
    // below have a map to add to.
    setGroupTypesTreeMap(new TreeMap<>());
    setSupplierTypesTreeMap(new TreeMap<>());
    setStatusTreeMap(new TreeMap<>());
    // Must follow the new map above. The empty key sorts before any non-empty String key, so with
    // String codes "All" stays first and is the default picked below.
    setSupplierTypesTreeMapEntry("", "All");
    setSalesDateFrom(null);

    try {
      // The structure fetched here supplies the key whose group types fill the group type
      // dropdown.
      ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create()
          .fetchByConstant(1);
      RecordBlock recordBlock = ProductGroupTypeServiceHome.create().findByStructure(
          productGroupStructureDTO.getPrimaryKey(), 1, -1);
      // Labels follow retrieval order ("Level 1 - A", "Level 2 - B"), but the keys are primary key
      // strings, so the map sorts by key text: keys "10" and "9" order as "10" before "9".
      if (recordBlock.getRecords().size() > 0) {
        Iterator groupTypesIterator = recordBlock.getRecords().iterator();
        int count = 0;
        while (groupTypesIterator.hasNext()) {
          count++;
          ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
          setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(), "Level " + count
              + " - " + groupTypeDTO.getLevelName());
        }
        // Defaults to the first record returned, the "Level 1" entry; with no group types this
        // is not called and groupTypeCode keeps its earlier value.
        setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
      }

      // 601 = supplier types
      IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
      // Only supplier types for the system client are listed. Each code is both the option key and
      // the start of its label, as "code - description".
      recordBlock = validationCodeService.search(601,
          systemID, "", 1, 1, -1);
      DeprecatedValidationCodeDTO validationCodeDTO;
      // With no supplier types only "All" is offered, and supplierTypeCode keeps whatever value it
      // held before.
      if (recordBlock.getRecords().size() > 0) {
        Iterator validationCodeIterator = recordBlock.getRecords().iterator();
        while (validationCodeIterator.hasNext()) {
          validationCodeDTO = (DeprecatedValidationCodeDTO) validationCodeIterator.next();
          setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(),
            validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
        }
        // firstKey always has an entry here because "All" was added first. A blank supplier type
        // code means no type filter in populateDescriptions.
        setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
      }

      // 150 = product status codes; constant 11 is the default selection
      Collection statii = ValidationCodeServiceHome
          .create()
          .search(150,
            user.getCompanyOrgUnit().getPrimaryKey(), "", 1, 1, -1).getRecords();
      // An empty lookupKey means no status with constant 11 was read; if several match, the last
      // one read wins.
      String lookupKey = "";
      // Every status is offered, keyed by its primary key string and labelled by description
      // alone.
      Iterator statusIterator = statii.iterator();
      while (statusIterator.hasNext()) {
        DeprecatedValidationCodeDTO valcDTO = (DeprecatedValidationCodeDTO) statusIterator.next();
        setStatusTreeMapEntry(valcDTO.getPrimaryKey().toString(), valcDTO.getDescription());
        if (valcDTO.getConstant() == 11) {
          lookupKey = valcDTO.getPrimaryKey().toString();
        }
      }
      if (!lookupKey.equals("")) {
        setStatus(lookupKey);
      } else if (!getStatusTreeMap().isEmpty()) {
        // With no status records at all, no default is picked and status keeps its earlier value.
        setStatus(getStatusTreeMap().firstKey().toString());
      }
    } catch (BOException boe) {
      // Lookup failures are only logged. Fields reset above keep their cleared values, and
      // dropdown entries added before the failure stay in place.
      log.error("ProductMarginView.clearView", boe);
    } catch (RemoteException re) {
      log.error("ProductMarginView.clearView", re);
    }

  }

  /**
   * Gets the descriptions for product, product group, and supplier
   * @param request HttpServletRequest
   */
  public void populateDescriptions(HttpServletRequest request) {
    // Same session lookup as clearView; only the system client key is needed here.
    IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON",
        request);
    PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();
    try {
      // All six names are reset first, so a code that is blank or not found leaves an empty name
      // rather than one from an earlier call.
      setProductFromName("");
      setProductToName("");
      setProductGroupFromName("");
      setProductGroupToName("");
      setSupplierFromName("");
      setSupplierToName("");
      IProductService productService = ProductServiceHome.create();
      DeprecatedProductDTO productDTO = null;
      // Blank or null codes are skipped. A code with no matching product gives an empty name, and
      // productDTO is reused for the second lookup.
      if (!GenericValidator.isBlankOrNull(getProductFrom())) {
        productDTO = productService.findByProductSku(getProductFrom());
        setProductFromName(productDTO == null ? "" : productDTO.getProductDesc());
      }
      if (!GenericValidator.isBlankOrNull(getProductTo())) {
        productDTO = productService.findByProductSku(getProductTo());
        setProductToName(productDTO == null ? "" : productDTO.getProductDesc());
      }
      IProductGroupService productGroupService = ProductGroupServiceHome.create();
      ProductGroupReadOnlyDTO productGroupDTO = null;
      if (!GenericValidator.isBlankOrNull(getProductGroupFrom())) {
        // Product group codes resolve within the selected group type, so groupTypeCode must hold a
        // key; clearView sets it only when group types exist.
        productGroupDTO = productGroupService.fetchByStructureTypeCode(1, new SimplePrimaryKey(
          getGroupTypeCode()), getProductGroupFrom());
        setProductGroupFromName(productGroupDTO == null ? "" : productGroupDTO.getName());
      }
      if (!GenericValidator.isBlankOrNull(getProductGroupTo())) {
        productGroupDTO = productGroupService.fetchByStructureTypeCode(1, new SimplePrimaryKey(
          getGroupTypeCode()), getProductGroupTo());
        setProductGroupToName(productGroupDTO == null ? "" : productGroupDTO.getName());
      }
      ISupplierService supplierService = SupplierServiceHome.create();
      SupplierDTO supplierDTO = null;
      DeprecatedValidationCodeDTO validationCodeDTO;
      // A blank supplier type, the "All" option, looks suppliers up by code alone. Otherwise the
      // type's validation code is resolved first and suppliers are matched within it.
      if (GenericValidator.isBlankOrNull(getSupplierTypeCode())) {
        if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
          supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(getSupplierFrom());
          setSupplierFromName(supplierDTO == null ? "" : supplierDTO.getSupplierName());
        }
        if (!GenericValidator.isBlankOrNull(getSupplierTo())) {
          supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(getSupplierTo());
          setSupplierToName(supplierDTO == null ? "" : supplierDTO.getSupplierName());
        }
      } else {
        // 601 = supplier types
        validationCodeDTO = ValidationCodeServiceHome.create().find(
          601, systemID, getSupplierTypeCode());
        // An unknown supplier type leaves both supplier names empty.
        if (validationCodeDTO != null) {
          if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
            supplierDTO = supplierService.fetchByValcIdAndCodeNoOrgu(validationCodeDTO.getPrimaryKey(),
              getSupplierFrom());
            setSupplierFromName(supplierDTO == null ? "" : supplierDTO.getSupplierName());
          }
          if (!GenericValidator.isBlankOrNull(getSupplierTo())) {
            supplierDTO = supplierService.fetchByValcIdAndCodeNoOrgu(validationCodeDTO.getPrimaryKey(),
              getSupplierTo());
            setSupplierToName(supplierDTO == null ? "" : supplierDTO.getSupplierName());
          }
        }
      }
    } catch (BOException boe) {
      // Errors are only logged; names set before the failure stay as they are.
      log.error("ProductMarginView.populateDescriptions", boe);
    } catch (RemoteException re) {
      log.error("ProductMarginView.populateDescriptions", re);
    }
  }

}
