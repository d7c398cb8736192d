/*
 * Handles the return from the default currency pop-up by copying the chosen currency into both the
 * view and the organisational unit DTO held in session. It works directly on that stored DTO and
 * does not refill the view from a session data object.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Organisation unit currency pop up controller
 */
public class OrgUnitPopCurrencyCtrl extends BaseCtrl
{
    /**
     * Process the validations and store back to session
     *
     * @param mapping  Struts mapping information
     * @param form     View object
     * @param request  http servlet request
     * @param response http servlet response
     * @return next forward
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        OrganisationalUnitView orgUnitView = (OrganisationalUnitView) form;
        // Not checked for null; when a currency was chosen, a missing DTO makes the setters below
        // throw NullPointerException.
        OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
        CurrencyDTO currencyDTO = (CurrencyDTO) SessionObject.retrieve("CURRENCY_DTO", request);
        SessionObject.remove("CURRENCY_DTO", request);
        if (currencyDTO != null)
        {
            orgUnitView.setDefaultCurrencyCode(currencyDTO.getCode());
            orgUnitView.setDefaultCurrencyName(currencyDTO.getName());
            // The DTO receives the currency key plus the same code and name that the view now
            // shows.
            organisationalUnitDTO.setDefaultCurrency(currencyDTO.getPrimaryKey());
            organisationalUnitDTO.setDefaultCurrencyCode(currencyDTO.getCode());
            organisationalUnitDTO.setDefaultCurrencyName(currencyDTO.getName());
        }
        // Both objects go back to session whether or not a currency was chosen, and the currency
        // is stored again under the key it was just removed from.
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", organisationalUnitDTO, request);
        SessionObject.store("CURRENCY_DTO", currencyDTO, request);

        return findForward(mapping, "Success");
    }
}
