/*
 * Runs the paged validation type search shared by the find, page and lookup controllers. A posted
 * search is remembered in the session. A request without one reuses the remembered search and
 * selection, so paging keeps its criteria.
 */
package com.cytelin.v21.star.maintenance.application.validationtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.validationtype.ValidationTypeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class ValidationTypeFindCtrl extends BaseFindCtrl {
  protected RecordBlock getRecordBlock(BaseFindView findView, HttpServletRequest httpServletRequest, int startRecord, int blockSize)
      throws BOException, RemoteException {

    if (findView.getSearch() == null) {
      findView.setSearch((String)SessionObject.retrieve("search",httpServletRequest));
      findView.setSelection((String)SessionObject.retrieve("selection",httpServletRequest));
    } else {
      SessionObject.store("search", findView.getSearch(),httpServletRequest);
      SessionObject.store("selection", findView.getSelection(),httpServletRequest);
    }

    // check for empty search field
    String search = findView.getSearch();
    // A null search becomes "" and a missing or empty selection becomes 1 before the service call;
    // a non-numeric selection throws NumberFormatException from parseInt.
    search = (search == null ? "" : search);

    String selectionString = findView.getSelection();

    if (selectionString == null || selectionString.equals("")) { selectionString = "1"; }
    int selection = Integer.parseInt(selectionString);

    return ValidationTypeServiceHome.create().search(search, selection, startRecord, blockSize);

  }

  protected void setView(BaseFindView findView, HttpServletRequest httpServletRequest) {
    // When the top return entry is "ValidationType", it is popped and the value is discarded.
    if("ValidationType".equals(peekReturn(httpServletRequest))) {
      popReturn(httpServletRequest, "");
    }
  }
}
