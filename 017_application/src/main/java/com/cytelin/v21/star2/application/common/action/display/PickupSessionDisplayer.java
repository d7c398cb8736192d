package com.cytelin.v21.star2.application.common.action.display;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Pickup session that is displayed separately from its monetary session.
 *
 */
public class PickupSessionDisplayer extends MonetarySessionDisplayer {
	
	private Date pendingDate;
	private BigDecimal transactionNumber;
	private String operatorNo;
	private BigDecimal pendingValue;
	private boolean pendingPickup;
	private ISessionEvent pendingEvent;
	private int index;
	

	/**
	 * Constructor for main monetary session.
	 * @param index
	 * @param session
	 */
	public PickupSessionDisplayer(int index, IMonetarySession session) {
		// This is the main session row: the pending fields stay null and pendingPickup stays
		// false.
		super(session);
		this.index = index;

	}

	/**
	 * Constructor for each pending pickup.
	 * @param index
	 * @param mainSessionDisplayer its session does not determine pending state
	 * @param pendingEvent
	 */
	public PickupSessionDisplayer(int index, PickupSessionDisplayer mainSessionDisplayer, ISessionEvent pendingEvent) {
		// The pending row shares the main row's session object. Its date, pickup number, operator
		// and value come from the event, which must not be null.
		super(mainSessionDisplayer.getSessionObj());
		this.pendingDate = pendingEvent.getEventDate();
		this.transactionNumber = pendingEvent.getPickupNumber();
		this.operatorNo = pendingEvent.getEventOpCode();
		this.pendingValue = pendingEvent.getEventValue();
		if(this.pendingValue != null){
			// The event value is shown with its sign flipped, e.g. -50.00 shows as 50.00. A null
			// value stays null.
			this.pendingValue = this.pendingValue.negate();
		}
		this.pendingPickup = true;
		// Start date and status are cleared, so only the main session row shows them.
		setSessionStartDate(null);
		setSessionStatus(null);
		this.pendingEvent = pendingEvent;
		this.index = index;
	}

	public Date getPendingDate() {
		return pendingDate;
	}

	public BigDecimal getTransactionNumber() {
		return transactionNumber;
	}

	public String getOperatorNo() {
		return operatorNo;
	}

	public BigDecimal getPendingValue() {
		return pendingValue;
	}

	public boolean isPendingPickup() {
		return pendingPickup;
	}

	/**
	 * Gets the pending transaction relating to this pickup, if applicable.
	 * @return the transaction, or null if N/A.
	 */
	public ISessionEvent getPendingEvent() {
		return pendingEvent;
	}

	public int getIndex() {
		return index;
	}


}
