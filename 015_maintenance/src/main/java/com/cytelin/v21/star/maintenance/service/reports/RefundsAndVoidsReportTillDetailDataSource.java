/*
 * Supplies the rows of a refunds-and-voids report grouped by till, one Hashtable per record.
 * initialize reads the organisation unit, the period bounds and the report type from the init
 * params, prepares the parameter object and creates the till report entity. execute fetches the
 * first block through fetchNextBlock, which converts the period to yyyyMMdd and asks the entity
 * for records only when the type is BY_TILL. The engine then loops on hasNext and getNext. hasNext
 * may load a further block and clears the entity and iterator at the end, and getNext maps each
 * till record into a row, adding a formatted date, a grouping key and summed totals.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.IRefundsAndVoidsTillReport;
import com.cytelin.v21.star.domain.reports.RefundsAndVoidsReportParameters;
import com.cytelin.v21.star.domain.reports.RefundsAndVoidsReportTillHome;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.RefundsAndVoidsReportTillDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class RefundsAndVoidsReportTillDetailDataSource extends
    BaseDataSource
{
    /**
     * Sent as the block-size argument of findAllByTill and compared with each block's record count
     * to decide whether more blocks are requested.
     */
    private static final int BLOCK_SIZE = -1;

    protected Log log = LogFactory.getLog(getClass());

    /**
     * Block index handed to the finder; it starts at 1 and changes only after a block whose size
     * equals BLOCK_SIZE.
     */
    private int nextBlockIndex = 1;

    /**
     * True when the last fetched block had exactly BLOCK_SIZE records; hasNext then requests
     * another block once the current iterator is drained.
     */
    private boolean fetchNextBlock = false;

    /**
     * Set, together with the next three fields, from the init params of the same name in
     * initialize; a missing param leaves its field null.
     */
    private String orguCode;

    private String period_from;

    private String period_to;

    private String reportType13;

    private String savedProdGroupCode = "";

    /**
     * Filled in initialize from the base-class company and store getters; fetchNextBlock passes on
     * only its company code.
     */
    private RefundsAndVoidsReportParameters params;

    private int x = 0;

    public static final String DECIMALFORMAT = "0.00";

    /**
     * Implementation of IRefundsAndVoidsTillReport business entity
     */
    private IRefundsAndVoidsTillReport refundsAndVoidsReport;

    /**
     * Implementation of RefundsAndVoidsReportTillDTO iterator
     */
    private Iterator refundsAndVoidsReportIterator;

    @Override
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException  
    {
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        try
        {
            // Each param is optional and trimmed when present; a non-InitParam entry or a
            // non-String value raises the ClassCastException that is turned into the
            // initialization exception below.
            if (((InitParam) initParams.get("orgu_code"))!=null)
              this.orguCode = ((String) (((InitParam) initParams.get("orgu_code")).getValue())).trim();
            if (((InitParam) initParams.get("period_from"))!=null)
              this.period_from = ((String) (((InitParam) initParams.get("period_from")).getValue())).trim();
            if (((InitParam) initParams.get("period_to"))!=null)
              this.period_to = ((String) (((InitParam) initParams.get("period_to")).getValue())).trim();
            if (((InitParam) initParams.get("report_type_13"))!=null)
              this.reportType13 = ((String) (((InitParam) initParams.get("report_type_13")).getValue())).trim(); 
            
        }
        catch (ClassCastException cce)
        {
            throw new DataSourceInitializationException(
                "Invalid class types found in InitParams. "
                    + "RefundsAndVoidsReportTillDetailDataSource requires\n" + " \"orgu_code\" (String)\n"
                    + " \"period_from\" (String)\n" + " \"period_to\" (String).", cce);
        }
        
        params = new RefundsAndVoidsReportParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());
        
        try
        {
            // RemoteException and BOException from the factory are both wrapped in
            // DataSourceInitializationException, so initialize surfaces a single failure type.
            this.refundsAndVoidsReport = RefundsAndVoidsReportTillHome.create();            
        }
        catch (RemoteException ex)
        {
            throw new DataSourceInitializationException(
                "Error obtaing IRefundsAndVoidsTillReport business entity", ex);
        }
        catch (BOException ex)
        {
            throw new DataSourceInitializationException(
                "Error obtaing IRefundsAndVoidsTillReport business entity", ex);
        }
    }

    /**
     * Loads the first block; it relies on initialize having set the period strings, the report
     * type and the entity.
     */
    public void execute() throws DataSourceEvaluationException
    {
        fetchNextBlock();
    }

    /**
     * Fetches the next block of RecordBlock
     * 
     * @throws DataSourceEvaluationException
     *             If the java.rmi.RemoteException or
     *             com.itellium.jack.bo.BOException is caught
     */
    @SuppressWarnings("unchecked")
    public void fetchNextBlock() throws DataSourceEvaluationException
    {

        // Cleared before querying so that an exception, a skipped query or an empty block all
        // leave hasNext returning false.
        this.refundsAndVoidsReportIterator = null;
        Collection refundsAndVoidsReportList = null;
        RecordBlock block=null;

        // dd/MM/yyyy -> yyyyMMdd
        final String dateFrom = period_from.substring(6, 10)
            + period_from.substring(3, 5) + period_from.substring(0, 2);
        // Both period strings must be non-null and at least ten characters in dd/MM/yyyy layout;
        // the year comes from characters 6 to 10, the month from 3 to 5 and the day from 0 to 2.
        final String dateTo = period_to.substring(6, 10)
            + period_to.substring(3, 5) + period_to.substring(0, 2);
        try
        {   
            log.error( ">>>reportType13 = " + reportType13);
            // Only BY_TILL runs the query; another value leaves block null and the report empty,
            // and a null report type throws NullPointerException here.
            if (reportType13.equals("BY_TILL"))
            {
                block = refundsAndVoidsReport.findAllByTill(params.getCompanyCode(),orguCode, dateFrom, dateTo, this.nextBlockIndex, BLOCK_SIZE);
            } 
        }
        catch (BOException e)
        {
            log.error(e);
            throw new DataSourceEvaluationException(
                "Caught BOException", e);
        }
        catch (RemoteException e)
        {
            log.error(e);
            throw new DataSourceEvaluationException(
                "Caught RemoteException", e);
        }

        if (block != null)
        {
            refundsAndVoidsReportList = block.getRecords();
        }
        else
        {
            refundsAndVoidsReportList = null;
        }

        // With no records the iterator stays null and the flag is cleared, so no further block is
        // requested.
        if (refundsAndVoidsReportList != null && refundsAndVoidsReportList.size() > 0)
        {
            this.refundsAndVoidsReportIterator = refundsAndVoidsReportList
                .iterator();

            // A block whose size equals BLOCK_SIZE is taken as possibly followed by more records
            // and the flag is set; any other size ends the fetching.
            if (refundsAndVoidsReportList.size() == BLOCK_SIZE)
            {
                this.fetchNextBlock = true;
                this.nextBlockIndex--;
            }
            else
                this.fetchNextBlock = false;
        }
        else
        {
            this.fetchNextBlock = false;
        }
    }

    /**
     * Reports whether another row exists. It pulls the next block only when the current iterator
     * is drained and the flag is set.
     */
    public boolean hasNext()
    {
        if (this.refundsAndVoidsReportIterator == null)
        {
            return false;
        }
        boolean hasNext = this.refundsAndVoidsReportIterator.hasNext();
        if (!hasNext && this.fetchNextBlock)
        {
            try
            {
                fetchNextBlock();
            }
            catch (DataSourceEvaluationException ex)
            {
                // A failed refill is logged and treated as the end of data, because hasNext cannot
                // throw the checked exception.
                log.error(
                    "Error in hasNext()", ex);
                hasNext = false;
                this.refundsAndVoidsReport = null;
                this.refundsAndVoidsReportIterator = null;
                return hasNext;
            }
            hasNext = (this.refundsAndVoidsReportIterator != null && this.refundsAndVoidsReportIterator.hasNext());
        }
        // At the end both the entity and the iterator are dropped; a later execute without a new
        // initialize fails at the null entity.
        if (!hasNext)
        {
            this.refundsAndVoidsReport = null;
            this.refundsAndVoidsReportIterator = null;
        }
        return hasNext;
    }

    /**
     * Valid only after hasNext returned true; once hasNext has returned false the iterator is null
     * and next() throws NullPointerException.
     */
    public Hashtable getNext() throws DataSourceEvaluationException
    
    {
        Hashtable row = new Hashtable();
        RefundsAndVoidsReportTillDTO dto = (RefundsAndVoidsReportTillDTO) this.refundsAndVoidsReportIterator.next();
        
        // Fields are copied only when non-null since Hashtable does not accept null values, so a
        // missing field becomes a missing key in the row.
        if (dto.getTill() != null)
            row.put("Till", dto.getTill());
        if (dto.getTotalPostVoidQty() != null)
            row.put("TotalPostVoidQty", dto.getTotalPostVoidQty());
        if (dto.getTotalPostVoidValue() != null)
            row.put("TotalPostVoidValue", dto.getTotalPostVoidValue());
        if (dto.getTotalRefundQty() != null)
            row.put("TotalRefundQty", dto.getTotalRefundQty());
        if (dto.getTotalRefundValue() != null)
            row.put("TotalRefundValue", dto.getTotalRefundValue());
        if (dto.getTotalReturnItemQty() != null)
            row.put("TotalReturnItemQty", dto.getTotalReturnItemQty());
        if (dto.getTotalReturnItemValue() != null)
            row.put("TotalReturnItemValue", dto.getTotalReturnItemValue());
        if (dto.getTotalVoidItemQty() != null)
            row.put("TotalVoidItemQty", dto.getTotalVoidItemQty());
        if (dto.getTotalVoidItemValue() != null)
            row.put("TotalVoidItemValue", dto.getTotalVoidItemValue());
        if (dto.getTotalVoidQty() != null)
            row.put("TotalVoidQty", dto.getTotalVoidQty());
        if (dto.getTotalVoidValue() != null)
            row.put("TotalVoidValue", dto.getTotalVoidValue());
		String date = "";
        if (dto.getDate() != null)
        {
            // Converts the stored yyyyMMdd date to dd/MM/yyyy using characters 6 to 8, 4 to 6 and
            // 0 to 4; a date shorter than eight characters makes substring throw.
            date=dto.getDate().substring(6, 8)+"/" +
                dto.getDate().substring(4, 6)+"/"+
                dto.getDate().substring(0, 4);
            row.put("Date", date);
            // Grouping key made of the raw yyyyMMdd date followed by the till; a null till is
            // appended as the text "null".
            row.put("DateTill", dto.getDate() + dto.getTill());
        }

	    // Unlike the puts above, these sums are put only when all five quantities are present;
	    // otherwise the key is absent. For example, 1 post void, 2 refunds, 0 returns, 3 item voids and 4
	    // voids give 10. The value total below follows the same rule.
	    if (dto.getTotalPostVoidQty() != null && dto.getTotalRefundQty() != null && dto.getTotalReturnItemQty() != null
	        && dto.getTotalVoidItemQty() != null && dto.getTotalVoidQty() != null)
	    row.put("TotalQty", new BigDecimal(dto.getTotalPostVoidQty()).add(
                new BigDecimal(dto.getTotalRefundQty())).add(new BigDecimal(dto.getTotalReturnItemQty()))
                .add(new BigDecimal(dto.getTotalVoidItemQty())).add(new BigDecimal(dto.getTotalVoidQty())));
		if (dto.getTotalPostVoidValue() != null && dto.getTotalRefundValue() != null && dto.getTotalReturnItemValue() != null
		    && dto.getTotalVoidItemValue() != null && dto.getTotalVoidValue() != null)
		row.put("TotalValue", new BigDecimal(dto.getTotalPostVoidValue()).add(
                new BigDecimal(dto.getTotalRefundValue())).add(new BigDecimal(dto.getTotalReturnItemValue()))
                .add(new BigDecimal(dto.getTotalVoidItemValue())).add(new BigDecimal(dto.getTotalVoidValue())));
        
        // Takes the consumed record out of the block's collection, which must support
        // Iterator.remove.
        this.refundsAndVoidsReportIterator.remove();
        return row;
    }

    /**
     * Nothing needs releasing here; hasNext already drops the entity and iterator when the data
     * runs out.
     */
    public void close()
    {
    }

    /**
     * No key values are offered, so null is returned.
     */
    public String getPossibleKeyValues()
    {
        return null;
    }

    /**
     * Left empty; rows come from the till report entity created in initialize, not from the
     * statement given here.
     */
    public void initializeDatabaseConnection(String statement,
        DBParamsReportDataSource dbParamsDataSource)
    {
    }
}
