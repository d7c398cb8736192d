/*
 * Removes "PAYMENT_MEDIA_PRIMARY_KEY" from the session; PaymentMediaOrgLinkCtrl builds new links
 * from that key, and PaymentMediaLookupDenomination reads it to find the currency.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentMediaOrgLinkCleanCtrl extends BaseCtrl {

  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    SessionObject.remove("PAYMENT_MEDIA_PRIMARY_KEY", request);

    return findForward(mapping, "Success");
  }
}
