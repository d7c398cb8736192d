package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.common.util.Dates;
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
 * Controller for processing requests for the Currency screen.
 */
public class CurrencyProcessCtrl extends BaseCtrl {

    // Public Methods
    // ----------------------------------------------------------------------

    /**
     * Populate view with currency of interest.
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

        CurrencyView view = (CurrencyView) form;

        CurrencyDTO dto = null;

        String primaryKey = view.getPrimaryKey();

        if (log.isDebugEnabled()) {
            // A key in the form takes precedence over any currency already held in session.
            log.debug("primaryKey = " + primaryKey);
        }

        // case 1 and 2: we are called from another screen
        // or from a return from maintain or add screens
        // the primary key should be in the form;
        // if so fetch the dto and put it in session!
        if (primaryKey != null) {

            // The form key is a string, wrapped as-is in a SimplePrimaryKey.
            dto = CurrencyServiceHome.create()
                .findByPrimaryKey(new SimplePrimaryKey(primaryKey));
        }

        // case 2b: currency last saved
        // the currency we just saved should be in session
        else {

            // With no key, the DTO left in session by an earlier display or save is used.
            dto = (CurrencyDTO)
                SessionObject.retrieve("CURRENCY_DTO", request);
        }

        // logging
        if (log.isDebugEnabled()) {
            log.debug("+++++++++++ currency dto in " + this.getClass() +
                " = " + dto);
        }

        // error checking; abort if a serious error
        if (dto == null) {
            // Error is not a subclass of Exception, so handlers that catch only Exception will not
            // stop this.
            throw new Error("dto should not be null");
        }

        // put the current DTO onto session!
        SessionObject.store("CURRENCY_DTO", dto, request);

        // update the view; to be displayed on the screen
        view.setUrlImage(dto.getImageUrl());
        // Code and name are not copied here, so the view keeps the values it already holds for
        // them.
        view.setUrlThumb(dto.getThumbUrl());
        view.setFromDate(Dates.displayDateOnly(request, dto.getEffectiveDate()));
        view.setToDate(Dates.displayDateOnly(request, dto.getExpirationDate()));
        view.setNoDecs("" + dto.getDecimalPlaces());
        view.setMask(dto.getMask());
        view.setSymbol(dto.getSymbol());
        view.setNumericCode(dto.getNumericCode());

        //added denominations
        BigDecimal smallestValue = dto.getSmallestValue();
        // Only a present smallest value is copied; a null value leaves the view's current
        // denomination value as it is.
        if(smallestValue != null) {
            view.setDenomSmallestValue(smallestValue + "");
        }
        view.setDenomSmallestName(dto.getSmallestName());

        //added to support euro denominated
        if(dto.getEuro()){
            // The view receives the strings "true" or "false".
            view.setIsEuro("true");
        }
        else{
            view.setIsEuro("false");
        }

        //added to support euro member contry
        if(dto.getEuroMember()){
            view.setEuroMember("true");
        }
        else{
            view.setEuroMember("false");
        }

        // return to the original screen
        String forward = popReturn(request, null);

        // A null from popReturn means no return point was recorded for this flow, so the request
        // fails instead of guessing a screen.
        if (forward == null) {
            throw new WrappedRuntimeException(
                "Can not find forward to return to: Do not use Back!");
        }

        // The forward name comes from the return stack, not from a fixed value.
        return findForward(mapping, forward);
    }
}
