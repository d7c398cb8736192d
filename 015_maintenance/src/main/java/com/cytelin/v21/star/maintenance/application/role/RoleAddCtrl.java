/*
 * Prepares a blank role form for a new record. The view is fully reset and flagged as new,
 * currency fields are cleared, numeric fields default to "0" and the flags to "false". Created and
 * amended both show today's date formatted for the request. A freshly created empty RoleDTO is put
 * in the session under ROLE_DATA before the controller forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.role.RoleDTO;
import com.cytelin.v21.star.persistence.role.RoleDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleAddCtrl extends BaseCtrl
{
  /**
   * Entry Point process for RoleAddCtrl
   */
  public ActionForward process
    ( ActionMapping aMapping,
      ActionForm aForm,
      HttpServletRequest aRequest,
      HttpServletResponse aResponse ) throws Throwable
  {

    RoleView lView = (RoleView) aForm;

    RoleDTO lDTO = RoleDTOHome.create();
    // The reset comes before the setters below so that no value left from an earlier edit survives
    // on the form.
    lView.fullReset(aMapping, aRequest);
    lView.setIsNewRecord(true);

    //Null the Legal Tender section
    lView.setCurrencyCode(null);
    lView.setCurrencyName(null);
    lView.setRefundLimit("0");

    PrimaryKey lLegalTenderPK = null;

    // Set created and amended dates
    lView.setCreated(Dates.displayDateOnly(aRequest, Dates.now()));
    lView.setAmended(Dates.displayDateOnly(aRequest, Dates.now()));

    if (lLegalTenderPK != null) {
      CurrencyDTO lCurrencyDTO =
        CurrencyServiceHome.create().findByPrimaryKey(lLegalTenderPK);
        lView.setCurrencyCode(lCurrencyDTO.getCode());
        lView.setCurrencyName(lCurrencyDTO.getName());
    }
    lView.setDiscountPercentage("0");
    lView.setBonusPointsLimit("0");

    // Flags travel as strings. The save controllers treat anything other than exactly "false" as
    // true, so these defaults save as false.
    lView.setAccountable("false");
    lView.setTemplate("false");

    // The audit level is held as text on the view; here it is "0".
    lView.setAuditLevel(new Integer(0).toString());

    SessionObject.store( "ROLE_DATA", lDTO, aRequest );

    return findForward(aMapping, "Success");
  }
}
