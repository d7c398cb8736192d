/*
 * Ends a centrally hosted changes session: it clears the form, has the helper remove the view
 * stored as centrallyHostedChangesForm from the request, and forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class CentrallyHostedChangesCleanupCtrl extends BaseCtrl
{

  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
          throws Throwable
  {

    log.debug("In process()");

    CentrallyHostedChangesView view = (CentrallyHostedChangesView) form;
    view.clearForm();

    StrutsActionHelper.removeView("centrallyHostedChangesForm", request);

    return findForward(mapping, "Success");
  }
}
