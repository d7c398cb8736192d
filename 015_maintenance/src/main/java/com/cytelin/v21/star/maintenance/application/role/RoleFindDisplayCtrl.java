package com.cytelin.v21.star.maintenance.application.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The ctrl for the Role Find Page, extends the RoleFindCtrl and
 * overrides the getRecordBlock to reset the search and selection.
 * 
 */
public class RoleFindDisplayCtrl extends RoleFindCtrl
{
  @Override
  public RecordBlock getRecordBlock(BaseFindView view,
      HttpServletRequest request,
      int startRecord,
      int blockSize)
    throws BOException, RemoteException
  {
    // Check whether the AddButton should be enabled.
    String addButton = request.getParameter("displayAddButton");
    if (addButton == null || !addButton.equals("false"))
    {
      SessionObject.store(
          "ENABLE_ADD_BUTTON", new Object(), request);
    }

    // dont start a search straight away.
    view.setSearch("");
    view.setSelection("1");

    // request the record block.
    return super.getRecordBlock(view, request, startRecord, blockSize);
  }

  @Override
  public ActionForward getForward(ActionMapping mapping)
  {
    return findForward(mapping, "Success");
  }

  @Override
  protected void setHistory(HttpServletRequest request)
  {
    history("role.title", "/viewRoleFind.do", request);
  }

  public ActionForward getErrorForward(ActionMapping mapping)
  {
    return findForward(mapping, "Success");
  }
}
