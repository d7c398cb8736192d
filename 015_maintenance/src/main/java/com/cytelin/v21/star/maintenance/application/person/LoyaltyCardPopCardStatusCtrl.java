/*
 * Copies a card status picked in a popup onto the loyalty card held in the session, then refreshes
 * the person view from that card. The card and the picked code both come from the session. The
 * code, the primary key and the description are copied together so the three status fields of the
 * card stay in step.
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

public class LoyaltyCardPopCardStatusCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		PersonView view = (PersonView) form;
		// get loyalty card data
		LoyaltyCardDTO card = (LoyaltyCardDTO) SessionObject.retrieve("LOYALTY_CARD_DTO", request);
		// get selected card status
		DeprecatedValidationCodeDTO status = (DeprecatedValidationCodeDTO) SessionObject.retrieve("VALIDATION_CODE_DTO", request);
		// With no picked status the card keeps its current status and only the view refresh runs.
		// The card itself must already be in the session under LOYALTY_CARD_DTO.
		if (status != null) {
			card.setLoyaltyCardStatusCode(status.getCode());
			card.setLoyaltyCardStatusId(status.getPrimaryKey());
			card.setLoyaltyCardStatusDesc(status.getDescription());
			// clear this so it does not turn up again in other ctrls
			SessionObject.remove("VALIDATION_CODE_DTO", request);
		}
		// copy changes to view
		PersonUtils.updateViewFromCard(view, card, request);
		return (findForward(mapping, "Success"));
	}
}
