/*
 * Passes every reporting request straight to the injected reporting manager and returns its
 * results unchanged. The manager starts null and must be set through setReportingManager before
 * any data method is called. Raw Collection, List and Map types are used, so element and parameter
 * types are whatever the manager produces and expects.
 */
package com.cytelin.v21.star2.service.reporting;

import com.cytelin.v21.star2.domain.reporting.IReportingManager;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * The facade of the reporting service layer for the presentation and other app layers.
 * </p>
 * 
 */
public class ReportingService implements IReportingService {

	private IReportingManager reportingManager;
	
	public Collection getAuditPosReportData(Map reportParams) {
		return reportingManager.getAuditPosReportData(reportParams);
	}

	public IReportingManager getReportingManager() {
		return reportingManager;
	}

	public void setReportingManager(IReportingManager reportingManager) {
		this.reportingManager = reportingManager;
	}
	
	public Collection getAuditPosVoidedTransactions(Map reportParams) {
        return reportingManager.getAuditPosVoidedTransactions(reportParams);
    }

    public List getReportData(String reportName, Map reportParams) {
        return reportingManager.getReportData(reportName, reportParams);
    }

    /**
     * This overload adds a product group level, forwarded as the first argument ahead of the
     * report name and parameters.
     */
    public List getReportData(int productGroupLevel, String reportName, Map reportParams) {
        return reportingManager.getReportData(productGroupLevel, reportName, reportParams);
    }

}
