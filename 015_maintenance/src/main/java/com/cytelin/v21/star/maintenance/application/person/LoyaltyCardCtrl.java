/*
 * Validates a person's loyalty card form and applies it to the person data. On Next it checks the
 * scheme code, the card type and status codes, and the replaced-by and replaces card numbers.
 * Every failure goes into one set of errors, and any error sends the user back to the input page.
 * A valid card is added to the person's cards if not already there, and its action is settled.
 * Delete marks the card with action 1, and any other button goes to the tab bar forward.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.NotFoundException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.loyalty.LoyaltyServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The ctrl for a person's loyalty card, validating the card details and
 * storing the card on the person data.
 * 
 */
public class LoyaltyCardCtrl extends BaseCtrl {
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		LoyaltyCardDTO card = PersonUtils.updateCardFromView(form, request);
		PersonView view = (PersonView) form;
		PersonData person = (PersonData) SessionObject.retrieve(
				"PERSON_DATA", request);

		if (person == null)
			throw new Exception("PersonData should not be null");

		if (view.isNextPressed()) {
			// Errors are collected rather than returned at once, so one submission reports every
			// invalid field together.
			ActionErrors errors = new ActionErrors();
			LoyaltySchemeDTO scheme = LoyaltyServiceHome.create()
					.findSchemeByCode(view.getSchemeCode());
			if (scheme == null) {
				error(errors, "schemeCode", "errors.invalidLoyaltyScheme");
			} else {
				card.setLoyaltySchemeName(scheme.getName());
				card.setLoyaltySchemeId(scheme.getPrimaryKey());

				card.setLoyaltySchemeName(scheme.getName());
				view.setSchemeName(scheme.getName());
				view.setSchemeRewardTypeDesc(scheme.getRewardTypeDesc());
			}

			// A card with no value shows as 0.00; otherwise the value's string form is shown.
			view.setValue(card.getValue() == null ? "0.00": "" + card.getValue());

			// The type and status code lookups are limited to the logged-on user's current
			// organisation unit.
			PrimaryKey org = getUserContainer(request).getLogonDetails()
					.getCurrentOrgUnit();

			try {
				// A code with no match throws NotFoundException, which becomes a field error, and
				// the card's type or status id is not set from it.
				DeprecatedValidationCodeDTO cardType = loyaltyCardType(view.getCardTypeCode(), org);
				card.setLoyaltyCardTypeId(cardType.getPrimaryKey());
				card.setLoyaltyCardTypeDesc(cardType.getDescription());
			} catch (NotFoundException ex) {
				error(errors, "cardTypeCode", "errors.invalidLoyaltyCardType");
			}

			try {
				DeprecatedValidationCodeDTO cardStatus = loyaltyCardStatus(view.getCardStatusCode(), org);
				card.setLoyaltyCardStatusId(cardStatus.getPrimaryKey());
				card.setLoyaltyCardStatusDesc(cardStatus.getDescription());
			} catch (NotFoundException ex) {
				error(errors, "cardStatusCode","errors.invalidLoyaltyCardStatus");
			}

			// A card may not be replaced by itself: with card number 123 and replaced-by 123 the
			// field gets the Same error, and cardId is still called afterwards.
			if (view.getReplacedByCardNo() != null && view.getReplacedByCardNo().equals(card.getCardNo())) {
				error(errors, "replacedByCardNo", "errors.invalidReplacedByCardNoSame");
			}

			try {
				// A null or empty card number gives a null id; a number with no matching card adds
				// an error instead.
				card.setReplacedById(cardId(view.getReplacedByCardNo()));
			} catch (NotFoundException ex) {
				error(errors, "replacedByCardNo", "errors.invalidReplacedByCardNo");
			}

			if (view.getReplacesCardNo() != null && view.getReplacesCardNo().equals(card.getCardNo())) {
				error(errors, "replacesCardNo",
						"errors.invalidReplacesCardNoSame");
			}

			try {
				card.setReplacesId(cardId(view.getReplacesCardNo()));
			} catch (NotFoundException ex) {
				error(errors, "replacesCardNo", "errors.invalidReplacesCardNo");
			}

			// Nothing has been added to the person yet, but the card may already hold the scheme,
			// type and status values set above.
			if (!errors.isEmpty()) {
				saveErrors(request, errors);
				return mapping.getInputForward();
			}
		} else {
			// Delete sets action 1 and returns Success at once, without the checks above and
			// without adding the card to the person.
			if (view.isDeletePressed())
				card.setAction(1);
			else
				return forwardFromTabBar(mapping, request);
			return findForward(mapping, "Success");
		}

		if (!view.isNextPressed()) return forwardFromTabBar(mapping, request);

		// contains relies on the card's own equality, so a card already in the person's list is
		// not added twice.
		if (!person.getCards().contains(card)) {
			if (log.isDebugEnabled())
				log.debug("added card=" + card);
			person.getCards().add(card);
		}

		// A card with action 1 is resolved as on the address screen: an unsaved card (null key)
		// gets 3 and a saved one gets 2. An unmarked card with action 0 becomes 2 only when
		// modified, so new cards keep 3.
		if (card.getAction() == 1) {
			if (card.getPrimaryKey() == null) {
				card.setAction(3);
			} else {
				card.setAction(2);
			}
		}
		if (card.getAction() == 0 && card.isModified()) {
			card.setAction(2);
		}

		return findForward(mapping, "Success");
	}

	/**
	 * Searches the validation codes of type 380 for the given code within the organisation and
	 * returns the first record of the block, or throws NotFoundException when the block is empty.
	 */
	protected DeprecatedValidationCodeDTO loyaltyCardType(String code, PrimaryKey org)
			throws Exception {
		RecordBlock block = ValidationCodeServiceHome.create().search(
				380, org, code,
				0, 1, 1);
		if (block.getSize() == 0)
			throw new NotFoundException();

		Iterator it = block.getRecords().iterator();
		return (DeprecatedValidationCodeDTO) it.next();
	}

	/**
	 * Same search as loyaltyCardType but with validation type 390, the type that the card status
	 * lookup stores.
	 */
	protected DeprecatedValidationCodeDTO loyaltyCardStatus(String code, PrimaryKey org)
			throws Exception {
		RecordBlock block = ValidationCodeServiceHome.create().search(
				390, org,
				code, 0, 1, 1);
		if (block.getSize() == 0)
			throw new NotFoundException();

		Iterator it = block.getRecords().iterator();
		return (DeprecatedValidationCodeDTO) it.next();
	}

	/**
	 * Maps a card number to the key of an existing card: null or empty gives null, and a number
	 * that finds no card throws NotFoundException.
	 */
	protected PrimaryKey cardId(String cardNo) throws Exception {
		if (log.isDebugEnabled())
			log.debug("cardNo=" + cardNo);
		if (cardNo == null || cardNo.length() == 0)
			return null;

		LoyaltyCardDTO card = LoyaltyServiceHome.create().findCardByNumber(
				cardNo);
		if (log.isDebugEnabled())
			log.debug("card=" + card);

		if (card == null)
			throw new NotFoundException();
		return card.getPrimaryKey();
	}
}
