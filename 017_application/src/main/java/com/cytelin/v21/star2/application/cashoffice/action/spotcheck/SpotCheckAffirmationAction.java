package com.cytelin.v21.star2.application.cashoffice.action.spotcheck;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.ICashOfficeParameters;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * For each session, works out value and quantity differences against expected media, checks them
 * against tolerance, then clears the spot check data from the session store.
 */
public class SpotCheckAffirmationAction extends MultiSafeAction {

	private String title;
	private String sessionID;
	private String tillName;
	private String startDate;
	private List<SpotCheckSessionDisplayer> sessionDisplayers;
	private boolean spotCheckBlind = false;
	
	protected void addAuthorisationError() {		
	}

	public String execute() {
		if (isPrintButtonPressed()) {
			return "print";
		}
		setSelectedSafeRepository(getSelectedSafe().getRepositoryName());

		sessionDisplayers = (List<SpotCheckSessionDisplayer>) getSessionStore().retrieve(
				"PM_SPOT_CHECK_DISPLAYERS", getScope());
		for (SpotCheckSessionDisplayer sessionDisplayer : sessionDisplayers) {
			// Overwritten on every pass, as are till name, session id and start date below, so
			// after the loop they hold the last session's values.
			spotCheckBlind = sessionDisplayer.isSpotCheckBlind();
			if (sessionDisplayer != null) {
				if (sessionDisplayer.getMonetaryRepository() != null) {
					setTillName(sessionDisplayer.getMonetaryRepository()
							.getRepositoryName());
				}
				setSessionID(sessionDisplayer.getSessionId().toPlainString());
				setStartDate(Dates.displayDateTime(sessionDisplayer
						.getSessionStartDate()));
			}
			
			// Must stay paired with splitMediaDisplayerCollections below, which rebuilds both
			// lists from the combined one.
			combineMediaDisplayerCollections(sessionDisplayer);
			
			ArrayList<BigDecimal> differences = new ArrayList<BigDecimal>();
			
			Collection<IPaymentMedia> expectedSessionMedia;
			
			// expected payment media come from the safe or from the session, depending on the mode
			if (isSafeMode()) {
				expectedSessionMedia = sessionDisplayer.getSafe().getManualReconcileSessionMedia();
			} else {
				expectedSessionMedia = sessionDisplayer.getSessionObj().getManualReconcileSessionMedia();
			}				
					
			// we're looping through entered payment media (against safe or session - depending on "mode")
			// to find a "match" quantity to check against
			for (Iterator<SpotCheckMediaDisplayer> pmIterator = sessionDisplayer.getBackUpLocalMediaDisplayers().iterator(); pmIterator.hasNext();) {
				SpotCheckMediaDisplayer displayer = pmIterator.next();
				IPaymentMedia actualPaymentMedia = displayer.getPaymentMedia();
				// These first values stand when no expected media matches. Blank value and quantity
				// count as zero here, as in the match branch. Quantity
				// difference then equals the entered quantity.
				BigDecimal valueDifference = new BigDecimal(displayer.getValue() == null || displayer.getValue().length() == 0 ? "0" : displayer.getValue()).subtract(new BigDecimal(displayer.getExpectedValue()));
				BigDecimal quantityDifference = new BigDecimal(displayer.getQuantity() == null || displayer.getQuantity().length() == 0 ? "0" : displayer.getQuantity());
				displayer.setValueDifference(valueDifference.toPlainString());
				displayer.setQuantityDifference(quantityDifference.toPlainString());
				
				BigDecimal expectedQuantity;
				
				// find in expected list payment media, which matches our current
				for (IPaymentMedia expectedPaymentMedia : expectedSessionMedia) {
					// Reset for each expected media so that a non-matching entry cannot carry a
					// quantity over.
					expectedQuantity = BigDecimal.ZERO.setScale(0);

					if (expectedPaymentMedia.getId().equals(actualPaymentMedia.getId())) {
						// update the expected quantity on the displayer
						if (expectedPaymentMedia.isLocalCurrency()) {
							displayer.setExpectedQuantity("0");
						} else {
							// we need to get only if value not zero
							if(expectedPaymentMedia.getValue().compareTo(BigDecimal.ZERO) != 0){
								expectedQuantity = expectedPaymentMedia.getQuantity();
							}
							displayer.setExpectedQuantity(expectedQuantity.toPlainString());
						}
						// no break: a later match with the same id overrides the differences
						BigDecimal actualValue = BigDecimal.ZERO;
						BigDecimal actualQty = BigDecimal.ZERO;

						if(displayer.getValue() != null && displayer.getValue().length() > 0){
							actualValue = new BigDecimal(displayer.getValue());
						}
						if(displayer.getQuantity() != null && displayer.getQuantity().length() > 0){
							actualQty = new BigDecimal(displayer.getQuantity());
						}
						
						// Example: entered 105.00 against an expected 100.00 gives 5.00; quantity
						// 3 against 2 gives 1.
						valueDifference = actualValue.subtract(new BigDecimal(displayer.getExpectedValue()));
						quantityDifference = actualQty.subtract(expectedQuantity);
						
						displayer.setValueDifference(valueDifference.toPlainString());
						displayer.setQuantityDifference(quantityDifference.toPlainString());
					}
				}
				
				// One value difference is recorded per back-up local displayer, taken after the
				// last match.
				differences.add(valueDifference);
			}

			splitMediaDisplayerCollections(sessionDisplayer);
			
			// check the differences against the tolerance
			validateDifferences(isSafeMode() ? sessionDisplayer.getSafe() :sessionDisplayer.getSessionObj(),differences, sessionDisplayer);
		}
		
		// clean up the spot check data held in the session
		cleanUpSession();

		return "success";
	}

	public String getTitle() {
		return getText(title);
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Appends foreign displayers to the local list in place, so the local list must be non-null.
	 */
	protected void combineMediaDisplayerCollections(SpotCheckSessionDisplayer sessionDisplayer) {
		if (sessionDisplayer.getForeignMediaDisplayers() != null) {
			for (SpotCheckMediaDisplayer displayer : sessionDisplayer.getForeignMediaDisplayers()) {
				sessionDisplayer.getLocalMediaDisplayers().add(displayer);
			}
		}	
	}

	/**
	 * Foreign is judged against the logged-on unit's default tender. Duplicates are dropped only
	 * from the foreign list.
	 */
	protected void splitMediaDisplayerCollections(SpotCheckSessionDisplayer sessionDisplayer) {
		Collection<SpotCheckMediaDisplayer> temporaryCollection = sessionDisplayer.getLocalMediaDisplayers();
		sessionDisplayer.setForeignMediaDisplayers(new ArrayList<SpotCheckMediaDisplayer>());
		sessionDisplayer.setLocalMediaDisplayers(new ArrayList<SpotCheckMediaDisplayer>());

		IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
		ICurrency defaultTender = orgUnit.getDefaultTender();

		for (SpotCheckMediaDisplayer displayer : temporaryCollection) {
			if (displayer.getPaymentMedia().isForeignMedia(defaultTender)) {
				if (!sessionDisplayer.getForeignMediaDisplayers().contains(displayer)) {
					sessionDisplayer.getForeignMediaDisplayers().add(displayer);
				}
			} else {
				sessionDisplayer.getLocalMediaDisplayers().add(displayer);
			}
		}
	}
	
	/**
	 * Safe sessions use the safe tolerance and others the till tolerance. The comparison is
	 * strict, so with a tolerance of 1.00 a difference of -1.00 passes and one of -1.50 does not.
	 */
	protected void validateDifferences(IMonetarySession session, ArrayList<BigDecimal> differences, SpotCheckSessionDisplayer sessionDisplayer) {
		// assume differences are not present
		boolean lineDiffPresent = false;
		// retrieve parameters to check tolerances
		ICashOfficeParameters params = session.getOrgUnit().getCashOfficeParameters();
		BigDecimal tolerance;
		// retrieve correct tolerance depending on mode
		if (session.isSafeMonetarySession()) {
			tolerance = params.getSafeTolerance();
		} else {
			tolerance = params.getTillTolerance();
		}
		// avoid null tolerance
		if (tolerance == null) {
			tolerance = BigDecimal.ZERO;
		}
		// loop through differences and set lineDiffPresent to true if any
		// of the abs. differences are above tolerance limits
		for (BigDecimal diff : differences) {
			if (diff.abs().compareTo(tolerance) > 0) {
				lineDiffPresent = true;
				break;
			}
		}
	}
	
	// Remove all session attributes that was used during the process
	private void cleanUpSession() {
		// Each key is overwritten with null rather than removed.
		getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(), null);
		getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", getScope(), null);
		getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", getScope(), null);
		getSessionStore().store("PM_SELECTED_SESSION", getScope(), null);
		getSessionStore().store("PM_SPOT_CHECK_DISPLAYERS", getScope(), null);
	}

	
	public boolean getHasAuthorisationPermission() {
		return getUser().hasPermission("ReconcileSessionSubmitDeclaration");
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public String getTillName() {
		return tillName;
	}

	public void setTillName(String tillName) {
		this.tillName = tillName;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getSessionID() {
		return sessionID;
	}

	public boolean getIsBlindDeclaration() {
		return getUser().getReconcileBlind();
	}

	@Override
	public String getSessionEvent() {
		return "M";
	}

	@Override
	public boolean ignore() {		
		return true;
	}

	public boolean isSafeMode() {
		return true;
	}

	public List<SpotCheckSessionDisplayer> getSessionDisplayers() {
		return sessionDisplayers;
	}

	public void setSessionDisplayers(List<SpotCheckSessionDisplayer> sessionDisplayers) {
		this.sessionDisplayers = sessionDisplayers;
	}

	public boolean getIsSpotCheckBlind() {
		return spotCheckBlind;
	}

}
