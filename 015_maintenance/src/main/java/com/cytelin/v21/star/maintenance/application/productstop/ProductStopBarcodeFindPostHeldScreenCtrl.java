/*
 * Runs the normal barcode product-stop processing on a form that has just been reset.
 */
package com.cytelin.v21.star.maintenance.application.productstop;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductStopBarcodeFindPostHeldScreenCtrl extends ProductStopBarcodeFindCtrl{

  /*
   * Resets the form before running the parent processing.
   */
  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
                        throws Throwable {
    final ProductStopBarcodeFindView view = (ProductStopBarcodeFindView) form;

    // With productKey null after the reset, the parent skips its stop lookup, and
    // clearOrPopulateView takes the key from the request parameters.
    view.reset(mapping, request);
    return super.process(mapping, form, request, response);
  }
}
