/*
 * Loads one access point role link and prepares it for editing. The link is fetched by the two ids
 * parsed from the uniqueKey request parameter, copied into the form, and stored in the session
 * under ACCESS_POINT_ROLE_DTO for AccessPointRoleCtrl.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.domain.accesspointrolelink.AccessPointRoleLinkHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class  AccessPointRoleDisplayCtrl extends BaseCtrl {


   public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Throwable {
   
      
      AccessPointRoleView view =  (AccessPointRoleView) form;
     
      
      // uniqueKey has the form "accessPointId,roleId"
      String key = request.getParameter("uniqueKey");
      String roleId = "";
      String accessPointId = "";
     
      // Tokens are read in pairs, access point id first and role id second, and with several pairs
      // the last one wins: "12,34" gives accessPointId 12 and roleId 34. An odd token count makes
      // the second nextElement throw NoSuchElementException.
      if (key != null) {
         StringTokenizer stringTokenizer = new StringTokenizer(key, ",");
         while (stringTokenizer.hasMoreElements()) {
            accessPointId = (String)stringTokenizer.nextElement();
            roleId = (String)stringTokenizer.nextElement();
         }
      }
   
      AccessPointRoleLinkDTO dto = null;
      
      if (key != null) {
         // The role id is passed as the first key and the access point id as the second.
         dto =
            AccessPointRoleLinkHome.create().fetchByAccessPointIdAndRoleId(new 
                SimplePrimaryKey(roleId), new SimplePrimaryKey(accessPointId));
      }
     
      
      // When no key was sent or no link came back, only an error is logged and the session keeps
      // its previous DTO, but the request still forwards to Success.
      if (dto == null) {
         log.error (" DTO is null!");
      }
      else {
         AccessPointRoleLinkRoutines.storeRoleDTOInView(dto, view);
      
         SessionObject.store("ACCESS_POINT_ROLE_DTO", dto, request);
      }
             
      
      return findForward(mapping, "Success");
   }


}
