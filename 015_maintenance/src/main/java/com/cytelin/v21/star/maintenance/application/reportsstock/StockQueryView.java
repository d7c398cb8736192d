/*
 * Form bean for the stock query report, holding the chosen filter values and, in TreeMaps, the
 * option lists for group type, stock category, stock condition, location, valuation and supplier
 * type. The product, product group and supplier code and name fields come from BaseReportView.
 * clearView empties the entries and rebuilds each list from the lookup services;
 * populateDescriptions later fills in names for the entered codes so StockQueryCtrl can send code
 * and name together. Each set...TreeMapEntry method puts into the map already set, so the matching
 * map setter must run first, as clearView does.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;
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

public class StockQueryView extends BaseReportView
{	
	/**
	 * Keys are group type primary keys as strings; values read "Level n - level name", numbered in
	 * the order the service returned the types.
	 */
	private TreeMap groupTypesTreeMap = null;
	/**
	 * StockQueryCtrl reads this key to fetch the type's level, and populateDescriptions uses it to
	 * resolve product group codes.
	 */
	private String groupTypeCode;
		
//	Stock Category
	private String byCategoryAndCondition;
	/**
	 * Keys are codes with values "code - description", plus an "All" entry under "", which is the
	 * value sent to the report when All is chosen.
	 */
	private TreeMap stockCategoryTreeMap = null;
	private String stockCategory;

//	Condition
	private TreeMap stockConditionTreeMap = null;
	private String stockCondition;
	
	private TreeMap locationTreeMap = null;
	private String location;
	
	/**
	 * Raw checkbox value; StockQueryCtrl counts only "on" as ticked, and reset sets it to null.
	 */
	private String includeSupplierOwned;
	
	private String valuedAt;
	private TreeMap valuedAtTreeMap = null;
	
	private TreeMap supplierTypesTreeMap = null;
	private String supplierTypeCode;
		
	public TreeMap getGroupTypesTreeMap() {
		return groupTypesTreeMap;
	}

	public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
		this.groupTypesTreeMap = groupTypesTreeMap;
	}

	/**
	 * Before setGroupTypesTreeMap or clearView has run the map is null and this throws
	 * NullPointerException; the same holds for each ...TreeMapEntry method below.
	 */
	public void setGroupTypesTreeMapEntry(Object key, Object value) {
		this.groupTypesTreeMap.put(key, value);
	}

	public String getGroupTypeCode() {
		return groupTypeCode;
	}

	public void setGroupTypeCode(String groupTypeCode) {
		this.groupTypeCode = groupTypeCode;
	}

	public TreeMap getStockCategoryTreeMap() {
		return stockCategoryTreeMap;
	}

	public void setStockCategoryTreeMap(TreeMap stockCategoryTreeMap) {
		this.stockCategoryTreeMap = stockCategoryTreeMap;
	}
	
	public void setStockCategoryTreeMapEntry(Object key, Object value) {
		this.stockCategoryTreeMap.put(key, value);
	}

	public String getStockCategory() {
		return stockCategory;
	}

	public void setStockCategory(String stockCategory) {
		this.stockCategory = stockCategory;
	}

	public TreeMap getStockConditionTreeMap() {
		return stockConditionTreeMap;
	}

	public void setStockConditionTreeMap(TreeMap stockConditionTreeMap) {
		this.stockConditionTreeMap = stockConditionTreeMap;
	}

	public String getStockCondition() {
		return stockCondition;
	}

	public void setStockCondition(String stockCondition) {
		this.stockCondition = stockCondition;
	}

	public void setStockConditionTreeMapEntry(Object key, Object value) {
		this.stockConditionTreeMap.put(key, value);
	}

	public TreeMap getLocationTreeMap() {
		return locationTreeMap;
	}

	public void setLocationTreeMapEntry(Object key, Object value) {
		this.locationTreeMap.put(key, value);
	}
	
	public void setLocationTreeMap(TreeMap locationTreeMap) {
		this.locationTreeMap = locationTreeMap;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getByCategoryAndCondition() {
		return byCategoryAndCondition;
	}

	public String getValuedAt() {
		return valuedAt;
	}

	public String getIncludeSupplierOwned() {
		return includeSupplierOwned;
	}

	public TreeMap getValuedAtTreeMap() {
		return valuedAtTreeMap;
	}

	public void setByCategoryAndCondition(String byCategoryAndCondition) {
		this.byCategoryAndCondition = byCategoryAndCondition;
	}

	public void setValuedAt(String valuedAt) {
		this.valuedAt = valuedAt;
	}

	public void setIncludeSupplierOwned(String includeSupplierOwned) {
		this.includeSupplierOwned = includeSupplierOwned;
	}

	public void setValuedAtTreeMap(TreeMap valuedAtTreeMap) {
		this.valuedAtTreeMap = valuedAtTreeMap;
	}
	
	public void setValuedAtTreeMapEntry(Object key, Object value) {
		this.valuedAtTreeMap.put(key, value);
	}

	public TreeMap getSupplierTypesTreeMap() {
		return supplierTypesTreeMap;
	}

	public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap) {
		this.supplierTypesTreeMap = supplierTypesTreeMap;
	}

	public void setSupplierTypesTreeMapEntry(Object key, Object value) {
		this.supplierTypesTreeMap.put(key, value);
	}

	public String getSupplierTypeCode() {
		return supplierTypeCode;
	}

	public void setSupplierTypeCode(String supplierTypeCode) {
		this.supplierTypeCode = supplierTypeCode;
	}
	
	/**
	 * Needs the user container in the session under "USER_CONTAINER" and "LOGON"; its system
	 * client org unit key scopes the validation code searches. Code and name fields are nulled and
	 * byCategoryAndCondition set to "0", and each option map is replaced by a new one, so no list
	 * keeps entries from an earlier call.
	 */
	public void clearView(HttpServletRequest request) {

		RecordBlock recordBlock = null;
		RecordBlock recordBlock1 = null;
		
        IUserContainer user = (IUserContainer) SessionObject.retrieve(
                "USER_CONTAINER", "LOGON", request);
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
		
		setStockCategory(null);
		setStockCondition(null);
		setLocation(null);
		setByCategoryAndCondition("0");
		setIncludeSupplierOwned(null);
		
		// Unlike the other lists, the group type list gets no "All" entry, so it stays empty if
		// its lookup fails or finds nothing.
		TreeMap groupTypes = new TreeMap();
		setGroupTypesTreeMap(groupTypes);
		
		TreeMap valuedAtTreeMap = new TreeMap();
		setValuedAtTreeMap(valuedAtTreeMap);
		// StockQueryCtrl sends the chosen key as valued_at and falls back to "0" when it is blank.
		setValuedAtTreeMapEntry("0","Cost and Retail Price");
		setValuedAtTreeMapEntry("1","Retail Price");
		setValuedAtTreeMapEntry("2","Cost");
		
		TreeMap locationTreeMap = new TreeMap();
		setLocationTreeMap(locationTreeMap);
		// A TreeMap keeps String keys in natural order and "" sorts before every other string, so
		// the "All" entry is always the first key.
		setLocationTreeMapEntry("","All");
		
		TreeMap stockCategoryTreeMap = new TreeMap();
		setStockCategoryTreeMap(stockCategoryTreeMap);
		setStockCategoryTreeMapEntry("","All");
		
		TreeMap stockConditionTreeMap = new TreeMap();
		setStockConditionTreeMap(stockConditionTreeMap);
		setStockConditionTreeMapEntry("","All");
		
		TreeMap supplierTypesTreeMap = new TreeMap();
		setSupplierTypesTreeMap(supplierTypesTreeMap);
		setSupplierTypesTreeMapEntry("","All");
		
		// All lookups share one try block, so a failure stops the rest: if the group type lookup
		// throws, the category, condition and supplier type lists keep only their "All" entries.
		try {
			//	Product Group structures (primary structure)
			ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome.create().fetchByConstant(1);
			recordBlock = ProductGroupTypeServiceHome.create().findByStructure(productGroupStructureDTO.getPrimaryKey(), 1, -1);
			if (recordBlock.getRecords().size() > 0) {
				Iterator groupTypesIterator = recordBlock.getRecords().iterator();
				ProductGroupTypeDTO groupTypeDTO;
				// count numbers the types from 1 in the order the service returns them, not from
				// any stored level value.
				int count = 0;
				while (groupTypesIterator.hasNext()) {
					count++;
					groupTypeDTO = (ProductGroupTypeDTO)groupTypesIterator.next();
					// The map is ordered by key string, not by count, so with keys "9" and "10"
					// the entry for "10" is listed first.
					setGroupTypesTreeMapEntry(groupTypeDTO.getPrimaryKey().toString(), "Level " + count + " - " + groupTypeDTO.getLevelName());
				}
				// Selects the first record returned, which is the "Level 1" row.
				setGroupTypeCode(((ProductGroupTypeDTO)recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
			}
			
			IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();

			//	Stock category validation codes
			recordBlock = validationCodeService.search(260,systemID,"",1,1,-1);
			// Each code becomes a key labelled "code - description"; a code repeated in the
			// results keeps only its last description.
			if (recordBlock.getRecords().size() > 0) {
				Iterator validationCodeIterator = recordBlock.getRecords().iterator();
				DeprecatedValidationCodeDTO validationCodeDTO;
				while (validationCodeIterator.hasNext()) {
					validationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();
					setStockCategoryTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
				}
				// Since "" is already in the map and sorts first, firstKey() is "", so the default
				// category is "All", not the first code found.
				setStockCategory(getStockCategoryTreeMap().firstKey().toString());
			}
			
			//	Stock condition validation codes
			recordBlock = validationCodeService.search(280,systemID,"",1,1,-1);
			if (recordBlock.getRecords().size() > 0) {
				Iterator validationCodeIterator = recordBlock.getRecords().iterator();
				DeprecatedValidationCodeDTO validationCodeDTO;
				while (validationCodeIterator.hasNext()) {
					validationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();
					setStockConditionTreeMapEntry(validationCodeDTO.getCode(),validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
				}
				// As with categories, this selects the "" key, that is "All".
				setStockCondition(getStockConditionTreeMap().firstKey().toString());
			}			

			//	Supplier types
			IValidationCodeService validationCodeService1 = ValidationCodeServiceHome.create();
			
			recordBlock1 = validationCodeService1.search(601,systemID,"",1,1,-1);
			if (recordBlock1.getRecords().size() > 0) {
				Iterator validationCodeIterator = recordBlock1.getRecords().iterator();
				DeprecatedValidationCodeDTO validationCodeDTO;
				while (validationCodeIterator.hasNext()) {
					validationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();
					setSupplierTypesTreeMapEntry(validationCodeDTO.getCode(),validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription());
				}
				// Defaults to "" ("All") for the same reason as the category.
				setSupplierTypeCode(getSupplierTypesTreeMap().firstKey().toString());
			}
		} catch (BOException boe) {
			// Errors are logged and not rethrown, so the page still shows, with lists filled up to
			// the lookup that failed.
			log.error("StockQueryView.clearView", boe);
		} catch (RemoteException re) {
			log.error("StockQueryView.clearView", re);
		}
	}

	/**
	 * Struts calls reset before copying request values into the form, and an unticked checkbox
	 * sends no value, so clearing includeSupplierOwned here is what lets an unticked box arrive as
	 * null.
	 */
	@Override
	public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        resetCheckBoxes(httpServletRequest);
    }

	protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
		setIncludeSupplierOwned(null);
	}

	/**
	 * Looks up the name for each entered code and stores it in the matching name field, using ""
	 * when no record is found. productFromName is cleared first, but the other names are set only
	 * when their code is non-blank and otherwise keep whatever value the form held. All lookups
	 * share one try block, so a service error stops the rest and is only logged.
	 */
	public void populateDescriptions(HttpServletRequest request) {
		IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		user.getSystemClientOrgUnit().getPrimaryKey();
		
		try
		{
			setProductFromName("");
			IProductService productService = ProductServiceHome.create();
			DeprecatedProductDTO productDTO = null;
			if (!GenericValidator.isBlankOrNull(getProductFrom()))
			{
				productDTO = productService.findByProductSku(getProductFrom()); 
				setProductFromName((productDTO == null) ? "" : productDTO.getProductName());
			}	
			if (!GenericValidator.isBlankOrNull(getProductTo()))
			{
				productDTO = productService.findByProductSku(getProductTo()); 
				setProductToName((productDTO == null) ? "" : productDTO.getProductName());
			}
			
			IProductGroupService productGroupService = ProductGroupServiceHome.create();
			ProductGroupReadOnlyDTO productGroupDTO = null;			
			if (!GenericValidator.isBlankOrNull(getProductGroupFrom()))
			{
				// The group code is resolved within the type held in groupTypeCode, so the same
				// code under a different type can give a different name or none.
				productGroupDTO = productGroupService.fetchByStructureTypeCode(1,new SimplePrimaryKey(getGroupTypeCode()), getProductGroupFrom());
				setProductGroupFromName((productGroupDTO == null) ? "" : productGroupDTO.getName());
			}
			if (!GenericValidator.isBlankOrNull(getProductGroupTo()))
			{
				productGroupDTO = productGroupService.fetchByStructureTypeCode(1,new SimplePrimaryKey(getGroupTypeCode()), getProductGroupTo());
				setProductGroupToName((productGroupDTO == null) ? "" : productGroupDTO.getName());
			}
		
			ISupplierService supplierService = SupplierServiceHome.create();
			SupplierDTO dto = null;
			if (!GenericValidator.isBlankOrNull(getSupplierFrom()))
			{
				dto = supplierService.fetchBySupplierCodeNoOrgu(getSupplierFrom());
				setSupplierFromName((dto == null) ? "" : dto.getSupplierName());
			}
			if (!GenericValidator.isBlankOrNull(getSupplierTo()))
			{
				dto = supplierService.fetchBySupplierCodeNoOrgu(getSupplierTo());
				setSupplierToName((dto == null) ? "" : dto.getSupplierName());
			}
		} 
		catch (BOException boe) {
            log.error("StockQueryView.populateDescriptions", boe);
		}
		catch (RemoteException re) {
			log.error("StockQueryView.populateDescriptions", re);
		}
	}
}
