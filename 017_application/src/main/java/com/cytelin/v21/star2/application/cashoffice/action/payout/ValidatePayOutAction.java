/*
 * Validates the pay-out form against the PayOutData and lists that PayOutFormAction saved in the
 * session store. The posted tender and safe are merged with the saved data. Errors are recorded
 * for a missing or zero value, a missing tender or reason, and a negative value with no matching
 * pay-in in the safe's session. Any error, or no saved data, returns INPUT. On success the tender
 * and reason are resolved and written, with the safe, value and comments, into the saved data that
 * ProcessPayOutAction then pays out.
 */
package com.cytelin.v21.star2.application.cashoffice.action.payout;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ValidatePayOutAction extends MultiSafeAction {

	private Collection<IPaymentMedia> paymentMedias;
	private List<IReason> reasonList;
	private BigDecimal value;
	private String comments;
	private String paymentMedia;
	private String reason;
	private boolean disabled;
	private PayOutData data;
	private IMonetarySessionService service;
	private IPaymentMediaService paymentMediaService;

	public ValidatePayOutAction(final IPaymentMediaService paymentMediaService, final IMonetarySessionService service) {
		this.paymentMediaService = paymentMediaService;
		this.service = service;
	}

	public String execute() {

		reasonList = (List<IReason>) getSessionStore().retrieve(PayOutFormAction.REASONS_LIST, getScope());
		paymentMedias = (Collection<IPaymentMedia>) getSessionStore().retrieve(PayOutFormAction.PAYMENT_MEDIA_LIST,
				getScope());
		data = (PayOutData) getSessionStore().retrieve(PayOutFormAction.PAYOUT_VALUES, getScope());
		// Must come before the error check below; besides adding errors, it fills the tender and
		// safe from the saved data when the form left them unset.
		validateInputData(data);
		if (data != null) {
			// Read before update, so it reflects the saved data as it arrived; once update has
			// run, isDisabled returns true.
			disabled = data.isDisabled();
		}

		// With no saved data, none of the steps below can run.
		if (data == null || getActionErrors().size() > 0) {
			return INPUT;
		}

		final IPaymentMedia paymentMedia = getSelectedExchangeMedia(paymentMedias, data.getPaymentMedia());
		// Matches the posted reason id against the list that PayOutFormAction stored;
		// validateInputData has already required that id to be present and not "-1".
		final IReason reason = getSelectedReason(reasonList, getReason());

		// Sets the selected safe to the saved id before getSelectedSafe is read for update.
		setSelectedSafeRepository(data.getSafeID());
		data.update(getSelectedSafe(), paymentMedia, comments, value, reason);

		return SUCCESS;
	}

	/**
	 * Searches the session list for an exact id match. With no match, including a null id, the
	 * tender is fetched from the service for the logged-on organisation.
	 */
	private IPaymentMedia getSelectedExchangeMedia(final Collection<IPaymentMedia> medias, final String mediaID) {
		IPaymentMedia selectedMedia = null;

		for (final Iterator<IPaymentMedia> it = medias.iterator(); it.hasNext();) {
			final IPaymentMedia media = it.next();

			if (media.getId().equals(mediaID)) {
				selectedMedia = media;
				break;
			}
		}

		if (selectedMedia == null) {
			selectedMedia = paymentMediaService.getById(new SimplePrimaryKey(mediaID), getUser()
					.getLoggedOnOrganisation());
		}

		return selectedMedia;
	}

	/**
	 * Uses an exact, case-sensitive id match, unlike the case-insensitive match in
	 * PayOutFormAction.dynamicUpdateRowValue; returns null when no id matches.
	 */
	private IReason getSelectedReason(final Collection<IReason> reasonList, final String reasonID) {
		IReason selectedReason = null;

		for (final Iterator<IReason> it = reasonList.iterator(); it.hasNext();) {
			final IReason reason = it.next();

			if (reason.getId().equals(reasonID)) {
				selectedReason = reason;
				break;
			}
		}

		return selectedReason;
	}

	/**
	 * Null or "-1" means no selection. Unset tender and safe fields are filled from the saved data
	 * and set ones overwrite it, so the tender suggested for the reason is used unless the form
	 * picks another.
	 */
	private void validateInputData(final PayOutData exhangeValues) {
		if (paymentMedia == null || paymentMedia.equals("-1")) {
			if (exhangeValues != null) {
				paymentMedia = exhangeValues.getPaymentMedia();
			}
		} else if (exhangeValues != null) {
			exhangeValues.setPaymentMedia(paymentMedia);
		}

		if (getSelectedSafeRepository() == null || getSelectedSafeRepository().equals("-1")) {
			if (exhangeValues != null) {
				setSelectedSafeRepository(exhangeValues.getSafeID());
			}
		} else if (exhangeValues != null) {
			exhangeValues.setSafeID(getSelectedSafeRepository());
		}

		if (value == null) {
			addActionError("errors.isRequired", new String[] { "value" }, true);
		} else if (value.compareTo(BigDecimal.ZERO) == 0) {
			// compareTo ignores scale, so 0.00 is also rejected; negative values go on to the
			// pay-in check below.
			addActionError("errors.valueEqualTO0", true);
		}

		if (paymentMedia == null || paymentMedia.equals("-1")) {
			addActionError("errors.isRequired", new String[] { "Tender" }, true);
		}

		if (reason == null || reason.equals("-1")) {
			addActionError("errors.isRequired", new String[] { "Reason" }, true);
		}

		// Runs last, after the safe id sync at the top of this method, so the session check uses
		// the safe selection made there.
		if (getValue() != null && !validateNegativeValues(getValue())) {
			String key = "errors.incorrectPayinMatch";
			addActionError(key, new String[] { getValue().toPlainString() }, true);
		}

	}

	/**
	 * Non-negative values always pass. For a negative value, each media line of the events of type
	 * "I" in the selected safe's session is counted: +1 when its value equals payInValue, -1 when
	 * it equals the opposite value. With payInValue -50, lines of -50, -50 and 50 give 2 - 1 = 1,
	 * which passes; no lines, or equal counts, fail.
	 */
	private boolean validateNegativeValues(BigDecimal payInValue) {

		int recordsFound = 0;

		if (payInValue.compareTo(BigDecimal.ZERO) == -1) {

			Collection<ISessionEvent> sessionEvents;

			sessionEvents = service.getSessionEventsByType(
					service.getSafeSession(getUser().getLoggedOnOrganisation(), getSelectedSafe()), "I");

			if (sessionEvents != null && sessionEvents.size() > 0) {

				for (ISessionEvent sessionEvent : sessionEvents) {
					if (sessionEvent.getEventMedia() != null && sessionEvent.getEventMedia().size() > 0) {
						Collection<ISessionMedia> sessionMedias = sessionEvent.getEventMedia();
						for (ISessionMedia sessionMedia : sessionMedias) {
							if (sessionMedia.getMediaValue() != null
									&& sessionMedia.getMediaValue().negate().compareTo(payInValue.negate()) == 0) {
								recordsFound++;
							}
							if (sessionMedia.getMediaValue() != null
									&& sessionMedia.getMediaValue().compareTo(payInValue.negate()) == 0) {
								recordsFound--;
							}
						}
					}
				}
			}
			return recordsFound > 0 ? true : false;
		}
		return true;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(final String comments) {
		this.comments = comments;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(final BigDecimal value) {
		this.value = value;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(final String reason) {
		this.reason = reason;
	}

	@Override
	public String getSessionEvent() {
		return "I";
	}

	public PayOutData getData() {
		return data;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(final boolean disabled) {
		this.disabled = disabled;
	}

	public List<IReason> getReasonList() {
		return reasonList;
	}

	public void setReasonList(final List<IReason> reasonList) {
		this.reasonList = reasonList;
	}

	public Collection<IPaymentMedia> getPaymentMedias() {
		return paymentMedias;
	}

	public void setPaymentMedias(final Collection<IPaymentMedia> paymentMedias) {
		this.paymentMedias = paymentMedias;
	}

	public String getPaymentMedia() {
		return paymentMedia;
	}

	public void setPaymentMedia(final String paymentMedia) {
		this.paymentMedia = paymentMedia;
	}
}
