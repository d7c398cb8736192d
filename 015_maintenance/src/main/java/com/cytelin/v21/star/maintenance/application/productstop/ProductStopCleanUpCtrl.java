/*
 * Removes the barcode, held and product find forms for product stops from the session, then
 * forwards to Success, so none of their earlier values are left in the session.
 */
package com.cytelin.v21.star.maintenance.application.productstop;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductStopCleanUpCtrl extends BaseCtrl {

  protected ActionForward
                process(ActionMapping mapping,
                            ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response)
                     throws Throwable {


    SessionObject.remove("productStopBarcodeFindForm", request);
    SessionObject.remove("productStopHeldFindForm", request);
    SessionObject.remove("productStopProductFindForm", request);

    return findForward(mapping, "Success");
  }

}
