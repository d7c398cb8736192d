/*
 * Turns one media entry of a monetary-session event into a flat, display-ready report row, and can
 * also stand as an empty placeholder row. The event constructor copies operator, formatted date
 * and time, tender text, amount and keys out of the event and its media. It then derives a
 * readable event label and a set of type flags from the single event-type code. For
 * waiting-to-be-banked and collected events it also adds a bag reference and looks up the
 * operator's name. Rows are identified by their composite key, sequence and session numbers, and
 * are sorted by payment-media display sequence, then by media id.
 */
package com.cytelin.v21.star2.application.cashoffice.datasource;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.service.user.IUserService;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Session Reconciliation report is an aggregate list of the subsets of data held in a monetary session.
 */
public class SessionReconciliation implements Serializable,Comparable{
	/**
	 * Each row holds its own formatters, so every row formats dates as day/month/year and times on
	 * a 24-hour clock.
	 */
	DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	/**
	 * Holds the readable label from initEventType, not the raw event code, which this row does not
	 * keep.
	 */
	private String eventType;
	/**
	 * Starts as the event op code; for "W" and collected events it may get the user's initials and
	 * surname appended.
	 */
	private String operator;
	/**
	 * Date and time stay null when the event has no date.
	 */
	private String date;
	private String time;
	private String tender;
	private BigDecimal amount;
	/**
	 * Both constructors set this to zero; only the setter gives it another value.
	 */
	private BigDecimal sessionFloat;
	private String sequenceNo;
	private String sessionNumber;
	private SessionReconciliationPK primaryKey;
	private boolean actualType;
	private boolean declarationType;
	/**
	 * True only for rows made by the no-argument constructor; the event constructor clears it as
	 * its last step.
	 */
	private boolean blank;
	private boolean safe;
	private boolean waitingToBeBanked;
	private boolean collection;
	private IPaymentMedia paymentMedia;
	private String bagReference;
	private boolean reconciledSession;
	/**
	 * Set only when the payment media has a legal tender; otherwise it stays null.
	 */
	private PrimaryKey legalTenderID;
	private boolean pendingPickupType;
	
	
	
	
	
	public PrimaryKey getLegalTenderID() {
		return legalTenderID;
	}

	public void setLegalTenderID(PrimaryKey legalTenderID) {
		this.legalTenderID = legalTenderID;
	}

	/**
	 * Builds an empty row: text and key fields stay null, flags stay false, and the float is zero.
	 */
	public SessionReconciliation(){
		blank = true;
		setSessionFloat(BigDecimal.ZERO);
	}
	
	/**Builds a report line from a session media entry and the event it belongs to.
	 * 
	 * @param sessionMedia
	 * @param sessionEvent
	 * @param safe
	 * @param reconciledSession
	 */
	public SessionReconciliation(ISessionMedia sessionMedia,ISessionEvent sessionEvent,boolean safe,boolean reconciledSession){
		// Stored first because isActualTypeMedia below reads the same value to decide whether an
		// "A" event counts as actual.
		this.reconciledSession = reconciledSession;
		
		setEventType(initEventType(sessionEvent.getEventType(), safe));
		setOperator(sessionEvent.getEventOpCode());
		if(sessionEvent.getEventDate()!=null){
			setDate(dateFormat.format(sessionEvent.getEventDate()));
			setTime(timeFormat.format(sessionEvent.getEventDate()));
		}
		// The payment media must be non-null here, since its display text is read without a check.
		setTender(sessionMedia.getPaymentMedia().getDisplayText());
		if(sessionMedia.getPaymentMedia().getLegt()!=null){
			setLegalTenderID(sessionMedia.getPaymentMedia().getLegt().getPrimaryKey());
		}
		this.safe = safe;
		setAmount(sessionMedia.getMediaValue());
		// Bag reference and operator lookup apply to "W" (any case) and to the exact codes "U",
		// "H" and "B"; other rows keep a null bag reference.
		if(sessionEvent.getEventType().equalsIgnoreCase("W") || isCollectedType(sessionEvent.getEventType())){
			if(sessionEvent.getReference() != null)
				setBagReference(sessionEvent.getReference());
			else
				setBagReference("");
			
			//add the operator initials and surname to the event operator
			try{
				// Any exception from the user lookup is caught and ignored, leaving the operator
				// as the bare op code.
				IUserService userService = ((IUserService) ObjectFactory.getInstance().getInstance(IUserService.class));
				IUser user = userService.getUser(sessionEvent.getEventOpCode());
				if(user != null){
					setOperator(sessionEvent.getEventOpCode() + " "+ user.getInitials() +" "+user.getSurname());
				}
			}catch(Exception e){}
		}
		// Stored as plain strings and then parsed back into BigDecimal for the key, so a sequence
		// number of 12 gives "12" and then 12 again. The media's payment key must print as a
		// number, or the BigDecimal parse throws NumberFormatException.
		setSequenceNo(sessionEvent.getSequenceNumber().toPlainString());
		setSessionNumber(sessionEvent.getSessionNumber().toPlainString());
		
		setPrimaryKey(new SessionReconciliationPK(new BigDecimal(sequenceNo), new BigDecimal(sessionNumber),new BigDecimal(sessionMedia.getPaymKey().toString())));
		setActualType(isActualTypeMedia(sessionEvent.getEventType(), reconciledSession));
		setWaitingToBeBanked(sessionEvent.getEventType().equalsIgnoreCase("W"));
		setCollection(isCollectedType(sessionEvent.getEventType()));
		setDeclarationType(isDeclarationTypeMedia(sessionEvent.getEventType()));
		setPendingPickupType(isPendingPickupTypeMedia(sessionEvent.getEventType()));
		setPaymentMedia(sessionMedia.getPaymentMedia());
		setSessionFloat(BigDecimal.ZERO);
		blank=false;
	}
	
	/**"P" events are always actual; "A" events only when the session
	 * is not being viewed as reconciled.
	 * @param eventType
	 * @param reconciledSession
	 * @return
	 */
	private boolean isActualTypeMedia(String eventType, boolean reconciledSession) {
		if(eventType.equals("P"))
			return true;
		if(reconciledSession && eventType.equals("A"))
			return false;
		if(!reconciledSession && eventType.equals("A"))
			return true;
		// Every code other than "P" and "A", such as "D" or "T", is never actual.
		return false;
	}

	/**
	 * Case-sensitive, so a lower-case "b" is not treated as collected here, although initEventType
	 * labels it "Banked".
	 */
	private boolean isCollectedType(String eventType) {
		
		if(eventType.equals("U"))
			return true;
		if(eventType.equals("H"))
			return true;
		if(eventType.equals("B"))
			return true;
		else
			return false;
	}
	
	private boolean isDeclarationTypeMedia(String eventType) {
		
		if(eventType.equals("D"))
			return true;
		else
			return false;
	}
	
	private boolean isPendingPickupTypeMedia(String eventType) {
		
		if(eventType.equals("J"))
			return true;
		else
			return false;
	}

	public boolean isActualType() {
		return actualType;
	}

	public void setActualType(boolean actualType) {
		this.actualType = actualType;
	}

	public SessionReconciliationPK getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(SessionReconciliationPK primaryKey) {
		this.primaryKey = primaryKey;
	}

	public IPaymentMedia getPaymentMedia() {
		return paymentMedia;
	}

	public void setPaymentMedia(IPaymentMedia paymentMedia) {
		this.paymentMedia = paymentMedia;
	}

	/**
	 * Matches case-insensitively. "T" is labelled by where the session is: a safe gives "Cash
	 * Movements" and anything else gives "Sales". Codes without a branch, such as "A" or "U", fall
	 * through to "NOTSET".
	 */
	private String initEventType(String eventType,boolean isSafe){
		if(eventType.equalsIgnoreCase("D"))
			return "Declaration";
		if(eventType.equalsIgnoreCase("F"))
			return "Float";
		if(eventType.equalsIgnoreCase("I"))
			return "Paid In/Out";
		if(eventType.equalsIgnoreCase("P"))
			return "Pickup";
		if(eventType.equalsIgnoreCase("T") && isSafe)
			return "Cash Movements";
		if(eventType.equalsIgnoreCase("T") && !isSafe)
			return "Sales";
		if(eventType.equalsIgnoreCase("S"))
			return "Sundry";
		if(eventType.equalsIgnoreCase("W"))
			return "Banked Awaiting Collection";
		if(eventType.equalsIgnoreCase("B") || eventType.equalsIgnoreCase("H"))
			return "Banked";
		if(eventType.equalsIgnoreCase("J"))
			return "Pending Pickup";
		return "NOTSET";
	}

	public String getSessionNumber() {
		return sessionNumber;
	}

	public void setSessionNumber(String sessionNumber) {
		this.sessionNumber = sessionNumber;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTender() {
		return tender;
	}

	public void setTender(String tender) {
		this.tender = tender;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(String sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public boolean isBlank() {
		return blank;
	}

	public void setBlank(boolean blank) {
		this.blank = blank;
	}
	/**
	 * Orders by payment media display sequence, then by payment media id.
	 */
	public int compareTo(Object object) {
		// Rows equal by key, sequence and session return 0 at once, before any payment media is
		// read.
		if (((SessionReconciliation) object).equals(this)) return 0;
		final int BEFORE = 1;
		
		final int EQUAL = 0;
		
		final int AFTER = -1;
		
		//primary sort key
		Integer compareSequence1 = new Integer(((SessionReconciliation) object).getPaymentMedia().getDisplaySequence());
		Integer compareSequence2 = new Integer(this.getPaymentMedia().getDisplaySequence());
		
		//secondary sort key
		Integer comparePaymentID1 = new Integer(((SessionReconciliation) object).getPaymentMedia().getId());
		Integer comparePaymentID2 = new Integer(this.getPaymentMedia().getId());
		
		// Returning 1 when the other row's display sequence is lower puts this row after it, so
		// rows sort in ascending order. For example, if this row has sequence 5 and the other has
		// 3, the result is 1.
		if (compareSequence1.intValue()<compareSequence2.intValue()) return BEFORE;
		// A tie on display sequence is broken by media id in the same ascending way, and equal ids
		// give 0. That 0 can happen even when equals is false.
		if (compareSequence1.intValue()==compareSequence2.intValue()) {
			if(comparePaymentID1.intValue()<comparePaymentID2.intValue()) return BEFORE;
			if(comparePaymentID1.intValue()==comparePaymentID2.intValue()) return EQUAL;
			else return AFTER;
		}
		else return AFTER;
	}

	public BigDecimal getSessionFloat() {
		return sessionFloat;
	}

	public void setSessionFloat(BigDecimal sessionFloat) {
		this.sessionFloat = sessionFloat;
	}

	public boolean isSafe() {
		return safe;
	}

	public void setSafe(boolean safe) {
		this.safe = safe;
	}

	public boolean isDeclarationType() {
		return declarationType;
	}

	public void setDeclarationType(boolean declarationType) {
		this.declarationType = declarationType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same three fields as equals, so rows that are equal always share a hash.
		result = prime * result
				+ ((getPrimaryKey() == null) ? 0 : getPrimaryKey().hashCode());
		result = prime * result
				+ ((sequenceNo == null) ? 0 : sequenceNo.hashCode());
		result = prime * result
				+ ((sessionNumber == null) ? 0 : sessionNumber.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SessionReconciliation other = (SessionReconciliation) obj;
		// Blank rows have a null key, sequence and session number, so any two blank rows are
		// equal.
		if (getPrimaryKey() == null) {
			if (other.getPrimaryKey() != null)
				return false;
		} else if (!getPrimaryKey().equals(other.getPrimaryKey()))
			return false;
		if (sequenceNo == null) {
			if (other.sequenceNo != null)
				return false;
		} else if (!sequenceNo.equals(other.sequenceNo))
			return false;
		if (sessionNumber == null) {
			if (other.sessionNumber != null)
				return false;
		} else if (!sessionNumber.equals(other.sessionNumber))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Only the identity, amount and actual flag are printed; bag reference, the other type
		// flags and the payment media are left out.
		StringBuilder builder = new StringBuilder();
		builder.append("eventType: ");
		builder.append(this.eventType);
		builder.append(" operator: ");
		builder.append(this.operator);
		builder.append(" date: ");
		builder.append(this.date);
		builder.append(" time: ");
		builder.append(this.time);
		builder.append(" tender: ");
		builder.append(this.tender);
		builder.append(" amount: ");
		builder.append(this.amount);
		builder.append(" sessionFloat: ");
		builder.append(this.sessionFloat);
		builder.append(" sequenceNo: ");
		builder.append(this.sequenceNo);
		builder.append(" sessionNumber: ");
		builder.append(this.sessionNumber);
		builder.append(" primaryKey: ");
		builder.append(this.primaryKey);
		builder.append(" actualType: ");
		builder.append(this.actualType);
		
		return builder.toString();
	}
	/**
	 * True for event code "W" in any case.
	 */
	public boolean isWaitingToBeBanked() {
		return waitingToBeBanked;
	}
	public void setWaitingToBeBanked(boolean waitingToBeBanked) {
		this.waitingToBeBanked = waitingToBeBanked;
	}

	public boolean isCollection() {
		return collection;
	}
	public void setCollection(boolean collection) {
		this.collection = collection;
	}
	public String getBagReference() {
		return bagReference;
	}
	public void setBagReference(String bagReference) {
		this.bagReference = bagReference;
	}	
	
	/**
	 * Has no setter; it is fixed by the event constructor and is false on blank rows.
	 */
	public boolean isReconciledSession() {
		return reconciledSession;
	}

	/**
	 * True only for the exact event code "J".
	 */
	public boolean isPendingPickupType() {
		return pendingPickupType;
	}

	public void setPendingPickupType(boolean pendingPickupType) {
		this.pendingPickupType = pendingPickupType;
	}
}
