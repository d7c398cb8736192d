/*
 * Resets the full pack quantity and the pack quantity on the ProductView to "1". The view is then
 * stored back in the session under "productView", in the scope named by the mapping parameter or
 * "TEMP" when none is set. The submitted form is used when present; otherwise the view is read
 * from that scope.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IFrameChangeFullPackQuantityCtrl extends BaseCtrl {
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        String scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();
        ProductView view = null;

        view = (ProductView) form;
        // If there is neither a form nor a session view, the setter below throws
        // NullPointerException.
        if (view == null) {
            view = (ProductView) SessionObject.retrieve("productView", scope, request);
        }
        view.setFullPackQuantity("1");
        view.setPackQuantity("1");
        SessionObject.store("productView", scope, view, request);
        return findForward(mapping, "Success");
    }
}
