/*
 * Ends a location flow. If popReturn yields a forward name, control goes there. Otherwise it
 * removes session attributes through removeAttributes with TEMP and forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.location;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocationCleanUpCtrl extends BaseCtrl {

    public ActionForward process(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        String forward = popReturn(request, null);
        if (log.isDebugEnabled()) log.debug("forward = " + forward);
        // Session attributes are cleared only when there is no return target, so a flow handing
        // back to a caller keeps them.
        if (forward != null) {
            return findForward(mapping, forward);
        }
        if (log.isDebugEnabled()) log.debug("cleaning session attributes");

        SessionObject.removeAttributes(request, "TEMP");
        return findForward(mapping, "Success");
    }
}
