/*
 * Prepares the address popup on the customer account screen. It reads the account and customer
 * objects held under the CUST_ACC_STORE session key and copies the account form values in the
 * request into them. It then picks the address row to show: in edit mode, the row is fetched by
 * the request's primaryKey, or a new row is made when no key is given, and its fields are copied
 * into the view. In add mode a new row is made. The row, account and customer are then stored back
 * under the same key, so the popup's later actions work on the same objects.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.address.AddressDisplayer;
import com.cytelin.v21.star.maintenance.application.address.AddressHelper;
import com.cytelin.v21.star.maintenance.application.address.AddressPopupView;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is called when the user wants to edit or add a new address within the account maintenance screen.
 *
 */
public class CustomerAddressPopupDisplayCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form,
    		HttpServletRequest request, HttpServletResponse response) throws Throwable {
    	int id = -1;
    	
    	AddressPopupView view = (AddressPopupView) form;
    	AddressDisplayer addressRow = null;
    	
    	// Both objects come from the same store key and are written back at the end, so the edits
    	// below last across the popup round trip.
    	CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO) SessionObject.retrieve("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE", request);
    	CustomerDTO customerDTO = (CustomerDTO) SessionObject.retrieve("CUSTOMER_DTO", "CUST_ACC_STORE", request);
    	
    	// The add-forward flag follows whether the account being maintained is still new.
    	if(customerAccountDTO.isNew()){
    		view.setAddForward(true);
    	}else{
    		view.setAddForward(false);
    	}
    	
    	
    	
    	// Clears both flags so that each display of the popup starts with no addition or deletion
    	// recorded.
    	view.setAddressAdded(false);
    	view.setAddressDeleted(false);
    	
    	
    	// These are the account screen's current values carried in this request; the account name
    	// is written to both the account and the customer.
    	String name = request.getParameter("accountName");
    	String forename = request.getParameter("forename");
    	String surname = request.getParameter("surname");
    	String type = request.getParameter("type");
    	String credit = request.getParameter("creditLimit");
    	String days = request.getParameter("paymentDays");
    	String billing = request.getParameter("itemBilling");
    	String status = request.getParameter("accountStatus");
    	String number = request.getParameter("accountNumber");
    	
    	customerAccountDTO.setAccountNumber(number);
    	customerAccountDTO.setAccountName(name);
    	customerDTO.setName(name);
    	customerDTO.setForename(forename);
    	customerDTO.setSurname(surname);
    	
    	PrimaryKey valcType = CustomerAccountRoutines.setType(type, request).getPrimaryKey();
    	customerAccountDTO.setType(valcType);
    	// The limit is scaled to the currency's decimal places with half-up rounding. With 2
    	// places, "12.345" becomes 12.35. Empty or invalid text leaves the limit already held
    	// unchanged and is only logged.
    	if(credit != null && ! credit.equals("")){
    		try {
    			customerAccountDTO.setCreditLimit(new BigDecimal(credit).setScale(PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP));
    		} catch (NumberFormatException e) {
    			log.debug("invalid creditLimit = " + credit);
    		}
    	}
    	// "30" sets 30 days; an empty value or text such as "abc" leaves the existing payment days
    	// unchanged, and the invalid case is logged.
    	if(days != null && ! days.equals("")){
    		try {
    			customerAccountDTO.setPaymentDays(new Integer(days));
    		} catch (NumberFormatException e) {
    			log.debug("invalid paymentDays = " + days);
    		}
    	}
    	customerAccountDTO.setItemBilling(billing);
    	
    	PrimaryKey valcStatus = CustomerAccountRoutines.setAccountStatus(status, request).getPrimaryKey();
    	customerAccountDTO.setAccountStatus(valcStatus);
    	
    	
		
    	if (!view.isAdd()) {
    		// The id stays -1 when primaryKey is missing or empty. A non-numeric key makes
    		// parseInt throw out of process.
    		if(request.getParameter("primaryKey") != null && ! "".equals(request.getParameter("primaryKey"))){
    			id = Integer.parseInt(request.getParameter("primaryKey"));
    		}
    		
    		// Get the address row from the store, or a new one if no key was given:
    		
    		if(id != -1){
    			addressRow = AddressHelper.fetchAddress(id, request, "CUST_ACC_STORE");
    		}else{
    			// The new row is given the edit popup's action path.
    			addressRow = AddressHelper.newAddress("editCustomerAccountAddressPopup.do", request);
    		}
    		
			// Get Address and move relevant info into View:
    		
			AddressDTO addressDTO = addressRow.getAddress();
	    	
	    	if (log.isDebugEnabled()) {
	    		log.debug("data = " + addressDTO);
	    		log.debug("id = " + id);
	    	}
	    	    	
	    	// Copies the postal code, address lines, contact numbers, email, ex-directory setting
	    	// and contact reference into the popup's view fields.
	    	view.setPostCode(addressDTO.getPostalCode());
	    	
	    	view.setAddressLine1(addressDTO.getLine1());
	    	view.setAddressLine2(addressDTO.getLine2());
	    	view.setAddressLine3(addressDTO.getLine3());
	    	view.setAddressLine4(addressDTO.getLine4());
	    	view.setAddressLine5(addressDTO.getLine5());
	    	    	
	    	view.setEmail(addressDTO.getEmail());
	    	view.setExDirectory(addressDTO.getExDirectory());
	    	view.setFax(addressDTO.getFax());
	    	view.setMobile(addressDTO.getMobile());
	    	view.setTelephone(addressDTO.getTelephone());
	    	
	    	view.setContactRef(addressDTO.getContactRef());
    	} else {
			// Add a new address row:
    		
    		addressRow = AddressHelper.newAddress("editCustomerAccountAddressPopup.do", request);
    	}
    			
		// Save entities back to Session      
        SessionObject.store("ADDRESS_ROW", "CUST_ACC_STORE", addressRow, request);
        // The account and customer now carry the request's values, so later popup actions see them
        // even if the account was not yet saved.
        SessionObject.store("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE", customerAccountDTO, request);
        SessionObject.store("CUSTOMER_DTO", "CUST_ACC_STORE", customerDTO, request);
        		
        return findForward(mapping, "Success");
    }
}
