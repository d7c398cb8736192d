/*
 * Finds the payment media row of a spot-check session that the user picked and picks the next view
 * for it. The payment and session ids come from the action's own fields or, failing that, from the
 * session store. The matching displayer is looked up in the stored spot-check list and stored as
 * the selected one. A declaration type then decides whether denomination or cheque rows are
 * exposed and whether the result is "cash", "cheques" or "success".
 */
package com.cytelin.v21.star2.application.cashoffice.action.spotcheck;

import com.cytelin.v21.star2.application.common.action.paymentmedias.ProcessSelectedMediaTypeAction;

import java.math.BigDecimal;
import java.util.List;

public class ProcessSafeSpotCheckMediaAction extends ProcessSelectedMediaTypeAction {
	
	private String sessionID;
	public static final String SELECTED_SESSION_ID = "sessionID";
	private String defaultDenomType;

	@Override
	public String execute() {
		int defaultDeclType = -1;
		
		if (isNextButtonPressed()) {
			return "next";
		}
		
		if (getPaymentID() == null) {
			setPaymentID((String) getSessionStore().retrieve(
					"paymentID", getScope()));
			// The stored payment id is removed once read, so it is used for one request only.
			getSessionStore().remove("paymentID", getScope());
		}
		
		if (getSessionID() == null) {
			setSessionID((String) getSessionStore().retrieve(
					SELECTED_SESSION_ID, getScope()));
			getSessionStore().remove(SELECTED_SESSION_ID, getScope());
		} else {
			// A session id that was supplied is stored so that a following request without it can
			// still find it. A stored id is removed once read.
			getSessionStore().store(SELECTED_SESSION_ID, getScope(), getSessionID());
		}

		log.info("paymentID: " + getPaymentID());
		log.info("sessionID: " + getSessionID());

		SpotCheckMediaDisplayer displayer = getPaymentMediaDisplayer(getSessionID(), getPaymentID());
		// The selected entry is stored even when no row matched, in which case null replaces any
		// earlier selection.
		getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", getScope(), displayer);
		
		String result = "success";		
		
		if (displayer == null) {
			return result;
		}
		
		if (displayer.getPaymentMedia().isLocalCurrency() && displayer.getPaymentMedia().isDenominationsByDevice()) {
			if (getDefaultDenomType() != null) {
				try {
					// A value that is not a number, such as "abc", leaves the type at -1; it then
					// falls to the default case and gives "success".
					defaultDeclType = Integer.parseInt(getDefaultDenomType());
				} catch (NumberFormatException nfe) {
					
				}
			}
		} else {
			defaultDeclType = displayer.getPaymentMedia().getDeclarationTypeEntryConst();
		}
		
		switch (defaultDeclType) {
		case 52002:
		case 52003:
			getSessionStore().store("PM_DENOMINATIONS_DISPLAYERS", getScope(), displayer.getDenominationsDisplayer());
			setDenominationDisplayers(displayer.getDenominationsDisplayer());
			result = "cash";
			break;
		case 52005:
			getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(), displayer.getChequeDisplayers());
			setChequeDisplayers(displayer.getChequeDisplayers());
			result = "cheques";
			break;
		default:
			break;
		}
		
		return result;
	}

	private SpotCheckMediaDisplayer getPaymentMediaDisplayer(
			String sessionID, String paymentID) {
		List<SpotCheckSessionDisplayer> sessionDisplayers = (List<SpotCheckSessionDisplayer>) getSessionStore().retrieve(
				"PM_SPOT_CHECK_DISPLAYERS", getScope());
		for (SpotCheckSessionDisplayer sessionDisplayer : sessionDisplayers) {
			// compareTo is used instead of equals so that ids differing only in scale, such as 5
			// and 5.00, still match. A null or non-numeric session id makes the BigDecimal
			// constructor throw.
			if (sessionDisplayer.getSessionId().compareTo(new BigDecimal(sessionID)) == 0) {
				// The current local list is searched before the foreign list, not the backup
				// lists. The first non-denomination row with the given payment id is returned.
				for (SpotCheckMediaDisplayer mediaDisplayer : sessionDisplayer.getLocalMediaDisplayers()) {
					if (mediaDisplayer.isDenominationDisplayer()) {
						continue;
					}
					if (mediaDisplayer.getPaymentMedia().getId().equals(paymentID)) {
						return mediaDisplayer;
					}
				}
				for (SpotCheckMediaDisplayer mediaDisplayer : sessionDisplayer.getForeignMediaDisplayers()) {
					if (mediaDisplayer.isDenominationDisplayer()) {
						continue;
					}
					if (mediaDisplayer.getPaymentMedia().getId().equals(paymentID)) {
						return mediaDisplayer;
					}
				}				
			}
		}
		return null;
	}

	@Override
	public String getSessionID() {
		return sessionID;
	}

	@Override
	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public String getDefaultDenomType() {
		return defaultDenomType;
	}

	public void setDefaultDenomType(String defaultDenomType) {
		this.defaultDenomType = defaultDenomType;
	}
}
