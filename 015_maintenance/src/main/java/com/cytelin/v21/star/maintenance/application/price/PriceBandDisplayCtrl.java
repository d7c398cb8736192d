/*
 * Fills the price band form for display, preferring a DTO already in the session over a lookup by
 * the form's key. It then stores the result back in the session for later save, delete or lookup
 * steps.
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

public class PriceBandDisplayCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping,
                 ActionForm actionForm,
                 HttpServletRequest request,
                 HttpServletResponse response)
          throws Throwable {

    PriceBandView view = (PriceBandView)actionForm;

    PriceBandDTO dto = null;

    String primaryKey = view.getPrimaryKey();
    if (log.isDebugEnabled()) log.debug("primaryKey: "+primaryKey);

    // The session copy wins even when the form carries a key, so a band left in the session by an
    // earlier step is shown rather than the one the key names.
    dto=(PriceBandDTO)SessionObject.retrieve("PRICE_BAND_DTO",request);
    if (dto==null) {
      dto = PriceBandServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
    }
    // Neither the session nor the lookup produced a DTO; an Error, not an Exception, is thrown.
    if (dto==null) {
      throw new Error("no dto");
    }

    PriceBandRoutines.storeDTOInView(dto,view);


    // store reference to the dto
    SessionObject.store("ORGANISATIONAL_UNIT_DTO",dto,request);
    SessionObject.store("PRICE_BAND_DTO",dto,request);

    return findForward(mapping,"Success");
  }
}
