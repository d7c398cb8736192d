/*
 * Formats each column of a displaytag table of pickup session rows. Each getter casts the current
 * row object to PickupSessionDisplayer and reads one field. Most getters pass the resulting text
 * to wrapCssValue together with the row's pending pickup flag, so pending rows and ordinary rows
 * go through the same call with a different flag. Pending rows also get special text in the status
 * and cash cycle columns.
 */
package com.cytelin.v21.star2.application.cashoffice.action.pickup;

import com.cytelin.v21.star2.application.common.action.display.PickupSessionDisplayer;
import com.cytelin.v21.star2.application.common.wrapper.BaseCashOfficeWrapper;

import java.math.BigDecimal;
import java.util.Date;

import org.displaytag.exception.ObjectLookupException;

/**
 * The Class PickupSessionsWrapper.
 */
public class PickupSessionsWrapper extends BaseCashOfficeWrapper {
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.application.common.wrapper.BaseCashOfficeWrapper#getStatus()
	 */
	public String getStatus() throws ObjectLookupException {
		// getStatus is the only getter that returns its text unwrapped, and a pending pickup row
		// shows an empty status instead of the session's status.
		PickupSessionDisplayer disp = (PickupSessionDisplayer)getCurrentRowObject();
		if(disp.isPendingPickup()){
			return "";
		} else {
			return disp.getSessionStatus();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.application.common.wrapper.BaseCashOfficeWrapper#getPendingValue()
	 */
	public String getPendingValue() {
		PickupSessionDisplayer disp = (PickupSessionDisplayer)getCurrentRowObject();
		if(disp.getPendingValue() != null){
			// ROUND_UP rounds away from zero at scale 2, so a pending value of 12.341 shows as
			// 12.35 and -12.341 as -12.35. A null pending value shows as 0.00 and gets the same
			// wrapping.
			return wrapCssValue(disp.getPendingValue().setScale(2, BigDecimal.ROUND_UP).toPlainString(), disp.isPendingPickup());
		} else {
			return wrapCssValue("0.00", disp.isPendingPickup());
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.application.common.wrapper.BaseCashOfficeWrapper#getRepositoryNumber()
	 */
	public String getRepositoryNumber() {
		PickupSessionDisplayer disp = (PickupSessionDisplayer)getCurrentRowObject();
		return wrapCssValue(disp.getMonetaryRepository().getRepositoryNumber(), disp.isPendingPickup());
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.application.common.wrapper.BaseCashOfficeWrapper#getRepositoryName()
	 */
	public String getRepositoryName(){
		PickupSessionDisplayer disp = (PickupSessionDisplayer)getCurrentRowObject();
		return wrapCssValue(disp.getMonetaryRepository().getRepositoryName(), disp.isPendingPickup());
	}
	
	/**
	 * Gets the cash cycle.  inserts the text "Pending Pickup"  into the Till Cash Cycle field, if it is a pending pickup, 
	 * @return the cash cycle
	 */
	public String getCashCycle(){
		PickupSessionDisplayer disp = (PickupSessionDisplayer)getCurrentRowObject();
		if(disp.isPendingPickup()){
			// Pending rows show the fixed text Pending Pickup in place of the till's cash cycle.
			return wrapCssValue("Pending Pickup", disp.isPendingPickup());
		} else {
			return wrapCssValue(disp.getCashCycle(), disp.isPendingPickup());
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.application.common.wrapper.BaseCashOfficeWrapper#getSessionId()
	 */
	public String getSessionId() {
		PickupSessionDisplayer disp = (PickupSessionDisplayer)getCurrentRowObject();
		// toPlainString keeps the id out of exponent notation, so a session id of 1E+3 prints as
		// 1000.
		return wrapCssValue(disp.getSessionId().toPlainString(), disp.isPendingPickup());
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.application.common.wrapper.BaseCashOfficeWrapper#getTransactionNumber()
	 */
	public String getTransactionNumber(){
		PickupSessionDisplayer disp = (PickupSessionDisplayer)getCurrentRowObject();
		// A missing transaction number becomes an empty string, which is still wrapped with the
		// pending flag.
		return wrapCssValue(((disp.getTransactionNumber()!= null) ? disp.getTransactionNumber().toPlainString() : ""), disp.isPendingPickup());
	}
	 
	/**
	 * Gets the operator no.
	 * 
	 * @return the operator no
	 */
	public String getOperatorNo() {
		PickupSessionDisplayer disp = (PickupSessionDisplayer)getCurrentRowObject();
		return wrapCssValue(disp.getOperatorNo(), disp.isPendingPickup());
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.application.common.wrapper.BaseCashOfficeWrapper#getFormattedDateTime(java.util.Date)
	 */
	@Override
	public String getFormattedDateTime(Date date) {
		PickupSessionDisplayer disp = (PickupSessionDisplayer)getCurrentRowObject();
		// The base wrapper formats the date first, and the result is then wrapped with the current
		// row's pending flag.
		return wrapCssValue(super.getFormattedDateTime(date), disp.isPendingPickup());
	}
}
