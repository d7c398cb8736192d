package com.cytelin.v21.reporting.dataSource;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.reporting.service.IReportingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Feeds report rows from the reporting service instead of its own database connection. Call
 * setQueryName and setReportingService, then initialize and execute, before hasNext or getNext.
 */
public final class BasicReportingDataSource implements IReportDataSource {

   /**
    * The query parameters.
    */
   private final Map<String, Object> queryParams = new HashMap<String, Object>();

   /**
    * The report data.
    */
   private ArrayList<Map<String, Object>> data;

   /**
    * The iterator over the report data.
    */
   private Iterator<Map<String,Object>> iterator;

   /**
    * The name of the query to execute to populate the data.
    */
   private String queryName;
   
   /**
    * The service used to retrieve the data.
    */
   private IReportingService reportingService;

   /**
    * Sets the name of the query to execute to obtain the data.
    * 
    * @param queryName the name of the query
    */
   public void setQueryName(String queryName)
   {
      this.queryName = queryName;
   }

   /**
    * Sets the reporting service to use.
    * 
    * @param reportingService the reporting service
    */
   public void setReportingService(IReportingService reportingService) {
      this.reportingService = reportingService;
   }

   /**
    *
    * @param dataSourceElement Root element of the datasource.
    * @param initParams Additional parameters as specified in the report module
    * holding this datasource.
    * @param dataSourceProperties Properties of the ReportModule holding this
    * datasource which are not specific to this datasource.
    * @throws DataSourceInitializationException
    */
   @SuppressWarnings("unchecked")
   public void initialize(Element dataSourceElement, Hashtable initParams,
         Properties dataSourceProperties) throws DataSourceInitializationException {
      
      // Unchecked cast: a table whose values are not InitParam fails with ClassCastException
      // inside the loop. A null table or null InitParam entry throws NullPointerException.
      Hashtable<String, InitParam> typedInitParams = (Hashtable<String, InitParam>)initParams;
      
      Set<Map.Entry<String, InitParam>> initParamEntrys = typedInitParams.entrySet();
      for (Map.Entry<String, InitParam> entry : initParamEntrys)
      {
         String key = entry.getKey();
         InitParam initParam = entry.getValue();
         Object value = initParam.getValue();
         if (value instanceof String)
         {
            // Blank or whitespace-only strings are dropped, so the query sees the parameter as
            // absent rather than empty. Other values pass through untrimmed.
            String trimmed = ((String)value).trim();
            if (trimmed.length() > 0)
            {
               // queryParams is never cleared, so a second initialize keeps earlier keys and only
               // overwrites repeated ones.
               this.putQueryParam(key, trimmed);
            }
         }
         else
         {
            this.putQueryParam(key, value);
         }
      }
   }

   protected void putQueryParam(String key, Object value)
   {
      // Null keys or values are skipped, so the query never gets a parameter bound to null.
      if(key != null && value != null)
      {
         this.queryParams.put(key, value);
      }
   }

   /**
    *
    * Before querying, the datasource needs to perform some initializations.
    */
   public void initializeDatabaseConnection(String connectionName,
         DBParamsReportDataSource connectionParams) throws DataSourceInitializationException {
      // no database connection initialization should be done.
   }

   /**
    *
    * Retrieves the report data from the reporting service and prepares
    * the iterator over it.
    *
    * @throws DataSourceEvaluationException
    */
   public void execute() throws DataSourceEvaluationException {
      // Throws NullPointerException if setReportingService was never called.
      List<Map<String, Object>> reportData = this.reportingService.getReportData(this.queryName, queryParams);
      // Copies the returned list (the row maps stay shared), so later changes to the service's
      // list do not affect iteration.
      this.data = new ArrayList<Map<String, Object>>(reportData);
      this.iterator = this.data.iterator();
   }

   /**
    *
    * @return true if there is at least one more record in the
    * resultset.
    */
   public boolean hasNext()
   {
      // Throws NullPointerException until execute has run.
      return this.iterator.hasNext();
   }

   public String getPossibleKeyValues()
   {
      return null;
   }

   /**
    * Returns the next element of the result set.
    *
    * The hashtable consists of the table with its columns and values for
    * one row; columns with null values are left out.
    *
    * @return A Hashtable containing all needed data for one row.
    */
   public Hashtable getNext() throws DataSourceEvaluationException {
      
      // Hashtable rejects null values, which is why null columns are filtered out below. A null
      // column name would throw here.
      Hashtable<String, Object> row = new Hashtable<String, Object>();
      // Throws NoSuchElementException once rows are exhausted; check hasNext first.
      Map<String, Object> nextRow = this.iterator.next();
      Set<Map.Entry<String, Object>> nextRowEntrys = nextRow.entrySet();
      for (Map.Entry<String, Object> entry : nextRowEntrys)
      {
         String xmlNodeName = entry.getKey();
         Object value = entry.getValue();
         if (value != null)
         {
            row.put(xmlNodeName, value);
         }
      }
      return row;
   }

   /**
    * Nothing to release, as no connection is held.
    */
   public void close() {
      // do nothing
   }
}
