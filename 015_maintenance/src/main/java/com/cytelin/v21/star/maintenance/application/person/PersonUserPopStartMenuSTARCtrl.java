/*
 * Sets the user's STAR start menu from the primary key that the lookup left in the form's lookup
 * field. The menu is fetched through the start menu service. Its id goes onto the user, its title
 * and id go onto the view, and the user data is stored back in the session. A null or blank key
 * leaves the user and the view unchanged.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.startmenu.StartMenuServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.person.UserData;
import com.cytelin.v21.star.persistence.startmenu.StartMenuDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonUserPopStartMenuSTARCtrl extends BaseCtrl
{
    public ActionForward process
            ( ActionMapping mapping, ActionForm form, 
              HttpServletRequest request, HttpServletResponse response )
        throws Throwable
    {
        PersonView view = (PersonView) form;
        UserData userData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", request);
        ApplicationUserDTO user = userData.getUser();

		if( view.getLookupPrimaryKey() != null )
		{
			// The key is trimmed first, so a key made only of spaces, such as "  ", counts as
			// empty and skips the lookup.
			if( view.getLookupPrimaryKey().trim().compareTo("") != 0 )
			{
		        // The key string is wrapped untrimmed in a SimplePrimaryKey, and a new service
		        // instance is created for this call.
		        StartMenuDTO dto = StartMenuServiceHome.create().findMenuByPrimaryKey( new SimplePrimaryKey(view.getLookupPrimaryKey()) );
				user.setMenuIdStar( dto.getPrimaryKey() );	    
				view.setMenuTitleSTAR(dto.getMenuTitle());
				// Concatenating with an empty string turns the primary key into its string form
				// for the view field.
				view.setMenuIdSTAR("" + dto.getPrimaryKey());

				SessionObject.store("APPLICATION_USER_DATA", userData, request);
        		PersonUtils.updateViewFromUser(view, user, request);
			}
		} 
               
        // START_MENU_DTO is cleared whether or not a key was given.
        SessionObject.remove("START_MENU_DTO", request);
        return findForward(mapping, "Success");
    }
}
