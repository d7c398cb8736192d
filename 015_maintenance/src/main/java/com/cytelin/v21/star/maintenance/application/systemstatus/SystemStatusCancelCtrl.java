/*
 * Casts the submitted form to SystemStatusView, resets it and forwards to "Success"; any other
 * form type fails the cast with a ClassCastException.
 */
package com.cytelin.v21.star.maintenance.application.systemstatus;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Cancels the Query System Status transaction by fully resetting its view.
 */
public class SystemStatusCancelCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm ctrlForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    	SystemStatusView systemStatusView = (SystemStatusView) ctrlForm;
        request.getParameterMap();
        // For a SystemScalesUpdateStatusView form, this call only runs the ordinary reset.
        systemStatusView.fullReset(mapping, request);
        return findForward(mapping, "Success");
    }
}
