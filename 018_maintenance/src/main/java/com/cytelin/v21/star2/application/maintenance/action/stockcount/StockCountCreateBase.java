package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.service.stockcount.IStockCountService;

/**
 * Base class for "Create Stock Count Form" use case
 */

public abstract class StockCountCreateBase extends StockCountBase
{

    // Request properties
    private boolean blindCount;
    
    /**
     * Set from the template's isByPlanogram flag when the page is refreshed from a template.
     */
    private boolean countByStore;
    
    private String stockCountNewFormName;
    /**
     * Template name. It is used both to look up the template and as the template passed to
     * createStockCountForm.
     */
    private String stockCountPITemplate;
    private String stockCountStockLocation;
    /**
     * The category, condition and type codes are matched against the displayer lists ignoring
     * case. An unmatched code gives the form a null value.
     */
    private String stockCountDefaultCategory;
    private String stockCountDefaultCondition;
    private String stockCountType;
    /**
     * Matched against the displayer's reasons ignoring case. An unmatched code gives the form a
     * null reason.
     */
    private String stockCountReason;
    
    /**
     * When true, execute reloads the page fields from the template named in stockCountPITemplate.
     */
    private boolean isRefreshPageWithPITemplateValues;
    
    /**
     * Constructor
     * 
     * @param stockCountService
     */
    public StockCountCreateBase(IStockCountService stockCountService)
    {
        super(stockCountService);
    }

	/**
	 * @return the blindCount
	 */
	public boolean isBlindCount() {
		return blindCount;
	}
	
	/**
	 * Returns the same field as isBlindCount, so the property can be read under both getter names.
	 */
	public boolean getBlindCount() {
		return blindCount;
	}

	/**
	 * @param blindCount the blindCount to set
	 */
	public void setBlindCount(boolean blindCount) {
		this.blindCount = blindCount;
	}

	/**
	 * @return the countByStore
	 */
	public boolean isCountByStore() {
		return countByStore;
	}

	/**
	 * @param countByStore the countByStore to set
	 */
	public void setCountByStore(boolean countByStore) {
		this.countByStore = countByStore;
	}

	/**
	 * @return the stockCountNewFormName
	 */
	public String getStockCountNewFormName() {
		return stockCountNewFormName;
	}

	/**
	 * @param stockCountNewFormName the stockCountNewFormName to set
	 */
	public void setStockCountNewFormName(String stockCountNewFormName) {
		this.stockCountNewFormName = stockCountNewFormName;
	}

	/**
	 * @return the stockCountPITemplate
	 */
	public String getStockCountPITemplate() {
		return stockCountPITemplate;
	}

	/**
	 * @param stockCountPITemplate the stockCountPITemplate to set
	 */
	public void setStockCountPITemplate(String stockCountPITemplate) {
		this.stockCountPITemplate = stockCountPITemplate;
	}

	/**
	 * @return the stockCountStockLocation
	 */
	public String getStockCountStockLocation() {
		return stockCountStockLocation;
	}

	/**
	 * @param stockCountStockLocation the stockCountStockLocation to set
	 */
	public void setStockCountStockLocation(String stockCountStockLocation) {
		this.stockCountStockLocation = stockCountStockLocation;
	}

	/**
	 * @return the stockCountDefaultCategory
	 */
	public String getStockCountDefaultCategory() {
		return stockCountDefaultCategory;
	}

	/**
	 * @param stockCountDefaultCategory the stockCountDefaultCategory to set
	 */
	public void setStockCountDefaultCategory(String stockCountDefaultCategory) {
		this.stockCountDefaultCategory = stockCountDefaultCategory;
	}

	/**
	 * @return the stockCountDefaultCondition
	 */
	public String getStockCountDefaultCondition() {
		return stockCountDefaultCondition;
	}

	/**
	 * @param stockCountDefaultCondition the stockCountDefaultCondition to set
	 */
	public void setStockCountDefaultCondition(String stockCountDefaultCondition) {
		this.stockCountDefaultCondition = stockCountDefaultCondition;
	}

	/**
	 * @return the stockCountType
	 */
	public String getStockCountType() {
		return stockCountType;
	}

	/**
	 * @param stockCountType the stockCountType to set
	 */
	public void setStockCountType(String stockCountType) {
		this.stockCountType = stockCountType;
	}

	/**
	 * @return the stockCountReason
	 */
	public String getStockCountReason() {
		return stockCountReason;
	}

	/**
	 * @param stockCountReason the stockCountReason to set
	 */
	public void setStockCountReason(String stockCountReason) {
		this.stockCountReason = stockCountReason;
	}

	/**
	 * @return the isRefreshPageWithPITemplateValues
	 */
	public boolean isRefreshPageWithPITemplateValues() {
		return isRefreshPageWithPITemplateValues;
	}

	/**
	 * @param isRefreshPageWithPITemplateValues the isRefreshPageWithPITemplateValues to set
	 */
	public void setRefreshPageWithPITemplateValues(
			boolean isRefreshPageWithPITemplateValues) {
		this.isRefreshPageWithPITemplateValues = isRefreshPageWithPITemplateValues;
	}

}
