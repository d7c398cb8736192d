/*
 * Holds the selection criteria of the product promotion report form: a date range, a campaign code
 * with its name, a supplier range with names, two radio choices and a supplier type option list.
 * clearView resets each criterion to null, sets both radios to "0" and rebuilds the supplier type
 * list from an All entry plus the validation codes of type 601 for the user's system client org
 * unit. ProductPromotionCtrl reads the dates, campaign, supplier fields and radioType, and writes
 * campaignFromName during validation.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 *<p>Product Promotion Report Position View</p> 
 *
 */

public class ProductPromotionView extends BaseValidatorView {
	
	// Properties
	private String dateFrom;
	/**
	 * Dates are kept as entered text; ProductPromotionCtrl parses them with the request's date
	 * format.
	 */
	private String dateTo;
	private String supplierFrom;
	private String supplierTo;
	private String supplierFromName;
	private String supplierToName;
	/**
	 * ProductPromotionCtrl overwrites campaignFromName from the campaign record, so a value set on
	 * the form never reaches the report.
	 */
	private String campaignFrom;
	private String campaignFromName;
	/**
	 * radioType must hold "0" to "3", because ProductPromotionCtrl uses it as an index into its
	 * report types; clearView defaults it to "0".
	 */
	private String radioType;
	private String radioSequence;

	// Selection - Product Group Structure Type
	private TreeMap groupTypesTreeMap = null;
	private String groupTypeCode;

	// Selection - Supplier Type
	private TreeMap supplierTypesTreeMap = null;
	/**
	 * Key of the chosen supplier type; clearView sets it to the "" key of the All entry.
	 */
	private String supplierTypeCode;
	
	
        public String getDateFrom() {
                return dateFrom;
        }


        public void setDateFrom(String newDate) {
                dateFrom = newDate;
        }


        public String getDateTo() {
                return dateTo;
        }


        public void setDateTo(String newDate) {
                dateTo = newDate;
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


        public String getCampaignFrom() {
                return campaignFrom;
        }


        public void setCampaignFrom(String campaignFrom) {
                this.campaignFrom = campaignFrom;
        }


        public String getCampaignFromName() {
                return campaignFromName;
        }


        public void setCampaignFromName(String campaignFromName) {
                this.campaignFromName = campaignFromName;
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


        public TreeMap getSupplierTypesTreeMap() {
                return supplierTypesTreeMap;
        }


        public void setSupplierTypesTreeMap(TreeMap supplierTypesTreeMap) {
                this.supplierTypesTreeMap = supplierTypesTreeMap;
        }


        /**
         * Needs setSupplierTypesTreeMap to have installed a map first, as clearView does;
         * otherwise put throws NullPointerException. A repeated key replaces the earlier label.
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
         * ProductPromotionView
         */
	public ProductPromotionView() {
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
		// Dates and ranges go to null. ProductPromotionCtrl treats null like blank, so it sends
		// the fixed date bounds and the "0" campaign code.
		setDateFrom( null );
		setDateTo( null );
		setCampaignFrom(null);
		setCampaignFromName(null);
		setSupplierFrom(null);
		setSupplierFromName(null);
		setSupplierTo(null);
		setSupplierToName(null);

		// Selection - Supplier Type
		setSupplierTypesTreeMap(new TreeMap());
		// Added before the service calls so All stays available if they fail; its empty key sorts
		// before every other String key.
		setSupplierTypesTreeMapEntry("", "All");

		// supplierTypeCode is not reset above, so on a failure or an empty search it keeps its
		// earlier value.
		try {			

			// Fetch the product group structure (result not used)
			ProductGroupStructureServiceHome.create().fetchByConstant(1);
			
			// Populate Supplier Types
			IValidationCodeService validationService = ValidationCodeServiceHome.create();
			// Validation codes of type 601 for this system, the same type ProductPriceView
			// searches for its supplier list.
			RecordBlock rbPGT = validationService.search(601,
					systemID, "", 1, 1, -1);
			if (rbPGT.getRecords().size() > 0) {
				Iterator valIterator = rbPGT.getRecords().iterator();
				while (valIterator.hasNext()) {
					DeprecatedValidationCodeDTO valCodeDTO = (DeprecatedValidationCodeDTO)valIterator.next();
					// Keyed by code with a "code - description" label; a code repeated in the
					// results keeps only its last label.
					setSupplierTypesTreeMapEntry(valCodeDTO.getCode(),
							valCodeDTO.getCode() + " - "
									+ valCodeDTO.getDescription());
				}
				// firstKey is always the "" key added above, so the default choice is All.
				setSupplierTypeCode( getSupplierTypesTreeMap().firstKey().toString() );
				
			}
		
		} catch (BOException boe) {
			// Logged and swallowed, leaving the list as far as it had been filled.
			log.error("ProductPromotionView.clearView", boe);
		} catch (RemoteException re) {
			log.error("ProductPromotionView.clearView", re);
		}

	}

}
