package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;
import com.cytelin.v21.star.maintenance.service.customer.CustomerServiceHome;
import com.cytelin.v21.star.maintenance.service.customeraccount.CustomerAccountServiceHome;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Delete Customer Account (Customer and card DTOs as well)
 *
 */
public class CustomerAccountDeleteCtrl extends BaseCtrl {

    /**
     * Use case cycle (process) method.
     *  
     * @param mapping ActionMapping
     * @param form CustomerAccountView
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     *  
     * @return an ActionForward to the next view
     *  
     * @throws Throwable in case anything goes wrong
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        
        // initialise all fields to null in case they don't exist
        CustomerAccountDTO customerAccountDTO = null;
        CustomerDTO customerDTO = null;

        // load data from session
        customerAccountDTO = (CustomerAccountDTO) SessionObject.retrieve("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE", request);
        customerDTO = (CustomerDTO) SessionObject.retrieve("CUSTOMER_DTO", "CUST_ACC_STORE", request);

        // rather than storing the data from the view (most functionalities do this),
        // we override it with entries from the database. 

        RecordBlock records = customerAccountDTO == null ? null : CardServiceHome.create().fetchByCustomerAccount(
                        customerAccountDTO.getPrimaryKey(), 1, -1);

        // Delete cards
        if (records != null && records.getSize() > 0) {
            // All cards of the account are fetched from start record 1 with block size -1.
            Object[] dtos = records.getRecords().toArray();
            for (int x = 0; x < dtos.length; x++) {
                CardDTO dto = (CardDTO) dtos[x];
                // Each card's owner customer is deleted before the card. If no owner is found, the
                // card is still deleted.
                CustomerDTO cardCustomerDTO = CustomerServiceHome.create()
                        .findByPrimaryKey(
                                new SimplePrimaryKey(dto.getCardOwnerId()));
                if (cardCustomerDTO != null)
                    CustomerServiceHome.create().delete(cardCustomerDTO);
                CardServiceHome.create().delete(dto);
            }
        }

        // Delete the customer account, linked customer record should also be deleted 
        if (customerAccountDTO != null) {
            // Runs only after the account's cards are gone. The linked customer is deleted after
            // the account.
            CustomerAccountServiceHome.create().delete(customerAccountDTO);
            // avoid NPE when there is no linked customer
            if (customerDTO != null)
                CustomerServiceHome.create().delete(customerDTO);

        }

        // remove the objects from the session
        SessionObject.remove("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE", request);
        // The named keys go first, then removeAttributes clears whatever else remains in
        // CUST_ACC_STORE.
        SessionObject.remove("CUSTOMER_DTO", "CUST_ACC_STORE", request);
        SessionObject.remove("CARD_DTO", "CUST_ACC_STORE", request);

        // Cleanup extra session objects
        SessionObject.removeAttributes(request, "CUST_ACC_STORE");
        
        // Reached only if every delete succeeded. An exception from any delete skips the session
        // cleanup above.
        return findForward(mapping, "Success");
    }
}
