/*
 * Runs the org link search for the current payment media and lets the Add button bypass it.
 * getRecordBlock keeps the search text and selection in the session, so a request without search
 * text reuses the last values. The payment media key comes from the session entry set by
 * PaymentMediaOrgLinkSelectCtrl. process is the Struts entry point and otherwise defers to
 * BaseFindCtrl.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaOrgLinkServiceHome;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentMediaOrgLinkFindCtrl extends BaseFindCtrl
{
    @Override
    public RecordBlock getRecordBlock(
        BaseFindView view,
        HttpServletRequest request,
        int startRecord,
        int blockSize)
    throws BOException, RemoteException
    {
        // A null search restores both values from the session. A non-null search saves both, so
        // the selection is saved together with the search even when the selection is empty.
        if (view.getSearch() == null)
        {
            view.setSearch((String) SessionObject.retrieve("search", request));
            view.setSelection((String) SessionObject.retrieve("selection", request));
        }
        else
        {
            SessionObject.store("search", view.getSearch(), request);
            SessionObject.store("selection", view.getSelection(), request);
        }

        // Concatenating with "" gives the stored object's string form. A missing entry becomes the
        // text "null".
        String pmPrimaryKey = ""
            + SessionObject.retrieve("PAYMENT_MEDIA_PRIMARY_KEY", request);

        PrimaryKey pmKey = new SimplePrimaryKey(pmPrimaryKey);

        String search    = view.getSearch();

        String strSelection  = view.getSelection();
        // A missing or empty selection defaults to 1. Any other non-numeric value makes parseInt
        // throw.
        if (strSelection == null || strSelection.equals("")) strSelection = "1";
        int selection = Integer.parseInt(strSelection);


        RecordBlock recordBlock =
            PaymentMediaOrgLinkServiceHome.create().search(
                search,
                selection,
                pmKey,
                startRecord,
                blockSize);

        if (log.isDebugEnabled())
        {
            log.debug("search= "
                + search
                + " selection= "
                + selection
                + " records= "
                + recordBlock.getSize());
        }

        // This loop runs on every call and is not guarded by isDebugEnabled; each record's
        // toString is built before the log level is checked.
        Iterator it = recordBlock.getRecords().iterator();
        while (it.hasNext())
        {
            Object object = it.next();
            log.debug("++++++++++ dto record = " + object.toString());
        }

        return recordBlock;
    }

    /**
     * Forwards to the add page when Add is pressed, otherwise performs the find.
     */
    @Override
    public ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
    throws Throwable
    {
        // The form must be a BaseValidatorView. Add returns the "Add" forward before any search
        // runs or any session value changes.
        BaseValidatorView view = (BaseValidatorView) form;
        if (view.isAddPressed()) return findForward(mapping, "Add");
        return super.process(mapping, form, request, response);
    }

} //class
