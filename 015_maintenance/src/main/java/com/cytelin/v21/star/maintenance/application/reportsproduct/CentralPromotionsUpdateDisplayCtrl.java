/*
 * Opens the central promotions update page with a blank form. It clears the view and drops the
 * session view held under reportsForm. It then stores the logged-on user's company key as text on
 * the form and forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CentralPromotionsUpdateDisplayCtrl extends BaseCtrl {

    public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        CentralPromotionsUpdateView view = (CentralPromotionsUpdateView) form;
        view.clearView();
        StrutsActionHelper.removeView("reportsForm",request);
        // The user container is read from the session under the USER_CONTAINER and LOGON keys;
        // companyId is set after clearView, which would otherwise leave it null.
        IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        view.setCompanyId( user.getCompanyOrgUnit().getPrimaryKey().toString() );
        return findForward(mapping, "Success");
    }


}
