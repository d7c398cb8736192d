/*
 * Submits a spot-check count for every session in the stored spot-check list. For each session it
 * turns the backup local and foreign media rows into payment media that carry the entered value,
 * the quantity, and the denomination or cheque amounts. It then passes them to the monetary
 * session service together with the loans and float total. The loans row is not sent as a media of
 * its own; its amount is folded into the cash media. The paymentMedias field is rebuilt for each
 * session and read back through its getter, so each service call receives only that session's
 * media.
 */
package com.cytelin.v21.star2.application.cashoffice.action.spotcheck;

import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Performs a spot check on the safe of each session displayer held in the session store.
 */
public class PerformSpotCheck extends MultiSafeAction {
	private IUser authorisingUser;
	private String reasonForDiscrepancy;
	private IMonetarySessionService monetarySessionService;
	private List<IPaymentMedia> paymentMedias;
	private List<SpotCheckSessionDisplayer> sessionDisplayers;

	public PerformSpotCheck(IMonetarySessionService monetarySessionService) {
		this.monetarySessionService = monetarySessionService;
	}

	public String execute() {
		sessionDisplayers = (List<SpotCheckSessionDisplayer>) getSessionStore().retrieve("PM_SPOT_CHECK_DISPLAYERS", getScope());
		
		IPaymentMedia cashPaymentMedia = null;
		SpotCheckMediaDisplayer loansDisplayer = null;
		
		// Perform sessions one by one
		for (SpotCheckSessionDisplayer sessionDisplayer : sessionDisplayers) {
			// These three are reset for each session, so a loans row or cash media found in one
			// session never carries over into the next.
			paymentMedias = new ArrayList<IPaymentMedia>();
			loansDisplayer = null;
			cashPaymentMedia = null;
			List<SpotCheckMediaDisplayer> allMedias = new ArrayList<SpotCheckMediaDisplayer>();
			allMedias.addAll(sessionDisplayer.getBackUpLocalMediaDisplayers());
			allMedias.addAll(sessionDisplayer.getBackUpForeignMediaDisplayers());
			
			// Perform each displayer, located per session
			for (SpotCheckMediaDisplayer pmDisplayer : allMedias) {
				// Denomination rows are skipped here; their counts reach the payment media only
				// through the denominations list of the media row that owns them.
				if(pmDisplayer.isDenominationDisplayer()) {
					continue;
				}
				IPaymentMedia paymentMedia = pmDisplayer.getPaymentMedia();
				
				if (pmDisplayer.getValue()==null|| pmDisplayer.getValue().length()==0) {
					// Blank entries become "0.00" before the loans check, so the loans amount
					// parsed later never fails on an empty string.
					pmDisplayer.setValue("0.00");
				}
				
				// get cash or loan and float values
				if (pmDisplayer.isLoansType()) {
					loansDisplayer = pmDisplayer;
					continue;
				} else if (cashPaymentMedia == null && paymentMedia.isLocalCurrency()){
					cashPaymentMedia = paymentMedia;
				}
				
				// If there are denominations, record them on the payment media
				if( (paymentMedia.isLocalCurrency()
						&& pmDisplayer.getDenominationsDisplayer() != null) ||
						(paymentMedia.isForeignCurrency()
								&& pmDisplayer.getDenominationsDisplayer() != null
								&& pmDisplayer.getDenominationsDisplayer().size() > 0)){
					Collection<IDenomination> denominationsCollection=new ArrayList<IDenomination>();
					
					// denominations without an entered value are recorded as zero
					for (DenominationsDisplayer denominationDisplayer : pmDisplayer.getDenominationsDisplayer()) {
						IDenomination denomination = denominationDisplayer.getDenomination();
						if (denominationDisplayer.hasValue()) {
							// A denomination value that is not a valid number makes the BigDecimal
							// constructor throw NumberFormatException, which ends the whole
							// action.
							denomination.setValue(new BigDecimal(denominationDisplayer.getValue()));
						}
						else {
							denomination.setValue(BigDecimal.ZERO);
						} 
						denominationsCollection.add(denomination);
					}
					paymentMedia.setDenominations(denominationsCollection);
				} else if(paymentMedia.isEntryByDetailsExclCash() && pmDisplayer.getChequeDisplayers() != null && pmDisplayer.getChequeDisplayers().size() > 0) {
					Collection<IDenomination> denominationsCol=new ArrayList<IDenomination>();
					for (ChequeDisplayer chequeDisplayer : pmDisplayer.getChequeDisplayers()) {
						// Each cheque becomes a new denomination holding only the cheque amount,
						// so cheque media reach the service in the same shape as counted cash.
						IDenomination denomination = (IDenomination) ObjectFactory.getInstance().getInstance(IDenomination.class);
						denomination.setValue(new BigDecimal(chequeDisplayer.getValue()));
						denominationsCol.add(denomination);
					}
					paymentMedia.setDenominations(denominationsCol);
				}

				// set the entered value on the payment media
				if (pmDisplayer.getValue() != null && !pmDisplayer.getValue().equals("")) {
					paymentMedia.setValue(new BigDecimal(pmDisplayer.getValue()));
				} else {
					paymentMedia.setValue(BigDecimal.ZERO);
				}
				// set the entered quantity on the payment media
				if (pmDisplayer.getQuantity() != null && !pmDisplayer.getQuantity().equals("")) {
					paymentMedia.setQuantity(new BigDecimal(pmDisplayer.getQuantity()));
				} else {
					paymentMedia.setQuantity(BigDecimal.ZERO);
				}
				paymentMedias.add(paymentMedia);
			}
			
			//============================== - perform spot check here - ===========================================
			if (log.isDebugEnabled())
				log.debug("about to reconcile session " + sessionDisplayer.getSafe().toString());
			
			// get loans & float value entered
			BigDecimal loansAndFloat=BigDecimal.ZERO;
			if(loansDisplayer!=null) {
				// The loans value was defaulted to "0.00" above, so a blank entry gives zero here.
				loansAndFloat=new BigDecimal(loansDisplayer.getValue());
				
				// if no cash entered, look up the cash payment media (media number 1)
				if (cashPaymentMedia == null) {
					IPaymentMediaService pmService = (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class);;
					cashPaymentMedia=pmService.getPaymentMediaByMediaNumber(getUser().getLoggedOnOrganisation(), 1);
				}

				// add loans & float to the first cash denomination, or to the cash value if there are no denominations
				if (cashPaymentMedia.getDenominations() != null && cashPaymentMedia.getDenominations().size() != 0) {
					// Example: loans of 50.00 and a first cash denomination of 20.00 leave that
					// denomination at 70.00. Only the first denomination returned by the iterator
					// is changed.
					IDenomination denom= (IDenomination) cashPaymentMedia.getDenominations().iterator().next();
					if (denom.getValue() == null) {
						denom.setValue(BigDecimal.ZERO);
					}
					denom.setValue(denom.getValue().add(loansAndFloat));
				} else {
					if (cashPaymentMedia.getValue() == null) {
						cashPaymentMedia.setValue(BigDecimal.ZERO);
					}
					cashPaymentMedia.setValue(cashPaymentMedia.getValue().add(loansAndFloat));
				}
				
				// get rid of "entered" cash media already if present and add new
				getPaymentMedias().remove(cashPaymentMedia);
				getPaymentMedias().add(cashPaymentMedia);
			}
			// Called once per session. loansAndFloat stays zero when the session has no loans row.
			getMonetarySessionService().performSpotCheck(this.getUser(), sessionDisplayer.getSafe(), getPaymentMedias(), loansAndFloat);
		}
		
		// The result is "success" whether or not any session had media to send.
		return "success";
	}

	public List<IPaymentMedia> getPaymentMedias() {
		return paymentMedias;
	}
	public void setPaymentMedias(List<IPaymentMedia> paymentMedias) {
		this.paymentMedias = paymentMedias;
	}

	public IMonetarySessionService getMonetarySessionService() {
		return monetarySessionService;
	}

	@Override
	public String getSessionEvent() {
		return "M";
	}

	public IUser getAuthorisingUser() {
		return authorisingUser;
	}
	public void setAuthorisingUser(IUser authorisingUser) {
		this.authorisingUser = authorisingUser;
	}
	public String getReasonForDiscrepancy() {
		return reasonForDiscrepancy;
	}
	public void setReasonForDiscrepancy(String reasonForDiscrepancy) {
		this.reasonForDiscrepancy = reasonForDiscrepancy;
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

}
