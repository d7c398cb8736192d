/*
 * Paging variant of the payment group search, identical to its parent except that the start record
 * comes from getStartRecordPageImpl.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class PaymentGroupFindPageCtrl extends PaymentGroupFindCtrl {


  /**
   * Constructor
   */
  public PaymentGroupFindPageCtrl() {
    super();
  }


  protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
    return getStartRecordPageImpl(view, request);
  }


}
