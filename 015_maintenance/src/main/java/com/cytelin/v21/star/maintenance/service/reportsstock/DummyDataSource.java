package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;

import java.util.Hashtable;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * A ReportDataSource that seeds the report with data (for test reports).
 *
 */
public class DummyDataSource implements IReportDataSource {
    /**
     * Used to enforce limits on query results. <p>The default (-1) is to return all records.
     */
    private final static int BLOCK_SIZE = -1;
    /**
     * The commons logging object used to log any errors or information.
     */
    protected Log log = LogFactory.getLog(this.getClass());
    /**
     * Used to keep track of what block of records is next to be fetched.
     */
    private int nextBlockIndex = 1;
    /**
     * Used to track the need to get the next block of records.
     */
    private boolean fetchNextBlock = true;

    /**
     * Number of dummy rows still to be returned.
     */
    private int noOfRows = 500;
    /**
     * This method does nothing here but is still a method on the IReportDataSource interface
     */
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
    }

    /**
     * Workflow used to initiate the retrieval of data.
     *
     * @throws DataSourceEvaluationException thrown if any other errors occur
     */
    public void execute() throws DataSourceEvaluationException {
        fetchNextBlock();
    }

    /**
     * Marks that no further block needs to be fetched, as all dummy rows are generated on demand.
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {
        // Rows are generated one at a time in getNext, so there is no block to load. Only the flag
        // is cleared.
        fetchNextBlock = false;
    }

    /**
     * Returns true while there are dummy rows still to be returned.
     */
    public boolean hasNext() {
        // noOfRows starts at 500 and getNext lowers it by one per call, so hasNext allows exactly
        // 500 rows.
        if (noOfRows < 1)
            return false;

        return true;
    }

    /**
     * The method for returning the generated dummy rows as the report writes the Report.
     *
     * @return <code>Hashtable</code> the next row, format: (ColumnName/ColumnObject)
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        // hasNext is not checked here. Calling past the end drives noOfRows below zero and still
        // returns a row.
        Hashtable row = new Hashtable();

        // Checked before the decrement, so the logged count includes the row being built now.
        if ((noOfRows % 1000)==0) log.error("Rows to go = " + noOfRows);
        noOfRows--;
        // Each column makes its own helper call, so the values in one row come from separate
        // calls.
        row.put("Sku","SKU" + StockReportHelper.getNextDummyNumber());
        row.put("Description", "DESC" + StockReportHelper.getNextDummyNumber());
        row.put("PackSize", "PS" + StockReportHelper.getNextDummyNumber());
        row.put("CaseSize", "CS" + StockReportHelper.getNextDummyNumber());
        row.put("ProdStatus",StockReportHelper.getNextDummyString());
        row.put("SupplierCode","Supp" + StockReportHelper.getNextDummyString());
        row.put("MinShelf", StockReportHelper.getNextDummyNumber());
        row.put("CurrStock",StockReportHelper.getNextDummyNumber());
        row.put("AverWeek",StockReportHelper.getNextDummyNumber());
        row.put("LastWeek",StockReportHelper.getNextDummyNumber());
        row.put("ThisWeek",StockReportHelper.getNextDummyNumber());
        row.put("NoWeeksStock",StockReportHelper.getNextDummyNumber());
        row.put("DateLastSold",StockReportHelper.getNextDummyDate());

        return row;
    }

    /**
     * The close method is a call back for the implementing class to know that it can release/close any resources it still holds. <p>i.e. A database dataResultSet
     */
    public void close() {
    }

    /**
     * This method does nothing here but is still a method on the IReportDataSource interface
     */
    public String getPossibleKeyValues() {return null;}

    /**
     * This method does nothing here but is still a method on the IReportDataSource interface
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {}
}
