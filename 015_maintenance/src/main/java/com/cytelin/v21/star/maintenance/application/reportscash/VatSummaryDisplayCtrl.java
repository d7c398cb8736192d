/*
 * Resets the VAT summary form to its starting state through clearView, which also rebuilds the
 * group and supplier type lists. It then drops the session view stored under reportsForm and
 * forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class VatSummaryDisplayCtrl extends BaseCtrl {

	public ActionForward process (ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
    throws Throwable {

    VatSummaryView view = (VatSummaryView) form;

    // For a new form, both type maps stay null until this call.
    view.clearView(request);

    StrutsActionHelper.removeView("reportsForm", request);

    return findForward(mapping, "Success");
  }
}
