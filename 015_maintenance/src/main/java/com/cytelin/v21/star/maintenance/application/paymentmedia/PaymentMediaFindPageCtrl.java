/*
 * Serves paging requests for the payment media search, differing from PaymentMediaFindCtrl only in
 * taking the start record from getStartRecordPageImpl.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class PaymentMediaFindPageCtrl extends PaymentMediaFindCtrl {

  @Override
  protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
    return getStartRecordPageImpl(view, request);
  }
}
