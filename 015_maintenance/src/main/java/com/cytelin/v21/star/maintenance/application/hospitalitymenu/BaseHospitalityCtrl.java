package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard.WizardCtrl;
import com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard.WizardView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Base class for all the wizard controllers in the <code>com.cytelin.v21.star.maintenance.application.hospitalitymenu</code>
 * package. It provides the shared cancel handling.
 */
public abstract class BaseHospitalityCtrl extends WizardCtrl
{
  /**
   * Called whenever the result of pressing the Cancel button needs to be processed. The default implementation calls the
   * fullReset method of the form and then performs no processing, but it can be overridden to perform more extensive processing
   * if neccessary.
   *
   * @param mapping the action mapping that controls the form processing flow.
   * @param form the action form that contains all the form data.
   * @param request the HttpServletRequest that contains all the request data for the current request.
   * @param response the HttpServletResponse for the current request.
   *
   * @return always null.
   */
  protected ActionErrors onCancel(ActionMapping mapping, WizardView form, HttpServletRequest request, HttpServletResponse response)
      throws Exception
  {
    // Reset the form and return null
    form.fullReset(mapping, request);
    // The form is reset before returning, and no errors are ever reported. EditLayoutCtrl calls
    // this after clearing its own session entry, so any override must keep the reset for that path
    // to stay correct.
    return null;
  }
}
