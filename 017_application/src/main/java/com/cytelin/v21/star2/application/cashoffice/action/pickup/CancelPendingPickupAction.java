/*
 * Cancels a pending cash pickup for the monetary session that an earlier step stored in the
 * session scope. execute reads that session, merges the local and foreign payment media
 * displayers, drops rows whose value is blank or zero, and copies the entered values, quantities
 * and denomination or cheque amounts onto the payment media. It passes the remaining media and the
 * session's pending event to the monetary session service. It then clears the pickup entries from
 * the session store, so each execute relies on the earlier steps having stored them again.
 */
package com.cytelin.v21.star2.application.cashoffice.action.pickup;

import com.cytelin.v21.star2.application.common.action.BaseCashOfficeAction;
import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PickupSessionDisplayer;
import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CancelPendingPickupAction extends BaseCashOfficeAction {

	/**
	 * Set through the constructor or the setter and used once per execute, for the cancel call.
	 */
	private IMonetarySessionService monetarySessionService;

	/**
	 * Collection of the local and foreign displayers being processed.
	 */
	private Collection<PaymentMediaDisplayer> paymentMediaDisplayers;

	/**
	 * Collection for foreign displayer
	 */
	private Collection<PaymentMediaDisplayer> foreignMediaDisplayers;

	/**
	 * Collection for local paymentMediaDisplayers
	 */
	private Collection<PaymentMediaDisplayer> localMediaDisplayers;

	/**
	 * Instantiates a new cancel pending pickup action.
	 * 
	 */
	public CancelPendingPickupAction(IMonetarySessionService monetarySessionService) {
		this.monetarySessionService = monetarySessionService;
	}

	@Override
	public String execute() {

		// If nothing is stored under this key, msd is null and the next line throws a
		// NullPointerException.
		PickupSessionDisplayer msd = (PickupSessionDisplayer) this.getSessionStore().retrieve(
				"PM_SELECTED_SESSION", this.getScope());

		IMonetarySession monetarySession = msd.getSessionObj();

		// The merged collection is the stored local collection itself, so removing rows below also
		// removes them from the collection held under the local key.
		Collection<PaymentMediaDisplayer> displayers = buildDisplayer();
		setPaymentMediaDisplayers(displayers);

		List<IPaymentMedia> paymentMedias = new ArrayList<IPaymentMedia>();

		// An explicit iterator is used so that it.remove() can drop rows during the loop without a
		// ConcurrentModificationException.
		for (Iterator<PaymentMediaDisplayer> it = displayers.iterator(); it.hasNext();) {
			PaymentMediaDisplayer paymentMedia = it.next();
			List<IDenomination> denominationsCol = new ArrayList<IDenomination>();

			IPaymentMedia media = paymentMedia.getPaymentMedia();

			// Remove payment media whose value is blank or 0
			if (paymentMedia.getValue() == null || paymentMedia.getValue().equals("")
					|| new BigDecimal(paymentMedia.getValue()).compareTo(new BigDecimal("0")) == 0) {
				// The check uses compareTo, not equals, so "0.00" counts as zero: new
				// BigDecimal("0.00") has scale 2 and would not equal "0". A non-numeric value
				// throws a NumberFormatException before this point.
				it.remove();
				continue;
			}

			// Currency media take their breakdown from the denomination rows, and a blank row is
			// stored as zero. Each media gets a new list, so denominations never carry over
			// between rows.
			if ((media.isLocalCurrency() || media.isForeignCurrency())
					&& (paymentMedia.getDenominationsDisplayer() != null)) {
				for (DenominationsDisplayer denominationDisplayer : paymentMedia.getDenominationsDisplayer()) {
					IDenomination denomination = denominationDisplayer.getDenomination();
					if ((denominationDisplayer.getValue() != null) && !denominationDisplayer.getValue().equals("")) {
						denomination.setValue(new BigDecimal(denominationDisplayer.getValue()));
					} else {
						denomination.setValue(BigDecimal.ZERO);
					}
					denominationsCol.add(denomination);
					media.setDenominations(denominationsCol);
				}
			} else if (media.isEntryByDetailsExclCash() && (paymentMedia.getChequeDisplayers() != null)
					&& (paymentMedia.getChequeDisplayers().size() > 0)) {
				// Each cheque becomes a new IDenomination carrying the cheque amount. A cheque
				// value is not checked for blank, so a blank one throws a NumberFormatException.
				for (ChequeDisplayer chequeDisplayer : paymentMedia.getChequeDisplayers()) {
					IDenomination denomination = (IDenomination) ObjectFactory.getInstance().getInstance(
							IDenomination.class);
					denomination.setValue(new BigDecimal(chequeDisplayer.getValue()));
					denominationsCol.add(denomination);
				}
				media.setDenominations(denominationsCol);
			}

			// Set the value
			if ((paymentMedia.getValue() != null) && !paymentMedia.getValue().equals("")) {
				media.setValue(new BigDecimal(paymentMedia.getValue()));
			} else {
				media.setValue(BigDecimal.ZERO);
			}

			// Set the quantity.
			if ((paymentMedia.getQuantity() != null) && !paymentMedia.getQuantity().equals("")) {
				// A blank or missing quantity is sent as zero.
				media.setQuantity(new BigDecimal(paymentMedia.getQuantity()));
			} else {
				media.setQuantity(BigDecimal.ZERO);
			}

			paymentMedias.add(media);
		}

		// Only the rows that survived the zero filter reach the service, together with the pending
		// event kept on the selected session displayer.
		getMonetarySessionService().performCancelPendingPickup(this.getUser(), monetarySession, paymentMedias,
				msd.getPendingEvent());

		// Runs only after the service call returns. If that call throws, the stored entries remain
		// in the session.
		cleanUp();
		return "success";
	}

	/**
	 * The local collection must be stored, while the foreign one is optional. Foreign rows are
	 * appended into the stored local collection rather than into a copy.
	 */
	protected Collection<PaymentMediaDisplayer> buildDisplayer() {
		Collection<PaymentMediaDisplayer> tempDisplayers = null;
		localMediaDisplayers = (Collection<PaymentMediaDisplayer>) this.getSessionStore().retrieve(
				"PM_PAYMENT_MEDIA_DISPLAYERS", this.getScope());
		foreignMediaDisplayers = (Collection<PaymentMediaDisplayer>) this.getSessionStore().retrieve(
				"PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", this.getScope());
		tempDisplayers = localMediaDisplayers;
		if (foreignMediaDisplayers != null) {
			for (PaymentMediaDisplayer displayer : foreignMediaDisplayers) {
				tempDisplayers.add(displayer);
			}
		}
		return tempDisplayers;
	}

	/**
	 * Cleanup
	 */
	public void cleanUp() {
		// Remove all the session entries
		this.getSessionStore().store("PM_CHEQUE_DISPLAYERS", this.getScope(), null);
		// Clearing the displayer and session keys means a repeated execute in the same scope finds
		// no selected session.
		this.getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", this.getScope(), null);
		this.getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", this.getScope(), null);
		this.getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", this.getScope(), null);
		this.getSessionStore().store("PM_SELECTED_SESSION", this.getScope(), null);
	}

	public IMonetarySessionService getMonetarySessionService() {
		return monetarySessionService;
	}

	/**
	 * An alternative to constructor injection, and it replaces the service used by later execute
	 * calls.
	 */
	public void setMonetarySessionService(IMonetarySessionService monetarySessionService) {
		this.monetarySessionService = monetarySessionService;
	}

	/**
	 * Getter for paymentMediaDisplayers.
	 * 
	 * @return paymentMediaDisplayers
	 */
	public Collection<PaymentMediaDisplayer> getPaymentMediaDisplayers() {
		return paymentMediaDisplayers;
	}

	/**
	 * Setter for paymentMediaDisplayers.
	 * 
	 * @param paymentMediaDisplayers
	 *            the paymentMediaDisplayers to set
	 */
	public void setPaymentMediaDisplayers(Collection<PaymentMediaDisplayer> paymentMediaDisplayers) {

		this.paymentMediaDisplayers = paymentMediaDisplayers;
	}

}
