/*
 * Supplies rows for a promotion sales report. initialize reads the filter parameters and creates
 * the sales report business entity plus a blank DTO used as a one-record lookbehind. execute loads
 * the first block, and the report engine then drives hasNext and getNext. fetchNextBlock queries
 * by company, store, campaign and promotion code ranges and a date range, then rebuilds the block
 * so each record's Last field tells whether it ends a run of one promotion code. getNext flattens
 * each DTO into a Hashtable and marks where a new promotion starts, using savedPromotionCode
 * carried over from the previous row.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.IPromotionSalesReport;
import com.cytelin.v21.star.domain.reports.PromotionSalesReportHome;
import com.cytelin.v21.star.domain.reports.PromotionSalesReportParameters;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.PromotionSalesReportDTO;
import com.cytelin.v21.star.persistence.reports.PromotionSalesReportDTOHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**************************************************************************************************************
*
* Datasource Implementation for the Promotion Sales Report
*
**************************************************************************************************************/
public class PromotionSalesReportDetailDataSource extends BaseDataSource {

	/**
	 * Compared against the returned record count to detect a full block; a size is never negative,
	 * so at -1 hasNext never loads a second block.
	 */
	private static final int BLOCK_SIZE = -1;
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	// Used for paging when fetching from the DB
	private int nextBlockIndex = 1;
	private boolean fetchNextBlock = false;
	
	// Report Parameters
	private String orguCode;
	private String periodFom;
	private String periodTo;
	private String campaignCodeFrom;
	private String campaignCodeTo;	
	private String promotionCodeFrom;
	private String promotionCodeTo;
	private String reportLevel02;
	private String reportSequence01;

	/**
	 * getNext calls savedPromotionCode.equals(...) directly, which would throw on null; the empty
	 * string also marks that no row has been returned yet.
	 */
	private String savedPromotionCode = ""; // DON'T make it null

	// CoreEntity parameters
	private PromotionSalesReportParameters params;
	
	/**
	 * Holds the record whose Last value cannot be set until the following record is seen; it
	 * persists between fetchNextBlock calls.
	 */
	private PromotionSalesReportDTO savedDto = null;

	// Business Entity references
	private IPromotionSalesReport promotionSalesReport;

	// Iterator to the DTOs we're going to report on
	private Iterator promotionSalesReportIterator;

	/**
	 * Import the parameter list and set up the BLs and their iterators.
	 *
	 * @param dataSourceElement XML used to set up this datasource
	 * @param initParams The report parameters
	 * @param dataSourceProperties Any datasource-specific initialization properties
	 * @throws com.cytelin.v21.reporting.exceptions.DataSourceInitializationException
	 *
	 */

	public void initialize (Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
		// Runs first because the company and store getters used below depend on it.
		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		//Pull the filtering params out of the initParams Hashtable. To keep life simple, we pull them as Strings.

		try {

			// All parameters are optional here, but fetchNextBlock dereferences period_from,
			// period_to, campaign_code_from and promotion_code_from, so those must be present.
			if(((InitParam)initParams.get("orgu_code")) != null){
				orguCode =((String)((InitParam)initParams.get("orgu_code")).getValue()).trim();
			}
			if(((InitParam)initParams.get("period_from")) != null){
				periodFom = ((String)((InitParam)initParams.get("period_from")).getValue()).trim();
			}
			if(((InitParam)initParams.get("period_to")) != null){
				periodTo = ((String)((InitParam)initParams.get("period_to")).getValue()).trim();
			}
			if(((InitParam)initParams.get("campaign_code_from")) != null){
				campaignCodeFrom = ((String)((InitParam)initParams.get("campaign_code_from")).getValue()).trim();
			}
			if(((InitParam)initParams.get("campaign_code_to")) != null){
				campaignCodeTo = ((String)((InitParam)initParams.get("campaign_code_to")).getValue()).trim();
			}
			if(((InitParam)initParams.get("promotion_code_from")) != null){
				promotionCodeFrom = ((String)((InitParam)initParams.get("promotion_code_from")).getValue()).trim();
			}
			if(((InitParam)initParams.get("promotion_code_to")) != null){
				promotionCodeTo = ((String)((InitParam)initParams.get("promotion_code_to")).getValue()).trim();
			}
			if(((InitParam)initParams.get("report_level_02")) != null){
				reportLevel02 = ((String)((InitParam)initParams.get("report_level_02")).getValue()).trim();
			}
			if(((InitParam)initParams.get("report_sequence_01")) != null){
				reportSequence01 = ((String)((InitParam)initParams.get("report_sequence_01")).getValue()).trim();
			}


		}
		catch (ClassCastException cce) {
			throw new DataSourceInitializationException(
			"Invalid class types found in InitParams. " +
			"PromotionSalesReportDetailDataSource requires\n" +
			" \"orgu_code\" (String)\n" +
			" \"period_from\" (String)\n" +
			" \"period_to\" (String).",
			cce);
		}

		// Only the company and store codes from these parameters reach the finder.
		this.params = new PromotionSalesReportParameters();
		this.params.setCompanyCode(this.getCompanyCode());
		this.params.setCompanyKey(this.getCompanyKey());
		this.params.setStoreCode(this.getStoreCode());
		this.params.setStoreKey(this.getStoreKey());

		try {
			this.promotionSalesReport = PromotionSalesReportHome.create();
		} catch (RemoteException ex2) {
			throw new DataSourceInitializationException("Error obtaing IPromotionSalesReport business entity", ex2);
		} catch (BOException ex2) {
			throw new DataSourceInitializationException("Error obtaing IPromotionSalesReport business entity", ex2);
		}
		
		// A failure here stops initialization, so savedDto is never left null.
		try {
			// fetchNextBlock treats a null promotion code on savedDto as having no previous
			// record.
			savedDto = PromotionSalesReportDTOHome.create();
		} catch (PersistenceConfigException e) {
			log.error("Caught: ", e);
			throw new DataSourceInitializationException("Error obtaining PromotionSalesReportDTO", e);
		}
	}

	public void execute() throws DataSourceEvaluationException {
		fetchNextBlock();
	}

	public void fetchNextBlock() throws DataSourceEvaluationException {
		this.promotionSalesReportIterator = null;
		Collection promotionSalesReportList = null;
		Collection dtos = null;
		RecordBlock block = null;
		
		// Periods need day at 0-1, month at 3-4 and year at 6-9; each becomes yyyyMMdd with no
		// suffix.
		String dateFrom = periodFom.substring(6, 10) + periodFom.substring(3, 5) + periodFom.substring(0, 2);		
		String dateTo = periodTo.substring(6, 10) + periodTo.substring(3, 5) + periodTo.substring(0, 2);
		
		// The single-space replacement is stored back in the field, so later fetches reuse it.
		if (campaignCodeFrom.equals("")) {
			campaignCodeFrom = " ";
		}
		if (promotionCodeFrom.equals("")) {
			promotionCodeFrom = " ";
		}
		
		try {
			block = promotionSalesReport.findAll(params.getCompanyCode(), params.getStoreCode(),
					campaignCodeFrom, campaignCodeTo, promotionCodeFrom, promotionCodeTo, dateFrom, dateTo,
			this.nextBlockIndex, this.BLOCK_SIZE);
		} catch (BOException e) {
			this.log.error(e);
			throw new DataSourceEvaluationException("Caught BOException", e);
		} catch (RemoteException e) {
			this.log.error(e);
			throw new DataSourceEvaluationException("Caught RemoteException", e);
		}

		// block will be null, if no records at all were found.
		if (block != null) {
			promotionSalesReportList = block.getRecords();
		} else {
			promotionSalesReportList = null;
		}

		// A missing or empty block leaves the raw iterator null, and the copy loop below is
		// skipped.
		if (promotionSalesReportList != null && promotionSalesReportList.size() > 0) {
			this.promotionSalesReportIterator = promotionSalesReportList.iterator();
			if (promotionSalesReportList.size() == BLOCK_SIZE) {
				this.fetchNextBlock = true;
				this.nextBlockIndex--;
			} else {
				this.fetchNextBlock = false;
			}
		} else {
			this.fetchNextBlock = false;
		}
		
		// Copy promotionSalesReportList into dtos and set up the 'last' field
		dtos = new ArrayList();
		PromotionSalesReportDTO newDto = null;
		// Trace for codes A, A, B: the first A is only remembered; the second A marks it Last
		// "false" and adds it; B marks the second A Last "true" and adds it. After the loop, B is
		// added with Last "true".
		if (promotionSalesReportIterator != null) {
			while (promotionSalesReportIterator.hasNext()) {
				PromotionSalesReportDTO dto = (PromotionSalesReportDTO) promotionSalesReportIterator.next();
				if (savedDto.getPromotionCode() != null) {
					if (dto.getPromotionCode().equals(savedDto.getPromotionCode())) {
						savedDto.setLast("false");
					}
					else {
						savedDto.setLast("true");
					}
					dtos.add(savedDto);
					savedDto = dto;
				}
				else {
					savedDto = dto;
				}
			}
			// The final record of a block always gets Last "true", since no following record is
			// seen to compare it with.
			savedDto.setLast("true");
			dtos.add(savedDto);
		}
		
		// Convert the dtos Collection into a promotionSalesReportList Collection
		promotionSalesReportList = new ArrayList();
		promotionSalesReportList.addAll(dtos);
		
		// Convert promotionSalesReportList into an Iterator for use in getNext()
		promotionSalesReportIterator = promotionSalesReportList.iterator();
	}

	/**
	 * Loads another block only when the current iterator is exhausted and the last fetch flagged a
	 * full block; a failed fetch is logged and ends the rows.
	 */
	public boolean hasNext() {
		boolean hasNext;
		if (this.promotionSalesReportIterator == null) {
			hasNext = false;
		} else {
			hasNext = this.promotionSalesReportIterator.hasNext();
			if ( (!hasNext) && this.fetchNextBlock) {
				try {
					this.fetchNextBlock();
				} catch (DataSourceEvaluationException ex) {
					this.log.error("Error in hasNext()", ex);
					hasNext = false;
					this.promotionSalesReport = null;
					this.promotionSalesReportIterator = null;
					return hasNext;
				}
				hasNext = (this.promotionSalesReportIterator == null) ? false : this.promotionSalesReportIterator.hasNext();
			}
			// Dropping both references means a later hasNext returns false without querying again.
			if (!hasNext) {
				this.promotionSalesReport = null;
				this.promotionSalesReportIterator = null;
			}
		}
		return hasNext;
	}

	/**
	 * Call only after hasNext returned true.
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
		Hashtable row = new Hashtable();
		PromotionSalesReportDTO dto = (PromotionSalesReportDTO) this.promotionSalesReportIterator.next();
		
		// The calendar date must be at least 8 characters with year at 0-3, month at 4-5 and day
		// at 6-7; it is shown as dd/MM/yyyy.
		String calDate = dto.getCalendarDate().substring(6, 8) + "/" +
			dto.getCalendarDate().substring(4, 6) + "/" +
			dto.getCalendarDate().substring(0, 4);
		
		row.put("CalendarDate", calDate);
		row.put("PromotionCode", dto.getPromotionCode());
		// Joins the code with the raw, unreformatted date into one value.
		row.put("PromotionCodeCalendarDate", dto.getPromotionCode() + dto.getCalendarDate());
		row.put("PromotionName", dto.getPromotionName());
		row.put("CampaignCode", dto.getCampaignCode());
		row.put("TotalRewardValue", dto.getTotalRewardValue());
		row.put("Last", dto.getLast());
		
		// Set NewPromotion flag
		if (!dto.getPromotionCode().equals(savedPromotionCode) && !savedPromotionCode.equals("")) {
			row.put("NewPromotion", "New");
		}
		else {
			row.put("NewPromotion", "");
		}
		
		if (savedPromotionCode.equals(dto.getPromotionCode())) {
			row.put("SavedPromotionCode", "");
			row.put("SavedPromotionName", "");
		}
		else {
			row.put("SavedPromotionCode", dto.getPromotionCode());
			row.put("SavedPromotionName", dto.getPromotionName());
		}
		savedPromotionCode = dto.getPromotionCode();
		
		// Removes the consumed DTO from the rebuilt ArrayList, which supports removal through its
		// iterator.
		this.promotionSalesReportIterator.remove();
		return row;
	}

	public void close() {
		// If the promotionSalesReport reference isn't null here, something went wrong during report generation.
	}

	public String getPossibleKeyValues() {
		//Not applicable
		return null;
	}

	/**
	 * No connection is set up; rows come through the business entity created in initialize.
	 */
	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {}
}
