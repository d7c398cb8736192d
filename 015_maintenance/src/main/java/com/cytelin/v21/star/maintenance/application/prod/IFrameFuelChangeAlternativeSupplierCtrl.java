/*
 * Finds the current price and minimum order quantity for a supplier code among the supplier
 * products already held on the NewProductView form. The values go to the frame page as
 * "targetFieldValue" and "targetFieldValue1". Both field IDs are echoed back only when
 * "targetFieldID" is present.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.supplier.ISupplierProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is to get alternative supplier information.
 *
 */


public class IFrameFuelChangeAlternativeSupplierCtrl extends BaseCtrl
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
			request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
		}
       	
		String code=request.getParameter("code");
		
		Iterator i = view.getSupplierProducts().iterator();
		
		while (i.hasNext())
		{
 			ISupplierProduct suppProd = (ISupplierProduct) i.next();
	
			// The match ignores case, and the loop does not stop at a match. If several supplier
			// products share the code, the last one's values win; with no match, both value
			// attributes stay unset.
			if(suppProd.getSupplier().getCode().equalsIgnoreCase(code) )
			{	
				request.setAttribute("targetFieldValue", String.valueOf(suppProd.getCurrentPrice().getPrice()) );
				request.setAttribute("targetFieldValue1", String.valueOf(suppProd.getMinimumOrderQuantity()) );				
			}

		}
		  
		return findForward(mapping, "Success");
	}
}
