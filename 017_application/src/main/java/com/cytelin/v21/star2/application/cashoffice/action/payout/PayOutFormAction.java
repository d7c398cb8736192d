/*
 * Prepares the pay-out form. execute loads the reasons and pay-out tenders for the logged-on
 * organisation into the session store and restores any values saved under PAYOUT_VALUES; the is*
 * accessors read their flags from that saved data. dynamicUpdateRowValue is called remotely when a
 * reason is picked: it reports the device and tender tied to the reason's first action and
 * replaces the saved data with a new PayOutData built from them. ValidatePayOutAction and
 * ProcessPayOutAction read the same session keys.
 */
package com.cytelin.v21.star2.application.cashoffice.action.payout;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IDynamicUpdateValueAction;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonAction;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaPI;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.reason.IReasonService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PayOutFormAction extends MultiSafeAction implements IDynamicUpdateValueAction {
	/**
	 * Session key for the PayOutData that is shared with the validate and process actions.
	 */
	public static final String PAYOUT_VALUES = "PAYOUT_VALUES";
	public final static String REASONS_LIST = "REASONS_LIST";
	public final static String PAYMENT_MEDIA_LIST = "PAYMENT_MEDIA_LIST";
	private Collection<IPaymentMedia> paymentMedias;
	private List<IReason> reasonList;
	private IPaymentMediaService paymentMediaService;
	private IReasonService reasonService;
	private BigDecimal value;
	private String comments;
	private String paymentMedia;
	private String paymentMediaName;
	private String reason;

	public PayOutFormAction(final IPaymentMediaService paymentMediaService, final IReasonService reasonService) {
		this.paymentMediaService = paymentMediaService;
		this.reasonService = reasonService;
		// Default so the form shows zero; execute keeps this value when the stored data has no
		// value.
		this.value = BigDecimal.ZERO;
	}

	public String execute() {
		reasonList = reasonService.getReasonsForType(6, getUser().getLoggedOnOrganisation()
				.getCompany(), false);
		// Stored so that dynamicUpdateRowValue and ValidatePayOutAction can resolve posted ids
		// against the same list on later requests.
		getSessionStore().store(REASONS_LIST, getScope(), reasonList);

		paymentMedias = paymentMediaService.getPayOutMedia(getUser().getLoggedOnOrganisation());
		getSessionStore().store(PAYMENT_MEDIA_LIST, getScope(), paymentMedias);

		PayOutData data = (PayOutData) getSessionStore().retrieve(PAYOUT_VALUES, getScope());

		if (data != null) {
			if (data.getValue() != null) {
				value = data.getValue();
			}
			comments = data.getComments();
			paymentMedia = data.getPaymentMedia();
			paymentMediaName = data.getPaymentMediaName();
			reason = data.getReason();
			// Restoring the saved safe id lets the form show the safe chosen earlier.
			setSelectedSafeRepository(data.getSafeID());
		}

		return SUCCESS;
	}

	/**
	 * Each of these three accessors re-reads the session store, so it reflects whatever
	 * dynamicUpdateRowValue or ValidatePayOutAction last stored. Each returns false when nothing
	 * is stored.
	 */
	public boolean isSafeAutoSelected() {
		PayOutData data = (PayOutData) getSessionStore().retrieve(PayOutFormAction.PAYOUT_VALUES, getScope());

		if (data != null) {
			return data.isSafeAutoSelected();
		}

		return false;
	}

	public boolean isPaymentMediaInAutoSelected() {
		PayOutData data = (PayOutData) getSessionStore().retrieve(PayOutFormAction.PAYOUT_VALUES, getScope());

		if (data != null) {
			return data.isPaymentMediaInAutoSelected();
		}

		return false;
	}

	public boolean isDisabled() {
		PayOutData data = (PayOutData) getSessionStore().retrieve(PayOutFormAction.PAYOUT_VALUES, getScope());

		if (data != null) {
			return data.isDisabled();
		}

		return false;
	}

	public List<IReason> getReasonList() {
		return reasonList;
	}

	public void setReasonList(final List<IReason> reasonList) {
		this.reasonList = reasonList;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(final BigDecimal value) {
		this.value = value;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(final String comments) {
		this.comments = comments;
	}

	@Override
	public String getSessionEvent() {
		return "I";
	}

	/**
	 * Remote method. Only the first comma-separated part of value is used, as a reason id matched
	 * case-insensitively, so "r1,x" selects reason "R1". The result holds device id, device name,
	 * tender id and tender name from the reason's first action. Entries stay null when there is no
	 * match, no action, or no device or tender on that action.
	 */
	@SMDMethod
	public String[] dynamicUpdateRowValue(final String key, final String value) {
		String response[] = new String[4];
		String[] inputtedValues = value.split(",");

		// False only when value consists solely of commas, because split then returns an empty
		// array.
		if (inputtedValues.length > 0) {
			List<IReason> reasonList = (List<IReason>) getSessionStore().retrieve(REASONS_LIST, getScope());
			Iterator<IReason> it = reasonList.iterator();
			while (it.hasNext()) {
				IReason reason = it.next();
				if (reason.getId().equalsIgnoreCase(inputtedValues[0])) {
					List<IReasonAction> reasonActions = reason.getReasonActions(getUser().getLoggedOnOrganisation());
					if (reasonActions != null && reasonActions.size() > 0) {
						IReasonAction reasonAction = reasonActions.get(0);
						if (reasonAction.getDeviceFrom() != null) {
							response[0] = reasonAction.getDeviceFrom().getId();
							response[1] = reasonAction.getDeviceFrom().getName();
						} else {
							response[0] = null;
							response[1] = null;
						}
						if (reasonAction.getPaymentMediaFrom() != null && reasonAction.getPaymentMediaFrom().size() > 0) {
							// Only the first tender of the action is offered; the cast relies on
							// the list holding IPaymentMediaPI objects.
							response[2] = ((IPaymentMediaPI) reasonAction.getPaymentMediaFrom().get(0)).getId();
							response[3] = ((IPaymentMediaPI) reasonAction.getPaymentMediaFrom().get(0)).getName();
						} else {
							response[2] = null;
							response[3] = null;
						}
					}
					break;
				}
			}
		}
		// Runs on every call, even with no match, so choosing a reason discards any values saved
		// before. With all four entries null, neither auto-selected flag is set.
		PayOutData data = new PayOutData(response[0], response[1], response[2], response[3]);
		getSessionStore().store(PayOutFormAction.PAYOUT_VALUES, getScope(), data);
		return response;
	}

	public String smd() {
		return SUCCESS;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(final String reason) {
		this.reason = reason;
	}

	public Collection<IPaymentMedia> getPaymentMedias() {
		return paymentMedias;
	}

	public void setPaymentMedias(Collection<IPaymentMedia> paymentMedias) {
		this.paymentMedias = paymentMedias;
	}

	public String getPaymentMediaName() {
		return paymentMediaName;
	}

	public String getPaymentMedia() {
		return paymentMedia;
	}

	public void setPaymentMedia(final String paymentMedia) {
		this.paymentMedia = paymentMedia;
	}

}
