package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * One device session row in the stock count search results. Dates are returned as display strings.
 * The selected flag is the only settable state and records the user's checkbox choice.
 */
public interface IStockCountSearchResultDeviceSession {

    /**
     * Gets the PrimaryKey attribute of the StockCountLineDeviceSession
     * 
     * @return PrimaryKey
     */
    public PrimaryKey getPrimaryKey();

    /**
     * Gets the Device attribute of the StockCountLineDeviceSession object
     * 
     * @return String
     */
    public String getDevice();

    /**
     * Gets the CountedBy attribute of the StockCountLineDeviceSession object
     * 
     * @return String
     */
    public String getCountedBy();

    /**
     * Gets the DateSessionStart attribute of the StockCountLineDeviceSession object
     * 
     * @return Displayable string of session start date
     */
    public String getDateSessionStart();

    /**
     * Gets the DateSessionEnd attribute of the StockCountLineDeviceSession object
     * 
     * @return Displayable string of session end date
     */
    public String getDateSessionEnd();

    /**
     * Gets the CountStatus attribute of the StockCountDeviceSession object
     * 
     * @return String
     */
    public String getCountStatus();

    /**
     * Sets the flag indicating that a device has been selected or deselected
     * 
     * @param sessionSelected The boolean
     */
    public void setSessionSelected(boolean sessionSelected);

    /**
     * Determines if a device has been selected or not
     * 
     * @return true/false
     */
    public boolean isSessionSelected();

}
