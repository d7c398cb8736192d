package com.cytelin.v21.star.maintenance.application.systemstatus;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The controller for the System Status (Which) display. This is responsible for determining where to route to.
 */
public class SystemStatusWhichDisplayCtrl extends BaseCtrl {
    /** Constructor.
     */
    public SystemStatusWhichDisplayCtrl () {
    } // end of SystemStatusWhichDisplayCtrl()

    /** Process the request.  Here we just go directly to the forwards based on the user selection.
      * @param mapping the action mapping object
      * @param form the form object
      * @param request the HTTP request
      * @param response the HTTP response
      * @return the ActionForward
     * @throws Throwable if anything goes wrong
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        // The form must be a SystemStatusView, or the cast throws a ClassCastException.
        SystemStatusView systemStatusView = (SystemStatusView) form;

        System.out.println("systemStatusView.getTillSelect(): " + systemStatusView.getTillSelect());

        // tillSelect must be non-null here. Codes 5 and 6 (scales online and offline) share the
        // SCALES forward and 7 goes to SCALEERRORS. Every other code, including "0" to "4" and
        // "9", goes to Success.
        if (systemStatusView.getTillSelect().compareTo("5") == 0) {           //Scales Online
            return findForward(mapping, "SCALES");
        } else if (systemStatusView.getTillSelect().compareTo("6") == 0) {    //Scales Offline
            return findForward(mapping, "SCALES");
        } else if (systemStatusView.getTillSelect().compareTo("7") == 0) {
            return findForward(mapping, "SCALEERRORS");
        } else {
            return findForward(mapping, "Success");
        }
    } // end of process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
} // end of SystemStatusWhichDisplayCtrl
