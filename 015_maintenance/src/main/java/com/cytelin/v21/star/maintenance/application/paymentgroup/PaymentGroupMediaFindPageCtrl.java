package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller which handles paging through the result of a search.
 */
public class PaymentGroupMediaFindPageCtrl extends PaymentGroupMediaFindCtrl
{
    /**
     * Calculate the start record.
     */
    protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
        // Uses the base class's paging calculation for the start record instead of the default
        // one.
        return getStartRecordPageImpl(view, request);
    }
}
