package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Product Group Structure General Details controller
 */
public class ProdGroupStructureGeneralDetailsProcessCtrl extends BaseCtrl
{
  /**
   * Method process the details entered on the general details tab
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
    ProdGroupStructureModel pstrm = (ProdGroupStructureModel) SessionObject.retrieve("PROD_GROUP_STRUCTURE_MODEL", request);
    ActionErrors errors = new ActionErrors();

    // Previous leaves before any validation and removes the model, so edits are not kept.
    if (view.isPrevPressed())
    {
      // Remove the model from the session
      SessionObject.remove("PROD_GROUP_STRUCTURE_MODEL", request);
      return findForward(mapping, "Previous");
    }

    // Check that the liveFrom date, if provided is not in the future, unless the structure 
    // is not going live as soon as its saved
    if (view.isStrLive())
    {
      Date today = Dates.now();
      Date fromDate = Dates.parseDateOnly(request, view.getStrFromDate());
      if (today.compareTo(fromDate)<0)
      {
        // The from date is in the future so we need to throw an error. i.e. element in the future set as live
        error(errors, "liveFromDate", "errors.invalidLiveFromDateCombo");
      }
    }

    // Number of levels provided must be less than or equal to the maximum number of levels
    if (Integer.parseInt(view.getStrMaxLevels()) < view.getStrLevels().size())
    {
      error(errors, "maxLevels", "errors.invalidMaxLevelsVsExisting");
    }

    // Determine if the value of strLive (off checkbox) is to be set
    if (view.getStrConstant() == 1 || view.getStrConstant() == 8)
    {
    	// Constants 1 and 8 are also limited to at most 5 levels.
    	if (Integer.parseInt(view.getStrMaxLevels()) > 5)
    	{
    		error(errors, "maxLevels", "errors.invalidMaxLevels");
    	}
    	view.setStrCanBeLive(true);
    }
    else
    {
    	view.setStrCanBeLive(false);
    }
    
    // If we've gotten errors forward back to the input page
    if (!errors.isEmpty())
    {
      // All checks run before anything is copied, so on error the model stays unchanged and the
      // input page is shown again.
      saveErrors(request, errors);
      return mapping.getInputForward();
    }
    
    // Update the model from the view
    pstrm.getProdGroupStructure().setConstant(view.getStrConstant());
    pstrm.getProdGroupStructure().setFromDate(Dates.parseDateOnly(request, view.getStrFromDate()));
    pstrm.getProdGroupStructure().setToDate(Dates.parseDateOnly(request, view.getStrToDate()));
    pstrm.getProdGroupStructure().setName(view.getStrName());
    pstrm.getProdGroupStructure().setDescription(view.getStrDesc());
    pstrm.getProdGroupStructure().setMaxLevels(Integer.parseInt(view.getStrMaxLevels()));
    // Remaining levels equal the maximum minus the existing levels. For example, a maximum of 5
    // with 3 levels leaves 2.
    pstrm.setRemainingLevels(Integer.parseInt(view.getStrMaxLevels()) - view.getStrLevels().size());

    // Buttons are checked in this order, and the first one pressed decides the forward.
    if (view.isSavePressed())
    {
      return findForward(mapping, "Save");
    }

    if (view.isNextPressed())
    {
      return findForward(mapping, "Next");
    }

    if (view.isDeletePressed())
    {
      return findForward(mapping, "Delete");
    }

    // If a node on the tab bar has been selected
    if (request.getParameter("forward") != null)
    {
      return forwardFromTabBar(mapping, request);
    }

    // Complete
    return findForward(mapping, "Success");
  }
}
