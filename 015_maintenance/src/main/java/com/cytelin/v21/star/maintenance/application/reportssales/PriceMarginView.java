package com.cytelin.v21.star.maintenance.application.reportssales;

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
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * The view bean for forms related to the Price Margin report criteria
 */

public class PriceMarginView extends BaseValidatorView {

	/** The date range from. */
	private String dateFrom;

	/** The date range to. */
	private String dateTo;

	/** The product from name. */
	private String productFromName;

	/** The product to name. */
	private String productToName;

	/** The product from. */
	private String productFrom;

	/** The product to. */
	private String productTo;

	/** The product group from. */
	private String productGroupFrom;

	/** The product group to. */
	private String productGroupTo;

	/** The product group from name. */
	private String productGroupFromName;

	/** The product group to name. */
	private String productGroupToName;

	/** The supplier from. */
	private String supplierFrom;

	/** The supplier to. */
	private String supplierTo;

	/** The supplier from name. */
	private String supplierFromName;

	/** The supplier to name. */
	private String supplierToName;

	/** The type: value. */
	private boolean typeValue;

	/** The type: quantity. */
	private boolean typeQuantity;

	/** The type: margin. */
	private boolean typeMargin;

	/** The type: profitability. */
	private boolean typeProfitability;

	/** The criteria for the number of products to be reported on. */
	private String criteriaProductsNumber;

	/** The report type. */
	private String radioReportType;

	/** The seller type. */
	private String radioSellerType;

	/** The groupTypesTreeMap tree map. */
	private TreeMap groupTypesTreeMap = null;

	/** The group type code. */
	private String groupTypeCode;

	/** The supplierTypesTreeMap tree map. */
	private TreeMap supplierTypesTreeMap = null;

	/** The supplier type code. */
	private String supplierTypeCode;

	/**
	 * Gets the date from.
	 * 
	 * @return String
	 */
	public String getDateFrom() {
		return dateFrom;
	}

	/**
	 * Sets the date from.
	 * 
	 * @param newDate
	 *            the new date from
	 */
	public void setDateFrom(String newDate) {
		dateFrom = newDate;
	}

	/**
	 * Gets the date to.
	 * 
	 * @return String
	 */
	public String getDateTo() {
		return dateTo;
	}

	/**
	 * Sets the date to.
	 * 
	 * @param newDate
	 *            the new date to
	 */
	public void setDateTo(String newDate) {
		dateTo = newDate;
	}

	/**
	 * Gets the product from name.
	 * 
	 * @return String
	 */
	public String getProductFromName() {
		return productFromName;
	}

	/**
	 * Sets the product from name.
	 * 
	 * @param productFromName
	 *            the new product from name
	 */
	public void setProductFromName(String productFromName) {
		this.productFromName = productFromName;
	}

	/**
	 * Gets the product to name.
	 * 
	 * @return String
	 */
	public String getProductToName() {
		return productToName;
	}

	/**
	 * Sets the product to name.
	 * 
	 * @param productToName
	 *            the new product to name
	 */
	public void setProductToName(String productToName) {
		this.productToName = productToName;
	}

	/**
	 * Gets the product from.
	 * 
	 * @return String
	 */
	public String getProductFrom() {
		return productFrom;
	}

	/**
	 * Sets the product from.
	 * 
	 * @param productFrom
	 *            the new product from
	 */
	public void setProductFrom(String productFrom) {
		this.productFrom = productFrom;
	}

	/**
	 * Gets the product to.
	 * 
	 * @return String
	 */
	public String getProductTo() {
		return productTo;
	}

	/**
	 * Sets the product to.
	 * 
	 * @param productTo
	 *            the new product to
	 */
	public void setProductTo(String productTo) {
		this.productTo = productTo;
	}

	/**
	 * Gets the product group from.
	 * 
	 * @return String
	 */
	public String getProductGroupFrom() {
		return productGroupFrom;
	}

	/**
	 * Sets the product group from.
	 * 
	 * @param productGroupFrom
	 *            the new product group from
	 */
	public void setProductGroupFrom(String productGroupFrom) {
		this.productGroupFrom = productGroupFrom;
	}

	/**
	 * Gets the product group to.
	 * 
	 * @return String
	 */
	public String getProductGroupTo() {
		return productGroupTo;
	}

	/**
	 * Sets the product group to.
	 * 
	 * @param productGroupTo
	 *            the new product group to
	 */
	public void setProductGroupTo(String productGroupTo) {
		this.productGroupTo = productGroupTo;
	}

	/**
	 * Gets the product group from name.
	 * 
	 * @return String
	 */
	public String getProductGroupFromName() {
		return productGroupFromName;
	}

	/**
	 * Sets the product group from name.
	 * 
	 * @param productGroupFromName
	 *            the new product group from name
	 */
	public void setProductGroupFromName(String productGroupFromName) {
		this.productGroupFromName = productGroupFromName;
	}

	/**
	 * Gets the product group to name.
	 * 
	 * @return String
	 */
	public String getProductGroupToName() {
		return productGroupToName;
	}

	/**
	 * Sets the product group to name.
	 * 
	 * @param productGroupToName
	 *            the new product group to name
	 */
	public void setProductGroupToName(String productGroupToName) {
		this.productGroupToName = productGroupToName;
	}

	/**
	 * Gets the supplier from.
	 * 
	 * @return String
	 */
	public String getSupplierFrom() {
		return supplierFrom;
	}

	/**
	 * Sets the supplier from.
	 * 
	 * @param supplierFrom
	 *            the new supplier from
	 */
	public void setSupplierFrom(String supplierFrom) {
		this.supplierFrom = supplierFrom;
	}

	/**
	 * Gets the supplier to.
	 * 
	 * @return String
	 */
	public String getSupplierTo() {
		return supplierTo;
	}

	/**
	 * Sets the supplier to.
	 * 
	 * @param supplierTo
	 *            the new supplier to
	 */
	public void setSupplierTo(String supplierTo) {
		this.supplierTo = supplierTo;
	}

	/**
	 * Gets the supplier from name.
	 * 
	 * @return String
	 */
	public String getSupplierFromName() {
		return supplierFromName;
	}

	/**
	 * Sets the supplier from name.
	 * 
	 * @param supplierFromName
	 *            the new supplier from name
	 */
	public void setSupplierFromName(String supplierFromName) {
		this.supplierFromName = supplierFromName;
	}

	/**
	 * Gets the supplier to name.
	 * 
	 * @return String
	 */
	public String getSupplierToName() {
		return supplierToName;
	}

	/**
	 * Sets the supplier to name.
	 * 
	 * @param supplierToName
	 *            the new supplier to name
	 */
	public void setSupplierToName(String supplierToName) {
		this.supplierToName = supplierToName;
	}

	/**
	 * Checks if is type value.
	 * 
	 * @return boolean
	 */
	public boolean isTypeValue() {
		return typeValue;
	}

	/**
	 * Sets the type value.
	 * 
	 * @param typeValue
	 *            the new type value
	 */
	public void setTypeValue(boolean typeValue) {
		this.typeValue = typeValue;
	}

	/**
	 * Checks if is type quantity.
	 * 
	 * @return boolean
	 */
	public boolean isTypeQuantity() {
		return typeQuantity;
	}

	/**
	 * Sets the type quantity.
	 * 
	 * @param typeQuantity
	 *            the new type quantity
	 */
	public void setTypeQuantity(boolean typeQuantity) {
		this.typeQuantity = typeQuantity;
	}

	/**
	 * Checks if is type margin.
	 * 
	 * @return boolean
	 */
	public boolean isTypeMargin() {
		return typeMargin;
	}

	/**
	 * Sets the type margin.
	 * 
	 * @param typeMargin
	 *            the new type margin
	 */
	public void setTypeMargin(boolean typeMargin) {
		this.typeMargin = typeMargin;
	}

	/**
	 * Checks if is type profitability.
	 * 
	 * @return boolean
	 */
	public boolean isTypeProfitability() {
		return typeProfitability;
	}

	/**
	 * Sets the type profitability.
	 * 
	 * @param typeProfitability
	 *            the new type profitability
	 */
	public void setTypeProfitability(boolean typeProfitability) {
		this.typeProfitability = typeProfitability;
	}

	/**
	 * Gets the criteria for the number of products to be reported on.
	 * 
	 * @return String
	 */
	public String getCriteriaProductsNumber() {
		return criteriaProductsNumber;
	}

	/**
	 * Sets the criteria for the number of products to be reported on.
	 * 
	 * @param criteriaProductsNumber
	 *            the new criteria for the number of products to be reported on
	 */
	public void setCriteriaProductsNumber(String criteriaProductsNumber) {
		this.criteriaProductsNumber = criteriaProductsNumber;
	}

	/**
	 * Gets the radio report type.
	 * 
	 * @return String
	 */
	public String getRadioReportType() {
		return radioReportType;
	}

	/**
	 * Sets the radio report type.
	 * 
	 * @param radioReportType
	 *            the new radio report type
	 */
	public void setRadioReportType(String radioReportType) {
		this.radioReportType = radioReportType;
	}

	/**
	 * Gets the radio seller type.
	 * 
	 * @return String
	 */
	public String getRadioSellerType() {
		return radioSellerType;
	}

	/**
	 * Sets the radio seller type.
	 * 
	 * @param radioSellerType
	 *            the new radio seller type
	 */
	public void setRadioSellerType(String radioSellerType) {
		this.radioSellerType = radioSellerType;
	}

	/**
	 * Gets the groupTypesTreeMap tree map.
	 * 
	 * @return TreeMap
	 */
	public TreeMap getGroupTypesTreeMap() {
		return groupTypesTreeMap;
	}

	/**
	 * Sets the groupTypesTreeMap tree map.
	 * 
	 * @param groupTypesTreeMap
	 *            the new groupTypesTreeMap tree map
	 */
	public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
		this.groupTypesTreeMap = groupTypesTreeMap;
	}

	/**
	 * Sets the groupTypesTreeMap tree map entry.
	 * 
	 * @param key
	 *            the key
	 * @param value
	 *            the value
	 */
	public void setGroupTypesTreeMapEntry(Object key, Object value) {
		groupTypesTreeMap.put(key, value);
	}

	/**
	 * Gets the group type code.
	 * 
	 * @return String
	 */
	public String getGroupTypeCode() {
		return groupTypeCode;
	}

	/**
	 * Sets the group type code.
	 * 
	 * @param groupTypeCode
	 *            the new group type code
	 */
	public void setGroupTypeCode(String groupTypeCode) {
		this.groupTypeCode = groupTypeCode;
	}

	/**
	 * Gets the supplierTypesTreeMap tree map.
	 * 
	 * @return TreeMap
	 */
	public TreeMap getSupplierTypesTreeMap() {
		return supplierTypesTreeMap;
	}

	/**
	 * Sets the supplierTypesTreeMap tree map.
	 * 
	 * @param supplierTypesTreeMap
	 *            the new supplierTypesTreeMap tree map
	 */
	public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap) {
		this.supplierTypesTreeMap = supplierTypesTreeMap;
	}

	/**
	 * Sets the supplierTypesTreeMap tree map entry.
	 * 
	 * @param key
	 *            the key
	 * @param value
	 *            the value
	 */
	public void setSupplierTypesTreeMapEntry(Object key, Object value) {
		supplierTypesTreeMap.put(key, value);
	}

	/**
	 * Gets the supplier type code.
	 * 
	 * @return String
	 */
	public String getSupplierTypeCode() {
		return supplierTypeCode;
	}

	/**
	 * Sets the supplier type code.
	 * 
	 * @param supplierTypeCode
	 *            the new supplier type code
	 */
	public void setSupplierTypeCode(String supplierTypeCode) {
		this.supplierTypeCode = supplierTypeCode;
	}

	/**
	 * Clear the view back to an initialised state.
	 * 
	 * @param request
	 *            the request
	 */
	public void clearView(HttpServletRequest request) {
		// Assumes a logged-on user container is held in the session. The system org unit key is
		// used only for the supplier type lookup.
		IUserContainer user = (IUserContainer) SessionObject.retrieve(
				"USER_CONTAINER", "LOGON", request);
		PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

		// Resets every criterion, so a criteria screen shown again never keeps values from an
		// earlier run.
		setTypeValue(false);
		setTypeQuantity(false);
		setTypeMargin(false);
		setTypeProfitability(false);
		setCriteriaProductsNumber(null);

		// Report type and seller type both default to the first option, "0".
		setRadioReportType("0");

		setRadioSellerType("0");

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

		// Both lists are rebuilt from new maps on every call, so entries never pile up across
		// calls. This must happen before the entry setters below, which fail on a null map.
		setGroupTypesTreeMap(new TreeMap());
		setSupplierTypesTreeMap(new TreeMap());
		// The "" key sorts before any non-empty string in a TreeMap, so "All" is always the first
		// entry. Blank as the selected supplier type means "All" in populateDescriptions.
		setSupplierTypesTreeMapEntry("", "All");

		try {
			// Populate the group type selection list from the product group
			// structure with constant value 1.
			ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome
					.create().fetchByConstant(1);
			// The group types are taken from the product group structure fetched just above. If
			// that fetch fails, the exception skips all list building that follows.
			RecordBlock recordBlock = ProductGroupTypeServiceHome.create()
					.findByStructure(productGroupStructureDTO.getPrimaryKey(),
							1, -1); // Find all
			// If no group types are found, the group type code is not set here and keeps whatever
			// value it already had.
			if (recordBlock.getRecords().size() > 0) {
				Iterator groupTypesIterator = recordBlock.getRecords()
						.iterator();
				// The "Level N" label is the position of the record in the result, not a value
				// read from the DTO.
				int count = 0;
				while (groupTypesIterator.hasNext()) {
					count++;
					ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator
							.next();
					// Keys are primary key strings, so the TreeMap orders them as text. For
					// example, "10" sorts before "2".
					setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey()
							.toString(), "Level " + count + " - "
							+ groupTypeDTO.getLevelName());
				}
				// Defaults to the first record returned, the one labelled Level 1.
				setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
			}
			IValidationCodeService validationCodeService = ValidationCodeServiceHome
					.create();
			// 601 must match the value used in populateDescriptions, which looks up the selected
			// supplier type by code.
			recordBlock = validationCodeService.search(601, systemID, "", 1, 1,
					-1); // find all
			// With no records, only "All" is offered and the supplier type code keeps its previous
			// value.
			if (recordBlock.getRecords().size() > 0) {
				Iterator validationCodeIterator = recordBlock.getRecords()
						.iterator();
				while (validationCodeIterator.hasNext()) {
					DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO) validationCodeIterator
							.next();
					// A repeated code replaces the earlier entry, so each code appears once.
					setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(),
							validationCodeDTO.getCode() + " - "
									+ validationCodeDTO.getDescription());
				}
				// Because "" is always present and sorts first, this selects "All", unless a
				// returned code is itself "".
				setSupplierTypeCode(getSupplierTypesTreeMap().firstKey()
						.toString());
			}
		} catch (BOException boe) {
			log.error("PriceMarginView.clearView", boe);
		} catch (RemoteException re) {
			log.error("PriceMarginView.clearView", re);
		}
	}

	/**
	 * Populate descriptions when re-showing the view for the first time.
	 * 
	 * @param request
	 *            the request
	 */
	public void populateDescriptions(HttpServletRequest request) {
		// Assumes a logged-on user container in the session. systemID is needed only when a
		// specific supplier type is selected.
		IUserContainer user = (IUserContainer) SessionObject.retrieve(
				"USER_CONTAINER", "LOGON", request);
		PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

		// Initialise
		try {
			// All names are blanked before any lookup. A blank code, a lookup that finds nothing,
			// or an exception part way through therefore leaves "" rather than a stale name.
			setProductFromName("");
			setProductToName("");
			setProductGroupFromName("");
			setProductGroupToName("");
			setSupplierFromName("");
			setSupplierToName("");

			IProductService productService = ProductServiceHome.create();
			DeprecatedProductDTO productDTO = null;

			// From and to are looked up separately. The shared DTO variable is reassigned and
			// null-checked for each lookup.
			if (!GenericValidator.isBlankOrNull(getProductFrom())) {
				productDTO = productService.findByProductSku(getProductFrom());
				setProductFromName(productDTO == null ? "" : productDTO
						.getProductDesc());
			}
			if (!GenericValidator.isBlankOrNull(getProductTo())) {
				productDTO = productService.findByProductSku(getProductTo());
				setProductToName(productDTO == null ? "" : productDTO
						.getProductDesc());
			}

			IProductGroupService productGroupService = ProductGroupServiceHome
					.create();
			ProductGroupReadOnlyDTO productGroupDTO = null;

			if (!GenericValidator.isBlankOrNull(getProductGroupFrom())) {
				// Lookup uses the currently selected group type code, so a group code is resolved
				// only within that type.
				productGroupDTO = productGroupService
						.fetchByStructureTypeCode(1, new SimplePrimaryKey(
								getGroupTypeCode()), getProductGroupFrom());
				setProductGroupFromName(productGroupDTO == null ? ""
						: productGroupDTO.getName());
			}
			if (!GenericValidator.isBlankOrNull(getProductGroupTo())) {
				productGroupDTO = productGroupService
						.fetchByStructureTypeCode(1, new SimplePrimaryKey(
								getGroupTypeCode()), getProductGroupTo());
				setProductGroupToName(productGroupDTO == null ? ""
						: productGroupDTO.getName());
			}

			ISupplierService supplierService = SupplierServiceHome.create();
			SupplierDTO supplierDTO = null;

			// If "All" was selected in the types list then attempt to find the
			// supplier with the relevant code any in any type.
			if (GenericValidator.isBlankOrNull(getSupplierTypeCode())) {
				if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
					supplierDTO = supplierService
							.fetchBySupplierCodeNoOrgu(getSupplierFrom());
					setSupplierFromName(supplierDTO == null ? "" : supplierDTO
							.getSupplierName());
				}
				if (!GenericValidator.isBlankOrNull(getSupplierTo())) {
					supplierDTO = supplierService
							.fetchBySupplierCodeNoOrgu(getSupplierTo());
					setSupplierToName(supplierDTO == null ? "" : supplierDTO
							.getSupplierName());
				}
			}

			// If a type was selected we need to find the real valc id so that
			// the correct supplier can be found.
			else {
				// 601 must stay the same as in clearView, where the type list is built.
				DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeServiceHome
						.create().find(601, systemID, getSupplierTypeCode());
				// If the selected type code is not found, both supplier names stay "".
				if (validationCodeDTO != null) {
					if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
						supplierDTO = supplierService.fetchByValcIdAndCodeNoOrgu(
								validationCodeDTO.getPrimaryKey(),
								getSupplierFrom());
						setSupplierFromName(supplierDTO == null ? ""
								: supplierDTO.getSupplierName());
					}
					if (!GenericValidator.isBlankOrNull(getSupplierTo())) {
						supplierDTO = supplierService.fetchByValcIdAndCodeNoOrgu(
								validationCodeDTO.getPrimaryKey(),
								getSupplierTo());
						setSupplierToName(supplierDTO == null ? ""
								: supplierDTO.getSupplierName());
					}
				}
			}
		} catch (BOException boe) {
			log.error("PriceMarginView.populateDescriptions", boe);
		} catch (RemoteException re) {
			log.error("PriceMarginView.populateDescriptions", re);
		}
	}
}
