/*
 * Prepares to leave the price band screen for a lookup by re-storing the session price band DTO
 * under its own key and passing "PriceBand" to pushReturn. PriceBandProcessCtrl later takes its
 * forward name from popReturn and throws an Error when that gives null.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.price.PriceBandDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PriceBandLookupSaveCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping,
                 ActionForm actionForm,
                 HttpServletRequest request,
                 HttpServletResponse response)
          throws Throwable {
    PriceBandDTO pbDTO = (PriceBandDTO)SessionObject.retrieve("PRICE_BAND_DTO", request);
    SessionObject.store("PRICE_BAND_DTO", pbDTO, request);
    pushReturn("PriceBand",request);
    return findForward(mapping,"Success");
  }
}
