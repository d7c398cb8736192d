/*
 * Copies a card type picked in a popup onto the loyalty card kept in the session, then refreshes
 * the person view from that card. Type code, primary key and description are set as one group, so
 * the card never mixes fields from two different types.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoyaltyCardPopCardTypeCtrl extends BaseCtrl {
	
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		PersonView view = (PersonView) form;
		// get loyalty card data
		LoyaltyCardDTO card = (LoyaltyCardDTO) SessionObject.retrieve("LOYALTY_CARD_DTO", request);
		// get selected card type
		DeprecatedValidationCodeDTO type = (DeprecatedValidationCodeDTO) SessionObject.retrieve("VALIDATION_CODE_DTO", request);
		// When nothing was picked, the card type is left as it was, but the view is still
		// refreshed from the card, which must be present in the session.
		if (type != null) {
			card.setLoyaltyCardTypeCode(type.getCode());
			card.setLoyaltyCardTypeId(type.getPrimaryKey());
			card.setLoyaltyCardTypeDesc(type.getDescription());
			// clear this so it does not turn up again in other ctrls
			SessionObject.remove("VALIDATION_CODE_DTO", request);
		}
		// copy changes to view
		PersonUtils.updateViewFromCard(view, card, request);
		return (findForward(mapping, "Success"));
	}
}
