/*
 * Turns numeric codes from a transaction into display labels, one for media type and one for
 * transaction status. Both lookups return an empty string rather than null for codes they do not
 * map, and the status lookup lets the training and voided flags override the state value.
 */
package com.cytelin.v21.star2.service.viewtransaction;

import com.cytelin.v21.star2.domain.transaction.ITransaction;

final class TransactionStringLookups {

	private TransactionStringLookups() {
		super();
	}

	public static String nameForMediaTypeCode(final Integer mediaTypeCode) {
		String result;
		// A null code and any code outside 10 to 14 both give an empty string.
		if (mediaTypeCode == null) {
			result = "";
		} else {
			switch (mediaTypeCode.intValue()) {
				case 10:
					result = "Tender";
					break;
				case 11:
					result = "Change";
					break;
				case 12:
					result = "Cashback";
					break;
				case 13:
					result = "Reward";
					break;
				case 14:
					result = "Count";
					break;
				default:
					result = "";
			}
		}
		return result;
	}

	public static String statusNameForTransaction(final ITransaction transaction) {
		String result;
		// Checks run in this order, so a transaction that is both training and voided reads
		// "Training", and a voided one ignores its state value.
		if (transaction.getTraining()) {
			result = "Training";
		} else if (transaction.getVoided()) {
			result = "Voided";
		} else {
			final Integer stateValue = transaction.getState();
			// Null, zero and negative states give an empty string without reaching the switch,
			// which would throw on null; a state of 5 gives "Post Voided".
			if (stateValue != null && stateValue > 0) {
				result = statusNameFromStateValue(stateValue);
			} else {
				result = "";
			}
		}
		return result;
	}

	/**
	 * Method to map State to String.
	 * 
	 * @param state
	 *            state.
	 * @return string value of state.
	 */
	public static String statusNameFromStateValue(Integer state) {
		String result;
		switch (state) { // throws NullPointerException if state is null.
			case 1: // Suspend
				result = "Suspended";
				break;
			case 2: // Recall
				result = "Recalled";
				break;
			case 3: // Rekey
				result = "Rekeyed";
				break;
			case 4: // Quick Refund
				result = "Quick Refunded";
				break;
			case 5: // post void
				result = "Post Voided";
				break;
			// Any state above 5, or below 1 when this method is called directly, gives an empty
			// string.
			default:
				result = "";
		}
		return result;
	}
}
