/*
 * Form bean for the future price search. It holds the date range and product group as raw strings,
 * which the controllers parse and validate, plus the description of the group that was looked up.
 * The search button is recognised by selecting SEARCH_PRICES_BUTTON in the inherited button state,
 * and isSearchPricesButtonPressed later compares against that same constant.
 */
package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class FuturePriceUpdateProductFindView extends BaseFindView
{
	private String dateFrom;
	private String dateTo;
	private String productGroupFrom;
	private String productGroupFromName;

	public static final int SEARCH_PRICES_BUTTON = 100;

	public String getDateFrom()
	{
		return dateFrom;
	}

	public void setDateFrom( String newDate )
	{
		dateFrom = newDate;
	}

	public String getDateTo()
	{
		return dateTo;
	}

	public void setDateTo( String newDate )
	{
		dateTo = newDate;
	}

	public String getProductGroupFrom()
	{
		return productGroupFrom;
	}

	public void setProductGroupFrom( String productGroupFrom )
	{
		this.productGroupFrom = productGroupFrom;
	}

	public String getProductGroupFromName()
	{
		return productGroupFromName;
	}

	public void setProductGroupFromName( String productGroupFromName )
	{
		this.productGroupFromName = productGroupFromName;
	}

	/**
	 * The submitted button text is ignored. The call only selects the search button and switches
	 * validation on.
	 */
	public void setSearchPricesButton( String button )
	{
		selectButton( SEARCH_PRICES_BUTTON, false );
		setValidate( true );
	}

	public boolean isSearchPricesButtonPressed()
	{
		return ( selectedButton == SEARCH_PRICES_BUTTON );
	}

	/**
	 * Adds no checks of its own. The dates and product group are validated in the search
	 * controller's process instead.
	 */
	@Override
	public ActionErrors validate( ActionMapping mapping, HttpServletRequest request )
	{
		return super.validate( mapping, request );
	}

}
