package com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Find controller that calculates the start record from the requested page.
 */
public class SuspendedTransactionFindPageCtrl extends SuspendedTransactionFindCtrl {

    /**
     * Calculates the start record using getStartRecordPageImpl().
     * @param view The current view.
     * @param request The current request.
     * @return The starting record.
     */
    protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
        // Overrides only the start-record calculation. Searching, validation and forwards are
        // inherited unchanged from SuspendedTransactionFindCtrl.
        return getStartRecordPageImpl(view, request);
    }
}
