package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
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
 * Controller for browsing the Currency screen.
 */
public class CurrencyDisplayCtrl extends BaseCtrl {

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

        // name is read only for the debug log below.
        String name = view.getName();
        String primaryKey = view.getPrimaryKey();

        if (log.isDebugEnabled()) {
            log.debug("primaryKey: " + primaryKey);
            log.debug("name: " + name);
        }

        // case 1: when a primary key is received
        // we use this to fetch the currency and
        // update the display
        if (primaryKey != null) {

            // The form key is a string, wrapped as-is in a SimplePrimaryKey.
            CurrencyDTO dto = CurrencyServiceHome.create()
                .findByPrimaryKey(new SimplePrimaryKey(primaryKey));
            if (dto == null) {
                throw new IllegalStateException(
                    "No currency found for primary key: " + primaryKey);
            }

            // update the view from the dto just fetched
            view.setCode(dto.getCode());
            view.setName(dto.getName());
            view.setUrlImage(dto.getImageUrl());
            view.setUrlThumb(dto.getThumbUrl());
            view.setFromDate(Dates.displayDateOnly(request,
                dto.getEffectiveDate()));
            view.setToDate(Dates.displayDateOnly(request,
                dto.getExpirationDate()));
            // The int is turned into text; 2 becomes "2". CurrencyCtrl parses it back with
            // Integer.parseInt on save.
            view.setNoDecs("" + dto.getDecimalPlaces());
            view.setMask(dto.getMask());
            view.setSymbol(dto.getSymbol());
            view.setNumericCode(dto.getNumericCode());

            //added denominations
            BigDecimal smallestValue = dto.getSmallestValue();
            // Only a present smallest value is copied. When it is null, the view keeps whatever
            // denomination value it already held. For example, 0.01 becomes "0.01".
            if(smallestValue != null) {
                view.setDenomSmallestValue(smallestValue + "");
            }
            view.setDenomSmallestName(dto.getSmallestName());

            //added to support euro denominated
            if(dto.getEuro()){
                // The view receives the strings "true" or "false" for this flag.
                view.setIsEuro("true");
            }
            else{
                view.setIsEuro("false");
            }

            //added to support euro member country
            if(dto.getEuroMember()){
                // The view receives the strings "true" or "false" for this flag too.
                view.setEuroMember("true");
            }
            else{
                view.setEuroMember("false");
            }

            // put the DTO into session fo subsequent pages
            SessionObject.store("CURRENCY_DTO", dto, request);
        }

        // Without a primary key, the view and the session DTO are left untouched, and the request
        // still forwards to Success.
        return findForward(mapping, "Success");
    }
}
