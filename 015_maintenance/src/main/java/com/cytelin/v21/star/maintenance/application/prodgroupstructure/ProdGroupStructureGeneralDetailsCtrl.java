package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Product Group Structure General Details controller
 */
public class ProdGroupStructureGeneralDetailsCtrl extends BaseCtrl
{
  /**
   * Method will retrieve details of a product group structure and populate the view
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
    
    // If the a structure primary key IS passed in then load up the details
    if (request.getParameter("prodGroupStructurePK") != null)
    {
      // This branch runs only when a structure key is posted. Otherwise the view keeps its current
      // values and the session model is left as it is.
      ProdGroupStructureModel pstrm = new ProdGroupStructureModel();
      PrimaryKey structurePK = new SimplePrimaryKey(request.getParameter("prodGroupStructurePK"));
      
      // Populate the Model
      pstrm.populate(structurePK);
      
      // Initial reset of the form
      view.reset(mapping, request);
      
      // Populate the view
      view.setStrName(pstrm.getProdGroupStructure().getName());
      view.setStrDesc(pstrm.getProdGroupStructure().getDescription());
      view.setStrLive(pstrm.getProdGroupStructure().getLive());
      view.setStrFromDate(Dates.displayDateOnly(request, pstrm.getProdGroupStructure().getFromDate()));
      view.setStrToDate(Dates.displayDateOnly(request, pstrm.getProdGroupStructure().getToDate()));
      // The view receives the structure type read before it is overwritten with translated text
      // further down.
      view.setStrType(pstrm.getProdGroupStructure().getStructureType());
      view.setStrConstant(pstrm.getProdGroupStructure().getConstant());
      view.setStrOwningCmpy(pstrm.getOrganisationalUnit().getCode());
      view.setStrMaxLevels(Integer.toString(pstrm.getProdGroupStructure().getMaxLevels()));
      view.setStrCanMaintain(pstrm.isCanMaintain());

      // Populate the tabs with their lists
      view.setStrLevels(pstrm.getProdGroupStructureLevels());
      
      // Set the flags in the view
      // The Product Group Structure will be maintained if the structure is in draft.
      if (pstrm.isCanMaintain())
      {
        // The Product Group Structure will be maintained if the structure is in draft.
        // The sturcture will only be DELETED if there are no child group participants, note live does not prohibit deletion.
        view.setStrCanDelete(true);
      }
      
      // Check if more levels can be added
      if (pstrm.getRemainingLevels() < 1)
      {
        // Adding is disabled when remaining levels are zero or below.
        view.setStrCanAddLevels(false);  
      }
      else
      {
        view.setStrCanAddLevels(true);
      }
      
      // Update the structure type
      pstrm.getProdGroupStructure().setStructureType(ProdGroupStructureHelper.translateStructureType(request, pstrm.getProdGroupStructure().getConstant()));
      
      // Store off the model
      SessionObject.store("PROD_GROUP_STRUCTURE_MODEL", "TEMP", pstrm, request);
      
    } // End if request.getParameter("prodGroupStructurePK") != null 
   
    // Initialise the available structure types
    view.setStrAvailableTypes(ProdGroupStructureHelper.getStructureTypes(request));
    
    // Determine if the value of strLive (off checkbox) is to be set
    if (view.getStrConstant() == 1 || view.getStrConstant() == 8)
    {
    	view.setStrCanBeLive(true);
    }
    else
    {
    	view.setStrCanBeLive(false);
    }

    // Complete
    return findForward(mapping, "Success");
  }
}
