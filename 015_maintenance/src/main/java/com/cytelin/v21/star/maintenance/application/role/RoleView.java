package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * The Role View Object. Extends BaseValidatorView
 */
public class RoleView extends BaseValidatorView
{

  private String code = null;
  private String roleName = null;
  private String primaryKey = null;

  private String auditLevel = null;
  private String template = null;
  private String originalTemplate = null;
  private String posAccLevel = null;
  private String created = null;
  private String amended = null;

  private String accountable = null;
  private String discountPercentage = null;
  private String refundLimit = null;
  private String bonusPointsLimit = null;
  private String currency = null;

  private String currencyCode = null;
  private String currencyName = null;

  private PrimaryKey legalTenderId = null;

  private boolean isNewRecord = false;

  /**
   * gets the id.
   * 
   * @return the id.
   */
  public PrimaryKey getLegalTenderId()
  {
    return legalTenderId;
  }

  /**
   * sets the id.
   * 
   * @param legalTenderId
   *          the id to set.
   */
  public void setLegalTenderId(PrimaryKey legalTenderId)
  {
    this.legalTenderId = legalTenderId;
  }

  /**
   * gets is a new record.
   * 
   * @return is a new record.
   */
  public boolean getIsNewRecord()
  {
    return isNewRecord;
  }

  /**
   * sets is a new record.
   * 
   * @param isNewRecord
   *          true if is new record.
   */
  public void setIsNewRecord(boolean isNewRecord)
  {
    this.isNewRecord = isNewRecord;
  }

  /**
   * Returns the bonusPointsLimit
   * 
   * @return Returns the bonusPointsLimit.
   */
  public String getBonusPointsLimit()
  {
    return bonusPointsLimit;
  }

  /**
   * Sets the bonusPointsLimit
   * 
   * @param bonusPointsLimit
   *          The bonusPointsLimit to set.
   */
  public void setBonusPointsLimit(String bonusPointsLimit)
  {
    this.bonusPointsLimit = bonusPointsLimit;
  }

  /**
   * Returns the refundLimit
   * 
   * @return Returns the refundLimit.
   */
  public String getRefundLimit()
  {
    return refundLimit;
  }

  /**
   * Sets the refundLimit
   * 
   * @param refundLimit
   *          The refundLimit to set.
   */
  public void setRefundLimit(String refundLimit)
  {
    this.refundLimit = refundLimit;
  }

  /**
   * @return the auditLevel
   */
  public String getAuditLevel()
  {
    return auditLevel;
  }

  /**
   * @param auditLevel
   *          the auditLevel to set
   */
  public void setAuditLevel(String auditLevel)
  {
    this.auditLevel = auditLevel;
  }

  /**
   * @return the template
   */
  public String getTemplate()
  {
    return template;
  }

  /**
   * @param template
   *          the template to set
   */
  public void setTemplate(String template)
  {
    this.template = template;
  }

  /**
   * @return the originalTemplate
   */
  public String getOriginalTemplate()
  {
    return originalTemplate;
  }

  /**
   * @param originalTemplate
   *          the originalTemplate to set
   */
  public void setOriginalTemplate(String originalTemplate)
  {
    this.originalTemplate = originalTemplate;
  }

  /**
   * @return the posAccLevel
   */
  public String getPosAccLevel()
  {
    return posAccLevel;
  }

  /**
   * @param posAccLevel
   *          the posAccLevel to set
   */
  public void setPosAccLevel(String posAccLevel)
  {
    this.posAccLevel = posAccLevel;
  }

  /**
   * @return the created
   */
  public String getCreated()
  {
    return created;
  }

  /**
   * @param created
   *          the created to set
   */
  public void setCreated(String created)
  {
    this.created = created;
  }

  /**
   * @return the amended
   */
  public String getAmended()
  {
    return amended;
  }

  /**
   * @param amended
   *          the amended to set
   */
  public void setAmended(String amended)
  {
    this.amended = amended;
  }

  /**
   * @return the accountable
   */
  public String getAccountable()
  {
    return accountable;
  }

  /**
   * @param accountable
   *          the accountable to set
   */
  public void setAccountable(String accountable)
  {
    this.accountable = accountable;
  }

  /**
   * @return the discountPercentage
   */
  public String getDiscountPercentage()
  {
    return discountPercentage;
  }

  /**
   * @param discountPercentage
   *          the discountPercentage to set
   */
  public void setDiscountPercentage(String discountPercentage)
  {
    this.discountPercentage = discountPercentage;
  }

  /**
   * gets the code.
   * 
   * @return the code.
   */
  public String getCode()
  {
    return code;
  }

  /**
   * Set the code
   * 
   * @param code
   *          the code to set
   */
  public void setCode(String code)
  {
    this.code = code;
  }

  /**
   * gets the Role Name.
   * 
   * @return the Role Name
   */
  public String getRoleName()
  {
    return roleName;
  }

  /**
   * Set the Role Name
   * 
   * @param roleName
   *          the Role Name to set
   */
  public void setRoleName(String roleName)
  {
    this.roleName = roleName;
  }

  /**
   * gets the String currency id.
   * 
   * @return Returns the currency String Id.
   */
  public String getCurrency()
  {
    return currency;
  }

  /**
   * Sets the String currency id.
   * 
   * @param currency
   *          The Id to set.
   */
  public void setCurrency(String currency)
  {
    this.currency = currency;
  }

  /**
   * gets the currency code.
   * 
   * @return Returns the currency code.
   */
  public String getCurrencyCode()
  {
    return currencyCode;
  }

  /**
   * Sets the String currency code.
   * 
   * @param currencyCode
   *          The Code to set.
   */
  public void setCurrencyCode(String currencyCode)
  {
    this.currencyCode = currencyCode;
  }

  /**
   * gets the currency Name.
   * 
   * @return Returns the currency name.
   */
  public String getCurrencyName()
  {
    return currencyName;
  }

  /**
   * Sets the String currency name.
   * 
   * @param currencyName
   *          The name to set.
   */
  public void setCurrencyName(String currencyName)
  {
    this.currencyName = currencyName;
  }

  /**
   * resets form parameter
   * 
   * @param actionMapping
   *          the action mapping
   * @param httpServletRequest
   *          the request
   */
  public void reset(ActionMapping actionMapping,
      HttpServletRequest httpServletRequest)
  {
    super.reset(actionMapping, httpServletRequest);
    resetCheckBoxes(httpServletRequest);
  }

  /**
   * fullresets form parameter
   * 
   * @param actionMapping
   *          the action mapping.
   * @param httpServletRequest
   *          the request.
   */
  public void fullReset(ActionMapping actionMapping,
      HttpServletRequest httpServletRequest)
  {
    setCode(null);
    setRoleName(null);
    setPrimaryKey(null);
    setCurrencyCode(null);
    setCurrencyName(null);

    setDiscountPercentage("0");
    setRefundLimit("0");
    setBonusPointsLimit("0");
    resetCheckBoxes(httpServletRequest);
    super.fullReset(actionMapping, httpServletRequest);

  }

  /**
   * reset all form checkboxes
   * 
   * @param httpServletRequest
   *          the request.
   */
  protected void resetCheckBoxes(HttpServletRequest httpServletRequest)
  {
    if (readable(httpServletRequest, "accountable"))
    {
      setAccountable("false");
    }
    if (readable(httpServletRequest, "template"))
    {
      setTemplate("false");
    }
  }

  /**
   * returns the primary key
   * 
   * @return the primary key
   */
  public String getPrimaryKey()
  {
    return primaryKey;
  }

  /**
   * sets the primary key
   * 
   * @param primaryKey
   *          the primary key
   */
  public void setPrimaryKey(String primaryKey)
  {
    this.primaryKey = primaryKey;
  }

  public String toString()
  {
    String s = "RoleView";
    s += " code=" + code;
    s += " name=" + roleName;
    s += " primaryKey=" + primaryKey;
    return s;
  }

}
