/*
 * Supplies the payment media displayers for the additional float flow, taking them from the
 * session.
 */
package com.cytelin.v21.star2.application.cashoffice.action.additionalfloat;

import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.paymentmedias.ProcessSelectedMediaTypeAction;

import java.util.Collection;

/**
 * Action that handles the processing of the selected media from the dropdown
 * 
 */
public class AFProcessSelectedMediaTypeAction extends ProcessSelectedMediaTypeAction
{

	/**
	 * Prefers the media list of the AFMonetarySessionDisplayer stored under "AF_SELECTED_SESSION".
	 * When that displayer or its list is missing or empty, it falls back to the collection stored
	 * under the given key.
	 */
	protected Collection<PaymentMediaDisplayer> getPaymentMediaDisplayers(String constant)
	{
		AFMonetarySessionDisplayer msd = (AFMonetarySessionDisplayer) getSessionStore().retrieve("AF_SELECTED_SESSION", getScope());

		if (msd != null && msd.getPaymentMediaDisplayers() != null && !msd.getPaymentMediaDisplayers().isEmpty())
		{
			return msd.getPaymentMediaDisplayers();
		}
		else 
		{
			return (Collection<PaymentMediaDisplayer>) getSessionStore().retrieve(constant, getScope());
		}
	}
	
}
