/*
 * Leaves the validation code page by forwarding to the name popped from the return stack. If no
 * name comes back, it forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.validationcode;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles cancellation
 */
public class ValidationCodeCancelCtrl extends BaseCtrl {
  //----------------------------------------------------------------------------
  //                         Public methods
  //----------------------------------------------------------------------------

  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Throwable {
    // Passing null as the default lets the check below tell that no return name was available.
    String forward = popReturn(request, null);
    if (forward == null) {
      return findForward(mapping, "Success");
    }
    else {
      return findForward(mapping, forward);
    }
  }
}
