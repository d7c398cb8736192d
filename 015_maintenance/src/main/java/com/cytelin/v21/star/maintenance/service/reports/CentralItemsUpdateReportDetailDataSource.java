/*
 * Supplies report rows that list central item price changes for one company and store over a date
 * period, optionally narrowed by selling code and product SKU. initialize reads and trims the
 * filter parameters, copies company and store values from BaseDataSource and obtains the report
 * business entity. execute then loads records through one of four finders, chosen by which filters
 * are blank. Each loaded block is regrouped so rows whose price did not fall come before rows
 * whose price fell. Callers then alternate hasNext and getNext; getNext turns each record into a
 * Hashtable of display strings, removes it from the block and uses savedIncreased to mark where
 * the group label changes.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.CentralItemsUpdateReportHome;
import com.cytelin.v21.star.domain.reports.CentralItemsUpdateReportParameters;
import com.cytelin.v21.star.domain.reports.ICentralItemsUpdateReport;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.CentralItemsUpdateReport01DTO;

import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Calls must come in order: initialize, then execute, then a loop of hasNext and getNext, because
 * getNext reads the iterator that execute and hasNext leave in place.
 */
public class CentralItemsUpdateReportDetailDataSource extends BaseDataSource {

    /**
     * Passed as the block-size argument to every finder call.
     */
    private static final int BLOCK_SIZE = -1;
    protected Log log = LogFactory.getLog(this.getClass());
    /**
     * Block index handed to the finder; it starts at 1 and only fetchNextBlock changes it.
     */
    private int nextBlockIndex = 1;
    /**
     * Set by each fetchNextBlock call; hasNext loads another block only while it is true.
     */
    private boolean fetchNextBlock = false;
    private String orguCode;
    /**
     * Trimmed init parameters; fetchNextBlock cuts the period values to their first eight
     * characters, and an absent parameter leaves its field null.
     */
    private String period_from;
    private String period_to;
    /**
     * A product or selling code that is empty after trimming counts as blank when fetchNextBlock
     * picks a finder.
     */
    private String product_code_from;
    private String product_name_from;
    private String selling_code_from;
    /**
     * Built once in initialize from BaseDataSource's company and store values; only the two keys
     * are sent to the finders.
     */
    private CentralItemsUpdateReportParameters params;
    /**
     * Group label of the row returned by the previous getNext call; null before the first row, and
     * kept across blocks.
     */
    private String savedIncreased;

    /**
     * Business entity from CentralItemsUpdateReportHome.create; hasNext sets it to null once the
     * rows run out, so execute would then need a fresh initialize.
     */
    private ICentralItemsUpdateReport centralItemsUpdateReport;


    /**
     * Rows of the current block still to be returned; getNext removes each row it hands out.
     */
    private Iterator centralItemsUpdateReportIterator;

    /**
     * Pattern for OldPrice and NewPrice: always two decimals, so 12.5 prints as 12.50.
     */
    public static final String DECIMALFORMAT = "0.00";

    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {

        // The base class is initialized first; the company and store values copied below are read
        // only after that.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);

        try {
            // Each parameter is optional here and is cast to String and trimmed, so a
            // whitespace-only value becomes empty and later counts as a blank filter. A missing
            // parameter stays null and makes fetchNextBlock fail.
            if ((InitParam) initParams.get("orgu_code") != null) {
                this.orguCode = ((String) ((InitParam) initParams.get("orgu_code")).getValue()).trim();
            }
            if ((InitParam) initParams.get("period_from") != null) {
                this.period_from = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();
            }
            if ((InitParam) initParams.get("period_to") != null) {
                this.period_to = ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();
            }
            if ((InitParam) initParams.get("product_code_from") != null) {
                this.product_code_from = ((String) ((InitParam) initParams.get("product_code_from")).getValue()).trim();
            }
            if ((InitParam) initParams.get("product_name_from") != null) {
                this.product_name_from = ((String) ((InitParam) initParams.get("product_name_from")).getValue()).trim();
            }
            if ((InitParam) initParams.get("selling_code_from") != null) {
                this.selling_code_from = ((String) ((InitParam) initParams.get("selling_code_from")).getValue()).trim();
            }
        } catch (ClassCastException cce) {
            // A non-String value in any of the parameters above surfaces as an initialization
            // failure, with the ClassCastException kept as the cause.
            throw new DataSourceInitializationException(
                    "Invalid class types found in InitParams. CustomerDailyTransactionsDetailDataSource requires\n"
                            + " \"orgu_code\" (String)\n"
                            + " \"period_from\" (String)\n"
                            + " \"period_to\" (String)."
                    , cce);
        }
        // Only company and store values go into the parameter object; the period and code filters
        // stay in their own fields.
        params = new CentralItemsUpdateReportParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());
        try {
            // Both checked failures of creating the business entity are wrapped the same way, so
            // callers only see DataSourceInitializationException.
            centralItemsUpdateReport = CentralItemsUpdateReportHome.create();
        } catch (RemoteException ex2) {
            throw new DataSourceInitializationException(
                    "Error obtaing ICustomerDailyTransactions business entity", ex2);
        } catch (BOException ex2) {
            throw new DataSourceInitializationException(
                    "Error obtaing ICustomerDailyTransactions business entity", ex2);
        }

    }

    /**
     * Loads the first block; initialize must have run, or the filter fields and the business
     * entity are still null.
     */
    public void execute() throws DataSourceEvaluationException {

        fetchNextBlock();
    }

    /**
     * Requires period_from and period_to as yyyyMMdd (at least 8 characters), and
     * selling_code_from and product_code_from to be non-null. A missing or short value fails here
     * with a runtime exception, not with DataSourceEvaluationException.
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {

        Collection centralItemsUpdateReportList = null;
        Collection increased = null;
        Collection decreased = null;


        // The iterator is cleared first, so a fetch that throws leaves no earlier rows visible and
        // hasNext returns false.
        centralItemsUpdateReportIterator = null;
        centralItemsUpdateReportList = null;
        RecordBlock block = null;

        // period values are yyyyMMdd (CentralItemsUpdateCtrl: 00000000 / 99999999 when blank, the to date with a
        // trailing 9); the bounds are the first and last time of those days in the stored date form
        String dateFrom = period_from.substring(0, 8) + "00000000+0000";
        String dateTo = period_to.substring(0, 8) + "99999999+9999";
        String isLive = "1";
        String priceCodeConst = "3";
        String pstrConst = "1";

        try {
            //if there is no value for SellingCode and ProdSKu, both are blank
            if (selling_code_from.equals("") &&
                    product_code_from.equals("")) {

                // The four conditions cover every blank and non-blank combination, so exactly one
                // finder runs. All four take the same keys, price code, date bounds, flags, block
                // index and size, and differ only in the codes they add.
                block = centralItemsUpdateReport.findAll01(
                        this.params.getCompanyKey().toString(),
                        this.params.getStoreKey().toString(),
                        priceCodeConst,
                        dateFrom,
                        dateTo,
                        pstrConst,
                        isLive,
                        nextBlockIndex,
                        BLOCK_SIZE);
            }

            //if there is no value for SellingCode, but there is for ProdSkU
            if (selling_code_from.equals("") &&
                    !product_code_from.equals("")) {
                // For example, selling_code_from "" with product_code_from "P100" reaches only
                // this call.
                block = centralItemsUpdateReport.findAll01ByProdSku(
                        this.params.getCompanyKey().toString(),
                        this.params.getStoreKey().toString(),
                        priceCodeConst,
                        dateFrom,
                        dateTo,


                        product_code_from,
                        pstrConst,
                        isLive,
                        nextBlockIndex,
                        BLOCK_SIZE);
            }

            //if there is no value for ProdSKu, but there is for selling code
            if (!selling_code_from.equals("") &&
                    product_code_from.equals("")) {

                block = centralItemsUpdateReport.findAll01BySellingCode(
                        this.params.getCompanyKey().toString(),
                        this.params.getStoreKey().toString(),
                        priceCodeConst,
                        dateFrom,
                        dateTo,

                        selling_code_from,
                        pstrConst,
                        isLive,
                        nextBlockIndex,
                        BLOCK_SIZE);
            }

            // if there are values for ProdSKU and SellingCode
            if (!selling_code_from.equals("") &&
                    !product_code_from.equals("")) {

                // Here the selling code is passed before the product SKU.
                block = centralItemsUpdateReport.findAll01BySellingCodeAndProdSku(
                        this.params.getCompanyKey().toString(),
                        this.params.getStoreKey().toString(),
                        priceCodeConst,
                        dateFrom,
                        dateTo,

                        selling_code_from,
                        product_code_from,
                        pstrConst,
                        isLive,
                        nextBlockIndex,
                        BLOCK_SIZE);
            }

        } catch (BOException e) {
            // Any business or remote failure is logged and rethrown as
            // DataSourceEvaluationException; hasNext catches it and ends the row stream instead of
            // passing it on.
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }
        // A null block is treated like an empty one: there are no rows and fetchNextBlock is
        // cleared.
        if (block != null) {
            centralItemsUpdateReportList = block.getRecords();
        } else {
            centralItemsUpdateReportList = null;
        }

        if (centralItemsUpdateReportList != null && centralItemsUpdateReportList.size() > 0) {

            centralItemsUpdateReportIterator = centralItemsUpdateReportList.iterator();

            if (centralItemsUpdateReportList.size() == BLOCK_SIZE) {

                fetchNextBlock = true;
                nextBlockIndex--;
            } else {

                fetchNextBlock = false;
            }
        } else {

            fetchNextBlock = false;
        }

        // Rows are split by comparing old and new price, labelled on the DTO itself, and then
        // joined again below.
        decreased = new ArrayList();
        increased = new ArrayList();

        if (centralItemsUpdateReportIterator != null) {
            while (centralItemsUpdateReportIterator.hasNext()) {
                com.cytelin.v21.star.persistence.reports.CentralItemsUpdateReport01DTO dto =
                        (com.cytelin.v21.star.persistence.reports.CentralItemsUpdateReport01DTO) centralItemsUpdateReportIterator.next();
                // BigDecimal.compareTo returns 1 only when price1, shown as OldPrice, exceeds
                // price, shown as NewPrice. Old 10.00 and new 8.50 give Decreased, while equal
                // prices such as 5 and 5.00 compare as 0 and count as Increased. Both values must
                // parse as numbers, or BigDecimal throws.
                if (new java.math.BigDecimal(dto.getPrice1()).compareTo(new java.math.BigDecimal(dto.getPrice())) == 1){
                    dto.setIncreased("Decreased");
                    decreased.add(dto);

                } else {
                    dto.setIncreased("Increased");
                    increased.add(dto);
                }
            }

        }

        // Increased rows come first and Decreased rows after, and each group keeps its fetch
        // order; getNext relies on this order for IncreasedChanged. With no records the list is
        // empty but the iterator is not null, so hasNext simply returns false.
        centralItemsUpdateReportList = new ArrayList();
        centralItemsUpdateReportList.addAll(increased);
        centralItemsUpdateReportList.addAll(decreased);
        centralItemsUpdateReportIterator = centralItemsUpdateReportList.iterator();
    }

    /**
     * Answers from the current block; when that block is used up and fetchNextBlock is set, it
     * loads the next block before answering.
     */
    public boolean hasNext() {

        if (centralItemsUpdateReportIterator == null) {
            return false;
        }

        boolean hasNext = centralItemsUpdateReportIterator.hasNext();

        if (!hasNext && fetchNextBlock) {

            try {
                fetchNextBlock();
            } catch (DataSourceEvaluationException ex) {
                // A failed fetch ends the stream: the error is logged, both references are dropped
                // and false is returned instead of an exception.
                log.error("Error in hasNext()", ex);
                hasNext = false;
                centralItemsUpdateReport = null;
                centralItemsUpdateReportIterator = null;
                return hasNext;
            }
            hasNext = centralItemsUpdateReportIterator != null
                    && centralItemsUpdateReportIterator.hasNext();
        }

        // Once false is returned both references stay null, so every later call returns false at
        // once without another fetch.
        if (!hasNext) {
            centralItemsUpdateReport = null;
            centralItemsUpdateReportIterator = null;
        }

        return hasNext;
    }

    /**
     * Call only after hasNext returned true; otherwise the iterator may be null or exhausted.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {


        Hashtable row = new Hashtable();
        // DecimalFormat rounds half-even by default, so a price of 1.005 prints as 1.00 and 1.015
        // as 1.02.
        java.text.NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);
        CentralItemsUpdateReport01DTO dto = (CentralItemsUpdateReport01DTO) centralItemsUpdateReportIterator.next();

        row.put("SellingCode", dto.getSellingCodeCode());
        row.put("ProductCode", dto.getProductSku());
        row.put("Description", dto.getProductName());
        row.put("OldPrice", fmt.format(new  java.math.BigDecimal(dto.getPrice1())));
        row.put("NewPrice", fmt.format(new  java.math.BigDecimal(dto.getPrice())));

        // priceFromDate must start with at least eight characters in yyyyMMdd form; they are
        // reordered to dd/MM/yyyy, and a shorter value throws StringIndexOutOfBoundsException.
        String effectiveDate = dto.getPriceFromDate().substring(6,8)+
                "/" +
                dto.getPriceFromDate().substring(4,6) +
                "/" +
                dto.getPriceFromDate().substring(0,4);
        row.put("EffectiveDate", effectiveDate);
        row.put("ItemType", dto.getPriceConstant());

        double dryWeight = 0;
        double weight = 0;
        double volume = 0;
        double perUnit = 0;
        double quantity = 0;
        double price = 0;
        int dryWeightId = 0;
        int weightId = 0;
        int volumeId = 0;
        int perUnitId = 0;

        if (dto.getDryWeight() != null && !dto.getDryWeight().equals("")) {
            dryWeight = new Double(dto.getDryWeight()).doubleValue();
        }
        if (dto.getWeight() != null && !dto.getWeight().equals("")) {
            weight = new Double(dto.getWeight()).doubleValue();
        }
        if (dto.getVolume() != null && !dto.getVolume().equals("")) {
            volume = new Double(dto.getVolume()).doubleValue();
        }
        if (dto.getPerUnit() != null && !dto.getPerUnit().equals("")) {
            perUnit = new Double(dto.getPerUnit()).doubleValue();
        }
        if (dto.getQuantity() != null && !dto.getQuantity().equals("")) {
            quantity = new Double(dto.getQuantity()).doubleValue();
        }
        if (dto.getPrice() != null && !dto.getPrice().equals("")) {
            price = new Double(dto.getPrice()).doubleValue();
        }
        if (dto.getDryWeightId() != null && !dto.getDryWeightId().equals("")) {
            dryWeightId = new Integer(dto.getDryWeightId()).intValue();
        }
        if (dto.getWeightId() != null && !dto.getWeightId().equals("")) {
            weightId = new Integer(dto.getWeightId()).intValue();
        }
        if (dto.getVolumeId() != null && !dto.getVolumeId().equals("")) {
            volumeId = new Integer(dto.getVolumeId()).intValue();
        }
        if (dto.getPerUnitId() != null && !dto.getPerUnitId().equals("")) {
            perUnitId = new Integer(dto.getPerUnitId()).intValue();
        }

        String unitOfMeasure =  "";

        row.put("UnitPrice", unitOfMeasure);

        row.put("Increased", dto.getIncreased());
        // savedIncreased is null before the first row, so that row always gets IncreasedChanged
        // true. After that, the flag is true only where the label differs from the previous row's,
        // which with the grouped order is the first Decreased row. The comparison also carries
        // over from one block to the next.
        if (dto.getIncreased().equals(savedIncreased)) {
            row.put("IncreasedChanged", "false");
        } else {
            row.put("IncreasedChanged", "true");
        }
        savedIncreased = dto.getIncreased();


        // The returned record is removed from the block list, so the list shrinks as rows are
        // read.
        centralItemsUpdateReportIterator.remove();

        return row;


    }


    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.reporting.reportobjects.datasource.ReportDataSource#initializeDatabaseConnection(java.lang.String, com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource)
     */
    public void initializeDatabaseConnection(String statement,
                                             DBParamsReportDataSource dbParamsDataSource) {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.reporting.reportobjects.datasource.ReportDataSource#close()
     */
    public void close() {
    }


    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.reporting.reportobjects.datasource.ReportDataSource#getPossibleKeyValues()
     */
    public String getPossibleKeyValues() {

        // No key values are offered; callers get null, not an empty string.
        return null;
    }
}
