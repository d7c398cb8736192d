package com.cytelin.v21.star.application.logon;

import com.cytelin.v21.star.framework.application.AccessPermissions;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.application.user.IUserContainer;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Logoff Action class.
 */
public class LogoffCtrl extends BaseCtrl {

    /**
     * Business logic for the action.
     *
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
     */
    protected ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response) throws Throwable {

        //
        // Get the User container
        //
        IUserContainer userContainer = (IUserContainer)getUserContainer(request);

        // remove the user from the named logins repository
        if (userContainer != null) {
            AccessPermissions.removeUser(userContainer.getLogonDetails().getLogonName());
        }

        //
        // Clear the User container
        //
        userContainer = new BaseUserContainer(null); // Create an empty user container
        SessionObject.store("USER_CONTAINER", "LOGON", userContainer, request);

        // Back to default locale
        request.getSession().setAttribute(org.apache.struts.Globals.LOCALE_KEY,
            Locale.getDefault());

        //
        // Invalidate the session
        //
        request.getSession(). invalidate();

        return findForward(mapping, "Success");
    }
}
