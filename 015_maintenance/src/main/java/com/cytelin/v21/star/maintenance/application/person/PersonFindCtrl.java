/*
 * Supplies each page of person search results to BaseFindCtrl. It turns the form's search text and
 * selection codes into a call to the person service's searchBySurnameForenameTitleLogon, passing
 * on the start record and block size it is given. The main search text and selection are kept in
 * session, so a request without them repeats the last search.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class PersonFindCtrl extends BaseFindCtrl {

  public RecordBlock getRecordBlock(BaseFindView bFindView, HttpServletRequest req, int startRecord, int blockSize)
    throws BOException, RemoteException {

    PersonView view = (PersonView)bFindView;

    int selection;
    String search;

    // A null search means the request sent no search fields, so the stored values are restored;
    // any search that is sent overwrites them.
    if (view.getSearch() == null){

      view.setSearch((String)SessionObject.retrieve("search",req));
      view.setSelection((String)SessionObject.retrieve("selection",req));

    } else {

      SessionObject.store("search", view.getSearch(), req);
      SessionObject.store("selection", view.getSelection(), req);

    }

    search = view.getSearch();
    if (search == null) search = "";

    String selectionString = view.getSelection();
    // A missing or blank selection defaults to 1; a non-numeric value makes parseInt throw
    // NumberFormatException.
    if (selectionString == null || selectionString.equals("")) selectionString = "1";

    selection = Integer.parseInt(selectionString);

    // The home organisational unit criteria are not kept in session, so they apply only to the
    // request that sends them.
    String userHomeOrguSearch = view.getUserHomeOrguSearch();
    if (userHomeOrguSearch == null) userHomeOrguSearch = "";

    String userHomeOrguSelectionString = view.getUserHomeOrguSelection();
    if (userHomeOrguSelectionString == null || userHomeOrguSelectionString.equals("")) userHomeOrguSelectionString = "1";

    int userHomeOrguSelection = Integer.parseInt(userHomeOrguSelectionString);

    return PersonServiceHome.create().searchBySurnameForenameTitleLogon(
        search, selection,
        userHomeOrguSearch, userHomeOrguSelection,
        startRecord, blockSize);
  }

}
