/*
 * Shared save and navigation handler for the card range pages. process takes the range data from
 * the session under "CARD_RANGE", creating an empty one when absent. It then validates if the form
 * asks for it, copies the form into the data through storeViewInDataObject, and branches on the
 * pressed button: tab bar, save, next, previous or delete. Subclasses supply the copy step and may
 * override validate, getNextKey and validateForSave.
 */
package com.cytelin.v21.star.maintenance.application.cards.range;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.cards.CardRangeServiceHome;
import com.cytelin.v21.star.persistence.cards.CardRangeDTO;
import com.cytelin.v21.star.persistence.cards.CardRangeDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Abstract superclass for all card range controllers. When a form is saved, control goes to concrete subclasses, and this control: validates, stores the
 * input data, and dispatches control to the appropriate place.
 * 
 */
public abstract class CardRangeCtrl extends BaseCtrl {

	/**
	 * Runs on every request that passes validation, before the button branch, so moving between
	 * pages also keeps the user's input.
	 */
	protected abstract void storeViewInDataObject(CardRangeData data, CardRangeView view);

	/**
	 * The default returns null, which process treats as no errors.
	 */
	protected ActionErrors validate(ActionMapping mapping, HttpServletRequest request, CardRangeData data, CardRangeView view) {
		return null;
	}

	/**
	 * A null return makes the next button show "errors.nextNotDefinedForCardType" and stay on the
	 * input page.
	 */
	protected String getNextKey(CardRangeData data) {
		return "Next";
	}

	/**
	 * Returning false blocks the save and shows "errors.pleaseFillOutNextPageBeforeSaving" on the
	 * input page.
	 */
	protected boolean validateForSave(ActionMapping mapping, HttpServletRequest request, CardRangeData data, CardRangeView view) {
		return true;
	}

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {

		CardRangeView view = (CardRangeView) form;
		CardRangeData data = (CardRangeData) SessionObject.retrieve("CARD_RANGE", request);
		if (data == null) {
			data = new CardRangeData();
			data.setCardRange(CardRangeDTOHome.create());
			SessionObject.store("CARD_RANGE", data, request);
		}

		CardRangeDTO dto = data.getCardRange();

		// Attempt to validate the form.
		if (view.isValidate()) {
			ActionErrors errors = this.validate(mapping, request, data, view);
			// On errors the request returns to the input page before the form is copied into the
			// session data, so rejected input is never stored.
			if (errors != null && !errors.isEmpty()) {
				saveErrors(request, errors);
				return mapping.getInputForward();
			}
		}

		// If the form was valid then store the view data in the data
		// object.
		this.storeViewInDataObject(data, view);

		ActionForward forward;

		// Button codes: 0 tab bar, 1 delete, 3 save, 5 previous, 6 next; any other value is logged
		// and sent to "Success".
		switch (view.getSelectedButton()) {
		case 0: // tab bar
			// Refreshes the form from the session data before moving to another page.
			CardRangeRoutines.storeInView(request, data, view);
			forward = this.forwardFromTabBar(mapping, request);
			break;

		case 3: // save
			if (log.isDebugEnabled()) {
				log.debug("CardRangeCtrl.execute save dto=" + dto);
			}
			if (this.validateForSave(mapping, request, data, view)) {
				CardRangeServiceHome.create().save(dto);
				forward = findForward(mapping, "Success");
			}else{
				ActionErrors errors = new ActionErrors();
				error(errors, "exception", "errors.pleaseFillOutNextPageBeforeSaving");
				saveErrors(request, errors);
				forward = mapping.getInputForward();
			}
			break;

		case 6: // next
			CardRangeRoutines.storeInView(request, data, view);
			String next = this.getNextKey(data);
			if (next != null) {
				forward = findForward(mapping, next);
			} else {
				// Code Error! There is no next page.
				log.error("nextNotDefinedForCardType");
				ActionErrors errors = new ActionErrors();
				error(errors, "exception", "errors.nextNotDefinedForCardType");
				saveErrors(request, errors);
				forward = mapping.getInputForward();
			}
			break;

		case 5: // previous
			CardRangeRoutines.storeInView(request, data, view);
			forward = findForward(mapping, "Previous");
			break;

		case 1: // delete
			if (log.isDebugEnabled()) {
				log.debug("CardRangeCtrl.execute delete dto=" + dto);
			}
			CardRangeServiceHome.create().delete(dto);
			forward = findForward(mapping, "Success");
			break;

		default:
			log.error("CardRangeCtrl: unexpected button: " + view.getSelectedButton());
			forward = findForward(mapping, "Success");
		}

		return forward;
	}

}
