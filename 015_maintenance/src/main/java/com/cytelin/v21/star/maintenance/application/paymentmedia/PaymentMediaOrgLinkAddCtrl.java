/*
 * Starts a new link between a payment media and an organisational unit by resetting the form,
 * clearing the session's link DTO and sequence display entry, and emptying the form's existing
 * DTO. PaymentMediaOrgLinkCtrl then creates a fresh link on its next request.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentMediaOrgLinkAddCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    PaymentMediaView view = (PaymentMediaView) form;
    if (log.isDebugEnabled()) log.debug("view.reset");
    view.fullReset(mapping, request);
    SessionObject.remove("PAYMENT_MEDIA_ORG_LINK_DTO", request);
    SessionObject.remove("PAYMENT_MEDIA_SEQUENCE_DISPLAY", request);
    view.setExistingDTO(null);

    return findForward(mapping, "Success");
  }
}
