/*
 * Supplies one page of price band search results. It takes the search text and a numeric selection
 * from the form, or from the session when the form has no search.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.price.PriceBandServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class PriceBandFindCtrl extends BaseFindCtrl {

  public RecordBlock getRecordBlock(BaseFindView view,
                          HttpServletRequest request,
                          int startRecord,int blockSize)
    throws BOException, RemoteException {

    // Allow good back button function for maintenance finds
    if (view.getSearch()==null) {
      // A null search restores both values saved by the last submitted search, and a submitted
      // search overwrites them.
      view.setSearch((String)SessionObject.retrieve("search",request));
      view.setSelection((String)SessionObject.retrieve("selection",request));
    } else {
      SessionObject.store("search",view.getSearch(),request);
      SessionObject.store("selection",view.getSelection(),request);
    }

    String search = view.getSearch();

    String selectionString = view.getSelection();
    // An empty or missing selection becomes 1, so "" gives 1 and "3" gives 3; a non-numeric value
    // makes parseInt throw NumberFormatException.
    if (selectionString==null||selectionString.equals(""))
      selectionString="1";
    int selection = Integer.parseInt(selectionString);

    // Call the service tier
    RecordBlock records =
      PriceBandServiceHome.create().searchByCode(
        search,
        selection,
        startRecord,
        blockSize);


    if (log.isDebugEnabled())
      log.debug("searchByCode="+search+" selection="+selection+" records="+records.getSize());
    return records;
  }

  /**
   * Same session key the other price band controllers use for the current DTO.
   */
  protected String getStoreDtoKey() {
    return "PRICE_BAND_DTO";
  }
}
