/*
 * Shows the language find page from scratch. Before each search it fully resets the form and sets
 * an empty search and selection 1, then lets the parent run the query. Both the normal and the
 * error outcome forward to Success.
 */
package com.cytelin.v21.star.maintenance.application.language;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LanguageFindDisplayCtrl extends LanguageFindCtrl {

    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException {

        view.fullReset(null, request);
        view.setSearch("");
        view.setSelection("1");

        return super.getRecordBlock(view, request, startRecord, blockSize);
    }

    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    protected void setHistory(HttpServletRequest request) {
        // Passes the title key and this page's path to the inherited history helper.
        history("language.title", "/viewLanguageFind.do", request);
    }

    /**
     * Errors use the same Success forward, so the find page is shown either way.
     */
    public ActionForward getErrorForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }
}
