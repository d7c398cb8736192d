package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * One form row in the stock count search results. All dates are display strings. Only the delete
 * flag and the status can be set.
 */
public interface IStockCountSearchResultForm {

    /**
     * 
     * @return PrimaryKey
     */
    public PrimaryKey getPrimaryKey();

    /**
     * 
     * @return String
     */
    public String getFormID();

    /**
     * 
     * @return Stock Count Number
     */
    public String getStockTakeNumber();

    /**
     * 
     * @return String
     */
    public String getFormName();

    /**
     * Last time any session against the form was updated
     * 
     * @return String
     */
    public String getDateLastCounted();

    /**
     * 
     * @return String
     */
    public String getDateCreated();

    /**
     * 
     * @return String
     */
    public String getDateLastAmended();

    /**
     * 
     * @return String
     */
    public String getDateExpectedBy();

    /**
     * Returns the delete flag on the search result form.
     * 
     * @return true/false
     */
    public boolean isDelete();

    /**
     * 
     * @param delete The boolean
     */
    public void setDelete(boolean delete);

    /**
     * Gets the status of the SOH Form
     * 
     * @return String
     */
    public String getStatus();

    /**
     * Sets the status of the SOH Form
     * 
     * @param status The status
     */
    public void setStatus(String status);

}
