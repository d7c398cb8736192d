/*
 * Extends the payment media display with reconciliation figures: expected quantity and value,
 * their differences, and pickup quantity and value, all held as strings. The first constructor
 * stores the counted figures as the current quantity and value and leaves the expected figures at
 * zero. The second stores the expected figures and leaves the current ones at the defaults set by
 * the parent. The getters for the expected figures normalise the stored string on every call, and
 * setPickupValue normalises its input when it is set.
 */
package com.cytelin.v21.star2.application.common.action.display;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.Locale;

public class ReconciliationDisplayer extends PaymentMediaDisplayer
{

	private String expectedQuantity;
	private String expectedValue;
	private String quantityDifference;
	private String valueDifference;
	
	private String pickupQuantity;
	private String pickupValue;
	
	public ReconciliationDisplayer(IMonetarySession monetarySession, IPaymentMedia paymentMedia, 
			BigDecimal quantity, BigDecimal value, int mode, 
			Collection<DenominationsDisplayer> denominationsCol,
			Collection<ChequeDisplayer> chequesCol,
            ICurrency baseCurrency)
	{
		// The same quantity and value also become the parent's previous-session figures, and the
		// safe flag comes from the monetary session.
		super(paymentMedia, quantity, value, mode, 
				denominationsCol, chequesCol, monetarySession.isSafeMonetarySession(), baseCurrency);
		this.expectedQuantity = "0";
		this.expectedValue = "0.00";
		this.quantityDifference = "0";
		this.valueDifference = "0.00";
		
		// The value must not be null. It is stored negated in plain notation, so 25.00 becomes
		// "-25.00". The parent only reports it when there are no denomination or cheque rows.
		setValue(value.negate().toPlainString());
		setQuantity(quantity.toPlainString());
	}
	
	
	
	public ReconciliationDisplayer(IMonetarySession monetarySession,
			IPaymentMedia paymentMedia, BigDecimal quantity, BigDecimal value,
			int mode, Collection<DenominationsDisplayer> denominationsCol,
			Collection<ChequeDisplayer> chequesCol,
			BigDecimal expectedQuantity, BigDecimal expectedValue,
			ICurrency baseCurrency)
	{
		super(paymentMedia, quantity, value, mode, 
				denominationsCol, chequesCol, monetarySession.isSafeMonetarySession(), baseCurrency);
		        
		// Both expected figures must not be null; the differences start at zero and are left to
		// setters.
		this.expectedQuantity = expectedQuantity.toPlainString();
		this.expectedValue = expectedValue.toPlainString();
		this.quantityDifference = "0";
		this.valueDifference = "0.00";
		
	}


	/**
	 * @return the expectedValue
	 */
	public String getExpectedValue() {
		
		if (expectedValue != null)
		{
			// The stored string must parse as a BigDecimal. It is rewritten with at most two
			// decimals and a point, so "12.50" becomes "12.5" and "7.00" becomes "7".
			BigDecimal bd = new BigDecimal(this.expectedValue);
        	DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        	this.setExpectedValue(df.format(bd));
		}
		else this.setExpectedValue("0.00");
			
		return expectedValue;
	}


	/**
	 * @param expectedValue the expectedValue to set
	 */
	public void setExpectedValue(String expectedValue) {
		this.expectedValue = expectedValue;
	}


	/**
	 * @return the expectedQuantity
	 */
	public String getExpectedQuantity() {
		
		if (expectedQuantity != null)
		{
			BigDecimal bd = new BigDecimal(this.expectedQuantity);
        	// Rounds to a whole number half-even, so "3.0" gives "3" and "2.5" gives "2".
        	DecimalFormat df = new DecimalFormat("#");
        	this.setExpectedQuantity(df.format(bd));
		}
		else this.setExpectedQuantity("0");
		return expectedQuantity;
	}


	/**
	 * @param expectedQuantity the expectedQuantity to set
	 */
	public void setExpectedQuantity(String expectedQuantity) {
		this.expectedQuantity = expectedQuantity;
	}


	/**
	 * @return the valueDifference
	 */
	public String getValueDifference() {
		return valueDifference;
	}


	/**
	 * @param valueDifference the valueDifference to set
	 */
	public void setValueDifference(String valueDifference) {
		this.valueDifference = valueDifference;
	}


	/**
	 * @return the quantityDifference
	 */
	public String getQuantityDifference() {
		return quantityDifference;
	}


	/**
	 * @param quantityDifference the quantityDifference to set
	 */
	public void setQuantityDifference(String quantityDifference) {
		this.quantityDifference = quantityDifference;
	}

	/**
	 * Null until setPickupQuantity is called; it is returned exactly as stored.
	 */
	public String getPickupQuantity() {
		return this.pickupQuantity;
	}

	public void setPickupQuantity(String pickupQuantity) {
		this.pickupQuantity = pickupQuantity;
	}

	public String getPickupValue() {
		return this.pickupValue;
	}

	public void setPickupValue(String value) {
		// The input must parse as a BigDecimal, or a NumberFormatException is thrown. For example,
		// "-12.50" is stored as "-12.5".
		BigDecimal bd = new BigDecimal(value);
    	DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
    	this.pickupValue = df.format(bd);
	}

}
