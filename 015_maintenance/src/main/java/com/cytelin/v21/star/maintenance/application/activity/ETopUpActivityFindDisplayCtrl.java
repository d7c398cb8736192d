/*
 * Variant of the e-top-up find action that keeps the parent's search and paging. It records no
 * history, returns no button forward and always forwards to "Success"; its getRecordBlock only
 * delegates to the parent while making the method public.
 */
package com.cytelin.v21.star.maintenance.application.activity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ETopUpActivityFindDisplayCtrl
  extends ETopUpActivityFindCtrl
{
  @Override
  protected String getButtonForward(BaseFindView view, HttpServletRequest request)
  {
    return null;
  }
  
  @Override
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
    throws BOException, RemoteException
  {
    return super.getRecordBlock(view, request, startRecord, blockSize);
  }
  
  /**
   * Left empty so that this display request adds nothing to the history.
   */
  @Override
  protected void setHistory(HttpServletRequest request) {}
  
  @Override
  public ActionForward getForward(ActionMapping mapping)
  {
    return findForward(mapping, "Success");
  }
}
