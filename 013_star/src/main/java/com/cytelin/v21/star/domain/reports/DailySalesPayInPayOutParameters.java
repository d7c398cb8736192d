package com.cytelin.v21.star.domain.reports;

/**
 * This Class contains the parameters for the Daily Sales Pay In / Pay Out report
 *
 */
public class DailySalesPayInPayOutParameters extends BaseReportParameters
{
    /**
     * Every field starts as an empty string, so getters return "" rather than null until a setter
     * runs.
     */
    private String dateFrom = "";
    private String dateTo = "";
    private String orderNumberFrom = "";
    private String orderNumberTo = "";
    /**
     * Status is a free string; no set of allowed values is enforced here.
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
        // Stored as given, null included, with no trimming or date parsing. The format is whatever
        // the caller supplies.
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
