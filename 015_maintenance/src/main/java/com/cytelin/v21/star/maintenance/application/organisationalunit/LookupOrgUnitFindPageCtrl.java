package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Paging controller for the organisational unit lookup
 */
public class LookupOrgUnitFindPageCtrl extends LookupOrgUnitFindCtrl
{
    /**
     * Calculates the value of the start record
     *
     * @param view    The parent view.
     * @param request The current servlet request.
     * @return The start record.
     */
    protected int getStartRecord(BaseFindView view, HttpServletRequest request)
    {
        // Paging requests take their start record from getStartRecordPageImpl instead of the
        // inherited calculation.
        return getStartRecordPageImpl(view, request);
    }
}
