/*
 * Prepares a blank order form for adding products from a PDT file. The OrderView is reset, the
 * supplier code is set to "BWG", header editing is turned off and the order type is set to "Stock"
 * before forwarding to "Success".
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderPdtAddCtrl extends BaseCtrl 
{
    protected ActionForward process( ActionMapping       p_ActionMapping      ,
                                     ActionForm          p_ActionForm         ,
                                     HttpServletRequest  p_HttpServletRequest ,
                                     HttpServletResponse p_HttpServletResponse 
                                   ) throws Throwable 
    {
		log.error("** ORDER PDT ADD CTRL **");
		
		OrderView orderView = (OrderView) p_ActionForm;

		// resetView runs first so that the three values set after it are not cleared by the reset.
		orderView.resetView();
		
		orderView.setSupplierCode("BWG");
		orderView.setEditHeader(false);
		orderView.setOrderType("Stock");
		
        return findForward( p_ActionMapping, "Success" );
    }
}
