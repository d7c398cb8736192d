/*
 * Handles the first display of the user find screen. It clears the role object held in the session
 * and forces the search to an empty string, match type "1" and leavers excluded. It then runs the
 * parent's search, so the screen opens with the result of that default query. This screen is kept
 * out of the history, and errors forward to the same "Success" target as normal display.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserFindDisplayCtrl extends UserFindCtrl {

    public RecordBlock getRecordBlock(BaseFindView form,
            HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException {
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);

        // on display of screen null the role object held in session
        SessionObject.store("ROLE_OBJECT", null, request);
        UserFindView appUserFindView = (UserFindView) form;

        // These values are set before the search, so any search fields posted with the display
        // request are ignored.
        appUserFindView.setSearch("");
        appUserFindView.setSelection("1");
        appUserFindView.setIncludeLeft(false);

        if (store.isCompany()) {
            appUserFindView.setCentralUser(true);
        }

        return super.getRecordBlock(form, request, startRecord, blockSize);
    }

    protected void setHistory(HttpServletRequest request) {
        // The find-display screen is not added to the history
        return;
    }

    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    /**
     * A failing search still lands on the display page rather than on a separate error target.
     */
    public ActionForward getErrorForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

}
