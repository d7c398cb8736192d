package com.cytelin.v21.star.maintenance.application.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * Finds the users not attached to the role held in the session.
 * 
 */
public class UnattachedUserFindCtrl extends BaseFindCtrl
{
  /**
   * Searches for users not linked to the current role.
   * 
   * @param view
   *          the form view.
   * @param request
   *          the HTTP Servlet request object
   * @param startRecord
   *          what record to start retrieving from
   * @param blockSize
   *          number of records to request
   * @return RecordBlock found
   * @throws BOException
   *           On BO Framework error
   * @throws RemoteException
   *           On remote call error
   */
  public RecordBlock getRecordBlock(BaseFindView view,
      HttpServletRequest request,
      int startRecord,
      int blockSize)
    throws BOException, RemoteException
  {
    RoleDTO dto = (RoleDTO) SessionObject.retrieve("ROLE_DTO", request);

    if (view.getSearch() == null)
    {
      view.setSearch((String) SessionObject.retrieve("search", request));
      view.setSelection((String) SessionObject.retrieve("selection", request));
    }
    else
    {
      SessionObject.store("search", view.getSearch(), request);
      SessionObject.store("selection", view.getSelection(), request);
    }

    String search = view.getSearch();

    String selectionString = view.getSelection();
    if ((selectionString == null) || (selectionString.equals("")))
    {
      selectionString = "1";
    }
    int selection = Integer.parseInt(selectionString);
    // retrieve the record block from the first page.

    RecordBlock records = RoleServiceHome.create().searchUserNotInRole(
        dto.getPrimaryKey(), search, selection, search, selection,
        search, selection, search, selection,
        startRecord, blockSize);

    if (log.isDebugEnabled())
    {
      log.debug("search=" + search + " startRecord=" + startRecord + " selection=" + selection
          + " records=" + records.getSize());
    }
    // return the record block found.
    return records;
  }

}
