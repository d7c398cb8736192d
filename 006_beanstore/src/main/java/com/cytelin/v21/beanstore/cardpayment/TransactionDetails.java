package com.cytelin.v21.beanstore.cardpayment;

/**
 * One authorised card payment of the transaction log: card, scheme, value (in minor units of a
 * currency with the given exponent), type, authorisation code, time and terminal.
 */
public class TransactionDetails implements ITransactionDetails {

	private static final long serialVersionUID = 1L;

	private String pan;
	private String schemeName;
	private String transactionValue;
	private String transactionType;
	private String authorisationCode;
	private String transactionDateTime;
	private String terminalID;
	private int currencyExponent;

	public TransactionDetails(String pan, String schemeName, String transactionValue, String transactionType,
			String authorisationCode, String transactionDateTime, String terminalID) {
		this.pan = pan;
		this.schemeName = schemeName;
		this.transactionValue = transactionValue;
		this.transactionType = transactionType;
		this.authorisationCode = authorisationCode;
		this.transactionDateTime = transactionDateTime;
		this.terminalID = terminalID;
	}

	public void setCurrencyExponent(int currencyExponent) {
		this.currencyExponent = currencyExponent;
	}
}
