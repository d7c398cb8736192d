/*
 * Saves or deletes the price band DTO held in the session, creating an empty one when none is
 * stored, then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.price.PriceBandServiceHome;
import com.cytelin.v21.star.persistence.price.PriceBandDTO;
import com.cytelin.v21.star.persistence.price.PriceBandDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PriceBandCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping,
                  ActionForm actionForm,
                  HttpServletRequest request,
                  HttpServletResponse response)
           throws Throwable {

    PriceBandView view = (PriceBandView)actionForm;
    PriceBandDTO dto   = (PriceBandDTO)SessionObject.retrieve("PRICE_BAND_DTO",request);

    if (dto==null) {
      dto = PriceBandDTOHome.create();
    }

    // Save is tested first, so a request flagging both buttons only saves; with neither flagged,
    // nothing is written.
    if (view.isSavePressed()) {
      // Only the save path copies the form into the DTO; delete acts on the session DTO as it
      // stands, which is a freshly created one if the session had none.
      PriceBandRoutines.storeViewInDTO(dto,view);

      if (log.isDebugEnabled())
        log.debug("PriceBandCtrl.execute save dto="+dto);
      PriceBandServiceHome.create().save(dto);
    }
    else
    if (view.isDeletePressed()) {

      if (log.isDebugEnabled())
        log.debug("PriceBandCtrl.execute delete dto="+dto);
      PriceBandServiceHome.create().delete(dto);
   }

    return findForward(mapping,"Success");
  }

}
