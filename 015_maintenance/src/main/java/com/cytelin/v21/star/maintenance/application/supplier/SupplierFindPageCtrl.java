/*
 * Runs the same search as SupplierFindCtrl, but takes its start record from
 * getStartRecordPageImpl, the base class's paging method.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class SupplierFindPageCtrl extends SupplierFindCtrl
{

    /*
     * Override getStartRecord to use the paging implementation
     *  (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getStartRecord(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest)
     */
    protected int getStartRecord(BaseFindView view, HttpServletRequest request) 
    {
        return getStartRecordPageImpl(view,request);
    }
}
