/*
 * Looks up a supplier by the code sent in the request and checks that it is linked to the current
 * store's organisational unit. It passes the result back to the calling page through request
 * attributes and the form. On success, the upper-cased supplier name goes into targetFieldValue
 * and the form, and targetFieldValue1 is left empty. On failure, the name is blanked and
 * targetFieldValue1 carries the invalid-parent-supplier message. Both paths return the Success
 * forward.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class IFrameChangeSupplierCtrl extends BaseCtrl {

	protected ActionForward process(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Throwable {

		SupplierView myForm = (SupplierView) form;

		// Get hold of the store orgu key
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
		PrimaryKey storeOu = (PrimaryKey) ous.get("storeOu");
		
		MessageResources messageResources = getResources(request);
		
		// The message is read before the lookup so it is ready for the failure branch, where it is
		// the only thing put in targetFieldValue1.
		String errorOcurred = messageResources.getMessage("errors.invalidParentSupplier");
		
		log.debug("About to update Supplier on Supplier Screen");			
		
		String code = (String) request.getParameter("code");
		
		// The code is trimmed and upper-cased before the lookup, so " ab1 " and "AB1" find the
		// same supplier. The lookup ignores organisational units, which is why the link check
		// below is needed.
		SupplierDTO dto = SupplierServiceHome.create().fetchBySupplierCodeNoOrgu(code.trim().toUpperCase());
		
		SuppOrguLinkDTO suppOrguLinkDTO = null;
		
		
		// The caller's second target field ID is echoed back to the view only when the request
		// supplied it.
		if(request.getParameter("targetFieldID1")!=null)
		request.setAttribute("targetFieldID1",request.getParameter("targetFieldID1"));
		
		if(dto!=null)
		{
		suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(dto.getPrimaryKey(),storeOu);
		}
		
		
		// A supplier that exists but has no link to this store is treated the same as an unknown
		// code.
		if (dto == null || suppOrguLinkDTO == null)
		{
			request.setAttribute("targetFieldValue","");
			request.setAttribute("targetFieldValue1", errorOcurred);
			myForm.setSupplierName("");
				
		}
		else
		{
			request.setAttribute("targetFieldValue", dto.getSupplierName().toUpperCase());
			request.setAttribute("targetFieldValue1","");
			myForm.setSupplierName(dto.getSupplierName().toUpperCase());
				
		}
		
		return findForward(mapping, "Success");
	}

	
}
