/*
 * Same lookup as the menu find control, except that the start record is taken from the paging
 * implementation.
 */
package com.cytelin.v21.star.maintenance.application.menu;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * PagingControl.
 * 
 */
public class MenuMaintFindPageCtrl extends MenuMaintFindCtrl
{    
    protected int getStartRecord(BaseFindView view, HttpServletRequest request)
    {
        return getStartRecordPageImpl(view, request);
    }
}
