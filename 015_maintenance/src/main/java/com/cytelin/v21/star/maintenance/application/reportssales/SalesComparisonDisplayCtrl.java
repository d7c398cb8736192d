/*
 * Casts the submitted form to the sales comparison view, has it reset its inputs and reload its
 * drop-down options through clearView, then returns the mapping's "Success" forward.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Provides default displays for the sales comparison screen.
 *
 */
public class SalesComparisonDisplayCtrl extends BaseCtrl {

    /*
     * Resets the view and returns the success forward.
     */
    public ActionForward process
        (final ActionMapping theMapping,
         final ActionForm theForm,
         final HttpServletRequest theRequest,
         final HttpServletResponse theResponse)
         throws Throwable
    {
        // The cast throws ClassCastException if the mapping binds a different form type to this
        // action.
        SalesComparisonView view = (SalesComparisonView) theForm;
        view.clearView(theRequest);

        return findForward(theMapping, "Success");
    }

}
