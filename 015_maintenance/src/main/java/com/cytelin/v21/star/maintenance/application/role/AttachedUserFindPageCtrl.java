/*
 * Paged attached-user search: the record lookup is inherited, and the start record comes from the
 * base class's page calculation.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class AttachedUserFindPageCtrl extends AttachedUserFindCtrl
{

    //
    // Protected Methods
    //
    protected int getStartRecord(BaseFindView view, HttpServletRequest request)
    {
        return getStartRecordPageImpl(view,request);
    }
}
