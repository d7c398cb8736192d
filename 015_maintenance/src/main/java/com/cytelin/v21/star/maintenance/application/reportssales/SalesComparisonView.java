/*
 * Holds the form state of the sales comparison screen: two date ranges, from/to codes for
 * products, product groups and suppliers with their looked-up names, two radio selections, and the
 * option maps behind three drop-downs. clearView resets the inputs and rebuilds the period,
 * group-type and supplier-type maps from the date band, product group structure and validation
 * code services, picking default selections where records exist. populateDescriptions turns the
 * entered codes into display names, using the group type and supplier type currently selected in
 * the view, so it relies on clearView or the submitted form having set them. Both methods read the
 * user container from the session, and both log rather than rethrow service failures, which leaves
 * the view partly filled.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.calendar.DateBandServiceHome;
import com.cytelin.v21.star.maintenance.service.calendar.IDateBandService;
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
import com.cytelin.v21.star.persistence.calendar.DateBandDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * Stores presentation details.
 * 
 *
 */
public class SalesComparisonView extends BaseValidatorView {
    /**
     * First date range; clearView sets both ends to null.
     */
    private String date1From;
    private String date1To;

    /**
     * Display names for the product codes below; populateDescriptions fills them from the product
     * service, or leaves "" when a code is blank or not found.
     */
    private String productFromName;
    private String productToName;
    private String productFrom;
    private String productTo;

    /**
     * Product group codes, resolved by populateDescriptions only within the selected
     * groupTypeCode.
     */
    private String productGroupFrom;
    private String productGroupTo;
    private String productGroupFromName;
    private String productGroupToName;

    /**
     * Supplier codes; how populateDescriptions resolves them depends on whether supplierTypeCode
     * is blank.
     */
    private String supplierFrom;
    private String supplierTo;
    private String supplierFromName;
    private String supplierToName;

    /**
     * clearView resets both radio selections to "0".
     */
    private String radioType;
    private String radioLevel;

    /**
     * Second date range, reset by clearView together with the first.
     */
    private String date2From;
    private String date2To;

    /**
     * Period options keyed by a date band constant in text form, with the band name as value; null
     * until clearView runs, and as a HashMap it has no defined iteration order.
     */
    private HashMap periodsHashMap = null;

    /**
     * Selected period; clearView clears it without picking a default from periodsHashMap.
     */
    private String periodKey;

    /**
     * Group-type options keyed by primary key text and valued "Level n - name"; the TreeMap
     * iterates by key text, so that order need not match the level numbers.
     */
    private TreeMap groupTypesTreeMap = null;
    /**
     * Selected group type key, wrapped in a SimplePrimaryKey for the product group lookups in
     * populateDescriptions.
     */
    private String groupTypeCode;

    /**
     * Supplier-type options keyed by validation code with "code - description" values, plus an ""
     * key labelled "All" that clearView adds.
     */
    private TreeMap supplierTypesTreeMap = null;
    /**
     * Selected supplier type; a blank value makes populateDescriptions look suppliers up by code
     * alone.
     */
    private String supplierTypeCode;

    public String getDate1From() {
        return date1From;
    }

    public void setDate1From(String date1From) {
        this.date1From = date1From;
    }

    public String getDate1To() {
        return date1To;
    }

    public void setDate1To(String date1To) {
        this.date1To = date1To;
    }

    public String getDate2From() {
        return date2From;
    }

    public void setDate2From(String date2From) {
        this.date2From = date2From;
    }

    public String getDate2To() {
        return date2To;
    }

    public void setDate2To(String date2To) {
        this.date2To = date2To;
    }

    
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

    
    public String getRadioType() {
        return radioType;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }

    public String getRadioLevel() {
        return radioLevel;
    }

    public void setRadioLevel(String radioLevel) {
        this.radioLevel = radioLevel;
    }

    public HashMap getPeriodsHashMap() {
        return periodsHashMap;
    }

    public void setPeriodsHashMap(HashMap periodsHashMap) {
        this.periodsHashMap = periodsHashMap;
    }

    public String getPeriodKey() {
        return periodKey;
    }

    public void setPeriodKey(String periodKey) {
        this.periodKey = periodKey;
    }

    public TreeMap getGroupTypesTreeMap() {
        return groupTypesTreeMap;
    }

    public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
        this.groupTypesTreeMap = groupTypesTreeMap;
    }

    /**
     * Adds or replaces one option; throws NullPointerException unless groupTypesTreeMap has been
     * set first, as clearView does.
     */
    public void setGroupTypesTreeMapEntry(Object aKey, Object aValue) {
        groupTypesTreeMap.put(aKey,  aValue);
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
     * Adds or replaces one option; throws NullPointerException unless supplierTypesTreeMap has
     * been set first, as clearView does.
     */
    public void setSupplierTypesTreeMapEntry(Object aKey, Object aValue) {
        supplierTypesTreeMap.put(aKey, aValue);
    }

    public String getSupplierTypeCode() {
        return supplierTypeCode;
    }

    public void setSupplierTypeCode(String supplierTypeCode) {
        this.supplierTypeCode = supplierTypeCode;
    }

    
    /**
     * Resets the view to as empty as possible.
     * 
     * @param theRequest
     */
    public void clearView(final HttpServletRequest theRequest) {
        IUserContainer userCont = (IUserContainer) SessionObject.retrieve
            ("USER_CONTAINER",
             "LOGON",
             theRequest);

        userCont.getCompanyOrgUnit().getPrimaryKey();

        // The system client org unit key scopes the supplier-type validation code search below.
        PrimaryKey systemPk =
            userCont.getSystemClientOrgUnit().getPrimaryKey();

        // Radio choices go to "0" and every code and name field to null, so the screen starts
        // blank.
        this.setRadioType("0");
        this.setRadioLevel("0");

        this.setDate1From(null);
        this.setDate1To(null);
        this.setDate2From(null);
        this.setDate2To(null);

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

        // groupTypeCode and supplierTypeCode are not cleared here; they change only when the
        // services below return records.
        this.setPeriodKey(null);

        // Periods are collected locally and stored only after the try block, so the period map is
        // still replaced when a later call fails with a caught exception.
        HashMap periodMap = new HashMap();

        // Fresh maps replace the old ones before any lookup, so a failed lookup leaves them empty
        // apart from the All entry.
        this.setGroupTypesTreeMap(new TreeMap());
        this.setSupplierTypesTreeMap(new TreeMap());

        // If the codes are strings, the empty key sorts before every other, so firstKey below
        // returns it and All becomes the default; a code that is itself "" would replace this
        // label.
        this.setSupplierTypesTreeMapEntry("", "All");

        try {
            IDateBandService dateBandService = DateBandServiceHome.create();

            DateBandDTO dateBandDTO = null;
            // retrieve desired date bands
            dateBandDTO = dateBandService.fetchByConstant(4);

            // A band is added only when the service finds it, keyed by its own constant as text: a
            // constant of 4 gives the key "4".
            if (dateBandDTO != null) {
                periodMap.put(dateBandDTO.getConstant() + "",
                              dateBandDTO.getName());
            }

            dateBandDTO = dateBandService.fetchByConstant(3);

            if (dateBandDTO != null) {
                periodMap.put(dateBandDTO.getConstant() + "",
                              dateBandDTO.getName());
            }

            dateBandDTO = dateBandService.fetchByConstant(2);

            if (dateBandDTO != null) {
                periodMap.put(dateBandDTO.getConstant() + "",
                              dateBandDTO.getName());
            }

            // A band that is not found is left out, so the map ends with zero to four entries.
            dateBandDTO = dateBandService.fetchByConstant(9);

            if (dateBandDTO != null) {
                periodMap.put(dateBandDTO.getConstant() + "",
                              dateBandDTO.getName());
            }

            // Populate the hierarchy drop-down
            ProductGroupStructureDTO productGroupStructureDTO =
                ProductGroupStructureServiceHome.create()
                    .fetchByConstant(1);

            // find all group types for this structure
            RecordBlock rb =
                ProductGroupTypeServiceHome.create()
                    .findByStructure
                        (productGroupStructureDTO.getPrimaryKey(),
                         1,
                         -1);

            // This guard keeps the default below from reading an empty record list.
            if (rb.getRecords().size() > 0) {
                // Label numbers follow the order in which the service returns records, starting at
                // 1: a third record with level name "Area" is shown as "Level 3 - Area".
                Iterator i = rb.getRecords().iterator();

                ProductGroupTypeDTO productGroupTypeDTO =
                    null;
    
                int counter = 0;

                while (i.hasNext()) {
                    counter++;

                    productGroupTypeDTO = (ProductGroupTypeDTO) i.next();
    
                    // Keys are primary key text; a repeated key would keep only the later label.
                    setGroupTypesTreeMapEntry(productGroupTypeDTO.getPrimaryKey().toString(),
                                              "Level " + counter + " - " 
                                              + productGroupTypeDTO.getLevelName());
                }

                // Defaults to the first record returned, the Level 1 entry.
                setGroupTypeCode(((ProductGroupTypeDTO) rb.getRecords().iterator().next()).getPrimaryKey().toString());
            }
            
            // Populate the supplier-type drop-down
            IValidationCodeService validationCodeService =
                ValidationCodeServiceHome.create();

            // Validation codes under 601 for the system client org unit replace rb, whose
            // group-type records are no longer needed.
            rb =
                validationCodeService.search
                    (601,
                     systemPk,
                     "",
                     1,
                     1,
                     -1);

            // Without any codes, supplierTypeCode keeps its previous value and the map holds only
            // the All entry.
            if (rb.getRecords().size() > 0) {
                Iterator validationCodeIterator = rb.getRecords().iterator();

                DeprecatedValidationCodeDTO validationCodeDTO =
                    null;
    
                while (validationCodeIterator.hasNext()) {
                    validationCodeDTO =
                        (DeprecatedValidationCodeDTO) validationCodeIterator.next();

                    // A code "AB" with description "Import" appears as "AB - Import"; a repeated
                    // code keeps only its last description.
                    setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(),
                                                 validationCodeDTO.getCode() + " - " 
                                                 + validationCodeDTO.getDescription());
                }

                // firstKey gives the smallest key in sort order, not the first code returned; with
                // string keys that is the "" All entry.
                setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
            }

        }
        catch (BOException boe) {
            // Only BOException and RemoteException are caught and logged, so the screen still gets
            // what was loaded; any other exception propagates and skips the period map assignment
            // below.
            log.error("SalesComparisonView.clearView", boe);
        }
        catch (RemoteException re) {
            log.error("SalesComparisonView.clearView", re);
        }

        setPeriodsHashMap(periodMap);
    }

    /**
     * Populates description fields for each field that requires it.
     *
     * @param theRequest
     */
    public void populateDescriptions(final HttpServletRequest theRequest) {
        IUserContainer userCont = (IUserContainer) SessionObject.retrieve
            ("USER_CONTAINER",
             "LOGON",
             theRequest);

        userCont.getCompanyOrgUnit().getPrimaryKey();

        // The system client key is used only to resolve a selected supplier type in the else
        // branch below.
        PrimaryKey systemPk =
            userCont.getSystemClientOrgUnit().getPrimaryKey();

        try {
            // Names are blanked first, so blank codes, unknown codes or a lookup that fails
            // partway leave "" rather than names from an earlier call.
            this.setProductFromName("");
            this.setProductToName("");
            this.setProductGroupFromName("");
            this.setProductGroupToName("");
            this.setSupplierFromName("");
            this.setSupplierToName("");

            IProductService productService = ProductServiceHome.create();
            DeprecatedProductDTO productDTO = null;

            // Each code is looked up only when non-blank, and a null result gives an empty name:
            // an unknown SKU in productFrom leaves productFromName as "".
            if (!GenericValidator.isBlankOrNull(getProductFrom())) {
                productDTO =
                    productService.findByProductSku(getProductFrom());

                this.setProductFromName(productDTO == null ?
                                        ""
                                        : productDTO.getProductDesc());
            }

            if (!GenericValidator.isBlankOrNull(getProductTo())) {
                productDTO =
                    productService.findByProductSku(getProductTo());

                this.setProductToName(productDTO == null ?
                                      ""
                                      : productDTO.getProductDesc());
            }

            IProductGroupService productGroupService =
                ProductGroupServiceHome.create();

            ProductGroupReadOnlyDTO productGroupDTO = null;

            // Group codes are resolved under the current groupTypeCode, defaulted by clearView or
            // submitted by the form; the same code can match a different group under another type.
            if (!GenericValidator.isBlankOrNull(getProductGroupFrom())) {
                productGroupDTO =
                    productGroupService.fetchByStructureTypeCode
                        (1,
                         new SimplePrimaryKey(this.getGroupTypeCode()),
                         getProductGroupFrom());

                this.setProductGroupFromName(productGroupDTO == null ?
                                             "" :
                                             productGroupDTO.getName());
            }

            if (!GenericValidator.isBlankOrNull(getProductGroupTo())) {
                productGroupDTO =
                    productGroupService.fetchByStructureTypeCode
                        (1,
                         new SimplePrimaryKey(this.getGroupTypeCode()),
                         getProductGroupTo());

                this.setProductGroupToName(productGroupDTO == null ?
                                           "" :
                                           productGroupDTO.getName());
            }

            ISupplierService supplierService =
                    SupplierServiceHome.create();

            SupplierDTO supplierDTO = null;

            // no supplier type selected
            if (GenericValidator.isBlankOrNull(getSupplierTypeCode())) {
                // With no type selected, as with the All entry, each supplier code is looked up by
                // code alone.
                if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
                    supplierDTO =
                        supplierService.fetchBySupplierCodeNoOrgu(getSupplierFrom());
    
                    this.setSupplierFromName(supplierDTO == null ?
                                             "" :
                                             supplierDTO.getSupplierName());
                }
    
                if (!GenericValidator.isBlankOrNull(getSupplierTo())) {
                    supplierDTO =
                        supplierService.fetchBySupplierCodeNoOrgu(getSupplierTo());
    
                    this.setSupplierToName(supplierDTO == null ?
                                           "" :
                                           supplierDTO.getSupplierName());
                }
            }
            else {
                // The selected type code is first resolved to a validation code record under 601
                // for the system client org unit, and that record's primary key then narrows each
                // supplier lookup.
                IValidationCodeService validationCodeService =
                    ValidationCodeServiceHome.create();
    
                DeprecatedValidationCodeDTO vcDTO =
                    validationCodeService.find
                        (601,
                         systemPk,
                         getSupplierTypeCode());
    
                // If the selected type is not found, no supplier lookup runs and both supplier
                // names stay "".
                if (vcDTO != null) {
                    if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
                        supplierDTO =
                            supplierService.fetchByValcIdAndCodeNoOrgu(vcDTO.getPrimaryKey(),
                                                                       getSupplierFrom());
        
                        this.setSupplierFromName(supplierDTO == null ?
                                                 "" :
                                                 supplierDTO.getSupplierName());
                    }
        
                    if (!GenericValidator.isBlankOrNull(getSupplierTo())) {
                        supplierDTO =
                            supplierService.fetchByValcIdAndCodeNoOrgu(vcDTO.getPrimaryKey(),
                                                                       getSupplierTo());
        
                        this.setSupplierToName(supplierDTO == null ?
                                               "" :
                                               supplierDTO.getSupplierName());
                    }
                }
            }
        }
        catch (BOException boe) {
            // A caught failure stops the remaining lookups; names set before it are kept and the
            // rest stay "".
            log.error("SalesComparisonView.populateDescriptions", boe);
        }
        catch (RemoteException re) {
            log.error("SalesComparisonView.populateDescriptions", re);
        }
    }
}
