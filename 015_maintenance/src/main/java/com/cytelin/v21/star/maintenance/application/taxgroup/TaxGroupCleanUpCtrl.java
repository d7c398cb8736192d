/*
 * Ends a tax group flow. When a return target is pending, it goes back to the page popped from the
 * history stack, or to the named forward if history yields none. Otherwise it clears the "TEMP"
 * session attributes and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.taxgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TaxGroupCleanUpCtrl extends BaseCtrl {
	/**
	 * @see BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Throwable {
        String forward = popReturn(request, null);
		if (log.isDebugEnabled()) log.debug("forward = " + forward);
        if (forward != null) {
      		ActionForward fwd = popHistory(request);
			return fwd != null ? fwd : findForward(mapping, forward);
		} else {
			if (log.isDebugEnabled()) log.debug("cleaning session attributes");
			// Clean-up happens only on this branch, so a request that returns to a pending target
			// leaves the "TEMP" attributes in place.
			SessionObject.removeAttributes(request, "TEMP");
			return findForward(mapping, "Success");
		}
	}
}
