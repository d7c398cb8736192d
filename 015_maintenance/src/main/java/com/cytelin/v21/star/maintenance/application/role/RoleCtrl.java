/*
 * Handles submission of the role maintenance form, taking its path from the button that was
 * pressed. Save and Next validate the view, copy it into the session RoleDTO and save it through
 * the role service. Delete removes the role, and Previous only navigates. Any other submit saves
 * and then follows forwardFromTabBar. The RoleDTO is held under ROLE_DTO, the key the edit,
 * lookup-save and delete controllers also use; when none is held, a new one is created with
 * today's created date.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.role.RoleDTO;
import com.cytelin.v21.star.persistence.role.RoleDTOHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleCtrl extends BaseCtrl
{
  /**
   * Entry Point process for RoleCtrl
   */
  public ActionForward process
    ( ActionMapping aMapping,
      ActionForm aForm,
      HttpServletRequest aRequest,
      HttpServletResponse aResponse ) throws Throwable
  {

    RoleView     lView = (RoleView) aForm;
    RoleDTO      lDTO          = (RoleDTO) SessionObject.retrieve( "ROLE_DTO",     aRequest );

    if( lDTO == null )
    {
      lDTO        = RoleDTOHome.create();
      lDTO.setCreated(Dates.now());
    }

    if( lView.isSavePressed() || lView.isNextPressed() ) {

      // On a validation failure the user returns to the input page with errors, and nothing is
      // saved.
      if(!validateAndSave( lView, lDTO, aRequest, aMapping )) return aMapping.getInputForward();

      if (log.isDebugEnabled()) log.debug("saving dto="+lDTO);
      RoleServiceHome.create().save( lDTO );

      // Next keeps the saved DTO in the session so that the following step works on the same role.
      if (lView.isNextPressed()) {
        SessionObject.store("ROLE_DTO", lDTO, aRequest );
        return findForward( aMapping, "Next" );
      }

    }
    else if(lView.isDeletePressed()) {

      if (log.isDebugEnabled()) log.debug("deleting dto="+lDTO);
      // Delete does not validate the form; it acts on whatever DTO was resolved above.
      RoleServiceHome.create().delete(lDTO);

    }
    else if(lView.isPrevPressed()) {

      return findForward( aMapping, "Previous" );

    }
    else {

      if(!validateAndSave( lView, lDTO, aRequest, aMapping )) return aMapping.getInputForward();

      if (log.isDebugEnabled()) log.debug("saving dto="+lDTO);
      RoleServiceHome.create().save( lDTO );
      SessionObject.store("ROLE_DTO", lDTO, aRequest );
      return forwardFromTabBar(aMapping,aRequest);
    }

    // Reached only after Save or Delete. Clearing the key stops RoleEditCtrl from falling back to
    // this role when it gets no primary key.
    SessionObject.remove("ROLE_DTO", aRequest);
    return findForward( aMapping, "Success" );
  }

  /**
   * Validates the view and, only when validation passes, copies its values into aDTO. It never
   * persists anything; the caller saves. On failure it stores the ActionErrors on the request and
   * returns false.
   */
  public boolean  validateAndSave( RoleView       aView,
                                   RoleDTO        aDTO,
                                   HttpServletRequest aRequest,
                                   ActionMapping  aMapping ) throws Throwable{
    ActionErrors lErrors = new ActionErrors();

    // check if new or if details have been changed to prevent data existing error
    if ( aView.getIsNewRecord() || (aView.getCode().trim().compareTo(aDTO.getCode().trim()) != 0)  ) {
      RoleDTO lExistingRoleDTO = RoleServiceHome.create().fetchByCode(aView.getCode());
      if (lExistingRoleDTO != null) error(lErrors, "code", "errors.roleExists");
    }

    // A blank currency code leaves the DTO's legal tender id unchanged. A non-blank code must
    // resolve through the currency service, or errors.invalidCurrencyCode is raised.
    String lCurrCode = aView.getCurrencyCode().trim();
    if (!lCurrCode.equals("") && lCurrCode != null){
      CurrencyDTO lCurrencyDTO =
              CurrencyServiceHome.create().findByCode(aView.getCurrencyCode());
      if (lCurrencyDTO == null ) {
        error(lErrors, "currencyCode", "errors.invalidCurrencyCode");
      }	else {
        // The currency id is written before the error check, so a call that then fails on a
        // duplicate code has still changed this field on aDTO.
        aDTO.setLegalTenderId(lCurrencyDTO.getPrimaryKey());
      }
    }

    // All errors are gathered first, so the user sees the duplicate-code and currency problems
    // together.
    if( !lErrors.isEmpty() ){
      saveErrors(aRequest,lErrors);
      return false;
    }

    // set the created date
    aDTO.setCreated(Dates.parseDateOnly(aRequest,aView.getCreated()));
    aDTO.setCode(aView.getCode());
    aDTO.setName(aView.getRoleName());
    // new BigDecimal throws NumberFormatException if the bonus points text is empty or not
    // numeric.
    aDTO.setBonusPointsLimit(new BigDecimal(aView.getBonusPointsLimit()));
    // Blank discount or refund text is stored as null rather than zero.
    if ( aView.getDiscountPercentage() != null && !aView.getDiscountPercentage().equals("")){
      aDTO.setDiscountPercentage(new BigDecimal(aView.getDiscountPercentage()));
    }else{
      aDTO.setDiscountPercentage(null);
    }
    if ( aView.getRefundLimit() != null && !aView.getRefundLimit().equals("")){
      aDTO.setRefundLimit(new BigDecimal(aView.getRefundLimit()));
    }else{
      aDTO.setRefundLimit(null);
    }

    aDTO.setAmended(Dates.now());

    // A null flag saves false. Any text other than exactly "false", such as "on" or "TRUE", saves
    // true.
    if ( aView.getAccountable() == null ) {
      aDTO.setAccountable(false);
    }
    else {
      if ( aView.getAccountable().equals("false"))
        aDTO.setAccountable(false);
      else
        aDTO.setAccountable(true);
    }

    if ( aView.getTemplate() == null ) {
      aDTO.setTemplate(false);
    }
    else {
      if ( aView.getTemplate().equals("false"))
        aDTO.setTemplate(false);
      else
        aDTO.setTemplate(true);
    }

    // Integer.parseInt throws NumberFormatException if the audit level is null or not a whole
    // number; by then the fields above have already been copied.
    aDTO.setAuditLevel(Integer.parseInt(aView.getAuditLevel()));

    return true;
  }

}
