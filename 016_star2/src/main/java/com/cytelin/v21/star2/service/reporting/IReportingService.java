/*
 * Declares report data retrieval by report name and condition map, with an optional int type, plus
 * point-of-sale audit queries, all using raw collections.
 */
package com.cytelin.v21.star2.service.reporting;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IReportingService {

	public List getReportData( String reportName, Map conditionsMap );

	public List getReportData(int type, String reportName, Map conditionsMap);

    public Collection getAuditPosVoidedTransactions(Map criteria);

    public Collection getAuditPosReportData(Map criteria);
}
