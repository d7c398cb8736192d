/*
 * Display-only variant of the role currency find. Each call clears the find view, sets an empty
 * search and selection 1, and then delegates to the parent's getRecordBlock, which returns null.
 * Results forward to Success, nothing is written to history, and expectSaveButton reports false.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleCurrencyFindDisplayCtrl extends RoleCurrencyFindCtrl
{
    public RecordBlock getRecordBlock(BaseFindView aFindView, HttpServletRequest aRequest, int aNoRec, int aRecSize)
        throws BOException, RemoteException
    {
        // Resetting first discards any search text submitted with the request, so every display
        // starts from the same empty search.
        aFindView.fullReset(null, aRequest);
        aFindView.setSearch("");
        aFindView.setSelection("1");

        RecordBlock lRecords = super.getRecordBlock(aFindView, aRequest, aNoRec, aRecSize);

        return lRecords;
    }

    public ActionForward getForward(ActionMapping aMapping)
    {
        return findForward(aMapping, "Success");
    }

    protected void setHistory(HttpServletRequest aRequest)
    {
        // display is not recorded in history
    }

    protected boolean expectSaveButton()
    {
        // no saves in display
        return false;
    }

}
