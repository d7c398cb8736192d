/*
 * Form bean that holds a customer account's details as strings for the transaction view, with
 * plain getters and setters for each field. fullReset blanks the displayed strings before the base
 * reset runs. toString lists the main values for debugging.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/** 
 * ActionForm for the customer account transaction view.
 */ 
public class CustomerAccountTransactionView extends BaseValidatorView 
{
	private String customer = null;
	private String accountNumber = null;
	private String orgUnit = null;
	private String accountStatus = null;
	private String statusDate = null;
	private String creditLimit = null;
	private String legalTender = null;
	private String amendedDate = null;
	private String createdDate = null;
	private String outstandingBalance = null;
	private String availableBalance = null;
	private String lastPaymentDate = null;
	private String overdueAmount = null;
	private String userIdAmendBy = null;
	private String userIdCreateBy = null;
	private String paymentDays = null;

	private String itemBilling = null;

	private String accountName = null;

	/**
	 * enabled is a string starting as "true", while disabled is a separate boolean starting false.
	 * Neither setter changes the other, so the two can disagree.
	 */
	private String enabled = "true";

	private boolean disabled = false;

	private String type = null;
	/**
	 * types is a collection that fullReset leaves alone, so it survives a reset.
	 */
	private Collection types = null;
	
	/**
	 * The key is kept as a string. fullReset does not clear it, so it keeps identifying the
	 * account across a reset.
	 */
	private String primaryKey = null;

	public String getCustomer()
	{
		return customer;
	}

	public void setCustomer(String customer)
	{
		this.customer = customer;
	}

	public String getAccountNumber()
	{
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber)
	{
		this.accountNumber = accountNumber;
	}	

	public String getOrgUnit()
	{
		return orgUnit;
	}
	
	public void setOrgUnit(String orgUnit)
	{
		this.orgUnit = orgUnit;
	}

	public String getAccountStatus()
	{
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus)
	{
		this.accountStatus = accountStatus;
	}

	public String getStatusDate()
	{
		return statusDate;
	}

	public void setStatusDate(String statusDate)
	{
		this.statusDate = statusDate;
	}

	public String getCreditLimit()
	{
		return creditLimit;
	}

	public void setCreditLimit(String creditLimit)
	{
		this.creditLimit = creditLimit;
	}

	public String getLegalTender()
	{
		return legalTender;
	}
	
	public void setLegalTender(String legalTender)
	{
		this.legalTender = legalTender;
	}

	public String getCreatedDate()
	{
		return createdDate;
	}

	/**
	 * The parameter createDated is stored in createdDate.
	 */
	public void setCreatedDate(String createDated) 
	{
		this.createdDate = createDated;
	}

	public String getOutstandingBalance()
	{
		return outstandingBalance;
	}

	public void setOutstandingBalance(String outstandingBalance)
	{
		this.outstandingBalance = outstandingBalance;
	}


  public String getAvailableBalance()
  {
    return availableBalance;
  }

  public void setAvailableBalance(String availableBalance)
  {
    this.availableBalance = availableBalance;
  }

	public String getLastPaymentDate()
	{
		return lastPaymentDate;
	}

	public void setLastPaymentDate(String lastPaymentDate)
  {
    this.lastPaymentDate = lastPaymentDate;
  }


	public String getOverdueAmount()
	{
		return overdueAmount;
	}

	public void setOverdueAmount(String overdueAmount)
	{
		this.overdueAmount  = overdueAmount;
	}


	public String getAmendedDate()
	{
		return amendedDate;
	}

	public void setAmendedDate(String amendedDate)
	{
		this.amendedDate = amendedDate;
	}

	public String getUserIdAmendBy()
	{
		return userIdAmendBy;
	}
	
	public void setUserIdAmendBy(String userIdAmendBy)
	{
		this.userIdAmendBy = userIdAmendBy;
	}
	
	public String getUserIdCreateBy()
	{
		return userIdCreateBy;
	}

	public void setUserIdCreateBy(String userIdCreateBy)
	{
		this.userIdCreateBy = userIdCreateBy;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type) 
	{
		this.type = type;
	}

	public Collection getTypes()
	{
		return types;
	}

	public void setTypes(Collection types) 
	{
		this.types = types;
	}

	public String getPaymentDays() 
	{
		return paymentDays;
	}

	public void setPaymentDays(String paymentDays)
	{
		this.paymentDays = paymentDays;
	}

public String getItemBilling()
  {
    return itemBilling;
  }

  public void setItemBilling(String itemBilling)
  {
    this.itemBilling = itemBilling;
  }

	public String getAccountName()
	{
		return accountName;
	}

	public void setAccountName(String accountName)
	{
		this.accountName = accountName ;
	}

	public void setEnabled(String enabled)
	{
		this.enabled = enabled;
	}	
	
	public String getEnabled()
	{
		return enabled;
	}
	
	public void setDisabled(boolean flag)
	{
		this.disabled = flag;
	}
	
	public boolean isDisabled()
	{
		return this.disabled;
	}
	
	/** 
	 * Resets the string fields of the view to empty strings and then
	 * performs the base class reset.
 	 */
	public void fullReset( ActionMapping _mapping, HttpServletRequest _request )
	{
		
		// Every string field except primaryKey and enabled is set to "", so after a reset the
		// getters return empty strings rather than null. userIdAmendBy and userIdCreateBy are set
		// here and again just below, which ends in the same state.
		setCustomer("");
		setAccountNumber("");
		setOrgUnit("");
		setAccountStatus("");
		setStatusDate("");
		setLegalTender("");
		setCreatedDate("");
		setOutstandingBalance("");
		setAmendedDate("");
		setUserIdAmendBy("");
		setUserIdCreateBy("");
		setType("");
		setPaymentDays("");
		setItemBilling("");
		setAccountName("");
		setCreditLimit("");
		setAvailableBalance("");
		setLastPaymentDate("");
		setOverdueAmount("");
		setUserIdAmendBy("");
		setUserIdCreateBy("");
	    
	    // The base reset runs after the fields are blanked, so whatever it does to the form comes
	    // last.
	    super.fullReset( _mapping, _request );
	}

	public String getPrimaryKey()
	{
		return primaryKey;
	}

 	public void setPrimaryKey(String primaryKey)
	{
		this.primaryKey = primaryKey;
	}

	/* 
   * Lists the field values, for debugging.
   */
	public String toString()
	{
		// Each field is appended as " name=value" by string concatenation, so a null field shows
		// as "null". For example, a fresh form starts "CustomerAccountView primaryKey=null
		// accountName=null". type, types, enabled and disabled are left out.
		String s = "CustomerAccountView";

		s = s + " primaryKey=" + primaryKey;

		s = s + " accountName=" + accountName;
		s = s + " accountNumber=" + accountNumber;
		s = s + " customer=" + customer;

		s = s + " orgUnit=" + orgUnit;
		s = s + " accountStatus=" + accountStatus;
		s = s + " statusDate=" + statusDate;

		s = s + " creditLimit=" + creditLimit;
		s = s + " legalTender=" + legalTender;

		s = s + " amendedDate=" + amendedDate;
		s = s + " createdDate=" + createdDate;

		s = s + " outstandingBalance=" + outstandingBalance;
		s = s + " availableBalance=" + availableBalance;
		s = s + " lastPaymentDate=" + lastPaymentDate;

		s = s + " overdueAmount=" + overdueAmount;

		s = s + " userIdAmendBy=" + userIdAmendBy;
		s = s + " userIdCreateBy=" + userIdCreateBy;

		s = s + " paymentDays=" + paymentDays;
		s = s + " itemBilling=" + itemBilling;

		return s;
    }


}
