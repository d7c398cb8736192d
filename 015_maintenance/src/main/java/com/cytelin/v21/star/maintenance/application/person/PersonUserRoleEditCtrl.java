/*
 * Selects one of the user's role links by its position, given in the form's index field, and
 * prepares that link for editing. The chosen link is stored in the session as USER_ROLE_LINK_DTO,
 * which PersonUserRoleCtrl later reads and updates, and the view is filled from the link.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.person.UserData;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonUserRoleEditCtrl extends BaseCtrl
{
    public ActionForward process
            ( ActionMapping mapping, ActionForm form, 
              HttpServletRequest request, HttpServletResponse response )
        throws Throwable
    {
    	PersonView view = (PersonView) form;    		
    	// A missing or non-numeric index makes parseInt throw NumberFormatException before the
    	// user data is read.
    	int index = Integer.parseInt(view.getIndex());
    	UserData userData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", request);
    	if (log.isDebugEnabled()) {
    		log.debug("userData = " + userData);    		
    	}
    	
    	if (userData == null) {
    			throw new Exception ("User Data should not be null");
    	}
    	
    	UserRoleLinkDTO link = null;     	
    	Collection roleLinks = userData.getRoleLinks();   	
    	Iterator itr = roleLinks.iterator();
    	boolean locatedFlag = false;
    	int i = 0;
    	// The loop stops as soon as the position matches: for index 2 it reads links 0, 1 and 2,
    	// and leaves link pointing at the third.
    	while (itr.hasNext() && !locatedFlag) {
    		link = (UserRoleLinkDTO)itr.next();
    		locatedFlag = (i == index);
    		i++;
    	}
    	    	
    	// An index that is negative, or not less than the number of links, never matches, so this
    	// exception is thrown.
    	if (!locatedFlag)
    		throw new Exception ("Could not find role link: index=" + index);
    	
    	
    	// The link found at the index is the one PersonUserRoleCtrl later reads from this key and
    	// edits.
    	SessionObject.store("USER_ROLE_LINK_DTO", link, request);
    	if (log.isDebugEnabled()) {
    		log.debug("role=" + link);
    	}
    	PersonUtils.updateViewFromUserRole(view, link);
    	
        return findForward(mapping, "Success");
    }
}
