package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.CentralPromotionsUpdateReportHome;
import com.cytelin.v21.star.domain.reports.CentralPromotionsUpdateReportParameters;
import com.cytelin.v21.star.domain.reports.ICentralPromotionsUpdateReport;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.CentralPromotionsUpdateReportDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Report data source that feeds one row per promotion record returned by fetchStartingPromotions,
 * flagging where the promotion code changes.
 */
public class CentralPromotionsUpdateReportDataSource02 extends BaseDataSource {

	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * Passed as the block size on every fetch. It is also compared with the returned record count
	 * to decide whether another block is fetched.
	 */
	private final static int BLOCK_SIZE = -1;
	private int nextBlockIndex = 1;
	private boolean fetchNextBlock = false;

	private CentralPromotionsUpdateReportParameters params;

	private String periodFrom;
	private String periodTo;
	private String productCode;
	private String promotionCode;
	private String sellingCode;
	/**
	 * Promotion code of the previous row, kept for the NewCode flag in getNext. It starts empty,
	 * so the first row with a non-blank code is flagged as new.
	 */
	private String promCode = "";

	private ICentralPromotionsUpdateReport centralPromotionsUpdateReport;

	private Iterator centralPromotionsIterator;

	@Override
	public void initialize(Element dataSourceElement, Hashtable initParams,
			Properties dataSourceProperties) throws DataSourceInitializationException {
		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		try{
			// Each parameter is optional; a missing one leaves its field null. A value that is not
			// a String raises ClassCastException, which is reported as an initialization failure.
			if((InitParam)initParams.get("period_from")!=null){
				periodFrom = ((String)((InitParam)initParams.get("period_from")).getValue()).trim();
			}
			if((InitParam)initParams.get("period_to")!=null){
				periodTo = ((String)((InitParam)initParams.get("period_to")).getValue()).trim();
			}
			if((InitParam)initParams.get("product_code_from")!=null){
				productCode = ((String)((InitParam)initParams.get("product_code_from")).getValue()).trim();
			}
			if((InitParam)initParams.get("promotion_code_from")!=null){
				promotionCode = ((String)((InitParam)initParams.get("promotion_code_from")).getValue()).trim();
			}
			if((InitParam)initParams.get("selling_code_from")!=null){
				sellingCode = ((String)((InitParam)initParams.get("selling_code_from")).getValue()).trim();
			}
		}catch(ClassCastException cce){
			throw new DataSourceInitializationException("Invalid class types found in InitParams." 
					+ " UserDetailsDetailDataSource requires\n"
					+ " \"orgu_code\" (String)\n"
					+ " \"report_type_08\" (String)\n" 
					+ " \"report_option_06\" (String).", cce);
		}
		
		// promotion_code_from and product_code_from must be supplied: a null here throws
		// NullPointerException, which is not caught. The match is case-sensitive, so "all" passes
		// through unchanged.
		if(promotionCode.equals("All")){
			promotionCode ="";
		}
		if(productCode.equals("All")){
			productCode ="";
		}

		// Create the message holder
		params = new CentralPromotionsUpdateReportParameters();
		params.setCompanyCode(this.getCompanyCode());
		params.setCompanyKey(this.getCompanyKey());
		params.setStoreCode(this.getStoreCode());
		params.setStoreKey(this.getStoreKey());
		// Obtain a reference to the report business entity
		try {
			centralPromotionsUpdateReport = CentralPromotionsUpdateReportHome.create();
		}catch (RemoteException e){
			throw new DataSourceInitializationException(
					"Error obtaing ICentralPromotionsUpdateReport business entity", e);
		}catch (BOException e){
			throw new DataSourceInitializationException(
					"Error obtaing ICentralPromotionsUpdateReport business entity", e);
		}
	}

	/**
	 * execute() executes a report.
	 *
	 * @exception DataSourceEvaluationException
	 */
	public void execute() throws DataSourceEvaluationException {
		// Loads the first block. Until this runs the iterator is null and hasNext returns false.
		fetchNextBlock();
	}

	/**
	 * fetchNextBlock() is a method that returns the next block of potentially
	 * large size from the middle-tier. In the event that an exception occurs,
	 * a DataSourceEvaluationException is thrown.
	 *
	 * @throws DataSourceEvaluationException
	 */
	public void fetchNextBlock() throws DataSourceEvaluationException {
		// Cleared first so that a thrown exception or an empty block leaves hasNext returning
		// false.
		centralPromotionsIterator = null;
		Collection centralPromotionUpdateList = null;
		RecordBlock block = null;

		try {
			block = centralPromotionsUpdateReport.fetchStartingPromotions(
					params.getStoreKey(), 
					params.getCompanyKey(), 
					periodFrom, 
					periodTo, 
					params.getCompanyKey(), 
					productCode, 
					sellingCode, 
					promotionCode, 
					nextBlockIndex, 
					BLOCK_SIZE);
		} catch (BOException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught BOException",e);
		} catch (RemoteException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught RemoteException",e);
		}

		if(block != null){
			centralPromotionUpdateList = (Collection) block.getRecords();
		}else{
			centralPromotionUpdateList = null;
		}

		// A null block, a null record list or an empty one all end the iteration.
		if(centralPromotionUpdateList != null && centralPromotionUpdateList.size() > 0) {
			centralPromotionsIterator= centralPromotionUpdateList.iterator();
			if(centralPromotionUpdateList.size() == BLOCK_SIZE) {
				fetchNextBlock = true;
				nextBlockIndex--;
			} else {
				fetchNextBlock = false;
			}
		} else {
			fetchNextBlock = false;
		}
	}

	/**
	 * hasNext() returns true if there is another record set available, false if
	 * the record set is exhausted. If the current block is exhausted, the after
	 * block indicator is checked to see if another block should be fetched.
	 * If so, access is made to the middle tier to fetch the next block and
	 * the iteration continues
	 *
	 * @return boolean true if more records available
	 */
	public boolean hasNext() {
		if(centralPromotionsIterator == null) {
			return false;
		} else {
			boolean hasNext = centralPromotionsIterator.hasNext();
			// Goes back to the middle tier only when the current block is used up and the last
			// fetch asked for more.
			if(!hasNext && fetchNextBlock) try {
				fetchNextBlock();
				hasNext = (centralPromotionsIterator != null) && centralPromotionsIterator.hasNext();
			} catch (DataSourceEvaluationException ex) {
				// hasNext cannot throw a checked exception, so a failed fetch is logged and
				// treated as the end of the data.
				log.error("Error in hasNext()", ex);
				hasNext = false;
				centralPromotionsUpdateReport = null;
				centralPromotionsIterator = null;
				return hasNext;
			}

			// Once exhausted, both references are dropped. Later hasNext calls return false and
			// getNext throws NullPointerException until initialize and execute run again.
			if (!hasNext) {
				centralPromotionsUpdateReport = null;
				centralPromotionsIterator = null;
			}
			return hasNext;
		}
	}

	/**
	 * getNext() returns a Hashtable representing an iteration through the
	 * record set.
	 *
	 * @return Hashtable of name/datafields in this set
	 * @throws DataSourceEvaluationException
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
		Hashtable row = new Hashtable();
		// Call only after hasNext returned true.
		CentralPromotionsUpdateReportDTO dto = (CentralPromotionsUpdateReportDTO) centralPromotionsIterator.next();
		
		//Format the dates from yyyymmdd to dd/mm/yyyy
		String startDate = dto.getPromStartDate().substring(6, 8) + "/" + dto.getPromStartDate().substring(4, 6) + "/" + dto.getPromStartDate().substring(0, 4);
		String endDate = dto.getPromEndDate().substring(6, 8) + "/" + dto.getPromEndDate().substring(4, 6) + "/" + dto.getPromEndDate().substring(0, 4);
		
		// Both sides are trimmed, so trailing spaces do not start a new group. Rows with the same
		// code must arrive consecutively for the flag to group them.
		if (!promCode.trim().equals(dto.getPromotionCode().trim())){
			row.put("NewCode", "true");
			row.put("PromotionCode", dto.getPromotionCode());
			promCode = dto.getPromotionCode();
		}else{
			row.put("NewCode", "false");
			row.put("PromotionCode", dto.getPromotionCode());
		}
		
		row.put("StartDate", startDate);
		row.put("EndDate", endDate);
		row.put("SellingCode", dto.getSellingCode());
		row.put("ProductCode", dto.getProductSku());
		row.put("ProductName", dto.getProductName());
		
		// With no markdown price the "Price" key is left out of the row, not set to null.
		if (dto.getMarkdownPrice() != null){
			row.put("Price", dto.getMarkdownPrice());
		}
		// Drops the consumed DTO from the block's collection. The collection's iterator must
		// support remove, or UnsupportedOperationException is thrown.
		centralPromotionsIterator.remove();

		return row;
	}

	/**
	 * Does nothing; this data source uses no database connection.
	 *
	 * @param statement
	 * @param dbParamsDataSource
	 */
	public void initializeDatabaseConnection(String statement,
			DBParamsReportDataSource dbParamsDataSource) {
		// no databse connection used
	}

	/** Do nothing; abstract method implementation */
	public String getPossibleKeyValues() { return null; }
	
	public void close() {
	}

}
