package com.cytelin.v21.beanstore.printing;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * The card-payment checksums worked out at till start (calculated) beside the ones the till was
 * given (retrieved), kept in the application data for the checksum receipt. The check id tells
 * whether the wrapper belongs to the current check.
 */
public class ChecksumDataWrapper implements Serializable {

	private String checksumCheckId;
	private BigInteger baseCardPaymentChecksumCalculated;
	private BigInteger baseCardPaymentChecksumRetrieved;
	private BigInteger configCardPaymentChecksumCalculated;
	private BigInteger configCardPaymentChecksumRetrieved;
	private BigInteger loadedCardPaymentChecksumCalculated;
	private BigInteger loadedCardPaymentChecksumRetrieved;

	public String getChecksumCheckId() {
		return checksumCheckId;
	}

	public void setChecksumCheckId(String checksumCheckId) {
		this.checksumCheckId = checksumCheckId;
	}

	public void setBaseCardPaymentChecksumCalculated(BigInteger value) {
		this.baseCardPaymentChecksumCalculated = value;
	}

	public void setBaseCardPaymentChecksumRetrieved(BigInteger value) {
		this.baseCardPaymentChecksumRetrieved = value;
	}

	public void setConfigCardPaymentChecksumCalculated(BigInteger value) {
		this.configCardPaymentChecksumCalculated = value;
	}

	public void setConfigCardPaymentChecksumRetrieved(BigInteger value) {
		this.configCardPaymentChecksumRetrieved = value;
	}

	public void setLoadedCardPaymentChecksumCalculated(BigInteger value) {
		this.loadedCardPaymentChecksumCalculated = value;
	}

	public void setLoadedCardPaymentChecksumRetrieved(BigInteger value) {
		this.loadedCardPaymentChecksumRetrieved = value;
	}
}
