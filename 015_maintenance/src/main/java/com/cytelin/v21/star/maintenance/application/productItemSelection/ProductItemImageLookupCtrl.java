package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p/>
 * ProductItemImageLookupCtrl Class
 */
public class ProductItemImageLookupCtrl extends BaseCtrl {

	/**
	 * Handle the request
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Throwable
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
		throws Throwable
	{
		// Add the product history record to the session stack
		pushReturn("LocalProductImage", request);
		// The return entry is pushed before the forward, so it is already on the session stack
		// when "Success" is followed.
		return findForward(mapping, "Success") ;
	}

}
