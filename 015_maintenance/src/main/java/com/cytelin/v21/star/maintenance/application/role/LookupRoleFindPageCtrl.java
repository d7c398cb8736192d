/*
 * Paged role lookup: the search is inherited, and the start record comes from the base class's
 * page calculation.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class LookupRoleFindPageCtrl extends LookupRoleFindCtrl
{

    //
    // Protected Methods
    //
    protected int getStartRecord(BaseFindView view, HttpServletRequest request)
    {
        return getStartRecordPageImpl(view,request);
    }
}
