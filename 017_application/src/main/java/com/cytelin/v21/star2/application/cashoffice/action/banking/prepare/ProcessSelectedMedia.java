/*
 * Prepares the banking media-selection page. It resolves the selected media and tender from
 * request values or from session, filters the domestic and foreign displayer lists through
 * PrepareBankingHelper, and loads the bag and giro references captured earlier. When the store
 * banks by individual tender, it looks up a next-bag-reference parameter for the first listed
 * tender; if one exists it uses that value, locks the field and saves it as captured. Pressing
 * Next returns "next" before any of this work is done.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;

import java.util.List;

public class ProcessSelectedMedia extends BaseSessionAction {
	private String selectedMedia;
	private String selectedTender;
	private final PrepareBankingHelper helper = new PrepareBankingHelper(this);
	private List<PaymentMediaDisplayer> paymentMediaDisplayers;
	private List<PaymentMediaDisplayer> foreignMediaDisplayers;
	private String sessionID;
	/**
	 * Taken from the logged-on organisation's cash office parameters on every display.
	 */
	private boolean defaultBankingDetails;
	private String bagReference;
	/**
	 * True only when the bag reference came from the subsystem parameter, in which case the view
	 * should not let it be edited.
	 */
	private boolean bagReferenceDisabled;
	private String bankGiroRef;
	private IApplicationSubsystemParameterService applicationSubsystemParameterService;

	public ProcessSelectedMedia(
			IApplicationSubsystemParameterService applicationSubsystemParameterService) {
		super();
		this.applicationSubsystemParameterService = applicationSubsystemParameterService;
	}

	public String execute() {
		if (isNextButtonPressed()) {
			return "next";
		}
		defaultBankingDetails = getUser().getLoggedOnOrganisation()
				.getCashOfficeParameters().getUseDefaultBankingValues();

		// A request value is saved to session for later steps such as printing and the report; an
		// empty one falls back to the saved value.
		if (selectedMedia == null || selectedMedia.length() == 0) {
			selectedMedia = helper.getSelectedMediaFromSession();
		} else {
			helper.setSelectedMediaInSession(selectedMedia);
		}

		// Unlike the media type, a tender given in the request is not written to session.
		if (selectedTender == null || selectedTender.length() == 0) {
			selectedTender = helper.getSelectedTenderFromSession();
		}

		paymentMediaDisplayers = helper.getPaymentMediaDisplayersFromSession(
				selectedMedia, selectedTender);
		foreignMediaDisplayers = helper
				.getPaymentMediaForeignDisplayersFromSession(selectedMedia,
						selectedTender);
		bagReference = (String) getSessionStore().retrieve("capturedBagRef",
				getScope());
		bankGiroRef = (String) getSessionStore().retrieve("capturedGiroRef",
				getScope());

		// The logged-on organisation must be an IStore here, or the cast fails.
		boolean bankIndividualTenders = ((IStore) getUser()
				.getLoggedOnOrganisation()).isBankByIndividualTender();
		if (bankIndividualTenders) {
			// The first domestic displayer's name is used, else the first foreign one, so at least
			// one of the two lists must be non-empty. A name "Cash" produces the key
			// "NEXT_CASH_OFFICE_BAG_REFERENCE_CASH"; toUpperCase follows the default locale.
			String tender = "";
			if (paymentMediaDisplayers.size() > 0) {
				tender = paymentMediaDisplayers.get(0).getPaymentMedia()
						.getName();
			} else {
				tender = foreignMediaDisplayers.get(0).getPaymentMedia()
						.getName();
			}
			IApplicationSubsystemParameter parameter = applicationSubsystemParameterService
					.getValue(getUser().getLoggedOnOrganisation(),
							"CD",
							"NEXT_CASH_OFFICE_BAG_REFERENCE_"
									+ tender.toUpperCase());

			// With no parameter the captured reference stays as loaded and the field stays
			// editable.
			if (parameter != null) {
				bagReferenceDisabled = true;
				bagReference = parameter.getValue();
				getSessionStore().store("capturedBagRef", getScope(),
						bagReference);
			}
		}
		return "success";
	}

	public String getSelectedMedia() {
		return selectedMedia;
	}

	public void setSelectedMedia(String selectedMedia) {
		this.selectedMedia = selectedMedia;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public String getBagReference() {
		return bagReference;
	}

	public void setBagReference(String bagReference) {
		this.bagReference = bagReference;
	}

	public String getBankGiroRef() {
		return bankGiroRef;
	}

	public void setBankGiroRef(String bankGiroRef) {
		this.bankGiroRef = bankGiroRef;
	}

	public List<PaymentMediaDisplayer> getPaymentMediaDisplayers() {
		return paymentMediaDisplayers;
	}

	public List<PaymentMediaDisplayer> getForeignMediaDisplayers() {
		return foreignMediaDisplayers;
	}

	public boolean isDefaultBankingDetails() {
		return defaultBankingDetails;
	}

	public void setDefaultBankingDetails(boolean defaultBankingDetails) {
		this.defaultBankingDetails = defaultBankingDetails;
	}

	public void setBagReferenceDisabled(boolean bagReferenceDisabled) {
		this.bagReferenceDisabled = bagReferenceDisabled;
	}

	public boolean isBagReferenceDisabled() {
		return bagReferenceDisabled;
	}
}
