/*
 * Shows the user card tab. It saves the user, contact and role tabs from the session's
 * userDetailForm, then lets the card form clear or fill itself from the request before forwarding
 * to Success.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.UserHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * User Card Detail Display Activity
 */
public class UserCardDetailDisplayCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Throwable {
            UserCardDetailView view = (UserCardDetailView) form;

            UserDetailView userView =
                (UserDetailView) request.getSession().getAttribute("userDetailForm");

            //----Save tab(s)

            new UserHelper().saveUserTab(userView, request, userView.getReleaseBlockedUser());
            new UserHelper().saveContactDetailsTab(userView, request);
            new UserHelper().saveRoleDetailsTab(userView, request);

            // The view itself decides from the request whether to clear or populate, after the
            // parent tabs are saved.
            view.clearOrPopulateView(request);
            return findForward(mapping, "Success");
    }

}
