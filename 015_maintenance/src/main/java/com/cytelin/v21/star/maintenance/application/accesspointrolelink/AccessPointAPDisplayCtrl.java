/*
 * Loads the access point named by the form's primary key through the access point service. It
 * copies the record into the form and stores it in the session under ACCESS_POINT_AP_DTO, where
 * the edit controller continues with it.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.service.accesspoint.AccessPointServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class  AccessPointAPDisplayCtrl extends BaseCtrl {


   public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Throwable {
   
      
      AccessPointAPView view =  (AccessPointAPView) form;
      String primaryKey = view.getPrimaryKey();
      if (log.isDebugEnabled()) log.debug("primaryKey: " + primaryKey);
      // With no primary key nothing is loaded and the session DTO is left as it was, but the
      // request still forwards to Success.
      if (primaryKey != null) {
         AccessPointDTO dto =
            AccessPointServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));

         AccessPointRoleLinkRoutines.storeAPDTOInView(dto, view);
      
         SessionObject.store("ACCESS_POINT_AP_DTO", dto, request);
      }    
      
      return findForward(mapping, "Success");
   }


}
