package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Preparation for Display functionality for Organisational Unit
 * Search is forced to show all
 */
public class OrganisationalUnitLookupDisplayCtrl extends OrganisationalUnitFindCtrl
{
    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl
     *      #process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Throwable
    {
        // Called before the shared find processing, so this history entry is recorded whatever
        // that processing later returns.
        history("organisationalunit.title",
                "/cleanUpOrganisationalUnit.do",
                request);
        return super.process(mapping, form, request, response);
    }


    /**
     * Override the default method so that you force the search to be "show all"
     * @see com.cytelin.v21.star.maintenance.application.organisationalunit.OrganisationalUnitFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
     */
    public RecordBlock getRecordBlock(
        BaseFindView view,
        HttpServletRequest request,
        int startRecord,
        int blockSize)
        throws BOException, RemoteException
    {
        /* Does all the same minus some bits
         * i.e. forces the search to be search show all
         */
        view.fullReset(null, request);
        // Together with the full reset above, a blank search and selection "1" force the "show
        // all" search. Any criteria the user typed are discarded.
        view.setSearch("");
        view.setSelection("1");

        // startRecord and blockSize still page the results; only the search criteria are
        // overridden.
        return super.getRecordBlock(view, request, startRecord, blockSize);
    }
}
