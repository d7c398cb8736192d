package com.cytelin.v21.star.maintenance.application.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller for browsing the Currency Finds.
 */
public class CurrencyFindCtrl extends BaseFindCtrl {

    /**
     * getRecordBlock abstract to implement
     * how to do the "find".
     *
     * @param view CurrencyView ActionForm
     * @param request HttpServletRequest
     * @param startRecord record to start the search from
     * @param blockSize number of records requested
     * @return RecordBlock the records returned
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
        int startRecord, int blockSize) throws BOException, RemoteException {

        // if form is reseted and we are in page find
        if (view.getSearch() == null) {

            // reterive from session
            view.setSearch((String)
                SessionObject.retrieve("search", request));
            // A null search means the form was reset, as on a paging request, so both criteria are
            // restored from the values saved in session.
            view.setSelection((String)
                SessionObject.retrieve("selection", request));
        }

        // otherwise store in session
        else {

            // store as session properties for
            // later use from paging
            SessionObject.store("search", view.getSearch(), request);
            // Both criteria are kept in session so that later page requests can repeat the same
            // search.
            SessionObject.store("selection", view.getSelection(), request);
        }

        String search = view.getSearch();
        String selectionString = view.getSelection();
        // A missing or blank selection defaults to "1". A non-numeric value makes parseInt below
        // throw NumberFormatException.
        if (selectionString == null || selectionString.equals("")) {
            selectionString = "1";
        }
        int selection = Integer.parseInt(selectionString);

        // startRecord and blockSize come from the caller and are passed through unchanged.
        RecordBlock records = CurrencyServiceHome.create()
            .search(
                search,
                selection,
                startRecord,
                blockSize);

        if (log.isDebugEnabled()) {
            log.debug("search=" + search +
                " selection=" + selection + " records=" + records.getSize());
        }

        return records;
    }

    /**
     * Return key to store the DTO into session.
     */
    protected String getStoreDtoKey() {
        // This must match the "CURRENCY_DTO" key read and written by the other currency
        // controllers.
        return "CURRENCY_DTO";
    }
}
