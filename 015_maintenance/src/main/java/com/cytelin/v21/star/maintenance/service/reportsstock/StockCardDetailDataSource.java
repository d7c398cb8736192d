/*
 * Supplies supplier details for the stock card report as rows of named text columns. initialize
 * reads the supplier filter and flags from the report's init params, copies them with session
 * company and store values into a StockCardParameters, obtains the stock card business entity and
 * checks the calendar week numbers. execute loads the records with one fetchSupplierInfo call.
 * hasNext walks the shared iterator and releases it when the data runs out. getNext turns each
 * StockCardDTO into a Hashtable of trimmed, null-defaulted strings plus order and delivery day
 * lists. Calls run as initialize, then execute, then hasNext before each getNext.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.IStockCard;
import com.cytelin.v21.star.domain.reports.StockCardHome;
import com.cytelin.v21.star.domain.reports.StockCardParameters;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.reports.StockCardDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Special datasource to take care of multiple tables and formatting
 * This datasource retrieves data about the supplier, which will be use in the Stock Card section
 * 
 */
public class StockCardDetailDataSource extends BaseDataSource {

    /**
     * Passed to fetchSupplierInfo as the block size together with nextBlockIndex, and also the
     * value that fetchNextBlock compares the returned row count against.
     */
    private static final int BLOCK_SIZE = -1;

    protected Log log = LogFactory.getLog(getClass());

    /**
     * Block index sent with each fetch; it starts at 1 and only fetchNextBlock changes it.
     */
    private int nextBlockIndex = 1;

    /**
     * Set by fetchNextBlock and read by hasNext, which fetches again only when the current
     * iterator is used up and this flag is true.
     */
    private boolean fetchNextBlock = false;

    // Init variables
    private String supplierCode;

    private String supplierName;

    private String prgpCode;

    private String prgpName;

    private String incInactiveLines;

    private String primarySupplierOnly;

    private String inactiveLinesDesc;

    // Globals
    private StockCardParameters params;

    private IStockCard stockCard;

    private OrganisationalUnitDTO storeOU;

    /**
     * Iterator over the rows of the current block, shared by fetchNextBlock, hasNext and getNext;
     * null means no rows are available, either because none came back or because hasNext has
     * already released them.
     */
    private Iterator dataIterator;

    public StockCardDetailDataSource() {

    }

    /**
     * Initialize the datasource with the parameters
     * 
     * @param dataSourceElement
     *            the datasource element from the report XML
     * @param initParams
     *            Hashtable with the InitParam values from the report XML
     * @param dataSourceProperties
     *            the datasource properties
     * 
     * @throws DataSourceInitializationException
     */
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
            throws DataSourceInitializationException {

        // The base class is initialised first, and its inherited getters for company, store and
        // week numbers are read after it below.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);

        // Init parameters

        try {
            // Each value must be present and a String. A missing key makes initParams.get return
            // null, and the dereference throws a NullPointerException that is not wrapped. A value
            // of another type raises the ClassCastException handled below. All values are trimmed
            // before use.
            this.supplierCode = ((String) ((InitParam) initParams.get("supplier_code_from")).getValue()).trim();
            this.incInactiveLines = ((String) ((InitParam) initParams.get("inc_new_lines_yn")).getValue()).trim();
            this.primarySupplierOnly = ((String) ((InitParam) initParams.get("primary_supplier_only_yn")).getValue())
                    .trim();
            this.inactiveLinesDesc = ((String) ((InitParam) initParams.get("inactive_lines_desc")).getValue()).trim();
        } catch (ClassCastException cce) {
            throw new DataSourceInitializationException("Invalid class types found in InitParams. "
                    + "StockCardDetailDataSource requires\n \"weekFrom\" (String)\n \"weekTo\" (String).", cce);
        }
        // Set the Ejb filter parameters
        this.params = new StockCardParameters();
        // Company and store come from the session through the base class, and the supplier filter
        // and flags come from the init params read above.
        this.params.setCompanyCode(getCompanyCode());// Session
        this.params.setCompanyKey(getCompanyKey());// Session
        this.params.setStoreCode(getStoreCode());// Session
        this.params.setStoreKey(getStoreKey());// Session
        this.params.setSupplierCodeFrom(this.supplierCode);
        this.params.setSupplierNameFrom(this.supplierName);
        this.params.setIncInactiveLines(this.incInactiveLines);
        this.params.setPrimarySupplierOnly(this.primarySupplierOnly);
        this.params.setInactiveLinesDesc(this.inactiveLinesDesc);

        // Get the EJB
        try {
            // Either failure while creating the entity is wrapped as an initialisation error, so
            // the report stops before any data is fetched.
            this.stockCard = com.cytelin.v21.star.domain.reports.StockCardHome.create();
        } catch (RemoteException ex) {
            throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex);
        } catch (BOException ex) {
            throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex);
        }       
        
        //Check the values needed for this report
        if (getLastWeekNumber() == null) {
            // Raised when the inherited last-week number is null; the this-week check below uses
            // the same message.
            throw new DataSourceInitializationException("Calendar not set up");
        }            
        if (getThisWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }            
      }

    /**
     * Fetch the first block of data
     */
    public void execute() throws DataSourceEvaluationException {

        // execute only loads the first block; the rows are then read through hasNext and getNext.
        fetchNextBlock();

    }

    /**
     * Fetch the next block of data
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {
        // The previous iterator is cleared first, so if the fetch throws, hasNext sees null and
        // reports no more rows.
        dataIterator = null;
        Collection dataList = null;
        dataList = new ArrayList();
        boolean firstTimeThru = true;
        RecordBlock block = null;
        try {

            // Load up the parameters - Make an EJB call to give us the rows.
            block = stockCard.fetchSupplierInfo(params, nextBlockIndex, BLOCK_SIZE);

        } catch (BOException e) {
            // Both failures are logged and rethrown as DataSourceEvaluationException; when hasNext
            // fetches again it catches that type and ends the data instead of passing the error
            // on.
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }

        // A null block becomes a null list, so the check below treats it the same as an empty
        // result.
        if (block != null) {
            // The records are copied into a local ArrayList, whose iterator supports the remove
            // call that getNext makes after each row.
            dataList.addAll((Collection) block.getRecords());
        } else {
            dataList = null;
        }

        // When rows are present the iterator is set, and the paging flag is raised only if the row
        // count equals BLOCK_SIZE. Otherwise, or when there are no rows, the flag is cleared so
        // hasNext stops at the end of this block.
        if (dataList != null && dataList.size() > 0) {
            dataIterator = dataList.iterator();

            if (dataList.size() == StockCardDetailDataSource.BLOCK_SIZE) {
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
     * Do we have another row to send back?
     */
    public boolean hasNext() {
        // Before execute has loaded rows, or after the data has ended, the iterator is null and
        // this returns false without fetching.
        if (dataIterator == null) {
            return false;
        }
        boolean hasNext = dataIterator.hasNext();
        // When the current block is used up but another was expected, the next block is fetched
        // here so the caller sees one continuous sequence.
        if (!hasNext && fetchNextBlock) {
            try {
                fetchNextBlock();
            } catch (DataSourceEvaluationException ex) {
                // A fetch failure is logged and treated as the end of data rather than thrown,
                // because hasNext cannot throw the checked exception.
                log.error("Error in hasNext()", ex);
                hasNext = false;
                stockCard = null;
                dataIterator = null;
                return hasNext;
            }
            // The new fetch may leave the iterator null when no rows come back, so both checks are
            // needed.
            hasNext = (dataIterator != null && dataIterator.hasNext());
        }
        // At the end of data the entity and iterator are dropped, so every later call returns
        // false straight away from the null check at the top.
        if (!hasNext) {
            stockCard = null;
            dataIterator = null;
        }
        return hasNext;
    }

    /**
     * Get the next row from the Iterator
     * 
     * @return Hashtable of the next row
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        // Call only after hasNext has returned true; otherwise dataIterator is null or used up and
        // next() throws.
        Hashtable row = new Hashtable();

        // Get the next row from the Iterator
        StockCardDTO dto = (StockCardDTO) dataIterator.next();
        
        // Hashtable rejects null values, so every text column is defaulted to an empty string, the
        // new lines description too (null when neither org unit holds a code of constant 10).
        if (null != dto.getNewLinesDesc()) {
            row.put("NewLinesDesc", dto.getNewLinesDesc());
        } else {
            row.put("NewLinesDesc", "");
        }

        // The remaining text columns follow the same pattern and are also trimmed: a present value
        // such as ' High St ' becomes 'High St', and a null becomes an empty string.
        if (null != dto.getSupplierName()) {
            row.put("SupplierName", dto.getSupplierName().trim());
        } else {
            row.put("SupplierName", "");
        }
        if (null != dto.getSuppAddrLine1()) {
            row.put("SupplierAddr1", dto.getSuppAddrLine1().trim());
        } else {
            row.put("SupplierAddr1", "");
        }
        if (null != dto.getSuppAddrLine2()) {
            row.put("SupplierAddr2", dto.getSuppAddrLine2().trim());
        } else {
            row.put("SupplierAddr2", "");
        }
        if (null != dto.getSuppAddrLine3()) {
            row.put("SupplierAddr3", dto.getSuppAddrLine3().trim());
        } else {
            row.put("SupplierAddr3", "");
        }
        if (null != dto.getSuppAddrLine4()) {
            row.put("SupplierAddr4", dto.getSuppAddrLine4().trim());
        } else {
            row.put("SupplierAddr4", "");
        }
        if (null != dto.getSuppPostcode()) {
            row.put("SupplierPostcode", dto.getSuppPostcode().trim());
        } else {
            row.put("SupplierPostcode", "");
        }
        if (null != dto.getSuppTel()) {
            row.put("SupplierTel", dto.getSuppTel().trim());
        } else {
            row.put("SupplierTel", "");
        }
        if (null != dto.getSuppMobile()) {
            row.put("SupplierMobile", dto.getSuppMobile().trim());
        } else {
            row.put("SupplierMobile", "");
        }

        // The contact name is built only when both forename and surname are present, joined with
        // one space. If either is null the column is empty, so a forename on its own is not shown.
        if ((null != dto.getContactForename()) & (null != dto.getContactSurname())) {
            row.put("ContactName", dto.getContactForename().trim() + " " + dto.getContactSurname().trim());
        } else {
            row.put("ContactName", "");
        }
        if (null != dto.getContactAddrLine1()) {
            row.put("ContactAddr1", dto.getContactAddrLine1().trim());
        } else {
            row.put("ContactAddr1", "");
        }
        if (null != dto.getContactAddrLine2()) {
            row.put("ContactAddr2", dto.getContactAddrLine2().trim());
        } else {
            row.put("ContactAddr2", "");
        }
        if (null != dto.getContactAddrLine3()) {
            row.put("ContactAddr3", dto.getContactAddrLine3().trim());
        } else {
            row.put("ContactAddr3", "");
        }
        if (null != dto.getContactAddrLine4()) {
            row.put("ContactAddr4", dto.getContactAddrLine4().trim());
        } else {
            row.put("ContactAddr4", "");
        }
        if (null != dto.getContactPostcode()) {
            row.put("ContactPostcode", dto.getContactPostcode().trim());
        } else {
            row.put("ContactPostcode", "");
        }
        if (null != dto.getContactTel()) {
            row.put("ContactTel", dto.getContactTel().trim());
        } else {
            row.put("ContactTel", "");
        }
        if (null != dto.getContactMobile()) {
            row.put("ContactMobile", dto.getContactMobile().trim());
        } else {
            row.put("ContactMobile", "");
        }

        // A day counts only when its flag equals BigDecimal 1 under equals, which also compares
        // scale, so 1 matches but 1.0 does not. Each flag must be non-null because equals is
        // called on it.
        StringBuffer strBufOrderDays = new StringBuffer();
        if (dto.getOrderMon().equals(new BigDecimal("1"))) {
            strBufOrderDays.append("Mon,");
        }
        if (dto.getOrderTue().equals(new BigDecimal("1"))) {
            strBufOrderDays.append("Tue,");
        }
        if (dto.getOrderWed().equals(new BigDecimal("1"))) {
            strBufOrderDays.append("Wed,");
        }
        if (dto.getOrderThu().equals(new BigDecimal("1"))) {
            strBufOrderDays.append("Thu,");
        }
        if (dto.getOrderFri().equals(new BigDecimal("1"))) {
            strBufOrderDays.append("Fri,");
        }
        if (dto.getOrderSat().equals(new BigDecimal("1"))) {
            strBufOrderDays.append("Sat,");
        }
        if (dto.getOrderSun().equals(new BigDecimal("1"))) {
            strBufOrderDays.append("Sun,");
        }
        String strOrderDays;
        // Drops the trailing comma from a non-empty list: with Mon and Thu set, 'Mon,Thu,' becomes
        // 'Mon,Thu'. Each day adds four characters, so the length is either 0 or at least 4, and
        // an empty list stays an empty string.
        if (strBufOrderDays.length() > 2) {
            strOrderDays = strBufOrderDays.substring(0, strBufOrderDays.length() - 1).toString();
        } else {
            strOrderDays = strBufOrderDays.toString();
        }

        // Delivery days are built by the same rules as the order days above.
        StringBuffer strBufDeliveryDays = new StringBuffer();
        if (dto.getDelMon().equals(new BigDecimal("1"))) {
            strBufDeliveryDays.append("Mon,");
        }
        if (dto.getDelTue().equals(new BigDecimal("1"))) {
            strBufDeliveryDays.append("Tue,");
        }
        if (dto.getDelWed().equals(new BigDecimal("1"))) {
            strBufDeliveryDays.append("Wed,");
        }
        if (dto.getDelThu().equals(new BigDecimal("1"))) {
            strBufDeliveryDays.append("Thu,");
        }
        if (dto.getDelFri().equals(new BigDecimal("1"))) {
            strBufDeliveryDays.append("Fri,");
        }
        if (dto.getDelSat().equals(new BigDecimal("1"))) {
            strBufDeliveryDays.append("Sat,");
        }
        if (dto.getDelSun().equals(new BigDecimal("1"))) {
            strBufDeliveryDays.append("Sun,");
        }
        String strDeliveryDays;
        if (strBufDeliveryDays.length() > 2) {
            strDeliveryDays = strBufDeliveryDays.substring(0, strBufDeliveryDays.length() - 1).toString();
        } else {
            strDeliveryDays = strBufDeliveryDays.toString();
        }

        // Both day lists are stored as plain strings, which are empty when no day is flagged.
        row.put("OrderDays", strOrderDays);
        row.put("DeliveryDays", strDeliveryDays);

        // Lead time and stock cover keep the DTO's own value when it is present and fall back to
        // the string '0' when it is null.
        if (null != dto.getLeadTime()) {
            row.put("LeadTime", dto.getLeadTime());
        } else {
            row.put("LeadTime", "0");
        }
        if (null != dto.getStockCover()) {
            row.put("StockCover", dto.getStockCover());
        } else {
            row.put("StockCover", "0");
        }
        
        // The row just read is removed from the local list, so the block shrinks as the report
        // consumes it. This is why fetchNextBlock copies the records into an ArrayList.
        dataIterator.remove();
        return row;
    }

    /**
     * No resources are held here, because hasNext already drops the entity and the iterator at the
     * end of data.
     */
    public void close() {
        // Do nothing
    }

    /**
     * Returns null, so this source offers no key values.
     */
    public String getPossibleKeyValues() {
        return null;
    }

    /**
     * Does nothing, because rows come from the stock card entity rather than from a database
     * statement.
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
        // Do nothing
    }

}
