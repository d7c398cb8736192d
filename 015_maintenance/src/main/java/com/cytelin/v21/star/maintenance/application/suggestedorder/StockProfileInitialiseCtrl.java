/*
 * Resets the find page's criteria and, if a detail view is stored in the session, clears that too,
 * then forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller: Initialize Find Stock Profile page.
 */
public class StockProfileInitialiseCtrl extends BaseCtrl
{

    protected ActionForward process( ActionMapping mapping, ActionForm anActionForm, HttpServletRequest request,
            HttpServletResponse response ) throws Throwable
    {

        StockProfileFindView view = (StockProfileFindView) anActionForm;

        // resetView sets search type 1, no date, live-only off and no search text.
        view.resetView( );
        // The detail form is looked up under the session attribute stockProfileDetailForm; when it
        // is absent, only the find view is reset.
        StockProfileDetailView detailView = (StockProfileDetailView) request.getSession( ).getAttribute(
                "stockProfileDetailForm" );
        if ( detailView != null )
        {
            detailView.resetView( );
        }

        return findForward( mapping, "Success" );
    }

}
