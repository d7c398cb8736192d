/*
 * Looks up the display name for a role code given in the request, limited to roles the logged-in
 * user is allowed to see, and puts it both on the UserRoleDetailView and in the request attribute
 * "targetFieldValue". process asks getRecordBlock for the candidate roles. getRecordBlock finds
 * the highest numeric role code among the logged-in user's own role links, fetches roles through
 * getRoles, and keeps only those whose code does not exceed that maximum. process then scans the
 * kept roles for an exact code match and forwards to "Success" whether or not one is found.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.applicationuser.IUserRoleLinkService;
import com.cytelin.v21.star.maintenance.service.applicationuser.UserRoleLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.role.IRoleService;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.role.RoleDTO;
import com.cytelin.v21.star.persistence.role.RoleDTOHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserChangeRoleNameCtrl extends BaseCtrl
{

    /**
     * Every outcome forwards to "Success"; a missing role shows up as a blank name, plus a saved
     * errors.invalidRoleCode message when the DTO has no primary key.
     */
    @Override
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {
        ActionErrors errors = new ActionErrors();

        UserRoleDetailView view = (UserRoleDetailView) form;

        log.debug("About to update Role Name on User Role Screen");

        String code = request.getParameter("code");

        RoleDTO dto = RoleDTOHome.create();
        RecordBlock loggedInUserRoles = getRecordBlock(view, request, 1, -1, code);

        // loop round to find that role name.
        Iterator loggedInUserRolesIterator = loggedInUserRoles.getRecords().iterator();

        while (loggedInUserRolesIterator.hasNext()) {
            RoleDTO roleDTO = (RoleDTO) loggedInUserRolesIterator.next();
            // The first role whose code equals the request parameter wins; a null parameter never
            // matches because equals(null) is false.
            if (roleDTO.getCode().equals(code)) {
                dto = roleDTO;
                break;
            }
        }

        if (dto == null) {
            request.setAttribute("targetFieldValue", "");
            view.setRoleName("");

        }
        else {
            // A DTO without a primary key is reported as an invalid role code, and the name is
            // cleared instead of shown.
            if (dto.getPrimaryKey() == null) {
                error(errors, "roleCode", "errors.invalidRoleCode");
            }

            if (!errors.isEmpty()) {
                saveErrors(request, errors);
                request.setAttribute("targetFieldValue", "");
                view.setRoleName("");
            }
            else {
                request.setAttribute("targetFieldValue", dto.getName());
                view.setRoleName(dto.getName());
            }

        }

        return findForward(mapping, "Success");


    }

    /**
     * Filters the roles returned by getRoles to those the logged-in user may see: a role is kept
     * when its numeric code is at most the highest numeric role code linked to that user.
     */
    public RecordBlock getRecordBlock(UserRoleDetailView view, HttpServletRequest request, int startRecord, int blockSize, String code) throws BOException, RemoteException {
        IUserContainer uc = getUserContainer(request);
        PrimaryKey pKey = uc.getLogonDetails().getPrimaryKey();

        // determine this users maximum role code
        IUserRoleLinkService roleLinks = UserRoleLinkServiceHome.create();
        // Fetches the role links of the logged-in user, identified by the logon primary key, with
        // empty code and name criteria.
        RecordBlock loggedInUserRoles = roleLinks.searchByRoleCodeAndNameWithinUser("", 1, "", 1, pKey,
                1,
                -1);

        Iterator loggedInRoleIterator = loggedInUserRoles.getRecords().iterator();

        int maxRoleCode = 0;
        int currentRoleCode = 0;
        while (loggedInRoleIterator.hasNext()) {
            UserRoleLinkDTO rlDTO = (UserRoleLinkDTO) loggedInRoleIterator.next();
            // currentRoleCode is not reset in this loop, so a non-numeric code keeps the previous
            // value, which has already been compared. For example, codes "10", "abc" and "30" give
            // a maximum of 30, and a user with no numeric codes keeps 0.
            try {
                currentRoleCode = Integer.parseInt(rlDTO.getRoleCode());
            }
            catch (NumberFormatException nfe) {
                if (log.isErrorEnabled()) {
                    log.error("Non-numeric role code detected.");
                }
            }

            if (currentRoleCode > maxRoleCode) {
                maxRoleCode = currentRoleCode;
            }

        }

        if (log.isDebugEnabled()) {
            log.debug("Max role code is " + maxRoleCode);
        }

        // now retrieve the roles based on the users criteria.
        RecordBlock roles = this.getRoles(view, request, startRecord, blockSize, code);
        if (log.isDebugEnabled()) {
            log.debug("Number of records returned is " + roles.getRecords().size());
        }

        Iterator roleIterator = roles.getRecords().iterator();
        List list = new ArrayList();

        currentRoleCode = 0;
        while (roleIterator.hasNext()) {
            RoleDTO role = (RoleDTO) roleIterator.next();
            // Reset for each role so a non-numeric code counts as 0 and is always kept, since 0
            // never exceeds the maximum. For example, with maximum 20, roles "5", "25" and "x"
            // leave "5" and "x".
            currentRoleCode = 0;
            try {
                currentRoleCode = Integer.parseInt(role.getCode());
            }
            catch (NumberFormatException nfe) {
                if (log.isErrorEnabled()) {
                    log.error("Non-numeric role code detected.");
                }
            }

            if (log.isDebugEnabled()) {
                log.debug("Found role code " + currentRoleCode);
            }
            if (currentRoleCode <= maxRoleCode) {

                list.add(role);
            }

        }

        if (log.isDebugEnabled()) {
            log.debug("Final list size is " + list.size());
        }

        // The kept list becomes a new block carrying the caller's start and block size, then
        // list.size() - blockSize and list.size(). For example, three kept roles with block size
        // -1 give 4 and 3.
        RecordBlock filteredRoles = new RecordBlock(list, startRecord, blockSize, list.size() - blockSize, list.size());
        return filteredRoles;

    }

    public RecordBlock getRoles(UserRoleDetailView view, HttpServletRequest request, int startRecord, int blockSize, String code) throws BOException, RemoteException {
        String searchString = code;
        String searchOptionString = "0";

        if (GenericValidator.isBlankOrNull(searchString)) {
            searchString = "";
        }

        // The search option is always 0, parsed from a fixed string, and a blank code searches
        // with an empty string.
        int searchOption = new Integer(searchOptionString).intValue();

        IRoleService service = RoleServiceHome.create();
        RecordBlock records = service.search(searchString, searchOption, startRecord, blockSize);
        return records;
    }

}
