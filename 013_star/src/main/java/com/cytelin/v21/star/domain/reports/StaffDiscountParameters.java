/*
 * Holds the filter values for a staff discount report on top of the shared BaseReportParameters: a
 * date range, an order number range and a status. All five are plain strings, stored and returned
 * with no validation or conversion.
 */
package com.cytelin.v21.star.domain.reports;

public class StaffDiscountParameters 
	extends BaseReportParameters 
{

    // ======================================================================
    // Private Variables
    // ======================================================================
    private String dateFrom = "";
    /**
     * Every field starts as an empty string rather than null, so a getter returns "" until its
     * setter has run.
     */
    private String dateTo = "";
    private String orderNumberFrom = "";
    private String orderNumberTo = "";
    private String status = "";
    

    // ======================================================================
    // Constructor
    // ======================================================================
    public StaffDiscountParameters() 
    {
        super();
    }

    // ======================================================================
    // Accessor Methods
    // ======================================================================
    public String getDateFrom() 
    {
     // Returns the stored value as it is, which is "" if no setter has been called.
     return this.dateFrom;   
    }

    public String getDateTo() 
    {
         return this.dateTo;   
    }
    
    public String getOrderNumberFrom() 
    {
         return this.orderNumberFrom;   
    }
    
    public String getOrderNumberTo() 
    {
         return this.orderNumberTo;   
    }
    
    public String getStatus() 
    {
         return this.status;   
    }
    
    // ======================================================================
    // Set Methods
    // ======================================================================
    
    public void setDateFrom(String dateFrom) 
    {
        // The setter stores exactly what it is given, including null or text with surrounding
        // spaces. Any format check is up to the code that reads the value.
        this.dateFrom = dateFrom;
    }
    
    public void setDateTo(String dateTo) 
    {
        this.dateTo = dateTo;
    }
    
    public void setOrderNumberFrom(String orderNumberFrom) 
    {
        // Order number bounds are kept as text, so any numeric meaning comes from the code that
        // reads them.
        this.orderNumberFrom = orderNumberFrom;
    }
    
    public void setOrderNumberTo(String orderNumberTo) 
    {
        this.orderNumberTo = orderNumberTo;
    }
    
    public void setStatus(String status) 
    {
        // Status is free text here; no set of allowed values is enforced.
        this.status = status;
    }
    

}
