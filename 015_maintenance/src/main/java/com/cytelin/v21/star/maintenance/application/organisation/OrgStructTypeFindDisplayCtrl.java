package com.cytelin.v21.star.maintenance.application.organisation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Searches with an empty search value, resetting the view first.
 */
public class OrgStructTypeFindDisplayCtrl extends OrgStructTypeFindCtrl {
  /**
   *
   * @param view BaseFindView
   * @param request HttpServletRequest
   * @param startRecord int
   * @param blockSize int
   * @throws BOException
   * @throws RemoteException
   * @return RecordBlock
   */
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
                                    int startRecord, int blockSize)
          throws BOException, RemoteException {
    //reset ready for "Search For All" usage
    view.fullReset(null, request);
    // An empty search is not null, so the parent stores it and selection 1 in the session,
    // replacing earlier criteria.
    view.setSearch("");
    view.setSelection("1");
    return super.getRecordBlock(view, request, startRecord, blockSize);
  }

  public ActionForward getForward(ActionMapping mapping) {
    return findForward(mapping, "Success");
  }

  /** sets history - can be over-written */
  protected void setHistory(HttpServletRequest request) {
    history("orgStructType.title", "/viewOrgStructTypeFind.do", request);
  }

  /**
   * Returns false so the base find flow does not expect a save button on this page.
   */
  protected boolean expectSaveButton() {
    return false;
  }

}
