/*
 * Concrete role link edit controller, whose storeViewInDTO copies form values into the link DTO
 * through AccessPointRoleLinkRoutines.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;

public class AccessPointRoleGeneralCtrl extends AccessPointRoleCtrl {


   protected void storeViewInDTO(AccessPointRoleLinkDTO dto, AccessPointRoleView view){

      AccessPointRoleLinkRoutines.storeRoleViewInDTO(dto, view);
     
   }

   
}
