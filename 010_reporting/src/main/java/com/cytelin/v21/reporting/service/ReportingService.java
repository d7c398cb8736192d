package com.cytelin.v21.reporting.service;

import com.cytelin.v21.reporting.persistence.IReportingDAO;

import java.util.List;
import java.util.Map;

/**
 * Retrieves report data
 */
public class ReportingService implements IReportingService {
    
    /** The DAO used to retrieve the report data */
    private IReportingDAO reportingDAO;

    /**
     * @param reportingDAO the reportingDAO to set
     */
    public void setReportingDAO(IReportingDAO reportingDAO) {
        this.reportingDAO = reportingDAO;
    }

    /**
     * Gets the data using the given report name and parameter map
     * 
     * @param queryName The name of the report query to retrieve data using
     * @param queryParams The parameters to use in the query
     * @return The report data retrieved from the service
     */
    public List<Map<String, Object>> getReportData(String queryName, Map<String, Object> queryParams) {
        // reportingDAO must be set first or this throws NullPointerException. The result is
        // returned unchanged, so null handling is up to the DAO.
        return this.reportingDAO.getReportData(queryName, queryParams);
    }

}
