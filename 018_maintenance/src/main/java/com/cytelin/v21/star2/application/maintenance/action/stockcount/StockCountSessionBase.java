/*
 * Holds the values a stock count session screen binds to: search filters, header details of the
 * selected form, the list of session results, and the state of the screen's buttons. Each button
 * field stays null until a request supplies it, and its matching isXxxPressed method only tests
 * for non-null. Disabled states are kept as the text "disabled" or an empty string. The boolean
 * setAreButtonsDisabledInternal and setUncountedButtonDisabledInternal methods produce those
 * texts, and the plain setters store any string as given. Service wiring is handed unchanged to
 * StockCountFindBase.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.util.Collection;

public class StockCountSessionBase extends StockCountFindBase
{
	/**
	 * Search filter values, stored exactly as received with no trimming or checking.
	 */
	private String stockCountCountStatusValue;
	private String stockCountCountedBySearchValue;
	
	private String sessionFormID;
	private String sessionFormName;
	private String sessionDateCreated;
	private String sessionLastAmended;
	private String sessionPITemplate;
	/**
	 * Button fields: a pressed check tests only for non-null, so an empty string still counts as
	 * pressed.
	 */
	private String printSelectedButton;
	private String cancelSelectedButton;
	private String updateStockButton;
	private String printStockOrderFormButton;
	private String reviewVariancesButton;
	private String reviewUncountedProductsButton;
	private String submitStockCountButton;
	private String unconfirmedStockCountsSelected;
	/**
	 * Holds "disabled" or "" when set through the internal boolean setter. It is null until some
	 * setter runs.
	 */
	private String areButtonsDisabled;
	private String uncountedButtonDisabled;

	/**
	 * The setter keeps the collection reference it is given, so later changes to that collection
	 * show through here.
	 */
	private Collection<IStockCountSearchResultDeviceSession> stockCountSessions;


	public StockCountSessionBase(IStockCountService stockCountService)
	{
		super(stockCountService);
	}

	public StockCountSessionBase(IStockCountService stockCountService, IValidationCodeService validationCodeService,
			IProductService productService)
	{
		super(stockCountService, validationCodeService, productService);
	}

	public StockCountSessionBase()
	{
		super();

	}

	public Collection<IStockCountSearchResultDeviceSession> getStockCountSessions()
	{
		return stockCountSessions;
	}

	public void setStockCountSessions(Collection<IStockCountSearchResultDeviceSession> collection)
	{
		stockCountSessions = collection;
	}

	public String getStockCountCountStatusValue()
	{
		return stockCountCountStatusValue;
	}

	public void setStockCountCountStatusValue(String countStatusValue)
	{
		stockCountCountStatusValue = countStatusValue;
	}

	public String getStockCountCountedBySearchValue()
	{
		return stockCountCountedBySearchValue;
	}

	public void setStockCountCountedBySearchValue(String countedBySearchValue)
	{
		stockCountCountedBySearchValue = countedBySearchValue;
	}


	public String getSessionFormID()
	{
		return sessionFormID;
	}

	public void setSessionFormID(String sessionFormID)
	{
		this.sessionFormID = sessionFormID;
	}

	public String getSessionFormName()
	{
		return sessionFormName;
	}

	public void setSessionFormName(String sessionFormName)
	{
		this.sessionFormName = sessionFormName;
	}

	public String getSessionDateCreated()
	{
		return sessionDateCreated;
	}

	public void setSessionDateCreated(String sessionDateCreated)
	{
		this.sessionDateCreated = sessionDateCreated;
	}

	public String getSessionLastAmended()
	{
		return sessionLastAmended;
	}

	public void setSessionLastAmended(String sessionLastAmended)
	{
		this.sessionLastAmended = sessionLastAmended;
	}

	public String getSessionPITemplate()
	{
		return sessionPITemplate;
	}

	public void setSessionPITemplate(String sessionPITemplate)
	{
		this.sessionPITemplate = sessionPITemplate;
	}

	public void setPrintSelectedButton(String s)
	{
		printSelectedButton = s;
	}

	/**
	 * For example, after setPrintSelectedButton("") this returns true, and it returns false only
	 * while the field is still null.
	 */
	public boolean isPrintSelectedButtonPressed()
	{
		return printSelectedButton != null;
	}

	public void setCancelSelectedButton(String s)
	{
		cancelSelectedButton = s;
	}

	public boolean isCancelSelectedButtonPressed()
	{
		return cancelSelectedButton != null;
	}

	public void setUpdateStockButton(String s)
	{
		updateStockButton = s;
	}

	public boolean isUpdateStockButtonPressed()
	{
		return updateStockButton != null;
	}

	public void setPrintStockOrderFormButton(String s)
	{
		printStockOrderFormButton = s;
	}

	public boolean isPrintStockOrderFormButtonPressed()
	{
		return printStockOrderFormButton != null;
	}

	public void setReviewVariancesButton(String s)
	{
		reviewVariancesButton = s;
	}

	public boolean isReviewVariancesButtonPressed()
	{
		return reviewVariancesButton != null;
	}

	public void setReviewUncountedProductsButton(String s)
	{
		reviewUncountedProductsButton = s;
	}

	public boolean isReviewUncountedProductsButtonPressed()
	{
		return reviewUncountedProductsButton != null;
	}

	public void setSubmitStockCountButton(String s)
	{
		submitStockCountButton = s;
	}

	public boolean isSubmitStockCountButtonPressed()
	{
		return submitStockCountButton != null;
	}

	public String getUnconfirmedStockCountsSelected()
	{
		return unconfirmedStockCountsSelected;
	}

	public void setUnconfirmedStockCountsSelected(String unconfirmedStockCountsSelected)
	{
		this.unconfirmedStockCountsSelected = unconfirmedStockCountsSelected;
	}

	/**
	 * A true argument sets both flags to "disabled". A false argument sets both to "". The
	 * uncounted flag always follows the main flag, so call setUncountedButtonDisabledInternal
	 * afterwards if the two must differ.
	 */
	public void setAreButtonsDisabledInternal(boolean areButtonsDisabled)
	{
		if (areButtonsDisabled)
		{
			setAreButtonsDisabled("disabled");
			// The argument is always true on this path, so this sets the uncounted flag to
			// "disabled".
			this.setUncountedButtonDisabledInternal(areButtonsDisabled);
		}
		else
		{
			setAreButtonsDisabled("");
			// This gives the same result as setUncountedButtonDisabledInternal(false).
			setUncountedButtonDisabled("");
		}
	}

	public String getAreButtonsDisabled()
	{
		return areButtonsDisabled;
	}

	public void setAreButtonsDisabled(String areButtonsDisabled)
	{
		this.areButtonsDisabled = areButtonsDisabled;
	}

	/**
	 * Changes only the uncounted button's flag and leaves areButtonsDisabled as it is.
	 */
	public void setUncountedButtonDisabledInternal(boolean uncountedButtonDisabled)
	{
		if (uncountedButtonDisabled)
		{
			setUncountedButtonDisabled("disabled");
		}
		else
		{
			setUncountedButtonDisabled("");
		}
	}

	public String getUncountedButtonDisabled()
	{
		return uncountedButtonDisabled;
	}

	public void setUncountedButtonDisabled(String uncountedButtonDisabled)
	{
		this.uncountedButtonDisabled = uncountedButtonDisabled;
	}
}
