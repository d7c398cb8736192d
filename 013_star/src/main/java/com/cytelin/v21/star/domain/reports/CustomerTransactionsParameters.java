package com.cytelin.v21.star.domain.reports;

/**
 * This Class contains the parameters to execute the Calculation and Retrieval of Customer Transactions
 *
 */
public class CustomerTransactionsParameters extends BaseReportParameters
{
    /**
     * Every field starts as an empty string, so a getter returns "" rather than null until its
     * setter has been called.
     */
    private String dateFrom = "";
    private String dateTo = "";
    private String accountNumber = "";
    private String cardNumber = "";
    private String lineType = "";
    private String lineTypeName = "";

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
     * @return Returns the accountNumber.
     */
    public String getAccountNumber()
    {
        return accountNumber;
    }
    
    
    /**
     * @return Returns the cardNumber.
     */
    public String getCardNumber()
    {
        return cardNumber;
    }
    
    
    /**
     * @return Returns the lineTypeName.
     */
    public String getLineTypeName()
    {
        return lineTypeName;
    }
    
    /**
     * @see com.cytelin.v21.star.domain.reports.BaseReportParameters#setDateFrom(java.lang.String)
     */
    public void setDateFrom(String dateFrom)
    {
        // Setters store the value exactly as given, null included. Nothing is trimmed, parsed or
        // checked, so dates stay plain strings in whatever format the caller supplies.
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
     * @param cardNumber The cardNumber to set.
     */
    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }
    
    
    /**
     * @param accountNumber The accountNumber to set.
     */
    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }
    
    
    /**
     * @param lineTypeName The lineTypeName to set.
     */
    public void setLineTypeName(String lineTypeName)
    {
        this.lineTypeName = lineTypeName;
    }

    /**
     * @return the lineType
     */
    public String getLineType() {
        return lineType;
    }

    /**
     * @param lineType the lineType to set
     */
    public void setLineType(String lineType) {
        // lineType and lineTypeName are set independently, and nothing here keeps the two
        // consistent with each other.
        this.lineType = lineType;
    }
}
