/*
 * Redisplays the payment media/org unit link edit page. It fills the PaymentMediaView form from
 * the link DTO kept in the session, records a history entry and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**************************************************************************
*
* Design Patterns: 
*                  MVC
*				   Command 
*
* Description:
** This class handles the action of returning to the payment media/org unit link edit page.
***/

public class PaymentMediaReturnToOrgLinkEditPage extends BaseCtrl
{
	public ActionForward process(ActionMapping actionMapping, ActionForm actionForm,
	                         	HttpServletRequest request, HttpServletResponse response)
		throws Throwable 
	{
		PaymentMediaView paymentMediaView = (PaymentMediaView) actionForm;
		PaymentMediaOrgUnitLinkDTO paymentMediaOrgLinkDTO = (PaymentMediaOrgUnitLinkDTO) SessionObject.retrieve("PAYMENT_MEDIA_ORG_LINK_DTO", request);
		// Rebuilds the whole form from the DTO, so any form values not already stored in the DTO
		// are replaced by its values; the session must hold the DTO.
		PaymentMediaRoutines.storeDTOInView( paymentMediaOrgLinkDTO, paymentMediaView );

		// Same title key and URL that PaymentMediaPopReconcile records, so both actions leave the
		// same history entry for the org link edit page.
		history("paymentMedia.paymentMediaOrgLinkEditTitle", "/paymentMediaReturnToEditPage.do", request);
		return findForward(actionMapping, "Success");
	}
}
