package com.cytelin.v21.star2.persistence.customer;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.Date;

/**
 * Defines the customers account.
 */
public interface IAccountDTO extends IPersistenceEntity
{

    /**
     * Gets the account number.
     *
     * @return the account number.
     */
    public String getAccountNumber();

    /**
     * Sets the account number.
     *
     * @param accountNumber the account number.
     */
    public void setAccountNumber(String accountNumber);

    /**
     * Gets the payment days.
     *
     * @return the payment days.
     */
    public Integer getPaymentDays();

    /**
     * Sets the payment days.
     *
     * @param paymentDays the payment days.
     */
    public void setPaymentDays(Integer paymentDays);

    /**
     * Gets the statement date.
     *
     * @return the statement date.
     */
    public Date getStatementDate();

    /**
     * Sets the statement date.
     *
     * @param statementDate the statement date.
     */
    public void setStatementDate(Date statementDate);

    /**
     * Gets the payment date.
     *
     * @return the payment date.
     */
    public Date getPaymentDate();

    /**
     * Sets the payment date.
     *
     * @param paymentDate the payment date.
     */
    public void setPaymentDate(Date paymentDate);

    /**
     * Gets the sales date.
     *
     * @return the sales date.
     */
    public Date getSalesDate();

    /**
     * Sets the sales date.
     *
     * @param salesDate the sales date.
     */
    public void setSalesDate(Date salesDate);

    /**
     * Gets the account name.
     *
     * @return the account name.
     */
    public String getAccountName();

    /**
     * Sets the account name.
     *
     * @param accountName the account name.
     */
    public void setAccountName(String accountName);
}
