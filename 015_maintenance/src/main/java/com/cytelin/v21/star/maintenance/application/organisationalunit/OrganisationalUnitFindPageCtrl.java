package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller for organisational unit find paging.
 * 
 * 
 */
public class OrganisationalUnitFindPageCtrl extends OrganisationalUnitFindCtrl {
    /**
     * Get the start record for the base find controller.
     * 
     * @param view view.
     * @param request http request.
     * 
     * @return the start record for the base find controller.
     */
    @Override
    protected int getStartRecord(final BaseFindView view, final HttpServletRequest request) {
        return getStartRecordPageImpl(view, request);
    }
}
