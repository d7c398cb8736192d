/*
 * Starts the add customer account flow by clearing the form and proposing an account number not
 * yet in use. It then places fresh empty customer and account DTOs in the CUST_ACC_STORE session
 * area for the later screens to fill.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.domain.customeraccount.CustomerAccount;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.customeraccount.CustomerAccountServiceHome;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customer.CustomerDTOHome;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTOHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerAccountAddCtrl extends BaseCtrl
{
  public CustomerAccountAddCtrl()
  {
  }

  public ActionForward process(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {
    CustomerAccountView view=(CustomerAccountView)form;
    CustomerAccountDTO customerAccountDTO=CustomerAccountDTOHome.create();
    CustomerDTO customerDTO=CustomerDTOHome.create();

    // The reset must come before the account number is set, or it would clear the new number.
    view.fullReset(mapping,request);
    view.setAccountNumber(getNextValidCustomerAccountNumber());

    SessionObject.store("CUSTOMER_DTO","CUST_ACC_STORE",customerDTO,request);
    SessionObject.store("CUSTOMER_ACCOUNT_DTO","CUST_ACC_STORE",customerAccountDTO,request);

    return findForward(mapping,"Success");
  }

  /**
   * Keeps asking for candidate numbers until fetchByAccountNumber finds no account with one, then
   * returns that number. The loop ends only on a null lookup.
   */
  private String getNextValidCustomerAccountNumber() throws Throwable
  {
    boolean found=false;
    CustomerAccountDTO account=null;
    String accountNumber = null;

    while(!found)
    {
      accountNumber=getNextCutomerAccount();
      account=CustomerAccountServiceHome.create().fetchByAccountNumber(accountNumber);

      if(account==null)
        found=true;
    }

    return accountNumber;
  }

  /**
   * Builds a candidate from the sequence value in two parts. The prefix is the first digit of the
   * value padded to four digits, plus one. The suffix is the value mod 999 as three digits. For 42
   * the padded value is "0042", so the prefix is 0+1=1; 42 mod 999 is 42, whose last three padded
   * digits are "042", giving "1042". For 1234 the prefix is 2 and 1234 mod 999 is 235, giving
   * "2235".
   */
  private String getNextCutomerAccount() throws Throwable
  {
    BigDecimal nextAccountNumber = CustomerAccount.getNextCustomerAccount();
    String nextCustomerAccountNumber = String.valueOf(nextAccountNumber.intValue());

    String nextCustomerAccountNumberString = "0000".substring(new Integer(nextCustomerAccountNumber).toString().length())
                                           + new Integer(nextCustomerAccountNumber).toString();

      int accNo = nextAccountNumber.intValue() % 999;
    String accNoString = "0000".substring(new Integer(accNo).toString().length())
                                           + new Integer(accNo).toString();

    int prefix = Integer.parseInt(nextCustomerAccountNumberString.substring(0,1));
    prefix++;
    int suff = Integer.parseInt(accNoString.substring(1,4));
    String suffix = "000".substring(new Integer(suff).toString().length())
                                           + new Integer(suff).toString();

    return prefix+suffix;
  }
}
