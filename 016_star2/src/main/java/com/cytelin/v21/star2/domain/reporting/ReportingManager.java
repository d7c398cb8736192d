/*
 * Builds the audit POS report query and fetches report data through an injected reporting DAO.
 * getAuditPosReportData writes "1"/"0" flag entries into the caller's parameter map, based on
 * which filter keys are present and which audit action was chosen. It then hands the map to the
 * DAO, copies the rows into a list and sorts them with AuditPosComparator. The other query methods
 * pass their arguments straight to the DAO. setReportingDAO must be called before any query,
 * because the field starts null.
 */
package com.cytelin.v21.star2.domain.reporting;

import com.cytelin.v21.star2.persistence.reporting.IReportingDAO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReportingManager implements IReportingManager {
    /**
     * DAO object for manipulating the underlying resource store.
     */
    private IReportingDAO reportingDAO;

    /**
     * Creates the ReportingManager.
     */
    public ReportingManager() {
        //No implementation.
    } //Constructor

    /**
     * Performs the data manipulation necessary to retrieve the Audit Pos Report Data.
     */
    public Collection getAuditPosReportData(Map reportParameters) {
        // A local copy is needed so the sort below never reorders the collection the DAO returned.
        List result = new ArrayList();

        //check to see if product group, line_number or reason_type_2 has been selected
        boolean prodGroupPresent = reportParameters.containsKey("product_group"),
                lineNumberPresent = reportParameters.containsKey("line_number"),
                reasonTypePresent = reportParameters.containsKey("reason_type_2");

        // containsKey counts a key even when it maps to null, so {"line_number": null} still gives
        // "1".
        String detpLineReasonTypeCheck = (prodGroupPresent || lineNumberPresent || reasonTypePresent) ? "1" : "0";
        // This writes into the caller's map, so the map passed in must be modifiable.
        reportParameters.put("deptLineReasonTypeCheck", detpLineReasonTypeCheck);

        //check to see which event types have been selected
        String auditAction = (String) reportParameters.get("auditAction");
        // With a null or empty action, neither eventTypeCheck key is written at all.
        if (auditAction != null && auditAction.length() > 0) {
            if (auditAction.equals(String.valueOf(71402)) ||
                    auditAction.equals(String.valueOf(71404)) ||
                    auditAction.equals(String.valueOf(71406)) ||
                    auditAction.equals(String.valueOf(71407)) ||
                    auditAction.equals(String.valueOf(71408)) ||
                    auditAction.equals(String.valueOf(71415))) {
                reportParameters.put("eventTypeCheck1", "1");
            } else {
                reportParameters.put("eventTypeCheck1", "0");
            }

            // This set does not overlap the first, so at most one flag is "1"; for example,
            // "71405" gives eventTypeCheck1 "0" and eventTypeCheck2 "1", and an action in neither
            // set gives both "0".
            if (auditAction.equals(String.valueOf(71405)) ||
                    auditAction.equals(String.valueOf(71411)) ||
                    auditAction.equals(String.valueOf(71412)) ||
                    auditAction.equals(String.valueOf(71413)) ||
                    auditAction.equals(String.valueOf(71414)) ||
                    auditAction.equals(String.valueOf(71417)) ||
                    auditAction.equals(String.valueOf(71418)) ||
                    auditAction.equals(String.valueOf(71419)) ||
                    auditAction.equals(String.valueOf(71420)) ||
                    auditAction.equals(String.valueOf(71421)) ||
                    auditAction.equals(String.valueOf(71422)) ||
                    auditAction.equals(String.valueOf(71423)) ||
                    auditAction.equals(String.valueOf(71424)) ||
                    auditAction.equals(String.valueOf(71425)) ||
                    auditAction.equals(String.valueOf(71426)) ||
                    auditAction.equals(String.valueOf(71427))) {
                reportParameters.put("eventTypeCheck2", "1");
            } else {
                reportParameters.put("eventTypeCheck2", "0");
            }
        }

        //check to see if payment type or card number has been selected
        boolean paymentTypePresent = reportParameters.containsKey("method_of_payment"),
                cardNumberPresent = reportParameters.containsKey("card_number");

        // As above, only the presence of the keys matters, not their values.
        String paymentTypeCardNumberCheck = (paymentTypePresent || cardNumberPresent) ? "1" : "0";
        reportParameters.put("paymentTypeCardNumberCheck", paymentTypeCardNumberCheck);

        result.addAll(reportingDAO.getAuditPosReportData(reportParameters));
        // Every element must be an AuditPos or the comparator's casts fail. The comparator ranks
        // only type 12 above other types, and Collections.sort is stable, so the output keeps
        // non-cashback rows in DAO order, followed by cashback rows in DAO order.
        Collections.sort(result, new AuditPosComparator());

        return result;
    }

    /**
     * @return Returns the reportingDAO.
     */
    public IReportingDAO getReportingDAO() {
        return reportingDAO;
    }

    /**
     * @param reportingDAO The reportingDAO to set.
     */
    public void setReportingDAO(IReportingDAO reportingDAO) {
        this.reportingDAO = reportingDAO;
    }


    public Collection getAuditPosVoidedTransactions(Map reportParameters) {
        // Unlike the audit report, the parameters pass through without added flags and the rows
        // stay unsorted.
        return reportingDAO.getAuditPosVoidedTransactions(reportParameters);
    }

    public List getReportData(String reportName, Map parameterValues) {
        return reportingDAO.getReportData(reportName, parameterValues);
    }

    public List getReportData(int productGroupLevel, String reportName, Map parameterMap) {
        // The product group level is passed through unchanged; this manager applies no range check
        // to it.
        return reportingDAO.getReportData(productGroupLevel, reportName, parameterMap);
    }

}
