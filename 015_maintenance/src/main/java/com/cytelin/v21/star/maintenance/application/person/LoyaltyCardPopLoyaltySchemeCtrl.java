/*
 * Applies a loyalty scheme picked in a popup to the loyalty card in the session and refreshes the
 * person view. The scheme is removed from the session only after the view update, so the update
 * still runs with the scheme in place.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoyaltyCardPopLoyaltySchemeCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		PersonView view = (PersonView) form;
		// get loyalty card data
		LoyaltyCardDTO card = (LoyaltyCardDTO) SessionObject.retrieve("LOYALTY_CARD_DTO", request);
		// get loyalty scheme data
		LoyaltySchemeDTO scheme = (LoyaltySchemeDTO) SessionObject.retrieve("LOYALTY_SCHEME_DTO", request);
		// Unlike the status and type popups, there is no null check here, so both the scheme and
		// the card must be in the session; code, key and name are copied together.
		card.setLoyaltySchemeCode(scheme.getCode());
		card.setLoyaltySchemeId(scheme.getPrimaryKey());
		card.setLoyaltySchemeName(scheme.getName());
		// copy changes to view
		PersonUtils.updateViewFromCard(view, card, request);
		// tidy up
		SessionObject.remove("LOYALTY_SCHEME_DTO", request);
		return findForward(mapping, "Success");
	}
}
