/*
 * Entry point of the payment group search screen. It clears the form and starts from a blank
 * search before fetching the first block.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentGroupFindDisplayCtrl extends PaymentGroupFindCtrl {


  /**
   * Constructor
   */
  public PaymentGroupFindDisplayCtrl() {
    super();
  }

  
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) 
    throws BOException, RemoteException {
     // Search "" and selection "1" are non-null, so the parent stores them in session and
     // overwrites criteria left from an earlier search.
     view.fullReset(null, request);
     view.setSearch("");
     view.setSelection("1");
     return super.getRecordBlock(view, request, startRecord, blockSize);
  }


  public ActionForward getForward(ActionMapping mapping) {
    return findForward(mapping, "Success");
  }
  
  protected void setHistory(HttpServletRequest request) {
    // Registers the search screen's title key and path as a history entry.
    history("paymentGroup.title", "/viewPaymentGroupFind.do", request);
  }

  protected boolean expectSaveButton() {
    return false;
  }
  
}
