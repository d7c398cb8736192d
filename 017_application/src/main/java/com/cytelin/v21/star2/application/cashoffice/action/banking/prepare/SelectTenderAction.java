/*
 * Handles the step after the banking method is chosen. When the next button is pressed, it stores
 * the chosen tender in the session and moves on. Otherwise, for stores that bank by individual
 * tender, it loads the reconcilable tenders from the selected safe for the stored banking method
 * and shows the input page, and for other stores it skips straight to the next step.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.util.List;

/**
 * This action directs the user onwards from the select tender step,
 * depending on whether this store is configured to perform banking for
 * individual payment medias.
 */
public class SelectTenderAction extends MultiSafeAction {
	private IMonetarySessionService monetarySessionService;
	/**
	 * This field is filled only on the input path, so it is null when the page is shown without
	 * that lookup.
	 */
	List<IPaymentMedia> tenders;
	private String selectedTender;
	private final PrepareBankingHelper helper = new PrepareBankingHelper(this);

	private String sessionID;
	private boolean defaultBankingDetails;

	public SelectTenderAction(
			final IMonetarySessionService monetarySessionService) {
		this.monetarySessionService = monetarySessionService;
	}

	public String execute() {
			if (isNextButtonPressed()) {
				String selectedPaymentTender = getSelectedTender();
				helper.setSelectedTenderInSession(selectedPaymentTender);
				return "next";
			} else {

				// The logged-on organisation is cast to IStore, so this path needs the user to be
				// logged on to a store.
				boolean bankIndividualTenders = ((IStore) getUser()
						.getLoggedOnOrganisation()).isBankByIndividualTender();
				if (bankIndividualTenders) {
					
					// The banking method chosen in SelectMediaAction is read back from the session
					// to narrow the tender list.
					String valcIDOfBankingMethodSelected = helper.getSelectedMediaFromSession();
					tenders = monetarySessionService.getReconcilableTendersFromSafe
					  ( getUser().getLoggedOnOrganisation()
					  , getSelectedSafe()
					  , valcIDOfBankingMethodSelected
					  );
					return "input";
				} else {
					return "next";
				}
			}
	}
	
	@Override
	public String getSessionEvent() {
		return "B";
	}
	

	public String getSelectedTender() {
		return selectedTender;
	}

	public void setSelectedTender(String selectedTender) {
		this.selectedTender = selectedTender;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public List<IPaymentMedia> getTenders() {
		return tenders;
	}

	public boolean isDefaultBankingDetails() {
		return defaultBankingDetails;
	}

	public void setDefaultBankingDetails(final boolean defaultBankingDetails) {
		this.defaultBankingDetails = defaultBankingDetails;
	}
}
