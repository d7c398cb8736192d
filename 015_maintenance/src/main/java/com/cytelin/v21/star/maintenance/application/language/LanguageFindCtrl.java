/*
 * Supplies one block of language search results to the shared find controller. The form's search
 * text and selection, the start record and the block size all go straight to the language service.
 */
package com.cytelin.v21.star.maintenance.application.language;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.language.LanguageServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class LanguageFindCtrl extends BaseFindCtrl {

    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException {

        String search = view.getSearch();
        String selectionString = view.getSelection();

        // A null or empty selection defaults to 1. Any other non-numeric text makes parseInt throw
        // NumberFormatException.
        if (selectionString == null || selectionString.equals("")) {
            selectionString = "1";
        }

        int selection = Integer.parseInt(selectionString);
        RecordBlock records = LanguageServiceHome.create().search(search, selection, startRecord, blockSize);

        if (log.isDebugEnabled()) {
            // getSize is called on the result, so a null block from the service would fail here
            // when debug logging is on.
            log.debug("search=" + search + " startRecord=" + startRecord + " selection=" + selection + " records=" + records.getSize());
        }

        return records;
    }
}
