package com.cytelin.v21.star.maintenance.application.reportsTrialBalance;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* Clears up the variables
* NO USER MESSAGES
*/
public class TrialBalanceCleanUpCtrl extends BaseCtrl {
    public TrialBalanceCleanUpCtrl() {
        super();
    }

    /** 
     * This is the method that will clean everything up.
     * @return ActionForward
     * @param mapping org.apache.struts.action.ActionMapping
     * @param form org.apache.struts.action.ActionForm
     * @param request javax.servlet.http.HttpServletRequest
     * @param response javax.servlet.http.HttpServletResponse
     * @throws Throwable
     */
    protected ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Throwable {
        // When no level parameter is sent, nothing is cleared, but the request still forwards to
        // Success.
        String cleanLevel = request.getParameter("level");
        if (cleanLevel != null) {
            // A non-numeric level throws NumberFormatException out of process.
            switch (Integer.parseInt(cleanLevel)) {
                case 1 :
                // Levels 1 and 2 both empty the selected session list; any other number leaves the
                // session as it is.
                case 2 :
                    {
                        SessionObject.store("SESSIONSLIST", new ArrayList(), request);
                    }
            }
        }
        return findForward(mapping, "Success");
    }
}
