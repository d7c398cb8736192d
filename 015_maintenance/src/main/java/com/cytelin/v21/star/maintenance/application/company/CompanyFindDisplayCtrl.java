package com.cytelin.v21.star.maintenance.application.company;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CompanyFindDisplayCtrl extends CompanyFindCtrl 
{
    /** 
	 * reset the search criteria, then get the set of records that matches them (with requested offset and size)
	 * and return
	 */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
                                      int startRecord, int blockSize)
            throws BOException, RemoteException {
        // Criteria are cleared so this display always starts from an empty search with selection
        // "1". Because the search is now "" rather than null, the parent stores these values into
        // the session, replacing any earlier search.
        view.fullReset(null, request);
        view.setSearch("");
        view.setSelection("1");	

        return super.getRecordBlock(view, request, startRecord, blockSize);
    }

	/** 
	 * return the "Success" forward
	 */
    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    protected void setHistory(HttpServletRequest request)
    {
        // Records this screen in the navigation history under the company title.
        history("company.title", "/processCompany.do", request);
    }
}
