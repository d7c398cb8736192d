/*
 * Turns a numeric event-type constant into an EventType object whose extractFromInputToQuery
 * applies that event's criterion to a TransactionSearchQuery. build is a stateless switch that
 * creates a fresh instance on each call. A constant with no case yields an UnknownEventType, which
 * remembers the constant and, when applied, only logs an error and leaves the query unchanged.
 */
package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

import org.apache.log4j.Logger;

/**
 * Build the EventType object for the given event type number
 */
public class EventTypeFactory {
	
	/**
	 * Static, so the static nested UnknownEventType can log through it without a reference to a
	 * factory instance.
	 */
	protected static Logger log = Logger.getLogger(EventTypeFactory.class);
	
	/**
	 * Returns a new object on each call and never returns null, even for constants it does not
	 * know.
	 */
	public static EventType build(int eventTypeConstant) {
		
		switch (eventTypeConstant) {
		
		case 43046: return new ScaleCalibrationEventType(); 
		case 71401: return new TransactionVoidEventType(); 
		case 71402: return new TransactionLineVoidEventType(); 
		case 71403: return new TransactionMediaVoidEventType(); 
		case 71404: return new PriceOverrideEventType(); 
		case 71405: return new UnknownItemEventType(); 
		case 71406: return new DepartmentSaleEventType(); 
		case 71407: return new LineRefundEventType(); 
		case 71409: return new LineDiscountEventType(); 
		case 71410: return new SuspendedTransactionEventType(); 
		case 71411: return new OperatorAuthEventType(); 
		case 71412: return new TillOfflineEventType(); 
		case 71413: return new AgeRefusedEventType(); 
		case 71414: return new TimeRestrictionEventType(); 
		case 71415: return new DeletedProductEventType(); 
		case 71416: return new NonStockedProductEventType(); 
		case 71417: return new QuantityRefusedEventType(); 
		case 71418: return new RefusedProductStopEventType(); 
		case 71419: return new PasswordChangedProductEventType(); 
		case 71420: return new SecureEventType(); 
		case 71421: return new AgeRestrictionEventType(); 
		case 71422: return new TrainingModeEventType(); 
		case 71423: return new ProuceEnquiryEventType(); 
		case 71424: return new ReprintReceiptEventType(); 
		case 71425: return new ScaleInformationEventType(); 
		case 71427: return new TillShutdownEventType(); 
		case 71429: return new CardNotPresentEventType(); 
		case 71430: return new CardKeyedEventType(); 
		case 71431: return new AccountPaymentEventType(); 
		
		// Throws no exception, so an unmatched value such as 71408 is reported only in the log.
		default: 
			UnknownEventType unknownEventType = new UnknownEventType();
			unknownEventType.setConstant(eventTypeConstant);
			return unknownEventType;
		}
	}
	
	/**
	 * Public and static, so build can return it as an ordinary EventType. Its constant is 0 until
	 * setConstant is called.
	 */
	public static class UnknownEventType implements EventType {
		
		private int eventTypeConstant;

		/**
		 * Logs at error level each time it is applied and touches neither the input nor the query.
		 */
		public void extractFromInputToQuery(
				TransactionSearchQueryVO input, TransactionSearchQuery query) {
			log.error("Unknown Event Type: " + eventTypeConstant);
		}

		public void setConstant(int eventTypeConstant) {
			this.eventTypeConstant = eventTypeConstant;
		}

	}
}
