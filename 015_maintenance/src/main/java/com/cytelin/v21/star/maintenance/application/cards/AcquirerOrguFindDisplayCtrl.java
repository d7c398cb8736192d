/*
 * Entry point for the list of organisation units linked to one acquirer. process stores the form's
 * acquirer key in session as "ACQUIRER_PRIMARY_KEY", so that later find, edit and save requests
 * need no ID parameter. It then runs the inherited find flow. getRecordBlock clears the view and
 * forces the search to "" and the selection to "1", so this entry always starts unfiltered.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * AcquirerOrguFindDisplayCtrl
 *
 *
 */
public class AcquirerOrguFindDisplayCtrl extends AcquirerOrguFindCtrl {

    @Override
    public RecordBlock getRecordBlock(
                        BaseFindView view,
                        HttpServletRequest request,
                        int startRecord,
                        int blockSize
                        )
                        throws BOException, RemoteException {

        // fullReset is given a null mapping; because the search is then non-null, the parent
        // stores "" and "1" in session, replacing earlier criteria for later paging.
        view.fullReset(null, request);
        view.setSearch("");
        view.setSelection("1");
        return super.getRecordBlock(view, request, startRecord, blockSize);
    }

    @Override
    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    @Override
    protected void setHistory(HttpServletRequest request) {
        // Adds a history entry that points back to the acquirer find page.
        history("acquirer.title", "/viewAcquirerFind.do", request);
    }

    protected boolean expectSaveButton() {
        return false;
    }

    /**
     * AcquirerOrguFindView Controller
     */
    @Override
    public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Throwable {

        AcquirerOrguFindView acquirerOrguFindView = (AcquirerOrguFindView) form;
        String key = acquirerOrguFindView.getAcquirerKey();
        
        /*
         * Store primary key so an ID param. is not needed for URL
         * calls to other actions
         */
        SimplePrimaryKey pk = new SimplePrimaryKey(key);
        // Must be stored before super.process, because getRecordBlock reads this key from session
        // during that call.
        SessionObject.store("ACQUIRER_PRIMARY_KEY", pk, request);
        
        try {
            return super.process(mapping, form, request, response);
        } catch (Throwable t) {
            // Logged and then rethrown, so the framework still receives the original exception.
            log.error("Exception: " + t.getMessage(), t);
            throw t;
        }
    }
}
