package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Basic Search Results interface required for the Stock Take Maintenance search screens
 * 
 * 
 */
public interface IStockCountSearchResultLocationSession {

    /**
     * Gets the PrimaryKey attribute of the StockCountLineLocationSession object
     * 
     * @return PrimaryKey
     */
    public PrimaryKey getPrimaryKey();

    /**
     * Gets the LocationName attribute of the StockCountLineLocationSession object
     * 
     * @return String
     */
    public String getLocationName();

    /**
     * Gets the SectionName attribute of the StockCountLineLocationSession object
     * 
     * @return String
     */
    public String getSectionName();

    /**
     * Gets the NumberOfProducts attribute of the StockCountLineLocationSession object
     * 
     * @return String
     */
    public String getNumberOfProducts();

    /**
     * Gets the FirstProductCounted attribute of the StockCountLineLocationSession object
     * 
     * @return String
     */
    public String getFirstProductCounted();

    /**
     * Gets the LastProductCounted attribute of the StockCountLineLocationSession object
     * 
     * @return String
     */
    public String getLastProductCounted();

    /**
     * Gets the Device attribute of the StockCountLineLocationSession object
     * 
     * @return String
     */
    public String getDevice();

    /**
     * Gets the CountedBy attribute of the StockCountLineLocationSession object
     * 
     * @return String
     */
    public String getCountedBy();

    /**
     * 
     * @param sessionSelected The boolean
     */
    public void setSessionSelected(boolean sessionSelected);

    /**
     * Determines of a location has been selected or not
     * 
     * @return true/false
     */
    public boolean isSessionSelected();

}
