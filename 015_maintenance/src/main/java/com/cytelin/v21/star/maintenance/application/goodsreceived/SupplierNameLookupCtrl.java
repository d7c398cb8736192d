/*
 * Looks up a supplier's name from the supplierCode request parameter through the supplier service,
 * returns it as request attributes, then forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierNameLookupCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		
		String suppCode = request.getParameter("supplierCode");
		
		
		ISupplierService service = SupplierServiceHome.create();
		SupplierDTO supplierDTO = service.fetchBySupplierCodeNoOrgu(suppCode);
		
		// The target field id is copied to an attribute only when the request carries it.
		if(request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1"   , request.getParameter("targetFieldID1"));
		}

		
		
		// An unknown code gives an empty name rather than a missing attribute, so
		// targetFieldValue1 is always set.
		if(supplierDTO != null) {
			request.setAttribute("targetFieldValue1"   , supplierDTO.getSupplierName());	
		}
		else {
			request.setAttribute("targetFieldValue1"   , "");		
		}
		return findForward(mapping, "Success" );
	}

}
