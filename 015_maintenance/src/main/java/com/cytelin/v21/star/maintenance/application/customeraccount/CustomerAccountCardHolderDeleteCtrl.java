/*
 * Deletes the card and its holder customer held in the "CUST_ACC_STORE" session store, using the
 * card and customer services, then forwards to Success. Each delete is skipped when its DTO is
 * absent from the session. The card is deleted before the customer.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;
import com.cytelin.v21.star.maintenance.service.customer.CustomerServiceHome;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerAccountCardHolderDeleteCtrl extends BaseCtrl {
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable {
        // retrieve needed DTOs from session
        CustomerDTO customerDTO = (CustomerDTO)SessionObject.retrieve("CARD_CUSTOMER_DTO", "CUST_ACC_STORE", request);
        CardDTO cardDTO = (CardDTO)SessionObject.retrieve("CARD_DTO", "CUST_ACC_STORE", request);

        // delete the card and its customer
        if (cardDTO != null) {
            CardServiceHome.create().delete(cardDTO);
        }
        if (customerDTO != null) {
            CustomerServiceHome.create().delete(customerDTO);
        }

        // clean session
        SessionObject.remove("CARD_CUSTOMER_DTO", "CUST_ACC_STORE", request);
        SessionObject.remove("CARD_DTO", "CUST_ACC_STORE", request);

        return findForward(mapping, "Success");
    }
}
