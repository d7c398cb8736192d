/*
 * Runs the paged role search for the find screen. The search text and selection are kept in the
 * session: a request carrying a search stores both, and a request without one restores them, so
 * paging repeats the last query. The selection defaults to 1 and goes to the role service's search
 * along with the start record and page size.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class RoleFindCtrl extends BaseFindCtrl
{
  public RecordBlock getRecordBlock(BaseFindView aFindView, HttpServletRequest aRequest,int aNoRec,int aRecSize)
    throws BOException, RemoteException
  {

    if( aFindView.getSearch() == null ) {
      aFindView.setSearch((String) SessionObject.retrieve("search", aRequest));
      aFindView.setSelection((String) SessionObject.retrieve("selection", aRequest));
    } else {
      SessionObject.store( "search", aFindView.getSearch(), aRequest );
      SessionObject.store( "selection", aFindView.getSelection(), aRequest );
    }

    String lSearch = aFindView.getSearch();
    String lSelectionString = aFindView.getSelection();

    // An empty or missing selection counts as 1, while non-numeric text throws
    // NumberFormatException.
    if( lSelectionString == null || lSelectionString.equals("") ) lSelectionString = "1";
    int lSelection = Integer.parseInt(lSelectionString);

    RecordBlock lRoleRecords = RoleServiceHome.create().search(lSearch,lSelection,aNoRec,aRecSize);

    if (log.isDebugEnabled()) log.debug("search="+lSearch+" startRecord="+aNoRec+" selection="+lSelection+" records="+lRoleRecords.getSize() );

    return lRoleRecords;
  }

}
