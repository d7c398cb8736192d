/*
 * Declares the stored form of a promotion as getter/setter pairs. It covers code, description,
 * type, status and flags, the campaign, rules and allocations, a date and time window with day1 to
 * day7 flags, the creating org unit, an update-control int and authorisation details. PromotionDTO
 * implements it through IPromotionPI, and IPromotionDao's save and updateStatus take that
 * IPromotionPI form.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.promotion.IPromotionAllocation;
import com.cytelin.v21.star2.domain.promotion.IPromotionRule;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.util.TimeOnly;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodeDTO;

import java.util.Date;
import java.util.List;

public interface IPromotionDTO extends IPersistenceEntity
{
  public String getCode ();

  public void setCode (String code);

  public String getDescription ();

  public void setDescription (String desc);

  /**
   * The type is a validation code record, not a plain string or number.
   */
  public IValidationCodeDTO getType ();

  public void setType (IValidationCodeDTO type);

  public boolean isMaximiseBenefit();

  public void setMaximiseBenefit (boolean maxBenefit);

  public boolean isAuthorised ();

  public void setAuthorised (boolean authorised);

  public int getStatus ();

  public void setStatus (int status);

  public IPromotionalCampaignDTO getCampaign ();

  public void setCampaign (IPromotionalCampaignDTO campaign);

  /**
   * Rules and allocations are typed with the domain interfaces, not with this package's rule and
   * allocation DTO interfaces.
   */
  public List <IPromotionRule> getRules ();

  public void setRules (List <IPromotionRule> rules);

  public String getReceiptText ();

  public void setReceiptText (String text);

  public Date getStartDate ();

  public void setStartDate (Date date);

  public Date getEndDate ();

  public void setEndDate (Date date);

  public TimeOnly getStartTime ();

  public void setStartTime (TimeOnly startTime);

  public TimeOnly getEndTime ();

  public void setEndTime (TimeOnly endTime);

  /**
   * The day flags are read with get, not is, unlike isDay1 in IPromotionAllocationPI; implementers
   * must match this spelling.
   */
  public boolean getDay1 ();

  public void setDay1 (boolean day);

  public boolean getDay2 ();

  public void setDay2 (boolean day);

  public boolean getDay3 ();

  public void setDay3 (boolean day);

  public boolean getDay4 ();

  public void setDay4 (boolean day);

  public boolean getDay5 ();

  public void setDay5 (boolean day);

  public boolean getDay6 ();

  public void setDay6 (boolean day);

  public boolean getDay7 ();

  public void setDay7 (boolean day);

  public List <IPromotionAllocation> getAllocations ();

  public void setAllocations (List <IPromotionAllocation> allocations);

  public IOrganisationalUnit getOrgUnitCreatedBy ();

  public void setOrgUnitCreatedBy (IOrganisationalUnit orgUnit);

  public int getUpdateControl ();

  public void setUpdateControl (int updateControl);

  public boolean isIncludePriceCorrected();

  public void setIncludePriceCorrected(boolean includePriceCorrected);

  public boolean isIncludeReduced();

  public void setIncludeReduced (boolean includeReduced);

  /**
   * Integer rather than int, so null can be stored here.
   */
  public Integer getMaxTriggerQty ();

  public void setMaxTriggerQty (Integer qty);

  public Date getAuthorisedDate ();

  public void setAuthorisedDate (Date date);

  public IUser getAuthoriser ();

  public void setAuthoriser (IUser authoriser);
}
