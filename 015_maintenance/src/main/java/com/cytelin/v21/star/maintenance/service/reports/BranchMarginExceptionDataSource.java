/*
 * Supplies rows for a branch margin exception report. initialize keeps the raw init-param table,
 * then copies a fixed set of keys into the parameters map, trimming strings and dropping empty
 * values. store_id, company_id and current_date are also copied under camel-case names.
 * fetchNextBlock, called by execute, passes that map together with a product-group range, level
 * and row limit to ReportingManagerHome, and keeps the results behind dataIterator for hasNext and
 * getNext. getNext builds each row through Builder, which omits null values, and adds a recomputed
 * unit cost, ex-tax retail price and actual margin beside the stored margin fields.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class BranchMarginExceptionDataSource extends BaseDataSource
{

    /**
     * Inner class for building hashtables. Null values are skipped.
     * 
     */
    static class Builder
    {

        /**
         * The result map for a single row. putFromMap reads its entries.
         */
        private final HashMap map;

        private final Hashtable<String, Object> row = new Hashtable<String, Object>();

        public Builder(HashMap map)
        {
            this.map = map;
        }

        /**
         * Returns the live table, not a copy, so a put after build would still change the row
         * already returned.
         */
        public Hashtable build()
        {
            return row;
        }

        /**
         * Copies only keys that exist in the source map. A key that is present with a null value
         * is still dropped by put.
         */
        public void putFromMap(String name, String key)
        {
            if (map.containsKey(key))
            {
                put(name, map.get(key));
            }
        }

        public void put(String name, Object val)
        {
            // The null check matters because Hashtable rejects null values with
            // NullPointerException. An absent column therefore means the value was missing or
            // null.
            if (val != null)
            {
                row.put(name, val);
            }
        }
    }

    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Decremented in fetchNextBlock when a returned list's size is -1.
     */
    private int nextBlockIndex = 1;

    /**
     * When true, hasNext refetches after the current rows run out.
     */
    private boolean fetchNextBlock = false;

    /**
     * Holds only the trimmed, non-empty parameters and is passed unchanged to the report call.
     * Presence checks such as containsKey("report_limit_01") therefore also mean "not blank".
     */
    private final HashMap<String, Object> parameters = new HashMap<String, Object>();

    private Iterator dataIterator;

    private Hashtable<String, InitParam> initParams;

    @Override
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
        throws DataSourceInitializationException
    {
        // Stored before the copyParam calls below, which read from this field.
        this.initParams = initParams;
        // Get the initialization parameters
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        copyParam("store_id");
        // The same value is copied twice, so the query map carries both the underscored key and
        // the camel-case key.
        copyParam("store_id", "storeId");
        copyParam("store_code");
        copyParam("store_name");
        copyParam("company_id");
        copyParam("company_id", "companyId");
        copyParam("company_code");
        copyParam("company_name");
        copyParam("operator_id");
        copyParam("operator_name");
        copyParam("orgu_code");
        copyParam("product_status_id");
        copyParam("product_status_desc");
        copyParam("percentage_01");
        copyParam("percentage_02");
        copyParam("percentage_03");
        copyParam("percentage_04");
        copyParam("report_limit_01");
        copyParam("product_code_from");
        copyParam("product_code_to");
        copyParam("product_name_from");
        copyParam("product_name_to");
        copyParam("product_group_level");
        copyParam("product_group_code_from");
        copyParam("product_group_code_to");
        copyParam("product_group_name_from");
        copyParam("product_group_name_to");
        copyParam("supplier_code_from");
        copyParam("supplier_code_to");
        copyParam("supplier_name_from");
        copyParam("supplier_name_to");
        copyParam("current_date");
        copyParam("current_date", "currentDate");
        copyParam("sales_date_from");
        copyParam("report_type_06");
        copyParam("report_sequence_04");
    }

    /**
     * Copies a parameter under its own name. For example, "  42 " is stored as "42", while "   "
     * trims to "" and is left out. Non-String values are stored without trimming, and an InitParam
     * with a null value is stored as null.
     */
    private void copyParam(String name)
    {
        if (initParams.containsKey(name))
        {
            InitParam initParam = initParams.get(name);
            Object value = initParam.getValue();
            if (value instanceof String)
            {
                value = ((String) value).trim();
            }
            if (!"".equals(value))
            {
                parameters.put(name, value);
            }
        }
    }

    /**
     * Works like copyParam(name) but stores the value under the key to, leaving the from key to
     * its own copyParam call.
     */
    private void copyParam(String from, String to)
    {
        if (initParams.containsKey(from))
        {
            InitParam initParam = initParams.get(from);
            Object value = initParam.getValue();
            if (value instanceof String)
            {
                value = ((String) value).trim();
            }
            if (!"".equals(value))
            {
                parameters.put(to, value);
            }
        }
    }

    @Override
    public void execute() throws DataSourceEvaluationException
    {
        fetchNextBlock();
    }

    @SuppressWarnings("unchecked")
    public void fetchNextBlock() throws DataSourceEvaluationException
    {

        // Cleared first, so that a failed query leaves hasNext reporting no data.
        dataIterator = null;

        try
        {

            final String from = (String) parameters.get("product_group_code_from");
            final String to = (String) parameters.get("product_group_code_to");
            final int level;

            // The configured level is used only when at least one group bound is given. With level
            // "3" and only product_group_code_to set, the level is 3. With level "3" and neither
            // bound set, the top-level group type value is used instead.
            if (parameters.containsKey("product_group_level") && (from != null || to != null))
            {
                level = Integer.parseInt((String) parameters.get("product_group_level"));
            }
            else
            {
                level = ProductGroupManagerHome.create().getTopLevelProductGroupTypeValue();
            }

            final int maxResults;
            if (parameters.containsKey("report_limit_01"))
            {
                // The limit must be numeric if present, because parseInt throws
                // NumberFormatException, which this method does not catch.
                maxResults = Integer.parseInt((String) parameters.get("report_limit_01"));
            }
            else
            {
                // When report_limit_01 is absent or blank, 0 is passed as the limit.
                maxResults = 0;
            }

            final Collection results = ReportingManagerHome.create().runReportWithLimit(parameters,
                "runBranchMarginExceptionReport", from, to, level, maxResults);
            final Collection<HashMap> dataList;
            if (results != null)
            {
                // The results are copied into an ArrayList so that the remove call in getNext
                // works on a list this instance owns.
                dataList = new ArrayList(results);
            }
            else
            {
                dataList = null;
            }
            if (dataList != null && dataList.size() > 0)
            {
                dataIterator = dataList.iterator();
                if (dataList.size() == -1)
                {
                    fetchNextBlock = true;
                    // Decrement result index (we have to resend the same request)
                    nextBlockIndex--;
                }
                else
                {
                    fetchNextBlock = false;
                }
            }
            else
            {
                fetchNextBlock = false;
            }

        }
        catch (BOException e)
        {
            // Both failures are logged, then wrapped. dataIterator stays null, so hasNext returns
            // false.
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        }
        catch (RemoteException e)
        {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }
    }

    @Override
    public boolean hasNext()
    {
        if (dataIterator == null)
        {
            return false;
        }
        boolean hasNext = dataIterator.hasNext();
        if (!hasNext && fetchNextBlock)
        {
            try
            {
                // Refetches only when the rows are used up and the last fetch asked for more. A
                // failure is logged and reported as no more data.
                fetchNextBlock();
            }
            catch (DataSourceEvaluationException ex)
            {
                log.error("Error in hasNext()", ex);
                hasNext = false;
                dataIterator = null;
                return hasNext;
            }
            hasNext = dataIterator != null && dataIterator.hasNext();
        }
        if (!hasNext)
        {
            // Dropping the exhausted iterator makes later calls return false at the null check.
            dataIterator = null;
        }
        return hasNext;
    }

    @Override
    public Hashtable getNext() throws DataSourceEvaluationException
    {
        final Hashtable row;
        // Precondition: hasNext has just returned true. Otherwise dataIterator may be null.
        final HashMap map = (HashMap) dataIterator.next();

        final Builder builder = new Builder(map);

        // The group code and name come from the lowest-numbered level that is set. If no level is
        // set, the column is omitted.
        builder.put("ProductGroupCode", getProductGroupCode(map));
        builder.put("ProductGroupName", getProductGroupName(map));
        builder.putFromMap("sku", "SKU");
        builder.putFromMap("supplier_code", "SUPPLIER_CODE");
        builder.putFromMap("supplier_name", "SUPPLIER_NAME");
        builder.putFromMap("barcode", "BARCODE");
        builder.putFromMap("barcode_desc", "BARCODE_DESC");
        final BigDecimal packQuantity = (BigDecimal) map.get("PACK_QTY");
        // Pack quantity and case size are passed through truncateBigDecimal before being stored.
        // Builder.put drops the result if it is null.
        builder.put("pack_qty", ReportsHelper.truncateBigDecimal( packQuantity));
        builder.putFromMap("tax_group_code", "TAX_GROUP_CODE");
        builder.putFromMap("tax_rate", "TAXRATE");
        builder.putFromMap("case_cost_price", "SUPPLIERPRICE");
        final BigDecimal caseSize = (BigDecimal) map.get("CASESIZE");
        builder.put("case_size", ReportsHelper.truncateBigDecimal( caseSize));
        // The unit cost is requested with the flag false, and the margin below divides against it.
        final BigDecimal unitCostPrice = ReportsHelper.calculateCostPrice(map, false);
        final BigDecimal retailPrice = (BigDecimal) map.get("RETAIL_PRICE");
        final BigDecimal taxRate = (BigDecimal) map.get("TAXRATE");

        // unitRetailExVat
        final BigDecimal retailPriceExVat = ReportsHelper.calculatePriceExTax(retailPrice, taxRate);

        // The actual margin compares the retail price, with the row's TAXRATE removed, against the
        // unit cost. It sits beside the stored MARGIN and MARGIN_TOLERANCE so that the two can be
        // compared.
        final BigDecimal margin = ReportsHelper.calculateMargin(retailPriceExVat, unitCostPrice);

        builder.put("unit_cost_price", unitCostPrice);
        builder.putFromMap("retail_price", "RETAIL_PRICE");
        builder.put("unit_retail_excluding_tax", retailPriceExVat);
        builder.putFromMap("margin", "MARGIN");
        builder.putFromMap("margin_tolerance", "MARGIN_TOLERANCE");
        builder.put("actual_margin", margin);
        
        row = builder.build();
        // The consumed map is removed from the private list once its row is built.
        dataIterator.remove();
        return row;
    }

    /*
     * Return code for highest defined level. Eg 1, 2, 3 etc. Lower is "more important". One may assume that this is a
     * valid level between 1 and 5
     */
    private String getProductGroupCode(Map map)
    {
        return getThingAtLevel(map, "CODE");
    }

    /*
     * Return name for highest defined level. Eg 1, 2, 3 etc. Lower is "more important". One may assume that this is a
     * valid level between 1 and 5
     */
    private String getProductGroupName(Map map)
    {
        return getThingAtLevel(map, "NAME");
    }

    /**
     * Reads LVL1 through LVL5 with the given suffix and returns the first non-null value, starting
     * at LVL1. For example, if LVL1CODE is absent and LVL2CODE is "A10", the result is "A10". The
     * result is null when all five are missing.
     */
    private String getThingAtLevel(Map map, String thing)
    {
        final String level5Code = (String) map.get("LVL5" + thing);
        final String level4Code = (String) map.get("LVL4" + thing);
        final String level3Code = (String) map.get("LVL3" + thing);
        final String level2Code = (String) map.get("LVL2" + thing);
        final String level1Code = (String) map.get("LVL1" + thing);
        if (level1Code != null)
        {
            return level1Code;
        }
        if (level2Code != null)
        {
            return level2Code;
        }
        if (level3Code != null)
        {
            return level3Code;
        }
        if (level4Code != null)
        {
            return level4Code;
        }
        if (level5Code != null)
        {
            return level5Code;
        }
        return null;
    }

    @Override
    public void close()
    {
    }

    @Override
    public String getPossibleKeyValues()
    {
        return null;
    }

    @Override
    public void initializeDatabaseConnection(String str, DBParamsReportDataSource dbparams)
    {
    }

}
