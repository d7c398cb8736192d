package com.cytelin.v21.star2.domain.reporting;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IReportingManager
{

	/**
	 * ReportingManager adds check flags to the given map before querying, so the map must be
	 * mutable and is changed for the caller.
	 */
	public Collection getAuditPosReportData(Map parameters);

	public Collection getAuditPosVoidedTransactions(Map params);

    /**
     * Report name and parameters go to the DAO unchanged.
     */
    public List getReportData(String reportName, Map parameterValues);

    /**
     * Call the specified report using the parameterMap passed in to provide the parameters required
     * to generate the data.
     *
     * @param productGroupLevel the product group level for which the report should be run
     * @param reportName the report to run
     * @param parameterMap map containing the required parameter values
     * @return List the list of resultset data.
     */
    public List getReportData(int productGroupLevel, String reportName, Map parameterMap);

}
