/*
 * Looks in the session for the user-role link DTO stored as USER_ROLE_LINK_DTO. When none is
 * stored, it creates one through UserRoleLinkDTOHome. It always forwards to "Success"; it writes
 * nothing back to the session or the request.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AttachedUserCtrl extends BaseCtrl
{

    public ActionForward process(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
          throws Throwable
    {
        UserRoleLinkDTO dto = (UserRoleLinkDTO)SessionObject.retrieve("USER_ROLE_LINK_DTO",request);
        if (dto == null)
        {
            // A missing session entry is not treated as an error; a new DTO is created instead.
            dto = UserRoleLinkDTOHome.create();
        }

        return findForward(mapping, "Success");
    }
}
