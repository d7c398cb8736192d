/*
 * Supplies each block of payment media search results to the generic find screen. The search text
 * and selection are remembered in the session, so a request that carries no criteria, such as a
 * paging request, repeats the last search. A media type in the session narrows the results.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaServiceHome;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class PaymentMediaFindCtrl extends BaseFindCtrl {

  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
    // A null search means the request carried no criteria, so the last stored ones are restored;
    // otherwise the new criteria replace the stored ones for later pages.
    if (view.getSearch() == null) {
      view.setSearch((String) SessionObject.retrieve("search", request));
      view.setSelection((String) SessionObject.retrieve("selection", request));
    } else {
      SessionObject.store("search", view.getSearch(), request);
      SessionObject.store("selection", view.getSelection(), request);
    }

    Object o = SessionObject.retrieve("MEDIA_TYPE_PRIMARY_KEY_DTO", request);
    // Any object in the session becomes a key through its string form, while a missing value
    // leaves the type unfiltered.
    PrimaryKey mediaTypeId = o == null ? null : new SimplePrimaryKey("" + o);

    log.info("PaymentMediaFindCtrl mediaTypeId = " + mediaTypeId);

    String search      = view.getSearch();
    String selectionString = view.getSelection();

    // An empty or missing selection defaults to 1; a non-numeric value makes parseInt throw
    // NumberFormatException.
    if (selectionString == null || selectionString.equals("")) selectionString = "1";

    int    selection   = Integer.parseInt(selectionString);

    RecordBlock records = PaymentMediaServiceHome.create().search(search, selection, mediaTypeId, startRecord, blockSize);

    if (log.isDebugEnabled()) log.debug("search= " + search + " selection= " + selection + " records= " + records.getSize());

    Iterator iterator = records.getRecords().iterator();

    while (iterator.hasNext()) {
      Object object = iterator.next();

      log.debug("++++++++++ dto record = " + object.toString());
    }

    return records;
  }
}
