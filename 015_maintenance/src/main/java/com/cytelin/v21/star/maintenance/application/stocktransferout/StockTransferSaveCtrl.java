package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handle requests to save from the Stock Transfer Out screen.
 */
public class StockTransferSaveCtrl extends BaseCtrl {

    /**
     * Handle the stock transfer save.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return The forward to follow for the next page to display.
     * @exception Throwable if the application business logic throws
     *  an exception
     * @see org.apache.struts.action.Action#process
     */
    protected ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable
    {
        //Get the view.
        StockTransferOutView view = ( StockTransferOutView ) form;

        //Persist the dispatch note.
        StockTransferHelper.saveDispatchNote( view, request );

        //Forward appropriately
        return findForward( mapping, "Success" );
    }
}
