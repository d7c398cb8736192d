/*
 * General tab controller that copies the form's general fields into the session payment group,
 * through PaymentGroupRoutines, before the shared button handling.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;

public class PaymentGroupGeneralCtrl extends PaymentGroupCtrl {

  protected void storeViewInDataObject(PaymentGroupData paymentGroup, PaymentGroupView paymentGroupView) {
    PaymentGroupRoutines.storeViewInDataGeneral(paymentGroup, paymentGroupView);
  }


}
