package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the role add page. Extends BaseCtrl and implements process.
 */
public class RolePopCurrencyCtrl extends BaseCtrl
{
  /**
   * Override the process method in the base controller.
   * 
   * @param mapping
   *          The ActionMapping used to select this instance.
   * @param form
   *          ActionForm describing the form bean.
   * @param request
   *          The HTTP Servlet request object
   * @param response
   *          The HTTP Servlet response object
   * @return The found ActionForward.
   * @throws Throwable
   *           Variable throwable
   */
  public ActionForward process(ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response) throws Throwable
  {
    // cast the form
    RoleView view = (RoleView) form;

    // check for an existing record
    RoleDTO rDto = (RoleDTO) SessionObject.retrieve(
        "ROLE_DTO", request);

    if (rDto != null)
    {
      view.setCode(rDto.getCode());
      view.setRoleName(rDto.getName());
      if (rDto.getAccountable())
      {
        view.setAccountable("true");
      }
      else
      {
        view.setAccountable("false");
      }

      view.setAuditLevel("" + rDto.getAuditLevel());

      if (rDto.getTemplate())
      {
        view.setTemplate("true");
      }
      else
      {
        view.setTemplate("false");
      }

      // Check if the refund limit is null
      if (rDto.getRefundLimit() != null)
      {
        view.setRefundLimit(rDto.getRefundLimit().toString());
      }

      // Check if the bonus points limit is null
      if (rDto.getBonusPointsLimit() != null)
      {
        view.setBonusPointsLimit(rDto.getBonusPointsLimit().toString());
      }

      // Check if the discount percentage limit is null
      if (rDto.getDiscountPercentage() != null)
      {
        view.setDiscountPercentage(rDto.getDiscountPercentage().toString());
      }
    }

    CurrencyDTO currency = (CurrencyDTO) SessionObject.retrieve(
        "CURRENCY_DTO", request);

    view.setLegalTenderId(currency.getPrimaryKey());
    view.setCurrencyCode(currency.getCode());
    view.setCurrencyName(currency.getName());

    history("role.title", "/viewRoleFind.do", request);

    // return the forward
    return findForward(mapping, "Success");
  }
}
