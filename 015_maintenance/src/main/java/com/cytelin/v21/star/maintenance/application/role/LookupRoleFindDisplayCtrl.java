/*
 * First display of the role lookup. It resets the search to "" and the option to "1", then runs
 * the parent search, so the screen opens on the default query. Both the normal and the error
 * forward go to "Success".
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LookupRoleFindDisplayCtrl extends LookupRoleFindCtrl
{

    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
          throws BOException, RemoteException
    {

        // These defaults replace whatever the form posted.
        view.setSearch("");
        view.setSelection("1");

        return super.getRecordBlock(view, request, startRecord, blockSize);
    }

    public ActionForward getForward(ActionMapping mapping)
    {
        return findForward(mapping,"Success");
    }

    public ActionForward getErrorForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    /**
     * Overridden with an empty body, so this display adds no history entry.
     */
    protected void setHistory(HttpServletRequest request){ 
    }


}
