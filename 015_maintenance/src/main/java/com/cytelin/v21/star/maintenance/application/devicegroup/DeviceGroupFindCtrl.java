/*
 * Supplies the paged list of device groups for the generic find screen. When the form carries a
 * search, its text and match mode are used and remembered in session. When the form's search is
 * null, the last remembered values are restored instead, so paging or returning to the list
 * repeats the previous query.
 */
package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * Generic search Controller for device group processing.
 */
public class DeviceGroupFindCtrl extends BaseFindCtrl {
    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(BaseFindView, HttpServletRequest, int, int)
     */
    protected RecordBlock getRecordBlock(
        BaseFindView actionForm,
        HttpServletRequest request,
        int startRecord,
        int blockSize)
        throws BOException, RemoteException {
        if (actionForm.getSearch() == null) {
            actionForm.setSearch((String) SessionObject.retrieve("search", request));
            actionForm.setSelection(
                (String) SessionObject.retrieve("selection", request));
        } else {
            SessionObject.store("search", actionForm.getSearch(), request);
            SessionObject.store("selection", actionForm.getSelection(), request);
        }

        String search = actionForm.getSearch();

        String selectionString = actionForm.getSelection();
        // An empty or missing mode defaults to 1. Any other non-numeric text makes parseInt throw
        // NumberFormatException.
        if (selectionString == null || selectionString.equals(""))
            selectionString = "1";

        int selection = Integer.parseInt(selectionString);

        // The same text and mode are applied to both code and description. The text may still be
        // null if the session held no earlier search.
        RecordBlock rb =
            DeviceGroupServiceHome.create().searchByCodeAndDescription(
                search,
                selection,
                search,
                selection,
                startRecord,
                blockSize);

        if (log.isDebugEnabled()) {
            log.debug(
                "search: " + search
                    + " selection: " + selection
                    + " records: " + rb.getSize());
        }
        return rb;
    }
}
