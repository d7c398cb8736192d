package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller for currency page finds.
 */
public class CurrencyFindPageCtrl extends CurrencyFindCtrl {

    /**
     * Override super getStartRecord to reterive
     * the startRecord using the nextpage/prevpage
     * strategy.
     *
     * @param view CurrencyView
     * @param request HttpRequest
     * @return startRecord the position to start paging
     */
    protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
        // The start position comes from the next-page/previous-page handling instead of the
        // parent's default.
        return getStartRecordPageImpl(view, request);
    }
}
