/*
 * Form bean holding the state of the stock adjustment screen: an ordered collection of displayers,
 * one per row, plus a current displayer that the category controllers read and change. It also
 * holds flags that show or hide the from and to rows and lock their category and condition fields,
 * a search entry and type, and the message shown in the entry bar. Controllers find rows by
 * iteration position, so the order of the displayers collection defines the row numbers the page
 * sends back.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public final class StockAdjustmentView extends BaseValidatorView
{
	/**
	 * An ArrayList keeps insertion order, which is the row index that the unit and quantity
	 * controllers rely on.
	 */
	private Collection displayers = new ArrayList();

	/**
	 * These four flags are recomputed by StockCategoryAdjustmentCtrl from the selected reason's
	 * action on every successful call.
	 */
	private boolean showFromRow;
	private boolean showToRow;
	private boolean categoryFromDisplayOnly;
	private boolean categoryToDisplayOnly;
	private boolean conditionFromDisplayOnly;
	private boolean conditionToDisplayOnly;
	private boolean selectCatFrom;
	private boolean selectCatTo;
	private boolean selectCondFrom;
	private boolean selectCondTo;
	private String globalDataFilter;

	private String entry = null;
	/**
	 * Defaults to 0, which isSellingCodeSearchType reports as a selling-code search until
	 * something else is set.
	 */
	private int searchType = 0;
	private String errorMessage = "";

	/**
	 * Public as well as exposed through accessors; StockCategoryAdjustmentCtrl clones it before
	 * editing, and StockCategoryAdjustmentValidateCtrl marks it changed.
	 */
	public StockAdjustmentDisplayer currentDisplayer = null;

	public StockAdjustmentView()
	{
	}

	public Collection getDisplayers()
	{
		return this.displayers;
	}

	public void setDisplayers(Collection displayersColl)
	{
		this.displayers = displayersColl;
	}

	public void addDisplayer(StockAdjustmentDisplayer displayer)
	{
		displayers.add(displayer);
	}

	public StockAdjustmentDisplayer getCurrentDisplayer()
	{
		return currentDisplayer;
	}

	public void setCurrentDisplayer(StockAdjustmentDisplayer currentDisplayer)
	{
		this.currentDisplayer = currentDisplayer;
	}

	public String getEntry()
	{
		return entry;
	}

	public void setEntry(String entry)
	{
		this.entry = entry;
	}

	public int getSearchType()
	{
		return searchType;
	}

	public void setSearchType(int searchType)
	{
		this.searchType = searchType;
	}

	public boolean isShowFromRow()
	{
		return showFromRow;
	}

	public void setShowFromRow(boolean showFromRow)
	{
		this.showFromRow = showFromRow;
	}

	public boolean isShowToRow()
	{
		return showToRow;
	}

	public void setShowToRow(boolean showToRow)
	{
		this.showToRow = showToRow;
	}

	public boolean isCategoryFromDisplayOnly()
	{
		return categoryFromDisplayOnly;
	}

	public void setCategoryFromDisplayOnly(boolean categoryFromDisplayOnly)
	{
		this.categoryFromDisplayOnly = categoryFromDisplayOnly;
	}

	public boolean isCategoryToDisplayOnly()
	{
		return categoryToDisplayOnly;
	}

	public void setCategoryToDisplayOnly(boolean categoryToDisplayOnly)
	{
		this.categoryToDisplayOnly = categoryToDisplayOnly;
	}

	public boolean isConditionFromDisplayOnly()
	{
		return conditionFromDisplayOnly;
	}

	public void setConditionFromDisplayOnly(boolean conditionFromDisplayOnly)
	{
		this.conditionFromDisplayOnly = conditionFromDisplayOnly;
	}

	public boolean isConditionToDisplayOnly()
	{
		return conditionToDisplayOnly;
	}

	public void setConditionToDisplayOnly(boolean conditionToDisplayOnly)
	{
		this.conditionToDisplayOnly = conditionToDisplayOnly;
	}

	/**
	 * These four readers are named without an "is" or "get" prefix, so JavaBeans introspection
	 * does not treat them as readable properties, and callers must invoke them directly.
	 */
	public boolean selectCatFrom()
	{
		return selectCatFrom;
	}

	public void setSelectCatFrom(boolean selectCatFrom)
	{
		this.selectCatFrom = selectCatFrom;
	}

	public boolean selectCatTo()
	{
		return selectCatTo;
	}

	public void setSelectCatTo(boolean selectCatTo)
	{
		this.selectCatTo = selectCatTo;
	}

	public boolean selectCondFrom()
	{
		return selectCondFrom;
	}

	public void setSelectCondFrom(boolean selectCondFrom)
	{
		this.selectCondFrom = selectCondFrom;
	}

	public boolean selectCondTo()
	{
		return selectCondTo;
	}

	public void setSelectCondTo(boolean selectCondTo)
	{
		this.selectCondTo = selectCondTo;
	}

	/**
	 * Only 1 counts as a product code search and only 0 as a selling code search; any other value
	 * makes both methods return false.
	 */
	public boolean isProductCodeSearchType()
	{
		return new Integer(searchType).intValue() == 1;
	}

	public boolean isSellingCodeSearchType()
	{
		return new Integer(searchType).intValue() == 0;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	/**
	 * Clears only the search entry and error message before the request is populated; displayers,
	 * the current displayer and all the flags keep whatever earlier calls put on this instance.
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
	{
		super.reset(actionMapping, httpServletRequest);
		setEntry("");
		setErrorMessage("");
	}
	
	
	/**
	 * Swaps in a new empty list rather than clearing the old one, so a collection obtained earlier
	 * through getDisplayers still holds its rows.
	 */
	public void resetDisplayer()
	{
		this.displayers = new ArrayList();
	}

	public String getGlobalDataFilter() {
		return globalDataFilter;
	}

	public void setGlobalDataFilter(String globalDataFilter) {
		this.globalDataFilter = globalDataFilter;
	}
}
