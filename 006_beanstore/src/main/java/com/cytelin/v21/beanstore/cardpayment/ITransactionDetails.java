package com.cytelin.v21.beanstore.cardpayment;

import java.io.Serializable;

/**
 * One authorised card payment as the authoriser keeps it in its transaction log.
 */
public interface ITransactionDetails extends Serializable {

	void setCurrencyExponent(int currencyExponent);
}
