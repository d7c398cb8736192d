/*
 * Struts action that shows the add-return page: it loads the request's message resources, resets
 * the returns view through resetView, and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.returns;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dispatchnote.DispatchNoteManagerHome;
import com.cytelin.v21.star.domain.dispatchnote.IDispatchNoteManager;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReturnsAddDisplayCtrl extends BaseCtrl {
    
    protected ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        ReturnsView view = (ReturnsView) form;
        getResources(request);
        view.resetView();
        return findForward(mapping, "Success");
    }

    /**
     * Asks the dispatch-note manager for the next number in the named sequence. A
     * PersistenceException is rethrown as a BOException whose text is the fixed returns message
     * followed by the cause's message. Other checked exceptions from creating the manager or from
     * the call pass up unchanged.
     */
    private String generateNextDispatchNoteNumber(String sequenceName) throws BOException, RemoteException {
        String retval = null;
        IDispatchNoteManager manager = DispatchNoteManagerHome.create();
        try {
            retval = manager.getNextDispatchNoteNumber(sequenceName);   
        } 
        catch (PersistenceException e) {
            throw new BOException("Unable to generate next Returns number: " + e.getMessage());
        }
        return retval;
    }

}
