/*
 * Sets the user's VB start menu from the primary key that the lookup left in the form's lookup
 * field. It follows the same steps as the STAR variant, but it writes menuId on the user and the
 * VB title and id fields on the view. A null or blank key skips the update and only clears the
 * lookup session entry.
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

public class PersonUserPopStartMenuVBCtrl extends BaseCtrl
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
			// A key made only of spaces is treated like an empty one, because it is trimmed before
			// the comparison with "".
			if( view.getLookupPrimaryKey().trim().compareTo("") != 0 )
			{
		        StartMenuDTO dto = StartMenuServiceHome.create().findMenuByPrimaryKey( new SimplePrimaryKey(view.getLookupPrimaryKey()) );
				// Only the menu id is kept on the user, while the title is set on the view alone.
				user.setMenuId( dto.getPrimaryKey() );	    
				view.setMenuTitleVB(dto.getMenuTitle());
				view.setMenuIdVB("" + dto.getPrimaryKey());

				SessionObject.store("APPLICATION_USER_DATA", userData, request);
        		// The view is refreshed from the user after the menu fields have been set on it
        		// directly.
        		PersonUtils.updateViewFromUser(view, user, request);
			}
		} 
               
        // START_MENU_DTO is cleared on every path that reaches the forward.
        SessionObject.remove("START_MENU_DTO", request);
        return findForward(mapping, "Success");
    }
}
