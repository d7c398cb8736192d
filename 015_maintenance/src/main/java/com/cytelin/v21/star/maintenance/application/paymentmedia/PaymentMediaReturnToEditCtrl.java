/*
 * Redisplays the payment media edit page. It fills the PaymentMediaView form from the
 * PaymentMediaDTO held in the session under "PAYMENT_MEDIA_DTO", records a history entry and
 * forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;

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
 ** This class handles the action of returning to the payment media edit page.
 ***/

public class PaymentMediaReturnToEditCtrl extends BaseCtrl {
	public ActionForward process(ActionMapping actionMapping, ActionForm actionForm,
		HttpServletRequest request, HttpServletResponse response)
		throws Throwable {
		PaymentMediaView paymentMediaView = (PaymentMediaView) actionForm;
		PaymentMediaDTO paymentMediaDTO = (PaymentMediaDTO) SessionObject.retrieve("PAYMENT_MEDIA_DTO", request);
		// Uses the PaymentMediaDTO overload of storeDTOInView. That overload fills only
		// media-level fields (type name, name, legal tender, always-euro, class name, media
		// number), not the org link fields.
		PaymentMediaRoutines.storeDTOInView(paymentMediaDTO, paymentMediaView);

		history("paymentMedia.paymentMediaEditTitle", "/PaymentMediaReturnToEdit.do", request);
		return findForward(actionMapping, "Success");
	}
}
