package com.cytelin.v21.star2.application.common.displayer;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

/**
 * "Payment Media" Displayer class
 * 
 *
 */
public class EntryBarPaymentMediaDisplayer extends BaseDisplayer{
	
	private IPaymentMedia payment;

	/**
	 * Default Constructor
	 * @param payment
	 */
	public EntryBarPaymentMediaDisplayer(IPaymentMedia payment) {
		this.payment = payment;
	}

	/**
	 * Gets the payment
	 * @return the payment
	 */
	public IPaymentMedia getProduct() {
		return payment;
	}

	/**
	 * Sets the payment 
	 * @param acquirer The payment to set
	 */
	public void setProduct(IPaymentMedia acquirer) {
		this.payment = acquirer;
	}


	/**
	 * @see BaseDisplayer#getCode() 
     *
	 */
	public String getCode() {
		return String.valueOf(payment.getBsMediaNumber());
	}


	/**
	 * @see BaseDisplayer#getName() 
	 *
	 */
	public String getName(){
		return payment.getDisplayText();
	}

	/**
	 * @see BaseDisplayer#getRowId()
	 *
	 */
	@Override
	public String getRowId() {
		return payment.getId();
	}
}
