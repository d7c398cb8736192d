/*
 * Returns to the price band screen after a lookup or other step. It loads the band by the form's
 * key, or takes the session DTO when there is no key, stores the result in the session and copies
 * it into the form. It then forwards to the name that popReturn gives back.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.PriceBandServiceHome;
import com.cytelin.v21.star.persistence.price.PriceBandDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PriceBandProcessCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping,
                 ActionForm actionForm,
                 HttpServletRequest request,
                 HttpServletResponse response)
    throws Throwable {

    PriceBandView view = (PriceBandView) actionForm;
    PriceBandDTO dto   = null;
    String primaryKey  = view.getPrimaryKey();

    // A key means an existing band, so the stored copy is reloaded and then replaces any DTO
    // already in the session.
    if (primaryKey != null) {
      dto=PriceBandServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
    }
    else {
      // should be using a session dto as we not editing on an existing Price band
      dto=(PriceBandDTO)SessionObject.retrieve("PRICE_BAND_DTO",request);
    }
    if (dto==null) {
      throw new Error("dto should not be null");
    }
    // store in session
    SessionObject.store("PRICE_BAND_DTO",dto,request);

    PriceBandRoutines.storeDTOInView(dto,view);

    String forward = popReturn(request,null);

    // A null from popReturn ends the request with an Error instead of forwarding.
    if (forward==null) {
      throw new Error("Can not find forward to return to: Do not use Back!");
    }
    return findForward(mapping,forward);
  }
}
