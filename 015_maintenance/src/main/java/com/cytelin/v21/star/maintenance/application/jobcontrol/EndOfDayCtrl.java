/*
 * Starts the end-of-day workflow by placing two values in the session and then forwarding to
 * "Success". StartOfDayCtrl does the same with a different script key.
 */
package com.cytelin.v21.star.maintenance.application.jobcontrol;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EndOfDayCtrl extends BaseCtrl
{
    /*
        (non-Javadoc)
        @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
    */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        // The value is a fresh Object that carries no data of its own.
        SessionObject.store("IN_WORKFLOW", new Object(), request);
        // Both entries are stored before the forward is returned, so they are already in the
        // session when the forwarded request runs.
        SessionObject.store("SCRIPT_KEY", new SimplePrimaryKey("4"), request);
        
        return findForward(mapping, "Success");
    }
}
