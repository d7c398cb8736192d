/*
 * Prepares the pickup summary from payment media displayer lists kept in the session store, and
 * lets the page edit those rows in place. execute copies the session id and start date from the
 * injected session displayer. It reads the local and foreign lists, totals the local values into
 * totalFloatValue, and exposes each list through two fields. updateRowValueForField is callable
 * from the page: it finds a row by payment media id and sets one named field on it. Because it
 * changes the stored collections, the next execute sees and totals the edited values. cleanUp
 * clears the cheque, selected-payment and temporary denomination entries.
 */
package com.cytelin.v21.star2.application.cashoffice.action.pickup;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.ICashSessionAware;
import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.common.util.SimpleBeanUtil;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

import java.math.BigDecimal;
import java.util.Collection;

public class SummaryPickupAction extends MultiSafeAction implements ICashSessionAware {

	private Collection<PaymentMediaDisplayer> processedMedias;
	private Collection<PaymentMediaDisplayer> processedForeignMedias;
	private BigDecimal totalFloatValue;

	private Collection<PaymentMediaDisplayer> paymentMediaDisplayers;
	private Collection<PaymentMediaDisplayer> foreignMediaDisplayers;
	private String sessionID;
	private String startDate;
	/**
	 * Starts at 0.00; the scale of 2 makes it print two decimals.
	 */
	private BigDecimal previousTotal = BigDecimal.ZERO.setScale(2);
	/**
	 * The string totals start as "0", and only their setters change them in this class.
	 */
	private String total = "" + BigDecimal.ZERO;
	private String excludedFloat;
	private String expectedTotal = "" + BigDecimal.ZERO;
	private String expectedDifferenceTotal = "" + BigDecimal.ZERO;
	private MonetarySessionDisplayer sessionDisplayer;

	private boolean openCount;



	public String execute() {
		// A next press returns at once, so none of the fields below are refreshed for that
		// request.
		if (isNextButtonPressed()) {
			return "next";
		}

		// The displayer comes from setCashSessionDisplayer; without one, sessionID and startDate
		// stay null.
		if (sessionDisplayer != null) {
			setSessionID(sessionDisplayer.getSessionId().toPlainString());
			setStartDate(Dates.displayDateTime(sessionDisplayer.getSessionStartDate()));
		}

		// The unchecked cast expects a collection of PaymentMediaDisplayer; if the entry is null,
		// the total becomes 0.00 and both local list fields are null.
		Collection<PaymentMediaDisplayer> displayerList = (Collection<PaymentMediaDisplayer>) getSessionStore()
				.retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", this.getScope());
		setTotalValue(displayerList);
		setProcessedMedias(displayerList);

		Collection<PaymentMediaDisplayer> foreignDisplayerList = (Collection<PaymentMediaDisplayer>) getSessionStore()
				.retrieve("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", this.getScope());
		setProcessedForeignMedias(foreignDisplayerList);

		// These fields hold the same collections as the session store and the processed fields, so
		// an edit to a row shows through all of them.
		setPaymentMediaDisplayers(displayerList);
		setForeignMediaDisplayers(foreignDisplayerList);

		// The repository name is copied only when a safe is selected; otherwise it is not set
		// here.
		if (getSelectedSafe() != null) {
			setSelectedSafeRepository(getSelectedSafe().getRepositoryName());
		}

		return "success";
	}

	/**
	 * Adds each non-null value that parses as a number, skipping any that do not, then rounds
	 * half-up to two places. For example, "10.005", "abc", null and "5" give 10.005 + 5 = 15.005,
	 * stored as 15.01. A null or empty list gives 0.00.
	 */
	private void setTotalValue(Collection<PaymentMediaDisplayer> displayerList) {
		BigDecimal totalValue = BigDecimal.ZERO;
		if (displayerList != null && displayerList.size() > 0) {
			for (PaymentMediaDisplayer displayer : displayerList) {
				try {
					if (displayer.getValue() != null) {
						totalValue = totalValue.add(new BigDecimal(displayer.getValue()));
					}
				} catch (NumberFormatException nfe) {
					// Do nothing just continue
				}
			}
		}
		// Total excluded float formatting
		setTotalFloatValue(totalValue.setScale(2, BigDecimal.ROUND_HALF_UP));
	}

	/**
	 * Each call wraps the given media, counts and collections in a new PaymentMediaDisplayer;
	 * nothing is stored in the session store.
	 */
	public PaymentMediaDisplayer createDisplayer(IMonetarySession monetarySession, IPaymentMedia paymentMedia, BigDecimal quantity,
			BigDecimal value, int mode, Collection<DenominationsDisplayer> denominationsCol, Collection<ChequeDisplayer> chequesCol, boolean safe, ICurrency baseCurrency) {
		return new PaymentMediaDisplayer(paymentMedia, quantity, value, mode,
				denominationsCol, chequesCol, safe, baseCurrency);
	}

	public String smd() {
		return "success";
	}

	/**
	 * The key is compared with each row's payment media id, and in each list the first match has
	 * fieldname set to value through SimpleBeanUtil. Any exception thrown along the way is logged
	 * and not rethrown, so the caller gets no error.
	 */
	@SMDMethod
	public void updateRowValueForField(String key, String value,
			String fieldname) {
		try {
			Collection<PaymentMediaDisplayer> displayerList = (Collection<PaymentMediaDisplayer>) getSessionStore()
					.retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", this.getScope());
			for (PaymentMediaDisplayer displayer : displayerList) {
				String displayerKey = displayer.getPaymentMedia().getId();

				if (displayerKey.equals(key)) {
					if (log.isDebugEnabled()) {
						log.debug("session id: " + displayerKey);
						log.debug("Key: " + key);
						log.debug("Value: " + value);
						log.debug("Field Name: " + fieldname);
					}
					SimpleBeanUtil.setObject(displayer, fieldname, value);
					// This stops the search only within the local list; the foreign list is still
					// searched, so an id present in both lists is updated twice.
					break;
				}
			}
			Collection<PaymentMediaDisplayer> displayerList1 = (Collection<PaymentMediaDisplayer>) getSessionStore()
					.retrieve("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", this.getScope());
			// If there is no foreign list, only the local list is edited.
			if (displayerList1 != null) {
				for (PaymentMediaDisplayer displayer : displayerList1) {
					String displayerKey = displayer.getPaymentMedia().getId();

					if (displayerKey.equals(key)) {
						if (log.isDebugEnabled()) {
							log.debug("session id: " + displayerKey);
							log.debug("Key: " + key);
							log.debug("Value: " + value);
							log.debug("Field Name: " + fieldname);
						}
						SimpleBeanUtil.setObject(displayer, fieldname, value);
						break;
					}
				}
			}
		} catch (Exception e) {
			log.error(e);
		}
	}

	/**
	 * The cheque and selected-payment entries are overwritten with null, while the temporary
	 * denominations entry is removed. The local and foreign displayer lists stay stored.
	 */
	public void cleanUp() {
		getSessionStore().store("PM_CHEQUE_DISPLAYERS", this.getScope(), null);
		getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", this.getScope(),
				null);
		getSessionStore().remove("PM_DENOMINATIONS_DISPLAYERS_TEMP", this.getScope());
	}
	
	/**
	 * Event code P tags the session events raised through this action.
	 */
	@Override
	public String getSessionEvent() {
		return "P";
	}
		
	public Collection<PaymentMediaDisplayer> getProcessedMedias() {
		return processedMedias;
	}

	public void setProcessedMedias(Collection<PaymentMediaDisplayer> processedMedias) {
		this.processedMedias = processedMedias;
	}

	public BigDecimal getTotalFloatValue() {
		return totalFloatValue;
	}

	public void setTotalFloatValue(BigDecimal totalFloatValue) {
		this.totalFloatValue = totalFloatValue;
	}

	public Collection<PaymentMediaDisplayer> getProcessedForeignMedias() {
		return processedForeignMedias;
	}

	public void setProcessedForeignMedias(
			Collection<PaymentMediaDisplayer> processedForeignMedias) {
		this.processedForeignMedias = processedForeignMedias;
	}

	/**
	 * Returns zero for null or empty input, and also for text that is not a number, after logging
	 * it. For example, "12.50" gives 12.50 and "x" gives 0.
	 */
	protected BigDecimal toBigDecimal(String value){
		BigDecimal convertedValue = BigDecimal.ZERO;
		if (value != null && value.length() > 0) {
			try {
				convertedValue = new BigDecimal(value);
			} catch (NumberFormatException nfe) {
				log.error(nfe);
			}
		}
		return convertedValue;
	}

	public void setOpenCount(boolean openCount) {
		this.openCount = openCount;
	}

	public boolean isOpenCount() {
		return openCount;
	}

	public String getExcludedFloat() {
		return excludedFloat;
	}

	public void setExcludedFloat(String excludedFloat) {
		this.excludedFloat = excludedFloat;
	}

	public Collection<PaymentMediaDisplayer> getForeignMediaDisplayers() {
		return foreignMediaDisplayers;
	}

	public void setForeignMediaDisplayers(Collection<PaymentMediaDisplayer> foreignMediaDisplayers) {
		this.foreignMediaDisplayers = foreignMediaDisplayers;
	}

	public String getExpectedTotal() {
		return expectedTotal;
	}

	public void setExpectedTotal(String expectedTotal) {
		this.expectedTotal = expectedTotal;
	}

	public String getExpectedDifferenceTotal() {
		return expectedDifferenceTotal;
	}

	public void setExpectedDifferenceTotal(String expectedDifferenceTotal) {
		this.expectedDifferenceTotal = expectedDifferenceTotal;
	}

	/**
	 * This is where execute's session displayer is injected; the matching getter is named
	 * getSessionDisplayer.
	 */
	public void setCashSessionDisplayer(MonetarySessionDisplayer sessionDisplayer){
		this.sessionDisplayer =  sessionDisplayer;
	}

	public MonetarySessionDisplayer getSessionDisplayer(){
		return this.sessionDisplayer;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setPreviousTotal(BigDecimal previousTotal) {
		this.previousTotal = previousTotal;
	}

	public BigDecimal getPreviousTotal() {
		return previousTotal;
	}

	public Collection<PaymentMediaDisplayer> getPaymentMediaDisplayers() {
		return paymentMediaDisplayers;
	}

	public void setPaymentMediaDisplayers(Collection<PaymentMediaDisplayer> paymentMediaDisplayers) {
		this.paymentMediaDisplayers = paymentMediaDisplayers;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}
}
