/*
 * Runs the paged name search for organisation structure types. It keeps the last search text and
 * selection in the session, so a request without them repeats the previous search. The search-all
 * and paging subclasses reuse this method; the search-all one first sets an empty search and
 * selection "1".
 */
package com.cytelin.v21.star.maintenance.application.organisation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructTypeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class OrgStructTypeFindCtrl extends BaseFindCtrl {

  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
                                    int startRecord, int blockSize)
          throws BOException, RemoteException {

    log.error("IN ORGSTRUCTTYPE FIND CTRL");
    // restore the search values from the session, or remember the new ones
    if (view.getSearch() == null) {
      view.setSearch((String) SessionObject.retrieve("search", request));
      view.setSelection((String) SessionObject.retrieve("selection",
              request));
    }
    else {
      SessionObject.store("search", view.getSearch(), request);
      SessionObject.store("selection", view.getSelection(), request);
    }

    String search = view.getSearch();
    String selectionString = view.getSelection();

    // A missing or empty selection falls back to 1, e.g. search "abc" with selection "" calls
    // searchByName("abc", 1, ...). A non-numeric value makes parseInt throw NumberFormatException.
    if (selectionString == null || selectionString.equals("")) {
      selectionString = "1"; // default selection
    }
    int selection = Integer.parseInt(selectionString);

    RecordBlock records = null;


    records = OrgStructTypeServiceHome.create().searchByName(search,
            selection, startRecord, blockSize);


    if (log.isDebugEnabled()) {
      log.debug("searchByName=" + search + " selection=" + selection + " records=" +
              records.getSize());
    }

    return records;
  }

  /**
   * Specify HttpSession attribute name
   *
   * @return String
   */
  protected String getStoreDtoKey() {
    // Same session key the other controllers use for the DTO being edited.
    return "ORG_STRUCT_TYPE_DTO";
  }

}
