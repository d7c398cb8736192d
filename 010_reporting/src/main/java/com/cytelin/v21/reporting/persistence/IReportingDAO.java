package com.cytelin.v21.reporting.persistence;

import java.util.List;
import java.util.Map;

/**
 * Generic interface for retrieving report data.
 */
public interface IReportingDAO {
    
    /**
     * Gets the report data using the report name and parameter map.
     * 
     * @param queryName The name of the report query to retrieve data using
     * @param queryParams The parameters to use in the query
     * @return The retrieved report data
     */
    List<Map<String, Object>> getReportData(String queryName, Map<String, Object> queryParams);

}
