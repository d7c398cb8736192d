package com.cytelin.v21.star.domain.reports;

/**
 * The parameter object encapsulating all the optional input parameters of the Goods Received report.
 *
 */
public class GoodsReceivedParameters extends BaseReportParameters
{
    
	/**
     * receipt date from
     */
    private String dateFrom = "";

    /**
     * receipt date to
     */
    private String dateTo = "";
    
    /**
     * Del note no. from
     */
    private String deliveryNoteFrom = "";

    /**
     * Del note no. to
     */
    private String deliveryNoteTo = "";
    

    
    /**
     * @return Returns the dateFrom
     */
    public String getDateFrom()
    {
        // Empty unless set. findProducts treats a blank From and a blank To together as no date
        // range.
        return dateFrom;
    }

    /**
     * @return Returns the dateTo
     */
    public String getDateTo()
    {
        return dateTo;
    }

    /**
     * @return Returns the deliveryNoteFrom
     */
    public String getDeliveryNoteFrom()
    {
        return deliveryNoteFrom;
    }

    /**
     * @return Returns the deliveryNoteTo
     */
    public String getDeliveryNoteTo()
    {
        return deliveryNoteTo;
    }
    

    /**
     * @param dateFrom The dateFrom to set.
     */
    public void setDateFrom(String dateFrom)
    {
        // The value is stored as given, with no trim or null check, so null replaces the empty
        // default.
        this.dateFrom = dateFrom;
    }

    /**
     * @param dateTo The dateTo to set.
     */
    public void setDateTo(String dateTo)
    {
        this.dateTo = dateTo;
    }

    /**
     * @param deliveryNoteFrom The deliveryNoteFrom to set.
     */
    public void setDeliveryNoteFrom(String deliveryNoteFrom)
    {
        // findProducts trims this value. Null or blank means no lower bound, and if To is blank it
        // is set to this value.
        this.deliveryNoteFrom = deliveryNoteFrom;
    }

    /**
     * @param deliveryNoteTo The deliveryNoteTo to set.
     */
    public void setDeliveryNoteTo(String deliveryNoteTo)
    {
        // A blank To with a non-blank From makes findProducts search that single delivery note.
        this.deliveryNoteTo = deliveryNoteTo;
    }
}
