/*
 * Runs the same optician search as OpticianFindCtrl but takes the start record from the paging
 * implementation, so results can be paged.
 */
package com.cytelin.v21.star.maintenance.application.optician;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class OpticianFindPageCtrl extends OpticianFindCtrl
{
    protected int getStartRecord (BaseFindView bfv,HttpServletRequest request)
    {
        return getStartRecordPageImpl (bfv,request);
    }
}
