/*
 * Builds reconciliation rows from the media already recorded in the selected session. execute
 * reads the session displayer stored under PM_SELECTED_SESSION and asks IPaymentMediaService which
 * payment media to reconcile for the logged-on organisation. Each media becomes a
 * ReconciliationDisplayer whose quantity and value are counted from the session's own media. The
 * rows are stored under PM_PAYMENT_MEDIA_DISPLAYERS, and the result is viewDeclarationResults.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.ReconciliationDisplayer;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

public class AutomaticReconciliation extends BaseSessionAction {
	private static String DECLARATION_RESULT = "viewDeclarationResults";

	private IPaymentMediaService paymentMediaService;
	private MonetarySessionDisplayer msd;

	public AutomaticReconciliation(IPaymentMediaService paymentMediaService) {
		this.paymentMediaService = paymentMediaService;
	}

	private MonetarySessionDisplayer extractSelectedDisplayer() {
		MonetarySessionDisplayer disp = (MonetarySessionDisplayer) getSessionStore().retrieve(
				"PM_SELECTED_SESSION", getScope());
		return disp;
	}

	/**
	 * msd must be set first because convertToDisplayers reads the session from it; swapping these
	 * steps would leave it unset.
	 */
	private void storeMediaDisplayers(){

		this.msd = extractSelectedDisplayer();

		IOrganisationalUnit user = getUser().getLoggedOnOrganisation();

		Collection<IPaymentMedia> paymentMedia = paymentMediaService.getPaymentMediaForReconcilliation(user, msd.getSessionObj());
		Collection<ReconciliationDisplayer> ReconciliationDisplayers = convertToDisplayers(paymentMedia);

		getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", getScope(), ReconciliationDisplayers);
	}

	private Collection<ReconciliationDisplayer> convertToDisplayers(Collection<IPaymentMedia> paymentMediaList) {
		IMonetarySession ms = this.msd.getSessionObj();

		Collection<ReconciliationDisplayer> reconciliationDisplayerList =
			new ArrayList<ReconciliationDisplayer>();

		IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
		ICurrency baseCurrency = orgUnit.getDefaultTender();
		BigDecimal value = BigDecimal.ZERO;
		BigDecimal quantity = BigDecimal.ZERO;
		ReconciliationDisplayer reconciliationDisplayer = null;
		Collection<IPaymentMedia> medias = ms.getSessionMedia();
		// For each media to reconcile, every session media with the same id is counted and its
		// value added. For example, session media cash 5.00, cash 10.00 and card 20.00 give the
		// cash row quantity 2 and value 15.00. A media with no match keeps 0 and 0.
		for(IPaymentMedia paymentMedia : paymentMediaList) {
			reconciliationDisplayer =
				new ReconciliationDisplayer(ms, paymentMedia, BigDecimal.ZERO,
						                    BigDecimal.ZERO, 2, null, null, baseCurrency);
			// totals are per payment media
			value = BigDecimal.ZERO;
			quantity = BigDecimal.ZERO;
			for (IPaymentMedia tender : medias) {
				if (paymentMedia.getId().equals(tender.getId())) {
					value = value.add(tender.getValue());
					quantity = quantity.add(BigDecimal.ONE);
				}
			}
			reconciliationDisplayer.setQuantity(quantity.toPlainString());
			reconciliationDisplayer.setValue(value.toPlainString());
			reconciliationDisplayerList.add(reconciliationDisplayer);
		}
		return reconciliationDisplayerList;
	}

	public String execute() {
		storeMediaDisplayers();
		return DECLARATION_RESULT;
	}

}
