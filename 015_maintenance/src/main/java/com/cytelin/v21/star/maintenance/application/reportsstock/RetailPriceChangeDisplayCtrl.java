/*
 * Shows the retail price change form: it resets the view through clearView, which also reloads the
 * group type choices and their default, then forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * RetailPriceChangeDisplayCtrl displays the retail price change report form.
 */
public class RetailPriceChangeDisplayCtrl extends BaseCtrl
{
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        RetailPriceChangeView view = (RetailPriceChangeView) form;
        
        //	Clear / default the form.
        view.clearView(request);
        
        // The Success forward comes from the action mapping.
        return findForward(mapping, "Success");
    }
}
