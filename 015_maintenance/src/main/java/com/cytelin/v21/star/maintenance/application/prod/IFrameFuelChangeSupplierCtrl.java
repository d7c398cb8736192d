/*
 * Looks up a supplier by code across all organisational units and fills the supplier code and name
 * on the NewProductView form. The upper-cased supplier name is returned as "targetFieldValue".
 * When the code is empty or matches no supplier, the form's supplier code, name, price and minimum
 * order quantity are cleared and an empty value is returned.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is to get the supplier information based on the supplier id passed to
 * this control.
 *
 */


public class IFrameFuelChangeSupplierCtrl extends BaseCtrl
{
  /**
   * Handles the request.
   */
   

	protected ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable
	{
  	  
       	
  	NewProductView view = (NewProductView) form;
       	
		if (request.getParameter("targetFieldID") != null)
		{
			request.setAttribute("targetFieldID", request.getParameter("targetFieldID"));
		}
       	
		String code=request.getParameter("code");
		
		if(!code.equals(""))
		{
			// Non-empty codes are normalised before the lookup, so " ab1 " becomes "AB1". An empty
			// code is still passed to the lookup as "".
			code = code.trim().toUpperCase();
		}
		
		ISupplierService supplierService = SupplierServiceHome.create();
		SupplierDTO dto=supplierService.fetchBySupplierCodeNoOrgu(code);
		
		// The form is filled whenever a supplier is found, even for an empty code, but the check
		// below then clears it again for that case.
		if (dto != null)
		{
			view.setSupplierCode(dto.getSupplierCode());
			view.setSupplierName(dto.getSupplierName());
		}
		
		if( dto != null && !code.equals(""))
		{
			request.setAttribute( "targetFieldValue", dto.getSupplierName().toUpperCase() );
		}
		else
		{
			view.setSupplierCode("");
			view.setSupplierName("");
			view.setSupplierPrice("");																						  
			// The minimum order quantity is cleared with null rather than an empty string.
			view.setMinOrderQuantity(null);																						   
		
			request.setAttribute( "targetFieldValue", "" );
		}
			
		return findForward(mapping, "Success");
	}
}
