package com.cytelin.v21.beanstore.cashback;

import java.io.Serializable;

import uk.co.calvanex.beanstore.posbase.IMedia;
import uk.co.calvanex.system.iface.ICurrency;

/**
 * A cashback tender line: the cash amount, the local cash media it is paid in and the card it
 * was taken on.
 */
public class TenderCashback implements ITenderCashback, Serializable {

	private ICurrency value;
	private IMedia media;
	private String cardNumber;

	public TenderCashback(ICurrency value, IMedia media, String cardNumber) {
		this.value = value;
		this.media = media;
		this.cardNumber = cardNumber;
	}

	public ICurrency getValue() {
		return value;
	}
}
