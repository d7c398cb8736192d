/*
 * Backs the VAT summary report screen: it holds the range and option fields and fills its own
 * lookup data through the product, group, supplier and validation code services. clearView must
 * run first, since it creates both select maps that the entry setters write into. It also sets the
 * default group and supplier types, and populateDescriptions later reads these to choose how codes
 * are resolved to names. Service failures in either method are logged and swallowed, so callers go
 * on with partly filled data.
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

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
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the VAT summary report. It holds the date, product, group and supplier ranges and
 * the report options. The two TreeMaps back the select lists and keep their entries sorted by key.
 * Group type keys sort shorter first, so numeric keys keep numeric order.
 */
public class VatSummaryView extends BaseValidatorView {

  /***************************************
   Members
   ***************************************/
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
  /**
   * Holds, as text, the index into the report type list in VatSummaryCtrl; clearView sets it to
   * "0".
   */
  private String radioReportType;
  /**
   * These are checkbox values, and reset clears them before each submission is bound.
   */
  private boolean cbxExcludeRefunds;
  private boolean cbxExcludeReturns;

  /**
   * Null until clearView assigns a map, so setGroupTypesTreeMapEntry throws a NullPointerException
   * if it is called first.
   */
  private TreeMap groupTypesTreeMap = null;
  /**
   * Holds the selected group type's primary key as text; populateDescriptions wraps it in a
   * SimplePrimaryKey for the group lookups.
   */
  private String groupTypeCode;
  /**
   * Keyed by validation code, each value being the code plus its description, with the blank key
   * first.
   */
  private TreeMap supplierTypesTreeMap = null;
  /**
   * A blank value makes populateDescriptions look suppliers up by code alone rather than within a
   * type.
   */
  private String supplierTypeCode;

  /***************************************
   Accessors
   ***************************************/
  public String getRadioReportType() {
    return radioReportType;
  }

  public void setRadioReportType(String radioReportType) {
    this.radioReportType = radioReportType;
  }

  /** Get the value of dateFrom */
	public String getDateFrom() {
		return dateFrom;
	}

	/** Set the value of dateFrom */
	public void setDateFrom(String newDate) {
		dateFrom = newDate;
	}

  /** Get the value of dateTo */
	public String getDateTo() {
		return dateTo;
	}

	/** Set the value of dateTo */
	public void setDateTo(String newDate) {
		dateTo = newDate;
	}

  /** Get the value of productFromName */
  public String getProductFromName() {
    return productFromName;
  }

  /** Set the value of productFromName */
  public void setProductFromName(String productFromName) {
    this.productFromName = productFromName;
  }

  /** Get the value of productToName */
  public String getProductToName() {
    return productToName;
  }

  /** Set the value of productToName */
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

  public boolean isCbxExcludeRefunds() {
    return cbxExcludeRefunds;
  }

  public void setCbxExcludeRefunds(boolean cbxExcludeRefunds) {
    this.cbxExcludeRefunds = cbxExcludeRefunds;
  }

  public boolean isCbxExcludeReturns() {
    return cbxExcludeReturns;
  }

  public void setCbxExcludeReturns(boolean cbxExcludeReturns) {
    this.cbxExcludeReturns = cbxExcludeReturns;
  }

  public TreeMap getGroupTypesTreeMap() {
    return groupTypesTreeMap;
  }

  public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
    this.groupTypesTreeMap = groupTypesTreeMap;
  }

  /**
   * Repeated keys overwrite the earlier value, so duplicate group type keys keep only the last
   * label.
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

  /**
   * The same overwrite rule applies here, with keys in natural String order.
   */
  public void setSupplierTypesTreeMapEntry(Object key, Object value) {
    supplierTypesTreeMap.put(key, value);
  }

  public String getSupplierTypeCode() {
    return supplierTypeCode;
  }

  public void setSupplierTypeCode(String supplierTypeCode) {
    this.supplierTypeCode = supplierTypeCode;
  }

  /***************************************
   Override validation methods
   ***************************************/

  /**
   * Reset all checkboxes to false
   */
  @Override
  public void reset(ActionMapping actionMapping,
                    HttpServletRequest httpServletRequest) {

    // Browsers send nothing for an unchecked checkbox, so without this reset a box ticked once
    // would stay true after being cleared.
    setCbxExcludeReturns(false);
    setCbxExcludeRefunds(false);

		super.reset(actionMapping, httpServletRequest);

	}

  /***************************************
   Public Methods
   ***************************************/
	public void clearView(HttpServletRequest request) {
		// The user container comes from the session, and its system client org unit key later
		// scopes the supplier type search.
		IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		user.getCompanyOrgUnit().getPrimaryKey();

    PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

    setCbxExcludeRefunds(false);
    setCbxExcludeReturns(false);
    // The report type goes back to index 0. groupTypeCode and supplierTypeCode are not cleared
    // here and are set again only when their lookups return records.
    setRadioReportType("0");
    // Range fields are set to null rather than "", and populateDescriptions and VatSummaryCtrl
    // treat both the same through isBlankOrNull.
    setDateFrom(null);
		setDateTo(null);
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

    // Group type keys use the length-first comparator, while supplier codes use natural String
    // order, where the blank key added next sorts before every other code.
    setGroupTypesTreeMap(newLevelKeyTreeMap());
    setSupplierTypesTreeMap(new TreeMap());

    // Blank-keyed "All" first entry in supplier type treemap
    setSupplierTypesTreeMapEntry("", "All");

    // A BOException or RemoteException from any call below is logged and stops the loading early.
    // The group list may then be empty, and the supplier list may hold only the All entry.
    try {
      // Get the product group structure
      ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);
      // Set up the product group types
      // Get the group types that we are going to use on the select
      RecordBlock recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);
      // With no records the default group type is left as it was, so it keeps an earlier request's
      // value or stays null.
      if (recordBlock.getRecords().size() > 0) {
        Iterator groupTypesIterator = recordBlock.getRecords().iterator();
        // count numbers the labels: the third record, for example, becomes "Level 3 - " followed
        // by its level name.
        int count = 0;
        String firstGroupTypeCode = null;
				while (groupTypesIterator.hasNext()) {
          // Next group type
					count++;
					ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
					// The label numbers follow the service's record order. The map sorts keys shorter
					// first, so "9" comes before "10"; the first record becomes the default below.
					if (firstGroupTypeCode == null) {
						firstGroupTypeCode = groupTypeDTO.getPrimaryKey().toString();
					}
					setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(), "Level "+count+" - "+groupTypeDTO.getLevelName());
				} // while
        // Set Default
        setGroupTypeCode(firstGroupTypeCode);
      } // if
      // Set up the supplier types
      IValidationCodeService validationCodeService= ValidationCodeServiceHome.create();
      // The type value 601 must match the find call in populateDescriptions, or a chosen supplier
      // type will not resolve there.
      recordBlock = validationCodeService.search(601, systemID, "", 1, 1, -1);
		  if (recordBlock.getRecords().size() > 0) {
      	Iterator validationCodeIterator = recordBlock.getRecords().iterator();
       	while (validationCodeIterator.hasNext()) {
          // Next supplier type
        	DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO) validationCodeIterator.next();
          // Each code maps to "code - description", and a record with a blank code would replace
          // the All label.
          setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
				} // while
        // Set Default
        setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
      }
    } catch (BOException boe) {
			log.error("VatSummaryView.clearView",boe);
    } catch (RemoteException re) {
			log.error("VatSummaryView.clearView",re);
		} // catch
  } // clearView

  private static TreeMap newLevelKeyTreeMap() {
    // Compares the keys' string forms by length, then by text. "20" sorts before "100" because 2 -
    // 3 is negative, and "21" sorts after "20" by ordinary comparison.
    return new TreeMap(new Comparator() {
      public int compare(Object a, Object b) {
        String s1 = a.toString();
        String s2 = b.toString();
        if (s1.length() != s2.length()) {
          return s1.length() - s2.length();
        }
        return s1.compareTo(s2);
      }
    });
  }

  /**
   * Populate the product, product group and supplier descriptions
   * @param request Http request
   */
  public void populateDescriptions(HttpServletRequest request) {
		// This is the same session lookup as in clearView, and systemID is used only when a
		// supplier type is chosen.
		IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		user.getCompanyOrgUnit().getPrimaryKey();

    PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

    // Names are cleared first, so a bound emptied since the last submission loses its old name,
    // and a code that is not found also ends with an empty name.
    try {
      // Clear Descriptions
      setProductFromName("");
      setProductToName("");
      setProductGroupFromName("");
      setProductGroupToName("");
      setSupplierFromName("");
      setSupplierToName("");

      // Get service
      IProductService productService = ProductServiceHome.create();
      DeprecatedProductDTO productDTO = null;
      // Each bound is looked up only when its code is non-blank, and a null result gives an empty
      // name, not an error.
      if (!GenericValidator.isBlankOrNull(getProductFrom())) {
        productDTO = productService.findByProductSku(getProductFrom());
				setProductFromName(productDTO == null ? "" : productDTO.getProductDesc());
      }
      if (!GenericValidator.isBlankOrNull(getProductTo())) {
        productDTO = productService.findByProductSku(getProductTo());
				setProductToName(productDTO == null ? "" : productDTO.getProductDesc());
      }

      // Get service
      IProductGroupService productGroupService = ProductGroupServiceHome.create();
      ProductGroupReadOnlyDTO productGroupDTO = null;
      if (!GenericValidator.isBlankOrNull(getProductGroupFrom())) {
        // Group codes are resolved only within the type held in groupTypeCode, not across all
        // group types.
        productGroupDTO = productGroupService.fetchByStructureTypeCode(1,
				  new SimplePrimaryKey(getGroupTypeCode()),
          getProductGroupFrom());
				setProductGroupFromName(productGroupDTO == null ? "" : productGroupDTO.getName());
      }
      if (!GenericValidator.isBlankOrNull(getProductGroupTo())) {
        productGroupDTO = productGroupService.fetchByStructureTypeCode(1,
				  new SimplePrimaryKey(getGroupTypeCode()),
          getProductGroupTo());
				setProductGroupToName(productGroupDTO == null ? "" : productGroupDTO.getName());
      }

      // Get service
      ISupplierService supplierService = SupplierServiceHome.create();
      SupplierDTO supplierDTO = null;
      // With a blank supplier type, suppliers are looked up by code alone. Otherwise the type's
      // validation code record is found first, and the supplier is fetched by that record's key
      // plus the code.
      if (GenericValidator.isBlankOrNull(getSupplierTypeCode())) {
        if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
          supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(getSupplierFrom());
  				setSupplierFromName(supplierDTO == null ? "" : supplierDTO.getSupplierName());
        }
        if (!GenericValidator.isBlankOrNull(getSupplierTo())) {
          supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(getSupplierTo());
  				setSupplierToName(supplierDTO == null ? "" : supplierDTO.getSupplierName());
        }
      }
      else {
        // Get the validation code of the supplier type
        DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeServiceHome.create().find(601, systemID, getSupplierTypeCode());
        // If the chosen supplier type has no validation code record, both supplier names stay
        // empty.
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
			// Errors are logged, not rethrown, so the caller goes on with whatever names were set
			// before the failure.
			log.error("VatSummaryView.populateDescriptions",boe);
    } catch (RemoteException re) {
			log.error("VatSummaryView.populateDescriptions",re);
		} // catch

	}

}
