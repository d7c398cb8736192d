package com.cytelin.v21.star.maintenance.application.systemstatus;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Retrieves a list of system status in response to the the next button
 * 
 */

public class SystemStatusPageCtrl extends SystemStatusDisplayCtrl {

    /**
     * Overridden to get the next page of results.
     */
    protected int getStartRecord(BaseFindView view,
            HttpServletRequest request) {
        // The next button starts from the paging position instead of the first record. Fetching
        // and filtering are inherited unchanged.
        return getStartRecordPageImpl(view, request);
    }

}
