/*
 * Applies a language picked in a language lookup to the application user in the session, then
 * refreshes the form. A missing user data, a missing user DTO or a missing LANGUAGE_DTO each raise
 * an Error before the user is changed, so a partial update cannot happen.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.language.LanguageDTO;
import com.cytelin.v21.star.persistence.person.UserData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonUserPopLanguageCtrl extends BaseCtrl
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

        LanguageDTO language = (LanguageDTO) SessionObject.retrieve("LANGUAGE_DTO", request);
        if (language == null) {
            throw new Error ("language is null");
        }        

        // All three language fields come from the one lookup result and replace whatever language
        // the user had.
        user.setLanguageId(language.getPrimaryKey());
		user.setLanguageCode(language.getCode());
		user.setLanguageName(language.getName());
                
        PersonUtils.updateViewFromUser(view, user, request);	        

        // The lookup result is removed, so the next language lookup starts without it.
        SessionObject.remove("LANGUAGE_DTO", request);
        return findForward(mapping, "Success");
    }
}
