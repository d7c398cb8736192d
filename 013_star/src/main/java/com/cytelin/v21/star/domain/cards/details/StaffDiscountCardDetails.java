package com.cytelin.v21.star.domain.cards.details;

/**
 * Details of a StaffDiscount Card, made up of:
 * <ul>
 * <li>Issuer Number</li>
 * <li>Account Number</li>
 * <li>Issue Number</li>
 * </ul>
 */
public class StaffDiscountCardDetails implements ICardDetails
{
	/** The issuer number */
    private String issuerNumber = null;
    /** The account number */
    private String accountNumber = null;   
    /** The issue number */
    private String issueNumber = null;

    /**
     * Each field stays null until its setter is called. StaffDiscountCardHandler joins issuer,
     * account and issue number, in that order, to build the hot card number.
     */
    public String getIssuerNumber()
    {
        return issuerNumber;
    }
    public void setIssuerNumber(String issuerNumber)
    {
        this.issuerNumber = issuerNumber;
    }
    public String getAccountNumber()
    {
        return accountNumber;
    }
    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }
    public String getIssueNumber()
    {
        return issueNumber;
    }
    public void setIssueNumber(String issueNumber)
    {
        this.issueNumber = issueNumber;
    }
}
