/*
 * Supplies the base report controller with status 1 and type SUSPENDED. The shared report runs
 * with these values, and the selected transactions are not marked as printed afterwards.
 */
package com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown;

/**
 * The controller for the ASL suspended transaction report.
 *
 */
public class SuspendedTransactionReportCtrl extends BaseSuspendedTransactionReportCtrl {

    /**
     * @see com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown.BaseSuspendedTransactionReportCtrl#getTxnStatus()
     */
    protected int getTxnStatus() {
        return 1;
    }

    /**
     * @see com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown.BaseSuspendedTransactionReportCtrl#getReportType()
     */
    protected String getReportType() {
        return "SUSPENDED";
    }
}
