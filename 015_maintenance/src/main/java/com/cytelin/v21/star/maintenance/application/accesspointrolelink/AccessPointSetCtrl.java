/*
 * Drives the access point set edit pages. It reuses the set DTO kept in the session under
 * ACCESS_POINT_SET_DTO, or creates and stores a new one, copies the form's name and description
 * into it, and then acts on the pressed button. AccessPointSetDisplayCtrl fills that session entry
 * and AccessPointSetFindCtrl removes it.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.accesspointrolelink.AccessPointRoleLinkServiceHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class AccessPointSetCtrl extends BaseCtrl
{
	public ActionForward process(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Throwable
	{
		AccessPointSetView view = 	(AccessPointSetView) form;
		
		// Taking the DTO from the session lets edits made on earlier pages of the same set build
		// up in one object. A new DTO is stored at once so the following pages see that same
		// object.
		AccessPointSetDTO dto = (AccessPointSetDTO) SessionObject.retrieve("ACCESS_POINT_SET_DTO",request);
    if (dto == null)
    {
      dto =  AccessPointSetDTOHome.create();
      SessionObject.store("ACCESS_POINT_SET_DTO",dto,request);
    }

    // This runs before the switch, so every button, navigation included, carries the typed name
    // and description into the DTO.
    AccessPointRoleLinkRoutines.storeSetViewInDTO(dto,view);
		
    if(log.isDebugEnabled())
    {
      log.debug("view.getSelectedButton() = " + view.getSelectedButton());
    }

    // Button codes are 0 for the tab bar, 5 for previous, 6 for next and 3 for save. For example,
    // save (3) persists the DTO and forwards to Success.
    switch (view.getSelectedButton())
		{
      // tab bar navigation
      case 0:
        // Refreshes the form from the DTO before leaving the page, including the created and
        // modified dates formatted for the request.
        AccessPointRoleLinkRoutines.storeSetDTOInView(dto,view,request);
        return forwardFromTabBar(mapping, request);

      // previous
      case 5:
        AccessPointRoleLinkRoutines.storeSetDTOInView(dto,view,request);
        return findForward(mapping,"Previous");

      // next
      case 6:
        return findForward(mapping,"Next");

      // save
      case 3:
        if(log.isDebugEnabled())
        {
          log.debug("AccessPointSetCtrl.execute save dto=" + dto);
        }

        AccessPointRoleLinkServiceHome.create().save(dto);

        return findForward(mapping,"Success");

      // Any other code is logged as an error but still forwards to Success, without saving.
      default:
       	log.error(" AccessPointSetCtrl: unexpected button: " + view.getSelectedButton());
      	return findForward(mapping,"Success");
		}
	}
}
