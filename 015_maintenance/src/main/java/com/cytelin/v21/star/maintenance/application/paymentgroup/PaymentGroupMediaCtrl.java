/*
 * Extends PaymentGroupCtrl with an empty storeViewInDataObject override, so that step copies no
 * view fields.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;

public class PaymentGroupMediaCtrl extends PaymentGroupCtrl
{
  protected void storeViewInDataObject(PaymentGroupData dataObject, PaymentGroupView view) {}
}
