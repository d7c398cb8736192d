/*
 * Carries one report row as plain fields: each setter stores the given value as is, null included,
 * and each getter returns it, with no checks, conversion or computed figures. getTableName returns
 * the fixed name CUSTOMER_ACCOUNT and getChangeXMLColumns an empty map.
 */
package com.cytelin.v21.star.domain.customeraccount;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * One customer account of the customer account balance report as CustomerAccountBalanceDAO reads it (statement
 * getCustomerAccountBalance): the account with its balance figures, type, status and postal address. Read only.
 */
public class CustomerAccountBalance implements ICustomerAccountBalance
{
	/**
	 * accountNumber is the account's number as text, separate from accountId, the PrimaryKey held
	 * further down; nothing here keeps the two in step.
	 */
	private String accountNumber;
	private String accountName;
	/**
	 * Money figures are BigDecimal and null until set; no scale or rounding is applied, so each
	 * keeps whatever scale its setter received.
	 */
	private BigDecimal creditLimit;
	/**
	 * Dates are held as Strings exactly as set, with no parsing or format check, so their format
	 * is whatever the code filling the row supplies.
	 */
	private String lastStatementDate;
	private BigDecimal lastStatementBalance;
	private String lastPaymentDate;
	private BigDecimal lastPaymentValue;
	private BigDecimal currentBalance;
	/**
	 * Type and status are free text here; no set of allowed values is checked.
	 */
	private String accountType;
	private String accountStatus;
	/**
	 * The five address lines, the postcode and the contact fields are independent of each other,
	 * and any of them may be null.
	 */
	private String addressLine1;
	private String addressLine2;
	private String addressLine3;
	private String addressLine4;
	private String addressLine5;
	private String postcode;
	private String telephone;
	private String mobile;
	private String fax;
	private String email;
	private String contactRef;
	private PrimaryKey accountId;
	/**
	 * paymentTerms is a BigDecimal like the money figures and is stored without any scale or range
	 * check.
	 */
	private BigDecimal paymentTerms;

	/**
	 * A read-only report row: no columns are tracked for change XML.
	 */
	public HashMap getChangeXMLColumns()
	{
		// A new map is built on each call, so filling it has no effect on the next caller.
		return new HashMap();
	}

	public String getTableName()
	{
		return "CUSTOMER_ACCOUNT";
	}

	public String getAccountNumber()
	{
		return accountNumber;
	}

	public void setAccountNumber(String newAccountNumber)
	{
		// Stores the value as given; an empty or null number is accepted.
		accountNumber = newAccountNumber;
	}

	public String getAccountName()
	{
		return accountName;
	}

	public void setAccountName(String newAccountName)
	{
		accountName = newAccountName;
	}

	public BigDecimal getCreditLimit()
	{
		return creditLimit;
	}

	public void setCreditLimit(BigDecimal newCreditLimit)
	{
		creditLimit = newCreditLimit;
	}

	public String getLastStatementDate()
	{
		return lastStatementDate;
	}

	public void setLastStatementDate(String newLastStatementDate)
	{
		lastStatementDate = newLastStatementDate;
	}

	public BigDecimal getLastStatementBalance()
	{
		return lastStatementBalance;
	}

	public void setLastStatementBalance(BigDecimal newLastStatementBalance)
	{
		lastStatementBalance = newLastStatementBalance;
	}

	public String getLastPaymentDate()
	{
		return lastPaymentDate;
	}

	public void setLastPaymentDate(String newLastPaymentDate)
	{
		lastPaymentDate = newLastPaymentDate;
	}

	public BigDecimal getLastPaymentValue()
	{
		return lastPaymentValue;
	}

	public void setLastPaymentValue(BigDecimal newLastPaymentValue)
	{
		lastPaymentValue = newLastPaymentValue;
	}

	public BigDecimal getCurrentBalance()
	{
		return currentBalance;
	}

	public void setCurrentBalance(BigDecimal newCurrentBalance)
	{
		// The current balance is set from outside and is not worked out from the statement and
		// payment figures held alongside it.
		currentBalance = newCurrentBalance;
	}

	public String getAccountType()
	{
		return accountType;
	}

	public void setAccountType(String newAccountType)
	{
		accountType = newAccountType;
	}

	public String getAccountStatus()
	{
		return accountStatus;
	}

	public void setAccountStatus(String newAccountStatus)
	{
		accountStatus = newAccountStatus;
	}

	public String getAddressLine1()
	{
		return addressLine1;
	}

	public void setAddressLine1(String newAddressLine1)
	{
		addressLine1 = newAddressLine1;
	}

	public String getAddressLine2()
	{
		return addressLine2;
	}

	public void setAddressLine2(String newAddressLine2)
	{
		addressLine2 = newAddressLine2;
	}

	public String getAddressLine3()
	{
		return addressLine3;
	}

	public void setAddressLine3(String newAddressLine3)
	{
		addressLine3 = newAddressLine3;
	}

	public String getAddressLine4()
	{
		return addressLine4;
	}

	public void setAddressLine4(String newAddressLine4)
	{
		addressLine4 = newAddressLine4;
	}

	public String getAddressLine5()
	{
		return addressLine5;
	}

	public void setAddressLine5(String newAddressLine5)
	{
		addressLine5 = newAddressLine5;
	}

	public String getPostcode()
	{
		return postcode;
	}

	public void setPostcode(String newPostcode)
	{
		postcode = newPostcode;
	}

	public String getTelephone()
	{
		return telephone;
	}

	public void setTelephone(String newTelephone)
	{
		telephone = newTelephone;
	}

	public String getMobile()
	{
		return mobile;
	}

	public void setMobile(String newMobile)
	{
		mobile = newMobile;
	}

	public String getFax()
	{
		return fax;
	}

	public void setFax(String newFax)
	{
		fax = newFax;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String newEmail)
	{
		email = newEmail;
	}

	public String getContactRef()
	{
		return contactRef;
	}

	public void setContactRef(String newContactRef)
	{
		contactRef = newContactRef;
	}

	public PrimaryKey getAccountId()
	{
		return accountId;
	}

	/**
	 * Keeps the given PrimaryKey reference itself, not a copy.
	 */
	public void setAccountId(PrimaryKey newAccountId)
	{
		accountId = newAccountId;
	}

	public BigDecimal getPaymentTerms()
	{
		return paymentTerms;
	}

	public void setPaymentTerms(BigDecimal newPaymentTerms)
	{
		paymentTerms = newPaymentTerms;
	}
}
