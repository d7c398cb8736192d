/*
 * Keeps the set of ticked transaction rows on the server instead of in the page. Each request
 * carries one row key and its new state. The key is added to or removed from the transactions list
 * held by the void view, which the void and report controllers later read.
 */
package com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.ListIterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This controller handles checkbox changes, and is used to maintain the list of checkbox state on the server instead
 * of the client.
 */
public final class SuspendedTransactionCheckboxCtrl extends BaseCtrl {

    /**
     * Handle the checkbox state change.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {
        String pk = request.getParameter("pk");
        // Boolean parsing gives true only for "true" in any letter case. A missing or other value
        // counts as unticked.
        boolean checked = new Boolean(request.getParameter("state")).booleanValue();
        if(log.isDebugEnabled()) {
            log.debug("pk=" + pk + ", state=" + checked);
        }
        SuspendedTransactionVoidView view = (SuspendedTransactionVoidView) form;

        // The contains checks keep each key in the list at most once, so ticking the same row
        // twice does not duplicate it.
        if(checked) {
            if(!view.getTransactions().contains(pk)) {
                view.getTransactions().add(pk);
            }
        } else {
            if(view.getTransactions().contains(pk)) {
                view.getTransactions().remove(pk);
            }
        }

        if(log.isDebugEnabled()) {
            ListIterator i = view.getTransactions().listIterator();
            while(i.hasNext()) {
                log.debug("Checkboxes ON = " + i.next());
            }
        }

        return findForward(mapping, "Success");
    }

}
