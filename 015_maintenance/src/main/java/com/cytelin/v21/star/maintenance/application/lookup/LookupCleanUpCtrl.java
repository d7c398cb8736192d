/*
 * Ends a lookup: if a return target was pushed earlier, it forwards there; otherwise it clears the
 * TEMP session attributes and forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.lookup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LookupCleanUpCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		String target = popReturn(request, null);
		if (log.isDebugEnabled()) log.debug("forward = " + target);
		log.error("forward = "+ target);
		// Attributes are cleared only when no return target exists, so returning to a caller
		// leaves the TEMP data in place.
		if (target != null)
			return findForward(mapping, target);

		if (log.isDebugEnabled()) log.debug("cleaning session attributes");
		SessionObject.removeAttributes(request, "TEMP");
		return findForward(mapping, "Success");
	}
}
