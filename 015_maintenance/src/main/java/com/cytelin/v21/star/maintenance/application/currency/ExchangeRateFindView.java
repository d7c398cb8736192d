package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Find form that carries the org unit's default currency key, code and name alongside the
 * inherited search fields.
 */
public class ExchangeRateFindView extends BaseFindView
{
	
	private PrimaryKey defaultCurrency = null;
	private String defaultCurrencyCode = null;
	private String defaultCurrencyName = null;
		
	/**	
	 * @return  Returns the defaultCurrency.
	 * @uml.property  name="defaultCurrency"
	 */
	public PrimaryKey getDefaultCurrency() {
		return defaultCurrency;
	}
	/**	
	 * @param defaultCurrency  The defaultCurrency to set.
	 * @uml.property  name="defaultCurrency"
	 */
	public void setDefaultCurrency(PrimaryKey defaultCurrency) {
		this.defaultCurrency = defaultCurrency;
	}
	/**	
	 * @return  Returns the defaultCurrencyCode.
	 * @uml.property  name="defaultCurrencyCode"
	 */
	public String getDefaultCurrencyCode() {
		return defaultCurrencyCode;
	}
	/**	
	 * @param defaultCurrencyCode  The defaultCurrencyCode to set.
	 * @uml.property  name="defaultCurrencyCode"
	 */
	public void setDefaultCurrencyCode(String defaultCurrencyCode) {
		this.defaultCurrencyCode = defaultCurrencyCode;
	}
	/**	
	 * @return  Returns the defaultCurrencyName.
	 * @uml.property  name="defaultCurrencyName"
	 */
	public String getDefaultCurrencyName() {
		return defaultCurrencyName;
	}
	/**	
	 * @param defaultCurrencyName  The defaultCurrencyName to set.
	 * @uml.property  name="defaultCurrencyName"
	 */
	public void setDefaultCurrencyName(String defaultCurrencyName) {
		this.defaultCurrencyName = defaultCurrencyName;
	}
	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindView#reset(org.apache.struts.action.ActionMapping,
	 *      javax.servlet.http.HttpServletRequest)
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
	{
		super.reset(actionMapping, httpServletRequest);
		// resetCheckBoxes is a protected hook that does nothing here.
		resetCheckBoxes(httpServletRequest);
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindView#fullReset(org.apache.struts.action.ActionMapping,
	 *      javax.servlet.http.HttpServletRequest)
	 */
	public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
	{
		// The default currency fields are cleared on a full reset. ExchangeRateFindDisplayCtrl
		// fills them again on each entry.
		setDefaultCurrency(null);
		setDefaultCurrencyCode(null);
		setDefaultCurrencyName(null);
				
		resetCheckBoxes(httpServletRequest);
		super.fullReset(actionMapping, httpServletRequest);
	}

	/**
	 * Reset the HTML checkboxes to unselected.
	 */
	protected void resetCheckBoxes(HttpServletRequest httpServletRequest)
	{

	}
	/**	Outputs the fields of this view in string form.
	 *	@return A string containing the values of the fields of the object.
	 */
	public String toString()
	{
		// Only the three default currency fields are printed, under the label "CurrencyView";
		// inherited fields are left out.
		String s;

		//Head
		s = "CurrencyView";

		//Property fields
		s += " defaultCurrency=" + defaultCurrency;
		s += " defaultCurrencyCode=" + defaultCurrencyCode;
		s += " defaultCurrencyName=" + defaultCurrencyName;

		return s;
	}
}
