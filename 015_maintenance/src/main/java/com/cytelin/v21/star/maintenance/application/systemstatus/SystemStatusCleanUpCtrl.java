/*
 * Works by key alone: the entry named "systemStatusForm" is dropped through SessionObject whatever
 * form was submitted, and the request always forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.systemstatus;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Removes the Query System Status form from the session.
 */
public class SystemStatusCleanUpCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm ctrlForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        SessionObject.remove("systemStatusForm", request);	
        return findForward(mapping, "Success");
    }
}
