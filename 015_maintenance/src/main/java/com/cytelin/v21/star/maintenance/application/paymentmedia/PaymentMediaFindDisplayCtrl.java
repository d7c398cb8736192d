/*
 * Opens the payment media search in a fresh state. It records a history entry before the generic
 * find processing runs, and it resets the form to an empty search with selection "1" before
 * fetching results. These values are non-null, so PaymentMediaFindCtrl stores them in place of any
 * remembered search.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentMediaFindDisplayCtrl extends PaymentMediaFindCtrl {

  @Override
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    history("paymentMedia.selectTitle", "/cleanPaymentMediaOrgLinkFind.do", request);
    return super.process(mapping, form, request, response);
  }

  @Override
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
    view.fullReset(null, request);
    view.setSearch("");
    view.setSelection("1");

    return super.getRecordBlock(view, request, startRecord, blockSize);
  }
}
