/*
 * Works like PriceBandLookupSaveCtrl but for a validation code lookup. Before re-storing the price
 * band DTO and passing "PriceBand" to pushReturn, it also puts the string "610" in the session
 * under VALIDATION_TYPE_CONSTANT.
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

public class PriceBandLookupValidaionCodeSaveCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping,
                 ActionForm actionForm,
                 HttpServletRequest request,
                 HttpServletResponse response)
          throws Throwable {
    PriceBandDTO pbDTO = (PriceBandDTO)SessionObject.retrieve("PRICE_BAND_DTO", request);
    SessionObject.store("VALIDATION_TYPE_CONSTANT","610",request);
    SessionObject.store("PRICE_BAND_DTO", pbDTO, request);
    // PriceBandProcessCtrl reads its return forward through popReturn and throws an Error if that
    // yields null.
    pushReturn("PriceBand",request);
    return findForward(mapping,"Success");
  }
}
