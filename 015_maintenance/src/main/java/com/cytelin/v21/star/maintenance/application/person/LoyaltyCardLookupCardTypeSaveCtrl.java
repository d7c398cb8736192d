/*
 * Runs before the validation code lookup for a card type. It calls updateCardFromView with the
 * form, stores validation type 380 in the session as VALIDATION_TYPE_CONSTANT, and pushes a return
 * point named LoyaltyCardType before forwarding to Success.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * When you want to return from the validation code screen, and store the code on
 * a loyalty card.
 * 
 * 
 */
public class LoyaltyCardLookupCardTypeSaveCtrl extends BaseCtrl {
        public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
                PersonUtils.updateCardFromView(form, request);
                // 380 is the same type that LoyaltyCardCtrl searches when it checks the card type
                // code, so the lookup and the check cover the same codes.
                SessionObject.store("VALIDATION_TYPE_CONSTANT", "380", request);
                pushReturn("LoyaltyCardType", request);
                
                return findForward(mapping, "Success");
        }
}
