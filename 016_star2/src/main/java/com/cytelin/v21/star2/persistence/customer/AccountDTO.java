/*
 * Persistent customer account row: number, name, payment days and three dates. Each setter passes
 * the field's current value and the new one to the inherited setModified before storing the new
 * value, so the order of the two statements matters.
 */
package com.cytelin.v21.star2.persistence.customer;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import java.util.Date;

/**
 * DTO of Account, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AccountDTO extends PersistenceEntity implements IAccountPI
{
    private String accountNumber;
    // Boxed Integer: null until set, and unboxing a null into an int throws NullPointerException.
    private Integer paymentDays;
    // The three dates are kept as the Date objects handed in and returned as they are, not as
    // copies.
    private Date statementDate;
    private Date paymentDate;
    private Date salesDate;
    private String accountName;

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber)
    {
        setModified(this.accountNumber, accountNumber);
        this.accountNumber = accountNumber;
    }

    public Integer getPaymentDays()
    {
        return paymentDays;
    }

    public void setPaymentDays(Integer paymentDays)
    {
        setModified(this.paymentDays, paymentDays);
        this.paymentDays = paymentDays;
    }

    public Date getStatementDate()
    {
        return statementDate;
    }

    public void setStatementDate(Date statementDate)
    {
        setModified(this.statementDate, statementDate);
        this.statementDate = statementDate;
    }

    public Date getPaymentDate()
    {
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate)
    {
        setModified(this.paymentDate, paymentDate);
        this.paymentDate = paymentDate;
    }

    public Date getSalesDate()
    {
        return salesDate;
    }

    public void setSalesDate(Date salesDate)
    {
        setModified(this.salesDate, salesDate);
        this.salesDate = salesDate;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public void setAccountName(String accountName)
    {
        setModified(this.accountName, accountName);
        this.accountName = accountName;
    }

    public String getTableName()
    {
        // The literal differs from the class name, so it cannot be derived from it.
        return "CUSTOMER_ACCOUNT";
    }


}
