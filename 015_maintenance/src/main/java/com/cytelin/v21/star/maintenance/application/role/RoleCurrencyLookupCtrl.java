/*
 * Fills a lookup list with the legal tenders whose code matches the searchString parameter.
 * process replaces the usual find flow: it calls the legal tender service directly, puts the
 * returned records on the view's list and forwards to Success. getRecordBlock simply returns null.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.currency.LegalTenderServiceHome;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleCurrencyLookupCtrl extends BaseFindCtrl
{

    public ActionForward process(
        ActionMapping aMapping,
        ActionForm aForm,
        HttpServletRequest aRequest,
        HttpServletResponse aResponse)
        throws Throwable
    {
        BaseFindView lView = (BaseFindView) aForm;

        String lSearch = aRequest.getParameter("searchString");
        if (lSearch == null)
        {
            lSearch = "";
        }
        // A missing parameter becomes "%", and "GB" becomes "%GB", before the search.
        lSearch = "%" + lSearch;

        RecordBlock lLegaTenderBlock =
            LegalTenderServiceHome.create().searchByCode(lSearch, 1, 1, -1);
        Collection lLegalTenderList = lLegaTenderBlock.getRecords();

        // The whole record collection from the service becomes the view's list, replacing any
        // earlier list.
        lView.setList(lLegalTenderList);
        return findForward(aMapping, "Success");
    }

    protected RecordBlock getRecordBlock(
        BaseFindView aView,
        HttpServletRequest aRequest,
        int aNoRec,
        int aRecSize)
        throws BOException, RemoteException
    {
        return null;
    }

}
