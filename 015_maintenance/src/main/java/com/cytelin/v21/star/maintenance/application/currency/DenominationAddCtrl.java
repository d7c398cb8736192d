/*
 * Prepares the denomination form for creating a new record. It blanks the DenominationView and
 * drops any denomination held in the session before forwarding to "Success".
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DenominationAddCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse) throws Throwable {
        DenominationView self = (DenominationView) actionForm;

        self.fullReset(actionMapping, httpServletRequest);
        // Removing DENOMINATION_DTO makes DenominationCtrl find no session DTO on Save, so it
        // builds a new one instead of overwriting the record that was last displayed.
        SessionObject.remove("DENOMINATION_DTO", httpServletRequest);

        return findForward(actionMapping, "Success");
    }

}
