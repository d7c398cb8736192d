/*
 * Performs the pay-out confirmed after validation. It reads the PayOutData saved in the session
 * store, passes its resolved tender, value, reason and comments to the monetary session service
 * for the selected safe, then removes the saved data.
 */
package com.cytelin.v21.star2.application.cashoffice.action.payout;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

public class ProcessPayOutAction extends MultiSafeAction {

	private IMonetarySessionService monetarySessionService;
	private PayOutData data;

	public ProcessPayOutAction(final IMonetarySessionService monetarySessionService) {
		this.monetarySessionService = monetarySessionService;
	}

	public String execute() {

		IUser user = getUser();
		data = (PayOutData) getSessionStore().retrieve(PayOutFormAction.PAYOUT_VALUES, getScope());
		// A repeated confirm finds the values already removed by the pay-out it repeats.
		if (data == null) {
			return SUCCESS;
		}

		// Uses the objects set by PayOutData.update in ValidatePayOutAction; the safe comes from
		// this action's current selection.
		monetarySessionService.payOut(user, getSelectedSafe(), user.getLoggedOnOrganisation(),
				data.getPaymentMediaObj(), data.getValue(), data.getReasonObj(), data.getComments());

		// Removed only after payOut returns, so an exception from payOut leaves the data stored
		// for another attempt.
		getSessionStore().remove(PayOutFormAction.PAYOUT_VALUES, getScope());

		return SUCCESS;
	}

	public PayOutData getData() {
		return data;
	}

	public void setData(final PayOutData data) {
		this.data = data;
	}

	@Override
	public String getSessionEvent() {
		return "I";
	}

}
