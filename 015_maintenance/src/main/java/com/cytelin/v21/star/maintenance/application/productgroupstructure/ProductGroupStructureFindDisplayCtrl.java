/*
 * Opens the structure list fresh. It clears the filter before each fetch, forwards to Success,
 * records the page in the navigation history and declares that the page has no save button.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductGroupStructureFindDisplayCtrl extends ProductGroupStructureFindCtrl {
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException {
        // Always start from an unfiltered search
        view.setSearch("");
        view.setSelection("1");

        // Because the search is now non-null, the base method stores this empty search and
        // selection 1 in the session, so later paging requests also see the unfiltered list.
        return super.getRecordBlock(view, request, startRecord, blockSize);
    }

    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    protected void setHistory(HttpServletRequest request) {
        history("productGroupStructure.title", "/viewProductGroupStructureFind.do", request);
    }

    protected boolean expectSaveButton() {
        return false;
    }
}
