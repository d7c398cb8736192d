/*
 * Opens the validation type find page afresh. The view is fully reset and the search set to blank
 * with selection 1 before the shared search runs. Because the search is then non-null, the shared
 * search also stores these values in the session for later paging.
 */
package com.cytelin.v21.star.maintenance.application.validationtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ValidationTypeFindDisplayCtrl extends ValidationTypeFindCtrl {

  public RecordBlock getRecordBlock(BaseFindView findView, HttpServletRequest httpServletRequest, int startRecord, int blockSize) throws BOException, RemoteException {
    findView.fullReset(null, httpServletRequest);

    // Set the search string to blank
    findView.setSearch("");
    findView.setSelection("1");

    return super.getRecordBlock(findView, httpServletRequest, startRecord, blockSize);
  }

  public ActionForward getForward(ActionMapping actionMapping) {
    return findForward(actionMapping, "Success");
  }

  /**
   * Errors also go to "Success", so the find page is shown either way.
   */
  public ActionForward getErrorForward(ActionMapping actionMapping) {
    return findForward(actionMapping, "Success");
  }

    protected void setHistory(HttpServletRequest httpServletRequest) {
        history("validationType.title", "/viewValidationTypeFind.do", httpServletRequest);
    }

    protected boolean expectSaveButton() {
        return false;
    }
}
