package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Generic Find controller.
 * 
 */
public class CustomerAccountFindPageCtrl extends CustomerAccountFindCtrl {

    // METHODS -------------------------------------------------------------

    /**
     * Get the starting record holding turnpage specific business logic.
     * 
     * @param v BaseFindView
     * @param request Http request
     * 
     * @return starting record
     */
    protected int getStartRecord(BaseFindView v, HttpServletRequest request) {
        // Paging takes its start record from getStartRecordPageImpl instead of the inherited
        // default.
        return getStartRecordPageImpl(v, request);
    }
}
