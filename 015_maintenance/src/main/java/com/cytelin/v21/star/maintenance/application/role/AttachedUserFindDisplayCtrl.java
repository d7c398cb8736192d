/*
 * Opens the attached-user search with fresh criteria. The view is fully reset, then given an empty
 * search and option "1". Because the search is now non-null, the parent stores these defaults in
 * the session, replacing any earlier criteria. Both the normal and the error forward go to
 * "Success". The history entry points at the role find page.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AttachedUserFindDisplayCtrl extends AttachedUserFindCtrl
{

    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
          throws BOException, RemoteException
    {
        // The full reset runs first so the defaults set below are not wiped by it.
        view.fullReset(null,request);
        view.setSearch("");
        view.setSelection("1");

        return super.getRecordBlock(view, request, startRecord, blockSize);
    }

    public ActionForward getForward(ActionMapping mapping)
    {
        return findForward(mapping,"Success");
    }

    protected void setHistory(HttpServletRequest request)
    {
        history("role.title","/viewRoleFind.do",request);
    }

    public ActionForward getErrorForward(ActionMapping mapping)
    {
        return findForward(mapping,"Success");
    }

    /**
     * Returns false, overriding the base class's next-button expectation for this display.
     */
    protected boolean expectNextButton()
    {
        return false;
    }
}
