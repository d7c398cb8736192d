/*
 * Applies a country picked in a geographic region lookup to the application user in the session,
 * then refreshes the form. The user data, its user DTO and GEOG_REGION_DTO must all be present,
 * otherwise an Error is thrown before anything is changed. Unlike the other lookup returns shown,
 * it also refills the person fields of the view from PERSON_DATA.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonUserPopCountryCtrl extends BaseCtrl
{
    public ActionForward process
            ( ActionMapping mapping, ActionForm form, 
              HttpServletRequest request, HttpServletResponse response )
        throws Throwable
    {
        PersonView view = (PersonView) form;
        UserData userData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", request);
        if (userData == null) {
            throw new Error ("user data is null");
        }        
        ApplicationUserDTO user = userData.getUser();
        if (user == null) {
            throw new Error ("user dto is null");
        }        

        GeogRegionDTO geog = (GeogRegionDTO) SessionObject.retrieve("GEOG_REGION_DTO", request);
        if (geog == null) {
            throw new Error ("country is null");
        }        

        // The user DTO obtained from UserData is updated directly, and nothing is stored back into
        // the session here.
        user.setCountryId(geog.getPrimaryKey());
		user.setCountryCode(geog.getCode());
		user.setCountryName(geog.getName());
                
        PersonUtils.updateViewFromUser(view, user, request);	        

        // The person fields are written after the user fields, from the person held under
        // PERSON_DATA.
        PersonData personData = (PersonData) SessionObject.retrieve("PERSON_DATA", request);      
		PersonUtils.updateViewFromPerson(view, personData.getPerson(), request);

        // With the result removed, a later request will not find this country under
        // GEOG_REGION_DTO again.
        SessionObject.remove("GEOG_REGION_DTO", request);
        return findForward(mapping, "Success");
    }
}
