package com.cytelin.v21.star.maintenance.application.endofdaystatus;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The controller responsible for handling events generated from the cancel button pressed on the End Of Day Status
 * page.
 *
 * @see EndOfDayStatusView
 */
public class EndOfDayStatusCancelCtrl extends BaseCtrl {
    protected ActionForward process (ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                     HttpServletResponse response)
                                     throws Throwable {
        EndOfDayStatusView systemStatusView = (EndOfDayStatusView) form;
        // The form must be an EndOfDayStatusView or the cast fails. fullReset empties the list,
        // selection and org unit fields before the "Success" forward.
        systemStatusView.fullReset (mapping, request);
        return findForward (mapping, "Success");
    }
}
