package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.role.RoleDTO;
import com.cytelin.v21.star.persistence.role.RoleDTOHome;

import java.text.DecimalFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for creating a new role like an existing one. Extends BaseCtrl and implements process.
 */
public class RoleSetLikeCtrl extends BaseCtrl
{
  /**
   * Override the process method in the base controller.
   * 
   * @param mapping
   *          The ActionMapping used to select this instance.
   * @param aForm
   *          The optional ActionForm bean for this request (if any).
   * @param request
   *          The HTTP Servlet request we are processing.
   * @param response
   *          The HTTP Servlet response we are creating.
   * @return The found ActionForward.
   * @throws Throwable
   *           to cater for failure.
   */
  public ActionForward process(ActionMapping mapping,
      ActionForm aForm,
      HttpServletRequest request,
      HttpServletResponse response) throws Throwable
  {
    // cast the form
    RoleView view = (RoleView) aForm;

    // get the primary key
    String pk = view.getPrimaryKey();
    // if no primary key then fail
    if (pk != null)
    {
      // get the primary key for the dto
      PrimaryKey primaryKey = new SimplePrimaryKey(pk);
      // if no primary key then fail
      if (null != primaryKey)
      {
        // find the existing role
        RoleDTO dto = RoleServiceHome.create().findByPrimaryKey(primaryKey);

        RoleDTO newDto = RoleDTOHome.create();

        // if no role found then fail
        if (dto != null)
        {
          // Set the Created/Amended fields
          newDto.setCreated(Dates.now());
          newDto.setAmended(Dates.now());
          // store the new DTO in the session
          SessionObject.store("ROLE_DTO", newDto, request);

          view.setCode(null);
          view.setRoleName(null);
          view.setIsNewRecord(true);
          view.setRefundLimit(dto.getRefundLimit() == null ? null : new DecimalFormat("0.00").format(dto.getRefundLimit()));
          view.setBonusPointsLimit(dto.getBonusPointsLimit() == null ? null : new DecimalFormat("0.00").format(dto.getBonusPointsLimit()));

          // Get the primary key for currency
          PrimaryKey legalTenderKey = dto.getLegalTenderId();

          if (legalTenderKey != null)
          {
            CurrencyDTO currencyDto = CurrencyServiceHome.create().findByPrimaryKey(dto.getLegalTenderId());
            view.setCurrencyCode(currencyDto.getCode());
            view.setCurrencyName(currencyDto.getName());
          }

          view.setAuditLevel("" + dto.getAuditLevel());

          if (dto.getTemplate())
          {
            view.setTemplate("true");
          }
          else
          {
            view.setTemplate("false");
          }

          view.setOriginalTemplate(dto.getOriginalTemplate());
          view.setPosAccLevel("" + dto.getPosAccLevel());
          view.setCreated(Dates.displayDateOnly(request, Dates.now()));
          view.setAmended(Dates.displayDateOnly(request, Dates.now()));

          if (dto.getAccountable())
          {
            view.setAccountable("true");
          }
          else
          {
            view.setAccountable("false");
          }

          view.setDiscountPercentage(dto.getDiscountPercentage() == null ? null : new DecimalFormat("0.00").format(dto.getDiscountPercentage()));

          // return the forward
          return findForward(mapping, "Success");
        }
      }
    }
    return null;
  }
}
