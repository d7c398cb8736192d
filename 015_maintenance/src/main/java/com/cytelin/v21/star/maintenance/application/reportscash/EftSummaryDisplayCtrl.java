/*
 * Resets the EFT summary form before it is shown. It casts the form to EftSummaryView, calls
 * clearView to blank the fields and reload the card types, then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EftSummaryDisplayCtrl extends BaseCtrl {

  public EftSummaryDisplayCtrl() {
  }

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  throws Throwable {
    EftSummaryView view = (EftSummaryView) form;
    view.clearView();
    return this.findForward(mapping, "Success");
  }

}
