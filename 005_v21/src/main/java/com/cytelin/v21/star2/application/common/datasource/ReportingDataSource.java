package com.cytelin.v21.star2.application.common.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.reporting.IReportingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * This class takes care of executing the report.
 *
 * @param <X> The type of the report data rows
 */
@SuppressWarnings("unchecked")
public abstract class ReportingDataSource<X> implements IReportDataSource
{
	/**
	 * Builds one output row from a result-set map. Missing keys and null values are skipped, and
	 * Hashtable would reject a null value anyway, so a row holds only the columns that have
	 * values.
	 */
	protected static class Builder
	{
		private final java.util.Map map;
		private final Hashtable<String, Object> row = new Hashtable<String, Object>();
		
		public Builder(java.util.Map map)
		{
			this.map = map;
		}
		
		public Hashtable build()
		{
			return row;
		}

		/**
		 * Keeps the result-set key as the row key.
		 */
		public void copy(String resultSetKey)
		{
			if (map.containsKey(resultSetKey)) 
			{
				put(resultSetKey, map.get(resultSetKey));
			}
		}
		
		public void put(String xmlNodeName, Object value)
		{
			if (value != null)
			{
				row.put(xmlNodeName, value);
			}
		}

		/**
		 * Reads resultSetKey but stores the value under xmlNodeName.
		 */
		public void putFromMap2(String xmlNodeName, String resultSetKey)
		{
			if (map.containsKey(resultSetKey)) 
			{
				put(xmlNodeName, map.get(resultSetKey));
			}
		}

	}
	
	protected static IReportingService getReportingService()
	{
		return (IReportingService) ObjectFactory.getInstance().getInstance(IReportingService.class);
	}
	
	/**
	 * Filled by initialize and by subclasses, then passed to the reporting service on each fetch.
	 */
	private final Map queryParams = new HashMap();
	
	private final String reportName;
	
	private IOrganisationalUnit store;
	
	private ArrayList<X> data;

	private Hashtable initParams;
	
	private Iterator<X> iterator;

	/**
	 * Constructor.
	 *
	 * @param reportName Report Name
	 */
	public ReportingDataSource(String reportName)
	{
		this.reportName = reportName;
	}

	/**
	 * Doesn't do anything.
	 */
	public void close()
	{
		
	}

	/**
	 * Copies the initial value of a parameter to the query.
	 * @param key The key value.
	 */
	public void copyInitParamToQuery(String key)
	{
		// Needs initialize to have set initParams first. Strings are trimmed, so " 12 " becomes
		// "12", and blank strings are dropped. Other values are copied as they are, and
		// putQueryParam drops nulls.
		if (initParams.containsKey(key))
		{
			InitParam initParam = (InitParam) initParams.get(key);
			Object value = initParam.getValue();
			if (value instanceof String)
			{
				String trimmed = ((String) value).trim();
				if (trimmed.length() > 0)
				{
					putQueryParam(key, trimmed);
				}
			}
			else 
			{
				putQueryParam(key, value);				
			}
		}
	}
	
	/**
	 * Convenience method to convert a boolean to a "1" or "0" String.
	 * @param key The key to put in the parameter.
	 * @param flag The boolean flag value.
	 */
	protected void putQueryParamBoolean(String key, boolean flag)
	{
		putQueryParam(key, flag ? "1" : "0");
	}

	/**
	 * Puts a query parameter, ignoring null keys and values.
	 * @param key The parameter key.
	 * @param value The parameter value.
	 */
	protected void putQueryParam(String key, Object value)
	{
		if (key != null && value != null)
		{
			queryParams.put(key, value);
		}
	}

	/**
	 * Convenience method to check if the query contains a key.
	 * @param key The key to check for.
	 * @return <code>true</code> if the map contains the key.
	 */
	protected boolean queryContainsKey(String key)
	{
		return queryParams.containsKey(key);
	}

	/**
	 * Create a mutable map for adding application specific result set keys to the result set map.
	 * @return The map builder.
	 */
	protected Builder createMapBuilder()
	{
		// Consumes a row, so it advances the iterator just as next() does. Rows must be maps, and
		// hasNext must be checked first.
		java.util.Map next = (java.util.Map)next();
		return new Builder(next);
	}
	
	/**
	 * Returns the next row.
	 * @return The next row.
	 */
	protected final X next()
	{
		// The iterator is set only by fetchNextBlock, so execute must run before next or hasNext.
		return iterator.next(); 
	}

	/**
	 * The method which executes the report.
	 */
	public final void execute() throws DataSourceEvaluationException
	{
		fetchNextBlock();
	}
	
	/**
	 * Fetches the next block of data and initialises the iterator.
	 */
	protected final void fetchNextBlock()
	{
		List reportData;
		IReportingService reportingService = getReportingService();
		// Product-group reports pass their level as an extra argument; all other reports use the
		// plain query.
		if (isProductGroupBasedReport())
		{
			reportData = reportingService.getReportData(getProductGroupLevel(), reportName, getQueryParams());
		}
		else
		{
			reportData = getReportingService().getReportData(reportName, getQueryParams());
		}
		// Copied into a new list so processData can change it without touching the list the
		// service returned.
		data = new ArrayList<X>(reportData);

		processData(data);
		
		// Created after processData, so rows the subclass added or removed are seen. Changing the
		// list's size after this point makes the iterator throw.
		iterator = data.iterator();
	}

	/**
	 * Returns the possible key values.
	 *
	 * @return Always <code>null</code>.
	 */
	public String getPossibleKeyValues()
	{
		return null;
	}
	
	/**
	 * Returns the query parameters.
	 * @return The query parameter map itself.
	 */
	public Map getQueryParams()
	{
		// Returns the live map, so changes made by callers reach the next fetch.
		return queryParams;
	}

	/**
	 * Access routine for a query parameter.
	 * @param key The parameter key.
	 * @return The parameter value.
	 */
	protected Object getQueryParam(String key)
	{
		return queryParams.get(key);
	}
	
	/**
	 * Method to determine if the next method can be called again.
	 * @return <code>true</code> if there is another row to fetch.
	 */
	public final boolean hasNext()
	{
		return iterator.hasNext();
	}
	
	/**
	 * Initialises the report with some standard parameters.
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException
	{
		this.initParams = initParams;
		
		// An org_unit entry is required, or this line throws NullPointerException. Its value
		// becomes the store and is also copied to the query below.
		InitParam initParam = (InitParam) initParams.get("org_unit");
		store = (IOrganisationalUnit) initParam.getValue();
		
		// Each copy is skipped when the key is absent or its value is blank, so the query holds
		// only values that were supplied.
		copyInitParamToQuery("store_id");
		copyInitParamToQuery("store_code");
		copyInitParamToQuery("store_name");
		copyInitParamToQuery("company_id");
		copyInitParamToQuery("company_code");
		copyInitParamToQuery("company_name");
		copyInitParamToQuery("operator_id");
		copyInitParamToQuery("operator_name");
		copyInitParamToQuery("org_unit");
		copyInitParamToQuery("zone_id");
	}

	/**
	 * Doesn't do anything - just implemented.
	 *
	 * @param connectionName Connection Name
	 * @param dbParams Database params.
	 * @throws DataSourceInitializationException
	 */
	public void initializeDatabaseConnection(String connectionName, DBParamsReportDataSource dbParams) throws DataSourceInitializationException
	{
	}

	/**
	 * To be overridden (optionally) if any processing needs to be carried out on the data list after being returned by the service.
	 * @param data The ArrayList of data items to process.
	 */
	protected void processData(ArrayList<X> data)
	{
	}

	/**
	 * Returns the product group level being used to drive this report or zero if the report is not driven for product groups.
	 * @return The product group level or 0 if not product group driven.
	 */
	protected int getProductGroupLevel()
	{
		return 0;
	}
		
	/**
	 * To be overridden to return <code>true</code> if the report is being run for a level of product code.
	 * @return <code>true</code> to enable the report to make sensible use of a product group.
	 */
	protected boolean isProductGroupBasedReport()
	{
		return false;
	}
	
	/**
	 * Resolves the product group code by examining values in the supplied result set.
	 * @param resultSetMap The result set map to examine.
	 * @return Return the product group code or an empty string if no product group is found.
	 */
	protected static String getProductGroupCode(java.util.Map resultSetMap)
	{
	    // Returns the first non-empty code from level 1 to 5. For example, an empty LVL1CODE and
	    // LVL2CODE "A" give "A". The values must be strings or null, or the cast fails.
	    String val = null;
	    val = (String)resultSetMap.get("LVL1CODE");
		if(val!=null&&!val.equals("")) return val;
	    val = (String)resultSetMap.get("LVL2CODE");
		if(val!=null&&!val.equals("")) return val;
	    val = (String)resultSetMap.get("LVL3CODE");
		if(val!=null&&!val.equals("")) return val;
	    val = (String)resultSetMap.get("LVL4CODE");
		if(val!=null&&!val.equals("")) return val;
	    val = (String)resultSetMap.get("LVL5CODE");
		if(val!=null&&!val.equals("")) return val;
		return "";
	}
	
	/**
	 * Resolves the product group name by examining values in the supplied result set.
	 * @param resultSetMap The result set map to examine.
	 * @return Return the product group name or an empty string if no product group is found.
	 */
	protected static String getProductGroupName(java.util.Map resultSetMap)
	{
	    // Uses the same level order as getProductGroupCode, applied to the NAME columns.
	    String val = null;
	    val = (String)resultSetMap.get("LVL1NAME");
		if(val!=null&&!val.equals("")) return val;
	    val = (String)resultSetMap.get("LVL2NAME");
		if(val!=null&&!val.equals("")) return val;
	    val = (String)resultSetMap.get("LVL3NAME");
		if(val!=null&&!val.equals("")) return val;
	    val = (String)resultSetMap.get("LVL4NAME");
		if(val!=null&&!val.equals("")) return val;
	    val = (String)resultSetMap.get("LVL5NAME");
		if(val!=null&&!val.equals("")) return val;
		return "";
	}
	
	/**
	 * Returns the store.
	 * @return The store.
	 */
	protected IOrganisationalUnit getStore()
	{
		return store;
	}

}
