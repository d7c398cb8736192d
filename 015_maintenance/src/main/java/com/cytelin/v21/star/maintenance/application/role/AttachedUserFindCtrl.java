/*
 * Searches the users attached to the role that is kept in the session under ROLE_DTO, one block of
 * records at a time. The search text and selection option come from the view. When the view has no
 * search, the last criteria are restored from the session; otherwise the new criteria are stored
 * there, so later page requests keep them. The option defaults to 1, and the query runs through
 * the role service.
 */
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

public class AttachedUserFindCtrl extends BaseFindCtrl
{

    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
          throws BOException, RemoteException
    {
        // No search given: restore the last criteria from the session, otherwise remember the new ones
        if (view.getSearch() == null)
        {
            view.setSearch((String)SessionObject.retrieve("search",request));
            view.setSelection((String)SessionObject.retrieve("selection",request));
        }
        else
        {
            SessionObject.store("search",view.getSearch(), request);
            SessionObject.store("selection",view.getSelection(), request);
        }


        // After the restore step, search can still be null when nothing was stored in the session,
        // and it is passed on as null.
        String search          = view.getSearch();
        String selectionString = view.getSelection();

        // A null or empty selection becomes "1"; for example, a first visit with no stored
        // selection searches with option 1.
        if ((selectionString == null) || (selectionString.equals("")))
        {
            selectionString = "1";
        }

        // A selection that is not an integer throws NumberFormatException here.
        int selection = Integer.parseInt(selectionString);

        // A role must already be in the session: the key is read from this DTO both in the debug
        // log and in the search call.
        RoleDTO dto = (RoleDTO)SessionObject.retrieve("ROLE_DTO",request);
        if (log.isDebugEnabled())
        {
            log.debug("role DTO primary key: " + dto.getPrimaryKey());
        }

        // The same search text and option are passed four times, in pairs, after the role key,
        // followed by the paging window startRecord and blockSize.
        RecordBlock records = RoleServiceHome.create().searchByLoginNameOrPersonWithinUserRoleLink(dto.getPrimaryKey(),
              search,
              selection,
              search,
              selection,
              search,
              selection,
              search,
              selection,
              startRecord,
              blockSize);

        if (log.isDebugEnabled())
        {
            log.debug("record: " + records.getSize());
        }
        return records;


    }




}
