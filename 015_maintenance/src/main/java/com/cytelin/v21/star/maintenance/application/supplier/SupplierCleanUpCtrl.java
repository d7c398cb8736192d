/*
 * Ends a supplier maintenance session by clearing what the supplier screens left behind. Five
 * forms are removed by name. The supplier, supplier address, address row, organisational-unit link
 * and person data entries are removed from the session. It then returns the Success forward.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierCleanUpCtrl extends BaseCtrl 
{
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable 
	{
		// Every entry is read before anything is removed. The values are used below only to check
		// whether each key is present.
		SupplierDTO  			supplierDTO  =  (SupplierDTO)SessionObject.retrieve("SUPPLIER_DTO", request);
		AddressDTO				supplierAddressDTO =  (AddressDTO)SessionObject.retrieve("SUPPLIER_ADDRESS_DTO", request);
		AddressDTO				addressDTO =  (AddressDTO)SessionObject.retrieve("ADDRESS_ROW", request);
		SuppOrguLinkDTO			suppOrguLinkDTO =  (SuppOrguLinkDTO)SessionObject.retrieve("SUPP_ORGU_LINK_DTO", request);
		PersonData				personData =  (PersonData)SessionObject.retrieve("PERSON_DATA", request);
		
		// Both the supplier edit forms and the find forms, including the generic baseFindForm, are
		// dropped, so the next supplier screen does not pick up old form state.
		StrutsActionHelper.removeView("supplierForm", request);
		StrutsActionHelper.removeView("supplierProductForm", request);
		StrutsActionHelper.removeView("supplierFindForm", request);
		StrutsActionHelper.removeView("baseFindForm", request);
		StrutsActionHelper.removeView("supplierProductFindForm", request);
		
		log.debug("About to clean up Supplier session objects");	
		
		// A missing entry is skipped, so running clean-up twice, or after a partial flow, only
		// removes the keys that are still present.
		if (supplierDTO != null) 		
			SessionObject.remove("SUPPLIER_DTO", request);		
		if (supplierAddressDTO != null) 		
			SessionObject.remove("SUPPLIER_ADDRESS_DTO", request); 
		if (addressDTO != null) 		
			SessionObject.remove("ADDRESS_ROW", request); 
		if (suppOrguLinkDTO != null) 		
			SessionObject.remove("SUPP_ORGU_LINK_DTO", request);
		if (personData != null) 		
			SessionObject.remove("PERSON_DATA", request);
		
		return findForward(mapping, "Success");
	}
}
