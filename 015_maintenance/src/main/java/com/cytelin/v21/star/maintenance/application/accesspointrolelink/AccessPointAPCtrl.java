/*
 * Edits one access point kept in the session under ACCESS_POINT_AP_DTO. Each request copies the
 * form into that DTO, and the pressed button then chooses between tab navigation, a save through
 * the role-link service, or going back. AccessPointAPDisplayCtrl fills the DTO and
 * AccessPointAPFindDisplayCtrl removes it, so without a prior display this controller works on a
 * new empty DTO.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.accesspointrolelink.AccessPointRoleLinkServiceHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public  abstract class AccessPointAPCtrl extends BaseCtrl {

   public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Throwable {
      
      ActionForward returnForward =  null; 
      
      AccessPointAPView view =  (AccessPointAPView) form;

      // Reuse the DTO of the edit in progress; if none exists, a new one is created and stored so
      // later requests continue with it.
      AccessPointDTO dto = (AccessPointDTO)  SessionObject.retrieve("ACCESS_POINT_AP_DTO", request);
   
      if (dto == null) {
         dto = AccessPointDTOHome.create();
         SessionObject.store("ACCESS_POINT_AP_DTO", dto, request);
      }
      
      // The form goes into the DTO before the switch, so a save writes the values just entered.
      AccessPointRoleLinkRoutines.storeAPViewInDTO(dto, view);
      
     
      if (log.isDebugEnabled()) log.debug("view.getSelectedButton() = " + view.getSelectedButton());

      // Only 0, 3 and 5 have their own branch, and 3 is the only one that saves; any other value
      // forwards to Success.
      switch (view.getSelectedButton()) {
        case 0:
           AccessPointRoleLinkRoutines.storeAPDTOInView(dto, view);
           returnForward = forwardFromTabBar(mapping, request);
           break;
        case 3:
           if (log.isDebugEnabled()) log.debug("AccessPointAPCtrl.execute save dto=" + dto);
           AccessPointRoleLinkServiceHome.create().save(dto); 
           returnForward = findForward(mapping, "Success");
           break;
        case 5:
           AccessPointRoleLinkRoutines.storeAPDTOInView(dto, view);
           returnForward =  findForward(mapping, "Previous");
           break;
        default :
           returnForward =  findForward(mapping, "Success");
           break; 
      }

      return returnForward;
       
   }

   
}
