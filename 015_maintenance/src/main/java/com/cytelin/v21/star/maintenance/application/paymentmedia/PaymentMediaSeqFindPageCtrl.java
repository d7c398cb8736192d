/*
 * Pages through the payment media display sequence list. It reuses PaymentMediaSeqDisplayCtrl's
 * list building and changes only how the start record is chosen.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/***************************************************************************
 *
 * Description:
 ** This class handles paging through the payment media display sequence list.
 ** It ensures that fields are populated with the right values as it moves back to the find layout.
 *****/

public class PaymentMediaSeqFindPageCtrl extends PaymentMediaSeqDisplayCtrl
{
	public PaymentMediaSeqFindPageCtrl()
	{
		super();
	}

	/**
	 * super.process is PaymentMediaSeqDisplayCtrl.process, which repeats the form refill and
	 * history entry before running the inherited find processing.
	 */
	public ActionForward process(ActionMapping actionMapping, ActionForm actionForm,
	                             HttpServletRequest request, HttpServletResponse response)
	throws Throwable {

		PaymentMediaView paymentMediaView = (PaymentMediaView) actionForm;
		PaymentMediaOrgUnitLinkDTO paymentMediaOrgLinkDTO = (PaymentMediaOrgUnitLinkDTO) SessionObject.retrieve("PAYMENT_MEDIA_ORG_LINK_DTO", request);
		if ( paymentMediaOrgLinkDTO != null ) {
			PaymentMediaRoutines.storeDTOInView( paymentMediaOrgLinkDTO, paymentMediaView);
		}

		history("paymentMedia.paymentMediaOrgDisplaySequenceTitle", "xxx", request);
		return super.process(actionMapping, actionForm, request, response);
	}
	/**
	 * The start record comes from the inherited getStartRecordPageImpl, so the paging request
	 * picks the block shown; getRecordBlock still sorts the whole list before slicing it.
	 */
	protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
		return getStartRecordPageImpl(view, request);
	}

} // PaymentMediaSeqFindPageCtrl
