/*
 * Starts a new price band entry by fully resetting the form and dropping any price band DTO held
 * in the session.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PriceBandAddCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping,
                                 ActionForm actionForm,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
            throws Throwable {

        PriceBandView view = (PriceBandView) actionForm;

        view.fullReset(mapping,request);

        // With no DTO in the session, PriceBandCtrl creates a fresh one on save, so the next save
        // works on a new DTO rather than the one last displayed.
        SessionObject.remove("PRICE_BAND_DTO",request);

        return findForward(mapping, "Success");
    }
}
