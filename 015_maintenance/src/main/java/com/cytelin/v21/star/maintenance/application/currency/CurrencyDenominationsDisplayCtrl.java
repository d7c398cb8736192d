package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * CurrencyDenominationDisplayCtrl is used to prepare the
 * denomination list screen. In this case, the denominations are
 * displayed alone in their own screen.
 */
public class CurrencyDenominationsDisplayCtrl extends BaseCtrl {

    // Public
    // ----------------------------------------------------------------------

    /**
     * Controller called by BaseAction to process request.
     *
     * @param mapping Struts Actionl mapping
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

        // The form must be a CurrencyView.
        CurrencyView view = (CurrencyView) form;

        // This reads the DTO stored under "CURRENCY_DTO" by the display, process and push
        // controllers.
        CurrencyDTO dto = (CurrencyDTO) SessionObject.retrieve(
            "CURRENCY_DTO", request);

        if (dto != null && view.getCode() != null ) {
        }

        // This always forwards to Success, whether or not a currency is in session.
        return findForward(mapping, "Success");

    }
}
