/*
 * Supplies the base report controller with status 6, the state the void controller sets when a
 * report is requested, and type CLEARED. That type makes the base mark the selected transactions
 * as printed.
 */
package com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown;

/**
 * The controller for the ASL voided transaction report.
 *
 */
public class VoidedTransactionReportCtrl extends BaseSuspendedTransactionReportCtrl {

    /**
     * @see com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown.BaseSuspendedTransactionReportCtrl#getTxnStatus()
     */
    protected int getTxnStatus() {
        return 6;
    }

    /**
     * @see com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown.BaseSuspendedTransactionReportCtrl#getReportType()
     */
    protected String getReportType() {
        return "CLEARED";
    }
}
