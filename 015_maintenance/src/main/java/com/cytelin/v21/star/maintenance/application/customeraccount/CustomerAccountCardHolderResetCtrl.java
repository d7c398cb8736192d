/*
 * Clears the card holder form. It fully resets the view, removes the card and card customer DTOs
 * from the "CUST_ACC_STORE" session store, and forwards to Success. The customer account and
 * customer DTOs stay, so the account context remains while the next display has to load the card
 * again.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.CleanUpCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerAccountCardHolderResetCtrl  extends CleanUpCtrl {
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable {
        CustomerAccountCardHolderView view = (CustomerAccountCardHolderView)form;
        view.fullReset(mapping, request);
        SessionObject.remove("CARD_DTO", "CUST_ACC_STORE", request);
        SessionObject.remove("CARD_CUSTOMER_DTO", "CUST_ACC_STORE", request);
        return findForward(mapping, "Success");
    }
}
