/*
 * Accessor contract for an account balance record: paired getters and setters for the account
 * number and name, credit limit, last statement and payment figures, current balance, account type
 * and status, five address lines, postcode and contact details, a PrimaryKey account id and
 * payment terms. Money amounts are BigDecimal while dates are Strings. The table name and
 * change-XML column map are read-only here, and the HashMap return type is raw, so its entries are
 * untyped.
 */
package com.cytelin.v21.star.domain.customeraccount;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.HashMap;

public interface ICustomerAccountBalance 
{
	public String getAccountNumber();
	public HashMap getChangeXMLColumns();
	public void setAccountNumber(String newAccountNumber);
	public String getAccountName();
	public void setAccountName(String newAccountName);
	public BigDecimal getCreditLimit();
	public void setCreditLimit(BigDecimal newCreditLimit);
	/**
	 * Statement and payment dates are Strings, so any format checking or parsing falls to
	 * implementers or callers.
	 */
	public String getLastStatementDate();
	public void setLastStatementDate(String newLastStatementDate);
	public BigDecimal getLastStatementBalance();
	public void setLastStatementBalance(BigDecimal newLastStatementBalance);
	public String getLastPaymentDate();
	public void setLastPaymentDate(String newLastPaymentDate);
	public BigDecimal getLastPaymentValue();
	public void setLastPaymentValue(BigDecimal newLastPaymentValue);
	public BigDecimal getCurrentBalance();
	public void setCurrentBalance(BigDecimal newCurrentBalance);
	public String getAccountType();
	public void setAccountType(String newAccountType);
	public String getAccountStatus();
	public void setAccountStatus(String newAccountStatus);
	public String getAddressLine1();	
	public void setAddressLine1(String newAddressLine1);
	public String getAddressLine2();	
	public void setAddressLine2(String newAddressLine2);
	public String getAddressLine3();	
	public void setAddressLine3(String newAddressLine3);
	public String getAddressLine4();	
	public void setAddressLine4(String newAddressLine4);
	public String getAddressLine5();	
	public void setAddressLine5(String newAddressLine5);
	public String getPostcode();	
	public void setPostcode(String newPostcode);
	public String getTelephone();	
	public void setTelephone(String newTelephone);
	public String getMobile();	
	public void setMobile(String newMobile);
	public String getFax();	
	public void setFax(String newFax);
	public String getEmail();
	public void setEmail(String newEmail);
	public String getContactRef();
	public void setContactRef(String newContactRef);
	public String getTableName();
	/**
	 * The PrimaryKey id is separate from the String account number above; the two are set
	 * independently.
	 */
	public PrimaryKey getAccountId();
	public void setAccountId(PrimaryKey newAccountId);
	public BigDecimal getPaymentTerms();
	public void setPaymentTerms(BigDecimal newPaymentTerms);
	

}
