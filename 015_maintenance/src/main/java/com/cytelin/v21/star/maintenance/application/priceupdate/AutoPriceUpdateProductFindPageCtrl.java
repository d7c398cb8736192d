package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Paging variant of the search. Only the start record differs: it is taken from the requested
 * page.
 */
public class AutoPriceUpdateProductFindPageCtrl extends AutoPriceUpdateProductFindCtrl
{
    /**
     * Drag in paging behaviour
     * @param view
     * @param request
     * @return the next requested page
     */
    protected int getStartRecord(BaseFindView view, HttpServletRequest request)
    {
        return getStartRecordPageImpl(view, request);
    }
}
