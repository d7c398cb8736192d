package com.cytelin.v21.star2.domain.reporting;

import com.cytelin.v21.star2.persistence.reporting.AuditPosDTO;

import java.math.BigDecimal;

/**
 * Cashback, transaction value and the signed value are derived from the value field on first read
 * of either getter.
 */
public class AuditPos extends AuditPosDTO implements IAuditPos
{

	private String transValue;
	private String cashbackValue;
	private boolean cashbackLoaded;
	private boolean transValueLoaded;
	
	/**
	 * Gets the cash back value.
	 *
	 * @return the cashback value
	 */
	public String getCashbackValue()
	{
		// The first call to either getter runs the processing once for both, and it can rewrite
		// value, so getValue differs before and after.
		if (!cashbackLoaded) {
			processCashbackTransValue();
		}
		return cashbackValue;
	}

	/**
	 * Gets the transaction value.
	 *
	 * @return the trans value
	 */
	public String getTransValue()
	{
		if (!transValueLoaded) {
			processCashbackTransValue();
		}
		return transValue;
	}
	
	/**
	 * Method to set transaction value and cashback from the value field
	 * 
	 */
	private void processCashbackTransValue() {
		
		//The header line carries the transaction value
		if ("HEADER".equals(this.getLineType())){
			this.setTransValue(this.getValue());
		}
		
		// For a type 12 line, transValue is non-null only if this is the header line or
		// setTransValue was called before the first read.
		if (this.getType() != null && this.getType().equals(String.valueOf(12))){		
			//set the total value when payment method is cashback and it has total
			if (transValue != null && this.getValue() != null){
				// Example: transValue "50.00" and value "10.00" give total including cashback
				// "40.00" and value "-10.00". Non-numeric strings throw NumberFormatException.
				BigDecimal transVal = new BigDecimal(transValue);
				BigDecimal cashbackValue = new BigDecimal(this.getValue());
				this.setTotalIncludingCashback(transVal.subtract(cashbackValue).toString());
				this.setTransValue(null);
				
				//store the cashback payment value as a negative amount
				this.setValue(BigDecimal.ZERO.subtract(cashbackValue).toString());
			}
			
			//set the cashback value
			this.setCashbackValue(this.getValue());
		}
		
		// For a type 11 line, cashbackValue must already have been set through setCashbackValue.
		// Example: value "2.00" and cashback "10.00" give value "12.00", and the cashback is
		// cleared.
		if (this.getType() != null && this.getType().equals(String.valueOf(11)) && this.cashbackValue != null && this.getValue() != null) {
			BigDecimal change = new BigDecimal(this.getValue());
			BigDecimal cashback = new BigDecimal(this.cashbackValue);
			//add the cashback to the change value
			this.setValue(change.add(cashback).toString());
			this.setCashbackValue(null);
		}
		
		// Both flags are set together so the value rewriting runs at most once per object.
		cashbackLoaded = true;
		transValueLoaded = true;
	}
	
	/**
	 * Sets the cash back value.
	 *
	 * @param cashbackValue the cashback value
	 */
	public void setCashbackValue(String cashbackValue)
	{
		this.cashbackValue = cashbackValue;
	}

	/**
	 * Sets the transaction value.
	 *
	 * @param transValue the transaction value
	 */
	public void setTransValue(String transValue)
	{
		this.transValue = transValue;
	}

	/**
	 * This method used for apply card number masking based on the required scope
	 * 
	 */
	public String getPan()
	{
		String returnValue = super.getPan();
		
		// Skip if card number is empty
		if (returnValue != null && returnValue.length() > 0 && this.getCardMaskingRequired().equals("1"))
		{
			if (getMediaTypeConstant().equals(String.valueOf(4)) ||
					getMediaTypeConstant().equals(String.valueOf(3))){
				int endIndex = returnValue.length();
				boolean displayFirst4Last4=String.valueOf(41).equals(getPaymentBsMediaNumber()) || String.valueOf(89).equals(getPaymentBsMediaNumber());
				if(displayFirst4Last4){
					returnValue = "****"+returnValue.substring(endIndex-5,endIndex-1);
				}else{
					returnValue = this.mask(returnValue);
				}
			}
			
			// Apply the masking for the cashback as well
			if (this.getType() != null && this.getType().equals(String.valueOf(12)))
			{
				// Masking is applied again to a type 12 line after any media-type masking, and it
				// keeps only the last four characters.
				returnValue = this.mask(returnValue);
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Masks all but the last 4 characters of the field.
	 */
	private String mask(String returnValue)
	{
		String calculatedValue = "";
		int length = returnValue.length();
		// Example: "1234567890" becomes "******7890". Input needs at least four characters, or
		// substring(length - 4) throws.
		for (int count=0; count < length - 4; count++)
		{
			calculatedValue += "*";
		}
		
		calculatedValue += returnValue.substring(length - 4);
		return calculatedValue;
	}

	/**
	 * Returns the value, prefixed with a minus sign for refunded line details.
	 * 
	 */
	public String getValueWithSign()
	{
		String returnValue = super.getValue();
		
		// Example: value "3.50" on a LINEDETAIL line with refundLine "1" returns "-3.50".
		if(this.getLineType() != null && this.getLineType().equals("LINEDETAIL") &&
					this.getRefundLine()!= null && this.getRefundLine().equals("1"))
			returnValue = "-" + returnValue;
		
		return returnValue;
	}
	
}
