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
import java.util.Iterator;

public class ConfirmPickupAction extends MultiSafeAction implements ICashSessionAware {

	private Collection<PaymentMediaDisplayer> processedMedias;

	private Collection<PaymentMediaDisplayer> processedForeignMedias;

	private BigDecimal totalFloatValue;

	private BigDecimal previousTotal = BigDecimal.ZERO.setScale(2);

	private String total = "" + BigDecimal.ZERO;

	private String excludedFloat;

	/**
	 * Collection for local paymentMediaDisplayers
	 */
	private Collection<PaymentMediaDisplayer> paymentMediaDisplayers;

	/**
	 * Collection for foreign displayer
	 */
	private Collection<PaymentMediaDisplayer> foreignMediaDisplayers;

	/**
	 * Session ID
	 */
	private String sessionID;

	private String startDate;

	/**
	 * Expected Float
	 */
	private String expectedTotal = "" + BigDecimal.ZERO;

	/**
	 * Expected Float
	 */
	private String expectedDifferenceTotal = "" + BigDecimal.ZERO;

	/**
	 * Session object
	 */
	private MonetarySessionDisplayer sessionDisplayer;

	private boolean openCount;

	public ConfirmPickupAction() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String execute() {
		if (this.isPrevButtonPressed()) {
			return "previous";
		}

		if (this.isSaveButtonPressed()) {
			return "save";
		}

		if (sessionDisplayer != null) {
			setSessionID(sessionDisplayer.getSessionId().toPlainString());
			setStartDate(Dates.displayDateTime(sessionDisplayer.getSessionStartDate()));
		}

		Collection<PaymentMediaDisplayer> displayerList = (Collection<PaymentMediaDisplayer>) this.getSessionStore()
				.retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", this.getScope());

		setTotalValue(displayerList);
		setProcessedMedias(displayerList);

		Collection<PaymentMediaDisplayer> foreignDisplayerList = (Collection<PaymentMediaDisplayer>) this
				.getSessionStore().retrieve("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", this.getScope());

		setProcessedForeignMedias(foreignDisplayerList);

		// Validate that if any of the payment medias require Value and
		// Quantity then they should be entered
		boolean success = validateRepsonse(displayerList);
		if (!success) {
			this.setPaymentMediaDisplayers(displayerList);
			this.setForeignMediaDisplayers(foreignDisplayerList);
			return "input";
		}

		if (this.isNextButtonPressed()) {
			return "success";
		}

		// Set the selected safe repository name
		if (getSelectedSafe() != null) {
			setSelectedSafeRepository(getSelectedSafe().getRepositoryName());
		}
		return "success";
	}

	private boolean validateRepsonse(Collection<PaymentMediaDisplayer> displayerList) {

		if (displayerList != null && displayerList.size() > 0) {
			for (PaymentMediaDisplayer displayer : displayerList) {
				if (displayer.getPaymentMedia().getDeclarationTypeEntryConst() == 52004) {

					boolean validQuantity = validateValue(displayer.getQuantity());
					boolean validTotal = validateValue(displayer.getValue());

					if (validQuantity || validTotal) {
						if (validQuantity && !validTotal) {
							this.addActionError("Invalid Entry. The payment media '"
									+ displayer.getPaymentMedia().getName()
									+ "' requires both Quantity and Total values");
							return false;
						} else if (!validQuantity && validTotal) {
							this.addActionError("Invalid Entry. The payment media '"
									+ displayer.getPaymentMedia().getName()
									+ "' requires both Quantity and Total values");
							return false;
						}
					}
				}
			}

		}

		return true;
	}

	private boolean validateValue(String value) {
		if (value == null || value.length() < 1) {
			return false;
		} else {
			try {
				if (value.equalsIgnoreCase("0") || value.equalsIgnoreCase("0.00")) {
					return false;
				} else {
					new BigDecimal(value);
					return true;
				}
			} catch (NumberFormatException nfe) {
				return false;
			}
		}
	}

	private void setTotalValue(Collection<PaymentMediaDisplayer> displayerList) {
		BigDecimal totalValue = BigDecimal.ZERO;
		if (displayerList != null && displayerList.size() > 0) {
			for (Iterator<PaymentMediaDisplayer> it = displayerList.iterator(); it.hasNext();) {
				PaymentMediaDisplayer displayer = it.next();
				try {
					if (displayer.getValue() != null) {
						totalValue = totalValue.add(new BigDecimal(displayer.getValue()));
					}
				} catch (NumberFormatException nfe) {
					// Bad Number passed, do nothing
				}
			}
		}

		this.setTotalFloatValue(totalValue.setScale(2, BigDecimal.ROUND_HALF_UP));
	}

	public PaymentMediaDisplayer createDisplayer(IMonetarySession monetarySession, IPaymentMedia paymentMedia,
			BigDecimal quantity, BigDecimal value, int mode, Collection<DenominationsDisplayer> denominationsCol,
			Collection<ChequeDisplayer> chequesCol, boolean safe, ICurrency baseCurrency) {
		return new PaymentMediaDisplayer(paymentMedia, quantity, value, mode, denominationsCol, chequesCol, safe,
				baseCurrency);
	}

	/**
	 * Entry point for SMD requests.
	 * 
	 * @return success
	 */
	public String smd() {
		return "success";
	}

	@SMDMethod
	public void updateRowValueForField(String key, String value, String fieldname) {
		try {
			// retrieve and update from PM Local Displayer
			Collection<PaymentMediaDisplayer> displayerList = (Collection<PaymentMediaDisplayer>) this
					.getSessionStore().retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", this.getScope());

			for (Iterator<PaymentMediaDisplayer> it = displayerList.iterator(); it.hasNext();) {
				PaymentMediaDisplayer displayer = it.next();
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

			Collection<PaymentMediaDisplayer> displayerList1 = (Collection<PaymentMediaDisplayer>) this
					.getSessionStore().retrieve("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", this.getScope());

			if (displayerList1 != null) {
				for (Iterator<PaymentMediaDisplayer> it = displayerList1.iterator(); it.hasNext();) {
					PaymentMediaDisplayer displayer = it.next();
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
	 * Cleanup
	 */
	public void cleanUp() {
		// Remove all the session entries
		this.getSessionStore().store("PM_CHEQUE_DISPLAYERS", this.getScope(), null);
		this.getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", this.getScope(), null);

		this.getSessionStore().remove("PM_DENOMINATIONS_DISPLAYERS_TEMP", this.getScope());

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getSessionEvent() {
		return "P";
	}

	/**
	 * Getter for processedMedias.
	 * 
	 * @return processedMedias
	 */
	public Collection<PaymentMediaDisplayer> getProcessedMedias() {
		return processedMedias;
	}

	/**
	 * Setter for processedMedias.
	 * 
	 * @param processedMedias
	 *            the processedMedias to set
	 */
	public void setProcessedMedias(Collection<PaymentMediaDisplayer> processedMedias) {
		this.processedMedias = processedMedias;
	}

	/**
	 * Getter for totalFloatValue.
	 * 
	 * @return totalFloatValue
	 */
	public BigDecimal getTotalFloatValue() {
		return totalFloatValue;
	}

	/**
	 * Setter for totalFloatValue.
	 * 
	 * @param totalFloatValue
	 *            the totalFloatValue to set
	 */
	public void setTotalFloatValue(BigDecimal totalFloatValue) {
		this.totalFloatValue = totalFloatValue;
	}

	/**
	 * Getter for processedForeignMedias.
	 * 
	 * @return processedForeignMedias
	 */
	public Collection<PaymentMediaDisplayer> getProcessedForeignMedias() {
		return processedForeignMedias;
	}

	/**
	 * Setter for processedForeignMedias.
	 * 
	 * @param processedForeignMedias
	 *            the processedForeignMedias to set
	 */
	public void setProcessedForeignMedias(Collection<PaymentMediaDisplayer> processedForeignMedias) {
		this.processedForeignMedias = processedForeignMedias;
	}

	protected BigDecimal toBigDecimal(String value) {

		BigDecimal convertedValue = BigDecimal.ZERO;

		if ((value != null) && (value.length() > 0)) {
			try {
				convertedValue = new BigDecimal(value);
			} catch (NumberFormatException nfe) {
				log.error(nfe);
			}
		}

		return convertedValue;
	}

	/**
	 * @param openCount
	 *            the openCount to set
	 */
	public void setOpenCount(boolean openCount) {
		this.openCount = openCount;
	}

	/**
	 * @return the openCount
	 */
	public boolean isOpenCount() {
		return openCount;
	}

	/**
	 * Getter for excludedFloat.
	 * 
	 * @return excludedFloat
	 */
	public String getExcludedFloat() {
		return excludedFloat;
	}

	/**
	 * Setter for excludedFloat.
	 * 
	 * @param excludedFloat
	 *            the excludedFloat to set
	 */
	public void setExcludedFloat(String excludedFloat) {
		this.excludedFloat = excludedFloat;
	}

	/**
	 * Getter for foreignMediaDisplayers.
	 * 
	 * @return foreignMediaDisplayers
	 */
	public Collection<PaymentMediaDisplayer> getForeignMediaDisplayers() {
		return foreignMediaDisplayers;
	}

	/**
	 * Setter for foreignMediaDisplayers.
	 * 
	 * @param foreignMediaDisplayers
	 *            the foreignMediaDisplayers to set
	 */
	public void setForeignMediaDisplayers(Collection<PaymentMediaDisplayer> foreignMediaDisplayers) {
		this.foreignMediaDisplayers = foreignMediaDisplayers;
	}

	/**
	 * Expected Float. expectedTotal
	 * 
	 * @return the expectedTotal
	 */
	public String getExpectedTotal() {
		return expectedTotal;
	}

	/**
	 * Expected Float. expectedTotal the expectedTotal to set
	 */
	public void setExpectedTotal(String expectedTotal) {
		this.expectedTotal = expectedTotal;
	}

	/**
	 * Expected Float. expectedTotal
	 * 
	 * @return the expectedDifferenceTotal
	 */
	public String getExpectedDifferenceTotal() {
		return expectedDifferenceTotal;
	}

	/**
	 * Expected Float. expectedDifferenceTotal the expectedDifferenceTotal to
	 * set
	 */
	public void setExpectedDifferenceTotal(String expectedDifferenceTotal) {
		this.expectedDifferenceTotal = expectedDifferenceTotal;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.cytelin.v21.star2.application.common.action.ICashSessionAware#setCashSessionDisplayer(com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer)
	 */
	public void setCashSessionDisplayer(MonetarySessionDisplayer sessionDisplayer) {
		this.sessionDisplayer = sessionDisplayer;
	}

	/**
	 * Getter for sessionDisplayer.
	 * 
	 * @return sessionDisplayer
	 */
	public MonetarySessionDisplayer getSessionDisplayer() {
		return sessionDisplayer;
	}

	/**
	 * Getter for startDate.
	 * 
	 * @return startDate
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * Setter for startDate.
	 * 
	 * @param startDate
	 *            the startDate to set
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * Getter for total.
	 * 
	 * @return total
	 */
	public String getTotal() {
		return total;
	}

	/**
	 * Setter for total.
	 * 
	 * @param total
	 *            the total to set
	 */
	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * Setter for previousTotal.
	 * 
	 * @param previousTotal
	 *            the previousTotal to set
	 */
	public void setPreviousTotal(BigDecimal previousTotal) {
		this.previousTotal = previousTotal;
	}

	/**
	 * Getter for previousTotal.
	 * 
	 * @return previousTotal
	 */
	public BigDecimal getPreviousTotal() {
		return previousTotal;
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

	/**
	 * Getter for sessionID.
	 * 
	 * @return sessionID
	 */
	public String getSessionID() {
		return sessionID;
	}

	/**
	 * Setter for sessionID.
	 * 
	 * @param sessionID
	 *            the sessionID to set
	 */
	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

}
