package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Opens the find page fresh. The search is cleared before the list loads, and neither tab
 * forwarding nor save handling applies.
 */
public class CustomerAccountCardHolderFindDisplayCtrl extends CustomerAccountCardHolderFindCtrl {
    @Override
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord,
                                      int numberOfRecords) throws BOException, RemoteException {
        // reset the values of the find view to ensure default values are set
        view.fullReset(null, request);
        // These are set after the reset so the superclass search starts empty and parseInt always
        // receives the valid selection "1".
        view.setSearch("");
        view.setSelection("1");

        // call superclass to perform usual actions
        return super.getRecordBlock(view, request, startRecord, numberOfRecords);
    }

    @Override
    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }
    
    /**
     * Sets the <code>isLookup</code> property of the view to <code>true</code> when the return stack holds a
     * return value, otherwise to <code>false</code>.
     * 
     * @param view
     *            a <code>BaseFindView</code> representing the view bean.
     * @param request
     *            the <code>HttpServletRequest</code> object provided by Struts.
     */
    @Override
    protected void setView(BaseFindView view, HttpServletRequest request) {
        String returnString = peekReturn(request);
        if (log.isDebugEnabled()) {
            log.debug("returnString=" + returnString);
        }
        view.setLookup(returnString == null ? "false" : "true");
    }

    /**
     * Return <code>false</code> from this method so that the <code>BaseCtrl</code> class does not execute the code to
     * forward from the tab bar.
     * 
     * @return a boolean, which is always <code>false</code>.
     */
    @Override
    public boolean expectForwardFromTabBar() {
        return false;
    }
    
    /**
     * Disables the logic relating to saving actions.
     * 
     * @return Always <code>false</code> as searches do not need to support saving forwards.
     */
    protected boolean expectSaveButton() {
        return false;
    }
}
