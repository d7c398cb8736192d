package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: VatSalesUnknownDisplayCtrl</p>
 * <p>Description: Displays the VAT Sales Unknown Report criteria </p>
 *
 */
public class VatSalesUnknownDisplayCtrl extends BaseCtrl {

    /**
     * Clears the view and forwards to the criteria page.
     */
    public ActionForward process(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Throwable {
        // The mapping must bind a VatSalesUnknownView or this cast fails.
        final VatSalesUnknownView view = (VatSalesUnknownView) form;

        // Both dates become null, which the run control treats like blank input, so it sends the
        // placeholder bounds.
        view.clearView();
        return findForward(mapping, "Success");
    }
}
