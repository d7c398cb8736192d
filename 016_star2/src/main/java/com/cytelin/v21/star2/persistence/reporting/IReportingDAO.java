/*
 * Declares audit-pos queries driven by a parameter map, plus named report fetches that can
 * optionally be built for a product group level.
 */
package com.cytelin.v21.star2.persistence.reporting;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IReportingDAO {

    Collection getAuditPosReportData(Map reportParams);

    Collection getAuditPosVoidedTransactions(Map reportParams);

    List getReportData(String report, Map queryParams);

    List getReportData(int productGroupLevel, String report, Map queryParams);

}
