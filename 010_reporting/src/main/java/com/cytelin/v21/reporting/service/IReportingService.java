package com.cytelin.v21.reporting.service;

import java.util.List;
import java.util.Map;

/**
 * Interface to a generic service for retrieving report data. 
 */
public interface IReportingService {
    
    /**
     * Gets the data using the given report name and parameter map
     * 
     * @param queryName The name of the report query to retrieve data using
     * @param queryParams The parameters to use in the query
     * @return The report data retrieved from the service
     */
    List<Map<String, Object>> getReportData(String queryName, Map<String, Object> queryParams);

}
