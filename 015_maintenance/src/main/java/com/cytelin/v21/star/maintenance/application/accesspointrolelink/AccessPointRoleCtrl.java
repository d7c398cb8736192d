/*
 * Edits one access point role link, keeping its DTO in the session under ACCESS_POINT_ROLE_DTO,
 * which AccessPointRoleDisplayCtrl fills. Each request copies the form into that DTO, and the
 * selected button then chooses between tab navigation, a save through the role-link service, or
 * going back.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.accesspointrolelink.AccessPointRoleLinkServiceHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A superclass for AccessPoint Role Controllers.
 * It contains default logic.
 *
 */
public abstract class AccessPointRoleCtrl extends BaseCtrl {

   public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Throwable {
      
      ActionForward returnForward =  null; 
      
      AccessPointRoleView view =  (AccessPointRoleView) form;

      AccessPointRoleLinkDTO dto = (AccessPointRoleLinkDTO)  SessionObject.retrieve("ACCESS_POINT_ROLE_DTO", request);
   
      // A save with no DTO in the session means no link is being edited, so the request forwards
      // to Save at once, before any empty DTO is created or stored.
      if ((view.isSavePressed()) && (dto == null))
         return findForward(mapping, "Save"); // Early exit!
   
      
      if (dto == null) {
         dto = AccessPointRoleLinkDTOHome.create();  
         SessionObject.store("ACCESS_POINT_ROLE_DTO", dto, request);
      }
      
      // The form is copied in before the switch, so the save in case 3 writes what the user just
      // entered.
      AccessPointRoleLinkRoutines.storeRoleViewInDTO(dto, view);
      
     
      if (log.isDebugEnabled()) log.debug("view.getSelectedButton() = " + view.getSelectedButton());

      switch (view.getSelectedButton()) {
        case 0:
           // Cases 0 and 5 copy the DTO back into the form, so the form shown next matches the
           // session DTO.
           AccessPointRoleLinkRoutines.storeRoleDTOInView(dto, view);
           returnForward = forwardFromTabBar(mapping, request);
           break;
        case 3:
           if (log.isDebugEnabled()) log.debug("AccessPointRoleCtrl.execute save dto=" + dto);
           AccessPointRoleLinkServiceHome.create().save(dto); 
           returnForward = findForward(mapping, "Success");
           break;
        case 5:
           AccessPointRoleLinkRoutines.storeRoleDTOInView(dto, view);
           returnForward =  findForward(mapping, "Previous");
           break;
        // Unexpected button values are logged as errors and forward to Success like a save, but
        // nothing is saved.
        default :
           log.error(" AccessPointRoleCtrl: unexpected button: " + view.getSelectedButton());
           returnForward =  findForward(mapping, "Success");
           break; 
        }

      return returnForward;
   }

   
}
