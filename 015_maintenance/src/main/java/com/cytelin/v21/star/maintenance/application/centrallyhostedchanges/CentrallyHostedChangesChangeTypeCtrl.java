/*
 * Switches the screen to the change type named in the changeType request parameter, clearing the
 * form and setting the screen title from the process created for the view's change type.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class CentrallyHostedChangesChangeTypeCtrl extends BaseCtrl
{

  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
          throws Throwable
  {

    if (log.isDebugEnabled())
    {
      log.debug("Changing Type");
    }

    String type = request.getParameter("changeType");

    // A missing parameter is logged and sends the user back to the input page with the form
    // untouched.
    if (type == null)
    {
      log.error("No 'type' parameter specified");
      return mapping.getInputForward();
    }

    CentrallyHostedChangesView view = (CentrallyHostedChangesView) form;
    // The mode is read before clearForm and is then used as the forward name.
    String mode = view.getMode();

    view.clearForm();
    request.setAttribute("changeType", type);

    ICentrallyHostedChangesProcess process = CentrallyHostedChangesProcessHome.create(view.getChangeType());
    view.setScreenTitle(process.getScreenTitle(getResources(request)));

    return findForward(mapping, mode);
  }
}
