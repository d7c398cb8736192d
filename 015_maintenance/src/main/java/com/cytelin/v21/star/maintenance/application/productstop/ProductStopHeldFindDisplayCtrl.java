/*
 * Controller for the first display of the held product stop list. Before handing the lookup to its
 * parent it puts the form's criteria back to selection 1 and empty search text, so the page opens
 * with default criteria. Both its forward methods return the "Success" forward, and it records no
 * page history.
 */
package com.cytelin.v21.star.maintenance.application.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Initial display of the held product stop list, with the search criteria
 * reset to their defaults.
 */
public class ProductStopHeldFindDisplayCtrl extends ProductStopHeldFindCtrl {
    @Override
    public ActionForward process(ActionMapping actionMapping_, ActionForm actionForm_, HttpServletRequest httpServletRequest_,
            HttpServletResponse httpServletResponse_) throws Throwable {
        return super.process(actionMapping_, actionForm_, httpServletRequest_, httpServletResponse_);
    };

    /**
     * The criteria object is cast to the held-stop view because only that view has the barcode
     * fields. It is reset in place and then passed on unchanged, so the parent's search runs with
     * the defaults set here.
     */
    @Override
    public RecordBlock getRecordBlock(BaseFindView criteria, HttpServletRequest httpServletRequest, int pageNumber,
            int pageSize) throws BOException, RemoteException {
        ProductStopHeldFindView searchCriteria = (ProductStopHeldFindView) criteria;
        //Reset the search and selection to their defaults
        searchCriteria.setSelection("1");
        searchCriteria.setBarCodeSelection(1);
        searchCriteria.setSearch("");
        searchCriteria.setBarCodeSearch("");
        // Paging arguments are passed through untouched, so only the search criteria change, not
        // the page or page size.
        return super.getRecordBlock(criteria, httpServletRequest, pageNumber, pageSize);
    }

    @Override
    public ActionForward getForward(ActionMapping actionMapping) {
        // "Success" must be defined as a forward in the action mapping, or this lookup finds
        // nothing to return.
        return findForward(actionMapping, "Success");
    }

    /**
     * Uses the same "Success" forward as the normal path, so the page is shown the same way
     * whether or not an error occurred.
     */
    public ActionForward getErrorForward(ActionMapping actionMapping) {
        return findForward(actionMapping, "Success");
    }

    @Override
    protected void setHistory(HttpServletRequest httpServletRequest) {
        //no history is recorded for this page
    }

}
