/*
 * Training variant: initReader and initDevices do nothing, so initialization opens no port.
 * startTransaction sets testMode, so every authorisation request carries the training flag, and
 * then runs the normal start.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.integral;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;

import uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails;

public final class IntegralTrainingCardAuthorization extends IntegralCardAuthorisation {
	
	
	protected void initReader() throws NoSuchPortException, UnsupportedCommOperationException, PortInUseException {}
	
	protected void initDevices() {}
	
	
	public int startTransaction(IPayCardDetails cardDetails, boolean refund, boolean reversal) {
		testMode = true;
		return super.startTransaction(cardDetails, refund, reversal);
	}
}
