/*
 * Handles save and delete on the currency screen against the currency held in session under
 * "CURRENCY_DTO", starting from a new DTO when none is stored there. On save it copies each screen
 * field onto that DTO. If the code belongs to a different currency, it returns to the input page
 * with an error. Otherwise it saves through the currency service. On delete it hands the session
 * DTO to the service. Every path except a failed uniqueness check forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.currency.CurrencyDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for entering the Currency screen.
 */
public class CurrencyCtrl extends BaseCtrl {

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

        // fetch the dto from session which holds the currency
        // we are working on
        CurrencyDTO dto = (CurrencyDTO)
            SessionObject.retrieve("CURRENCY_DTO", request);

        // No session DTO means a new currency, as after CurrencyAddCtrl removed it. The fresh DTO
        // is not stored back into session here.
        if (dto == null) {
            dto = CurrencyDTOHome.create();
        }

        // Save is tested before delete, so if both report pressed only the save branch runs.
        if (view.isSavePressed()) {

            // update the DTO from the screen
            dto.setCode(view.getCode());
            dto.setName(view.getName());
            dto.setImageUrl(view.getUrlImage());
            dto.setThumbUrl(view.getUrlThumb());
            dto.setEffectiveDate(
                Dates.parseDateOnly(request, view.getFromDate()));
            dto.setExpirationDate(
                Dates.parseDateOnly(request, view.getToDate()));
            // Integer.parseInt throws NumberFormatException for null, "" or "2.5", before the
            // uniqueness check is reached; "2" stores 2.
            dto.setDecimalPlaces(Integer.parseInt(view.getNoDecs()));
            dto.setMask(view.getMask());
            // A box counts as ticked only for the exact string "on"; null, "true" or any other
            // value stores false.
            if (view.getIsEuro() != null &&
                view.getIsEuro().equals("on")) {
                dto.setEuro(true);
            }
            else {
                dto.setEuro(false);
            }
            if (view.getEuroMember() != null &&
                view.getEuroMember().equals("on")) {
                dto.setEuroMember(true);
            }
            else {
                dto.setEuroMember(false);
            }
            dto.setSymbol(view.getSymbol());
            dto.setNumericCode(view.getNumericCode());

            // rule to ensure code is unique
            ActionErrors errors = new ActionErrors();

            CurrencyDTO other = CurrencyServiceHome.create()
                .findByCode(view.getCode());

            // A match is a clash only if its key differs by equals: editing the currency with key
            // 5 and finding key 5 passes, finding key 7 adds the error.
            if (other != null &&
                !other.getPrimaryKey().equals(dto.getPrimaryKey())) {
                error(errors, "code",
                    "errors.currencyCodeNotUnique");
            }

            // By this point the DTO fields have already been overwritten from the screen, but the
            // save below is skipped.
            if (!errors.isEmpty()) {
                saveErrors(request, errors);
                return mapping.getInputForward();
            }

            if (log.isDebugEnabled()) {
                log.debug("saving dto=" + dto);
            }

            // update the DTO (save by service)
            if (log.isDebugEnabled()) {
                log.debug("CurrencyCtrl.execute save dto=" + dto);
            }

            // A fresh service instance is obtained for the save, separate from the one used by
            // findByCode.
            CurrencyServiceHome.create().save(dto);
        }

        else if (view.isDeletePressed()) {

            // delete by service
            if (log.isDebugEnabled()) {
                log.debug("CurrencyCtrl.execute delete dto=" + dto);
            }

            // Delete uses the DTO as found in session rather than the screen fields. It also runs
            // on a DTO just created because none was stored.
            CurrencyServiceHome.create().delete(dto);
        }

        // Reached after a save, a delete, or when neither button was pressed.
        return findForward(mapping, "Success");
    }
}
