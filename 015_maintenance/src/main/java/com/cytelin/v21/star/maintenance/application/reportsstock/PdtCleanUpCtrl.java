/*
 * Struts action that removes the session attribute stored under "reportPdtForm", writes a debug
 * log line and forwards to Success; the form argument is not used.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PdtCleanUpCtrl extends BaseCtrl {
    
      // REMOVE forms from session
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        // Only this one key is removed; other forms in the session stay in place.
        SessionObject.remove("reportPdtForm", request);
        log.debug("Removed associated forms from session");
        return findForward(mapping, "Success");
    }
}
