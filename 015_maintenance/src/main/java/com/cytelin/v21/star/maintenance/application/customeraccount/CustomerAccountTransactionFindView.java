package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;

/**
 * Transaction tab view.
 *  
 * 
 */
public class CustomerAccountTransactionFindView extends BaseFindView
{
	/**
	 * Dates are kept as the entered strings. The find controller parses them, and treats an empty
	 * value as an open-ended range.
	 */
	private String transactionDate;
	private String dateTo;
	private String dateFrom;
	//find records button.
	public static final int FIND_RECORDS_BUTTON = 100;

	/**
	 * 
	 * @return The collection of card numbers for the account. May be null.
	 */
	public Collection getCardNumbers() { return cardNumbers;}

	/**
	 * Sets the list of card numbers.
	 * @param cardNumbers the list of card numbers
	 */
	public void setCardNumbers(Collection cardNumbers) { this.cardNumbers = cardNumbers;}

	/**
	 * The list of card numbers, if present.  May be null. 
	 */
	private Collection cardNumbers = null;
	/**
	 * In the find controller, null means no card filter and "" means all cards with the type
	 * filter applied.
	 */
	private String cardNumber;
	/**
	 * String containing the selected transaction type.
	 */
	private String type;
	
	public String getCardNumber()
	{
		return cardNumber;
	}	

	/**
	 * Sets the cardNumber
	 * <p>
	 * @param cardNumber the cardNumber
	 */
	public void setCardNumber(String cardNumber)
	{
		this.cardNumber = cardNumber;
	}

	public String getType()
	{
		return type;
	}	
	/**
	 * Sets the type
	 * <p>
	 * @param type the type
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	public String getTransactionDate()
	{
		return transactionDate;
	}

	public void setTransactionDate(String newDate)
	{
		transactionDate = newDate;
	}
	
	public String getDateTo()
	{
		return dateTo;
	}
	
	public void setDateTo(String newDate)
	{
		dateTo = newDate;
	}
	
	public String getDateFrom()
	{
		return dateFrom;
	}
	
	public void setDateFrom(String newDate)
	{
		dateFrom = newDate;
	}


	/**
	 * Used to set button to find records.
	 */
	public void setFindRecordsButton( String button )
	{
		// The button argument is ignored: any submitted value selects FIND_RECORDS_BUTTON and
		// switches validation on.
		selectButton( FIND_RECORDS_BUTTON, false );
		setValidate(true);
	}
	
	/**
	 * Checks whether find records button is pressed.
	 * @return true if the find records button is pressed 
	 */
	public boolean isFindRecordsButtonPressed()
	{
		// True only when the selected button is FIND_RECORDS_BUTTON, as set by
		// setFindRecordsButton.
		return selectedButton == FIND_RECORDS_BUTTON ;
	}
}
