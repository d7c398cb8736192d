/*
 * Prepares the first user detail screen for display. The form, cast to UserDetailView, is cleared
 * or populated from the request. The request then goes to the "Add" forward when the view reports
 * a new user, and to "Success" otherwise.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserDetailOneDisplayCtrl extends BaseCtrl
{
    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
     * javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process (ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable
    {
        UserDetailView view = (UserDetailView) form;

        view.clearOrPopulateView(request);

        // The new-user test reads the view after clearOrPopulateView, so it sees whatever state
        // that call leaves.
        if (view.isNewUser())
        {
            return findForward(mapping, "Add");
        }

        return findForward(mapping, "Success");
    }
}
