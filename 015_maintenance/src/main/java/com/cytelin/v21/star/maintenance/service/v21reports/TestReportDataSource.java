package com.cytelin.v21.star.maintenance.service.v21reports;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * This data source puts all the init params into a sorted map and then
 * allows for parameter inspection.
 */

public class TestReportDataSource implements IReportDataSource {

    private static final int BLOCK_SIZE = 10000;

    protected Log log = LogFactory.getLog(this.getClass());
    
    private int nextBlockIndex = 1;
    private boolean fetchNextBlock = false;

    private SortedMap map = null;

    /**
     * Initialises the DataSource with the specified InitParams, which are
     * sorted by name for processing
     *
     * @param dataSourceElement a <code>org.w3c.dom.Element</code> value
     * @param initParams        a <code>Hashtable</code> value
     * @exception DataSourceInitializationException if an error occurs
     */
    public void initialize(Element dataSourceElement, Hashtable initParams,Properties dataSourceProperties)
         throws DataSourceInitializationException {
    
        Hashtable h = null;
        // A null or empty parameter table is replaced by a single explanatory key. That way the
        // report still prints one row saying why there is nothing to show.
        if(initParams==null || initParams.size()==0){
        	h = new Hashtable();
        	if(initParams==null)h.put("Parameters are null", "");
        	else h.put("No parameters provided", "");
        }
        else h = initParams;

        Enumeration keys = h.keys();
        map = new TreeMap();
        
        // Keys must be Strings. The TreeMap makes getNext return them in ascending key order.
        while(keys.hasMoreElements()){
        	String key = (String) keys.nextElement();
        	map.put(key, h.get(key));
        }
    }

    /**
     * Call BO methods to fetch the first target data for this report
     *
     * @exception DataSourceEvaluationException if an error occurs
     */
    public void execute() throws DataSourceEvaluationException {
        fetchNextBlock();
    }

    /**
     * Invoked when the current block has all been read, so a new block must
     * be fetched.
     *
     * @exception DataSourceEvaluationException if an error occurs
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {
        // All data is already held in the map, so there is never a further block to fetch.
        fetchNextBlock = false;
    }

    /**
     * Returns <code>true</code> if the end of the resultset has not yet been
     * reached.
     *
     * @return a <code>boolean</code> value
     */
    public boolean hasNext() {
    	if(map == null) return false;
        // Stays true until getNext has removed every entry.
        return (map.size()==0?false:true);
    }

    /**
     * Returns the next parameter as a row and removes it from the map.
     *
     * @return a <code>Hashtable</code> value
     * @exception DataSourceEvaluationException if an error occurs
     */
    public Hashtable getNext() throws DataSourceEvaluationException {

        Hashtable row = new Hashtable();
        String key = (String)map.firstKey();
        Object value = map.get(key);
        // placeholder entries added in initialize are plain strings
        Object o = value instanceof InitParam ? ((InitParam)value).getValue() : value;
        // Removing the key consumes it, so each parameter is returned exactly once.
        map.remove(key);
        
        row.put("KEY", key);
        if(o!=null){
        	// A value of only whitespace is shown by its length, for example three spaces give
        	// "(Blank string 3 characters long)".
        	if(o.toString().trim().equals("")) row.put("VALUE", "(Blank string " + o.toString().length() + " characters long)");
        	else row.put("VALUE", o.toString());
            row.put("CLASS_NAME", o.getClass().getName());
        }else{
        	// CLASS_NAME is left out for null values.
        	row.put("VALUE", "null");
        }
        return row;
    }

    public String getPossibleKeyValues() {
        return null;
    }

    /**
     * @see com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource#close()
     */
    public void close() {
    }

    /**
     * @see com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource#initializeDatabaseConnection(java.lang.String, com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource)
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
    }
}
