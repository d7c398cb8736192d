/*
 * Runs before the card type lookup from the general page. It keeps the general page input in the
 * session range data, creating empty data if none exists. It then pushes "CardRange" as the return
 * point.
 */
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
 * Stores the general page input in the session object and records the return point before the card type lookup.
 * 
 */
public class CardRangeGeneralCardTypeLookupSaveCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		CardRangeView view = (CardRangeView) form;
		CardRangeData data = (CardRangeData) SessionObject.retrieve("CARD_RANGE", request);
		// This is the same lazy creation as in CardRangeCtrl, so a new range has session data
		// before its first save.
		if (data == null) {
			data = new CardRangeData();
			data.setCardRange(CardRangeDTOHome.create());
			SessionObject.store("CARD_RANGE", data, request);
		}

		CardRangeRoutines.storeViewInDataObject_General(data, view);
		this.pushReturn("CardRange", request);
		return findForward(mapping,  "Success");
	}
}
