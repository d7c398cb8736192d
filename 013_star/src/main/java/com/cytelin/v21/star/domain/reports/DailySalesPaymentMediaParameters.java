package com.cytelin.v21.star.domain.reports;

/**
 * This Class contains the parameters for the Daily Sales Payment Media report
 *
 */
public class DailySalesPaymentMediaParameters extends BaseReportParameters
{
    /**
     * All fields default to an empty string, so getters never return null unless a setter was
     * given null.
     */
    private String dateFrom = "";
    private String dateTo = "";
    private String orderNumberFrom = "";
    private String orderNumberTo = "";
    /**
     * Status is kept as a plain string, and no allowed values are checked here.
     */
    private String status = "";

    /**
     * @see com.cytelin.v21.star.domain.reports.BaseReportParameters#getDateFrom()
     */
    public String getDateFrom()
    {
        return dateFrom;
    }
    
    /**
     * @see com.cytelin.v21.star.domain.reports.BaseReportParameters#getDateTo()
     */
    public String getDateTo()
    {
        return dateTo;
    }

    /**
     * @return Returns the orderNumberFrom.
     */
    public String getOrderNumberFrom()
    {
        return orderNumberFrom;
    }
    
    
    /**
     * @return Returns the orderNumberTo.
     */
    public String getOrderNumberTo()
    {
        return orderNumberTo;
    }
    
    
    /**
     * @return Returns the status.
     */
    public String getStatus()
    {
        return status;
    }
    
    /**
     * @see com.cytelin.v21.star.domain.reports.BaseReportParameters#setDateFrom(java.lang.String)
     */
    public void setDateFrom(String dateFrom)
    {
        // Stored unchanged, with no trimming, validation or date parsing. The caller decides the
        // format.
        this.dateFrom = dateFrom;
    }

    /**
     * @see com.cytelin.v21.star.domain.reports.BaseReportParameters#setDateTo(java.lang.String)
     */
    public void setDateTo(String dateTo)
    {
        this.dateTo = dateTo;
    }

    /**
     * @param orderNumberFrom The orderNumberFrom to set.
     */
    public void setOrderNumberFrom(String orderNumberFrom)
    {
        this.orderNumberFrom = orderNumberFrom;
    }
    
    /**
     * @param orderNumberTo The orderNumberTo to set.
     */
    public void setOrderNumberTo(String orderNumberTo)
    {
        this.orderNumberTo = orderNumberTo;
    }
    
    /**
     * @param status The status to set.
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

}
