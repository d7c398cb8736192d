/*
 * Sets the user's home organisational unit from the unit picked in an organisational unit lookup,
 * then refreshes the form. It shares the ORGANISATIONAL_UNIT_DTO session key with
 * PersonUserOrguPopOrguCtrl. That controller writes the same kind of result into the user
 * organisational unit link instead of the user's home unit.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.person.UserData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonUserPopOrgUnitCtrl extends BaseCtrl
{
    public ActionForward process
            ( ActionMapping mapping, ActionForm form, 
              HttpServletRequest request, HttpServletResponse response )
        throws Throwable
    {
        PersonView view = (PersonView) form;
        UserData userData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", request);
        ApplicationUserDTO user = userData.getUser();

        OrganisationalUnitDTO orgu = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);      
		// Only the home unit fields change here, and every other user field keeps its value.
		user.setHomeOrguId(orgu.getPrimaryKey());
		user.setHomeOrguCode(orgu.getCode());
		user.setHomeOrguName(orgu.getName());	        

        PersonUtils.updateViewFromUser(view, user, request);	        
               
        // Clearing the shared key means that a later return from either lookup finds only its own
        // result.
        SessionObject.remove("ORGANISATIONAL_UNIT_DTO", request);
        return findForward(mapping, "Success");
    }
}
