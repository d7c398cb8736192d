package com.cytelin.v21.star.maintenance.application.cards.range;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.cards.CardRangeServiceHome;
import com.cytelin.v21.star.maintenance.service.cards.CardTypeServiceHome;
import com.cytelin.v21.star.persistence.cards.CardRangeDTO;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.Validator;
import org.apache.commons.validator.ValidatorException;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

/**
 * Card range controller for the general page: validates, stores the input data, and dispatches control to the
 * appropriate place.
 * 
 */
public class CardRangeGeneralCtrl extends CardRangeCtrl {

	@Override
	protected void storeViewInDataObject(CardRangeData data, CardRangeView view) {
		CardRangeRoutines.storeViewInDataObject_General(data, view);
	}

	@Override
	protected String getNextKey(CardRangeData data) {
		// Only payment ranges have a following page. Other ranges return null, which makes the
		// next button show an error.
		if (data.isPayment()) {
			return "Payment";
		}
		return null;
	}

	/**
	 * Validate that the named card type is valid. The database is only checked if the entered card name differs from
	 * {@link CardRangeData#getCardType()}. A card type found by name is saved in the data object.
	 * 
	 * @param data contains the current card range as loaded from the database or prepared from structure information at installation.
	 * @param view the card type name entered by the user.
	 * @return null if the card type name is unchanged or names an existing card type.
	 */
	protected ActionError validateCardType(HttpServletRequest request, CardRangeData data, CardRangeView view) {

		// Cleared first, so that a card type found on an earlier submit does not survive a later
		// check that fails or leaves the name unchanged.
		data.setValidatedNewCardType(null);
		String name = view.getCardTypeName().trim();
		CardTypeDTO oldCardType = data.getCardType();
		String oldName = oldCardType == null ? null : oldCardType.getName();
		// null is possible but should not occur
		oldName = oldName == null ? "" : oldName.trim();

		// return immediately without DB access if card type unchanged
		if (name.equals(oldName)) {
			return null;
		}
		// time to check the DB
		try {
			// A name that is not found and a service failure both end in the same
			// no-such-card-type error.
			CardTypeDTO newCardType = CardTypeServiceHome.create().findByName(name);
			if (newCardType != null) {
				data.setValidatedNewCardType(newCardType);
				return null;
			}
		} catch (BOException boe) {
			// fall thru and return error
		} catch (RemoteException re) {
			// fall thru and return error
		}
		return new ActionError("error.noSuchCardType");
	}

	/**
	 * If the card range is payment, validate the payment page fields.
	 * 
	 * @see com.cytelin.v21.star.maintenance.application.cards.range.CardRangeCtrl#validateForSave(org.apache.struts.action.ActionMapping,
	 * javax.servlet.http.HttpServletRequest, com.cytelin.v21.star.maintenance.application.cards.range.CardRangeData,
	 * com.cytelin.v21.star.maintenance.application.cards.range.CardRangeView)
	 */
	@Override
	protected boolean validateForSave(ActionMapping mapping, HttpServletRequest request, CardRangeData data, CardRangeView view) {
		// for a payment, the fields of the payment page must be validated
		// explicitly before saving from the general page.
		CardRangeView tempView = new CardRangeView();
		CardRangeRoutines.storeInView(request, data, tempView);
		if (data.isPayment()) {
			// validate payment page parameters
			ActionErrors errors = new ActionErrors();
			// use the validation rules of the payment page
			ServletContext application = this.getServlet().getServletContext();
			// The payment page's validation rules are applied to the temporary view. Any errors
			// make the save fail with the message asking the user to fill out the next page.
			Validator validator = Resources.initValidator("/CardRangePayment", tempView, application, request, errors, view.getPage());
			// Perform Validator-specific validation and set ValidatorResults into the form

			try {
				view.setValidatorResults(validator.validate());
			} catch (ValidatorException e) {
				// Report validation errors to the logs
				log.error(e.getMessage(), e);
			}
			if (errors != null && !errors.isEmpty()) {
				return false;
			}

			CardRangePaymentCtrl paymentControl = new CardRangePaymentCtrl();
			// Runs the payment page's own checks on the same temporary view.
			errors = paymentControl.validate(mapping, request, data, tempView);
			if (errors != null && !errors.isEmpty()) {
				return false;
			}
		}
		return super.validateForSave(mapping, request, data, view);
	}

	
	@Override
	protected ActionErrors validate(ActionMapping mapping, HttpServletRequest request, CardRangeData data, CardRangeView view) {
		/*
		 * The test case for overlap of ranges is complicated so it is all done here.
		 */
		ActionErrors errors = new ActionErrors();
		if (view.isValidate()) {
			// check card type
			ActionError keyedCardTypeError = this.validateCardType(request, data, view);
			if (keyedCardTypeError != null) {
				errors.add("cardTypeName", keyedCardTypeError);
			}
			// now check overlap with lower and upper ranges
			ActionError lowerError = null;
			ActionError upperError = null;
			// The check uses string order, not numeric order. Lower "9" with upper "10" is
			// rejected because "9" sorts after "10". Equal bounds are rejected too.
			if (view.getLowerRange().compareTo(view.getUpperRange()) >= 0) {
				error(errors, "upperRange", "errors.upperBeforeLower");
				return errors;
			}
			// get all records sorted by lower range. Scan and provide
			// error messages.
			int firstRecord = 1;
			// All stored ranges are read in blocks of 1000, ordered by lower range, until no
			// further block is available.
			int blockSize = 1000;

			// The width is taken from the entered lower range, but each stored range is widened to
			// its own lower range if that is longer. For example, an entry of length 4 against a
			// stored lower range of length 6 compares at width 6.
			int size = view.getLowerRange().length(); // width for comparisons
			// (later rows
			// may be longer)
			boolean done = false;
			do {
				try {
					RecordBlock records = CardRangeServiceHome.create().searchByLowerRange("", 1, firstRecord, blockSize);

					Iterator iterator = records.getRecords().iterator();
					while (iterator.hasNext()) {
						CardRangeDTO record = (CardRangeDTO) iterator.next();
						// skip the record being edited
						if (!record.getPrimaryKey().equals(data.getPrimaryKey())) {
							String lower = record.getLowerRange();
							String upper = record.getUpperRange();
							int compareSize = Math.max(lower.length(), size);
							// Lower bounds are padded with '0' and upper bounds with '9', so that
							// bounds of different lengths compare as ranges at a common width.
							lower = StringUtils.pad(lower, compareSize, '0');
							upper = StringUtils.pad(upper, compareSize, '9');
							String lowerTest = StringUtils.pad(view.getLowerRange(), compareSize, '0');
							String upperTest = StringUtils.pad(view.getUpperRange(), compareSize, '9');
							// portion of range overlap checked first, entire range overlap later
							if ((lowerTest.compareTo(lower) >= 0) && (lowerTest.compareTo(upper) <= 0)) {
								lowerError = new ActionError("errors.withinExistingRange", record.getLowerRange(), record.getUpperRange());
							}
							// Checks whether the new upper bound falls inside a stored range. The
							// first match found is kept.
							if ((upperError == null) && (upperTest.compareTo(lower) >= 0) && (upperTest.compareTo(upper) <= 0)) {
								upperError = new ActionError("errors.withinExistingRange", record.getLowerRange(), record.getUpperRange());
							}
							// Checks whether the new range fully contains a stored range. It is
							// reported on the upper range field only when no upper bound error was
							// found first.
							if ((upperError == null) && (lowerTest.compareTo(lower) <= 0) && (upperTest.compareTo(upper) >= 0)) {
								upperError = new ActionError("errors.containsRange", record.getLowerRange(), record.getUpperRange());
							}
						}
					}
					if (records.isNextBlockAvailable()) {
						firstRecord = records.getStartOfNextBlock();
					} else {
						done = true;
					}
				} catch (BOException e) {
					log.error(e.getMessage(), e);
					error(errors, "lowerRange", "errors.exception", e.getMessage());
					done = true;
				} catch (RemoteException e) {
					log.error(e.getMessage(), e);
					error(errors, "lowerRange", "errors.exception", e.getMessage());
					done = true;
				}
			} while (!done);
			if (lowerError != null) {
				errors.add("lowerRange", lowerError);
			}
			if (upperError != null) {
				errors.add("upperRange", upperError);
			}
		}
		return errors;
	}
}
