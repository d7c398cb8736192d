package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

public abstract class StockCountFindBase extends StockCountBase {

    /**
     * The empty name and search type 3 match what StockCountFindAction uses for the initial
     * search.
     */
    private String stockCountFormName = "";
    private int stockCountSearchType = 3;
    /**
     * Null until the page sets it. The initial search supplies its own status instead.
     */
    private String stockCountSearchValue;


    public StockCountFindBase(IStockCountService stockCountService) {
		super(stockCountService);
	}
    
    /**
	 * @param stockCountService
	 * @param validationCodeService
	 * @param productService
	 */
	public StockCountFindBase(
			IStockCountService stockCountService,
			IValidationCodeService validationCodeService,
			IProductService productService) {
		super(stockCountService, validationCodeService, productService);
	}
	
	/**
     * Empty constructor
     */
    public StockCountFindBase() {
    	
	}

	/**
     * @return true if the search button has been pressed
     */
    protected boolean isSearchSelected() {
        // Another name for isSearchButtonPressed, with the same result.
        return isSearchButtonPressed();
    }

	/**
	 * @return the stockCountFormName
	 */
	public String getStockCountFormName() {
		return stockCountFormName;
	}

	/**
	 * @return the stockCountSearchValue
	 */
	public String getStockCountSearchValue() {
		return stockCountSearchValue;
	}

	/**
	 * @param stockCountSearchValue the stockCountSearchValue to set
	 */
	public void setStockCountSearchValue(String stockCountSearchValue) {
		this.stockCountSearchValue = stockCountSearchValue;
	}

	/**
	 * @param stockCountFormName the stockCountFormName to set
	 */
	public void setStockCountFormName(String stockCountFormName) {
		this.stockCountFormName = stockCountFormName;
	}

	/**
	 * @return the stockCountSearchType
	 */
	public int getStockCountSearchType() {
		return stockCountSearchType;
	}

	/**
	 * @param stockCountSearchType the stockCountSearchType to set
	 */
	public void setStockCountSearchType(int stockCountSearchType) {
		this.stockCountSearchType = stockCountSearchType;
	}

}
