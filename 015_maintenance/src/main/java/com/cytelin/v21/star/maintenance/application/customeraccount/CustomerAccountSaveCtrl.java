/*
 * Saves the customer account held in the session store together with its customer and addresses,
 * but only if the account's customer has at least one postal address (sub type 3). Otherwise the
 * request goes back to the input page with an error and nothing is saved. The save call gets the
 * current address list and the addresses marked for deletion, plus the user's current org unit and
 * the system client org unit. Each DTO that reports itself modified afterwards is re-read by its
 * primary key and put back into the store, so later pages see the persisted state.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.address.AddressDisplayer;
import com.cytelin.v21.star.maintenance.application.address.AddressHelper;
import com.cytelin.v21.star.maintenance.service.customer.CustomerServiceHome;
import com.cytelin.v21.star.maintenance.service.customeraccount.CustomerAccountServiceHome;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Controller for the save customer account action.
 * 
 * 
 */
public class CustomerAccountSaveCtrl extends BaseCtrl
{

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
    	// Both DTOs come from the same CUST_ACC_STORE that the address helper calls below also
    	// use, so they describe one account being edited.
    	CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO)SessionObject.retrieve("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE", request);
		CustomerDTO customerDTO = (CustomerDTO)SessionObject.retrieve("CUSTOMER_DTO", "CUST_ACC_STORE", request);
    	
		boolean havePostalAddress = false;

		List addresses = AddressHelper.getAddresses(customerAccountDTO.getCustomer(),
													2,
													"editCustomerAccountAddressPopup.do",
													request,
													"CUST_ACC_STORE");
		// A null or empty list leaves havePostalAddress false and leads to the error below. The
		// loop does not stop at the first match. Null rows and rows without an address are
		// skipped.
		if ( addresses != null && addresses.size() > 0)
		{
			Iterator i = addresses.iterator();
			while ( i.hasNext() )
			{
				AddressDisplayer row = (AddressDisplayer)i.next();
				// sub type 3 is a postal address
				if ( row != null && row.getAddress() != null && (row.getAddress().getSubTypeConstant() == 3) )
				{
					havePostalAddress = true;
				}
			}
		}
		
		ActionErrors errors = new ActionErrors();
		if ( !havePostalAddress )
		{
			error(errors, "address", "errors.noPostalAddress");
		}
		// On any error the errors are saved to the request and the input forward is returned
		// before any service is called, so no data is written.
		if ( !errors.isEmpty() )
		{
		 	saveErrors(request, errors);     
		 	return mapping.getInputForward();
		}
		
    	// The org unit key in the logon details is looked up through the service to get the full
    	// org unit DTO passed to the save.
    	OrganisationalUnitDTO orguId = OrganisationalUnitServiceHome.create().findByPrimaryKey(getUserContainer(request).getLogonDetails().getCurrentOrgUnit()).getOrgUnit();
    	
    	OrganisationalUnitDTO sysClient = getUserContainer(request).getSystemClientOrgUnit();	
    	
        // Both keys are read before the save so that the reloads below can fetch the stored rows.
        PrimaryKey customerAccountPrimaryKey = customerAccountDTO.getPrimaryKey();
        
        PrimaryKey customerPrimaryKey = customerDTO.getPrimaryKey();
 
        List deleteAddresses = AddressHelper.getAddressesForDeletion(request, "CUST_ACC_STORE");
        
    	// The address display rows are turned into plain DTO lists for the service, one list to
    	// write and one to delete.
    	CustomerAccountServiceHome.create().saveCustomerAccount(customerAccountDTO, customerDTO, AddressHelper.getDTOList(addresses), AddressHelper.getDTOList(deleteAddresses), orguId, sysClient);
 
       	// The check runs after the save, so it sees whatever flag state the save left. When the
       	// flag is set, the session copy is replaced with a fresh copy from the service.
       	if (customerAccountDTO.isModified())
        {
       		CustomerAccountDTO dto = CustomerAccountServiceHome.create().findByPrimaryKey(customerAccountPrimaryKey);
   			SessionObject.store("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE", dto, request);
        }
       	
       	if (customerDTO.isModified())
       	{
        	CustomerDTO custDTO = CustomerServiceHome.create().findByPrimaryKey(customerPrimaryKey);
    		SessionObject.store("CUSTOMER_DTO", "CUST_ACC_STORE", custDTO, request);
       	}
 
 		return findForward(mapping, "Success");
    }
}
