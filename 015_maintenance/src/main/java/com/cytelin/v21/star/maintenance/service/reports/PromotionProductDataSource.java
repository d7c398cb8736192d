/*
 * Feeds a promotion-by-product report one row at a time. initialize reads the filter values and
 * obtains the promotion business entity, execute loads the first record block, and the report
 * engine then alternates hasNext and getNext. getNext turns each record into a Hashtable of
 * display strings. It flags the first row of each campaign, product group and product by comparing
 * with values remembered from the previous row, and calls calcSize to look up a size text. The
 * block index, the more-blocks flag and the business entity are shared between the paging methods
 * and calcSize.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.INewPromotionDetail;
import com.cytelin.v21.star.domain.reports.IPromotionDetail;
import com.cytelin.v21.star.domain.reports.PromotionDetailHome;
import com.cytelin.v21.star.domain.reports.PromotionDetailParameters;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.PromotionDetailSizeDTO;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**************************************************************************************************************
*
* Datasource Implementation for the Promotion Product Report
*
**************************************************************************************************************/

public class PromotionProductDataSource extends BaseDataSource {

	/**
	 * BLOCK_SIZE is both the block size requested from the finders and the record count that marks
	 * a full block; a collection size is never negative, so at -1 no block counts as full and
	 * hasNext never loads a second block.
	 */
	private static final int BLOCK_SIZE = -1;
	protected Log log = LogFactory.getLog(this.getClass());
	/**
	 * Block index passed to findAllOrderByProduct and also, unchanged, to both size lookups in
	 * calcSize.
	 */
	private int nextBlockIndex = 1;
	/**
	 * Set by fetchNextBlock and read by hasNext to decide whether to load another block once the
	 * current iterator runs out.
	 */
	private boolean fetchNextBlock = false;
	private int counter = 0;
	
	// Report Parameters
	private String orguCode;
	private String period_from;
	private String period_to;
	private String campaign_code_from;	
	private String report_type_10;
	private String prom_status_from;
	private String supplier_code_from;
	

	private PromotionDetailParameters params;
	/**
	 * These three hold the previous row's values for the New* flags; they start null and
	 * equals(null) is false, so the first row is always flagged "new".
	 */
	private String savedCampaignName;
	private String savedProdGrpCode;
	private String savedProductCode;
	/**
	 * Size text of the current row, rewritten by calcSize on every getNext call.
	 */
	private String size = "";
	
	/**
	 * hasNext sets this to null once rows run out or a refetch fails.
	 */
	private IPromotionDetail promotionDetail;
	private Iterator promotionDetailIterator;
	private Iterator iterator;
	
	public static final String DECIMALFORMAT = "0.00";
	
	/**
	 * Every parameter is optional and a missing key leaves its field null; campaign_code_from is
	 * kept only if non-blank after trimming. A value that is not a String raises
	 * ClassCastException, which is rethrown as an initialization failure.
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
		
		super.initialize(dataSourceElement, initParams, dataSourceProperties);
		
		try {
			if(((InitParam)initParams.get("orgu_code")) != null){
				orguCode = ((String)((InitParam)initParams.get("orgu_code")).getValue()).trim();
			}
			if(((InitParam)initParams.get("period_from")) != null){
				period_from = ((String)((InitParam)initParams.get("period_from")).getValue()).trim();
			}
			if(((InitParam)initParams.get("period_to")) != null){
				period_to = ((String)((InitParam)initParams.get("period_to")).getValue()).trim();
			}
			if(((InitParam)initParams.get("campaign_code_from")) != null){
				String s= ((String)((InitParam)initParams.get("campaign_code_from")).getValue()).trim();
				if(s.length() > 0) {
					campaign_code_from = s; 
			}}
			if(((InitParam)initParams.get("report_type_10")) != null){
				report_type_10 = ((String)((InitParam)initParams.get("report_type_10")).getValue()).trim();
			}
			if(((InitParam)initParams.get("supplier_code_from")) != null){
				supplier_code_from = ((String)((InitParam)initParams.get("supplier_code_from")).getValue()).trim();
			}
			
						
		}
		catch (ClassCastException cce) {
			throw new DataSourceInitializationException(
			"Invalid class types found in InitParams. " +
			"PromotionDetailDataSource requires\n" +
			" \"period_from\" (String)\n" +
			" \"period_to\" (String)\n" +
			" \"campaign_code_from\" (String)\n" +
			" \"report_type_10\" (String).", cce);
		}
		
		// Built from the company and store values that super.initialize set up; fetchNextBlock
		// reads the store and company keys from it.
		this.params = new PromotionDetailParameters();
		this.params.setCompanyCode(this.getCompanyCode());
		this.params.setCompanyKey(this.getCompanyKey());
		this.params.setStoreCode(this.getStoreCode());
		this.params.setStoreKey(this.getStoreKey());
			
		try {
			// A failure here aborts initialization, so after a normal return execute can rely on
			// promotionDetail being set.
			this.promotionDetail = PromotionDetailHome.create();
		} catch (RemoteException ex2) {
				throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex2);
		} catch (BOException ex2) {
			throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex2);
		} 
	}
	
	/**
	 * Only the first block is loaded here; any further block is loaded lazily by hasNext.
	 */
	public void execute() throws DataSourceEvaluationException{
		fetchNextBlock();
	}
	
	public void fetchNextBlock() throws DataSourceEvaluationException {
		
		promotionDetailIterator = null;
		
		Collection promotionDetailList = null;
		RecordBlock block = null;
		
		// period_from and period_to need at least 10 characters, with day at 0-1, month at 3-4 and
		// year at 6-9 (as in dd/MM/yyyy). Each becomes yyyyMMdd; the from value gets a zero-filled
		// suffix and the to value a nine-filled one, giving the lowest and highest strings for
		// those days.
		String dateFrom = period_from.substring(6,10) + period_from.substring(3,5) + period_from.substring(0,2) + "00000000+0000";
		String dateTo = period_to.substring(6,10) + period_to.substring(3,5) + period_to.substring(0,2) + "99999999+9999";		

		try {
			
			block = promotionDetail.findAllOrderByProduct(campaign_code_from, dateTo, dateFrom, params.getStoreKey(), params.getCompanyKey(), supplier_code_from, prom_status_from, nextBlockIndex, BLOCK_SIZE);
		} catch (BOException e) {
			this.log.error(e);
			throw new DataSourceEvaluationException("Caught BOException", e);
			} catch (RemoteException e) {
			this.log.error(e);
			throw new DataSourceEvaluationException("Caught RemoteException", e);
		}
		
		// block will be null, if no records at all were found.
		if (block != null) {
			promotionDetailList = block.getRecords();
		} else {
			promotionDetailList = null;
		}
		
		// A missing or empty block leaves the iterator null, which hasNext reports as no rows.
		if (promotionDetailList != null && promotionDetailList.size()>0) {
			this.promotionDetailIterator = promotionDetailList.iterator();
			/* If current RecordBlock contains exactly BLOCK_SIZE records, we
			* *may* have additional records to fetch.
			*/
			if (promotionDetailList.size() == BLOCK_SIZE) {
				fetchNextBlock = true;
				this.nextBlockIndex--;
			} else {
				fetchNextBlock = false;
			}
		} else {
			fetchNextBlock = false;
		}
	}
	
	public boolean hasNext() {
		boolean hasNext;
		if (this.promotionDetailIterator == null) {
			hasNext = false;
		} else {
			hasNext = this.promotionDetailIterator.hasNext();
			// A new block is fetched only when the current one is used up and the previous fetch
			// marked it full.
			if ( (!hasNext) && fetchNextBlock) {
				try {
					fetchNextBlock();
				} catch (DataSourceEvaluationException ex) {
					this.log.error("Error in hasNext()", ex);
					hasNext = false;
					this.promotionDetail = null;
					this.promotionDetailIterator = null;
					return hasNext;
				}
				// fetchNextBlock leaves the iterator null when nothing more was found.
				hasNext = (this.promotionDetailIterator == null) ? false :
				this.promotionDetailIterator.hasNext();
			}
			// At the end both references are dropped, so a later hasNext returns false without
			// touching the entity.
			if (!hasNext) {
				this.promotionDetail = null;
				this.promotionDetailIterator = null;
			}
		}
		return hasNext;
	}	
	
	/**
	 * Call only after hasNext returned true; otherwise next() on the iterator fails.
	 */
	public Hashtable<String,String> getNext() throws DataSourceEvaluationException {
		
		Hashtable<String,String> row = new Hashtable<String,String>();
		
		INewPromotionDetail dto = (INewPromotionDetail) this.promotionDetailIterator.next();
		
		row.put("Lvl3Code", dto.getLvl3Code());
		row.put("Lvl3Name", dto.getLvl3Name());		
		row.put("CampaignName", dto.getCampaignName());
		
		// A run of consecutive rows with the same campaign name gets "new" only on its first row;
		// the same rule applies to product group and product code below.
		if (dto.getCampaignName().equals(savedCampaignName)) {
			row.put("NewCampaignName", "");
		} else {
			row.put("NewCampaignName", "new");
		}
		
		savedCampaignName = dto.getCampaignName();
	
		if(dto.getCampaignStart()!=null)
		{
			// Hashtable rejects null values, so missing campaign dates become empty strings
			// instead.
			SimpleDateFormat dateFormat= new SimpleDateFormat("dd/MM/yyyy");
			String date = dateFormat.format(dto.getCampaignStart());
			row.put("CampaignStartDate", date);
		 } 
		else
		{
			row.put("CampaignStartDate", "");			
		}
		
		if(dto.getCampaignEnd()!=null)
		{
			SimpleDateFormat dateFormat= new SimpleDateFormat("dd/MM/yyyy");
			String date = dateFormat.format(dto.getCampaignEnd());
			row.put("CampaignEndDate", date);
		}	
		else 
		{
			row.put("CampaignEndDate", "");
		}		
		
		if (dto.getLvl3Code().equals(savedProdGrpCode)) {
			row.put("NewProdGrpCode", "");
		} else {
			row.put("NewProdGrpCode", "new");
		}
		
		savedProdGrpCode = dto.getLvl3Code();
				
		row.put("PromotionCode", dto.getPromotionCode());
		row.put("PromotionDescription", dto.getPromotionDescription());	
		row.put("PromotionStartDate", dto.getPromotionStartDate());
		row.put("PromotionEndDate", dto.getPromotionEndDate());
		
		// Substituting "None" keeps put from throwing on a null type or description.
		if(dto.getPromotionType()!=null)
		{
			row.put("PromotionType", dto.getPromotionType());			
		}
		else
		{
			row.put("PromotionType", "None");			
		}
		
		if(dto.getPromotionTypeDesc() !=null)
		{
			row.put("PromotionTypeDesc", dto.getPromotionTypeDesc());			
		}
		else
		{
			row.put("PromotionTypeDesc", "None");			
		}
		
		// Status codes 1 to 8 map to labels; any other code leaves PromotionStatus out of the row.
		Integer intStatus = new Integer(dto.getPromotionStatus());
		
		switch(intStatus.intValue())
		{
		
		case 1:
			row.put("PromotionStatus","Awaiting Auth");
			break;
		case 2:
			row.put("PromotionStatus","Authorised");
			break;
		case 3:
			row.put("PromotionStatus","Awaiting Activation");
			break;
		case 4:
			row.put("PromotionStatus","Active");
			break;
		case 5:
			row.put("PromotionStatus","Rejected");
			break;
		case 6:
			row.put("PromotionStatus","Suspended");
			break;
		case 7:
			row.put("PromotionStatus","Cancelled");
			break;
		case 8:
			row.put("PromotionStatus","Expired");
			break;
					
		}
		
		// Promotion Start Dates in string format. Report Builder formats output
		if(dto.getPromotionStartDate() !=null)
		{		
			// Overwrites the raw value put above: the stored string has year at 0-3, month at 4-5
			// and day at 6-7 and is reordered into dd/MM/yyyy.
			row.put("PromotionStartDate", dto.getPromotionStartDate().substring(6,8) + "/" + dto.getPromotionStartDate().substring(4,6) + "/" + dto.getPromotionStartDate().substring(0,4));			
		}
		else
		{
			row.put("PromotionStartDate", "");
		}
		
		// Promotion End Dates in string format. Report Builder formats output
		if(dto.getPromotionEndDate() !=null)
		{		
			row.put("PromotionEndDate", dto.getPromotionEndDate().substring(6,8) + "/" + dto.getPromotionEndDate().substring(4,6) + "/" + dto.getPromotionEndDate().substring(0,4));			
		}
		else
		{
			row.put("PromotionEndDate", "");
		}
	
		// Must run before the put below, because calcSize delivers its result through the size
		// field.
		calcSize(dto);
		row.put("Size", size);	
		
		// SellingCode is only added for key type 1 with a selling code present; other rows have no
		// SellingCode key at all.
		if(dto.getKeyType() == 1)
		{		
			if(dto.getSellingCodeCode() != null) 
			{
				row.put("SellingCode", dto.getSellingCodeCode());
			}
		
		}
		
		if (dto.getProductSku().equals(savedProductCode))
		{
			row.put("NewProductCode", "");
		}
		else
		{
			row.put("NewProductCode", "new");
		}
			
		savedProductCode = dto.getProductSku();
		row.put("ProductCode", dto.getProductSku());
		row.put("Description", dto.getProductName());
		
		if (dto.getSupplierCode()!=null)
		{
			row.put("Supplier", dto.getSupplierCode());
		} else {
			row.put("Supplier", "None");
		}	
		
		row.put("ProductStatus", dto.getProductStatus());
		// Removes the consumed record from the block's collection.
		this.promotionDetailIterator.remove();
		
		return row;
	}
	
/**
 * Looks up size records by product SKU and selling code, falls back to a lookup by SKU alone when
 * that finds none, and builds the size text from the first record returned.
 */
private void calcSize(INewPromotionDetail dto) throws DataSourceEvaluationException
{
	Collection records;
	RecordBlock block = null;
	// Don't carry the previous product's size over when no size record is found
	size = "";
	try { 
		
		// The constant 3 is passed through as is; the block index and size are the same ones the
		// main listing uses.
		block = promotionDetail.fetchBySellingCode(3, dto.getProductSku(), dto.getSellingCodeCode(), nextBlockIndex, this.BLOCK_SIZE);
		
	} catch (BOException e) {
		this.log.error(e);
		throw new DataSourceEvaluationException("Caught BOException", e);
	} catch (RemoteException e) {
		this.log.error(e);
		throw new DataSourceEvaluationException("Caught RemoteException", e);
	}
	
	if (block.getRecords().size() == 0)
	{	
		try { 	
			
			block = promotionDetail.fetchWhileNull(3, dto.getProductSku(), nextBlockIndex, this.BLOCK_SIZE);
		} catch (BOException e) {
				this.log.error(e);
				throw new DataSourceEvaluationException("Caught BOException", e);
		} catch (RemoteException e) {
				this.log.error(e);
				throw new DataSourceEvaluationException("Caught RemoteException", e);
		}	
	}
		
	// When both lookups return nothing, size stays the empty string set above.
	if (block.getRecords().size() != 0)
	{	
		records = block.getRecords();
	
		iterator = records.iterator();
	
		PromotionDetailSizeDTO sizeDto = (PromotionDetailSizeDTO) iterator.next();		

		// compareTo here is a string comparison: "6" and "12" sort after "1", while "1" and "0.5"
		// do not. Example: quantity "6.00", unom "330.0", code "ml" gives "6x330ml".
		if( (sizeDto.getQuantity() != null) && (formatNumber(sizeDto.getQuantity()).compareTo("1") > 0))
		{
			if(sizeDto.getUnom() == null)
			{			
				size = formatNumber(sizeDto.getQuantity())+ sizeDto.getUnomCode();
			}
			else
			{
				size = formatNumber(sizeDto.getQuantity()) + "x" + formatNumber(sizeDto.getUnom()) +  sizeDto.getUnomCode();
			}
		}
		else
		{
			// A quantity of one or none shows only the unit size: unom "500" and code "g" give
			// "500g", and a missing unom gives the code alone.
			if(sizeDto.getUnom() == null)
				size = sizeDto.getUnomCode();
	      	else
			{
				size = formatNumber(sizeDto.getUnom()) +  sizeDto.getUnomCode();
			}
		}		
	}
}

	/**
	 * Drops the fraction when every digit after the point is zero: "12.00" becomes "12", "12."
	 * becomes "12", "12.50" stays. A leading point, as in ".0", is left unchanged because indexOf
	 * must be above 0.
	 */
	private String formatNumber(String number)
	{		  	
		if (number.indexOf(".")>0)
		{
			String value = number.substring(number.indexOf(".") + 1);
			boolean nonZero = false;
			for (int i=0; i < value.length(); i++)
			{
				if (!value.substring(i, i + 1).equals("0"))
				{
					nonZero = true;
				}
			} 
			
			if (!nonZero)
				return number.substring(0, number.indexOf("."));
		}	
		
		return number;
	}
	
	/**
	 * Nothing is released here.
	 */
	public void close() {
		/*If the promotionDetail reference isn't null here, something went
		* wrong during report generation.
		*/
	}
	
	public String getPossibleKeyValues() {
		//Not applicable
		return null;
	}
	
	/**
	 * No connection is set up; data comes through the business entity created in initialize.
	 */
	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {}
	
}
