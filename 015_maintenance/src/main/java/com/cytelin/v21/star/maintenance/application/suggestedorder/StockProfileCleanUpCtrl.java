/*
 * Clears every field of the stock profile detail view through resetView and forwards to Success,
 * leaving a blank form with the selection back at starts-with.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller: Cleans up the stock profile detail view.
 */
public class StockProfileCleanUpCtrl extends BaseCtrl
{

    protected ActionForward process( ActionMapping mapping, ActionForm anActionForm, HttpServletRequest request,
            HttpServletResponse response ) throws Throwable
    {

        StockProfileDetailView view = (StockProfileDetailView) anActionForm;

        // No service call is made, so nothing already saved is affected.
        view.resetView( );

        return findForward( mapping, "Success" );
    }

}
