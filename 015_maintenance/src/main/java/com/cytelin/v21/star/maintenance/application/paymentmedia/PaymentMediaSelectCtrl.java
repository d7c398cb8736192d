package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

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
** This class handles the user's selection of a payment media.  The key and 
** name of the selected media are stored in the session.
***/

public class PaymentMediaSelectCtrl extends BaseCtrl
{
	/**
	 * Under the key "MEDIA_TYPE_PRIMARY_KEY_DTO" this stores the selected primary key string, not a DTO. Null
	 * values from the form are stored as they are.
	 */
	public ActionForward process( ActionMapping actionMapping, ActionForm actionForm,
	                         	HttpServletRequest request, HttpServletResponse response)
		throws Throwable 
	{
		PaymentMediaView paymentMediaView = (PaymentMediaView)actionForm;
		String mediaTypePrimaryKey = paymentMediaView.getPrimaryKey();
		String mediaTypeName = paymentMediaView.getMediaTypeName();
		// The guard avoids building the concatenated message when debug logging is off.
		if (log.isDebugEnabled()) {
			log.debug("mediaTypePrimaryKey: " + mediaTypePrimaryKey );
		}
			
		SessionObject.store(
				"MEDIA_TYPE_PRIMARY_KEY_DTO", mediaTypePrimaryKey, request);
		SessionObject.store(
				"MEDIA_TYPE_NAME", mediaTypeName, request);
		return findForward(actionMapping, "Success");
	}
}
