package com.cytelin.v21.star.maintenance.application.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UnattachedUserFindDisplayCtrl extends UnattachedUserFindCtrl
{
  /**
   * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework
   *      .application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
   */
  public RecordBlock getRecordBlock(BaseFindView view,
      HttpServletRequest request,
      int startRecord,
      int blockSize)
    throws BOException, RemoteException
  {
    // empty the view to ensure we have an clean start.
    view.fullReset(null, request);

    // dont start a search straight away.
    view.setSearch("");
    view.setSelection("1");

    // request the record block.
    return super.getRecordBlock(view, request, startRecord, blockSize);
  }

  /**
   * Gets the ActionForward defined as the next page to process and/or display in the application flow.
   * 
   * @param mapping
   *          The ActionMapping used to select this instance.
   * @return The found ActionForward
   */
  public ActionForward getForward(ActionMapping mapping)
  {
    return findForward(mapping, "Success");
  }

  /**
   * Sets the history path element and location belonging to this controller.
   * 
   * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#setHistory(javax.servlet.http.HttpServletRequest)
   */
  protected void setHistory(HttpServletRequest request)
  {
    history("role.title", "/viewRoleFind.do", request);
  }

  /**
   * Gets the ActionForward to be used when an error occurs, this is required as we want to just display the page with
   * the view (and hence parms) reset.
   * 
   * @param mapping
   *          The ActionMapping used to select this instance.
   * @return The found ActionForward
   */
  public ActionForward getErrorForward(ActionMapping mapping)
  {
    return findForward(mapping, "Success");
  }
}
