/*
 * Turns promotion records into report rows, each a Hashtable from column name to value. initialize
 * reads the report parameters and picks which column groups to fill. execute runs the main query
 * through the promotion detail business entity, and callers then alternate hasNext and getNext
 * until hasNext returns false. getNext compares each record with the one before it, kept in the
 * saved fields, to mark where a campaign, promotion, set or product starts. For detail reports it
 * also adds size, cost price, retail price and margin from further lookups, so rows depend on the
 * query's order and one instance serves one pass.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.reports.INewPromotionDetail;
import com.cytelin.v21.star.domain.reports.IPromotionDetail;
import com.cytelin.v21.star.domain.reports.PromotionDetailHome;
import com.cytelin.v21.star.domain.reports.PromotionDetailParameters;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.reports.ProdIdSoplDTO;
import com.cytelin.v21.star.persistence.reports.ProdSkuSoplDTO;
import com.cytelin.v21.star.persistence.reports.PromotionDetailCostPriceDTO;
import com.cytelin.v21.star.persistence.reports.PromotionDetailSizeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class PromotionDetailDataSource extends BaseDataSource {

	/**
	 * Passed as the size argument of every business entity query here. A collection size is never
	 * negative, so the equality test in fetchNextBlock does not hold and no second block is
	 * requested.
	 */
	private static final int BLOCK_SIZE = -1;

	protected Log log = LogFactory.getLog(this.getClass());
	/**
	 * Block index passed with every query, including the per-row cost, price and size lookups. It
	 * changes only in the branch of fetchNextBlock that asks for another block.
	 */
	private int nextBlockIndex = 1;
	/**
	 * Set by fetchNextBlock and read by hasNext to decide whether an exhausted iterator should be
	 * refilled.
	 */
	private boolean fetchNextBlock = false;
	private int counter = 0;
	private String orguCode;
	private String period_from;
	private String period_to;
	private String campaign_code_from;
	private String report_type_10;
	private String prom_status_from;
	private String supplier_code_from;
	private PromotionDetailParameters params;
	/**
	 * The saved fields hold values from the previous row, starting null or empty, so getNext can
	 * compare each record with the one before it.
	 */
	private String savedCampaignName;
	private String savedPromotionCode;
	private String savedSetCode;
	private String savedSetId;
	private String savedDiscType;
	private String savedTargetDesc;
	private boolean newSetCode;
	private boolean newDiscType;
	private String savedProductCode;
	private int summaryCount = 0;
	private String size = "";
	private String savedProductId = "";
	private String savedSellingCode = "";

	/**
	 * Column flags copied into every row as the strings "true" or "false". set and selling also
	 * gate the set columns, size and price columns, and only initialize changes them.
	 */
	private String promotion       = "false";
	private String set             = "false";
	private String selling         = "false";

	/**
	 * Business entity behind every query. It is created in initialize and set to null by hasNext
	 * once rows run out, after which execute needs initialize to run again.
	 */
	private IPromotionDetail promotionDetail;
	private Iterator promotionDetailIterator;
	/**
	 * Scratch iterator shared by getDetail and calcSize to read the first record of a lookup; it
	 * carries nothing between calls.
	 */
	private Iterator iterator;

	/**
	 * Pattern for DiscountValue, giving two fixed decimals, so a benefit of 5 prints as 5.00.
	 */
	public static final String DECIMALFORMAT = "0.00";

	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {

		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		try	{
			// A missing key leaves its field null, and present values are trimmed. A non-String
			// value throws ClassCastException, which is rethrown below as
			// DataSourceInitializationException.
			if (null != (InitParam)initParams.get("orgu_code")) {
				this.orguCode = ((String)((InitParam)initParams.get("orgu_code")).getValue()).trim();
			}
			if (null != (InitParam)initParams.get("period_from")) {
				this.period_from = ((String)((InitParam)initParams.get("period_from")).getValue()).trim();
			}
			if (null != (InitParam)initParams.get("period_to")) {
				this.period_to = ((String)((InitParam)initParams.get("period_to")).getValue()).trim();
			}
			if (null != (InitParam)initParams.get("campaign_code_from")) {
				String s = ((String)((InitParam)initParams.get("campaign_code_from")).getValue()).trim();
				// A blank campaign code leaves the field null, so findAll receives null rather
				// than an empty string.
				if(s.length()>0)
					this.campaign_code_from = s;
			}
			if (null != (InitParam)initParams.get("report_type_10")) {
				this.report_type_10 = ((String)((InitParam)initParams.get("report_type_10")).getValue()).trim();
			}
			if (null != (InitParam)initParams.get("prom_status_from")) {
				this.prom_status_from = ((String)((InitParam)initParams.get("prom_status_from")).getValue()).trim();
			}
			if (null != (InitParam)initParams.get("supplier_code_from")) {
				this.supplier_code_from = ((String)((InitParam)initParams.get("supplier_code_from")).getValue()).trim();
			}

		}catch (ClassCastException cce) {
			throw new DataSourceInitializationException(
					"Invalid class types found in InitParams. PromotionDetailDataSource requires\n "
							+ "\"period_from\" (String)\n "
							+ "\"period_to\" (String)\n "
							+ "\"campaign_code_from\" (String)\n "
							+ "\"report_type_10\" (String).", cce);
		}

		// Populate the PromotionDetailParameters object
		params = new PromotionDetailParameters();
		// The store and company keys set here are the ones every query and price lookup reads back
		// through params.
		params.setCompanyCode(getCompanyCode());
		params.setCompanyKey(getCompanyKey());
		params.setStoreCode(getStoreCode());
		params.setStoreKey(getStoreKey());

		// report_type_10 must have been supplied, since equals is called on it directly.
		// PROMOTION_SET_SUMMARY fills the set columns but no size or prices, PROMOTION_DETAIL
		// fills everything, and any other value leaves all three flags at "false".
		if(report_type_10.equals("PROMOTION_SET_SUMMARY")){
			promotion = "true";
			set = "true";
			selling = "false";
		}

		if(report_type_10.equals("PROMOTION_DETAIL")) {
			promotion = "true";
			set = "true";
			selling = "true";
		}

		// Obtain the promotion detail business entity
		try {
			// Created once and reused for the main query and every per-row lookup.
			promotionDetail = PromotionDetailHome.create();
		} catch (java.rmi.RemoteException ex2) {
			throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex2);
		} catch (BOException ex2) {
			throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex2);
		}
	}
	
	public void execute() throws DataSourceEvaluationException {
		// Loads the first block; hasNext asks for more only when fetchNextBlock has marked another
		// block as due.
		fetchNextBlock();
	}	

	public void fetchNextBlock() throws DataSourceEvaluationException {
		// Cleared first so that, if the query throws or returns nothing, hasNext reports no rows.
		promotionDetailIterator = null;
		Collection promotionDetailList = null;
		RecordBlock block = null;

		// convert dates entered in the report screen into a string format suitable for querying the db
		String dateFrom = period_from.substring(6, 10) + period_from.substring(3, 5) + period_from.substring(0, 2) + "00000000" + "+" + "0000";
		// period_from and period_to are read as dd/MM/yyyy and must be at least ten characters.
		// They are rebuilt as yyyyMMdd followed by a time and offset part, padded with zeros for
		// the lower bound and nines for the upper. A shorter value throws
		// StringIndexOutOfBoundsException, and a missing one throws NullPointerException.
		String dateTo = period_to.substring(6, 10) + period_to.substring(3, 5) + period_to.substring(0, 2) + "99999999" + "+" + "9999";

		/* ****************************************
		 *  Query for the PROMOTION DETAIL REPORT
		 * **************************************** */
		try {
			// Note the argument order: dateTo is passed before dateFrom.
			block = promotionDetail.findAll(campaign_code_from, dateTo, dateFrom, params.getStoreKey(), params.getCompanyKey(), supplier_code_from, prom_status_from, nextBlockIndex, BLOCK_SIZE);
		} catch (BOException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught BOException", e);
		} catch (RemoteException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught RemoteException", e);
		}
		
		// A null block is treated the same as an empty one.
		if (block != null) {
			promotionDetailList = block.getRecords();
		} else {
			promotionDetailList = null;
		}		

		if (promotionDetailList != null && promotionDetailList.size() > 0) {
			promotionDetailIterator = promotionDetailList.iterator();
			if (promotionDetailList.size() == BLOCK_SIZE) {
				fetchNextBlock = true;
				nextBlockIndex--;
			} else {
				fetchNextBlock = false;
			}
		} else {
			fetchNextBlock = false;
		}

	}

	public boolean hasNext() {
		boolean hasNext = false;
		// No block loaded, or data already released, means no rows.
		if (promotionDetailIterator == null) {
			return false;
		} else {
			hasNext = promotionDetailIterator.hasNext();
			// When the current block is used up and another is due, it is fetched in place. A
			// failure is logged and ends iteration instead of propagating, because hasNext
			// declares no checked exception.
			if (!hasNext && fetchNextBlock){
				try {
					fetchNextBlock();
				} catch (DataSourceEvaluationException ex) {
					log.error("Error in hasNext()", ex);
					hasNext = false;
					promotionDetail = null;
					promotionDetailIterator = null;
					return hasNext;
				}
				hasNext = (promotionDetailIterator != null && promotionDetailIterator.hasNext());
			}
		}

		// At end of data the entity and iterator are released, so later hasNext calls return false
		// straight away.
		if (!hasNext){
			promotionDetail = null;
			promotionDetailIterator = null;
		}
		return hasNext;
	}


	public Hashtable<String, String> getNext() throws DataSourceEvaluationException {

		// Hashtable refuses null values, so every value put here must be non-null. Optional fields
		// are replaced with empty strings or fixed text, and a null from an unchecked getter such
		// as getLvl3Name throws NullPointerException.
		Hashtable<String, String> row = new Hashtable<String, String>();
		NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);
		// Must follow a hasNext that returned true, because the iterator is null after the last
		// row.
		INewPromotionDetail dto = (INewPromotionDetail) promotionDetailIterator.next();

		// ORGUCode etc
		row.put("Lvl3Code", dto.getLvl3Code());
		row.put("Lvl3Name", dto.getLvl3Name());

		// Campaign
		row.put("CampaignName", dto.getCampaignName());		
		// The first row compares against a null saved name, so it is always marked "new". A null
		// campaign name on the record would throw here.
		if(dto.getCampaignName().equals(savedCampaignName)){
			row.put("NewCampaignName", "");
		} else {
			row.put("NewCampaignName", "new");
			summaryCount = 0; // start count again for new campaign
		}
		savedCampaignName = dto.getCampaignName();

		// Campaign dates
		if (dto.getCampaignStart() != null){
			// Campaign dates are formatted with SimpleDateFormat, while the promotion dates below
			// are strings that are sliced instead.
			SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("dd/MM/yyyy");
			String date = dateFormat.format(dto.getCampaignStart());
			row.put("CampaignStartDate", date);
		} else {
			row.put("CampaignStartDate", "");
		}
		if (dto.getCampaignEnd() != null){
			SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("dd/MM/yyyy");
			String date = dateFormat.format(dto.getCampaignEnd());
			row.put("CampaignEndDate", date);
		} else {
			row.put("CampaignEndDate", "");
		}

		// Promotion
		if(dto.getPromotionCode().equals(savedPromotionCode)){
			row.put("NewPromotionCode", "");
		} else {
			row.put("NewPromotionCode", "new");
		}
		savedPromotionCode = dto.getPromotionCode();

		row.put("PromotionCode", dto.getPromotionCode());
		row.put("PromotionDescription", dto.getPromotionDescription());
		// These raw values are replaced further down by the dd/MM/yyyy form.
		row.put("PromotionStartDate", dto.getPromotionStartDate());
		row.put("PromotionEndDate", dto.getPromotionEndDate());

		// 01 Awaiting Auth, 02 Authorised, 03 Awaiting Activation, 04 Active, 05 Rejected,
		// 06 Suspended, 07 Cancelled, 08 Expired
		Integer intStatus = new Integer(dto.getPromotionStatus());
        // Codes 1 to 8 map to labels. Any other code leaves the PromotionStatus key out of the row
        // entirely.
        switch (intStatus) {	
			case 1:
				row.put("PromotionStatus", "Awaiting Auth");
				break;
	
			case 2:
				row.put("PromotionStatus", "Authorised");
				break;
	
			case 3:
				row.put("PromotionStatus", "Awaiting Activation");
				break;
	
			case 4:
				row.put("PromotionStatus", "Active");
				break;
	
			case 5:
				row.put("PromotionStatus", "Rejected");
				break;
	
			case 6:
				row.put("PromotionStatus", "Suspended");
				break;
	
			case 7:
				row.put("PromotionStatus", "Cancelled");
				break;
	
			case 8:
				row.put("PromotionStatus", "Expired");
				break;

	        default:
	        	// do nothing...
	            break;
		}

		if (dto.getPromotionStartDate() != null){
			// Expects at least eight characters in yyyyMMdd order, so a value starting YYYYMMDD
			// becomes DD/MM/YYYY.
			row.put("PromotionStartDate", dto.getPromotionStartDate().substring(6,8) + "/" + dto.getPromotionStartDate().substring(4,6) + "/" + dto.getPromotionStartDate().substring(0,4));
		} else {
			row.put("PromotionStartDate", "");
		}

		if (dto.getPromotionEndDate() != null){
			row.put("PromotionEndDate", dto.getPromotionEndDate().substring(6,8) + "/" + dto.getPromotionEndDate().substring(4,6) + "/" + dto.getPromotionEndDate().substring(0,4));
		} else {
			row.put("PromotionEndDate", "");
		}

		// reset the saved set values when the set changes
		if(!dto.getSetId().equals(savedSetId)){
			savedSetCode = null;
			savedDiscType = null;
			savedTargetDesc = null;
		}
		savedSetId = dto.getSetId();

		// Set
		if(set.equals("true")){
			// check for a new set name, discount type or trigger type
			if (((dto.getSetName() != null) && !dto.getSetName().equals(savedSetCode)) ||
					((dto.getTypeDescription() != null) && !dto.getTypeDescription().equals(savedDiscType)) ||
					((dto.getTargetDescription() != null) && !dto.getTargetDescription().equals(savedTargetDesc))) {
				// Null values are skipped in this test, so a row whose three values are all null
				// is never marked as a new set.
				row.put("NewSetCode", "new");
			} else {
				row.put("NewSetCode", "");
			}
		}
		// save code
		savedSetCode = dto.getSetName();
		// Saved even when the set flag is off, keeping set break detection in step with every row.
		savedDiscType = dto.getTypeDescription();
		savedTargetDesc = dto.getTargetDescription();

		// print the set details
		if(set.equals("true")){
			if (dto.getSetName() != null){
				row.put("SetDescription", dto.getSetName());
			} else {
				row.put("SetDescription", "");
			}
			if (dto.getTargetDescription() != null){
				row.put("TriggerType", dto.getTargetDescription());
			} else {
				row.put("TriggerType", "");
			}
			if (dto.getRulesTarget() != null){
				row.put("TriggerValue", dto.getRulesTarget());
			} else {
				row.put("TriggerValue", "");
			}
			if (dto.getTypeDescription() != null){
				row.put("DiscountType", dto.getTypeDescription());
			} else {
				row.put("DiscountType", "");
			}
			if (dto.getRulesBenefit() != null){
				// The benefit goes through BigDecimal and DECIMALFORMAT, so 5 prints as 5.00.
				row.put("DiscountValue", fmt.format(new BigDecimal(dto.getRulesBenefit())));
			}else{
				row.put("DiscountValue", "");
			}
		}
		
		// Size
		calcSize(dto);
		// Reads the field calcSize just updated. When calcSize ran no query or found no record,
		// this repeats the previous row's size, which starts as an empty string.
		row.put("Size", size);

		//use the product_id to get the product detail and store other detail
		getDetail(dto, row);
		

		// Flags
		row.put("Promotion", promotion);
		row.put("Set", set);
		row.put("Selling", selling);

		// Selling Code
	    if (dto.getKeyType() == 1 && dto.getSellingCodeCode() != null){
	    	// Only rows with key type 1 carry a SellingCode column; for other rows the key is
	    	// absent.
	    	row.put("SellingCode", dto.getSellingCodeCode());
	    }

		// Product Code
		if(dto.getProductSku().equals(savedProductCode)){
			// Compared only with the previous row, regardless of campaign or set, so the same sku
			// in consecutive sets is flagged once.
			row.put("NewProductCode", "");
		} else {
			row.put("NewProductCode", "new");
		}
		savedProductCode = dto.getProductSku();

		row.put("ProductCode", dto.getProductSku());
		row.put("Description", dto.getProductName());

		// Supplier
		if (dto.getSupplierCode() != null){
			// Any supplier code is reported with type Warehouse; no other supplier type is
			// produced.
			row.put("Supplier", dto.getSupplierCode());
			row.put("SupplierType", "Warehouse");
		} else {
			row.put("Supplier", "None");
			row.put("SupplierType", "None");
		}

		if (dto.getMarkdownPrice() != null){
			// Left out of the row when absent.
			row.put("MarkdownPrice", (dto.getMarkdownPrice().toPlainString()));
		}
		row.put("ProductStatus", dto.getProductStatus());

		if (dto.getPromotionType() != null){
			Integer intPromotionType = new Integer(dto.getPromotionType());
	        // only promotion type 3 is flagged with "Y"
	        if (intPromotionType == 3) {
	        	// Only type 3 gives Y. Rows with no promotion type get neither PromotionType nor
	        	// PromotionTypeDesc.
	        	row.put("PromotionType", "Y");
	        }else{
	        	row.put("PromotionType", "N");
	        }
	        // set Promotion Type descritption
	        row.put("PromotionTypeDesc", dto.getPromotionTypeDesc());
		}

		summaryCount++; // incrememnet for current campaign
		// Removes the consumed record from the block's collection once the row is built, so the
		// collection shrinks as rows are read. An iterator that does not support remove would
		// throw UnsupportedOperationException here.
		promotionDetailIterator.remove();

		return row;
	}
	
	
	/**
	 * Looks up the current retail price of the record's product for the given org unit id, which
	 * getDetail passes as the store key. Service errors become DataSourceEvaluationException.
	 */
	private PriceDTO getRetailPrice(INewPromotionDetail dto, BigDecimal prodOrguId) throws DataSourceEvaluationException {
		SimplePrimaryKey productKey = null;
		SimplePrimaryKey storeKey = null;
		productKey = new SimplePrimaryKey(dto.getProductId());
		storeKey = new SimplePrimaryKey(prodOrguId.toString());
	
		try {
			return PriceServiceHome.create().getCurrentRetailPrice(productKey, storeKey, false);
		} catch (BOException e) {
			throw new DataSourceEvaluationException("Problem getting retail price", e);
		} catch (RemoteException e) {
			throw new DataSourceEvaluationException("Problem getting retail price", e);
		}
	}


	/**
	 * Plain text conversion with no rounding or padding, so the result equals "0.00" or "0" only
	 * when the price text does.
	 */
	private String getPriceAsStringFormat(PriceDTO retailSelcDto) {
		String price = retailSelcDto.getPrice()+"" ;
		
		return price;
	}
	
	
	
	/**
	 * Resolves the store org unit from the store key, then finds the product by the record's sku
	 * within that unit. Used only for the margin calculation.
	 */
	private IProduct getProduct(INewPromotionDetail dto) throws DataSourceEvaluationException {
		IProduct product = null;
		IOrganisationalUnitBE store = null;
		try {
			store = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(getStoreKey());
		} catch (BOException e) {
			throw new DataSourceEvaluationException("Problem getting the organisational unit during a product lookup", e);
		} catch (RemoteException e) {
			throw new DataSourceEvaluationException("Remote problem during a product lookup", e);
		}
		try {
			product = ProductServiceHome.create().findByProductCode(dto.getProductSku(), store);
		} catch (BOException e) {
			throw new DataSourceEvaluationException("Problem during a product lookup", e);
		} catch (RemoteException e) {
			throw new DataSourceEvaluationException("Remote problem during a product lookup", e);
		}
		
		return product;
	}

	
	
	/**
	 * Adds the cost price, retail price and margin columns to the row.
	 */
	private void getDetail(INewPromotionDetail dto, Hashtable row) throws DataSourceEvaluationException{

		// Only PROMOTION_DETAIL reports compute prices; other report types get empty cost, retail
		// and margin columns.
		if(selling.equals("true")){

			RecordBlock recs;
			Collection supplierProds = null;

			BigDecimal soplId = null;
			BigDecimal costPrice = null;
			BigDecimal qty = null;

			// get the SOPL by using the product_id or the product_sku values
			// use the product_id when there is no product_sku, otherwise use the sku
			boolean byProdId = dto.getProductSku().toString().equals("") ? true : false; 

			// Each branch tries the store key first and falls back to the company key when the
			// store returns no rows.
			if(byProdId){
				try {
					recs = promotionDetail.findByProdId(params.getStoreKey().toString(), dto.getProductId(), nextBlockIndex, BLOCK_SIZE);
				} catch (BOException e) {
					log.error(e);
					throw new DataSourceEvaluationException("Caught BOException", e);
				} catch (RemoteException e) {
					log.error(e);
					throw new DataSourceEvaluationException("Caught RemoteException", e);
				}
				if(recs.getRecords().size() == 0){
					try {
						recs = promotionDetail.findByProdId(params.getCompanyKey().toString(), dto.getProductId(), nextBlockIndex, BLOCK_SIZE);
					} catch (BOException e) {
						log.error(e);
						throw new DataSourceEvaluationException("Caught BOException", e);
					} catch (RemoteException e) {
						log.error(e);
						throw new DataSourceEvaluationException("Caught RemoteException", e);
					}
				}

				// Cost prices only apply if there is a SOPL present, if not, then set the cost price to 0.00
				if(recs.getRecords().size() != 0){
					supplierProds = recs.getRecords();
					iterator = supplierProds.iterator();
					// Only the first SOPL row counts, and its quantity later divides the cost
					// price.
					ProdIdSoplDTO soplDto = (ProdIdSoplDTO) iterator.next();
					soplId = new BigDecimal(soplDto.getSoplId());
					qty = new BigDecimal(soplDto.getQuantity());
				}
			} else {
				try {
					recs = promotionDetail.findByProdSku(params.getStoreKey().toString(), dto.getProductSku(), nextBlockIndex, BLOCK_SIZE);
				} catch (BOException e) {
					log.error(e);
					throw new DataSourceEvaluationException("Caught BOException", e);
				} catch (RemoteException e) {
					log.error(e);
					throw new DataSourceEvaluationException("Caught RemoteException", e);
				}
				if(recs.getRecords().size() == 0){
					try {
						recs = promotionDetail.findByProdSku(params.getCompanyKey().toString(), dto.getProductSku(), nextBlockIndex, BLOCK_SIZE);
					} catch (BOException e) {
						log.error(e);
						throw new DataSourceEvaluationException("Caught BOException", e);
					} catch (RemoteException e) {
						log.error(e);
						throw new DataSourceEvaluationException("Caught RemoteException", e);
					}
				}

				// Cost prices only apply if there is a SOPL present, if not, then set the cost price to 0.00
				if(recs.getRecords().size() != 0){
					supplierProds = recs.getRecords();
					iterator = supplierProds.iterator();
					ProdSkuSoplDTO soplDto = (ProdSkuSoplDTO) iterator.next();
					soplId = new BigDecimal(soplDto.getSoplId());
					qty = new BigDecimal(soplDto.getQuantity());
				}
			}

			// get the cost price for the SOPL ref.
			SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMddHHmmss"); 
			// Cost prices are looked up as of the current time, formatted yyyyMMddHHmmss.
			Date d1 = new Date(System.currentTimeMillis());

			String now = outDf.format(d1);
			Collection prices= null;
			if (soplId!=null){
				try {
					recs = promotionDetail.findCostPrice(soplId.toString(), now, nextBlockIndex, BLOCK_SIZE);
				} catch (BOException e) {
					log.error(e);
					throw new DataSourceEvaluationException("Caught BOException", e);
				} catch (RemoteException e) {
					log.error(e);
					throw new DataSourceEvaluationException("Caught RemoteException", e);
				}
	
				if(recs.getRecords().size() != 0){
					prices = recs.getRecords();
					iterator = prices.iterator();
					PromotionDetailCostPriceDTO priceDto = (PromotionDetailCostPriceDTO) iterator.next();
					costPrice = new BigDecimal(priceDto.getCostPrice());
				}
				// Convert the cost price if required for the number of units
				if(costPrice != null && qty != null && qty.intValue() != 0){
					// Cost is divided per SOPL quantity and rounded half up to two places, so cost
					// 10.00 with quantity 3 gives 3.33. A quantity of 0.5 has intValue 0 and is
					// treated like zero: the row shows 0.00 while costPrice stays set.
					costPrice = costPrice.divide(qty, 2, BigDecimal.ROUND_HALF_UP);
					// The raw Hashtable accepts a BigDecimal here, so this column is not a String
					// like most others; Margin below behaves the same way.
					row.put("CostPrice", costPrice);
				} else {
					row.put("CostPrice", "0.00");
				}
			}else{
				row.put("CostPrice", "0.00");	
			}
			
			// ------------------------------------------
			BigDecimal prodOrguId = null;

			// Retail prices, depending on the product code type.
			Collection prodOrgus = null;
			Collection retailPrices = null;
			PriceDTO retailProdDto = null;
			PriceDTO retailSelcDto = null;
			// A record with a sku is priced from the product at the store, and one without is
			// priced from its selling code.
			if(!dto.getProductSku().equals("")){
				if(!dto.getProductId().equals(savedProductId)){
					// get the stored prices
					try {
						recs = promotionDetail.findByProductId(dto.getProductId(), params.getCompanyKey().toString(), nextBlockIndex, BLOCK_SIZE);
						savedProductId = dto.getProductId();
					} catch (BOException e) {
						log.error(e);
						throw new DataSourceEvaluationException("Caught BOException", e);
					} catch (RemoteException e) {
						log.error(e);
						throw new DataSourceEvaluationException("Caught RemoteException", e);
					}
				}
				// get original product code retail prices
				retailProdDto = this.getRetailPrice(dto, new BigDecimal(params.getStoreKey().toString()));

			} else {
				if(dto.getSellingCodeCode().equals(savedSellingCode)){
					// get the selling code prices
					try {
						recs = promotionDetail.findBySellingCodeId(dto.getSellingCodeId(), params.getStoreKey().toString(), nextBlockIndex, BLOCK_SIZE);
						savedSellingCode = dto.getSellingCodeCode();
					} catch (BOException e) {
						log.error(e);
						throw new DataSourceEvaluationException("Caught BOException", e);
					} catch (RemoteException e) {
						log.error(e);
						throw new DataSourceEvaluationException("Caught RemoteException", e);
					}
				}

				// get selling code retail prices
				PrimaryKey sellingCodeKey = new SimplePrimaryKey(dto.getSellingCodeId());
				PrimaryKey productKey = new SimplePrimaryKey(dto.getProductId());
				try {
					retailSelcDto = PriceServiceHome.create().getCurrentSellingCodeRetailPrice(productKey, sellingCodeKey, params.getStoreKey() , false);
				} catch (java.rmi.RemoteException e) {
					throw new DataSourceEvaluationException("Problem getting product selling code retail price", e);
				} catch (BOException e) {
					throw new DataSourceEvaluationException("Problem getting product selling code retail price", e);
				}
			}

			String price = "";
			// The product price takes precedence over the selling code price; with neither, 0.00
			// is reported.
			if (retailProdDto == null && retailSelcDto == null){
				price = "0.00"; 
			} 
			else if(retailProdDto != null){
				price = this.getPriceAsStringFormat(retailProdDto);
			}
			else if(retailSelcDto != null){
				price = this.getPriceAsStringFormat(retailSelcDto);
			}

			row.put("RetailPrice", price);

			// check for cost / retail values, to enable margin calculations
			boolean zeroCost = false;
			boolean zeroRetail = false;
			// This is a text comparison, so only exactly "0.00" or "0" count as zero retail.
			if (price.equals("0.00") || price.equals("0") || price == null){
				zeroRetail = true;
			}
			// Cost counts as missing only when no cost record was found, so a cost of 0 or a zero
			// quantity still counts as a known cost.
			if (costPrice == null){
				zeroCost = true;
			}

			// No retail and no cost gives an empty margin, no retail with a cost gives "-", and
			// retail with no cost gives "100.00".
			if (zeroRetail && zeroCost){
				row.put("Margin", "");
			}
			if (zeroRetail && !zeroCost)
			{
				row.put("Margin", "-");	
			}
			if (!zeroRetail && zeroCost){
				row.put("Margin", "100.00");
			}

			// only show margin when cost / retail values are non-zero 
			if (!zeroRetail && !zeroCost){
				BigDecimal margin = null;
				try {
					// The margin is not derived from costPrice and price above. It comes from the
					// product's own margin info for its preferred unit of sale.
					IProduct product = getProduct(dto);
					// calculate current margin
					margin = product.getMarginInfo().calculateCurrentMargin(product.getUnitOfSalePreferred());
					// round margin to 2 decimal place
					row.put("Margin", margin.setScale(2, BigDecimal.ROUND_HALF_UP));
				} catch (com.cytelin.v21.star.framework.common.exception.BOException e) {
					// Only the framework BOException is caught here, which is a different class
					// from the imported one. A failed lookup inside getProduct still propagates as
					// DataSourceEvaluationException.
					log.warn("Exception suppressed: " + e.getMessage());
					row.put("Margin", "");
				}
			}

		}else{

			// prices cannot be printed
			row.put("CostPrice", "");
			row.put("RetailPrice", "");
			row.put("Margin", "");

		} // end of if selling code price
	}

	/**
	 * Works out the size text of the product for the current row.
	 */
	private void calcSize(INewPromotionDetail dto)  throws DataSourceEvaluationException{

		RecordBlock block = null;

		// Size is looked up only for PROMOTION_DETAIL reports; otherwise the size field keeps its
		// last value.
		if(selling.equals("true")){

			try {
				// Looks up by sku and selling code first, and with no match fetchWhileNull retries
				// by sku alone. Only the first record found is used.
				block = promotionDetail.fetchBySellingCode(3, dto.getProductSku(), dto.getSellingCodeCode(), nextBlockIndex, BLOCK_SIZE);
			} catch (BOException e) {
				log.error(e);
				throw new DataSourceEvaluationException("Caught BOException", e);
			} catch (RemoteException e) {
				log.error(e);
				throw new DataSourceEvaluationException("Caught RemoteException", e);
			}
			Collection sizeRecords = null;

			if(block.getRecords().size() == 0){
				try {
					block = promotionDetail.fetchWhileNull(3, dto.getProductSku(), nextBlockIndex, BLOCK_SIZE);
				} catch (BOException e) {
					log.error(e);
					throw new DataSourceEvaluationException("Caught BOException", e);
				} catch (RemoteException e) {
					log.error(e);
					throw new DataSourceEvaluationException("Caught RemoteException", e);
				}
			}

			if(block.getRecords().size() != 0){
				sizeRecords = block.getRecords();
				iterator = sizeRecords.iterator();
				PromotionDetailSizeDTO sizeDto = (PromotionDetailSizeDTO) iterator.next();
				// Quantity is compared with "1" as text, not as a number: "2" or "12" pass, while
				// "1" or "0.5" do not. For example, quantity 6.00 and unom 330.0 give 6x330
				// followed by the unom code.
				if (sizeDto.getQuantity() != null && this.formatNumber(sizeDto.getQuantity()).compareTo("1") > 0){
					if (sizeDto.getUnom() == null){
						size = this.formatNumber(sizeDto.getQuantity()) + sizeDto.getUnomCode();
					} else 
					{
						size = this.formatNumber(sizeDto.getQuantity()) + "x" + this.formatNumber(sizeDto.getUnom()) + sizeDto.getUnomCode();		
					} 
				} else {
					// When quantity does not pass the test, only the formatted unom and its code
					// are shown, or the code alone when unom is null.
					if (sizeDto.getUnom() == null){
						size = sizeDto.getUnomCode();
					} else 
					{
						size = this.formatNumber(sizeDto.getUnom()) + sizeDto.getUnomCode();
					}
				}
			}
		}
	}	

	/**
	 * Nothing to release here; hasNext already drops the entity and iterator at the end of data.
	 */
	public void close() {

	}

	/**
	 * Returns null, so no key values are offered.
	 */
	public String getPossibleKeyValues()
	{return null;}

	/**
	 * Empty, because queries run through the business entity created in initialize; the statement
	 * and parameters given here are ignored.
	 */
	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource parmThis) {
		
	}
	
	private String formatNumber(String number){

		// Drops an all-zero fraction, so 6.000 becomes 6 and 3. becomes 3, while 2.50 and .5
		// (point at index 0) come back unchanged. A null argument throws NullPointerException, so
		// callers check for null first.
		if (number.indexOf(".") > 0){
			String value = number.substring(number.indexOf(".") + 1);
			boolean nonZero = false;
			// check for a value after the point, if so 
			for (int i=0; i<value.length(); i++){
				if(!value.substring(i,i+1).equals("0")){
					nonZero = true;
				}
			}
			// only show the fraction if it is not zero
			if (!nonZero){
				return number.substring(0, number.indexOf("."));
			}
		}
		return number;
	}
}
