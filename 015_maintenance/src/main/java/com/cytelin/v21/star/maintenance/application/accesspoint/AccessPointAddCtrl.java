/*
 * Prepares a blank form for adding an access point role link. It resets the view, drops any role
 * DTO held in the session and sets every field to an empty string before forwarding to "Success".
 */
package com.cytelin.v21.star.maintenance.application.accesspoint;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.accesspointrolelink.AccessPointRoleView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AccessPointAddCtrl extends BaseCtrl {

    public ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest req,
        HttpServletResponse resp)
        throws Throwable {

        AccessPointRoleView view = (AccessPointRoleView) form;
        view.reset(mapping,req);
        // With this key removed, a later step that reads it finds nothing instead of a record
        // chosen earlier.
        SessionObject.remove("ACCESS_POINT_ROLE_DTO", req);

        view.setAccessPointId("");
        view.setRoleCode("");
        view.setRoleName("");

        view.setCreate("");
        view.setUpdate("");
        view.setDelete("");
        view.setRead("");

        return findForward(mapping, "Success");
    }
}
