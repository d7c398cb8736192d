package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * Base controller for organisational unit find countroller classes
 * 
 * 
 */
public class OrganisationalUnitFindCtrl extends BaseFindCtrl {
    /**
     * Get the record block for the base find controller.
     * 
     * @param view view.
     * @param request http servlet request.
     * @param startRecord start record.
     * @param blockSize block size.
     * 
     * @return the record block for the base find controller.
     * 
     * @throws BOException if a business object error occurs.
     * @throws RemoteException if a remote error occurs.
     */
    protected RecordBlock getRecordBlock(final BaseFindView view, final HttpServletRequest request, final int startRecord,
            final int blockSize) throws BOException, RemoteException {

        if (view.getSearch() == null) {

            view.setSearch((String) SessionObject.retrieve("search", request));
            view.setSelection((String) SessionObject.retrieve("selection", request));
        } else {

            SessionObject.store("search", view.getSearch(), request);
            SessionObject.store("selection", view.getSelection(), request);
        }

        String search = view.getSearch();
        search = (search == null ? "" : search);

        String selectionString = view.getSelection();
        if ((selectionString == null) || selectionString.equals("")) {
            selectionString = "1";
        }

        final int selection = Integer.parseInt(selectionString);

        final RecordBlock records = OrganisationalUnitServiceHome.create().searchByCodeAndName(search,
                selection, search, selection, startRecord, blockSize);
        if (log.isDebugEnabled()) {
            log.debug("search=" + search + " selection=" + selection + " records=" + records.getSize());
        }
        return records;
    }
}
