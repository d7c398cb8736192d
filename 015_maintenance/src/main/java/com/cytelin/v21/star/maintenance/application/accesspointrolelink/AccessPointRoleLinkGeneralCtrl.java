package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO;

/**
 * Same flow as AccessPointSetCtrl; its storeViewInDTO override leaves the DTO unchanged.
 */
public class AccessPointRoleLinkGeneralCtrl extends AccessPointSetCtrl
{
  protected void storeViewInDTO(AccessPointSetDTO dto, AccessPointSetView view)
  {
	  // the view is stored in the DTO by AccessPointSetCtrl.process
  }
}
