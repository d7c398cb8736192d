/*
 * Copies the role form's current values into the session RoleDTO without saving it to the
 * database. It fills in code, name, both flags, audit level and the three optional amounts. It
 * then stores the DTO under ROLE_DTO, calls pushReturn with "Role" and forwards to Success.
 * Currency and dates on the DTO are left untouched.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.role.RoleDTO;
import com.cytelin.v21.star.persistence.role.RoleDTOHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleCurrencyLookupSaveCtrl extends BaseCtrl {

    /**
     * Entry Point process for RoleCurrencyLookupSaveCtrl
     */
    public ActionForward process
        ( ActionMapping aMapping,
          ActionForm aForm,
          HttpServletRequest aRequest,
          HttpServletResponse aResponse ) throws Throwable
    {

        RoleView lView = (RoleView) aForm;
          RoleDTO lDTO = (RoleDTO) SessionObject.retrieve( "ROLE_DTO",   aRequest );

        // With no DTO in the session, a new empty one is filled in and then stored below.
        if( lDTO == null )
          lDTO = RoleDTOHome.create();

        lDTO.setCode(lView.getCode());
        lDTO.setName(lView.getRoleName());

        String lAcc = lView.getAccountable();
        if ( lAcc == null ){
          lDTO.setAccountable(false);
        } else {
          // Only the exact string "false" clears a flag; any other non-null text sets it.
          if ( lAcc.equals("false") )
            lDTO.setAccountable(false);
          else
            lDTO.setAccountable(true);
        }
        String lTemp = lView.getTemplate();
        if ( lTemp == null ){
          lDTO.setTemplate(false);
        } else {
          if ( lTemp.equals("false") )
            lDTO.setTemplate(false);
          else
            lDTO.setTemplate(true);
          }

        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric audit
        // level, before anything is stored in the session.
        lDTO.setAuditLevel(Integer.parseInt(lView.getAuditLevel()));

        // Note in Role, refund limit, bonus payments and discount are nullable
        if ( lView.getBonusPointsLimit() != null && !lView.getBonusPointsLimit().equals("") ){
          lDTO.setBonusPointsLimit(new BigDecimal(lView.getBonusPointsLimit()));
        } else {
          lDTO.setBonusPointsLimit(null);
        }
        if ( lView.getDiscountPercentage() != null && !lView.getDiscountPercentage().equals("") ){
          lDTO.setDiscountPercentage(new BigDecimal(lView.getDiscountPercentage()));
        } else {
          lDTO.setDiscountPercentage(null);
        }
        if ( lView.getRefundLimit() != null && !lView.getRefundLimit().equals("") ){
          lDTO.setRefundLimit(new BigDecimal(lView.getRefundLimit()));
        } else {
          lDTO.setRefundLimit(null);
        }

        // Stored even when the DTO already came from the session, so a newly created one is
        // visible to RoleCtrl and RoleEditCtrl, which read the same key.
        SessionObject.store("ROLE_DTO",   lDTO,   aRequest);

        pushReturn( "Role",     aRequest );

        return findForward( aMapping, "Success" );
    }

}
