/*
 * Validates the pay-in form against values kept in the session store. It merges the posted tender
 * and safe with the stored pay-in data, records errors for a missing or zero value, a missing
 * tender or a missing reason, and returns INPUT on any error or when no data is stored. When the
 * checks pass it resolves the tender and reason objects and writes them, with the safe, value and
 * comments, into the stored data. It then marks that data disabled when the reason has reason
 * actions for the logged-on organisation.
 */
package com.cytelin.v21.star2.application.cashoffice.action.payin;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonAction;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ValidatePayInAction extends MultiSafeAction {

	private Collection<IPaymentMedia> paymentMedias;
	private List<IReason> reasonList;
	private BigDecimal value;
	private String comments;
	private String paymentMedia;
	private String reason;
	private boolean disabled;
	/**
	 * Pay-in values read from the session store under PAYIN_VALUES; update writes the resolved
	 * safe, tender, reason, value and comments into this object.
	 */
	private PayInData data;
	private IPaymentMediaService paymentMediaService;

	public ValidatePayInAction(final IPaymentMediaService paymentMediaService) {
		this.paymentMediaService = paymentMediaService;
	}

	public String execute() {

		reasonList = (List<IReason>) getSessionStore().retrieve("REASONS_LIST", getScope());
		paymentMedias = (Collection<IPaymentMedia>) getSessionStore().retrieve("PAYMENT_MEDIA_LIST",
				getScope());
		data = (PayInData) getSessionStore().retrieve("PAYIN_VALUES", getScope());
		// Must run before the error check below, because it both adds the errors and fills the
		// tender and safe from the stored data when the form left them unset.
		validateInputData(data);
		if (data != null) {
			// Read before update runs, so it reflects the stored data as it was when this request
			// arrived.
			disabled = data.isDisabled();
		}

		// Returns before the stored data, media or reason are dereferenced, so those lookups only
		// run after validation passed and the data was stored.
		if (getActionErrors().size() > 0 || data == null) {
			return INPUT;
		}

		// The tender id comes from the stored data, which validateInputData has already
		// overwritten with any tender posted on this request.
		final IPaymentMedia paymentMedia = getSelectedExchangeMedia(paymentMedias, data.getPaymentMedia());
		// Uses the posted reason id, not a stored one; an id that is not in the session list
		// yields null, which is handled next.
		final IReason reason = getSelectedReason(reasonList, getReason());
		if (reason == null) {
			addActionError("errors.isRequired", new String[] {"Reason"}, true);
			return INPUT;
		}

		// Sets the selected safe to the id stored with the data before getSelectedSafe is read for
		// update.
		setSelectedSafeRepository(data.getSafe());
		data.update(getSelectedSafe(), paymentMedia, comments, value, reason);

		final List<IReasonAction> reasonActions = reason.getReasonActions(getUser().getLoggedOnOrganisation());

		// Any reason action for the logged-on organisation disables the stored data; a null or
		// empty list enables it again.
		data.setDisabled(reasonActions != null && reasonActions.size() > 0);

		return SUCCESS;
	}

	/**
	 * Searches the session list for an exact id match. When nothing matches, including when
	 * mediaID is null, the tender is fetched from the service for the logged-on organisation
	 * instead.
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
	 * Uses an exact, case-sensitive id match and returns null when no reason in the list has that
	 * id.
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
	 * Null or "-1" counts as no selection. For both tender and safe, an unset form field is filled
	 * from the stored data, while a set field overwrites the stored data. For example, a posted
	 * tender "-1" with stored tender "7" leaves the field at "7" and raises no Tender error, while
	 * a posted "9" replaces the stored "7".
	 */
	private void validateInputData(final PayInData exhangeValues) {
		if (paymentMedia == null || paymentMedia.equals("-1")) {
			if (exhangeValues != null) {
				paymentMedia = exhangeValues.getPaymentMedia();
			}
		} else if (exhangeValues != null) {
			exhangeValues.setPaymentMedia(paymentMedia);
		}

		if (getSelectedSafeRepository() == null || getSelectedSafeRepository().equals("-1")) {
			if (exhangeValues != null) {
				setSelectedSafeRepository(exhangeValues.getSafe());
			}
		} else if (exhangeValues != null) {
			exhangeValues.setSafe(getSelectedSafeRepository());
		}

		// BigDecimal.compareTo ignores scale, so 0.00 also counts as zero here; negative values
		// pass this check.
		if (value == null) {
			addActionError("errors.isRequired", new String[] { "value" }, true);
		} else if (value.compareTo(BigDecimal.ZERO) == 0) {
			addActionError("errors.valueEqualTO0", true);
		}

		// Checked after the merge above, so a tender known only from the stored data is enough to
		// pass.
		if (paymentMedia == null || paymentMedia.equals("-1")) {
			addActionError("errors.isRequired", new String[] { "Tender" }, true);
		}

		// The reason has no stored fallback and must come with the request.
		if (reason == null || reason.equals("-1")) {
			addActionError("errors.isRequired", new String[] { "Reason" }, true);
		}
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

	public PayInData getData() {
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
