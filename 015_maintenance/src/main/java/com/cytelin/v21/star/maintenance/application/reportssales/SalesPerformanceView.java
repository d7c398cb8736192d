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
 * Form backing the sales performance report screen. Both tree maps stay null until clearView runs,
 * so clearView must come before any entry is added or a first key is read.
 */
public class SalesPerformanceView extends BaseValidatorView {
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

    private boolean typeValue;
    private boolean typeQuantity;
    private boolean typeMargin;
    private boolean typeProfitability;

    private String criteriaProductsNumber;
    private String radioReportType;
    private String radioSellerType;

    /**
     * Keys are group type primary keys as strings, and values are the labels shown. TreeMap orders
     * them by key string, not by level.
     */
    private TreeMap groupTypesTreeMap = null;
    private String groupTypeCode;

    /**
     * Keys are supplier type codes, with "" meaning all suppliers. The "" key always sorts first.
     */
    private TreeMap supplierTypesTreeMap = null;
    private String supplierTypeCode;

    /**
     * @return the dateFrom
     */
    public String getDateFrom() {
        return dateFrom;
    }

    /**
     * @param newDate
     *            the dateFrom to set
     */
    public void setDateFrom(String newDate) {
        this.dateFrom = newDate;
    }

    /**
     * @return the dateTo
     */
    public String getDateTo() {
        return dateTo;
    }

    /**
     * @param newDate
     *            the dateTo to set
     */
    public void setDateTo(String newDate) {
        this.dateTo = newDate;
    }

    /**
     * @return the productFromName
     */
    public String getProductFromName() {
        return productFromName;
    }

    /**
     * @param productFromName
     *            the productFromName to set
     */
    public void setProductFromName(String productFromName) {
        this.productFromName = productFromName;
    }

    /**
     * @return the productToName
     */
    public String getProductToName() {
        return productToName;
    }

    /**
     * @param productToName
     *            the productToName to set
     */
    public void setProductToName(String productToName) {
        this.productToName = productToName;
    }

    /**
     * @return the productFrom
     */
    public String getProductFrom() {
        return productFrom;
    }

    /**
     * @param productFrom
     *            the productFrom to set
     */
    public void setProductFrom(String productFrom) {
        this.productFrom = productFrom;
    }

    /**
     * @return the productTo
     */
    public String getProductTo() {
        return productTo;
    }

    /**
     * @param productTo
     *            the productTo to set
     */
    public void setProductTo(String productTo) {
        this.productTo = productTo;
    }

    /**
     * @return the productGroupFrom
     */
    public String getProductGroupFrom() {
        return productGroupFrom;
    }

    /**
     * @param productGroupFrom
     *            the productGroupFrom to set
     */
    public void setProductGroupFrom(String productGroupFrom) {
        this.productGroupFrom = productGroupFrom;
    }

    /**
     * @return the productGroupTo
     */
    public String getProductGroupTo() {
        return productGroupTo;
    }

    /**
     * @param productGroupTo
     *            the productGroupTo to set
     */
    public void setProductGroupTo(String productGroupTo) {
        this.productGroupTo = productGroupTo;
    }

    /**
     * @return the productGroupFromName
     */
    public String getProductGroupFromName() {
        return productGroupFromName;
    }

    /**
     * @param productGroupFromName
     *            the productGroupFromName to set
     */
    public void setProductGroupFromName(String productGroupFromName) {
        this.productGroupFromName = productGroupFromName;
    }

    /**
     * @return the productGroupToName
     */
    public String getProductGroupToName() {
        return productGroupToName;
    }

    /**
     * @param productGroupToName
     *            the productGroupToName to set
     */
    public void setProductGroupToName(String productGroupToName) {
        this.productGroupToName = productGroupToName;
    }

    /**
     * @return the supplierFrom
     */
    public String getSupplierFrom() {
        return supplierFrom;
    }

    /**
     * @param supplierFrom
     *            the supplierFrom to set
     */
    public void setSupplierFrom(String supplierFrom) {
	this.supplierFrom = supplierFrom;
    }

    /**
     * @return the supplierTo
     */
    public String getSupplierTo() {
        return supplierTo;
    }

    /**
     * @param supplierTo
     *            the supplierTo to set
     */
    public void setSupplierTo(String supplierTo) {
	this.supplierTo = supplierTo;
    }

    /**
     * @return the supplierFromName
     */
    public String getSupplierFromName() {
        return supplierFromName;
    }

    /**
     * @param supplierFromName
     *            the supplierFromName to set
     */
    public void setSupplierFromName(String supplierFromName) {
        this.supplierFromName = supplierFromName;
    }

    /**
     * @return the supplierToName
     */
    public String getSupplierToName() {
        return supplierToName;
    }

    /**
     * @param supplierToName
     *            the supplierToName to set
     */
    public void setSupplierToName(String supplierToName) {
        this.supplierToName = supplierToName;
    }

    /**
     * @return the typeValue
     */
    public boolean isTypeValue() {
        return typeValue;
    }

    /**
     * @param typeValue
     *            the typeValue to set
     */
    public void setTypeValue(boolean typeValue) {
        this.typeValue = typeValue;
    }

    /**
     * @return the typeQuantity
     */
    public boolean isTypeQuantity() {
        return typeQuantity;
    }

    /**
     * @param typeQuantity
     *            the typeQuantity to set
     */
    public void setTypeQuantity(boolean typeQuantity) {
        this.typeQuantity = typeQuantity;
    }

    /**
     * @return the typeMargin
     */
    public boolean isTypeMargin() {
        return typeMargin;
    }

    /**
     * @param typeMargin
     *            the typeMargin to set
     */
    public void setTypeMargin(boolean typeMargin) {
        this.typeMargin = typeMargin;
    }

    /**
     * @return the typeProfitability
     */
    public boolean isTypeProfitability() {
        return typeProfitability;
    }

    /**
     * @param typeProfitability
     *            the typeProfitability to set
     */
    public void setTypeProfitability(boolean typeProfitability) {
        this.typeProfitability = typeProfitability;
    }

    /**
     * @return the criteriaProductsNumber
     */
    public String getCriteriaProductsNumber() {
        return criteriaProductsNumber;
    }

    /**
     * @param criteriaProductsNumber
     *            the criteriaProductsNumber to set
     */
    public void setCriteriaProductsNumber(String criteriaProductsNumber) {
        this.criteriaProductsNumber = criteriaProductsNumber;
    }

    /**
     * @return the radioReportType
     */
    public String getRadioReportType() {
        return radioReportType;
    }

    /**
     * @param radioReportType
     *            the radioReportType to set
     */
    public void setRadioReportType(String radioReportType) {
        this.radioReportType = radioReportType;
    }

    /**
     * @return the radioSellerType
     */
    public String getRadioSellerType() {
        return radioSellerType;
    }

    /**
     * @param radioSellerType
     *            the radioSellerType to set
     */
    public void setRadioSellerType(String radioSellerType) {
        this.radioSellerType = radioSellerType;
    }

    /**
     * @return the groupTypesTreeMap
     */
    public TreeMap getGroupTypesTreeMap() {
        return groupTypesTreeMap;
    }

    /**
     * @param groupTypesTreeMap
     *            the groupTypesTreeMap to set
     */
    public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
        this.groupTypesTreeMap = groupTypesTreeMap;
    }

    /**
     * Adds a group type to the tree map.
     * 
     * @param key -
     *            key of the entry added into the tree map.
     * @param value -
     *            value of the entry added into the tree map.
     */
    public void setGroupTypesTreeMapEntry(Object key, Object value) {
        // The map must already exist, for example from clearView. On a null map this put throws
        // NullPointerException. A duplicate key replaces the earlier label.
        groupTypesTreeMap.put(key, value);
    }

    /**
     * @return the groupTypeCode
     */
    public String getGroupTypeCode() {
        return groupTypeCode;
    }

    /**
     * @param groupTypeCode
     *            the groupTypeCode to set
     */
    public void setGroupTypeCode(String groupTypeCode) {
        this.groupTypeCode = groupTypeCode;
    }

    /**
     * @return the supplierTypesTreeMap
     */
    public TreeMap getSupplierTypesTreeMap() {
        return supplierTypesTreeMap;
    }

    /**
     * @param supplierTypesTreeMap
     *            the supplierTypesTreeMap to set
     */
    public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap) {
        this.supplierTypesTreeMap = supplierTypesTreeMap;
    }

    /**
     * Adds a supplier type to the tree map.
     * 
     * @param key -
     *            key of the entry added into the tree map.
     * @param value -
     *            value of the entry added into the tree map.
     */
    public void setSupplierTypesTreeMapEntry(Object key, Object value) {
        // The map must already exist, for example from clearView. On a null map this put throws
        // NullPointerException. A duplicate key replaces the earlier label.
        supplierTypesTreeMap.put(key, value);
    }

    /**
     * @return the supplierTypeCode
     */
    public String getSupplierTypeCode() {
        return supplierTypeCode;
    }

    /**
     * @param supplierTypeCode
     *            the supplierTypeCode to set
     */
    public void setSupplierTypeCode(String supplierTypeCode) {
        this.supplierTypeCode = supplierTypeCode;
    }

    /**
     * Clear the data contained in the view
     * 
     * @param request -
     *            HTTP servlet request
     * 
     */
    public void clearView(HttpServletRequest request) {
        // A logged-on user must be in the session under this name. Without one, the next line
        // throws NullPointerException. The system key is used only for the supplier type lookup.
        IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

        // Clear the screen variables first
        setTypeValue(false);
        setTypeQuantity(false);
        setTypeMargin(false);
        setTypeProfitability(false);

        setCriteriaProductsNumber(null);

        // "0" selects the first option of each radio group.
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

        // New maps are built on every clear, so types removed since the last visit do not linger.
        setGroupTypesTreeMap(new TreeMap());
        setSupplierTypesTreeMap(new TreeMap());
        // This entry goes in before the looked-up codes. An empty string sorts before any other
        // key, so it becomes the default at the firstKey call below.
        setSupplierTypesTreeMapEntry("", "All");

        // Any BOException or RemoteException is only logged. The maps then keep whatever was added
        // before the failure; for example, the supplier list may hold only "All".
        try {
            // Populate the group type tree map list
            ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create()
                    .fetchByConstant(1);
            RecordBlock recordBlock = ProductGroupTypeServiceHome.create().findByStructure(
                    productGroupStructureDTO.getPrimaryKey(), 1, -1);
            // The default code is read from the first record, so it is set only when records exist.
            if (recordBlock.getRecords().size() > 0) {
                Iterator groupTypesIterator = recordBlock.getRecords().iterator();
                ProductGroupTypeDTO groupTypeDTO = null;
                // Levels are numbered in the order the service returns the records, starting at 1.
                // A third record gets the label "Level 3 - " plus its level name.
                int count = 0;

                while (groupTypesIterator.hasNext()) {
                    count++;
                    groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
                    this.setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(), "Level " + count + " - "
                            + groupTypeDTO.getLevelName());
                }
                // This default is the first record returned, level 1.
                this.setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
            }

            // Populate the supplier type tree map list
            IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
            // The same 601 is used by find in populateDescriptions, so the two calls must stay in
            // step.
            recordBlock = validationCodeService.search(601, systemID, "", 1, 1, -1);
            if (recordBlock.getRecords().size() > 0) {
                Iterator validationCodeIterator = recordBlock.getRecords().iterator();
                DeprecatedValidationCodeDTO validationCodeDTO = null;

                while (validationCodeIterator.hasNext()) {
                    validationCodeDTO = (DeprecatedValidationCodeDTO) validationCodeIterator.next();
                    this.setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - "
                            + validationCodeDTO.getDescription());
                }
                // Because "" was added first, this always yields "", the all-suppliers choice.
                this.setSupplierTypeCode(this.getSupplierTypesTreeMap().firstKey().toString());
            }

        } catch (BOException boe) {
            // Both catches only log, so callers cannot tell a failed load from an empty one.
            log.error("SalesPerformanceView.clearView", boe);
        } catch (RemoteException re) {
            log.error("SalesPerformanceView.clearView", re);
        }
    }

    /**
     * Populate the descriptions for the various objects selected.
     * 
     * @param request -
     *            HTTP servlet request
     */
    public void populateDescriptions(HttpServletRequest request) {
        // This needs the same logged-on user as clearView. The system key scopes the supplier type
        // lookup.
        IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

        try {
            // Names are reset first, so a code that was cleared, not found or left unread after a
            // failure shows no stale name.
            setProductFromName("");
            setProductToName("");
            setProductGroupFromName("");
            setProductGroupToName("");
            setSupplierFromName("");
            setSupplierToName("");

            // Populate the product From and Product To descriptions
            IProductService productService = ProductServiceHome.create();
            DeprecatedProductDTO productDTO = null;

            if (!GenericValidator.isBlankOrNull(getProductFrom())) {
                productDTO = productService.findByProductSku(getProductFrom());
                // A code with no matching product gives an empty name, not an error.
                setProductFromName((productDTO == null) ? "" : productDTO.getProductDesc());
            }
            if (!GenericValidator.isBlankOrNull(getProductTo())) {
                productDTO = productService.findByProductSku(getProductTo());
                setProductToName((productDTO == null) ? "" : productDTO.getProductDesc());
            }

            // Populate the Product Group From and Product Group To
            // descriptions
            IProductGroupService productGroupService = ProductGroupServiceHome.create();
            ProductGroupReadOnlyDTO productGroupDTO = null;

            if (!GenericValidator.isBlankOrNull(getProductGroupFrom())) {
                // Group codes are resolved within the currently selected group type. Changing the
                // type can therefore change the name or leave it blank.
                productGroupDTO = productGroupService.fetchByStructureTypeCode(1,
                        new SimplePrimaryKey(getGroupTypeCode()), getProductGroupFrom());
                setProductGroupFromName((productGroupDTO == null) ? "" : productGroupDTO.getName());
            }
            if (!GenericValidator.isBlankOrNull(getProductGroupTo())) {
                productGroupDTO = productGroupService.fetchByStructureTypeCode(1,
                        new SimplePrimaryKey(getGroupTypeCode()), getProductGroupTo());
                setProductGroupToName((productGroupDTO == null) ? "" : productGroupDTO.getName());
            }

            // Populate the Supplier Code From and Supplier Code To
            // descriptions
            ISupplierService supplierService = SupplierServiceHome.create();
            SupplierDTO supplierDTO = null;

            // A blank type, including the "" default from clearView, searches suppliers by code
            // alone.
            if (GenericValidator.isBlankOrNull(getSupplierTypeCode())) {
		//This is the default supplier type i.e. all
		
                if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
                    // Find supplier from Supplier table
                    supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(getSupplierFrom());
                    setSupplierFromName((supplierDTO == null) ? "" : supplierDTO.getSupplierName());
                }
                if (!GenericValidator.isBlankOrNull(getSupplierTo())) {
                    // Find supplier from Supplier table
                    supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(getSupplierTo());
                    setSupplierToName((supplierDTO == null) ? "" : supplierDTO.getSupplierName());
                }
            } else {
                // Find validation code
                DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeServiceHome.create().find(
                        601, systemID, getSupplierTypeCode());

                // If the type code is not found, both supplier names stay empty.
                if (validationCodeDTO != null) {
                    if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
                        // Find supplier from Supplier table
                        supplierDTO = supplierService.fetchByValcIdAndCodeNoOrgu(validationCodeDTO.getPrimaryKey(),
                                getSupplierFrom());
                        setSupplierFromName((supplierDTO == null) ? "" : supplierDTO.getSupplierName());
                    }
                    if (!GenericValidator.isBlankOrNull(getSupplierTo())) {
                        // Find supplier from Supplier table
                        supplierDTO = supplierService.fetchByValcIdAndCodeNoOrgu(validationCodeDTO.getPrimaryKey(),
                                getSupplierTo());
                        setSupplierToName((supplierDTO == null) ? "" : supplierDTO.getSupplierName());
                    }
                }
            }
        } catch (BOException boe) {
            // Both catches only log. Names not reached keep the empty values set above.
            log.error("SalesPerformanceView.populateDescriptions", boe);
        } catch (RemoteException re) {
            log.error("SalesPerformanceView.populateDescriptions", re);
        }
    }
}
