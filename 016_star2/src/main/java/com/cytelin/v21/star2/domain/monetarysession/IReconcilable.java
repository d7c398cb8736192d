/*
 * Gives reconciliation code three separately settable payment media: expected, actual, and one
 * unqualified payment media.
 */
package com.cytelin.v21.star2.domain.monetarysession;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

public interface IReconcilable {
	
	public abstract IPaymentMedia getExpectedPaymentMedia();
	
	public abstract void setExpectedPaymentMedia(IPaymentMedia pm);
	
	public abstract IPaymentMedia getPaymentMedia();
	
	public abstract void setPaymentMedia(IPaymentMedia pm);
	
	public abstract IPaymentMedia getActualPaymentMedia();
	
	public abstract void setActualPaymentMedia(IPaymentMedia pm);

}
