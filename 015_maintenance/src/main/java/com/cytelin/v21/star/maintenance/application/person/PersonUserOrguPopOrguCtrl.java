/*
 * Copies the organisational unit picked in a lookup into the user organisational unit link held in
 * the session, then refreshes the form from that link. USER_ORGU_LINK_DTO and
 * ORGANISATIONAL_UNIT_DTO must both be in the session. PersonUserOrguLookupSaveCtrl stores the
 * link under that key before the lookup runs, and this controller finishes the round trip.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonUserOrguPopOrguCtrl extends BaseCtrl
{
    public ActionForward process
            ( ActionMapping mapping, ActionForm form, 
              HttpServletRequest request, HttpServletResponse response )
        throws Throwable
    {
        PersonView view = (PersonView) form;

        UserOrguLinkDTO userOrgu = (UserOrguLinkDTO) SessionObject.retrieve("USER_ORGU_LINK_DTO", request);      
        if (userOrgu == null) {
            throw new Error("link is null");
        }        

		OrganisationalUnitDTO org = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);      
		if (org == null) {
			throw new WrappedRuntimeException("orgu is null");        
		}        
        // The id, code and name all come from the looked-up unit, so the link's previous unit is
        // fully replaced.
        userOrgu.setOrguId( org.getPrimaryKey() );
		userOrgu.setOrguCode( org.getCode() );
		userOrgu.setOrguName( org.getName() );	

		PersonUtils.updateViewFromUserOrguLink(view, userOrgu);	        
               
        // Only the lookup result is removed, and the link stays in the session carrying its new
        // unit.
        SessionObject.remove("ORGANISATIONAL_UNIT_DTO", request);
        return findForward(mapping, "Success");
    }
}
