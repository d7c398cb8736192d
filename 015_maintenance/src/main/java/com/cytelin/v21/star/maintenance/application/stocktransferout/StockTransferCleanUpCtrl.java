package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Drops the find form and the edit form from the session together, so a later visit to either page
 * starts with a new form instead of old criteria or lines.
 */
public class StockTransferCleanUpCtrl extends BaseCtrl {

    /**
     * Removes the stock transfer views from the session.
     *
     * @param mapping This is a Struts ActionMapping class containing
     * all the configuration information about this URI path.
     * @param form This is a Struts ActionForm class containing all
     * the request fields and validation logic.
     * @param request This is a standard HttpServletrequest
     * @param response This is a standard HttpServletResponse
     *
     * @return <code>ActionForward</code>
     * @throws Throwable
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {

        // Clean up the stock transfer session objects.
        StrutsActionHelper.removeView("stockTransferOutFindForm", request);
        StrutsActionHelper.removeView("stockTransferOutForm", request);
        log.debug("About to clean up Stock Transfer session objects");

        return findForward(mapping, "Success");

    }
}
