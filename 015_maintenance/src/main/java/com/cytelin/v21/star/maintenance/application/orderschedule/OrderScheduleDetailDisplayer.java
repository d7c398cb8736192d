/*
 * Holds the editable state of one order schedule line as the add/edit page shows it. That state
 * covers order and delivery days, generation, confirmation and lead times, days of cover, run
 * dates, deletion and error flags, and an optional schedule event. The controllers fetch these
 * objects from the helper by line number and change them in place on the session form. A nested
 * comparator sorts the lines by order day.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.domain.orderschedule.IOrderScheduleEvent;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

import java.util.Comparator;

public class OrderScheduleDetailDisplayer extends BaseDisplayer
{ 
	// DECLARATIONS
    private int lineNumber;
    /**
     * -1 marks an order or delivery day not chosen yet; since the comparator orders by plain
     * integer value, lines with no order day sort before any set day.
     */
    private int orderDay = -1;
    private int deliveryDay = -1;
    private int frequence;  
    private String orderGenTime = "";
    /**
     * Lead time and days of cover default to the text "0" and stay strings; the controllers store
     * request parameters here without parsing them.
     */
    private String leadTime = "0";
    private String daysCover = "0";
    private String orderConfirmationTime = "";
    private String nextRunDate = "";
    private String lastRunDate = "";
    private boolean deleted;
    private boolean containsErrors;

	// Order Schedule Event Object
	private IOrderScheduleEvent orderScheduleEvent = null;

	// Orders detail displayers by ascending order day
	public static class OrderScheduleDetailDisplayerComparator implements Comparator
	{
		/**
		 * Compares by order day only, so lines with the same day compare equal and keep their
		 * relative order in a stable sort such as Collections.sort; for example, days 3, -1, 3
		 * sort to -1, 3, 3. Any argument that is not an OrderScheduleDetailDisplayer makes the
		 * cast throw ClassCastException.
		 */
		public int compare(Object o1, Object o2)
		{
			OrderScheduleDetailDisplayer osdd1 = (OrderScheduleDetailDisplayer)o1;
			OrderScheduleDetailDisplayer osdd2 = (OrderScheduleDetailDisplayer)o2;

			if(osdd1.getOrderDay() < osdd2.getOrderDay())
			{
				return -1;
			}
			else
			if(osdd1.getOrderDay() > osdd2.getOrderDay())
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
	}

    // CONSTRUCTOR
	public OrderScheduleDetailDisplayer()
	{
		// Sets the deleted, error and selection states to false explicitly; setSelected is
		// inherited from BaseDisplayer.
		super();
		setDeleted(false);
		setContainsErrors(false);
		setSelected(false);
	}

    // ************** METHODS ********************/


    public int getLineNumber()
    {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber)
    {
        this.lineNumber = lineNumber;
    }

    public int getOrderDay()
    {
        return orderDay;
    }

    public void setOrderDay(int orderDay)
    {
        this.orderDay = orderDay;
    }

    public String getOrderGenTime()
    {
        return orderGenTime;
    }

    public void setOrderGenTime(String orderGenTime)
    {
        this.orderGenTime = orderGenTime;
    }

    public String getLeadTime()
    {
        return leadTime;
    }

    public void setLeadTime(String leadTime)
    {
        this.leadTime = leadTime;
    }

    public int getDeliveryDay()
    {
        return deliveryDay;
    }

    public void setDeliveryDay(int deliveryDay)
    {
        this.deliveryDay = deliveryDay;
    }

    public String getDaysCover()
    {
        return daysCover;
    }

    public void setDaysCover(String daysCover)
    {
        this.daysCover = daysCover;
    }


    public String getOrderConfirmationTime()
    {
        return orderConfirmationTime;
    }

    public void setOrderConfirmationTime(String orderConfirmationTime)
    {
        this.orderConfirmationTime = orderConfirmationTime;
    }

    public String getNextRunDate()
    {
        return nextRunDate;
    }

    public void setNextRunDate(String nextRunDate)
    {
        this.nextRunDate = nextRunDate;
    }

    public String getLastRunDate()
    {
        return lastRunDate;
    }

    public void setLastRunDate(String lastRunDate)
    {
        this.lastRunDate = lastRunDate;
    }


    public IOrderScheduleEvent getOrderScheduleEvent()
    {
        return orderScheduleEvent;
    }

    public void setOrderScheduleEvent(IOrderScheduleEvent orderScheduleEvent)
    {
        this.orderScheduleEvent = orderScheduleEvent;
    }


    public int getFrequence()
    {
        return frequence;
    }

    public void setFrequence(int frequence)
    {
        this.frequence = frequence;
    }


    public boolean isDeleted()
    {
        return deleted;
    }

    public void setDeleted(boolean deleted)
    {
        this.deleted = deleted;
    }

    public boolean isContainsErrors()
    {
        return containsErrors;
    }

    public void setContainsErrors(boolean containsErrors)
    {
        this.containsErrors = containsErrors;
    }
}
