package com.cytelin.v21.star.maintenance.application.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for entering the currency Lookup screen.
 */
public class CurrencyLookupDisplayCtrl extends CurrencyFindCtrl {

    /**
     * Override super getRecordBlock to force
     * a refresh of search criteria ignoring
     * any passed in value from front end.
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
        int startRecord, int blockSize) throws BOException, RemoteException {

        // reset the action form and clear out
        // the search criteria
        view.fullReset(null, request);
        // An empty, non-null search makes the parent store blank criteria in session, which
        // replaces any earlier lookup search.
        view.setSearch("");
        view.setSelection("1");

        // The parent runs the search with the forced criteria, ignoring values posted from the
        // front end.
        return super.getRecordBlock(view, request, startRecord, blockSize);
    }

    /**
     * GetForward called to get forward to "Success".
     */
    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    /**
     * setHistory used to set the current screens flow breadcrumb.
     */
    protected void setHistory(HttpServletRequest request) {
        // Unlike the find screen, this breadcrumb targets the process action.
        history("currency.title", "/processCurrency.do", request);
    }
}
