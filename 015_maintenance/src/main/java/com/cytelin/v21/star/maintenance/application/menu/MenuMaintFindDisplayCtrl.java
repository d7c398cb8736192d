package com.cytelin.v21.star.maintenance.application.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * MenuMaintFindDisplayCtrl.
 * 
 */
public class MenuMaintFindDisplayCtrl extends MenuMaintFindCtrl
{
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException
    {
        // The search text and selection are reset before the shared lookup, so a display always
        // starts from the same criteria.
        view.setSearch("");
        view.setSelection("1");
        RecordBlock recs = super.getRecordBlock(view, request, startRecord, blockSize);
        return recs;
    }

    public ActionForward getForward(ActionMapping mapping)
    {
        return findForward(mapping, "Success");
    }

    /**
     * Errors use the same forward as success, so a failure shows the same page.
     */
    public ActionForward getErrorForward(ActionMapping mapping)
    {
        return findForward(mapping, "Success");
    }

    /**
     * Does not put the menu search into the history
     * 
     * @param request
     */
    protected void setHistory(HttpServletRequest request)
    {
        // Deliberately do not do anything - we don't want menu search in the
        // history
    }
}
