/*
 * Deletes the stock profile currently held in the detail view through the stock profile service,
 * then forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.suggestedorder.StockProfileServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller: Delete a stock profile.
 */
public class StockProfileDeleteCtrl extends BaseCtrl
{

    protected ActionForward process( ActionMapping mapping, ActionForm anActionForm, HttpServletRequest request,
            HttpServletResponse response ) throws Throwable
    {

        StockProfileDetailView view = (StockProfileDetailView) anActionForm;

        // This controller does not call resetView, so the deleted profile remains in the view
        // until something else clears it.
        StockProfileServiceHome.create( ).delete( view.getStockProfile( ) );

        return findForward( mapping, "Success" );
    }

}
