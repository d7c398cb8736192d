/*
 * Clears the media type filter; with "MEDIA_TYPE_PRIMARY_KEY_DTO" gone, PaymentMediaFindCtrl
 * passes a null type to the search, so payment media of any type are listed.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentMediaFindAnyType extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    SessionObject.remove("MEDIA_TYPE_PRIMARY_KEY_DTO", request);  
    SessionObject.remove("MEDIA_TYPE_NAME", request);

    return findForward(mapping, "Success");
  }
}
