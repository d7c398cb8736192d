/*
 * Removes the stored find and detail form views of the Future Prices screens, so the next visit
 * starts from empty forms, then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts controller responsible for cleaning up form views for the Future Prices module.
 * 
 */
public final class FuturePricesCleanupCtrl extends BaseCtrl {

    @Override
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        StrutsActionHelper.removeView("futurePricesFindForm", request);
        // The name must match the form name used elsewhere, such as in FuturePricesCtrl, which
        // also removes this view.
        StrutsActionHelper.removeView("futurePricesDetailForm", request);
        return findForward(mapping, "Success");
    }
}
