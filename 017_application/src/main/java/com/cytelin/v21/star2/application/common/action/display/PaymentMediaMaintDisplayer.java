/*
 * Wraps one payment media for maintenance screens and exposes the display names of the objects
 * linked to it. Each getter returns an empty string when the linked object is null, so a view can
 * show blanks. The media itself must be set, because each getter reads it without a null check.
 */
package com.cytelin.v21.star2.application.common.action.display;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

import java.io.Serializable;

public class PaymentMediaMaintDisplayer implements Serializable
{

	private IPaymentMedia paymentMedia;
	
	
	public PaymentMediaMaintDisplayer(IPaymentMedia paymentMedia)
	{
		this.setPaymentMedia(paymentMedia);
	}
	

	

	/**
	 * @return the paymentMedia
	 */
	public IPaymentMedia getPaymentMedia() {
		return paymentMedia;
	}

	/**
	 * @param paymentMedia the paymentMedia to set
	 */
	public void setPaymentMedia(IPaymentMedia paymentMedia) {
		this.paymentMedia = paymentMedia;
	}


	
	
	/**
	 * Each getter below reads the linked object twice, once for the null test and once for the
	 * text, and shows its description, name or display text depending on its type.
	 */
	public String getPaymentGroupName()
	{
		if (this.paymentMedia.getPaymentGroup()!=null)
			return this.paymentMedia.getPaymentGroup().getDescription();
		return "";
	}
	
	public String getAutoReconcileName()
	{
		if (this.paymentMedia.getAutoReconcile()!=null)
			return this.paymentMedia.getAutoReconcile().getDescription();
		return "";
	}
	
	public String getAcquirerName()
	{
		if (this.paymentMedia.getAcquirer()!=null)
			return this.paymentMedia.getAcquirer().getName();
		return "";
	}
	
	public String getBankingMethod()
	{
		if (this.paymentMedia.getBankingMethod()!=null)
			return this.paymentMedia.getBankingMethod().getDescription();
		return "";
	}
	
	public String getRefundMedia()
	{
		if (this.paymentMedia.getRefundMedia()!=null)
			return this.paymentMedia.getRefundMedia().getDisplayText();
		return "";
	}
	
	public String getChangeMedia()
	{
		if (this.paymentMedia.getChangeMedia()!=null)
			return this.paymentMedia.getChangeMedia().getDisplayText();
		return "";
	}
	
	public String getMinCurrency() 
	{
		if (this.paymentMedia.getAcceptableCurrencyUnit()!=null)
			return this.paymentMedia.getAcceptableCurrencyUnit().getName();
		return "";
	}
}
