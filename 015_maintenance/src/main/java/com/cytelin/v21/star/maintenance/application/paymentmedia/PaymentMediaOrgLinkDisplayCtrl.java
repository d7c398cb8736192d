/*
 * Resolves the row picked on the org link list into a full link record and loads it into the edit
 * form. It reads the list stored under PAYMENT_MEDIA_ORG_LINK_DTOS by
 * PaymentMediaOrgLinkFindDisplayCtrl and takes the entry at the form's index. It then fetches that
 * entry's org unit links by sequence and keeps the one that matches both org unit and payment
 * media. The fetched list goes into the session under PAYMENT_MEDIA_SEQUENCE_DISPLAY and the
 * chosen record under PAYMENT_MEDIA_ORG_LINK_DTO, where the Pop controllers read it back.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaOrgLinkServiceHome;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Displays the selected payment media organization unit link.  Stores the data in the
 * PaymentMediaView.
 */

public class PaymentMediaOrgLinkDisplayCtrl extends BaseFindCtrl
{

    public ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
    throws Throwable
    {
        PaymentMediaView view = (PaymentMediaView) form;
        PaymentMediaOrgUnitLinkDTO dto = null;
        // The index is zero-based and is compared with the counter i. A null or non-numeric index
        // makes parseInt throw NumberFormatException.
        int index = Integer.parseInt(view.getIndex());
        if (log.isDebugEnabled()) { log.debug("index = " + index); }

        //Find the DTO at the selected index.
        boolean found = false;
        int i =0;
        Collection col = (Collection) SessionObject.retrieve("PAYMENT_MEDIA_ORG_LINK_DTOS", request);
        if (col != null)
        {
            // found is set before i is incremented. For index 2 the loop stops after the third
            // element, with i then at 3, and dto keeps the last element read.
            for (Iterator iter = col.iterator(); iter.hasNext() && !found ;)
            {
                dto = (PaymentMediaOrgUnitLinkDTO) iter.next();
                found = i == index;
                i++;
            } //for
        } //if col != null

        // dto stays null only when the session list is missing or empty.
        if (dto == null)
        {
            log.error("DTO is null!");
        }
        else
        {
            // Get all of the org links for this org.
            RecordBlock rec = PaymentMediaOrgLinkServiceHome.create().fetchByOrguIdBySequence(
                dto.getOrgUnitId(), 1, getBlockSize());
            // The fetch starts at record 1 and returns one block of getBlockSize() records, so the
            // match below is looked for only within that block.
            Collection sequenceDisplay = rec.getRecords();
            SessionObject.store("PAYMENT_MEDIA_SEQUENCE_DISPLAY", sequenceDisplay, request);
            if (sequenceDisplay == null) log.error("sequenceDisplay is null!");

            //Get the record that matches the org unit and payment media of the selected record
            if (sequenceDisplay != null && dto != null)
            {
                Iterator it = sequenceDisplay.iterator();
                found = false;
                // The keys are captured before the loop because dto is reassigned to each
                // candidate record.
                PrimaryKey orgId = dto.getOrgUnitId();
                PrimaryKey pmId = dto.getPaymentMediaId();
                while (it.hasNext() && !found)
                {
                    dto = (PaymentMediaOrgUnitLinkDTO) it.next();
                    found = dto.getOrgUnitId().equals(orgId) && dto.getPaymentMediaId().equals(pmId);
                }
                // When no record in the block matches, this throws java.lang.Error rather than an
                // exception.
                if (!found) throw new Error("PaymentMediaOrgLinkDisplayCtrl Unable to find DTO ");
            }
            PaymentMediaRoutines.storeDTOInView(dto,view);
            SessionObject.store("PAYMENT_MEDIA_ORG_LINK_DTO",dto,request);
        } //else dto != null


        // History is registered whether or not a DTO was found, with the return page pointing back
        // to the org link edit page.
        history(
            "paymentMedia.paymentMediaOrgLinkEditTitle",
            "/paymentMediaReturnToEditPage.do",
            request);
        return findForward(mapping, "Success");
    } //process

    protected RecordBlock getRecordBlock(
        BaseFindView view,
        HttpServletRequest request,
        int startRecord,
        int blockSize)
    throws BOException, RemoteException
    {
        return null;
    } //getRecordBlock



} //class
