/*
 * Starts creating a new card range: it resets the form, removes the range data and its loyalty and
 * payment flags from the session, and stores a flag that the next step follows the general page,
 * then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.cards.range;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Creates a card range not in database.
 * 
 */
public class CardRangeAddCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {
		
		CardRangeView view = (CardRangeView) form;
		view.fullReset(mapping, request);
		
		// With "CARD_RANGE" gone, the next card range controller finds no session data and builds
		// a fresh empty range.
		SessionObject.remove("CARD_RANGE", request);
		SessionObject.remove("CARD_RANGE_IS_LOYALTY", request);
		SessionObject.remove("CARD_RANGE_IS_PAYMENT", request);
		SessionObject.store("CARD_RANGE_NEXT_FROM_GENERAL", "TEMP", new Boolean(true), request);
		return findForward(mapping, "Success");
	}

}
