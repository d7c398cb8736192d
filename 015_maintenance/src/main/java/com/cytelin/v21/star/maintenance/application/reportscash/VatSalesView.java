/*
 * Holds the criteria for the VAT sales report form: dates, from/to product, product group and
 * supplier codes with display names, a report type value, an exclude-refunds flag, and option maps
 * for group level and supplier type. clearView resets the fields and reloads both option maps
 * through the product group and validation code services, picking a default key in each.
 * populateDescriptions fills the name for each entered code, resolving groups by the chosen level
 * and suppliers by the chosen type. Both read the session user and log service exceptions instead
 * of rethrowing them.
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
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: VatSalesView</p>
 * <p>Description: Stores VAT Sales Report Data</p>
 *
 */
public class VatSalesView extends BaseValidatorView {

    /**
     * Dates are kept as the strings the form submitted; nothing in this class parses or checks
     * them.
     */
    private String dateFrom;
    private String dateTo;

    /**
     * Each name field mirrors the code field beside it. clearView sets both to null, and
     * populateDescriptions sets the name to the looked-up description or to an empty string.
     */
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
    private String radioReportType;
	private boolean cbxExcludeRefunds;	// Exclude Refunds CheckBox
	
    /**
     * Both option maps stay null until clearView builds them. Keys are the values the form submits
     * and values are the display labels, and TreeMap keeps them in ascending key order.
     */
    private TreeMap groupTypesTreeMap = null;
    /**
     * Primary key of the selected group level, as a string. populateDescriptions wraps it in a
     * SimplePrimaryKey for both product group lookups.
     */
    private String  groupTypeCode     = null;
    
	/**
	 * Supplier type options: each code maps to "code - description", alongside the "All" entry
	 * clearView adds.
	 */
	private TreeMap supplierTypesTreeMap = null;
	/**
	 * Selected supplier type code. When it is blank, populateDescriptions looks suppliers up by
	 * code alone instead of through the type.
	 */
	private String supplierTypeCode    = null;

	/**
	 * Method getRadioReportType.
	 * @return String
	 */
	public String getRadioReportType() {
		return radioReportType;
	}

	/**
	 * Method setRadioReportType.
	 * @param radioReportType
	 */
	public void setRadioReportType(final String radioReportType) {
		this.radioReportType = radioReportType;
	}
	
	public boolean isCbxExcludeRefunds() {
	    return cbxExcludeRefunds;
	}
	
	public void setCbxExcludeRefunds(boolean cbxExcludeRefunds) {
	    this.cbxExcludeRefunds = cbxExcludeRefunds;
	}

    /**
     * Method getDateFrom.
     * @return String
     */
    public String getDateFrom() {
        return dateFrom;
    }

    /**
     * Method setDateFrom.
     * @param newDate
     */
    public void setDateFrom(final String newDate) {
        this.dateFrom = newDate;
    }

    /**
     * Method getDateTo.
     * @return String
     */
    public String getDateTo() {
        return dateTo;
    }

    /**
     * Method setDateTo.
     * @param newDate
     */
    public void setDateTo(final String newDate) {
        this.dateTo = newDate;
    }

    public String getProductFromName() {
        return productFromName;
    }

    public void setProductFromName(final String productFromName) {
        this.productFromName = productFromName;
    }

    public String getProductToName() {
        return productToName;
    }

    public void setProductToName(final String productToName) {
        this.productToName = productToName;
    }
    
    public String getProductFrom() {
        return productFrom;
    }
    
    public void setProductFrom(final String productFrom) {
        this.productFrom = productFrom;
    }
    
    public String getProductTo() {
        return productTo;
    }
    
    public void setProductTo(final String productTo) {
        this.productTo = productTo;
    }
    
    public String getProductGroupFrom() {
        return productGroupFrom;
    }
    
    public void setProductGroupFrom(final String productGroupFrom) {
        this.productGroupFrom = productGroupFrom;
    }
    
    public String getProductGroupTo() {
        return productGroupTo;
    }
    
    public void setProductGroupTo(final String productGroupTo) {
        this.productGroupTo = productGroupTo;
    }
    
    public String getProductGroupFromName() {
        return productGroupFromName;
    }
    
    public void setProductGroupFromName(final String productGroupFromName) {
        this.productGroupFromName = productGroupFromName;
    }
    
    public String getProductGroupToName() {
        return productGroupToName;
    }
    
    public void setProductGroupToName(final String productGroupToName) {
        this.productGroupToName = productGroupToName;
    }

    public String getSupplierFrom() {
        return supplierFrom;
    }
    
    public void setSupplierFrom(final String supplierFrom) {
        this.supplierFrom = supplierFrom;
    }
    
    public String getSupplierTo() {
        return supplierTo;
    }
    
    public void setSupplierTo(final String supplierTo) {
        this.supplierTo = supplierTo;
    }
    
    public String getSupplierFromName() {
        return supplierFromName;
    }
    
    public void setSupplierFromName(final String supplierFromName) {
        this.supplierFromName = supplierFromName;
    }

    public String getSupplierToName() {
        return supplierToName;
    }

    public void setSupplierToName(final String supplierToName) {
        this.supplierToName = supplierToName;
    }
    
	/**
	 * @return TreeMap
	 */
	public TreeMap getGroupTypesTreeMap()
	{
		return groupTypesTreeMap;
	}

	/**
	 * @param groupTypesTreeMap
	 */
	public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap)
	{
		this.groupTypesTreeMap = groupTypesTreeMap;
	}
	
	/**
	 * @param key
	 * @param value
	 */
	public void setGroupTypesTreeMapEntry(Object key, Object value)
	{
		// Needs setGroupTypesTreeMap or clearView to have run first, or the put throws
		// NullPointerException. An existing key has its label replaced.
		groupTypesTreeMap.put(key, value);
	}

	/**
	 * @return String
	 */
	public String getGroupTypeCode()
	{
		return groupTypeCode;
	}

	/**
	 * @param groupTypeCode
	 */
	public void setGroupTypeCode(String groupTypeCode)
	{
		this.groupTypeCode = groupTypeCode;
	}

	/**
	 * @return TreeMap
	 */
	public TreeMap getSupplierTypesTreeMap()
	{
		return supplierTypesTreeMap;
	}

	/**
	 * @param supplierTypesTreeMap
	 */
	public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap)
	{
		this.supplierTypesTreeMap = supplierTypesTreeMap;
	}
	
	/**
	 * @param key
	 * @param value
	 */
	public void setSupplierTypesTreeMapEntry(Object key, Object value)
	{
		// Same precondition as the group map: supplierTypesTreeMap must be set first, and a
		// repeated code replaces the earlier label.
		supplierTypesTreeMap.put(key, value);
	}

	/**
	 * @return String
	 */
	public String getSupplierTypeCode()
	{
		return supplierTypeCode;
	}

	/**
	 * @param supplierTypeCode
	 */
	public void setSupplierTypeCode(String supplierTypeCode)
	{
		this.supplierTypeCode = supplierTypeCode;
	}

    /**
     * Struts calls reset before filling the form from the request. A browser sends nothing for an
     * unchecked checkbox, so clearing the flag here is what lets unticking it take effect.
     */
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        setCbxExcludeRefunds(false);
        super.reset(actionMapping, httpServletRequest);
    }
	
    /**
     * @description clearView
     */
    public void clearView(final HttpServletRequest request) {
        // The user is read from the session under the LOGON scope. If nothing is stored there, the
        // cast passes on null but the next dereference throws NullPointerException.
        final IUserContainer user =
            (IUserContainer) SessionObject.retrieve(
                "USER_CONTAINER",
                "LOGON",
                request);

        user.getCompanyOrgUnit().getPrimaryKey();
        // The system client org unit key scopes the supplier type search below, and
        // populateDescriptions uses the same key when resolving a chosen type.
        final PrimaryKey systemID =
            user.getSystemClientOrgUnit().getPrimaryKey();
        
        // Defaults
        setCbxExcludeRefunds(false);

        setRadioReportType("0");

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

        // Fresh maps on every call, so options loaded by an earlier clearView never linger.
        setGroupTypesTreeMap(new TreeMap());
        setSupplierTypesTreeMap(new TreeMap());
            
		// Added before any service call, so the supplier type list holds this entry even when the
		// lookups fail or return nothing.
		setSupplierTypesTreeMapEntry("", "All");

		// One try covers both lookups. A BOException or RemoteException from the group type calls
		// also skips the supplier type load, and the maps keep only the entries added before the
		// failure.
		try
		{
		    ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);
		    RecordBlock recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);
			
			// With no group types the map stays empty, and groupTypeCode keeps its previous value,
			// since clearView does not otherwise reset it.
			if(recordBlock.getRecords().size() > 0)
			{
				Iterator groupTypesIterator = (Iterator)recordBlock.getRecords().iterator();

				// Labels number the records by their position in the returned block, starting at
				// 1. For example, the third record with level name X becomes "Level 3 - X".
				int count = 0;
    
				while(groupTypesIterator.hasNext()) 
				{
					count++;
        
					ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO)groupTypesIterator.next();
					
					// Keys are primary keys as strings, so the list follows string order, not level
					// order; key "10" sorts before "9".
					setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(), "Level " + count + " - " + groupTypeDTO.getLevelName());
				}
				
				// Now set the default selected item, the first record returned ("Level 1")
				setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
			}
										
			// The group type map is complete before this service is created, so a failure in the
			// supplier type load leaves the level list intact.
			IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();

			// 601: supplier validation codes
			recordBlock = validationCodeService.search(601, systemID, "", 1, 1, -1);
			
			// supplierTypeCode is only updated when codes come back. With none, the map holds just
			// the entry added before the try.
			if(recordBlock.getRecords().size() > 0)
			{
				Iterator validationCodeIterator = (Iterator)recordBlock.getRecords().iterator();

				while(validationCodeIterator.hasNext()) 
				{
					DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();

					// Codes are the keys, so a code returned twice keeps only the label of its
					// last occurrence.
					setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
				}
				
				// Now set the default selected item
				setSupplierTypeCode(this.getSupplierTypesTreeMap().firstKey().toString());
			}
		}
		catch (BOException boe)
		{
		    log.error("VatSalesView.clearView", boe);
		}
		catch (RemoteException re)
		{
		    log.error("VatSalesView.clearView", re);
		}
    }
    
    /**
     * @description populateDescriptions
     */
    public void populateDescriptions(final HttpServletRequest request) {
        // Fetches the same session user as clearView, under the same key and scope.
        IUserContainer user =
            (IUserContainer) SessionObject.retrieve(
                "USER_CONTAINER",
                "LOGON",
                request);

        user.getCompanyOrgUnit().getPrimaryKey();
        final PrimaryKey systemID =
            user.getSystemClientOrgUnit().getPrimaryKey();
        
        // Every name is cleared first, so a code blanked since the last call leaves no stale name.
        // A service failure part way through leaves empty the names not yet looked up.
        try {
            
            // Reset
            setProductFromName("");
            setProductToName("");
            setProductGroupFromName("");
            setProductGroupToName("");
            setSupplierFromName("");
            setSupplierToName("");
            
            // Product...
            final IProductService productService = ProductServiceHome.create();
            DeprecatedProductDTO productDTO = null;
            // Each lookup runs only for a non-blank code, and a code with no match gets an empty
            // name rather than null.
            if (!GenericValidator.isBlankOrNull(getProductFrom())) {
                // productDTO is shared by both lookups; each result is read before the variable is
                // reused.
                productDTO = productService.findByProductSku(getProductFrom());
                setProductFromName((productDTO==null)?"":productDTO.getProductDesc());
            }
            if (!GenericValidator.isBlankOrNull(getProductTo())) {
                productDTO = productService.findByProductSku(getProductTo());
                setProductToName((productDTO==null)?"":productDTO.getProductDesc());
            }
            
            // Product Groups...
            final IProductGroupService productGroupService =
                ProductGroupServiceHome.create();
            ProductGroupReadOnlyDTO productGroupDTO = null;
            // Product group codes are resolved within the selected group level, so the same code
            // under a different groupTypeCode can give a different name or none.
            if (!GenericValidator.isBlankOrNull(getProductGroupFrom())) {
                productGroupDTO =
                    productGroupService.fetchByStructureTypeCode(
                        1,
                        new SimplePrimaryKey(this.getGroupTypeCode()),
                        this.getProductGroupFrom());
                setProductGroupFromName((productGroupDTO==null)?"":productGroupDTO.getName());                
            }
            if (!GenericValidator.isBlankOrNull(getProductGroupTo())) {
                productGroupDTO =
                    productGroupService.fetchByStructureTypeCode(
                        1,
                        new SimplePrimaryKey(this.getGroupTypeCode()),
                        this.getProductGroupTo());
                setProductGroupToName((productGroupDTO==null)?"":productGroupDTO.getName());                
            }
            
            // Supplier...
            final ISupplierService supplierService =
                SupplierServiceHome.create();
            SupplierDTO supplierDTO = null;
            // The supplier lookup path depends on the supplier type. Blank means a plain code
            // lookup; otherwise the type is first resolved to its validation code record, and
            // suppliers are matched by that record's key and the code.
            if (GenericValidator.isBlankOrNull(getSupplierTypeCode())) {
                if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
                    supplierDTO =
                        supplierService.fetchBySupplierCodeNoOrgu(
                            getSupplierFrom());
                    setSupplierFromName((supplierDTO==null)?"":supplierDTO.getSupplierName());
                }
                if (!GenericValidator.isBlankOrNull(getSupplierTo())) {
                    supplierDTO =
                        supplierService.fetchBySupplierCodeNoOrgu(
                            getSupplierTo());
                    setSupplierToName((supplierDTO==null)?"":supplierDTO.getSupplierName());
                }
            } else {
                // Looked up with the same list number and systemID that clearView used to fill
                // supplierTypesTreeMap, so any key offered there can resolve here.
                final DeprecatedValidationCodeDTO validationCodeDTO =
                    ValidationCodeServiceHome.create().find(
                        601,
                        systemID,
                        this.getSupplierTypeCode());
                // If the type code no longer resolves, both supplier names stay empty even when
                // codes were entered.
                if(validationCodeDTO != null) {
                    if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
                        supplierDTO =
                            supplierService.fetchByValcIdAndCodeNoOrgu(
                                validationCodeDTO.getPrimaryKey(),
                                getSupplierFrom());
                        setSupplierFromName((supplierDTO==null)?"":supplierDTO.getSupplierName());
                    }
                    if (!GenericValidator.isBlankOrNull(getSupplierTo())) {
                        supplierDTO =
                            supplierService.fetchByValcIdAndCodeNoOrgu(
                                validationCodeDTO.getPrimaryKey(),
                                getSupplierTo());
                        setSupplierToName((supplierDTO==null)?"":supplierDTO.getSupplierName());
                    }
                }
            }                
        } catch (BOException boe) {
            // Errors are logged, not rethrown, so the caller continues with whatever names were
            // set before the failure.
            log.error("VatSalesView.populateDescriptions", boe);
        } catch (RemoteException re) {
            log.error("VatSalesView.populateDescriptions", re);
        }
    }
}
