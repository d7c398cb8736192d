/*
 * Ends the payment group use case by dropping the "PAYMENT_GROUP" session entry and forwarding to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Remove the payment group data from session at end of usecase
 *  
 */
public class PaymentGroupCleanupCtrl extends BaseCtrl {


  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Throwable {
    // After this, the next controller that reads this key finds null and builds a fresh payment
    // group for the user's current organisational unit.
    SessionObject.remove("PAYMENT_GROUP", request);

    return findForward(mapping, "Success");
  }


}
