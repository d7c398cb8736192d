/*
 * Writes request text onto the product DTO held in the session under a fixed scope. An updateType
 * of 0 sets the image description and 1 sets the warranty text; any other value or a missing DTO
 * changes nothing. The action always forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateImageTextCtrl extends BaseCtrl
{
	/**
	 * Fixed scope used instead of the mapping parameter, so this action reads the DTO stored under
	 * this name.
	 */
	private final String SCOPE = "PRODUCT_GROUP_MAINTENANCE_SCOPE";
	
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Throwable 
	{
		
		
   	  String type = request.getParameter("updateType");

   	  DeprecatedProductDTO productDTO = (DeprecatedProductDTO)SessionObject.retrieve("PRODUCT_DTO", SCOPE, request);
   	  
   	  if(productDTO!=null)
	  {
   		  if(type!=null && type.equals("0")){
   			productDTO.setProductImageDesc(request.getParameter("updateText"));
   		  }else if(type!=null && type.equals("1")){
   			productDTO.setProductWarrantyText(request.getParameter("updateText"));
   	
   		  }
	  	  
	  }   	  	

	  return findForward( mapping, "Success" );
	}

}
