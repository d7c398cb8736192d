/*
 * Opens one of a person's loyalty cards for editing by its position in the person's card list. The
 * card at the view's index is stored in the session as LOYALTY_CARD_DTO and is copied, together
 * with the person's details, onto the view.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.person.PersonData;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * When you are editing a loyalty card, find the loyalty card in the person
 * data, based on it's index.
 * 
 * 
 */
public class LoyaltyCardEditCtrl extends BaseCtrl {
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		PersonView view = (PersonView) form;
		// The index is zero-based over the iteration order of the person's cards, with no paging
		// offset; a non-numeric index throws NumberFormatException.
		int index = Integer.parseInt(view.getIndex());

		PersonData person = (PersonData) SessionObject.retrieve(
				"PERSON_DATA", request);
		if (log.isDebugEnabled())
			log.debug("person = " + person);

		if (person == null)
			throw new Exception("Person Data should not be null");

		LoyaltyCardDTO card = null;
		Collection addresses = person.getCards();
		Iterator iterator = addresses.iterator();
		boolean found = false;
		// The loop stops on the first match; for example, index 2 reads three cards and leaves
		// card on the third. A negative index or one past the end leaves found false, which raises
		// the exception below.
		for (int i = 0; iterator.hasNext() && !found; i++) {
			card = (LoyaltyCardDTO) iterator.next();
			found = i == index;
		}

		if (!found)
			throw new Exception("Could not find card: index=" + index);

		SessionObject.store("LOYALTY_CARD_DTO", card, request);
		PersonUtils.updateViewFromCard(view, card, request);
		PersonUtils.updateViewFromPerson(view, person.getPerson(), request);

		return findForward(mapping, "Success");
	}
}
