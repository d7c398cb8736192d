package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Product Group Structure Add controller
 */
public class ProdGroupStructureAddCtrl extends BaseCtrl
{

  /**
   * Method will retrieve create structure model, clear the form and populate various fields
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
    ProdGroupStructureView view = (ProdGroupStructureView) form;
    // A new model is built on every call, so any structure that was being edited is replaced in
    // the session. The form is reset before the flags are set so the reset cannot undo them. The
    // to-date is a fixed day/month/year string, which the general details process step later
    // parses with Dates.parseDateOnly. Levels are read only after create() has run.
    ProdGroupStructureModel pstrm = new ProdGroupStructureModel();

    // Reset the form
    view.clear(mapping, request);

    // The Product Group Structure will always be able to be maintained on new record creation
    view.setStrCanMaintain(true);
    // Prohibit the option to delete a new record
    view.setStrCanDelete(false);
    // Get the organisational unit
    IUserContainer user = getUserContainer(request);
    // Call in to the model to create a new details structure
    pstrm.create(user.getCompanyOrgUnit().getPrimaryKey());
    // Set the valid toDate for the View
    view.setStrToDate("30/12/9999");

    // Initial population of the tabs in the view
    view.setStrLevels(pstrm.getProdGroupStructureLevels());

    // Store off the model
    SessionObject.store("PROD_GROUP_STRUCTURE_MODEL", "TEMP", pstrm, request);

    // Complete
    return findForward(mapping, "Success");
  }
}
