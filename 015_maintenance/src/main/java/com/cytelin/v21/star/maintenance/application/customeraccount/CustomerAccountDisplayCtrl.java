package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.address.AddressHelper;
import com.cytelin.v21.star.maintenance.service.address.AddressSubTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.customer.CustomerServiceHome;
import com.cytelin.v21.star.maintenance.service.customeraccount.CustomerAccountServiceHome;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customer.CustomerDTOHome;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Customer Account display.  
 *  
 */
public class CustomerAccountDisplayCtrl extends BaseCtrl {

    /**
     * Use case cycle (process) method.
     * 
     * @param mapping
     *            ActionMapping
     * @param form
     *            CustomerAccountView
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

        // declare the primary key
        PrimaryKey primaryKey = null;

        // obtain objects from the view
        CustomerAccountView view = (CustomerAccountView) form;

        // obtain objects from the session
        CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO) SessionObject
                .retrieve("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE",
                        request);
        CustomerDTO customerDTO = (CustomerDTO) SessionObject.retrieve(
                "CUSTOMER_DTO", "CUST_ACC_STORE", request);

        // Set when the account is reloaded, which forces the customer to be reloaded too, so both
        // DTOs stay in step.
        boolean refreshCaches = false;
        // restore primary key
        if (view.getPrimaryKey() != null){
            // load primary key from view
            primaryKey = new SimplePrimaryKey(new BigDecimal(view
                    .getPrimaryKey()));
        } else if (customerAccountDTO != null){
            // load primary key from DTO
            primaryKey = customerAccountDTO.getPrimaryKey(); 
        }
        
        // The database is read only when a key is known and differs from the session copy. The
        // same key keeps the session DTO, so edits held in it survive.
        if ((primaryKey != null) && ((customerAccountDTO == null) || (!primaryKey
                .equals(customerAccountDTO.getPrimaryKey())))) {

            customerAccountDTO = CustomerAccountServiceHome.create()
                    .findByPrimaryKey(primaryKey);
            refreshCaches = true;
        }

        // The customer is looked up by the account's customer id when none is cached or when the
        // account was just reloaded.
        if ((customerAccountDTO != null)
                && ((customerDTO == null) || (refreshCaches))) {
            customerDTO = CustomerServiceHome.create().findByPrimaryKey(
                    new SimplePrimaryKey(customerAccountDTO.getCustomer()));
        }

        // prevent NullPointerExceptions
        if (customerAccountDTO == null)
            customerAccountDTO = CustomerAccountDTOHome
                    .create();
        if (customerDTO == null)
            customerDTO = CustomerDTOHome
                    .create();
        
        // hide parts of the edit form according to mode (view, add)  
        if (customerAccountDTO.isNew()) {
            // A new account gets enabled "false" and add mode. An existing one gets enabled "true"
            // without add mode.
            view.setEnabled("false");
            view.setAddMode(true);
        } else {
            view.setEnabled("true");
            view.setAddMode(false);
        }

        // The guard keeps the string concatenation from running unless debug is on.
        if (log.isDebugEnabled())
            log.debug("data = " + customerAccountDTO);
        if (log.isDebugEnabled())
            log.debug("primaryKey = " + primaryKey);

        // transfer data from DTO members to the corresponding members on the view
        CustomerAccountRoutines.storeCustomerAccountDTOInView(
                customerAccountDTO, view, request);
        CustomerAccountRoutines.storeCustomerDTOInView(customerDTO, view);

        // store objects in the session
        SessionObject.store("CUSTOMER_DTO", "CUST_ACC_STORE", customerDTO,
                request);
        // Stored back under the keys that CustomerAccountCtrl and the clean-up controller
        // retrieve.
        SessionObject
                .store("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE",
                customerAccountDTO, request);

        // retrieve Address subtypes for address dropdowns
        SessionObject.store("addressSubType", "CUST_ACC_STORE",
                getAddressSubTypes(), request);

        // retrieve addresses and associated extras if present from the DB
        List addresses = AddressHelper.getAddresses(customerAccountDTO
                .getCustomer(), 2, "editCustomerAccountAddressPopup.do",
                request, "CUST_ACC_STORE");

        // The addresses of the account's customer go both on the view and, below, in the "address"
        // request attribute for the JSP.
        view.setAddresses(addresses);

        // change attributes to View Addresses in JSP
        request.setAttribute("address", addresses);

        return findForward(mapping, "Success");
    }

    /**
     * Retrieves collection of all address sub types
     * 
     * @return <code>Collection</code>: Address sub type DTOS
     */
    public Collection getAddressSubTypes() {

        // On BOException or RemoteException the error is only logged, and the records of
        // EMPTY_BLOCK are returned, so the dropdown is empty instead of the page failing.
        RecordBlock records = RecordBlock.EMPTY_BLOCK; // in case we throw an exception.
        Collection dtos;
        try {
            records = AddressSubTypeServiceHome.create().fetchAll(1, -1);
        } catch (BOException e) {
            log.error("Caught: ", e);
        } catch (RemoteException e) {
            log.error("Caught: ", e);
        }
        dtos = records.getRecords();

        return dtos;

    }
}
