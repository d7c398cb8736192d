package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.address.AddressDisplayer;
import com.cytelin.v21.star.maintenance.application.address.AddressHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Maintenance of Customer Account objects
 *  
 */
public class CustomerAccountCleanUpCtrl extends BaseCtrl {

    /**
     * Remove the Customer Account session objects.
     * 
     * @param mapping
     *            ActionMapping
     * @param form
     *            a CustomerAccountView
     * @param request
     *            HttpServletRequest
     * @param response
     *            HttpServletResponse
     * 
     * @return an ActionForward to the next view
     * 
     * @throws Throwable
     *             in case anything goes wrong
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        // Initialise session objects to null
        CustomerAccountDTO customerAccountDTO = null;
        CustomerDTO customerDTO = null;
        AddressDisplayer addressRow = null;
        CardDTO cardDTO = null;
        CustomerDTO cardCustomerDTO = null;

        // Each object is read first so that only keys currently holding a value are removed below.
        // The values are used for nothing else.
        customerAccountDTO = (CustomerAccountDTO) SessionObject.retrieve(
                        "CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE", request);
        customerDTO = (CustomerDTO) SessionObject.retrieve("CUSTOMER_DTO",
                "CUST_ACC_STORE", request);

        addressRow = (AddressDisplayer) SessionObject.retrieve("ADDRESS_ROW",
                "CUST_ACC_STORE", request);

        cardDTO = (CardDTO) SessionObject.retrieve("CARD_DTO",
                "CUST_ACC_STORE", request);
        cardCustomerDTO = (CustomerDTO) SessionObject.retrieve(
                "CARD_CUSTOMER_DTO", "CUST_ACC_STORE", request);

        // remove the views of the edit forms
        StrutsActionHelper.removeView("customerAccountForm",
                request);
        // Both edit and find form views are dropped, so the next visit to the use case starts with
        // empty forms.
        StrutsActionHelper.removeView("customerAccountCardHolderForm",
                request);
        // remove the views of the find forms
        StrutsActionHelper.removeView("customerAccountFindForm",
                request);
        StrutsActionHelper.removeView("baseFindForm",
                request);
        StrutsActionHelper.removeView("customerAccountCardHolderFindForm",
                request);
        StrutsActionHelper.removeView("customerAccountTransactionFindForm",
                request);
        
        // Clear the session objects.
        log.debug("About to clean up Customer Account session objects");
        // We're finished, so remove the involved objects from the session

        // NPE Avoidance
        if (customerAccountDTO != null)
            SessionObject.remove("CUSTOMER_ACCOUNT_DTO",
                    "CUST_ACC_STORE", request);

        // Same guard as above: a key that was never stored is left untouched.
        if (customerDTO != null) 
            SessionObject.remove("CUSTOMER_DTO", "CUST_ACC_STORE", request);

        if (addressRow != null) 
            SessionObject.remove("ADDRESS_ROW", "CUST_ACC_STORE", request);

        if (cardDTO != null) 
            SessionObject.remove("CARD_DTO", "CUST_ACC_STORE", request);

        if (cardCustomerDTO != null) 
            SessionObject.remove("CARD_CUSTOMER_DTO", "CUST_ACC_STORE", request);

        
        // These two keys are removed whether or not they hold a value. The display controller
        // stores addressSubType under this store.
        SessionObject.remove("address", "CUST_ACC_STORE", request);
        SessionObject.remove("addressSubType", "CUST_ACC_STORE", request);

        // Cleanup extra session objects
        AddressHelper.cleanupAddresses(request, "CUST_ACC_STORE");

        // Success is reached only after every removal. An exception from any of them propagates
        // through process instead.
        return findForward(mapping, "Success");
    }
}
