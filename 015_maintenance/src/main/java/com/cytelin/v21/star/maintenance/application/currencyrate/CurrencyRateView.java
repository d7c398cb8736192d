/*
 * Holds the state of the currency rate maintenance screens between requests: the editable list of
 * rate lines, the popup shown after an edit, the store, date and base currency being worked on,
 * the tolerance used to flag large rate changes, and the data for the rate history screen.
 * NewCurrencyRateUpdateCtrl reads the list and tolerance from this form, changes one line in
 * place, and sets the popup fields when a new rate falls outside tolerance. resetView returns most
 * of the fields to their starting values between uses.
 */
package com.cytelin.v21.star.maintenance.application.currencyrate;

import com.cytelin.v21.star.framework.application.validation.FormEntryBarValidatorView;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

public class CurrencyRateView extends FormEntryBarValidatorView
{
  /**
   * Rate line displayers for the entry grid. NewCurrencyRateUpdateCtrl finds a line here by its
   * line number and sets the new buy rate on the object held in this collection.
   */
  private Collection list = new ArrayList();
  /**
   * Empty means no popup. NewCurrencyRateUpdateCtrl clears this and popupMessage at the start of
   * each update, and sets it to "tolerance" when it raises the warning.
   */
  private String popup="";
  private String popupMessage="";
  /**
   * Kept as the text "false" rather than a boolean, and resetView sets it back to that text.
   */
  private String exit="false";
  private OrganisationalUnitDTO storeOu=null;
  private DateOnly date=null;
  private LegalTenderDTO baseLegalTenderDTO=null;
  /**
   * Percentage limit passed to CurrencyRateHelper.isOutSideTolerance. The update controller also
   * prints it after the warning text, followed by a percent sign, so 5 shows as "... 5%".
   */
  private BigDecimal tolerance=null;
  private boolean centralUser;

  // used for common area
  private String dateEffective = null;
  private String currencyId = null;

  // used for the history screen
  private Collection currencyHistory = null;
  private boolean inverted = false;
  private boolean referal = false;

  private String historyCurrencyCode;
  private String historyCurrencyDesc;

  public CurrencyRateView()
  {
    super();
  }

  /**
   * Clears the list to a new empty collection rather than null, so callers can still iterate it.
   * Date, tolerance, inverted and referal are not touched and keep their last values.
   */
  public void resetView()
  {
    setList(new ArrayList());

    setPopup("");
    setPopupMessage("");
    setStoreOu(null);
    setBaseLegalTenderDTO(null);
    setDateEffective(null);
    setExit("false");
    setCurrencyId(null);
    setCurrencyHistory(null);
    setHistoryCurrencyCode(null);
    setHistoryCurrencyDesc(null);
    setCentralUser(false);
  }

  public String getErrorMessage()
  {
    return super.getErrorMessage();
  }

  public void setErrorMessage(String errorMessage)
  {
    super.setErrorMessage(errorMessage);
  }

  public Collection getList()
  {
    return list;
  }

  public void setList(Collection list)
  {
    this.list = list;
  }

  public String getPopup()
  {
    return popup;
  }

  public void setPopup(String popup)
  {
    this.popup = popup;
  }

  public String getPopupMessage()
  {
    return popupMessage;
  }

  public void setPopupMessage(String popupMessage)
  {
    this.popupMessage = popupMessage;
  }

  public OrganisationalUnitDTO getStoreOu()
  {
    return storeOu;
  }

  public void setStoreOu(OrganisationalUnitDTO storeOu)
  {
    this.storeOu = storeOu;
  }

  public DateOnly getDate()
  {
    return date;
  }

  public void setDate(DateOnly date)
  {
    this.date = date;
  }

  public LegalTenderDTO getBaseLegalTenderDTO()
  {
    return baseLegalTenderDTO;
  }

  public void setBaseLegalTenderDTO(LegalTenderDTO baseLegalTenderDTO)
  {
    this.baseLegalTenderDTO = baseLegalTenderDTO;
  }

  /**
   * Returns an empty string instead of null when no base legal tender is set, so a page can show
   * it directly. getBaseCurrencyDesc follows the same rule with the tender name.
   */
  public String getBaseCurrencyCode()
  {
    if (baseLegalTenderDTO!=null)
      return baseLegalTenderDTO.getCode();
    else
      return "";
  }

  public String getBaseCurrencyDesc()
  {
    if (baseLegalTenderDTO!=null)
      return baseLegalTenderDTO.getName();
    else
      return "";
  }

  public String getDateEffective()
  {
    return dateEffective;
  }

  public void setDateEffective(String dateEffective)
  {
    this.dateEffective = dateEffective;
  }

  public BigDecimal getTolerance()
  {
    return tolerance;
  }

  public void setTolerance(BigDecimal tolerance)
  {
    this.tolerance = tolerance;
  }

  public boolean isInverted()
  {
    return inverted;
  }

  public void setInverted(boolean inverted)
  {
    this.inverted = inverted;
  }

  public boolean isReferal()
  {
    return referal;
  }

  public void setReferal(boolean referal)
  {
    this.referal = referal;
  }

  public String getExit()
  {
    return exit;
  }

  public void setExit(String exit)
  {
    this.exit = exit;
  }

  public String getCurrencyId()
  {
    return currencyId;
  }

  public void setCurrencyId(String currencyId)
  {
    this.currencyId = currencyId;
  }

  public Collection getCurrencyHistory()
  {
    return currencyHistory;
  }

  public void setCurrencyHistory(Collection currencyHistory)
  {
    this.currencyHistory = currencyHistory;
  }

  public String getHistoryCurrencyCode() {
    return historyCurrencyCode;
  }

  public void setHistoryCurrencyCode(String historyCurrencyCode) {
    this.historyCurrencyCode = historyCurrencyCode;
  }

  public String getHistoryCurrencyDesc() {
    return historyCurrencyDesc;
  }

  public void setHistoryCurrencyDesc(String historyCurrencyDesc) {
    this.historyCurrencyDesc = historyCurrencyDesc;
  }

  public boolean isCentralUser()
  {
    return centralUser;
  }

  public void setCentralUser(boolean centralUser) {
    this.centralUser=centralUser;
  }

}
