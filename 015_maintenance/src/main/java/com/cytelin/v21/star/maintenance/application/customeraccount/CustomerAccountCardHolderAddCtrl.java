/*
 * Prepares the add card holder screen for an existing customer account. It resets the form and
 * proposes the next card number for the account held in CUST_ACC_STORE. It then stores fresh empty
 * customer and card DTOs there for the following screens.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.cards.CardDTOHome;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customer.CustomerDTOHome;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;

import java.math.BigInteger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerAccountCardHolderAddCtrl extends BaseCtrl
{
  public CustomerAccountCardHolderAddCtrl()
  {
  }

  public ActionForward process(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {
    CustomerAccountDTO customerAccountDTO=(CustomerAccountDTO)SessionObject.retrieve("CUSTOMER_ACCOUNT_DTO","CUST_ACC_STORE",request);
    CustomerAccountCardHolderView view=(CustomerAccountCardHolderView)form;
    // save any card dto in a session
    CardDTO cardDTO=CardDTOHome.create();
    CustomerDTO customerDTO=CustomerDTOHome.create();
    String cardNumber = null;
    RecordBlock records = null;

    // Add a card for a customer with an existing account.
    view.fullReset(mapping,request);

    records = CardServiceHome.create().searchByCardNumber(customerAccountDTO.getAccountNumber(), 1, 1, -1);

    Object[] cards = records.getRecords().toArray();

    // Cards is not null but size = 0 when searching a valid account_no;
    if (cards != null) {
      // With no cards yet, the first number is the account number with "01" appended, so account
      // "1042" gets "104201".
      if(cards.length == 0) {
        cardNumber = customerAccountDTO.getAccountNumber() + "01";
        view.setCardNumber(cardNumber);
      } else {
        // Otherwise the last record returned is taken and its number is increased by one as a
        // BigInteger, so "104201" becomes "104202". The new number therefore follows whichever
        // card the search lists last.
        CardDTO dto = (CardDTO)cards[cards.length-1];
        String prevCardNumber = dto.getCardNumber();

        // Parsed as a BigInteger, so card numbers of any length are accepted.
        BigInteger prevCardNumberInteger = new BigInteger(prevCardNumber);
        BigInteger prev = prevCardNumberInteger.add(BigInteger.ONE);

        cardNumber = "" + prev;
        view.setCardNumber(cardNumber);
      }
    }

    // These empty DTOs are stored under the same keys each time a card holder is added, for the
    // following screens to fill.
    SessionObject.store("CARD_CUSTOMER_DTO","CUST_ACC_STORE",customerDTO,request);
    SessionObject.store("CARD_DTO","CUST_ACC_STORE",cardDTO,request);

    return findForward(mapping,"Success");
  }
}
