package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.util.Collection;
import java.util.List;

/** SearchView View Bean */
public class EntryBarSearchView extends BaseFindView {

	/** Type of search being performed */
	private int  searchType;
	
	/** User entered search criteria */
	private String searchCriteria;
	
	/** Parent Form Action */
	private String parentAction;
	
	/** Search Action */
	private String searchAction;
	
	/** Supplier Filter*/
	private String supplierFilter;
	
	/** Flag indicating if quantity should be displayed on the bar. True=show quantity, False = Dont show quantity*/
	private boolean showQuantity;
	
	/** Flag indicating if case size should be displayed on the bar. True=show casesize, False = Dont show casesize*/
	private boolean showCaseSize;
	
	/**
	 * Flag indicating if margin should be displayed on the bar. fullReset leaves it unchanged.
	 */
	private boolean showMargin;
	
	/** Flag indicating if supplier product code should be displayed on the bar.*/
	private boolean showSupplierProductCode;
	
	/** Flag indicating if only supplier case sizes should be displayed on the bar.*/
	private boolean showSupplierCaseSizesOnly;
	
	/** Flag indicating if supplier product cost price should be displayed on the bar.*/
	private boolean showCost;

	/** Flag indicating if the add all option should be displayed on the bar.*/
	private boolean showAddAll;

	/** Flag indicating if supplier type (alternative...etc) should be displayed on the bar.*/
	private boolean showSupplierType;

	/** Identifies an alternate layout that needs to be used to display search item fields */
	private int formatConstant;
	
	/** Sets minimum quantity to be entered on the pop up. **/
	private int minEntryQty;
	
	/** String holding GDF (Global Data Filter) enforcement type if enforced on the SEB (Search Entry Bar) view**/
	private String globalDataFilter;
	
	/** Submitting mode of the data **/
	private String submitMode;
	
	/** Search Results */
	private EntryBarSearchObject searchData;

	/** Product List */
	private Collection productList;
	
	/** Selected Products */
	private Collection selectedProducts;
	
	/** The search context string */
	private String searchContextText;

	/** The current selection made by user, e.g. what row of product groups, suppliers, products was selected */
	private String currentSelection;
	
	/** Data currently retrieved from product search tree */
	private Collection currentLevelData;
	
	/** Current level number in the search tree */
	private int currentLevelNumber = -1;
	
	/** Name of the current Level */
	private String currentLevelName;
	
	/** The list of configured search levels */
	private List levels;
	
	/** Search Filter */
	private String filter;
	
	/** Title to override main search title */
	private String title;
	
	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	/** More specific application context */
	private String scope;
	
	public String getSubmitMode() {
		return submitMode;
	}

	public void setSubmitMode(final String submitMode) {
		this.submitMode = submitMode;
	}

	/**
	 * Returns the Global Data Filter configured on the SEB view.
	 * @return String
	 */
	public String getGlobalDataFilter() {
		return globalDataFilter;
	}

	/**
	 * Sets the GDF value for the SEB view  
	 * @param globalDataFilter - String
	 */
	public void setGlobalDataFilter(final String globalDataFilter) {
		this.globalDataFilter = globalDataFilter;
	}

	/**
	 * Gets the configured minimum quantity to be entered on the pop up .
	 * @return minEntryQty - int
	 */
	public int getMinEntryQty() {
		return minEntryQty;
	}

	/**
	 * Sets the configured minimum quantity to be entered on the pop up .
	 * @param minEntryQty - int
	 */
	public void setMinEntryQty(final int minEntryQty) {
		this.minEntryQty = minEntryQty;
	}

	/**
	 * @return Returns the showSupplierType.
	 */
	public boolean isShowSupplierType() {
		return showSupplierType;
	}

	/**
	 * @param showSupplierType The showSupplierType to set.
	 */
	public void setShowSupplierType(final boolean showSupplierType) {
		this.showSupplierType = showSupplierType;
	}

	public String getSearchAction() {
		return searchAction;
	}

	public void setSearchAction(String searchAction) {
		this.searchAction = searchAction;
	}

	public boolean isShowAddAll() {
		return showAddAll;
	}

	public void setShowAddAll(final boolean showAddAll) {
		this.showAddAll = showAddAll;
	}

    /**
     * @return Returns the supplierFilter.
     */
    public String getSupplierFilter() {
        return supplierFilter;
    }

    /**
     * @param supplierFilter The supplierFilter to set.
     */
    public void setSupplierFilter(final String supplierFilter) {
        this.supplierFilter = supplierFilter;
    }

	public boolean isShowCost() {
		return showCost;
	}

	public void setShowCost(boolean showCost) {
		this.showCost = showCost;
	}

	public boolean isShowSupplierProductCode() {
		return showSupplierProductCode;
	}

	public void setShowSupplierProductCode(boolean showSupplierProductCode) {
		this.showSupplierProductCode = showSupplierProductCode;
	}

	public boolean isShowMargin() {
		return showMargin;
	}

	public void setShowMargin(boolean showMargin) {
		this.showMargin = showMargin;
	}

	public String getCurrentSelection() {
		return currentSelection;
	}
	public void setCurrentSelection(String currentSelection) {
		this.currentSelection = currentSelection;
	}
	public int getSearchType() {
		return searchType;
	}
	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}
	
	/**
	 * Moves one level down the search tree. For example, from -1 it goes to level 0 and takes the
	 * name of levels.get(0); that data gets no parent. From 0 it goes to 1 and the current data
	 * becomes the parent of the new data. levels must hold an entry at the new index.
	 */
	public void incrementLevel(Collection newLevelData) {
		currentLevelNumber++;
		
		setCurrentLevelName(((ProductGroupTypeDTO)levels.get(currentLevelNumber)).getLevelName());
		
		// Add the new list of records to the search data
		EntryBarSearchObject childData = new EntryBarSearchObject(newLevelData);
		
		// Register the current data as the parent of the child data,
		// (providing we're not at the top level)
		if (currentLevelNumber != 0) childData.setParentData(getSearchData());
		
		// Make the child data the current data now
		setSearchData(childData);
		setCurrentLevelData((getSearchData()).getData());
	}
	
	/** Returns from the most recent search */
	public void decrementLevel() {
		// Must only be called from level 1 or deeper. At level 0 the index becomes -1, and the top
		// data has no parent to return to.
		currentLevelNumber -= 1;
		
		setCurrentLevelName(((ProductGroupTypeDTO)levels.get(currentLevelNumber)).getLevelName());
		
		// Parent links exist only from level 1 down, as set by incrementLevel.
		setSearchData((getSearchData()).getParentData());
		setCurrentLevelData((getSearchData()).getData());
	}
	
	public String getSearchCriteria() {
		return searchCriteria;
	}
	public void setSearchCriteria(final String searchCriteria) {
		this.searchCriteria = searchCriteria;
	}
	public String getParentAction() {
		return parentAction;
	}
	public void setParentAction(final String parentAction) {
		this.parentAction = parentAction;
	}
	public boolean isShowQuantity() {
		return showQuantity;
	}
	public void setShowQuantity(boolean showQuantity) {
		this.showQuantity = showQuantity;
	}
	public boolean isShowCaseSize() {
		return showCaseSize;
	}
	public void setShowCaseSize(boolean showCaseSize) {
		this.showCaseSize = showCaseSize;
	}
	public boolean isShowSupplierCaseSizesOnly() {
		return showSupplierCaseSizesOnly;
	}
	public void setShowSupplierCaseSizesOnly(boolean showSupplierCaseSizesOnly) {
		this.showSupplierCaseSizesOnly = showSupplierCaseSizesOnly;
	}
	public int getFormatConstant() {
		return formatConstant;
	}
	public void setFormatConstant(int formatConstant) {
		this.formatConstant = formatConstant;
	}
	public EntryBarSearchObject getSearchData() {
		return searchData;
	}
	/**
	 * This also replaces currentLevelData with the new object's data, so searchData must not be
	 * null here.
	 */
	public void setSearchData(final EntryBarSearchObject searchData) {
		this.searchData = searchData;
		setCurrentLevelData(searchData.getData());
	}
	public Collection getProductList() {
		return productList;
	}
	public void setProductList(final Collection productList) {
		this.productList = productList;
	}
	public Collection getSelectedProducts() {
		return selectedProducts;
	}
	public void setSelectedProducts(final Collection selectedProducts) {
		this.selectedProducts = selectedProducts;
	}
	public String getSearchContextText() {
		return searchContextText;
	}
	public void setSearchContextText(final String searchContextText) {
		this.searchContextText = searchContextText;
	}
	public Collection getCurrentLevelData() {
		return currentLevelData;
	}
	public void setCurrentLevelData(Collection currentLevelData) {
		this.currentLevelData = currentLevelData;
	}
	public int getCurrentLevelNumber() {
		return currentLevelNumber;
	}
	/**
	 * This also reloads the level name from levels, so levels must be set and contain the index.
	 * -1 cannot be passed here; fullReset writes that value to the field directly instead.
	 */
	public void setCurrentLevelNumber(int currentLevelNumber) {
		this.currentLevelNumber = currentLevelNumber;
		setCurrentLevelName(((ProductGroupTypeDTO)levels.get(currentLevelNumber)).getLevelName());
	}
	public String getCurrentLevelName() {
		return currentLevelName;
	}
	public void setCurrentLevelName(String currentLevelName) {
		this.currentLevelName = currentLevelName;
	}
	public List getLevels() {
		return levels;
	}
	public void setLevels(List levels) {
		this.levels = levels;
	}
	
	/**
	 * Returns the view to its state before any search. The level is -1 so the first incrementLevel
	 * lands on 0, and searchType is -1. showMargin, showSupplierProductCode,
	 * showSupplierCaseSizesOnly, showCost, showAddAll, globalDataFilter, submitMode,
	 * currentSelection, filter and scope keep their values.
	 */
	public void fullReset() {
		searchType = -1;
		searchCriteria = null;
		parentAction = null;
		searchAction = null;
		showQuantity = false;
		showCaseSize = false;
		showSupplierType = false;
		formatConstant = 0;
		searchData = null;
		productList = null;
		selectedProducts = null;
		searchContextText = null;
		currentLevelData = null;
		currentLevelNumber = -1;
		currentLevelName = null;
		levels = null;
		// The minimum entry quantity goes back to 1, not 0.
		minEntryQty = 1;
		title = null;
		supplierFilter = null;
	}

    /**
     * @return Returns the filter.
     */
    public String getFilter() {
        return filter;
    }

    /**
     * @param filter The filter to set.
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	
	/**
	 * Reads the same field as getSearchCriteria.
	 */
	public String getSearchString() {
		return searchCriteria;
	}


}
