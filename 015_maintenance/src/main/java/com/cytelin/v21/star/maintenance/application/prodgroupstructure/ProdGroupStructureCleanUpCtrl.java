package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Product Group Structure Clean Up controller
 */
public class ProdGroupStructureCleanUpCtrl extends BaseCtrl
{
  /**
   * Method will deal with cleanup of session objects
   *
   * @param mapping Struts action mapping
   * @param form Struts view passed to the controller
   * @param request Http servlet request
   * @param response Http servlet response
   *
   * @return ActionForward Action forward
   *
   * @throws Throwable Exception thrown
   */
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {
    // Initialise local variables
    ProdGroupStructureModel pstrm = (ProdGroupStructureModel) SessionObject.retrieve("PROD_GROUP_STRUCTURE_MODEL", request);

    // Remove the views that are used on mulltiple lifecycles
    StrutsActionHelper.removeView("prodGroupStructureForm", request);
    // Both views are removed on every call, even when no model is in session.
    StrutsActionHelper.removeView("prodGroupTypeForm", request);

    // Clean up
    log.debug("About to clean up Product Group Structure session objects");
    // The model is removed only when one was found under the key shared by the other structure
    // controllers.
    if (pstrm != null)
    {
      SessionObject.remove("PROD_GROUP_STRUCTURE_MODEL", request);
    }

    // Complete
    return findForward(mapping, "Success");
  }
}
