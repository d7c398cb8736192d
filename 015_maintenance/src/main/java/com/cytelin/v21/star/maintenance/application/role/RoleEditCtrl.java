/*
 * Loads a role into the edit form. When the view carries a primary key, the role is fetched by
 * that key; otherwise the DTO already in the session under ROLE_DTO is used. setView copies the
 * chosen DTO into the view's string properties and stores it back in the session. Every path
 * forwards to Success; when no role is found, the view is left as it was.
 */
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

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleEditCtrl extends BaseCtrl
{
  /**
   * Entry Point process for RoleEditCtrl
   */
  public ActionForward process
    ( ActionMapping aMapping,
      ActionForm aForm,
      HttpServletRequest aRequest,
      HttpServletResponse aResponse ) throws Throwable
  {

    RoleView lView = (RoleView) aForm;
    RoleDTO lDTO  = (RoleDTO) SessionObject.retrieve( "ROLE_DTO",     aRequest );

    String lPrimaryKeyStr = lView.getPrimaryKey();

    if( lPrimaryKeyStr != null ) {
      PrimaryKey lPrimaryKey = new SimplePrimaryKey(lPrimaryKeyStr);
      if(lPrimaryKey != null) {
        lDTO = RoleServiceHome.create().findByPrimaryKey(lPrimaryKey);
        if(lDTO != null) {
          setView(lView, lDTO, aRequest);
          return findForward(aMapping,"Success");
        }
      }
    }
    // The session DTO is used only when no key was sent; a key that finds nothing does not fall
    // back to it.
    if (lPrimaryKeyStr == null && lDTO != null) {
      setView(lView, lDTO, aRequest);
      return findForward(aMapping,"Success");
    }
    return findForward(aMapping,"Success");
  }

  /**
   * Formats amounts with the pattern 0.00, so 12.5 shows as "12.50" and a null amount as empty
   * text. Booleans become "true" or "false" strings, which the save controllers parse back.
   */
  public void setView(RoleView aView, RoleDTO aDTO, HttpServletRequest aRequest) throws Throwable{

    // Storing the DTO first makes it the session role even if a lookup below throws; it is stored
    // again at the end.
    SessionObject.store("ROLE_DTO", aDTO, aRequest);

    // Clearing the new-record flag means RoleCtrl checks for a duplicate code only when the code
    // has been changed.
    aView.setIsNewRecord(false);
    aView.setCode(aDTO.getCode());
    aView.setRoleName(aDTO.getName());

    BigDecimal lRefundLim = aDTO.getRefundLimit();
    if(lRefundLim==null) aView.setRefundLimit("");
    else                aView.setRefundLimit( new java.text.DecimalFormat("0.00").format(lRefundLim) );

    // A null bonus points limit shows as empty.
    if(aDTO.getBonusPointsLimit()==null) aView.setBonusPointsLimit("");
    else aView.setBonusPointsLimit(new java.text.DecimalFormat("0.00").format(aDTO.getBonusPointsLimit()));

    // set the legal tender data
    PrimaryKey lLegalTenderPK = aDTO.getLegalTenderId();
    // Without a legal tender id, the currency fields keep whatever the view held before.
    if ( lLegalTenderPK != null) {
      CurrencyDTO lCurrencyDTO =
        CurrencyServiceHome.create().findByPrimaryKey(lLegalTenderPK);

      aView.setCurrency( lCurrencyDTO.getCode() );
      aView.setCurrencyCode( lCurrencyDTO.getCode() );
      aView.setCurrencyName( lCurrencyDTO.getName() );
    }

    // Numbers become text by string concatenation; for example, audit level 3 becomes "3".
    aView.setAuditLevel("" + aDTO.getAuditLevel());

    if ( aDTO.getTemplate() )
      aView.setTemplate("true");
    else
      aView.setTemplate("false");

    aView.setOriginalTemplate(aDTO.getOriginalTemplate());

    aView.setPosAccLevel("" + aDTO.getPosAccLevel());

    // Dates
    aView.setCreated(Dates.displayDateOnly(aRequest, aDTO.getCreated()));
    // Like the created date above, the amended date is formatted with displayDateOnly. RoleCtrl
    // parses back only the created text and sets amended to now on save.
    aView.setAmended(Dates.displayDateOnly(aRequest, aDTO.getAmended()));

    if (aDTO.getAccountable()) {
        aView.setAccountable("true");
    } else {
        aView.setAccountable("false");
    }

    // format the percentage
    BigDecimal lDiscPer = aDTO.getDiscountPercentage();
    if(lDiscPer==null) aView.setDiscountPercentage("");
    else               aView.setDiscountPercentage( new java.text.DecimalFormat("0.00").format(lDiscPer) );

    SessionObject.store( "ROLE_DTO",     aDTO,     aRequest);
  }
}
