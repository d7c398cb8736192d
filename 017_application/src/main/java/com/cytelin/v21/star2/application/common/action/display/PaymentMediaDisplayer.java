/*
 * Holds the display figures for one payment media in banking or reconciliation mode: its quantity
 * and value from the last session, its current quantity and value, and optional rows per
 * denomination and per cheque. The constructor turns the previous figures into strings. It uses
 * the given denomination rows or builds them from the media, and keeps cheque rows only when some
 * are passed. The current value is recomputed on every getValue call and written back into its
 * field: from the denomination rows if there are any, otherwise from the cheque rows, otherwise by
 * reformatting the stored string. getQuantity likewise replaces the stored quantity with the
 * cheque count when cheque rows exist. getLocalValue converts a foreign media's value into the
 * default currency.
 */
package com.cytelin.v21.star2.application.common.action.display;

import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.paymentmedia.PaymentMedia;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class PaymentMediaDisplayer implements Serializable
{

	/**
	 * Compared against mode by isBankingMode and isInReconciliationMode; mode is also handed to
	 * each DenominationsDisplayer built here.
	 */
	public static final int BANKING_MODE = 1;
	public static final int RECONCILIATION_MODE = 2;
		
	/**
	 * The media decides equality and hash code, so two displayers for the same media are equal
	 * whatever their mode or amounts.
	 */
	private IPaymentMedia paymentMedia;
	
	/**
	 * Value of banked items.
	 */
	private String value;
	
	/**
	 * Quantity of banked items.
	 */
	private String quantity;
	
	/**
	 *  Quantity of items in last session.
	 */
	private String previousQuantity;
	
	/**
	 * Value of items in last session.
	 */
	private String previousValue;
	
	/**
	 * Collection of denominationDisplayers, for Banking and ReconciliationTypeOrdinaries.
	 */
	private Collection<DenominationsDisplayer> denominationsDisplayer;
	
	/**
	 * Collection of chequeDisplayers, for Banking and ReconciliationTypeOrdinaries.
	 */
	private Collection<ChequeDisplayer> chequeDisplayers;
	

	/**
	 * Reference currency for isForeignMedia and for the selling exchange rate used by
	 * getLocalValue.
	 */
	private ICurrency defaultCurrency;

	private String startDate;
	private String tillName;
	private String sessionID;
	/**
	 * Passed to the media when asking whether it auto-reconciles.
	 */
	private boolean safe;

	private int mode;
	
	public PaymentMediaDisplayer(IPaymentMedia paymentMedia, BigDecimal previousQuantity,
			BigDecimal previousValue, int mode,
			Collection<DenominationsDisplayer> denominationsCol,
			Collection<ChequeDisplayer> chequeDisplayers, boolean safe, ICurrency defaultCurrency)
	{
		// The media and mode must be assigned before setDenominationsManually runs further down,
		// because that method reads both fields.
		this.setPaymentMedia(paymentMedia);
		this.mode = mode;
		this.safe = safe;
		this.defaultCurrency = defaultCurrency;
		/*
		 * Seting previousQuantity
		 * value is not required to be decimal format for displaying
		 */
        if (previousQuantity != null) {
        	// The pattern "#" rounds to a whole number (half-even), so 4.6 becomes "5".
        	DecimalFormat df = new DecimalFormat("#");
        	this.setPreviousQuantity(df.format(previousQuantity));
        } else {
            this.setPreviousQuantity("0.00");
        }
        
        /*
         * Seting previousValue and change it to negative.
         */
        if (previousValue != null) {
        	// The sign is flipped and at most two decimals are kept, with a point as separator, so
        	// 12.50 becomes "-12.5".
        	DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        	this.setPreviousValue(df.format(previousValue.negate()));
        } else {
            this.setPreviousValue("0.00");
        }

        /*
         * Seting denominationsDisplayer.
         */
        if (denominationsCol != null && denominationsCol.size() > 0)
        {
        	// Non-empty rows from the caller win; only a null or empty collection makes the rows
        	// come from the media itself.
        	this.setDenominationsDisplayer(denominationsCol);
        }
        else this.setDenominationsManually();

        
        // An empty collection is ignored, so the field stays null; getQuantity and getValue then
        // skip the cheque paths.
        if (chequeDisplayers != null && chequeDisplayers.size() > 0)
        	this.setChequeDisplayers(chequeDisplayers);
        
        
        // Starting figures, used only while no denomination or cheque rows exist.
        this.setValue("0.00");
        this.setQuantity("0");
	}
	
	public PaymentMediaDisplayer(IPaymentMedia paymentMedia, BigDecimal previousQuantity,
			BigDecimal previousValue, int mode, boolean safe, ICurrency defaultCurrency)
	{
		this(paymentMedia, previousQuantity, previousValue, mode, null, null, safe, defaultCurrency);
	}
	
	
	
	private void setDenominationsManually()
    {
		// Only the two listed entry types get a row per denomination; for any other type no rows
		// are built and the field stays null.
		int typeConstants = this.paymentMedia.getDeclarationTypeEntryConst();
		// declaration entry types that are counted by denomination
        if (typeConstants == 52002 
        		|| typeConstants == 52003)
        {
        	Collection <IDenomination> denominations = this.paymentMedia.getDenominations();
        	if (denominations != null)
        	{
        		Iterator<IDenomination> it = denominations.iterator();

        		while(it.hasNext())
        		{
        			// Each row receives the media's own id, value and quantity together with the
        			// denomination, the mode and the entry type.
        			this.addDenominationsDisplayer(new DenominationsDisplayer(it.next(), this.paymentMedia.getId(), this.paymentMedia.getValue(), this.paymentMedia.getQuantity(), mode, typeConstants));
        		}
        	}
        	
        }
        
    }
	
	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getTillName() {
		return tillName;
	}

	public void setTillName(String tillName) {
		this.tillName = tillName;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}


	
	/**
	 * @return the previousQuantity
	 */
	public String getPreviousQuantity() {
		return this.previousQuantity;
	}

	/**
	 * @param previousQuantity the previousQuantity to set
	 */
	public void setPreviousQuantity(String previousQuantity) {
		this.previousQuantity = previousQuantity;
	}



	/**
	 * @return the previousValue
	 */
	public String getPreviousValue() {
		return this.previousValue;
	}

	/**
	 * @param previousValue the previousValue to set
	 */
	public void setPreviousValue(String previousValue) {
		this.previousValue = previousValue;
	}



	/**
	 * @return the chequeDisplayers
	 */
	public Collection<ChequeDisplayer> getChequeDisplayers() {
		return this.chequeDisplayers;
	}

	/**
	 * @param chequeDisplayers the chequeDisplayers to set
	 */
	public void setChequeDisplayers(
			Collection<ChequeDisplayer> chequeDisplayers) {
		this.chequeDisplayers = chequeDisplayers;
	}

	/**
	 * @param chequeDisplayer the chequeDisplayer to add
	 */
	public void addChequeDisplayer(
			ChequeDisplayer chequeDisplayer) {
		// Creates the list lazily, so adding the first cheque also turns on the cheque-count
		// quantity and cheque-sum value.
		if (this.getChequeDisplayers() == null) 
		{
			this.setChequeDisplayers(new ArrayList<ChequeDisplayer>());
		}
		this.getChequeDisplayers().add(chequeDisplayer);
	}
	
	/**
	 * @return the denominationsDisplayer
	 */
	public Collection<DenominationsDisplayer> getDenominationsDisplayer() {
		return this.denominationsDisplayer;
	}
	
	
	/**
	 * @param denominationsDisplayer the denominationsDisplayer to add
	 */
	public void addDenominationsDisplayer(
			DenominationsDisplayer denominationsDisplayer) {
		// Creates the list lazily; once it holds a row, getValue sums the rows instead of using
		// the stored value.
		if (this.getDenominationsDisplayer() == null) 
		{
			this.setDenominationsDisplayer(new ArrayList<DenominationsDisplayer>());
		}
		this.getDenominationsDisplayer().add(denominationsDisplayer);
	}
	
	
	/**
	 * @param denominationsDisplayer the denominationsDisplayer to set
	 */
	public void setDenominationsDisplayer(
			Collection<DenominationsDisplayer> denominationsDisplayer) {
		this.denominationsDisplayer = denominationsDisplayer;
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
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
	/**
	 * @return the quantity
	 */
	public String getQuantity() {
		// With cheque rows the quantity is their count, e.g. three rows give "3", and this
		// overwrites whatever setQuantity stored.
		if (this.getChequeDisplayers() != null)
			quantity = calculateQty();
		
		
		// A null or empty stored quantity is reported as "0".
		if (quantity == null || quantity.equalsIgnoreCase("")) quantity = "0";
		return quantity;
	}
	private String calculateQty() {
		
		// The null check repeats the caller's check, so this method returns "0" when called
		// without cheque rows.
		return this.getChequeDisplayers() != null ? 
								String.valueOf(this.getChequeDisplayers().size()) : "0" ;
	}
	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	/**
	 * @return the value
	 */
	public String getValue()
	{
		return getValue(false);
	}

	/**
	 * The result is stored in the value field. This means a later call with no rows reformats
	 * whatever an earlier call produced.
	 */
	public String getValue(boolean formatted) 
	{

		if (this.getDenominationsDisplayer() != null &&
				this.getDenominationsDisplayer().size() > 0)
		{
			try {
				// A parse failure resets the value to "0.00" instead of propagating.
				value = calculateDenominationsValue();
			} catch (ParseException e) {
				value = "0.00";
				e.printStackTrace();
			}
		}
		else if (this.getChequeDisplayers() != null)
			value = calculateChequeValue();
		else
			value = calculateValue();
		
		if (!formatted)
		{
			// Unformatted output drops the locale's grouping separator and uses a point for its
			// decimal separator so it parses as a BigDecimal, e.g. "1,234.50" or "1.234,50"
			// becomes "1234.50".
			DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(MessageFactory
	                .getInstance().getLocale());
			value = value.replace(String.valueOf(symbols.getGroupingSeparator()), "")
					.replace(symbols.getDecimalSeparator(), '.');
		}
			
		
		return value;
	}

	/**
	 * The product is returned through BigDecimal's own toString, without locale grouping; a
	 * missing exchange rate gives "*" instead of a number.
	 */
	public String getLocalValue()
	{
		if (paymentMedia != null &&
				paymentMedia.isForeignMedia(defaultCurrency))
		{
			// getValue() has already stripped grouping separators, so this parse accepts values of a
			// thousand or more.
			BigDecimal foreignValue = new BigDecimal(getValue());
			try
			{
				BigDecimal exchangeRate = paymentMedia.getSellingExchangeRate(defaultCurrency);
				BigDecimal result = foreignValue.multiply(exchangeRate);
				return "" + result;
			} catch (PaymentMedia.ExchangeRateNotFoundException e)
			{
				return "*";
			}
		}
		return getValue();
	}

	/**
	 * @throws ParseException 
	 */
	private String calculateDenominationsValue() throws ParseException {
		// Sums each row value that parses as a BigDecimal. Null and unparseable values are
		// skipped, so rows "10.00", null and "5.5" total 15.5, which shows as "15.50" with
		// grouping and two decimals in the current locale.
		String retval="";
		DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(MessageFactory
                .getInstance().getLocale());
		df.applyPattern("#,##0.00");
		BigDecimal value = BigDecimal.ZERO;
		
		Iterator<DenominationsDisplayer> it = getDenominationsDisplayer().iterator();
		while(it.hasNext())
		{
			DenominationsDisplayer displayer = it.next();
			if (displayer.getValue() != null)
			{
				try {
					value = value.add(new BigDecimal(displayer.getValue()));
				}
				catch(NumberFormatException	nfe){}
			}
			
		}
		
		retval = df.format(value);
		return retval;
		
	}
	
	/**
	 * Adds up the cheque rows with the same skip-and-format rules as the denomination total.
	 */
	private String calculateChequeValue() {
		String retval="";
		DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(MessageFactory
                .getInstance().getLocale());
		df.applyPattern("#,##0.00");
		BigDecimal value = BigDecimal.ZERO;
		Iterator<ChequeDisplayer> it = getChequeDisplayers().iterator();
		while(it.hasNext())
		{
			ChequeDisplayer displayer = it.next();
			if (displayer.getValue() != null)
			{
				try {
					value = value.add(new BigDecimal(displayer.getValue()));
				}
				catch(NumberFormatException	nfe){}
			}
			
		}
		
		retval = df.format(value);
		return retval;
	}
	
	/**
	 * Commas are removed only when one appears after the first character. For example, with an
	 * English locale "1,234.5" parses as 1234.5 and is formatted as "1,234.50". A string that
	 * still does not parse is returned with its commas removed and is not formatted.
	 */
	private String calculateValue() {
		if (value.indexOf(",")> 0)
		{
			value= value.replaceAll(",", "");
		}
		
		DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(MessageFactory
                .getInstance().getLocale());
		df.applyPattern("#,##0.00");
		try {
			return df.format(new BigDecimal(value));
		}
		catch(NumberFormatException	nfe){
			return value.replaceAll(",", "");
		}

	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof PaymentMediaDisplayer))
			return false;
		// Assumes the other displayer has a media, since equals is called on it.
		if(((PaymentMediaDisplayer)obj).getPaymentMedia().equals(this.getPaymentMedia()))
			return true;
		
		return false;
	}

	public int hashCode()
	{
		// Uses the same media as equals, so equal displayers share a hash code; without a media
		// the hash is 0.
		return this.getPaymentMedia() == null ? 0 : this.getPaymentMedia().hashCode();
	}


	public boolean isInReconciliationMode()
	{
		return (this.mode == PaymentMediaDisplayer.RECONCILIATION_MODE);
	}

	public boolean isBankingMode()
	{
		return (this.mode == PaymentMediaDisplayer.BANKING_MODE);
	}
	
	public boolean isAutoReconciled() 
	{
		return this.getPaymentMedia().isAutoReconciliation(isSafe());
	}

	public boolean isSafe() {
		return this.safe;
	}

	public int getBankingMethodConstant() {
		
		// Reads the media directly, so it needs a media to be set.
		return this.paymentMedia.getBankingMethodConstant();
	}

    public ICurrency getDefaultCurrency()
    {
        return defaultCurrency;
    }

    public void setDefaultCurrency(ICurrency defaultCurrency)
    {
        this.defaultCurrency = defaultCurrency;
    }

	public boolean isForeignMedia() {
		return paymentMedia.isForeignMedia(defaultCurrency);
	}
}
