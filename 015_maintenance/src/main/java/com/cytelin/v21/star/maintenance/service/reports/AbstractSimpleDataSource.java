package com.cytelin.v21.star.maintenance.service.reports;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.util.Hashtable;

/**
 * Base for data sources that produce all their rows in one fetch, so there is no paging state and
 * no connection to open or close.
 */
public abstract class AbstractSimpleDataSource extends BaseDataSource
{

    public AbstractSimpleDataSource()
    {
        super();
    }

    @Override
    public void close()
    {
        // Do nothing
    }

    @Override
    public void execute() throws DataSourceEvaluationException
    {
        // execute() always runs the single fetch. Subclasses put their query in fetchNextBlock().
        fetchNextBlock();
    }

    /**
     * As we only have one block, the method implemented should be the original {@link #execute()}
     */
    public abstract void fetchNextBlock();

    @Override
    public String getPossibleKeyValues()
    {
        // Null means the data source offers no key values.
        return null;
    }

    @Override
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource)
    {
        // Do nothing
    }

    /**
     * Helper for building hashtables. Takes care of default values and copying when appropriate.
     * 
     */
    static class RowBuilder
    {

        private final Hashtable row = new Hashtable();

        public void add(String key, Object value, Object defaultValue)
        {
            // Hashtable rejects null keys and values. A null value with a null default therefore
            // throws NullPointerException instead of leaving the key out.
            row.put(key, value != null ? value : defaultValue);
        }

        /**
         * @return A fresh copy of the row. It is still possible to add more items after obtaining it.
         */
        public Hashtable getRow()
        {
            // Returns a copy, so adding to the builder later does not change rows already handed
            // out.
            return new Hashtable(row);
        }
    }
    
    /**
     * Returns the trimmed text, or null when the parameter is absent. A value that is not a String
     * throws ClassCastException.
     */
    protected String getStringParam(final Hashtable initParams, String name) 
    {
        if (!initParams.containsKey(name))
        {
            return null;
        }
        final InitParam param = (InitParam) initParams.get(name);
        final String text = (String) param.getValue();
        return text.trim();
    }
}
