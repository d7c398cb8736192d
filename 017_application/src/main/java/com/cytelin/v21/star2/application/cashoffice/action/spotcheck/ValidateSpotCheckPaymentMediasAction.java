package com.cytelin.v21.star2.application.cashoffice.action.spotcheck;

import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.ValidatePaymentMediasAction;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Validates the Spot Check Payment Medias screen.
 * 
 */

public class ValidateSpotCheckPaymentMediasAction extends ValidatePaymentMediasAction {
	private List<SpotCheckSessionDisplayer> sessionDisplayers;
	
	/*
	 * Whether the denominations are shown.
	 */
	boolean showDenominations = false;

	/*
	 * Whether the spot check is blind or not.
	 */
	boolean spotCheckBlind = false;


	/**
	 * Constructor.
	 * 
	 * @param monetarySessionService the service managing monetary sessions
	 */
	public ValidateSpotCheckPaymentMediasAction(IMonetarySessionService monetarySessionService) {
		super(monetarySessionService);
	}

	/**
	 * Version of the super class execute method that checks the legality of the spot check values.
	 * 
	 * @return String
	 */
	@Override
	public String execute() {
		
		// The stored value goes through string concatenation, so only a value whose text is "true"
		// in any case turns the flag on. A missing value becomes "null" and reads as false.
		showDenominations = new Boolean(""+getSessionStore().retrieve("SHOW_DENOMINATIONS", getScope())).booleanValue();
		
		sessionDisplayers = (List<SpotCheckSessionDisplayer>) getSessionStore().retrieve("PM_SPOT_CHECK_DISPLAYERS", getScope());
		// Sessions are checked in list order, and the first failing one ends the loop with INPUT,
		// so spotCheckBlind holds the flag of the last session examined.
		for (SpotCheckSessionDisplayer sessionDisplayer: sessionDisplayers) {
			spotCheckBlind = sessionDisplayer.isSpotCheckBlind();
			boolean success = validateRepsonse(sessionDisplayer);
			if (!success) {
				return INPUT;
			}
		}
		return SUCCESS;
	}
	
	/**
	 * Checks the local medias, then the foreign medias, of one session. It stops at the first
	 * invalid entry, adding a single action error and returning false.
	 */
	protected boolean validateRepsonse(SpotCheckSessionDisplayer sessionDisplayer) {
		// Check the entries
		List<SpotCheckMediaDisplayer> allMedias = new ArrayList<SpotCheckMediaDisplayer>();
		allMedias.addAll(sessionDisplayer.getLocalMediaDisplayers());
		allMedias.addAll(sessionDisplayer.getForeignMediaDisplayers());
		for (SpotCheckMediaDisplayer displayer : allMedias) {
			
			// Denomination rows and loan medias are not validated here.
			if (displayer.isDenominationDisplayer() || displayer.isLoansType()) {
				continue;
			}
							
			boolean validQuantity;
			boolean validTotal;
			// 52004: declaration entry type requiring both quantity and total
			if (displayer.getPaymentMedia().getDeclarationTypeEntryConst() == 52004) {
				validQuantity = validateValue(displayer.getQuantity());
				validTotal = validateValue(displayer.getValue());
				// Leaving both values empty means the media was not counted, which is allowed.
				if (!validQuantity && !validTotal) {
					continue;
				}
				if ((validQuantity && !validTotal) || 
					(!validQuantity && validTotal)) {
					addActionError("Invalid Entry. The payment media '" + displayer.getPaymentMedia()
							.getName() + "' requires both Quantity and Total values"); 
					return false;
				}			
			}  else if (displayer.getDenominationsDisplayer() != null && displayer.getDenominationsDisplayer().size() > 0) {
					if (!checkDenominations(displayer.getDenominationsDisplayer())) {
						return false;
					}	
			} 
		}
		return true;
	}
	
	/**Verifies all entered denominations correspond to valid combinations of denomination and value
	 * 
	 * @param tempDisplayerList a list of DenominationsDisplayerObjects to check entered data of
	 * @return true if all data entered is valid
	 */
	private boolean checkDenominations(Collection<DenominationsDisplayer> tempDisplayerList) {
		BigDecimal denominationValue;
		BigDecimal enteredDenominationValue;
		BigDecimal result = null;
		String formatDenomination;
		
		 
		if(tempDisplayerList == null || tempDisplayerList.size() == 0){
			return true;
		}
		
 
		for(DenominationsDisplayer displayer : tempDisplayerList){
			// Get the denomination Type
			int denominationType = displayer.getDenomination().getDenominationType().intValue();
			String denominationName = displayer.getDenomination().getName();
			denominationValue = displayer.getDenomination().getValue();
			enteredDenominationValue = new BigDecimal(displayer.getValue());
			formatDenomination = "";
			
			// 52002: denomination type that is not checked against its value
			if (denominationType != 52002 && denominationValue.compareTo(BigDecimal.ZERO) != 0) {
				// The entered amount must be a whole multiple of the denomination. 7.50 / 2.00 =
				// 3.75 gives "75" and fails, while 6.00 / 2.00 = 3.00 gives "00" and passes. Any
				// remainder fails as well, so 10.001 / 5.00 = 2.0002 does not pass.
				if (enteredDenominationValue.remainder(denominationValue).signum() != 0) {
					addActionError("errors.incorrectDenomination", new String[]{enteredDenominationValue.toString(), denominationName }, true);
					return false;
				}
				result = enteredDenominationValue.divide(denominationValue, 2, BigDecimal.ROUND_HALF_UP);
				formatDenomination = result.toString();
			}

			
			String decimalDigits =  null;
			int index = formatDenomination.indexOf(".");
			if(index > -1){
				decimalDigits = formatDenomination.substring(index+1);
			} else {
				decimalDigits = "0";
			}
			
			if (Integer.valueOf(decimalDigits).intValue() > 0) {
				addActionError("errors.incorrectDenomination", new String[]{enteredDenominationValue.toString(), denominationName }, true);
				return false;
			}
		}
		
		return true;
	}

	public List<SpotCheckSessionDisplayer> getSessionDisplayers() {
		return sessionDisplayers;
	}

	public void setSessionDisplayers(List<SpotCheckSessionDisplayer> sessionDisplayers) {
		this.sessionDisplayers = sessionDisplayers;
	}
	
	public boolean isShowDenominations() {
		return showDenominations;
	}

	public void setShowDenominations(boolean showDenominations) {
		this.showDenominations = showDenominations;
	}

	public boolean isSpotCheckBlind() {
		return spotCheckBlind;
	}

	public void setSpotCheckBlind(boolean spotCheckBlind) {
		this.spotCheckBlind = spotCheckBlind;
	}

	/**
	 * Version of {@link #isSpotCheckBlind}.
	 *
	 * @return <code>true</code> if the SpotCheck data is blind, otherwise <code>false</code>
	 */
	public boolean getIsSpotCheckBlind() {
		return isSpotCheckBlind();
	}
}
