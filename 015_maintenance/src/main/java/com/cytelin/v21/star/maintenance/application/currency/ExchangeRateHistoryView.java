package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * ExchangeRateHistoryView.
 */
public class ExchangeRateHistoryView extends BaseFindView
{
	/** primaryKey */
	private String primaryKey = null;

	/** default Currency */
	private PrimaryKey defaultCurrency = null;
	/** currencyCode */
	private String currencyCode = null;
	/** currencyName */
	private String currencyName = null;
	/** invert checkbox */
	private boolean invert = false ;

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
     * getDefaultCurrency
     * @return PrimaryKey
     */
    public PrimaryKey getDefaultCurrency()
    {
		return defaultCurrency;
    }

    /**
     * setCurrency 
     * @param defaultCurrency PrimaryKey
     */
    public void setCurrency(PrimaryKey defaultCurrency)
    {
		this.defaultCurrency = defaultCurrency;
    }

    /**
     * getCurrencyCode
     * @return String
     */
    public String getCurrencyCode()
    {
		return currencyCode;
    }

	/**
	 * setCurrencyCode
	 * @param currencyCode String
	 */
    public void setCurrencyCode(String currencyCode)
    {
		this.currencyCode = currencyCode;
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
	 * Reset the struts form, except for the search code field and sort code.
	 * @param actionMapping ActionMapping
	 * @param httpServletRequest HttpServletRequest
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
	{
		super.reset(actionMapping,httpServletRequest);
		// resetCheckBoxes is an empty hook here, so reset does only what the parent does.
		resetCheckBoxes(httpServletRequest);
	}

    /**
     * Do a full reset on this struts form, including search code and sort code each time.
     * @param actionMapping
     * @param httpServletRequest
     */
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
		// setCurrency clears defaultCurrency. primaryKey and invert are left as they are by this
		// method.
		setCurrency(null);
		setCurrencyCode(null);
		setCurrencyName(null);

		// Own fields are cleared before super.fullReset runs, so the parent has the last word on
		// shared state.
		resetCheckBoxes(httpServletRequest);
		super.fullReset(actionMapping, httpServletRequest);
    }

    /**
     * resetCheckBoxes
     * Checkbox reset.
     * @param httpServletRequest
     */
    protected void resetCheckBoxes(HttpServletRequest httpServletRequest)
    {
		// this view currently does not have any check boxes
    }

	/**
	 * This method should override BaseDto.toString()
	 * @return String
	 */
	public String toString()
	{
		// The label reads "CurrencyView", and primaryKey and invert are not printed.
		String string = "CurrencyView";
		string += " defaultCurrency=" + defaultCurrency;
		string += " currencyCode=" + currencyCode;
		string += " currencyName=" + currencyName;
		return string;
	}
}
