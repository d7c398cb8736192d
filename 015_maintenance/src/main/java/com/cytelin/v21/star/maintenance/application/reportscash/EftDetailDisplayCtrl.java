/*
 * Prepares the EFT detail form for a fresh request. It casts the form to EftDetailView, has
 * clearView reset the fields and reload the drop-down lists, then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EftDetailDisplayCtrl extends BaseCtrl {

  public EftDetailDisplayCtrl() {
  }

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  throws Throwable {
    EftDetailView view = (EftDetailView) form;
    view.clearView(request);
    return this.findForward(mapping, "Success");
  }

}
