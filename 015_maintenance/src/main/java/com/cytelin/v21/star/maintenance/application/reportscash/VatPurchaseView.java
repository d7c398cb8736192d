/*
 * Form bean for a VAT purchase report page. It holds the date, product, product group and supplier
 * ranges, the report type radio and an exclude-returns flag. It also holds two sorted
 * code-to-label maps that feed the group type and supplier type drop-downs. clearView sets every
 * field back to its default and refills both maps from the product group type and validation code
 * services. populateDescriptions then looks up a display name for each entered code. In both
 * methods a service failure is logged, and the form keeps whatever it held at that point.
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

public class VatPurchaseView extends BaseValidatorView{

	/**
	 * Kept as the text entered on the form; this class never parses the date bounds.
	 */
	private String dateFrom;
	private String dateTo;

	/**
	 * The *Name fields are filled by populateDescriptions from the matching code fields.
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
	
	/**
	 * clearView sets this to "0"; it is held as the string the form posts.
	 */
	private String radioReportType;
	private boolean cbxExcludeReturns;

	/**
	 * Maps primary-key text to "Level n - name" labels. Being a TreeMap it orders them by key
	 * string, so key "10" sorts before "9" whatever their level numbers.
	 */
	private TreeMap groupTypesTreeMap=null;
	/**
	 * Primary key, as text, of the selected group type; populateDescriptions passes it to the
	 * product group lookup.
	 */
	private String groupTypeCode;

	/**
	 * Maps each validation code to "code - description", plus an empty key labelled "All" that
	 * clearView adds.
	 */
	private TreeMap supplierTypesTreeMap=null;
	/**
	 * An empty value means no supplier type was chosen, and populateDescriptions then looks
	 * suppliers up by code alone.
	 */
	private String supplierTypeCode;
	
	public String getRadioReportType() {
		return radioReportType;
	}
	public void setRadioReportType(String radioReportType) {
		this.radioReportType = radioReportType;
	}
	public boolean isCbxExcludeReturns() {
		return cbxExcludeReturns;
	}
	public void setCbxExcludeReturns(boolean cbxExcludeReturns) {
		this.cbxExcludeReturns = cbxExcludeReturns;
	}
	/**
	 * @return Returns the dateFrom.
	 */
	public String getDateFrom() {
		return dateFrom;
	}

	/**
	 * @param newDate The dateFrom to set.
	 */
	public void setDateFrom(String newDate) {
		dateFrom = newDate;
	}

	/**
	 * @return Returns the dateTo.
	 */
	public String getDateTo() {
		return dateTo;
	}

	/**
	 * @param newDate The dateTo to set.
	 */
	public void setDateTo(String newDate) {
		dateTo = newDate;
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

	public TreeMap getGroupTypesTreeMap() {
		return groupTypesTreeMap;
	}

	public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
		this.groupTypesTreeMap = groupTypesTreeMap;
	}

	/**
	 * Needs groupTypesTreeMap to be non-null, so call setGroupTypesTreeMap or clearView first.
	 */
	public void setGroupTypesTreeMapEntry(Object key, Object value) {
		this.groupTypesTreeMap.put(key,value);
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
	 * Same precondition as the group type helper: the supplier type map must have been set first.
	 */
	public void setSupplierTypesTreeMapEntry(Object key, Object value) {
		this.supplierTypesTreeMap.put(key,value);
	}

	public String getSupplierTypeCode() {
		return supplierTypeCode;
	}

	public void setSupplierTypeCode(String supplierTypeCode) {
		this.supplierTypeCode = supplierTypeCode;
	}

	/**
	 * Struts calls reset before copying request parameters into the form. An unticked checkbox
	 * posts nothing, so without clearing the flag here it would stay true once it had been ticked.
	 */
	public void reset(ActionMapping actionMapping,HttpServletRequest httpServletRequest) {
       	setCbxExcludeReturns(false);
		super.reset (actionMapping,httpServletRequest);
	}

	public void clearView(HttpServletRequest request) {
						 
		// Expects a logged-on user in the session under the LOGON scope; the system client org
		// unit key scopes the validation code search below.
		IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

		setCbxExcludeReturns(false);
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

		// Fresh maps are created on each clear so entries from an earlier clear do not linger, and
		// so the put helpers below have a map to write into.
		setGroupTypesTreeMap(new TreeMap());
		setSupplierTypesTreeMap(new TreeMap());

		// Added before any lookup, so the supplier type list offers "All" even if the services
		// fail.
		setSupplierTypesTreeMapEntry("","All");

		try {

			ProductGroupStructureDTO productGroupStructureDTO = 
				ProductGroupStructureServiceHome.create().fetchByConstant(1);

			RecordBlock recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(),
																						   1, -1);

			// Each type gets a running level number in the order the service returns them. For
			// example, the second record becomes "Level 2 - " plus its level name.
			if (recordBlock.getRecords().size()>0) {
				Iterator groupTypesIterator = recordBlock.getRecords().iterator();
				ProductGroupTypeDTO groupTypeDTO = null;
				int count = 0;
				while(groupTypesIterator.hasNext()) {
					count++;
					groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator.next();
					setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(),"Level " + count + " - " +
															  groupTypeDTO.getLevelName());
				}

				// The default group type is the first one returned, labelled "Level 1". If no
				// types are found, groupTypeCode is left as it was.
				setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());

			}

			IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();

			// supplier type validation codes
			recordBlock = validationCodeService.search(601,systemID, "", 
													   1,1, -1);

			if (recordBlock.getRecords().size()>0) {
				Iterator validationCodeIterator = recordBlock.getRecords().iterator();
				DeprecatedValidationCodeDTO validationCodeDTO = null;
				while(validationCodeIterator.hasNext()) {
					validationCodeDTO = (DeprecatedValidationCodeDTO) validationCodeIterator.next();
					setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(),validationCodeDTO.getCode() + " - " +
																			   validationCodeDTO.getDescription());
				}

				// The empty "All" key sorts before every other string, so firstKey returns "" and
				// the default supplier type is "". When no codes are found this line is skipped
				// and supplierTypeCode keeps its old value.
				setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());

			}

		} catch (BOException boe) {
			log.error("VatPurchaseView.clearView",boe);
		} catch (RemoteException re) {
			log.error("VatPurchaseView.clearView",re);
		} 

	}


	/**
	 * Rebuilds every *Name field from its code field, choosing the supplier lookup by whether a
	 * supplier type is selected.
	 */
	public void populateDescriptions(HttpServletRequest request) {
		
		IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		user.getCompanyOrgUnit().getPrimaryKey();
		PrimaryKey systemID = user.getSystemClientOrgUnit().getPrimaryKey();

		try {

			// All names are blanked before any service call, so a blank code, a code with no match
			// or a failed lookup leaves "" rather than a stale name.
			setProductFromName("");
			setProductToName("");

			setProductGroupFromName("");
			setProductGroupToName("");

			setSupplierFromName("");
			setSupplierToName("");

			IProductService productService=ProductServiceHome.create();			
			DeprecatedProductDTO product = null;
			// Product names come from a SKU lookup, and a null result gives "".
			if (!GenericValidator.isBlankOrNull(getProductFrom())) {
				product = productService.findByProductSku(getProductFrom());
				setProductFromName((product==null)?"":product.getProductDesc());
			} 

			if (!GenericValidator.isBlankOrNull(getProductTo())) {
				product = productService.findByProductSku(getProductTo());
				setProductToName((product==null)?"":product.getProductDesc());
			} 

			IProductGroupService productGroupService=ProductGroupServiceHome.create();			
			ProductGroupReadOnlyDTO productGroup = null;
			if (!GenericValidator.isBlankOrNull(getProductGroupFrom())) {
				// The lookup takes the selected group type as a key, so the name depends on
				// groupTypeCode as well as on the entered code.
				productGroup = productGroupService.fetchByStructureTypeCode(1,new SimplePrimaryKey(getGroupTypeCode()),getProductGroupFrom());
				setProductGroupFromName((productGroup==null)?"":productGroup.getName());
			} 

			if (!GenericValidator.isBlankOrNull(getProductGroupTo())) {
				productGroup = productGroupService.fetchByStructureTypeCode(1,new SimplePrimaryKey(getGroupTypeCode()),getProductGroupTo());
				setProductGroupToName((productGroup==null)?"":productGroup.getName());
			} 

			ISupplierService supplierService=SupplierServiceHome.create();			
			SupplierDTO supplier = null;

            // With no supplier type chosen (the "All" entry), suppliers are matched by code alone.
            if (GenericValidator.isBlankOrNull(getSupplierTypeCode())) { 

				if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
					supplier = supplierService.fetchBySupplierCodeNoOrgu(getSupplierFrom());
					setSupplierFromName((supplier==null)?"":supplier.getSupplierName());
				} 

				if (!GenericValidator.isBlankOrNull(getSupplierTo())) {
					supplier = supplierService.fetchBySupplierCodeNoOrgu(getSupplierTo());
					setSupplierToName((supplier==null)?"":supplier.getSupplierName());
				} 

			} else {

				// The chosen type code is resolved to its validation code record, whose primary
				// key narrows the supplier lookup. If no record matches, both supplier names stay
				// "".
				DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeServiceHome.create().find(601,systemID,getSupplierTypeCode());

				if (validationCodeDTO!=null) {

					if (!GenericValidator.isBlankOrNull(getSupplierFrom())) {
						supplier = supplierService.fetchByValcIdAndCodeNoOrgu(validationCodeDTO.getPrimaryKey(),getSupplierFrom());
						setSupplierFromName((supplier==null)?"":supplier.getSupplierName());
					} 

					if (!GenericValidator.isBlankOrNull(getSupplierTo())) {
						supplier = supplierService.fetchByValcIdAndCodeNoOrgu(validationCodeDTO.getPrimaryKey(),getSupplierTo());
						setSupplierToName((supplier==null)?"":supplier.getSupplierName());
					} 
				}
			}

		} catch (BOException boe) {
			log.error("VatPurchaseView.populateDescriptions",boe);
		} catch (RemoteException re) {
			log.error("VatPurchaseView.populateDescriptions",re);
		} 
	
	}
	
}
