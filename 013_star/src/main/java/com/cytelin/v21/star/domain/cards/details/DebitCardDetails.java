package com.cytelin.v21.star.domain.cards.details;

/**
 * Details of a Debit Card, made up of:
 * <ul>
 * <li>Account Number</li>
 * <li>Sort Code</li>
 * </ul>
 */
public class DebitCardDetails implements ICardDetails
{
    /** The account number */
    private String accountNumber = null;
    /** The sort code of the bank */
    private String sortCode = null;

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public String getSortCode()
    {
        return sortCode;
    }

    public void setSortCode(String sortCode)
    {
        this.sortCode = sortCode;
    }
}
