/*
 * Handles a delete click on one media row by toggling the pending action code of the matching
 * PaymentMediaOrgUnitLinkDTO in the session's RECORD_BLOCK_1. The row index from the form is
 * turned into an absolute position, the DTO at that position is updated, and control goes to the
 * Success forward. The DTO is only marked here; nothing is sent to the service.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller which toggles the delete state of the selected media record
 * in the current result block.
 */
public class PaymentGroupMediaDeleteCtrl extends PaymentGroupMediaFindCtrl
{
    /**
     * Transaction management and business logic invocation.
     */
    public ActionForward process(
        ActionMapping actionMapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response
    )
        throws Throwable
    {
        PaymentGroupView view = (PaymentGroupView) form;
        PaymentGroupData dataObject = (PaymentGroupData) SessionObject.retrieve("PAYMENT_GROUP", request);

        // The form index counts rows on the current page, so the page's start record minus one is
        // added: index "2" on a page starting at record 11 gives 12, the 0-based position of the
        // record to change.
        int indexAbs = Integer.parseInt(view.getIndex());
        indexAbs += BaseFindCtrl.getStartRecordFromSession(request) - 1;

        RecordBlock block = (RecordBlock) SessionObject.retrieve("RECORD_BLOCK_1",request);
        if (block == null) {
            throw new Exception("block should not be null");
        }
        Iterator recordIterator = block.getRecords().iterator();

        // With no payment group in the session, the block is left untouched but Success is still
        // returned.
        if (dataObject != null) {
            boolean stop = false;
            int recordNo = 0;
            while (recordIterator.hasNext() && !stop) {
                PaymentMediaOrgUnitLinkDTO dto = (PaymentMediaOrgUnitLinkDTO) recordIterator.next();
                // The loop ends after the record at indexAbs, so at most one DTO changes; an index
                // past the end changes none.
                stop = (recordNo == indexAbs);
                if (stop) {
                    // Action 1 is toggled away: a persisted record gets 2 and an unsaved one gets
                    // 3. Any other action goes back to 1, so a second click on the same row
                    // restores it.
                    switch (dto.getAction()) {
                        case 1:
                            if (dto.isPersisted())
                                dto.setAction(2);
                            else
                                dto.setAction(3);
                            break;
                        default:
                            dto.setAction(1);
                            break;
                    }
                }
                recordNo++;
            }
        }

        return findForward(actionMapping, "Success");
    }
}
