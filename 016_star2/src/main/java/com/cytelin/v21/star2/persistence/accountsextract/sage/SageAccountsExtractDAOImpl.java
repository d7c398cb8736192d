package com.cytelin.v21.star2.persistence.accountsextract.sage;

import com.cytelin.v21.star2.common.DateFunctions;
import com.cytelin.v21.star2.domain.accountsextract.IExportsAsCSVLine;
import com.cytelin.v21.star2.domain.accountsextract.sage.CashReceipt;
import com.cytelin.v21.star2.domain.accountsextract.sage.Payment;
import com.cytelin.v21.star2.domain.accountsextract.sage.PurchaseInvoice;
import com.cytelin.v21.star2.domain.accountsextract.sage.SageAccountsExtractTransferObject;
import com.cytelin.v21.star2.domain.accountsextract.sage.SalesInvoice;
import com.cytelin.v21.star2.domain.accountsextract.sage.Variance;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SageAccountsExtractDAOImpl retrieves and maps results for ISageAccountsExtractDAO.
 * 
 * The data is retrieved through SQL map statements in the 'AccountsExtract' namespace and exported as CSV lines
 * to a file.
 * 
 */
public class SageAccountsExtractDAOImpl extends BaseSqlMapClientDao implements ISageAccountsExtractDAO {
    /** column name to be used when extracting information in relation to trading date. */
    public static final String TRADING_DATE_COLUMN_NAME = "TRAD_DATE";
    
    /** column name to be used when extracting information in relation the organisation's native calendar date. */
    public static final String CALENDAR_DATE_COLUMN_NAME = "CAL_DATE";
    
    /** column name to be used when extracting information in relation to the session start date. */
    public static final String SESSION_START_DATE_COLUMN_NAME = "CSSN_START_DATE";
    
    /** column name to be used when extracting information in relation to the trading date as defined on the session. */
    public static final String SESSION_TRADING_DATE_COLUMN_NAME = "CSSN_TRADING_DATE";
        
    /** 'dateFrom' from date key to lookup. */
    public static final String DATE_FROM_PARAMETER_SQLMAP_KEY = "dateFrom";

    /** 'dateTo' to date key to lookup. */
    public static final String DATE_TO_PARAMETER_SQLMAP_KEY = "dateTo";

    /** 'dateType' key; its value is the name of the date column the extract is based on. */
    public static final String DATE_TYPE_PARAMETER_SQLMAP_KEY = "dateType";

    /** 'orguId' organisational unit id key to lookup. */
    public static final String ORGU_ID_PARAMETER_SQLMAP_KEY = "orguId";
    
    /** key for the device constant. */
    public static final String DEVICE_CONST_KEY = "deviceConst";
    
    /**
     * @param fromDate
     * @param toDate
     * @param orguId
     * @return List<PurchaseInvoice>
     */
    public List<PurchaseInvoice> retrievePurchaseInvoices(Date fromDate, Date toDate, BigDecimal orguId) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        // Dates go in exactly as given, not wrapped in DateOnly as in the other retrievals, and no
        // dateType is set for this statement.
        parameters.put(DATE_FROM_PARAMETER_SQLMAP_KEY, fromDate);
        parameters.put(DATE_TO_PARAMETER_SQLMAP_KEY, toDate);
        parameters.put(ORGU_ID_PARAMETER_SQLMAP_KEY, orguId);
        // The unchecked cast does not verify element types; a wrongly mapped result only fails
        // where an element is used.
        List<PurchaseInvoice> results = (List<PurchaseInvoice>) queryForList("AccountsExtract.get-purchase-invoice-for-sage",
                parameters);
        return results;
    }
    
    /**
     * @param fromDate
     * @param toDate
     * @param orguId
     * @param useTradingDateInsteadOfCalendarDate
     * @return List<CashReceipt>
     */
    public List<CashReceipt> retrieveCashReceipts(Date fromDate, Date toDate, boolean useTradingDateInsteadOfCalendarDate, BigDecimal orguId) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(DATE_FROM_PARAMETER_SQLMAP_KEY, new DateOnly(fromDate));
        parameters.put(DATE_TO_PARAMETER_SQLMAP_KEY, new DateOnly(toDate));
        parameters.put(ORGU_ID_PARAMETER_SQLMAP_KEY, orguId);
        // Cash receipts choose between TRAD_DATE and CAL_DATE, whereas sales invoices, variances
        // and payments use the session date columns.
        if (useTradingDateInsteadOfCalendarDate) {
            // dateType holds a column name, not a date; only the four column-name constants of
            // this class are ever put under it.
            parameters.put(DATE_TYPE_PARAMETER_SQLMAP_KEY, TRADING_DATE_COLUMN_NAME);
        } else {
            parameters.put(DATE_TYPE_PARAMETER_SQLMAP_KEY, CALENDAR_DATE_COLUMN_NAME);
        }
        List<CashReceipt> results = (List<CashReceipt>) queryForList(
                "AccountsExtract.get-cash-receipts-for-sage", parameters);
        return results;
    }
    
    /**
     * @param fromDate
     * @param toDate
     * @param orguId
     * @param useTradingDateInsteadOfCalendarDate
     * @return List<SalesInvoice>
     */
    public List<SalesInvoice> retrieveSalesInvoices(Date fromDate, Date toDate, 
            boolean useTradingDateInsteadOfCalendarDate, BigDecimal orguId) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(DATE_FROM_PARAMETER_SQLMAP_KEY, new DateOnly(fromDate));
        parameters.put(DATE_TO_PARAMETER_SQLMAP_KEY, new DateOnly(toDate));
        parameters.put(ORGU_ID_PARAMETER_SQLMAP_KEY, orguId);

        // sales invoices are always taken for device constant 1303
        parameters.put(DEVICE_CONST_KEY, 1303);
        // Sales invoices base the range on the session: its trading date when requested, otherwise
        // its start date.
        if (useTradingDateInsteadOfCalendarDate) {
            parameters.put(DATE_TYPE_PARAMETER_SQLMAP_KEY, SESSION_TRADING_DATE_COLUMN_NAME);
        } else {
            parameters.put(DATE_TYPE_PARAMETER_SQLMAP_KEY, SESSION_START_DATE_COLUMN_NAME);
        }
        List<SalesInvoice> results = (List<SalesInvoice>) queryForList("AccountsExtract.get-sales-invoices-for-sage", parameters);
        return results;
    }

    /**
     * @param fromDate
     * @param toDate
     * @param orguId
     * @param useTradingDateInsteadOfCalendarDate
     * @param isSafe true selects device constant 1303, false selects 1301
     * @return List<Variance>
     */
    public List<Variance> retrieveVariances(Date fromDate, Date toDate, 
            boolean useTradingDateInsteadOfCalendarDate, BigDecimal orguId, boolean isSafe) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(DATE_FROM_PARAMETER_SQLMAP_KEY, new DateOnly(fromDate));
        parameters.put(DATE_TO_PARAMETER_SQLMAP_KEY, new DateOnly(toDate));
        parameters.put(ORGU_ID_PARAMETER_SQLMAP_KEY, orguId);
        // isSafe selects the device constant; the sales-invoice query always uses the same value
        // as the safe case.
        if (isSafe) {
            parameters.put(DEVICE_CONST_KEY, 1303);
        } else {
            parameters.put(DEVICE_CONST_KEY, 1301);
        }
        if (useTradingDateInsteadOfCalendarDate) {
            parameters.put(DATE_TYPE_PARAMETER_SQLMAP_KEY, SESSION_TRADING_DATE_COLUMN_NAME);
        } else {
            parameters.put(DATE_TYPE_PARAMETER_SQLMAP_KEY, SESSION_START_DATE_COLUMN_NAME);
        }
        List<Variance> results = (List<Variance>) queryForList("AccountsExtract.get-variances-for-sage", parameters);
        return results;
    }

    /**
     * @param fromDate
     * @param toDate
     * @param orguId
     * @param useTradingDateInsteadOfCalendarDate
     * @return List<Payment>
     */
    public List<Payment> retrievePayments(Date fromDate, Date toDate, boolean useTradingDateInsteadOfCalendarDate,
            BigDecimal orguId) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(DATE_FROM_PARAMETER_SQLMAP_KEY, new DateOnly(fromDate));
        parameters.put(DATE_TO_PARAMETER_SQLMAP_KEY, new DateOnly(toDate));
        parameters.put(ORGU_ID_PARAMETER_SQLMAP_KEY, orguId);
        if (useTradingDateInsteadOfCalendarDate) {
            parameters.put(DATE_TYPE_PARAMETER_SQLMAP_KEY, SESSION_TRADING_DATE_COLUMN_NAME);
        } else {
            parameters.put(DATE_TYPE_PARAMETER_SQLMAP_KEY, SESSION_START_DATE_COLUMN_NAME);
        }
        List<Payment> results = (List<Payment>) queryForList("AccountsExtract.get-payments-for-sage", parameters);
        return results;
    }

    /**
     * @param orguId
     * @return String
     */
    public String retrieveExportDirectory(BigDecimal orguId) {
        Map<String, String> parameters = new HashMap<String, String>();
        // toPlainString avoids exponent notation: a BigDecimal of 1E+3 is sent as "1000", not
        // "1E+3". orguId must be non-null.
        parameters.put("orguId", orguId.toPlainString());
        String result = (String) queryForObject("AccountsExtract.get-export-directory-for-sage", parameters);
        return result;
    }
    
    /**
     * @param to obtains all the relevant information
     * @param path where the CSV will be created.
     * @return true if export was successful false otherwise
     */
    public boolean exportAccounts(SageAccountsExtractTransferObject to, String path) {
        // The file is created directly in path; no directory is created here, so a missing
        // directory ends in FileNotFoundException and false.
        File file = new File(getFileName(path, to.getDateFrom(), to.getDateTo(), 
                to.isUseTradingDateInsteadOfCalendarDate()));
        PrintWriter writer = null;
        try {
            // Opening the writer creates the file or truncates an existing one of the same name.
            writer = new PrintWriter(file);
            // Sections follow this call order with no header or separator; none of the collections
            // may be null, or the loop throws NullPointerException.
            writeCSVLine(writer, to.getCashReceipts());
            writeCSVLine(writer, to.getSalesInvoices());
            writeCSVLine(writer, to.getJournalEntries());
            writeCSVLine(writer, to.getVariances());
            writeCSVLine(writer, to.getPayments());
        } catch (FileNotFoundException e) {
            // Only a failure to open the file returns false; the finally block still runs, with
            // writer still null.
            return false;
        } finally {
            if (writer != null) {
                // Closing flushes buffered lines; it runs on every path out of the try block.
                writer.close();
            }
        }
        return true;
    }

    /**
     * @param writer as the method requires a writer instance
     * @param toWrite obtains all objects which can obtain themselves out as a CSV line
     */
    private void writeCSVLine(PrintWriter writer, Collection<? extends IExportsAsCSVLine> toWrite) {
        // Each object gives exactly one line, ended by println with the platform line separator;
        // an empty collection writes nothing.
        for (IExportsAsCSVLine csvLine : toWrite) {
            writer.println(csvLine.getAsCSVLine());
        }
    }
    
    /**
     * @param path where the CSV will be created.
     * @param fromDate from date
     * @param toDate to date
     * @param useTradingDateInsteadOfCalendarDate true means the date used to extract the information is the 
     *   trading date. false otherwise.
     * @return String the name of the CSV file
     */
    private String getFileName(String path, Date fromDate, Date toDate, 
            boolean useTradingDateInsteadOfCalendarDate) {
        // Shape: ON<now>FOR<from>TO<to>_TD.csv. The export time separates runs over the same
        // range, within the precision convertDateTimeForUseInFileName gives.
        StringBuffer buf = new StringBuffer("ON");
        buf.append(DateFunctions.convertDateTimeForUseInFileName(new Date())).append("FOR").
            append(DateFunctions.convertDateForUseInFileName(fromDate)).append("TO").
            append(DateFunctions.convertDateForUseInFileName(toDate));
        // _TD or _CD records which date basis the transfer object was built with.
        if (useTradingDateInsteadOfCalendarDate) {
            buf.append("_TD");
        } else {
            buf.append("_CD");
        }
        buf.append(".csv");
        return path + File.separator + buf.toString();
    }
}
