/*
 * Form bean for the product search, adding bar-code search fields and a price constant to the base
 * search fields.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class LocalPriceProductFindView extends BaseFindView
{
	private String barCodeSearch;
	/**
	 * Stays 0 until fullReset sets it to 1; it is passed unchanged to the selling-code lookup.
	 */
	private int barCodeSelection;

	private String priceConstant = null;
	
	public String getBarCodeSearch()
	{
		return barCodeSearch;
	}

	public void setBarCodeSearch(String barCodeSearch)
	{
		this.barCodeSearch = barCodeSearch;
	}

	public int getBarCodeSelection()
	{
		return barCodeSelection;
	}

	public void setBarCodeSelection(int barCodeSelection)
	{
		this.barCodeSelection = barCodeSelection;
	}

	public String getPriceConstant()
	{
		return priceConstant;
	}

	public void setPriceConstant(String priceConstant)
	{
		this.priceConstant = priceConstant;
	}

   /*
   Full Reset method
   */
	public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
	{
		// Clears the bar-code fields before the base reset, so the product search controllers see
		// no bar code and fall back to text search.
		this.setBarCodeSearch(null);
		this.setBarCodeSelection(1);

		super.reset(actionMapping, httpServletRequest);
	}

	public String toString()
	{
		String s = "LocalPriceProductFindView";
		s += " barCodeSearch=" + barCodeSearch;
		s += " barCodeSelection=" + barCodeSelection;
		return s;
	}

}
