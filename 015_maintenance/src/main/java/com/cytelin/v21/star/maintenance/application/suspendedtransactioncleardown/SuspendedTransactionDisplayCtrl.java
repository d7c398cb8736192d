package com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is used for the initial page load of the find page only.
 * Just ensure all values are reset and today's date is used.
 */
public class SuspendedTransactionDisplayCtrl extends SuspendedTransactionFindCtrl {

    /**
     * Resets the view to the current date/time before searching.
     */
    protected RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException {

        SuspendedTransactionVoidView realView = (SuspendedTransactionVoidView) view;
        // Selections and search fields are cleared on every initial load. The date and time are
        // then set to now, so the first search runs against the current moment.
        realView.fullReset(null, request);
        realView.setDate(Dates.displayDateOnly(request, new Date()));
        realView.setTime(Dates.displayTime(request, new Date()));

        return super.getRecordBlock(realView, request, startRecord, blockSize);
    }

    protected String getButtonForward(BaseFindView view, HttpServletRequest request) {
        // Initial loads ignore any pressed button, so no button forward is given.
        return null;
    }

    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    public ActionForward getErrorForward(ActionMapping mapping) {
        // Errors go to the same "Success" forward as a normal load, so the find page is shown
        // either way.
        return findForward(mapping, "Success");
    }

    protected void setHistory(HttpServletRequest request) {
        history("suspendedTransactionCleardown.title", "/viewSuspendedTransactionCleardown.do", request);
    }
}
