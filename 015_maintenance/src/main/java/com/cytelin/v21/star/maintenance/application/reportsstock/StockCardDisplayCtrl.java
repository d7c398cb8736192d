/*
 * Opens the stock card page: it resets the StockCardView to its defaults through clearView, drops
 * the stored "reportsForm" view via StrutsActionHelper, and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockCardDisplayCtrl extends BaseCtrl
{
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable
    {
        // The form must be a StockCardView; clearView fills the dropdowns and the default weeks
        // the page shows.
        StockCardView view = (StockCardView) form;
        /*
         * set the fields on the form
         */
        view.clearView(request);
        
        StrutsActionHelper.removeView("reportsForm", request);
        return findForward(mapping, "Success");
    }
}
