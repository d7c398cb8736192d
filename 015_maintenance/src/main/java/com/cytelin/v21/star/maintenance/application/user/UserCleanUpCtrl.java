package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * This is a utility Controller which removes the user maintenance state from the session: the user maintenance
 * hash map and the views of the user maintenance screens.
 * <p>
 */

public class UserCleanUpCtrl extends BaseCtrl
{

    /*
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {
        // Whatever is stored under this key must be a HashMap or null, or the cast throws
        // ClassCastException.
        HashMap userMap = (HashMap) SessionObject.retrieve("USER_MAINTENANCE_HASHMAP", request);

        // check if already removed, invoking of screens doesnt necessarlty
        // mean exiting...

        if (userMap != null) {
            SessionObject.remove("USER_MAINTENANCE_HASHMAP", request);
        }

        // Remove state for all of the forms in the chain of screens used in user
        // maintenance...
        StrutsActionHelper.removeView("userCardDetailForm", request);
        StrutsActionHelper.removeView("userCardFindForm", request);

        StrutsActionHelper.removeView("userDetailForm", request);
        StrutsActionHelper.removeView("userFindForm", request);

        StrutsActionHelper.removeView("userRoleDetailForm", request);
        StrutsActionHelper.removeView("userRoleFindForm", request);

        StrutsActionHelper.removeView("userOrgUnitFindForm", request);
        StrutsActionHelper.removeView("userOrgUnitDetailForm", request);

        // The views are removed even when the hash map was already gone. A screen whose view name
        // is not listed above keeps its state in the session.
        return findForward(mapping, "Success");
    }

}
