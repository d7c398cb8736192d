/*
 * Ends a local-price edit by removing the edited DTO from the session. If a return target is
 * pending, it goes back there and keeps the session search. With no return target, it also removes
 * "search" and goes to "Success", so the next product search starts with no earlier term.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalPriceUnsetCleanUpCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response)
	throws Throwable
	{
		String forward = popReturn(request, null);
		if (log.isDebugEnabled()) {
			log.debug("forward = " + forward);
		}

		if (forward != null)
			{
			// Only the DTO is removed here, so the caller's saved search is still there when it is
			// shown again.
			SessionObject.remove("LOCAL_PRICE_DTO", request);
			
			return findForward(mapping, forward);
			}
		else
			{
			// Removing "search" stops LocalPriceProductFindCtrl from falling back to the previous
			// term.
			SessionObject.remove("search", request);
			SessionObject.remove("LOCAL_PRICE_DTO", request);
			return findForward(mapping, "Success");
			}
	}
}
