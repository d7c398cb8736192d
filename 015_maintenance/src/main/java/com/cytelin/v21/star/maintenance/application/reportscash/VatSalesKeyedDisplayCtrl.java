package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: VatSalesKeyedDisplayCtrl</p>
 * <p>Description: Displays the VAT Sales Keyed Report criteria </p>
 *
 */
public class VatSalesKeyedDisplayCtrl extends BaseCtrl {

    /**
     * Clears the view and forwards to the criteria page.
     */
    public ActionForward process(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Throwable {
        // The mapping must bind a VatSalesKeyedView or this cast fails.
        final VatSalesKeyedView view = (VatSalesKeyedView) form;

        // Both dates become null, which the run control treats like blank input, so it sends the
        // placeholder bounds.
        view.clearView();
        return findForward(mapping, "Success");
    }
}
