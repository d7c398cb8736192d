package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTOHome;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for adding/editing a level for a Product Group structure Maintenance
 */
public class ProdGroupStructureLevelsEditProcessCtrl extends BaseCtrl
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
    ProdGroupTypeView view = (ProdGroupTypeView) form;

    ProdGroupStructureModel pstrm =
      (ProdGroupStructureModel) SessionObject.retrieve("PROD_GROUP_STRUCTURE_MODEL", request);

    // provide for return to main page
    if(view.isPrevPressed())
    {     
      return findForward(mapping, "Previous");
    }

    Collection c = pstrm.getProdGroupStructureLevels();
    Iterator iterator = c.iterator();
    boolean found = false;
    while(iterator.hasNext())
    {
      ProdGroupTypeDisplayer level = (ProdGroupTypeDisplayer) iterator.next();
      if (level.getPrimaryKey() == view.getLvlPrimaryKey())
      {
        level.setLevel(Integer.parseInt(view.getLvlLevel()));
        level.setLevelName(view.getLvlName());
        level.setLevelDescription(view.getLvlDesc());
        found = true;
      }
    }
    if(!found)
    { // new level
      ProductGroupTypeDTO prodGroupTypeDTO =
        ProductGroupTypeDTOHome.create();
      prodGroupTypeDTO.setPrimaryKey(
          new SimplePrimaryKey("1000" + view.getLvlDisplayLevel()));
      prodGroupTypeDTO.setLevel(Integer.parseInt(view.getLvlLevel()));
      prodGroupTypeDTO.setLevelName(view.getLvlName());
      prodGroupTypeDTO.setLevelDescription(view.getLvlDesc());

      c.add(new ProdGroupTypeDisplayer(
          prodGroupTypeDTO, Integer.parseInt(view.getLvlDisplayLevel()), null));
      
      pstrm.setRemainingLevels(pstrm.getRemainingLevels() - 1);
    }

    // save of maintenance?
    if(view.isSavePressed())
    {
      return findForward(mapping, "Save");
    }
    else
    {
      // check for submitting for tabbed node transfer
      if(request.getParameter("forward") != null)
       return forwardFromTabBar(mapping, request);     
    }
    
    return findForward(mapping, "Success");
  } // end process

} // end ProdGroupStructureLevelsEditProcessCtrl
