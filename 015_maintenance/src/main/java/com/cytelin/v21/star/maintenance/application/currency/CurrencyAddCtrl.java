package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for entering the Currency Add screen.
 */
public class CurrencyAddCtrl extends BaseCtrl {

    // Public
    // ----------------------------------------------------------------------

    /**
     * Controller called by BaseAction to process request.
     *
     * @param mapping Struts Action mapping
     * @param form Struts Action form
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return Struts ActionForward to actual screen viewer
     */
    public ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response) throws Throwable {

        // The form must be a CurrencyView; any other form type fails here with ClassCastException.
        CurrencyView view = (CurrencyView) form;

        // reset all the values in the view
        view.fullReset(mapping, request);

        // There is nothing to do here but to forward to the
        // Currency Add screen, removing all data from the
        // DTO stored in session
        SessionObject.remove("CURRENCY_DTO", request);

        // With the session DTO gone, CurrencyCtrl builds a new one from CurrencyDTOHome.create()
        // on save instead of changing the last currency displayed.
        return findForward(mapping, "Success");
    }
}
