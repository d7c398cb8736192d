/*
 * Cancels the spot check on each safe session held under PM_SPOT_CHECK_DISPLAYERS. For each
 * session displayer it calls reload, then rebuilds payment medias from the backed-up local and
 * foreign rows, setting value, quantity and either denominations or cheque amounts. It drops
 * medias without an id and hands the rest, with the loans amount, to the monetary session
 * service's performCancelSpotCheck. Before the loop it reads the modified spot check count and
 * stores ALLOW_MODIFIED_SPOT_CHECK, which ConfirmSafeSpotCheckAction reads. monetarySession and
 * paymentMedias are overwritten per session and read back through their getters in the same
 * iteration.
 */
package com.cytelin.v21.star2.application.cashoffice.action.spotcheck;

import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Cancels the Spot Check on the safe sessions, restoring the backed up media
 * counts.
 * 
 */
public class PerformCancelSpotCheck extends MultiSafeAction {

	private IUser authorisingUser;

	private String reasonForDiscrepancy;

	private IMonetarySessionService monetarySessionService;

	/**
	 * Per-session state: set for each session displayer in execute and read through
	 * getMonetarySession for logging and the service call.
	 */
	private ISafeMonetarySession monetarySession;

	/**
	 * Rebuilt as a new list for each session displayer, so medias from one safe never reach
	 * another safe's service call.
	 */
	private List<IPaymentMedia> paymentMedias;
	
	/**
	 * A negative limit turns the check off; zero or more caps how many cancels may still allow
	 * going back.
	 */
	private int spotCheckLimit;

	private List<SpotCheckSessionDisplayer> sessionDisplayers;
	
	/**
	 * Created a new instance of PerformCancelSpotCheck Action
	 */
	public PerformCancelSpotCheck(IMonetarySessionService monetarySessionService) {
		this.monetarySessionService = monetarySessionService;
	}
	
	/**
	 * This method calls on the Monetary Session service to cancel its spot check.
	 * 
	 * @return String
	 */
	public String execute() {
		
		sessionDisplayers = (List<SpotCheckSessionDisplayer>) getSessionStore().retrieve("PM_SPOT_CHECK_DISPLAYERS", getScope());

		BigDecimal modifiedSpotChecks = (BigDecimal) getSessionStore().retrieve("MODIFIED_SPOT_CHECKS", getScope());
		
		// A missing counter starts at zero.
		if (modifiedSpotChecks == null) {
			modifiedSpotChecks = BigDecimal.ZERO;
		}

		// The flag is based on the count before this cancel; with limit 2, stored counts 0 and 1
		// store "true" and 2 stores "false". The count is then raised by one.
		if (getSpotCheckLimit() > -1 && modifiedSpotChecks.intValue() >= getSpotCheckLimit()) {
			getSessionStore().store("ALLOW_MODIFIED_SPOT_CHECK", getScope(), "false");
		} else {
			getSessionStore().store("ALLOW_MODIFIED_SPOT_CHECK", getScope(), "true");
		}

		modifiedSpotChecks = modifiedSpotChecks.add(BigDecimal.ONE);
		
		BigDecimal loansAndFloat = null;

		for (SpotCheckSessionDisplayer sessionDisplayer : sessionDisplayers){
			
			sessionDisplayer.reload();
			
			// Reset for each session so one safe's loans value never reaches the next; it stays
			// null when no loans row has a value.
			loansAndFloat = null;
			
			monetarySession = sessionDisplayer.getSafe();
			paymentMedias = new ArrayList<IPaymentMedia>();
	
			List<SpotCheckMediaDisplayer> allMedias = new ArrayList<SpotCheckMediaDisplayer>();
			// Works on the backup lists rather than the current lists, which
			// ConfirmSafeSpotCheckAction trims of denomination and loans rows.
			allMedias.addAll(sessionDisplayer.getBackUpLocalMediaDisplayers());
			allMedias.addAll(sessionDisplayer.getBackUpForeignMediaDisplayers());
	
			for (SpotCheckMediaDisplayer pmDisplayer : allMedias) {
	
				// Read before the denomination skip below; with several loans rows, the last
				// non-empty value wins.
				if (pmDisplayer.isLoansType() && pmDisplayer.getValue() != null && pmDisplayer.getValue().length() > 0) {
					loansAndFloat = new BigDecimal(pmDisplayer.getValue());
				}
	
				if (pmDisplayer.isDenominationDisplayer()) {
					continue;
				}
	
				// Unlinks the loans row that ConfirmSafeSpotCheckAction attaches to the cash row.
				if (pmDisplayer.getPaymentMedia().isLocalCurrency()) {
					pmDisplayer.setLoansDisplayer(null);
				}
	
				IPaymentMedia paymentMedia = pmDisplayer.getPaymentMedia();
	
				// From here on the value is never empty, so the value check further down always
				// parses it.
				if (pmDisplayer.getValue() == null || pmDisplayer.getValue().length() == 0) {
					pmDisplayer.setValue("0.00");
				}
	
				// check to see if any denominations have been keyed in
				if ((paymentMedia.isLocalCurrency() && (pmDisplayer.getDenominationsDisplayer() != null))
						|| ((paymentMedia.isForeignCurrency() && (pmDisplayer.getDenominationsDisplayer() != null)) && (pmDisplayer
								.getDenominationsDisplayer().size() > 0))) {
	
					// Local currency takes its denominations even when the list is empty, while
					// foreign currency needs at least one entry; rows without a value are zeroed,
					// not dropped.
					Collection<IDenomination> denominationsCollection = new ArrayList<IDenomination>();
	
					for (DenominationsDisplayer denominationDisplayer : pmDisplayer.getDenominationsDisplayer()) {
	
						IDenomination denomination = denominationDisplayer.getDenomination();
	
						if (!denominationDisplayer.hasValue()) {
							// Changes the denomination object held by the displayer itself.
							denomination.setValue(BigDecimal.ZERO);
						}
	
						denominationsCollection.add(denomination);
					}	
	
					paymentMedia.setDenominations(denominationsCollection);
	
				} else {
	
					if ((paymentMedia.isEntryByDetailsExclCash()) && (pmDisplayer.getChequeDisplayers() != null)
							&& (pmDisplayer.getChequeDisplayers().size() > 0)) {
	
						// For non-cash media entered by details, each cheque becomes one new
						// denomination that carries only its value.
						Collection<IDenomination> denominationsCol = new ArrayList<IDenomination>();
	
						for (ChequeDisplayer chequeDisplayer : pmDisplayer.getChequeDisplayers()) {
	
							IDenomination denomination = (IDenomination) ObjectFactory.getInstance().getInstance(IDenomination.class);
							// Each cheque value must parse as a number, or NumberFormatException
							// stops the whole cancel.
							denomination.setValue(new BigDecimal(chequeDisplayer.getValue()));
							denominationsCol.add(denomination);
						}
						paymentMedia.setDenominations(denominationsCol);
	
					}
				}
	
				// deal with the fact that the displayer value or quantity may be null
				// if this is an exempt displayer
				
				if (pmDisplayer.getValue() != null && !pmDisplayer.getValue().equals("")) {
					paymentMedia.setValue(new BigDecimal(pmDisplayer.getValue()));
				} else {
					paymentMedia.setValue(BigDecimal.ZERO);
				}
	
				// A null or empty quantity becomes zero.
				if (pmDisplayer.getQuantity() != null && !pmDisplayer.getQuantity().equals("")) {
					paymentMedia.setQuantity(new BigDecimal(pmDisplayer.getQuantity()));
				} else {
					paymentMedia.setQuantity(BigDecimal.ZERO);
				}
	
				paymentMedias.add(paymentMedia);
			}

			// Rebuilds only the current local list; the payment medias collected above are not
			// affected.
			splitMediaDisplayerCollections(sessionDisplayer);

			if (log.isDebugEnabled()) {
				log.debug("about to reconcile session " + getMonetarySession().toString());
			}
	
			// remove exempt media from payment medias collection
			Iterator<IPaymentMedia> it = getPaymentMedias().iterator();
			while (it.hasNext()) {
				IPaymentMedia media = it.next();
	
				// Medias with no id are removed before the service call.
				if (media.getId() == null) {
					it.remove();
				}
			}
	
			// loansAndFloat is null when no loans row in this session had a value.
			this.getMonetarySessionService().performCancelSpotCheck(getUser(), getMonetarySession(), getPaymentMedias(), loansAndFloat);
			
			// Written inside the loop, so several sessions all store the same incremented count;
			// the counter rises by one per execute, not per session.
			getSessionStore().store("MODIFIED_SPOT_CHECKS", getScope(), modifiedSpotChecks);
		}
		
		return "success";
	}

	protected void splitMediaDisplayerCollections(SpotCheckSessionDisplayer sessionDisplayer) {

		final IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
		final ICurrency defaultTender = orgUnit.getDefaultTender();

		Collection<SpotCheckMediaDisplayer> temporaryCollection = sessionDisplayer.getLocalMediaDisplayers();
		// Replaces the list with a new one, so any holder of the old list keeps the unfiltered
		// rows.
		sessionDisplayer.setLocalMediaDisplayers(new ArrayList<SpotCheckMediaDisplayer>());
		
		for (SpotCheckMediaDisplayer displayer : temporaryCollection) {
			// Foreign is judged against the logged-on organisation's default tender.
			if (!displayer.getPaymentMedia().isForeignMedia(defaultTender)) {
				sessionDisplayer.getLocalMediaDisplayers().add(displayer);
			}
		}
	}

	/**
	 * Returns the first local-currency row whose payment media has an id, or null when none
	 * matches.
	 */
	protected SpotCheckMediaDisplayer getCashMedia(SpotCheckSessionDisplayer sessionDisplayer) {

		for (SpotCheckMediaDisplayer displayer : sessionDisplayer.getLocalMediaDisplayers()) {
			if (displayer.getPaymentMedia().isLocalCurrency() && displayer.getPaymentMedia().getId() != null) {
				return displayer;
			}
		}
		return null;
	}

	/**
	 * removes stored displayers from the session
	 */
	private void cleanUpSession() {

		// Stores null under each key this spot-check flow keeps in the session store.
		getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(), null);
		getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", getScope(), null);
		getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", getScope(), null);
		getSessionStore().store("PM_SELECTED_SESSION", getScope(), null);
		getSessionStore().store("PM_SPOT_CHECK_DISPLAYERS", getScope(), null);
	}

	/**
	 * @return the monetarySession
	 */
	public ISafeMonetarySession getMonetarySession() {
		return monetarySession;
	}

	/**
	 * @param monetarySession
	 *            the monetarySession to set
	 */
	public void setMonetarySession(ISafeMonetarySession monetarySession) {
		this.monetarySession = monetarySession;
	}

	/**
	 * @return the paymentMedias
	 */
	public List<IPaymentMedia> getPaymentMedias() {
		return paymentMedias;
	}

	/**
	 * @param paymentMedias
	 *            the paymentMedias to set
	 */
	public void setPaymentMedias(List<IPaymentMedia> paymentMedias) {
		this.paymentMedias = paymentMedias;
	}

	/**
	 * @return the monetarySessionService
	 */
	public IMonetarySessionService getMonetarySessionService() {
		return monetarySessionService;
	}

	/**
	 * @return the sessionEvent
	 */
	@Override
	public String getSessionEvent() {
		return "M";
	}

	/**
	 * @return the authorisingUser
	 */
	public IUser getAuthorisingUser() {
		return authorisingUser;
	}

	/**
	 * @param authorisingUser
	 *            the authorisingUser to set
	 */
	public void setAuthorisingUser(IUser authorisingUser) {
		this.authorisingUser = authorisingUser;
	}

	/**
	 * @return the reasonForDiscrepancy
	 */
	public String getReasonForDiscrepancy() {
		return reasonForDiscrepancy;
	}

	/**
	 * @param reasonForDiscrepancy
	 *            the reasonForDiscrepancy to set
	 */
	public void setReasonForDiscrepancy(String reasonForDiscrepancy) {
		this.reasonForDiscrepancy = reasonForDiscrepancy;
	}
	
	/**
	 * @return true - it is a safe spot check
	 */
	public boolean isSafeMode() {
		return true;
	}

	public int getSpotCheckLimit() {
		return spotCheckLimit;
	}

	public void setSpotCheckLimit(int spotCheckLimit) {
		this.spotCheckLimit = spotCheckLimit;
	}

	public List<SpotCheckSessionDisplayer> getSessionDisplayers() {
		return sessionDisplayers;
	}

	public void setSessionDisplayers(List<SpotCheckSessionDisplayer> sessionDisplayers) {
		this.sessionDisplayers = sessionDisplayers;
	}
}
