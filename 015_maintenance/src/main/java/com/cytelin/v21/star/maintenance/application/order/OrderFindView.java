package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * OrderFindView.
 */
public class OrderFindView extends BaseFindView
{
    // Class members
    private String fromDate;
    /**
     * The from and to dates stay as strings and are parsed by the controller with the request.
     */
    private String toDate;
    /**
     * false means the from and to dates filter on transmission date rather than delivery date.
     */
    private boolean deliveryDate = false;
    /**
     * When true, the next search returns all non-cancelled orders for the store, regardless of
     * criteria.
     */
    private boolean firstTime = true;
    /**
     * Starts empty, so OrderFindCtrl fills it with "All" plus the company statuses on the first
     * request.
     */
    private Collection statuses = new ArrayList();
    private String status;
    /**
     * Package-private and true by default; nothing shown here changes it except the setter.
     */
    boolean disablePrintButton = true;
    /**
     * OrderFindCtrl resets this to 0 on every request.
     */
    private int noOfOrders = 0;
    /**
     * Set from configuration by OrderFindCtrl on every request.
     */
    private boolean allowEditAfterSave;

    /**
     * @return Returns the noOfOrders.
     */
    public int getNoOfOrders()
    {
        return noOfOrders;
    }

    /**
     * @param noOfOrders The noOfOrders to set.
     */
    public void setNoOfOrders(int noOfOrders)
    {
        this.noOfOrders = noOfOrders;
    }

    /**
     * @return Returns the disablePrintButton.
     */
    public boolean isDisablePrintButton()
    {
        return disablePrintButton;
    }

    /**
     * @param disablePrintButton The disablePrintButton to set.
     */
    public void setDisablePrintButton(boolean disablePrintButton)
    {
        this.disablePrintButton = disablePrintButton;
    }

    /**
     * @return Returns the statuses.
     */
    public Collection getStatuses()
    {
      return statuses;
    }

    /**
     * @param statuses The statuses to set.
     */
    public void setStatuses(Collection statuses)
    {
      this.statuses = statuses;
    }

    /**
     * @return Returns the status.
     */
    public String getStatus()
    {
      return status;
    }

    /**
     * @param status The status to set.
     */
    public void setStatus(String status)
    {
      this.status = status;
    }

    /**
     * @return Returns the firstTime.
     */
    public boolean isFirstTime()
    {
        return firstTime;
    }

    /**
     * @param firstTime The firstTime to set.
     */
    public void setFirstTime(boolean firstTime)
    {
        this.firstTime = firstTime;
        // firstTime, fromDate, toDate and deliveryDate also switch validation on; the other
        // setters do not.
        setValidate(true);
    }

    /**
     * @return Returns the fromDate.
     */
    public String getFromDate()
    {
        return fromDate;
    }

    /**
     * @param fromDate The fromDate to set.
     */
    public void setFromDate(String fromDate)
    {
        this.fromDate = fromDate;
        setValidate(true);
    }

    /**
     * @return Returns the toDate.
     */
    public String getToDate()
    {
        return toDate;
    }

    /**
     * @param toDate The toDate to set.
     */
    public void setToDate(String toDate)
    {
        this.toDate = toDate;
        setValidate(true);
    }

    /**
     * @return Returns the deliveryDate.
     */
    public boolean isDeliveryDate()
    {
        return deliveryDate;
    }

    /**
     * @param deliveryDate The deliveryDate to set.
     */
    public void setDeliveryDate(boolean deliveryDate)
    {
        this.deliveryDate = deliveryDate;
        setValidate(true);
    }

    /**
     * @return true/false
     */
    public boolean isAllowEditAfterSave() {
		return allowEditAfterSave;
	}

    /**
     * @param allowEditAfterSave The allowEditAfterSave to set.
     */
	public void setAllowEditAfterSave(boolean allowEditAfterSave) {
		this.allowEditAfterSave = allowEditAfterSave;
	}
}
