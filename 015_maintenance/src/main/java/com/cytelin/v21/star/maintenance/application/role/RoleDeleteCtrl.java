/*
 * Works on the role held in the session under ROLE_DTO. When the role has a primary key, its
 * user-role links are fetched by role id and deleted one at a time, ahead of the role they belong
 * to. The role itself is then deleted and control forwards to Success. With no role in the
 * session, nothing is deleted and no forward is returned.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class deletes the role held in the session object
 * together with its user links
 */
public class RoleDeleteCtrl extends BaseCtrl {

    /**
     * Entry Point process for RoleDeleteCtrl
     */
    public ActionForward process(
        ActionMapping aMapping,
        ActionForm aForm,
        HttpServletRequest aRequest,
        HttpServletResponse aResponse)
        throws Throwable {

        RoleDTO lDTO = (RoleDTO) SessionObject.retrieve("ROLE_DTO", aRequest);
        if (lDTO != null) {

            PrimaryKey lPayId = lDTO.getPrimaryKey();
            // A null key skips the link lookup, but the role is still passed to delete.
            if (lPayId != null) {
                //Delete the user links of the role
                RecordBlock lLinkRoleBlock =
                    RoleServiceHome.create().fetchByRoleId(lPayId, 1, 1, 1);
                // A null block is only logged, while an empty block runs the loop zero times.
                if (lLinkRoleBlock == null) {
                    log.info("Role: RoleDeleteCtrl no role users links to delete");
                } else {
                    Iterator lIt = lLinkRoleBlock.getRecords().iterator();
                    while (lIt.hasNext()) {
                        UserRoleLinkDTO lLink = (UserRoleLinkDTO) lIt.next();
                        // Null entries are skipped, and each link is deleted through a newly
                        // created service.
                        if (lLink != null)
                            RoleServiceHome.create().deleteLink(lLink);
                    }
                }
            }

            RoleServiceHome.create().delete(lDTO);
            return findForward(aMapping, "Success");
        }

        // No forward is chosen when the session holds no role.
        return null;

    }
}
