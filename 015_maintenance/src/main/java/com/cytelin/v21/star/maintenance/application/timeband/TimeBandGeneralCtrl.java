package com.cytelin.v21.star.maintenance.application.timeband;

import com.cytelin.v21.star.persistence.timeband.TimeBandDTO;

import javax.servlet.http.HttpServletRequest;

/**
 * Maintain the general tab for the time band dialogs
 */

public class TimeBandGeneralCtrl extends TimeBandCtrl {

  //----------------------------------------------------------------------------
  // base class abstract method implementations

  protected void storeViewInDTO(HttpServletRequest request, TimeBandDTO dto, TimeBandView view) {
    // Only the general tab's fields are copied here; other tabs supply their own storeViewInDTO.
    TimeBandRoutines.storeViewInDTOGeneral(request, dto, view);
  }

}
