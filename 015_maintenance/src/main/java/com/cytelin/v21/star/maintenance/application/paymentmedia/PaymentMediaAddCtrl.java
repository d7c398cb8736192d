/*
 * Prepares the edit screen for a new payment media by resetting the form and dropping any DTO held
 * under "PAYMENT_MEDIA_DTO", so that PaymentMediaCtrl builds a fresh DTO on its next request
 * instead of editing the previous record.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentMediaAddCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    PaymentMediaView view = (PaymentMediaView) form;
    if (log.isDebugEnabled()) log.debug("view.reset");
    view.fullReset(mapping, request);
    SessionObject.remove("PAYMENT_MEDIA_DTO", request);

    return findForward(mapping, "Success");
  }
}
