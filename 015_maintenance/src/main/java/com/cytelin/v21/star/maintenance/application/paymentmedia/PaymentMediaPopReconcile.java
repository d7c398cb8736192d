/*
 * Finishes the auto reconcile code pop-up for a payment media/org unit link. It reloads the link
 * DTO from the session into the form, then takes the validation code picked in the pop-up from the
 * session and applies it. It then forwards to "Success" with a history entry that points back to
 * the org link edit page.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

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
** This class handles the return from the auto reconcile code selection pop-up.
** It copies the selected validation code into the payment media/org unit link
** and redisplays the edit page.
***/

public class PaymentMediaPopReconcile extends BaseCtrl
{
	/**
	 * Expects "PAYMENT_MEDIA_ORG_LINK_DTO" in the session and a PaymentMediaView as the form.
	 */
	public ActionForward process(ActionMapping actionMapping, ActionForm actionForm,
	                         	HttpServletRequest request, HttpServletResponse response)
		throws Throwable 
	{
		PaymentMediaView paymentMediaView = (PaymentMediaView) actionForm;
		PaymentMediaOrgUnitLinkDTO paymentMediaOrgLinkDTO = (PaymentMediaOrgUnitLinkDTO) SessionObject.retrieve("PAYMENT_MEDIA_ORG_LINK_DTO", request);
		// The DTO is copied into the view first, so the code and name set below override the
		// stored ones rather than being overwritten by them.
		PaymentMediaRoutines.storeDTOInView( paymentMediaOrgLinkDTO, paymentMediaView );
		DeprecatedValidationCodeDTO validationCode = ( DeprecatedValidationCodeDTO ) SessionObject.retrieve("VALIDATION_CODE_DTO", request);
		// Removing the key makes the selection one-shot: a later pass through this action without
		// a new pop-up choice leaves the link unchanged.
		SessionObject.remove("VALIDATION_CODE_DTO", request);
		if (validationCode != null)	{
			// Only the id goes into the DTO, while the code and name go to the view.
			// storeViewInDTO later copies that code from the form and looks it up again when it
			// differs from the old code.
			paymentMediaOrgLinkDTO.setAutoReconcileId( validationCode.getPrimaryKey() );
			paymentMediaView.setAutoReconcileCode( validationCode.getCode() );
			paymentMediaView.setAutoReconcileName( validationCode.getDescription() );
		}
		
		history("paymentMedia.paymentMediaOrgLinkEditTitle", "/paymentMediaReturnToEditPage.do", request);
		return findForward(actionMapping, "Success");
	}
}
