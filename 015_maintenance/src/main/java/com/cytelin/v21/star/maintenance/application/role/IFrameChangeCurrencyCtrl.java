/*
 * Looks up a currency by the code in the currencyCode parameter. The found name, upper-cased, goes
 * both into the request as targetFieldValue and into the role view as currencyName. An unknown
 * code sets both to empty strings. It always forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.currency.LegalTenderServiceHome;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IFrameChangeCurrencyCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response)
          throws Throwable
    {
        RoleView view = (RoleView)form;

        // The parameter must be present: it is upper-cased before the lookup, so a request without
        // it fails there.
        String code = request.getParameter("currencyCode");

        // The code is upper-cased first, so "eur" and "EUR" find the same record.
        LegalTenderDTO dto = LegalTenderServiceHome.create().findByCode(code.toUpperCase());

        // A null result clears both the returned value and the view's name, so no name from an
        // earlier lookup remains.
        if (dto == null)
        {
            request.setAttribute("targetFieldValue", "");
            view.setCurrencyName("");
        }
        else
        {
            request.setAttribute("targetFieldValue", dto.getName().toUpperCase());
            view.setCurrencyName( dto.getName().toUpperCase() );
        }

        return findForward(mapping, "Success");
    }
}
