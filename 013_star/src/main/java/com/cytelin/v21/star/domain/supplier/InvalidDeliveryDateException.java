/*
 * Reports a rejected supplier delivery date using one of five int reason codes. The constructor
 * turns the code into the message through decodeType and stores it for getType.
 */
package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;

/**
 * Raised when a requested delivery date is not valid for a supplier.
 * 
 * 
 */


public class InvalidDeliveryDateException extends BOException {
	
	public static final int DELIVERY_DATE_IN_PAST = 1;
	public static final int CANNOT_DELIVER_IN_TIME = 2;
	public static final int INVALID_DELIVERY_DAY = 3;
	public static final int EXCEEDS_MAX_DATE = 4;
	public static final int UNKNOWN_ERROR = 5;
	
	/**
	 * Stored as passed, even outside 1 to 5, so getType returns the caller's code.
	 */
	private int type;
	
	
	public InvalidDeliveryDateException(int type) {
	    super(decodeType(type));
	    this.type = type;
    }
	
	private static String decodeType(int type) {
		switch (type) {
			case DELIVERY_DATE_IN_PAST:
				return "The delivery date is in the past";
			case CANNOT_DELIVER_IN_TIME:
				return "The delivery cannot be made in time";
			case INVALID_DELIVERY_DAY:
				return "The supplier does not deliver on this day";
			case EXCEEDS_MAX_DATE:
				return "The date exceeds the maximum date available from this supplier";
			// UNKNOWN_ERROR and any unlisted value, such as 0 or 7, get this message.
			default:
				return "Unknown error in calculating delivery date";
		}
	}

	/**
	 * @return Returns the type.
	 */
	public int getType() {
		return this.type;
	}
	
	
}
