package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for Product Group Structure Levels editing
 */
public class ProdGroupStructureLevelsEditCtrl extends BaseCtrl
{
  /**
   * Process method
   * 
   * @param mapping Framework passes an instance of an ActionMapping to process().
   * @param form Framework passes an instance of an ActionForm to process()
   * @param request  Framework passes an instance of an HttpServletRequest to process()
   * @param response  Framework passes an instance of an HttpServletResponse to process()
   * @return A forward to the next sequential controller.
   * @throws Throwable
   */
  public ActionForward process(ActionMapping mapping
                             , ActionForm form
                             , HttpServletRequest request
                             , HttpServletResponse response) throws Throwable
  {
    ProdGroupStructureModel model =
        (ProdGroupStructureModel) SessionObject.retrieve("PROD_GROUP_STRUCTURE_MODEL", request);
    
    ProdGroupTypeView view = (ProdGroupTypeView) form;
    
    if(request.getParameter("prodGroupTypePK") != null)
    {
      // populate fields for editing
      Collection levels = model.getProdGroupStructureLevels();
      Iterator iterator = levels.iterator();
      while(iterator.hasNext())
      {
        ProdGroupTypeDisplayer level = (ProdGroupTypeDisplayer) iterator.next();
        if(level.getPrimaryKey().getStringRepresentation().equals(
            request.getParameter("prodGroupTypePK")))
        {
          view.setLvlPrimaryKey(level.getPrimaryKey());
          view.setLvlName(level.getLevelName());
          view.setLvlDesc(level.getLevelDescription());
          view.setLvlLevel(String.valueOf(level.getLevel()));
          view.setLvlDisplayLevel(String.valueOf(level.getDisplayLevel()));
          view.setLvlParentName(level.getParentName());                    
        }
      }
    }
    else
    {    
      view.clear(mapping, request);
      view.setLvlDisplayLevel(String.valueOf(
          model.getProdGroupStructureLevels().size() + 1));
    }
    
    // page permissions
    view.setLvlCanMaintain(model.isCanMaintain());    
    
    return findForward(mapping, "Success");
    
  } // end process

} // end ProdGroupStructureLevelsEditCtrl
