/*
 * Shows the display sequence list for the org unit of the payment media/org link being edited.
 * getRecordBlock reuses a list cached in the session, or fetches the org unit's links and adds the
 * link under edit. It then sorts them by display sequence, so the edited entry appears where its
 * sequence places it. process refills the form from the same session link DTO and hands over to
 * the inherited find processing.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**************************************************************************
 *
 * Description:
 ** This class handles requests to display the Payment Media/Organisational Unit link display sequence screen.
 ***/

public class PaymentMediaSeqDisplayCtrl extends BaseFindCtrl {
	/**
	 * Builds the full sorted list and lets RecordBlock slice it with the caller's start record and
	 * block size.
	 */
	public RecordBlock getRecordBlock(BaseFindView view,
						 HttpServletRequest request, int startRecord, int blockSize)
		throws BOException, RemoteException {
			
		Collection sequenceDisplay =
			(Collection) SessionObject.retrieve( "PAYMENT_MEDIA_SEQUENCE_DISPLAY", request);
		// When nothing is cached, the list is rebuilt on every call; the list built here is not
		// written back to the session.
		if( sequenceDisplay == null ) {
			PaymentMediaOrgUnitLinkDTO paymentMediaOrgLinkDTO = (PaymentMediaOrgUnitLinkDTO) SessionObject.retrieve("PAYMENT_MEDIA_ORG_LINK_DTO", request);
			PrimaryKey paymentMediaOrgId = paymentMediaOrgLinkDTO == null ? null : paymentMediaOrgLinkDTO.getOrgUnitId();

            if (paymentMediaOrgId != null) {
                RecordBlock recordBlock =
                    PaymentMediaOrgLinkServiceHome.create().fetchByOrguIdBySequence(paymentMediaOrgId, 1, getBlockSize());
                sequenceDisplay = recordBlock.getRecords();
            } else {
                sequenceDisplay = new Vector();
            }
			// The link under edit is added in both branches, so its entered sequence is placed
			// among the others.
			sequenceDisplay.add( paymentMediaOrgLinkDTO );

		}
		// The cast requires the cached or fetched collection to be a List; Collections.sort then
		// reorders it in place.
		List sequenceDisplayList=(List)sequenceDisplay;
		// Collections.sort is stable. With sequences 1, 2, 3 and an edited link at 2, the edited
		// link lands after the existing 2 because it was appended last.
		Collections.sort(sequenceDisplayList, new SequenceDisplayComparator() );
		return new RecordBlock( sequenceDisplay, 
				startRecord, blockSize, 
				0, -2 );

	}
	private class SequenceDisplayComparator implements Comparator 
	{
		public int compare (Object object1, Object object2) 
		{
			PaymentMediaOrgUnitLinkDTO dto1 = (PaymentMediaOrgUnitLinkDTO)object1;
			PaymentMediaOrgUnitLinkDTO dto2 = (PaymentMediaOrgUnitLinkDTO)object2;
			int sequence1 = dto1.getDisplaySequence();
			int sequence2 = dto2.getDisplaySequence();
			// Compares rather than subtracts, so extreme values such as Integer.MIN_VALUE cannot
			// overflow and flip the sign.
			return sequence1==sequence2 ? 0 : (sequence1>sequence2 ? 1 : -1);
		}
	};

	public ActionForward process(ActionMapping actionMapping, ActionForm actionForm,
		HttpServletRequest request, HttpServletResponse response)
		throws Throwable 
	{
		PaymentMediaView paymentMediaView = (PaymentMediaView) actionForm;
		PaymentMediaOrgUnitLinkDTO paymentMediaOrgLinkDTO = (PaymentMediaOrgUnitLinkDTO) SessionObject.retrieve("PAYMENT_MEDIA_ORG_LINK_DTO", request);
		// The null check lets the page render without a link DTO; the form then keeps whatever the
		// request filled in.
		if ( paymentMediaOrgLinkDTO != null ) {
			PaymentMediaRoutines.storeDTOInView( paymentMediaOrgLinkDTO, paymentMediaView);
		}

		history("paymentMedia.paymentMediaOrgDisplaySequenceTitle", "xxx", request);
		return super.process(actionMapping, actionForm, request, response);
	}
} // PaymentMediaSeqDisplayCtrl
