package com.cytelin.v21.star.maintenance.application.cards.range;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.CardRangeServiceHome;
import com.cytelin.v21.star.maintenance.service.cards.CardTypeServiceHome;
import com.cytelin.v21.star.persistence.cards.CardRangeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Copies a selected record from the database into the session object.
 * 
 */
public class CardRangeDisplayCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {

		CardRangeView view = (CardRangeView) form;
		// A new data object replaces any range in the session, so the edit pages show only the
		// selected record.
		CardRangeData data = new CardRangeData();
		String primaryKey = view.getPrimaryKey();
		if (log.isDebugEnabled()){
			log.debug("primaryKey: " + primaryKey);
		}
		// Without a key the session and the view are left unchanged and control still goes to
		// Success.
		if (primaryKey != null) {
			CardRangeDTO dto = CardRangeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			// An unknown key raises an exception, as in CardRangeDeleteCtrl, so the page never
			// shows or saves a range left in the session by an earlier edit.
			if (dto == null) {
				throw new Exception("Cannot find CardRange for key=" + primaryKey);
			}
			data.setCardRange(dto);
						
			// find card type			
			PrimaryKey cardTypeKey = dto.getCardTypeKey();
			// A range without a card type key gets a null card type. The general page then treats
			// the type name as empty.
			data.setCardType(cardTypeKey != null ? CardTypeServiceHome.create().findByPrimaryKey(cardTypeKey) : null);
			
			// The session must be stored before the view is filled, because later edit pages read
			// CARD_RANGE from the session.
			SessionObject.store("CARD_RANGE", data, request);		

			CardRangeRoutines.storeInView(request, data, view);
		}

		return findForward(mapping, "Success");
	}

}
