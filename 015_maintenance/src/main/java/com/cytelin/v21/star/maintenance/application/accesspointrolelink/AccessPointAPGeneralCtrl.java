/*
 * Concrete access point edit controller, whose storeViewInDTO copies form values into the DTO
 * through AccessPointRoleLinkRoutines.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;

public class AccessPointAPGeneralCtrl extends AccessPointAPCtrl {


   protected void storeViewInDTO(AccessPointDTO dto, AccessPointAPView view){

      AccessPointRoleLinkRoutines.storeAPViewInDTO(dto, view);
     
   }
   
}
