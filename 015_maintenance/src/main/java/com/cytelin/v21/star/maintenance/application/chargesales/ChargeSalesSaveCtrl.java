/*
 * Handles the charge sales save request by passing the submitted form, as a ChargeSalesView, to
 * ChargeSalesHelper.save and then forwarding to the mapping's Success target.
 */
package com.cytelin.v21.star.maintenance.application.chargesales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.ChargeSalesHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ChargeSalesSaveCtrl extends BaseCtrl {

    protected ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
    throws Throwable {

        // The form must be a ChargeSalesView, otherwise this cast throws ClassCastException.
        ChargeSalesView view = (ChargeSalesView) form;

        ChargeSalesHelper.save(view);

        return findForward(mapping, "Success");
    }
}
