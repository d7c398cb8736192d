package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * CurrencyPush a controller to push currency onto session
 * hence the label "currency push".
 */
public class CurrencyPush extends BaseCtrl {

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

        CurrencyView view = (CurrencyView) form;

        // Unlike the other controllers, the key is parsed as a number. A null key throws
        // NullPointerException, and a non-numeric key throws NumberFormatException.
        PrimaryKey primaryKey = new SimplePrimaryKey(
            new BigDecimal(view.getPrimaryKey()));

        // The looked-up currency is stored under the shared "CURRENCY_DTO" key, which later
        // screens in the flow read.
        CurrencyDTO currency = CurrencyServiceHome
            .create().findByPrimaryKey(primaryKey);

        // place currency onto session
        SessionObject.store("CURRENCY_DTO", currency, request);

        // display read only basic information on current field
        view.setCode(currency.getCode());
        // Only code and name are set, for read-only display. The other view fields keep whatever
        // values they already held.
        view.setName(currency.getName());

        if (log.isDebugEnabled()) {
            log.debug("pushing " + currency);
        }

        return findForward(mapping, "Success");
    }
}
