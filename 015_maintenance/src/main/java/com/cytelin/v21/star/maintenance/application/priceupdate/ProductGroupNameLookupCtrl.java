/*
 * Takes a product group code from the productGroup request parameter and looks up its description.
 * It puts the description, or an empty string when no group matches, in the targetFieldValue
 * request attribute for the Success view.
 */
package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Looks up the description of a product group by its code.
 */
public class ProductGroupNameLookupCtrl extends BaseCtrl
{

  protected ActionForward process(ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
          throws Throwable
  {
    // A missing parameter leaves pgCode null, so toUpperCase below throws NullPointerException.
    String pgCode = request.getParameter("productGroup");
    IProductGroupService service = ProductGroupServiceHome.create();

    // The code is upper-cased first, so an input of "pg1" is passed as "PG1".
    DeprecatedProductGroupDTO dto = service.findByCode(pgCode.toUpperCase());
    // An empty string is set on a miss, so the attribute is present either way.
    if (dto != null)
      request.setAttribute("targetFieldValue", dto.getDescription());
    else
      request.setAttribute("targetFieldValue", "");
    return findForward(mapping, "Success");
  }
}
