/*
 * Lists all org links of the current payment media, using an empty search and selection 1, paged
 * by the start record and block size that BaseFindCtrl supplies. getRecordBlock also saves the
 * block's records under PAYMENT_MEDIA_ORG_LINK_DTOS, which PaymentMediaOrgLinkDisplayCtrl indexes
 * into when a row is chosen. process first drops the previously edited link and sets the history
 * entry, then runs the superclass find.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaOrgLinkServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Displays all of the payment media organization unit links for the current
 * payment media.
 */

public class PaymentMediaOrgLinkFindDisplayCtrl extends BaseFindCtrl
{

    protected void setHistory(
        HttpServletRequest request)
    {
        super.setHistory(request);
    }

    public RecordBlock getRecordBlock(
        BaseFindView view,
        HttpServletRequest request,
        int startRecord,
        int blockSize) throws BOException, RemoteException
    {
        // A missing session entry becomes the key text "null", because of the concatenation with
        // "".
        String pmPrimaryKey = ""
            + SessionObject.retrieve("PAYMENT_MEDIA_PRIMARY_KEY", request);
        PrimaryKey pmKey = new SimplePrimaryKey(pmPrimaryKey);

        RecordBlock recordBlock =
            PaymentMediaOrgLinkServiceHome.create().search(
                "",
                1,
                pmKey,
                startRecord,
                blockSize);
        if (log.isDebugEnabled())
        {
            log.debug(" Record = " + recordBlock.getSize());
        }
        // Only the current block is stored, so a row index used later in
        // PaymentMediaOrgLinkDisplayCtrl counts from the start of this page.
        SessionObject.store("PAYMENT_MEDIA_ORG_LINK_DTOS", recordBlock.getRecords(), request);
        return recordBlock;
    }

    /**
     * The forward is always "Success", whatever the mapping contains.
     */
    public ActionForward getForward(ActionMapping mapping)
    {
        return findForward(mapping, "Success");
    }

    public ActionForward process(ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
    throws Throwable {
        // The link is removed before the search so that an earlier selection does not carry over
        // into the next edit.
        SessionObject.remove("PAYMENT_MEDIA_ORG_LINK_DTO",request);
        history(
            "paymentMedia.orgLinkSelectTitle",
            "/viewPaymentMediaOrgLinkFind.do",
            request);
        return super.process(mapping,form,request,response);
    } //process
} //class
