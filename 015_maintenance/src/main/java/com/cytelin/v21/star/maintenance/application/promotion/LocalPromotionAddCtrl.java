/*
 * Starts a new in-house promotion. It puts a fresh PromotionData into the PROMOTIONS_STORE session
 * store and resets the form to the defaults for a new promotion. It removes any earlier table of
 * promotion lines so that addLine finds no duplicates left over from a previous promotion, then
 * forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the 'add promotion' action.
 *
 * Provides the capability to add a promotion.
 */
public class LocalPromotionAddCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        PromotionData promoData = new PromotionData();

        PromotionView view = (PromotionView) form;

        // The reset comes first so the defaults below are not overwritten.
        view.reset(mapping, request);
        view.setTypeSelection("-1");

        /*
         * Default values for a new promotion.
         */
        view.setAllDay("true");
        view.setAllChecked("true");
        view.setDay1("true");
        view.setDay2("true");
        view.setDay3("true");
        view.setDay4("true");
        view.setDay5("true");
        view.setDay6("true");
        view.setDay7("true");
        view.setPromType("0");
        view.setList(null);

        // Without this, codes from a previously edited promotion would be refused as duplicates
        // when lines are added.
        SessionObject.remove("promotionsDTOs", "PROMOTIONS_STORE", request);

        // Later screens read the promotion from this session key, so it must be stored before
        // forwarding.
        SessionObject.store("PROMOTION_DATA", "PROMOTIONS_STORE", promoData, request);

        return findForward(mapping, "Success");
    }
}
