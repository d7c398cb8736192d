/*
 * Set edit controller whose storeViewInDTO copies the form's name and description into the set
 * DTO.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO;

public class AccessPointSetGeneralCtrl extends AccessPointSetCtrl
{
protected void storeViewInDTO(AccessPointSetDTO dto, AccessPointSetView view)
  {
    AccessPointRoleLinkRoutines.storeSetViewInDTO(dto, view);
  }
}
