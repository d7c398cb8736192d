package com.cytelin.v21.star.maintenance.application.cards.range;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.cards.CardRangeDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Create a default value for the session object in case the user cancels instead of selecting
 * a card type.
 * 
 */
public class CardRangeCancelFromCardTypeCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {

		CardRangeView view = (CardRangeView) form;
		CardRangeData data = (CardRangeData) SessionObject.retrieve("CARD_RANGE", request);
		// The session has no range when a new range was started from the card type lookup and the
		// user cancelled it. An empty range is stored so the view can still be filled.
		if (data == null) {
			// create from type but user cancelled
			data = new CardRangeData();
			data.setCardRange(CardRangeDTOHome.create());
			SessionObject.store("CARD_RANGE", data, request);			
		}

		// The view is always rebuilt from the session data, whether that data existed before or
		// was just created.
		CardRangeRoutines.storeInView(request, data, view);

		return findForward(mapping, "Success");
	}

}
