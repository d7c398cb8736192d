/*
 * Opens the supplier-claims find page empty. process performs no search: it only records a history
 * entry and forwards to "Success". getRecordBlock resets the view, clears its list, sets selection
 * "1" and returns the empty block. The class inherits from the supplier find controller but casts
 * the view to SupplierClaimsFindView, so it only works with that view type.
 */
package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.supplier.SupplierFindCtrl;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The Class SupplierClaimsFindDisplayCtrl.
 */
public class SupplierClaimsFindDisplayCtrl extends SupplierFindCtrl {

    /**
     * {@inheritDoc}
     */
    @Override
    public RecordBlock getRecordBlock(BaseFindView view, final HttpServletRequest request, final int startRecord, final int blockSize)
        throws BOException, RemoteException {

        // Reset the find view and clear its list; no records are returned.
    	SupplierClaimsFindView supplierFindView = (SupplierClaimsFindView) view;
    	// The reset runs before the list and selection are set, so those two values are not
    	// overwritten by it.
    	supplierFindView.fullReset(null, request);
        supplierFindView.setList(null);
        // Selection "1" is set as the value the next search will use.
        supplierFindView.setSelection("1");

        RecordBlock records = RecordBlock.EMPTY_BLOCK;

        return records;
    }

    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // process does not call getRecordBlock, so this request fetches no records.
        setHistory(request);
        return findForward(mapping, "Success");
    }

    @Override
    public ActionForward getForward(ActionMapping mapping) {

        return findForward(mapping, "Success");
    }

    @Override
    protected void setHistory(HttpServletRequest request) {

        // The history entry records "supplier.title" with the "/resetSupplier.do" path.
        history("supplier.title", "/resetSupplier.do", request);
    }

}
