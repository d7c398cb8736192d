/*
 * Backs the branch margin maintenance screens. It holds the report settings, the filter selections
 * and the lookup collections offered as form choices, together with the three services that
 * subclasses reach through getters. initBranchMarginData loads product statuses, supplier types
 * and product group types for the logged-on organisation. It replaces any null result with an
 * empty list, optionally applies default selections, and stores a new empty map in the session
 * store under "MARGIN_DATA" for the current scope. cleanUp removes that map and the
 * "MARGIN_DISPLAYERS" entry, so a fresh start calls cleanUp before initBranchMarginData. A user
 * must be set before initBranchMarginData runs, because every lookup goes through getUser().
 */
package com.cytelin.v21.star2.application.maintenance.action.branchmargin;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.productgrouptype.IProductGroupType;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.service.branchmargin.IBranchMarginService;
import com.cytelin.v21.star2.service.productgrouptype.IProductGroupTypeService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

/**
 * This  action class acts as the base for all Branch Margin Maintenance
 * <p/>
 */
public class BaseBranchMarginAction extends SessionAwareBaseAction implements
        IUserAware {

    /**
     * Report type codes held in reportType; initBranchMarginData(true) sets reportType to the
     * below-tolerance value 1.
     */
    protected static final int REPORT_TYPE_ABOVE_MARGIN_TOL = 0;
    protected static final int REPORT_TYPE_BELOW_MARGIN_TOL = 1;
    protected static final int REPORT_TYPE_NEGATIVE_MARGIN_TOL = 2;

    /**
     * Criteria codes go in criteriaType and sequence codes in reportSequence; both sets reuse the
     * values 0 and 1, so a value only has meaning alongside the field that holds it.
     */
    protected static final int REPORT_CRITERIA_DISPLAY_ALL_PRODUCTS = 0;
    protected static final int REPORT_CRITERIA_DISPLAY_EXCEPTIONS_ONLY = 1;
    protected static final int REPORT_SEQ_HIGHEST_MARGIN = 0;
    protected static final int REPORT_SEQ_LOWEST_MARGIN = 1;

    /**
     * The three services are set only by the constructor and have getters but no setters, so they
     * stay fixed for the life of the action.
     */
    private IValidationCodeService validationCodeService;
    private IBranchMarginService branchMarginService;
    private IProductGroupTypeService productGroupTypeService;
    /**
     * These int settings start at 0 until a setter or initBranchMarginData(true) changes them, and
     * 0 matches the above-tolerance, display-all and highest-margin codes.
     */
    private int reportType;
    private int criteriaType;
    private int reportSequence;
    /**
     * selectedProductStatus receives a primary key string from findValidationCodePKByConstant;
     * this class never assigns the other selections.
     */
    private String selectedProductGrpType;
    private String salesDateFrom;
    private String selectedProductStatus;
    private String selectedSupplierType;
    private String selectedProductGroupTypes;
    private String productFrom;
    private String productTo;
    private String productGroupFrom;
    private String productGroupTo;
    private String supplierFrom;
    private String supplierTo;
    /**
     * The description fields sit alongside the matching range bounds and are only read and written
     * through their accessors here.
     */
    private String productFromDesc;
    private String productToDesc;
    private String productGroupFromDesc;
    private String productGroupToDesc;
    private String supplierFromDesc;
    private String supplierToDesc;
    /**
     * The margin values stay null until bound through their setters; nothing in this class fills
     * them.
     */
    private BigDecimal defaultMargin;
    private BigDecimal marginTolerance;
    private BigDecimal marginRangeFrom;
    private BigDecimal marginRangeTo;
    private IUser user;
    /**
     * After initBranchMarginData these collections are never null, because each null service
     * result is replaced by an empty list.
     */
    private Collection<IValidationCode> productStatuses;
    private Collection<IValidationCode> supplierTypes;
    private Collection<IProductGroupType> productGroupTypes;

    public BaseBranchMarginAction(IValidationCodeService validationCodeService,
            IBranchMarginService branchMarginService, IProductGroupTypeService productGroupTypeService) {
        this.validationCodeService = validationCodeService;
        this.branchMarginService = branchMarginService;
        this.productGroupTypeService = productGroupTypeService;
    }

    /**
     * populates the form-data collections and stores a fresh margin data map in the session
     *
     * @param resetDefaultValues whether the default selections and report settings are applied
     */
    protected void initBranchMarginData(boolean resetDefaultValues) {

        // The lookup is scoped to the logged-on organisation of the current user, so getUser()
        // must not be null here.
        setProductStatuses(getValidationCodeService()
                .getByTypeConst(150, getUser().getLoggedOnOrganisation(), true));
        // The default status is picked only when the service returned a list; an empty list yields
        // a null selection, because the search below finds no match.
        if (null == getProductStatuses()) {
            setProductStatuses(new ArrayList<IValidationCode>());
        } else if(resetDefaultValues) {
            // If the statuses contain a code whose constant is 11, that code's primary key string
            // becomes the selection; if none matches, the selection is set to null.
            String liveStatus = findValidationCodePKByConstant(getProductStatuses(), 11);
            setSelectedProductStatus(liveStatus);
        }

        setSupplierTypes(
                getValidationCodeService().getByTypeConst(601, getUser().getLoggedOnOrganisation(), true));
        if (null == getSupplierTypes()) {
            setSupplierTypes(new ArrayList<IValidationCode>());
        }

        // Product group types are fetched by the organisation's company, which getIsCompanyUser
        // treats as null for company users.
        setProductGroupTypes(getProductGroupTypeService()
                .fetchByStructure(1, getUser().getLoggedOnOrganisation().getCompany()));
        if (null == getProductGroupTypes()) {
            setProductGroupTypes(new ArrayList<IProductGroupType>());
        }

        // Without a reset, the report settings keep whatever values were already bound to the
        // action.
        if(resetDefaultValues) {
            setReportType(REPORT_TYPE_BELOW_MARGIN_TOL);
            setCriteriaType(REPORT_CRITERIA_DISPLAY_EXCEPTIONS_ONLY);
            setReportSequence(REPORT_SEQ_LOWEST_MARGIN);
        }
        // Each call stores a new empty map under "MARGIN_DATA"; being a Hashtable, it rejects null
        // keys and null values.
        Map<String, Object> marginData = new Hashtable<String, Object>();
        getSessionStore().store("MARGIN_DATA", getScope(), marginData);
    }

    /**
     * This only delegates to isSearchButtonPressed and is kept as an overridable hook for
     * subclasses.
     */
    protected boolean isSearchSelected() {
        return isSearchButtonPressed();
    }

    public void setUser(IUser user) {
        this.user = user;
    }

    public IUser getUser() {
        return this.user;
    }

    /**
     * Returns true when the logged-on organisation has no company, and false when no user has been
     * set.
     */
    public boolean getIsCompanyUser() {
        if (this.user != null) {
            return user.getLoggedOnOrganisation().getCompany() == null;
        } else {
            return false;
        }
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getCriteriaType() {
        return criteriaType;
    }

    public void setCriteriaType(int criteriaType) {
        this.criteriaType = criteriaType;
    }

    public int getReportSequence() {
        return reportSequence;
    }

    public void setReportSequence(int reportSequence) {
        this.reportSequence = reportSequence;
    }

    public String getSalesDateFrom() {
        return salesDateFrom;
    }

    public void setSalesDateFrom(String salesDateFrom) {
        this.salesDateFrom = salesDateFrom;
    }

    public BigDecimal getDefaultMargin() {
        return defaultMargin;
    }

    public void setDefaultMargin(BigDecimal defaultMargin) {
        this.defaultMargin = defaultMargin;
    }

    public BigDecimal getMarginTolerance() {
        return marginTolerance;
    }

    public void setMarginTolerance(BigDecimal marginTolerance) {
        this.marginTolerance = marginTolerance;
    }

    public BigDecimal getMarginRangeFrom() {
        return marginRangeFrom;
    }

    public void setMarginRangeFrom(BigDecimal marginRangeFrom) {
        this.marginRangeFrom = marginRangeFrom;
    }

    public BigDecimal getMarginRangeTo() {
        return marginRangeTo;
    }

    public void setMarginRangeTo(BigDecimal marginRangeTo) {
        this.marginRangeTo = marginRangeTo;
    }

    /**
     * Gets the set of product statuses available for use by the user.
     *
     * @return The collection of valid product statuses.
     */
    public Collection<IValidationCode> getProductStatuses() {
        return productStatuses;
    }

    /**
     * Sets the set of product statuses available for use by the user.
     *
     * @param productStatuses The collection of valid product statuses.
     */
    public void setProductStatuses(Collection<IValidationCode> productStatuses) {
        this.productStatuses = productStatuses;
    }

    public String getSelectedProductStatus() {
        return selectedProductStatus;
    }

    public void setSelectedProductStatus(String selectedProductStatus) {
        this.selectedProductStatus = selectedProductStatus;
    }

    public String getSelectedProductGroupTypes() {
        return selectedProductGroupTypes;
    }

    public void setSelectedProductGroupTypes(String selectedProductGroupTypes) {
        this.selectedProductGroupTypes = selectedProductGroupTypes;
    }

    public IValidationCodeService getValidationCodeService() {
        return validationCodeService;
    }

    public String getSelectedSupplierType() {
        return selectedSupplierType;
    }

    public void setSelectedSupplierType(String selectedSupplierType) {
        this.selectedSupplierType = selectedSupplierType;
    }

    public Collection<IValidationCode> getSupplierTypes() {
        return supplierTypes;
    }

    public void setSupplierTypes(Collection<IValidationCode> supplierTypes) {
        this.supplierTypes = supplierTypes;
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

    public IBranchMarginService getBranchMarginService() {
        return branchMarginService;
    }

    /**
     * Removes both session entries for the current scope; "MARGIN_DISPLAYERS" is never stored by
     * this class.
     */
    protected void cleanUp() {
        getSessionStore().remove("MARGIN_DISPLAYERS", getScope());
        getSessionStore().remove("MARGIN_DATA", getScope());
    }

    public IProductGroupTypeService getProductGroupTypeService() {
        return productGroupTypeService;
    }

    public Collection<IProductGroupType> getProductGroupTypes() {
        return productGroupTypes;
    }

    public void setProductGroupTypes(Collection<IProductGroupType> productGroupTypes) {
        this.productGroupTypes = productGroupTypes;
    }

    public String getSelectedProductGrpType() {
        return selectedProductGrpType;
    }

    public void setSelectedProductGrpType(String selectedProductGrpType) {
        this.selectedProductGrpType = selectedProductGrpType;
    }

    public String getProductFromDesc() {
        return productFromDesc;
    }

    public void setProductFromDesc(String productFromDesc) {
        this.productFromDesc = productFromDesc;
    }

    public String getProductToDesc() {
        return productToDesc;
    }

    public void setProductToDesc(String productToDesc) {
        this.productToDesc = productToDesc;
    }

    public String getProductGroupFromDesc() {
        return productGroupFromDesc;
    }

    public void setProductGroupFromDesc(String productGroupFromDesc) {
        this.productGroupFromDesc = productGroupFromDesc;
    }

    public String getProductGroupToDesc() {
        return productGroupToDesc;
    }

    public void setProductGroupToDesc(String productGroupToDesc) {
        this.productGroupToDesc = productGroupToDesc;
    }

    public String getSupplierFromDesc() {
        return supplierFromDesc;
    }

    public void setSupplierFromDesc(String supplierFromDesc) {
        this.supplierFromDesc = supplierFromDesc;
    }

    public String getSupplierToDesc() {
        return supplierToDesc;
    }

    public void setSupplierToDesc(String supplierToDesc) {
        this.supplierToDesc = supplierToDesc;
    }

    /**
     * Retrieves a validation code primary key based on it's constant from a collection.
     *
     * @param listOfValidationCodes the validation codes to search. (e.g. product status)
     * @param constant              the constant of the validation code to search for as defined in the validation codes
     *                              class. (e.g. Live Product Status)
     * @return the found validation code primary key, null otherwise.
     */
    protected String findValidationCodePKByConstant(Collection<IValidationCode> listOfValidationCodes, int constant) {
        // Any exception is caught and turned into a null result, so callers cannot tell a failure
        // from a missing match. A null collection or a code with a null constant therefore gives
        // null rather than an error.
        try {
            for (Object validationCode : listOfValidationCodes) {
                IValidationCode vCode = (IValidationCode) validationCode;
                // The first match wins: with constants [10, 11, 11] and constant 11, the key of
                // the first code with 11 is returned.
                if (vCode.getConstant().intValue() == constant) {
                    return vCode.getPrimaryKey().getStringRepresentation();
                }
            }
            return null;
        } catch (Throwable t) {
            return null;
        }
    }
}
