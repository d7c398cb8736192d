/*
 * Works out which banking methods the current payment media displayers actually use and lets the
 * user pick one when there is more than one. With zero or one available method it moves straight
 * on, choosing the single method by itself. The chosen value is stored in the session through
 * PrepareBankingHelper for later steps.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SelectMediaAction extends BaseSessionAction {
	//services
	private final PrepareBankingHelper helper = new PrepareBankingHelper(this);
	private IValidationCodeService validationCodeService;

	//properties
	private final List<IValidationCode> availableBankingMethods = new ArrayList<IValidationCode>();
	private String selectedMedia;

	public SelectMediaAction() {
	}

	public String execute() {
		 // Gathers the distinct banking method constants of all displayers currently in the
		 // session.
		 HashSet<Integer> bankingMethodsUsed = new HashSet<Integer> ();
		 for (PaymentMediaDisplayer media : helper.getAllPaymentMediaDislpayersFromSession()) {
			 bankingMethodsUsed.add(media.getBankingMethodConstant());
		 }

		 availableBankingMethods.clear();
		 // Keeps only the organisation's banking validation codes whose constant is in use. For
		 // example, codes 3, 5 and 7 with displayers using methods 3 and 7 leave 3 and 7
		 // available.
		 Iterator<IValidationCode> iter = getBankingValidationCodes().iterator();
		 IValidationCode validationCode = null;
		 while (iter.hasNext()) {
			 validationCode = iter.next();
			 if (bankingMethodsUsed.contains(validationCode.getConstant())) {
				 availableBankingMethods.add(validationCode);
			 }
		 }
		 

		 // The user is asked to choose only when nothing was submitted and more than one method is
		 // available.
		 if (selectedMedia == null || selectedMedia.trim().length() == 0) {
			 if (availableBankingMethods.size() > 1) {
				 return "input";
			 }
		 }

		 // A single available method always wins, even over a value the user submitted. With no
		 // available method, whatever was submitted, possibly null, is stored as is.
		 if (availableBankingMethods.size() == 1) {
			 selectedMedia = String.valueOf(((IValidationCode)availableBankingMethods.iterator().next()).getConstant());
		 }

		 helper.setSelectedMediaInSession(selectedMedia);

		 return "success";
	}

	/**
	 * Returns the validation codes of type constant 540 for the logged-on organisation.
	 */
	private Collection<IValidationCode> getBankingValidationCodes() {
		IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();

		return validationCodeService.getByTypeConst
		  ( 540
		  , orgUnit
		  , true
		  );
	}

	public IValidationCodeService getValidationCodeService() {
		return validationCodeService;
	}

	public void setValidationCodeService(
			IValidationCodeService validationCodeService) {
		this.validationCodeService = validationCodeService;
	}

	public List<IValidationCode> getAvailableBankingMethods() {
		return availableBankingMethods;
	}

	public String getSelectedMedia() {
		return selectedMedia;
	}

	public void setSelectedMedia(String selectedMedia) {
		this.selectedMedia = selectedMedia;
	}
}
