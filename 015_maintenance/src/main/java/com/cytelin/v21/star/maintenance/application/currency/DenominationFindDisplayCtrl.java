/*
 * Opens the denomination list fresh. It clears the find form and forces an empty search with
 * selection "1" before calling the session-aware search. Because the search is an empty string
 * rather than null, the parent stores "" and "1" in the session, replacing any earlier criteria.
 * Both normal and error outcomes forward to "Success".
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DenominationFindDisplayCtrl extends DenominationFindCtrl {


    public RecordBlock getRecordBlock(BaseFindView baseFindView, HttpServletRequest httpServletRequest, int start, int blockSize) throws BOException, RemoteException {
        // Called with a null mapping, so fullReset must work without one. This only needs the
        // view, not routing.
        baseFindView.fullReset(null, httpServletRequest);
        baseFindView.setSearch("");
        baseFindView.setSelection("1");

        return super.getRecordBlock(baseFindView, httpServletRequest, start, blockSize);
    }

    public ActionForward getForward(ActionMapping actionMapping) {
        return findForward(actionMapping, "Success");
    }

    public ActionForward getErrorForward(ActionMapping actionMapping) {
        return findForward(actionMapping, "Success");
    }
    
	protected void setHistory(HttpServletRequest request) {
        // Records this list screen in the navigation history under the title key and the
        // /processDenomination.do path.
        history("denomination.title", "/processDenomination.do", request);
    }
	
	protected boolean expectSaveButton() {
	    return false;
	}
}
