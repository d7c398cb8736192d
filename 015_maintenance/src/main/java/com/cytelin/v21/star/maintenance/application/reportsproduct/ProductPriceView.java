/*
 * Holds the selection criteria of the product price report form. These are from/to ranges for
 * product, product group and supplier codes, each paired with a display name, plus two radio
 * choices and two TreeMap option lists for product group type and supplier type. clearView resets
 * every range to null, sets both radios to "0" and rebuilds both option lists from services,
 * picking a default entry for each. populateDescriptions then fills the display names from
 * whichever codes are set, reading groupTypeCode and supplierTypeCode, so those must be chosen
 * first, by clearView or the setters. Service failures in either method are logged, not thrown.
 */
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
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * Product Price Report View
 */


public class ProductPriceView extends BaseValidatorView {
	
	// Properties
	private String productFromName;
	/**
	 * Each code field below pairs with a matching Name field; populateDescriptions overwrites
	 * every name from its code, so a name only reflects its code after that call.
	 */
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
	 * clearView sets both radio values to "0".
	 */
	private String radioType;
	private String radioSequence;

	// Selection - Product Group Structure Type
	private TreeMap groupTypesTreeMap = null;
	/**
	 * Key of the chosen groupTypesTreeMap entry, the string form of a product group type primary
	 * key; populateDescriptions wraps it in a SimplePrimaryKey for both group lookups.
	 */
	private String groupTypeCode;
	
	// Selection - Supplier Type
	private TreeMap supplierTypesTreeMap = null;
	/**
	 * Key of the chosen supplierTypesTreeMap entry; the empty string is the All entry and makes
	 * populateDescriptions look suppliers up by code alone.
	 */
	private String supplierTypeCode;
	
	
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


        public String getRadioSequence() {
                return radioSequence;
        }


        public void setRadioSequence(String radioSequence) {
                this.radioSequence = radioSequence;
        }


        public TreeMap getGroupTypesTreeMap() {
                return groupTypesTreeMap;
        }


        /**
         * Replaces the list wholesale; clearView installs a fresh empty map on each call, so
         * entries from an earlier clear never linger.
         */
        public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
                this.groupTypesTreeMap = groupTypesTreeMap;
        }


        /**
         * Precondition: setGroupTypesTreeMap must have installed a map first, as clearView does,
         * otherwise put throws NullPointerException. A repeated key replaces the earlier label.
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
         * Same precondition as setGroupTypesTreeMapEntry: the supplier type map must be installed
         * first.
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
	
	
	/*----------------------------------------------------------------------------------------------------*/
		
	
	// Constructor
        
        /**
         * 
         * ProductPriceView
         */
	public ProductPriceView() {
		super();
	}
	
	/*----------------------------------------------------------------------------------------------------*/
		
	
	// Data Methods



	/**
	 * Clear View
	 */
	public void clearView(HttpServletRequest request) {
		
		// Common Data
		IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		user.getCompanyOrgUnit().getPrimaryKey();
		// systemID scopes the supplier type search below to the user's system client org unit.
		PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

		// View Attributes
		setRadioType("0");
                setRadioSequence("0");
		// Ranges and names go to null here; populateDescriptions later sets the names to "" rather
		// than null.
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

		// Selection - Product Group Structure Type
		setGroupTypesTreeMap(new TreeMap());

		// Selection - Supplier Type
		setSupplierTypesTreeMap(new TreeMap());
		// Seeded before the service calls so the All choice remains even if they fail; its empty
		// key sorts ahead of every other String key.
		setSupplierTypesTreeMapEntry("", "All");

		// groupTypeCode and supplierTypeCode are not reset above, so when a service call fails or
		// returns no records they keep the values they had before this call.
		try {			

			// Populate Product Group Structure Types list
			ProductGroupStructureDTO prodStructDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);
			// populateDescriptions passes the same structure constant 1, together with the key
			// chosen from this list, when it looks up product groups.
			RecordBlock rbPGT = ProductGroupTypeServiceHome.create().findByStructure(prodStructDTO.getPrimaryKey(), 1, -1);
			if (rbPGT.getRecords().size() > 0) {
				Iterator groupTypesIterator = rbPGT.getRecords().iterator();
				// lvl counts records in the order findByStructure returns them, so the level
				// number in each label follows that order, not the key.
				int lvl = 0;
				while (groupTypesIterator.hasNext()) {
					lvl++;
					ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
					// The map sorts its String keys lexicographically, so display order can differ
					// from level order: keys "9" (Level 1) and "10" (Level 2) list "10" first.
					setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(), "Level " + lvl + " - " + groupTypeDTO.getLevelName());
				}
				// The default is the record labelled "Level 1", the first one findByStructure
				// returns, whatever its key sorts as.
				setGroupTypeCode( ((ProductGroupTypeDTO) rbPGT.getRecords().iterator().next()).getPrimaryKey().toString() );
			}
			
			// Populate Supplier Types
			IValidationCodeService validationService = ValidationCodeServiceHome.create();
			// populateDescriptions calls find with the same type 601 and systemID to turn the
			// chosen code back into a validation-code record.
			rbPGT = validationService.search(601,
					systemID, "", 1, 1, -1);
			if (rbPGT.getRecords().size() > 0) {
				Iterator valIterator = rbPGT.getRecords().iterator();
				while (valIterator.hasNext()) {
					DeprecatedValidationCodeDTO valCodeDTO = (DeprecatedValidationCodeDTO)valIterator.next();
					// Keyed by the code itself and labelled "code - description"; a code repeated
					// in the results keeps only its last label.
					setSupplierTypesTreeMapEntry(valCodeDTO.getCode(),
							valCodeDTO.getCode() + " - "
									+ valCodeDTO.getDescription());
				}
				// firstKey is always the "" key seeded above, because the empty string sorts
				// before any other String, so the default choice is All rather than the first real
				// type.
				setSupplierTypeCode( getSupplierTypesTreeMap().firstKey().toString() );
				
			}
		
		} catch (BOException boe) {
			// Errors are logged and swallowed, leaving each list as far as it had been filled.
			log.error("ProductPriceView.clearView", boe);
		} catch (RemoteException re) {
			log.error("ProductPriceView.clearView", re);
		}

	}
	
	/**
	 * Populate Descriptions
	 */
	public void populateDescriptions(HttpServletRequest request) {

		// Common Data
		IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		user.getCompanyOrgUnit().getPrimaryKey();
		PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();
        
		// Initialise the view attributes
		setProductFromName("");
		setProductToName("");
		setProductGroupFromName("");
		setProductGroupToName("");
		setSupplierFromName("");
		setSupplierToName("");
		

		try {

			// Set the Product Description
			IProductService productService = ProductServiceHome.create();
			DeprecatedProductDTO productDTO = null;

			// Get Product From
			if ( !GenericValidator.isBlankOrNull(getProductFrom()) ) {
				productDTO = productService.findByProductSku( getProductFrom() );
				setProductFromName( productDTO == null ? "" : productDTO.getProductDesc() );
			}
			// Get Product To
			if ( !GenericValidator.isBlankOrNull(getProductTo()) ) {
				productDTO = productService.findByProductSku( getProductTo() );
				setProductToName( productDTO == null ? "" : productDTO.getProductDesc() );
			}

			// Set the Product Group Description
			IProductGroupService productGroupService = ProductGroupServiceHome.create();
			ProductGroupReadOnlyDTO productGroupDTO = null;

			// Get Product Group From
			if ( !GenericValidator.isBlankOrNull(getProductGroupFrom()) ) {
				// Looked up by structure constant 1, the group type held in groupTypeCode and the
				// group code; the same type applies to both ends of the range.
				productGroupDTO = productGroupService.fetchByStructureTypeCode( 1, new SimplePrimaryKey(getGroupTypeCode()), getProductGroupFrom());
				setProductGroupFromName( productGroupDTO == null ? "" : productGroupDTO.getName() );
			}
			// Get Product Group To
			if ( !GenericValidator.isBlankOrNull(getProductGroupTo()) ) {
				productGroupDTO = productGroupService.fetchByStructureTypeCode( 1, new SimplePrimaryKey(getGroupTypeCode()), getProductGroupTo());
				setProductGroupToName( productGroupDTO == null ? "" : productGroupDTO.getName() );
			}

			// Set the Supplier Name
			ISupplierService supService = SupplierServiceHome.create();
			SupplierDTO supplierDTO = null;

			// Handle no supplier type, involving SUPPLIER.CODE values
			if (GenericValidator.isBlankOrNull(getSupplierTypeCode())) {
				
				// Get Supplier From
				if ( !GenericValidator.isBlankOrNull(getSupplierFrom()) ) {
					// Only the supplier code is passed here, with no type or org unit key.
					supplierDTO = supService.fetchBySupplierCodeNoOrgu(getSupplierFrom());
					setSupplierFromName( supplierDTO == null ? "" : supplierDTO.getSupplierName() );
				}
				// Get Supplier To
				if ( !GenericValidator.isBlankOrNull(getSupplierTo()) ) {
					supplierDTO = supService.fetchBySupplierCodeNoOrgu(getSupplierTo());
					setSupplierToName( supplierDTO == null ? "" : supplierDTO.getSupplierName() );
				}
			
			} else {

				// Get the validation code for the given code
				IValidationCodeService vService = ValidationCodeServiceHome.create();
				// Turns the chosen type code into its validation-code record; if none is found,
				// both supplier names stay empty.
				DeprecatedValidationCodeDTO valCodeDTO = vService.find(
						601, systemID,
						getSupplierTypeCode());
				if (valCodeDTO != null) {

					// Get Supplier From
					if ( !GenericValidator.isBlankOrNull(getSupplierFrom()) ) {
						// The supplier is looked up by the type record's key together with the
						// entered code.
						supplierDTO = supService.fetchByValcIdAndCodeNoOrgu(
								valCodeDTO.getPrimaryKey(), getSupplierFrom());
						setSupplierFromName( supplierDTO == null ? "" : supplierDTO.getSupplierName() );
					}
					// Get Supplier To
					if ( !GenericValidator.isBlankOrNull(getSupplierTo()) ) {
						supplierDTO = supService.fetchByValcIdAndCodeNoOrgu(
								valCodeDTO.getPrimaryKey(), getSupplierTo());
						setSupplierToName( supplierDTO == null ? "" : supplierDTO.getSupplierName() );
					}
				}

			}

		
		} catch (BOException boe) {
			// Logged and swallowed; names set before the failure are kept and the rest stay "".
			log.error("ProductPriceView.populateDescriptions", boe);
		} catch (RemoteException re) {
			log.error("ProductPriceView.populateDescriptions", re);
		}

	}

}
