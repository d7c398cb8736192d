/*
 * Records the chosen payment media by saving the form's primary key string under
 * PAYMENT_MEDIA_PRIMARY_KEY, then forwards to "Success". The org link find controllers read this
 * key to limit their searches.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Stores the primary key of the selected payment media in the session.
 */

public class PaymentMediaOrgLinkSelectCtrl extends BaseCtrl
{

    public PaymentMediaOrgLinkSelectCtrl()
    {
        super();
    }

    public ActionForward process(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
       throws Throwable 
    {
        PaymentMediaView view = (PaymentMediaView) form;

        String paymentMediaIdPrimaryKey = view.getPrimaryKey();
        if (log.isDebugEnabled())
        {
            log.debug("PaymentMediaPrimaryKey: " + paymentMediaIdPrimaryKey);
        }
        // The value is stored as-is, even when null. Later readers turn a null into the text
        // "null".
        SessionObject.store("PAYMENT_MEDIA_PRIMARY_KEY",paymentMediaIdPrimaryKey,request);
        return findForward(mapping, "Success");
    }

} //class
