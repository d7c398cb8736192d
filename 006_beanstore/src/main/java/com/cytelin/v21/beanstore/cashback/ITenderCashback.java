package com.cytelin.v21.beanstore.cashback;

import uk.co.calvanex.system.iface.ICurrency;

/**
 * The cash given back to the customer on a card payment, as a tender line of the sale.
 */
public interface ITenderCashback {

	/** The cash handed out (positive). */
	ICurrency getValue();
}
