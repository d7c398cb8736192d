/*
 * A batch find that always asks the parent for the whole block and routes both normal and error
 * outcomes to the "Success" forward.
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShelfEdgeLabelsFindDisplayCtrl extends ShelfEdgeLabelsFindCtrl
{
  
  @Override
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
  {
    RecordBlock recordBlock = null;
    try
    {
      // Pass in -1 for block size to indicate whole block
      recordBlock = (super.getRecordBlock(view, request, startRecord, -1));
    }
    catch (BOException boe)
    {
      // A BOException is logged and swallowed, so the caller receives null, while a
      // RemoteException still propagates.
      log.error("Error getting ShelfEdgeLabels recordblock ... ", boe);
    }
    return recordBlock;
  }

  @Override
  public ActionForward getForward(ActionMapping mapping)
  {
    return (findForward(mapping, "Success"));
  }
  
  /**
   * Errors go to the same "Success" forward as normal results, so both render the same page.
   */
  public ActionForward getErrorForward(ActionMapping mapping)
  {
    return (findForward(mapping, "Success"));
  }
}
