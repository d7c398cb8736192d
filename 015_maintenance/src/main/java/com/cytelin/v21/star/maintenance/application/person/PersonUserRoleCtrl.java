/*
 * Applies the role link form to the user's role links when Next or Delete is pressed, and any
 * other button goes to the tab bar forward. The form is first copied into the USER_ROLE_LINK_DTO
 * link through PersonUtils. On Next, the entered role code is resolved through the person service
 * and checked against the user's other links, and any failure returns the user to the input page
 * with errors.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.person.UserData;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonUserRoleCtrl extends BaseCtrl
{
    public ActionForward process
            ( ActionMapping mapping, ActionForm form, 
              HttpServletRequest request, HttpServletResponse response )
        throws Throwable
    {        		
    	UserData userData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", request);
    	UserRoleLinkDTO userRoleLink = (UserRoleLinkDTO) SessionObject.retrieve("USER_ROLE_LINK_DTO", request);

    	// The returned link replaces the session reference for the rest of the method, so the
    	// checks and the add below use this object.
    	userRoleLink = PersonUtils.updateUserRoleFormView(userData, userRoleLink, form);
    	PersonView view = (PersonView) form;

    	if (view.isNextPressed()) {
    		ActionErrors errors = new ActionErrors();    		
    		
    		//find the role entered on the form
    		UserRoleDTO role = PersonServiceHome.create().findRoleByCode(view.getRoleCode());
    		if (role == null) {
    			// For an unknown code the view's role name is cleared, and the duplicate check
    			// below still runs, so both errors can be reported together.
    			error (errors, "roleCode", "errors.userRoleNotFound");
    			view.setRoleName(null);
    		} else {
    			userRoleLink.setRoleId(role.getPrimaryKey());
    			userRoleLink.setRoleName(role.getRoleName());
    			view.setRoleName(role.getRoleName());
    		}
    		
    		//check that no role link already exists with the given role
    		Iterator iterator = userData.getRoleLinks().iterator();
    		while (iterator.hasNext()) {
    			UserRoleLinkDTO link = (UserRoleLinkDTO) iterator.next();
    			// The link being edited is skipped by identity, so saving a link with its own
    			// unchanged code is not flagged as a duplicate.
    			if (link != userRoleLink) {
    				if (link.getRoleCode().equals(view.getRoleCode()))
    					error (errors, "roleCode", "errors.roleAlreadySelected");
    			}
    		}
    		
    		if (!errors.isEmpty()) {
    			saveErrors(request, errors);
				return mapping.getInputForward();
    		}

    		if (!view.isNextPressed()) {
				return forwardFromTabBar(mapping, request);
			}
    		
    		//now record the link
    		if (!userData.getRoleLinks().contains(userRoleLink)) {
    			if (log.isDebugEnabled())
    				log.debug("added roleLink=" + userRoleLink);
    			// This runs only when the link is not already in the collection, so an existing
    			// link being edited is not added a second time.
    			userData.getRoleLinks().add(userRoleLink);
    		}
    		
    		//a link marked by the delete branch is restored
    		if (userRoleLink.getAction() == 1) {
    			// For example, a link with action 1 that is persisted becomes 2, and one that is
    			// not persisted becomes 3.
    			userRoleLink.setAction(userRoleLink.isPersisted() ? 2 : 3);
    		}
    		// A modified link with action 0 gets action 2, and the user data also gets action 2
    		// when it is still 0.
    		if (userRoleLink.isModified()) {
    			if (userRoleLink.getAction() == 0)
    				userRoleLink.setAction(2);
    			if (userData.getAction() == 0)
    				userData.setAction(2);
    		}
    	} else if (view.isDeletePressed()) {
    		// Delete only marks the link with action 1, and the link stays in the user's role
    		// links.
    		userRoleLink.setAction(1);
    	} else {
    		return forwardFromTabBar(mapping, request);
    	}
                
        return findForward(mapping, "Success");
    }    
}
