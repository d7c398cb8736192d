/*
 * Builds a new access point role link from the submitted form and saves it. The check boxes set
 * the permission flags, the role is looked up by its code, and the access point comes from the DTO
 * kept in the session under ACCESS_POINT_AP_DTO.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.accesspointrolelink.AccessPointRoleLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTOHome;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This controller saves a new link between an access point and a role
 */
public class AddAccessPointRoleCtrl extends BaseCtrl
{

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {
    System.out.println("SAVING.....");
    AccessPointRoleView view = (AccessPointRoleView) form;
    
    AccessPointRoleLinkDTO dto = null;
      dto = AccessPointRoleLinkDTOHome.create();
      // A new DTO is created on every call and replaces any earlier one in the session; it is the
      // same object that is filled in below.
      SessionObject.store("ACCESS_POINT_ROLE_DTO",dto,request);
      AccessPointRoleLinkRoutines.storeRoleViewInDTO(dto, view);
      
      AccessPointDTO accessPoint = (AccessPointDTO) SessionObject.retrieve("ACCESS_POINT_AP_DTO", request);
      
      RoleDTO roleDTO = RoleServiceHome.create().fetchByCode(view.getRoleCode());
      // If no role has the given code, the role id stays unset and the save still goes ahead.
      if (roleDTO!=null) {
        dto.setRoleId(roleDTO.getPrimaryKey());
      }
      dto.setRoleName(view.getRoleName());
      
      // Likewise, when no access point is in the session, the access point id stays unset.
      if (accessPoint!=null) {
        dto.setAccessPointId(accessPoint.getPrimaryKey());
      }
      
      AccessPointRoleLinkServiceHome.create().save(dto);
      
      return findForward(mapping, "Success");
  }
}
