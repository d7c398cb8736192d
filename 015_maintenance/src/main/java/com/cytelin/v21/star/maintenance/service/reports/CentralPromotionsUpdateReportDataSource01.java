/*
 * Supplies report rows for the central promotions update report, one row per promotion record.
 * initialize reads and trims the period, product, promotion and selling code parameters and maps
 * the value All to an empty string for the product and promotion codes. It also copies company and
 * store values from BaseDataSource and obtains the report business entity. execute fetches a block
 * through fetchCurrentPromotions, passing only the block index and size, after which callers
 * alternate hasNext and getNext. getNext formats the promotion dates as dd/MM/yyyy, flags each
 * change of promotion code through promCode and removes the returned record from the block.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.CentralPromotionsUpdateReportHome02;
import com.cytelin.v21.star.domain.reports.CentralPromotionsUpdateReportParameters;
import com.cytelin.v21.star.domain.reports.ICentralPromotionsUpdateReport02;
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
 * The datasource for the Central Promotions Update Report
 */

public class CentralPromotionsUpdateReportDataSource01 extends BaseDataSource {

    /**
     * Passed as the block-size argument to fetchCurrentPromotions.
     */
    private static final int BLOCK_SIZE = -1;
    protected Log log = LogFactory.getLog(this.getClass());
    /**
     * Block index handed to fetchCurrentPromotions; it starts at 1 and only fetchNextBlock changes
     * it.
     */
    private int nextBlockIndex = 1;
    /**
     * Set by each fetchNextBlock call; hasNext loads another block only while it is true.
     */
    private boolean fetchNextBlock = false;
    private CentralPromotionsUpdateReportParameters params;
    /**
     * Trimmed init parameters; an absent parameter leaves its field null.
     */
    private String periodFrom;
    private String periodTo;
    private String productCode;
    private String promotionCode;
    private String sellingCode;
    /**
     * Promotion code of the previous returned row. It starts empty, so the first row with a
     * non-blank code gets NewCode true.
     */
    private String promCode = "";
    /**
     * Business entity from CentralPromotionsUpdateReportHome02.create; hasNext sets it to null
     * once the rows run out.
     */
    private ICentralPromotionsUpdateReport02 centralPromotionsUpdateReport;
    /**
     * Rows of the current block still to be returned; it stays null when a fetch finds no records,
     * and getNext removes each row it hands out.
     */
    private Iterator centralPromotionsIterator;

    public void initialize(Element dataSourceElement,
                           Hashtable initParams,
                           Properties dataSourceProperties) throws DataSourceInitializationException {

        super.initialize(dataSourceElement, initParams, dataSourceProperties);

        try {


            // Present values are cast to String and trimmed, so " X " becomes "X".
            if ((InitParam) initParams.get("period_from") != null) {
                this.periodFrom = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();
            }
            if ((InitParam) initParams.get("period_to") != null) {
                this.periodTo = ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();
            }
            if ((InitParam) initParams.get("product_code_from") != null) {
                this.productCode = ((String) ((InitParam) initParams.get("product_code_from")).getValue()).trim();
            }
            if ((InitParam) initParams.get("promotion_code_from") != null) {
                this.promotionCode = ((String) ((InitParam) initParams.get("promotion_code_from")).getValue()).trim();
            }
            if ((InitParam) initParams.get("selling_code_from") != null) {
                this.sellingCode = ((String) ((InitParam) initParams.get("selling_code_from")).getValue()).trim();
            }
        } catch (ClassCastException cce) {
            // A non-String value in any parameter above surfaces as an initialization failure,
            // with the ClassCastException kept as the cause.
            throw new DataSourceInitializationException(
                    "Invalid class types found in InitParams. UserDetailsDetailDataSource requires\n"
                            + " \"orgu_code\" (String)\n" + " \"report_type_08\" (String)\n"
                            + " \"report_option_06\" (String).", cce);
        }

        // promotion_code_from must be supplied, because equals is called on this field and an
        // absent parameter leaves it null, which throws NullPointerException. The value All
        // becomes an empty string.
        if (promotionCode.equals("All")) {

            promotionCode = "";
        }

        // The same rule applies to product_code_from: it must be present, and All becomes an empty
        // string.
        if (productCode.equals("All")) {

            productCode = "";
        }

        // Only company and store values from the base class go into the parameter object.
        this.params = new CentralPromotionsUpdateReportParameters();
        this.params.setCompanyCode(getCompanyCode());
        this.params.setCompanyKey(getCompanyKey());
        this.params.setStoreCode(getStoreCode());
        this.params.setStoreKey(getStoreKey());
        try {
            // Both checked failures of creating the business entity are wrapped the same way.
            this.centralPromotionsUpdateReport = CentralPromotionsUpdateReportHome02.create();
        } catch (RemoteException ex2) {
            throw new DataSourceInitializationException("Error obtaing ICentralPromotionsUpdateReport business entity",
                                                        ex2);
        } catch (BOException ex2) {
            throw new DataSourceInitializationException("Error obtaing ICentralPromotionsUpdateReport business entity",
                                                        ex2);
        }
    }

    /**
     * Loads the first block; initialize must have run, or the business entity is null.
     */
    public void execute() throws DataSourceEvaluationException {

        fetchNextBlock();
    }

    public void fetchNextBlock() throws DataSourceEvaluationException {
        Collection centralPromotionUpdateList = null;
        // The iterator is cleared first, so a fetch that throws leaves no earlier rows visible and
        // hasNext returns false.
        this.centralPromotionsIterator = null;
        centralPromotionUpdateList = null;
        RecordBlock block = null;

        try {

            block =
                    this.centralPromotionsUpdateReport.fetchCurrentPromotions(this.nextBlockIndex,
                                                                              CentralPromotionsUpdateReportDataSource01.BLOCK_SIZE);
        } catch (BOException e) {
            // Business and remote failures are logged and rethrown as
            // DataSourceEvaluationException; hasNext catches it and ends the row stream.
            this.log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {
            this.log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }
        // A null block is treated like an empty one: the iterator stays null and fetchNextBlock is
        // cleared.
        if (block != null) {
            centralPromotionUpdateList = block.getRecords();
        } else {
            centralPromotionUpdateList = null;
        }
        if ((centralPromotionUpdateList != null) && (centralPromotionUpdateList.size() > 0)) {

            this.centralPromotionsIterator = centralPromotionUpdateList.iterator();
            if (centralPromotionUpdateList.size() == CentralPromotionsUpdateReportDataSource01.BLOCK_SIZE) {

                this.fetchNextBlock = true;
                this.nextBlockIndex--;
            } else {

                this.fetchNextBlock = false;
            }
        } else {

            this.fetchNextBlock = false;
        }
    }

    /**
     * Answers from the current block; when that block is used up and fetchNextBlock is set, it
     * loads the next block before answering.
     */
    public boolean hasNext() {

        if (this.centralPromotionsIterator == null) {
            return false;
        }

        boolean hasNext = this.centralPromotionsIterator.hasNext();

        if (!hasNext && this.fetchNextBlock) {
            try {
                fetchNextBlock();
            } catch (DataSourceEvaluationException ex) {
                // A failed fetch ends the stream: the error is logged, both references are dropped
                // and false is returned instead of an exception.
                this.log.error("Error in hasNext()", ex);
                hasNext = false;
                this.centralPromotionsUpdateReport = null;
                this.centralPromotionsIterator = null;
                return hasNext;
            }
            hasNext = (this.centralPromotionsIterator != null) && this.centralPromotionsIterator.hasNext();
        }

        // Once false is returned both references stay null, so every later call returns false at
        // once.
        if (!hasNext) {
            this.centralPromotionsUpdateReport = null;
            this.centralPromotionsIterator = null;
        }
        return hasNext;
    }

    /**
     * Call only after hasNext returned true; otherwise the iterator may be null or exhausted.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {

        Hashtable row = new Hashtable();

        CentralPromotionsUpdateReportDTO dto =
                (CentralPromotionsUpdateReportDTO) this.centralPromotionsIterator.next();
        // Both promotion dates must start with at least eight characters in yyyyMMdd form; they
        // are reordered to dd/MM/yyyy, and a shorter value throws StringIndexOutOfBoundsException.
        String startDate =
                dto.getPromStartDate().substring(6, 8) + "/" + dto.getPromStartDate().substring(4, 6) + "/" +
                        dto.getPromStartDate().substring(0, 4);
        String endDate =
                dto.getPromEndDate().substring(6, 8) + "/" + dto.getPromEndDate().substring(4, 6) + "/" +
                        dto.getPromEndDate().substring(0, 4);
        // Both sides are trimmed before comparing, so the codes P1, "P1 ", P2 in that order give
        // NewCode true, false, true.
        if (!this.promCode.trim().equals(dto.getPromotionCode().trim())) {
            row.put("NewCode", "true");
            row.put("PromotionCode", dto.getPromotionCode());
            // The code is stored untrimmed; the comparison above trims it again on every call.
            this.promCode = dto.getPromotionCode();
        } else {
            row.put("NewCode", "false");
            row.put("PromotionCode", dto.getPromotionCode());
        }

        row.put("StartDate", startDate);
        row.put("EndDate", endDate);
        row.put("SellingCode", dto.getSellingCode());
        row.put("ProductCode", dto.getProductSku());
        row.put("ProductName", dto.getProductName());
        // The markdown price is passed on exactly as the DTO returns it, with no decimal
        // formatting.
        row.put("Price", dto.getMarkdownPrice());
        // The returned record is removed from the block list, so the list shrinks as rows are
        // read.
        this.centralPromotionsIterator.remove();
        return row;
    }

    /*
      * (non-Javadoc)
      *
      * @see com.cytelin.v21.reporting.reportobjects.datasource.ReportDataSource
      * #initializeDatabaseConnection(java.lang.String,
      * com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource)
      */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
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
