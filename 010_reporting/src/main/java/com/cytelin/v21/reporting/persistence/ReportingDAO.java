package com.cytelin.v21.reporting.persistence;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Retrieves report data using an SQL map client.
 */
public class ReportingDAO extends BaseSqlMapClientDao implements IReportingDAO {
    
   /**
    * Gets the report data using the report name and parameter map.
    * 
    * @param queryName The name of the report query to retrieve data using
    * @param queryParams The parameters to use in the query
    * @return The retrieved report data, never null
    */
   @SuppressWarnings("unchecked")
   public List<Map<String, Object>> getReportData(String queryName,
         Map<String, Object> queryParams) {
      
      // Unchecked cast assumes the mapped query returns one Map per row.
      List<Map<String, Object>> block = (List<Map<String, Object>>)this.queryForList(queryName, queryParams);
      // A null result becomes an empty list so callers can iterate without a null check.
      if(block == null)
      {
         block = new ArrayList<Map<String, Object>>();
      }
      return block;
   }
}
