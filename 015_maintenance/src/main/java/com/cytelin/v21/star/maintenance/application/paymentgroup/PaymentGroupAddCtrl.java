/*
 * Prepares the add-payment-group screen. It makes sure the session holds a payment group data
 * object under "PAYMENT_GROUP", seeded with a new DTO bound to the user's current organisational
 * unit. It then resets the form and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTOHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentGroupAddCtrl extends BaseCtrl {


  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Throwable {
    PaymentGroupView view = (PaymentGroupView) form;
    
    PaymentGroupData paymentGroup = (PaymentGroupData) SessionObject.retrieve("PAYMENT_GROUP", request);
    // An existing session entry is kept as it is, so coming back to this action in the middle of
    // an edit does not discard data already entered.
    if (paymentGroup == null) {
      paymentGroup = new PaymentGroupData();
      paymentGroup.setPaymentGroup(PaymentGroupDTOHome.create());
            
      PrimaryKey orgUnitId = getUserContainer(request).getLogonDetails().getCurrentOrgUnit();
      paymentGroup.getPaymentGroup().setOrgUnit(orgUnitId);
      
      SessionObject.store("PAYMENT_GROUP", paymentGroup, request);
    }
    
    // The form is reset on every call, whether the session entry was just created or was already
    // there.
    view.fullReset(mapping, request);

    return findForward(mapping, "Success");
         
  }


}
