package com.cytelin.v21.beanstore.cardpayment.secure.noniccolaframework;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.IInput;
import uk.co.calvanex.system.iface.ITransaction;

/** Ends the card payments before running the standard EFT confirm interaction */
public class EFTConfirm extends uk.co.calvanex.beanstore.paycard.EFTConfirm {

	public int doInteraction(IInput data, ITransaction transaction) throws PosException {
		// Card payments are ended before the standard confirm runs. Null is passed instead of a
		// list of payments.
		authSupport.endCardPayments(null);
		
		return super.doInteraction(data, transaction);
	}

}
