package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * ExchangeRateView.
 */
public class ExchangeRateView extends BaseValidatorView
{
	/** Currency rate */
	private String rate = new String("0");
	/** baseCurrency */
	private String baseCurrency ;
	/** baseCurrencyName */
	private String baseCurrencyName ;
	/** newEffectiveDate */
	private String newEffectiveDate = null ;
	/** newEffectiveTime */
	private String newEffectiveTime = null ;
	/** toDate */
	private String toDate ;
	/** primaryKey */
	private String primaryKey ;
	/** currency */
	private String currency ;
	/** currencyName */
	private String currencyName ;
	/** currentRate */
	private BigDecimal currentRate ;
	/** newRate */
	private String newRate ;
	/** effectiveDate */
	private String effectiveDate ;
	/** invert checkbox */
	private boolean invert;
	/** The list of currency rates to show */
	private Collection list;
	/** selection */
	private String selection = "0";
	/** currencyId */
	private PrimaryKey currencyId = null ;


	/**
	 * ExchangeRateView
	 */
	public ExchangeRateView()
	{
	}

	/**
	 * getPrimaryKey
	 * @return String
	 */
	public String getPrimaryKey()
	{
		return primaryKey;
	}

	/**
	 * setPrimaryKey
	 * @param primaryKey String
	 */
	public void setPrimaryKey(String primaryKey)
	{
		this.primaryKey = primaryKey;
	}
	/**
	 * getRate
	 * @return String
	 */
	public String getRate()
	{
		return rate;
	}

	/**
	 * setRate
	 * @param rate String
	 */
	public void setRate(String rate)
	{
		this.rate = rate;
	}
	
	/**
	 * getBaseCurrency
	 * @return String
	 */
	public String getBaseCurrency()
	{
		return baseCurrency;
	}

	/**
	 * setBaseCurrency
	 * @param baseCurrency String
	 */
	public void setBaseCurrency(String baseCurrency)
	{
		this.baseCurrency = baseCurrency;
	}

 	/**
	 * getBaseCurrencyName
	 * @return String
	 */
	public String getBaseCurrencyName()
	{
		return baseCurrencyName;
	}

	/**
	 * setBaseCurrencyName
	 * @param baseCurrencyName String
	 */
	public void setBaseCurrencyName(String baseCurrencyName)
	{
		this.baseCurrencyName = baseCurrencyName;
	}
	
	/**
	 * getNewEffectiveDate
	 * @return String
	 */
	public String getNewEffectiveDate()
	{
		return newEffectiveDate;
	}

	/**
	 * setNewEffectiveDate
	 * @param newEffectiveDate String
	 */
	public void setNewEffectiveDate(String newEffectiveDate)
	{
		this.newEffectiveDate = newEffectiveDate;
	}

	/**
	 * getNewEffectiveTime
	 * @return String
	 */
	public String getNewEffectiveTime()
	{
		return newEffectiveTime;
	}

	/**
	 * setNewEffectiveTime
	 * @param newEffectiveTime String
	 */
	public void setNewEffectiveTime(String newEffectiveTime)
	{
		this.newEffectiveTime = newEffectiveTime;
	}

	/**
	 * getToDate
	 * @return String
	 */
	public String getToDate()
	{
		return toDate;
	}

	/**
	 * setToDate
	 * @param toDate String
	 */
	public void setToDate(String toDate)
	{
		this.toDate = toDate;
	}

	/**
	 * getCurrencyId
	 * @return PrimaryKey
	 */
	public PrimaryKey getCurrencyId()
	{
		return currencyId;
	}

	/**
	 * setCurrencyId
	 * @param currencyId PrimaryKey
	 */
	public void setCurrencyId(PrimaryKey currencyId)
	{
		this.currencyId = currencyId;
	}

	/**
	 * getCurrency
	 * @return String
	 */
	public String getCurrency()
	{
		return currency;
	}

	/**
	 * setCurrency
	 * @param currency String
	 */
	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	/**
	 * getCurrencyName
	 * @return String
	 */
	public String getCurrencyName()
	{
		return currencyName;
	}

	/**
	 * setCurrencyName
	 * @param currencyName String
	 */
	public void setCurrencyName(String currencyName)
	{
		this.currencyName = currencyName;
	}

	/**
	 * getCurrentRate
	 * @return BigDecimal
	 */
	public BigDecimal getCurrentRate()
	{
		return currentRate;
	}

	/**
	 * setCurrentRate
	 * @param currentRate BigDecimal
	 */
	public void setCurrentRate(BigDecimal currentRate)
	{
		this.currentRate = currentRate;
	}

	/**
	 * getNewRate
	 * @return String
	 */
	public String getNewRate()
	{
		return newRate;
	}

	/**
	 * setNewRate
	 * @param newRate String
	 */
	public void setNewRate(String newRate)
	{
		this.newRate = newRate;
	}

	/**
	 * getEffectiveDate
	 * @return String
	 */
	public String getEffectiveDate()
	{
		return effectiveDate;
	}

	/**
	 * setEffectiveDate
	 * @param effectiveDate String
	 */
	public void setEffectiveDate(String effectiveDate)
	{
		this.effectiveDate = effectiveDate;
	}

	/**
	 * isInvert
	 * @return boolean
	 */
	public boolean isInvert()
	{
		return invert;
	}

	/**
	 * setInvert
	 * @param invert boolean
	 */
	public void setInvert(boolean invert)
	{
		this.invert = invert;
	}

	/**
	 * Null after fullReset until a list is set.
	 */
	public Collection getList()
	{
		return list;
	}

	/**
	 * setList
	 * @param list Collection
	 */
	public void setList(Collection list)
	{
		this.list = list;
	}

	/**
	 * getSelection
	 * @return String
	 */
	public String getSelection()
	{
		return selection;
	}

	/**
	 * setSelection
	 * @param selection String
	 */
	public void setSelection(String selection)
	{
		this.selection = selection;
	}
	  
	/**
	 * Reset the struts form, except for the search code field and sort code.
	 * @param actionMapping ActionMapping
	 * @param httpServletRequest HttpServletRequest
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
	{
		super.reset(actionMapping,httpServletRequest);
		// Hook for clearing checkbox fields, which a browser omits from the request when
		// unchecked. It is empty here.
		resetCheckBoxes(httpServletRequest);
	}

	/**
	 * Do a full reset on this struts form, including search code and sort code each time.
	 * @param actionMapping ActionMapping
	 * @param httpServletRequest HttpServletRequest
	 */
	public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
	{

		// Every field goes back to its start value. Rate and selection become "0", matching their
		// initialisers, not null.
		setPrimaryKey(null);
		setRate("0");
		setBaseCurrency(null);
		setBaseCurrencyName(null);
		// A date and time kept in the session are reused when present. A null or whitespace-only
		// date counts as absent.
		String storedDate = ((String)SessionObject.retrieve("CURRENCY_RATE_DATE", httpServletRequest));
		if(storedDate == null || storedDate.trim().compareTo("") == 0)
			setNewEffectiveDate(null);
		else
		{
			setNewEffectiveDate((String)SessionObject.retrieve("CURRENCY_RATE_DATE", httpServletRequest));
			// The time is taken as stored and may be null even when a date was found.
			setNewEffectiveTime((String)SessionObject.retrieve("CURRENCY_RATE_TIME", httpServletRequest));
		}
		// This is also true when the stored date was blank, because that branch set it to null.
		if(getNewEffectiveDate() == null)
		{	//default it to tomorrow
			// Defaults to now plus 86,400,000 ms (24 × 60 × 60 × 1000): a reset during the 10th
			// gives the 11th. The date is formatted through Dates.displayDateOnly with the
			// request, and the time is set to 00:00.
			setNewEffectiveDate(Dates.displayDateOnly(httpServletRequest, new DateOnly(System.currentTimeMillis() + 86400000L)));
			setNewEffectiveTime(new String("00:00"));

		}
		setToDate(null);
		setList(null);
		setCurrency(null);
		setCurrencyName(null);
		setCurrentRate(null);
		setInvert(false);
		setNewRate(null);
		setSelection("0");
		resetCheckBoxes(httpServletRequest);
		// Fields are cleared first and super.fullReset runs last, so whatever the parent sets
		// stands.
		super.fullReset(actionMapping, httpServletRequest);
	}
	/**
	 * Checkbox reset.
	 * @param httpServletRequest HttpServletRequest
	 */
	protected void resetCheckBoxes(HttpServletRequest httpServletRequest)
	{
		// empty
	}

	/**
	 * This method should override BaseDto.toString()
	 * @return String
	 */
	public String toString()
	{
		String string = "CurrencyView";
		string += " rate=" + rate;
		string += " baseCurrency=" + baseCurrency;
		string += " baseCurrencyName=" + baseCurrencyName;
		string += " newEffectiveDate=" + newEffectiveDate;
		string += " toDate=" + toDate;
		string += " primaryKey=" + primaryKey;
		// Currency, current and new rate, effective time, invert, selection and list are not
		// printed.
		return string;
	}
}
