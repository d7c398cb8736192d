package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * LocalPrice Find Display search control.
 * Control used as entry point and never being the result of a search.
 */

public class LocalPriceFindDisplayCtrl extends LocalPriceFindCtrl {

    /**
     * Gets the record block.
     * Resets the view to the default search before getting the record block.
     * @param view the view
     * @param request the request
     * @param startRecord the starting record number
     * @param numRecords the number of records required
     * @return the record block
     * @throws BOException BOException
     * @throws RemoteException RemoteException
     */

    @Override
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
                                      int startRecord, int numRecords)
            throws BOException, RemoteException {

        // This is the entry point, so earlier criteria are wiped and the default search is set:
        // empty text with selection 1. Because the search is then non-null, the base class also
        // stores these defaults in the session.
        view.fullReset(null, request);
        view.setSearch("");
        view.setSelection("1");
        return (super.getRecordBlock(view, request, startRecord, numRecords));
    }

    /**
     * Get the next control to forward to.
     * Return to self.
     */

    public ActionForward getForward(ActionMapping mapping, HttpServletRequest request) {
        // Always returns to this control's own Success forward.
        return findForward(mapping, "Success");
    }

    /**
     * Set the history.
     */

    @Override
    protected void setHistory(HttpServletRequest request) {
        // Registers this screen in the history under the localPrice.title label.
        history("localPrice.title", "/viewLocalPriceFind.do", request);
    }

    /**
     * Expect save button.
     * @return true if the save button is expected
     */

    protected boolean expectSaveButton() {
        // The find list has no save step, so no save button is expected.
        return false;
    }

    /**
     * Set the view.
     * Base class calls this so we can make sensible decisions as to button appearance.
     * @param view the view being set
     * @param request the servlet request we are processing
     */

    @Override
    protected void setView(BaseFindView view, HttpServletRequest request) {
        // Only looks at the pending return point; it is left in place for a later control to pop.
        String returnString = peekReturn(request);
        if (log.isDebugEnabled())
            log.debug("returnString=" + returnString);

        // Lookup is "true" only when a caller is waiting for a result.
        view.setLookup(returnString == null ? "false" : "true");
    }
}
