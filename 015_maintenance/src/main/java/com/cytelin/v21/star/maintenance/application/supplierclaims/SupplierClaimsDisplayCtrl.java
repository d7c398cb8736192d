/*
 * Detail display of a claim reached from a list. It clears the search text and forces selection
 * "1", then runs the inherited header and line loading. Both the normal and the error forward
 * point to "Success", and no history entry is recorded.
 */
package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The Class SupplierClaimsDisplayCtrl.
 */
public class SupplierClaimsDisplayCtrl extends SupplierClaimsCtrl {

    /**
     * {@inheritDoc}
     * Extra behaviour for displaying a list of supplier Claims as opposed to a find list.
     */
    @Override
    public RecordBlock getRecordBlock(BaseFindView view, final HttpServletRequest request, final int startRecord, final int blockSize)
        throws BOException, RemoteException {

        // The view is cast and changed before delegation, so the parent reads the null search and
        // selection "1".
        SupplierClaimsView supplierClaimsView = (SupplierClaimsView) view;
        supplierClaimsView.setSearch(null);
        supplierClaimsView.setSelection("1");

        // The parent still loads the header, stores it in the session and sets the list.
        return super.getRecordBlock(view, request, startRecord, blockSize);
    }

    @Override
    public ActionForward getForward(ActionMapping mapping) {

        return findForward(mapping, "Success");
    }

    /**
     * Errors return to the same page as success.
     */
    public ActionForward getErrorForward(ActionMapping mapping) {

        return findForward(mapping, "Success");
    }

    /**
     * No history is recorded for this display.
     */
    @Override
    protected void setHistory(HttpServletRequest request) {
        // This empty override keeps the display out of the navigation history.
        return;
    }

}
