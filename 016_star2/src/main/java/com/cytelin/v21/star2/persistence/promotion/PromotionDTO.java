/*
 * Holds one promotion row as a mutable bean that implements IPromotionPI on top of
 * PersistenceEntity. Most setters pass the old and the new value to setModified before they
 * overwrite the field. setCode, setCampaign, setRules, setAllocations and setAuthoriserId assign
 * directly instead. getChangeXMLColumns maps property names to PROMOTION column names. The
 * authoriser is kept both as an id string and as an IUser, and the IUser is fetched through
 * IUserDAO from that id when it is first needed.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.promotion.IPromotionAllocation;
import com.cytelin.v21.star2.domain.promotion.IPromotionRule;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.inf.util.TimeOnly;
import com.cytelin.v21.star2.persistence.user.IUserDAO;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodeDTO;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PromotionDTO extends PersistenceEntity implements IPromotionPI
{
  /**
   * Returned by getTableName. As an instance field, each object carries its own copy of this
   * value.
   */
  private final String TABLE_NAME = "PROMOTION";

  private String        code;

  private String        description;

  private boolean       maximiseBenefit;

  private boolean       authorised;

  private boolean       includePriceCorrected;

  private boolean       includeReduced;

  private int           status;

  private Integer       maxTriggerQty;

  private String        receiptText;

  private Date          startDate;

  private Date          endDate;

  private TimeOnly      startTime;

  private TimeOnly      endTime;

  private Date          authorisedDate;

  /**
   * Starts null; getAuthoriser fills it from authoriserId on demand.
   */
  private IUser         authoriser       = null;

  /**
   * setAuthoriserId stores this and then runs the lookup that fills authoriser.
   */
  private String        authoriserId;

  private boolean       authoriserLoaded = false;

  private boolean       day1;

  private boolean       day2;

  private boolean       day3;

  private boolean       day4;

  private boolean       day5;

  private boolean       day6;

  private boolean       day7;

  private IValidationCodeDTO        type;

  private IPromotionalCampaignDTO        campaign;

  /**
   * Raw List; getRules hands it out as List<IPromotionRule> with no check on its elements.
   */
  private List rules;

  private List                  allocations;

  private IOrganisationalUnit   orgUnitCreatedBy;

  /**
   * A new object starts at 1, not 0, until setUpdateControl replaces it.
   */
  private int                   updateControl    = 1;

  @Override
  public String getTableName ()
  {
    return TABLE_NAME;
  }

  @Override
  public String getCode ()
  {
    return code;
  }

  @Override
  public void setCode (String code)
  {
    // Assigned without a setModified call, unlike description and the other tracked fields.
    this.code = code;
  }

  @Override
  public String getDescription ()
  {
    return description;
  }

  @Override
  public void setDescription (String description)
  {
    // setModified receives the old value first, so it must run before the field is overwritten;
    // reversed, it would get the new value twice.
    setModified (this.description, description);
    this.description = description;
  }
  
  @Override
  public IValidationCodeDTO getType ()
  {
    return type;
  }

  @Override
  public void setType (IValidationCodeDTO type)
  {
    setModified (this.type, type);
    this.type = type;
  }

  @Override
  public boolean isMaximiseBenefit ()
  {
    return maximiseBenefit;
  }

  @Override
  public void setMaximiseBenefit (boolean maxBenefit)
  {
    setModified (this.maximiseBenefit, maxBenefit);
    this.maximiseBenefit = maxBenefit;
  }

  @Override
  public boolean isAuthorised ()
  {
    return authorised;
  }

  @Override
  public void setAuthorised (boolean authorised)
  {
    setModified (this.authorised, authorised);
    this.authorised = authorised;
  }

  @Override
  public int getStatus ()
  {
    return status;
  }

  @Override
  public void setStatus (int status)
  {
    setModified (this.status, status);
    this.status = status;
  }

  @Override
  public IPromotionalCampaignDTO getCampaign ()
  {
    return campaign;
  }

  @Override
  public void setCampaign (IPromotionalCampaignDTO campaign)
  {
    // Assigned without setModified, like setRules and setAllocations.
    this.campaign = campaign;
  }

  @Override
  @SuppressWarnings("unchecked")
  public List <IPromotionRule> getRules ()
  {
    // The suppression covers returning the raw list as List<IPromotionRule>; an element of the
    // wrong type fails only when a caller reads it as a rule.
    return rules;
  }

  @Override
  public void setRules (List rules)
  {
    // Takes a raw List, which erases to the same signature as the interface's
    // List<IPromotionRule>, so a list of any content can be stored.
    this.rules = rules;
  }

  @Override
  public String getReceiptText ()
  {
    return receiptText;
  }

  @Override
  public void setReceiptText (String text)
  {
    setModified (this.receiptText, text);
    this.receiptText = text;
  }

  @Override
  public Date getStartDate ()
  {
    return startDate;
  }

  @Override
  public void setStartDate (Date date)
  {
    setModified (this.startDate, date);
    this.startDate = date;
  }

  @Override
  public Date getEndDate ()
  {
    return endDate;
  }

  @Override
  public void setEndDate (Date date)
  {
    setModified (this.endDate, date);
    this.endDate = date;
  }

  @Override
  public TimeOnly getStartTime ()
  {
    return startTime;
  }

  @Override
  public void setStartTime (TimeOnly startTime)
  {
    setModified (this.startTime, startTime);
    this.startTime = startTime;
  }

  @Override
  public TimeOnly getEndTime ()
  {
    return endTime;
  }

  @Override
  public void setEndTime (TimeOnly endTime)
  {
    setModified (this.endTime, endTime);
    this.endTime = endTime;
  }
  
  @Override
  public boolean getDay1 ()
  {
    return day1;
  }

  @Override
  public void setDay1 (boolean day)
  {
    setModified (this.day1, day);
    this.day1 = day;
  }

  @Override
  public boolean getDay2 ()
  {
    return day2;
  }

  @Override
  public void setDay2 (boolean day)
  {
    setModified (this.day2, day);
    this.day2 = day;
  }

  @Override
  public boolean getDay3 ()
  {
    return day3;
  }

  @Override
  public void setDay3 (boolean day)
  {
    setModified (this.day3, day);
    this.day3 = day;
  }

  @Override
  public boolean getDay4 ()
  {
    return day4;
  }

  @Override
  public void setDay4 (boolean day)
  {
    setModified (this.day4, day);
    this.day4 = day;
  }

  @Override
  public boolean getDay5 ()
  {
    return day5;
  }

  @Override
  public void setDay5 (boolean day)
  {
    setModified (this.day5, day);
    this.day5 = day;
  }

  @Override
  public boolean getDay6 ()
  {
    return day6;
  }

  @Override
  public void setDay6 (boolean day)
  {
    setModified (this.day6, day);
    this.day6 = day;
  }

  @Override
  public boolean getDay7 ()
  {
    return day7;
  }

  @Override
  public void setDay7 (boolean day)
  {
    setModified (this.day7, day);
    this.day7 = day;
  }
  
  @Override
  public List <IPromotionAllocation> getAllocations ()
  {
    return allocations;
  }

  @Override
  public void setAllocations (List <IPromotionAllocation> allocations)
  {
    // Keeps the caller's list reference as given, without setModified.
    this.allocations = allocations;
  }

  @Override
  public IOrganisationalUnit getOrgUnitCreatedBy ()
  {
    return orgUnitCreatedBy;
  }

  @Override
  public void setOrgUnitCreatedBy (IOrganisationalUnit orgUnit)
  {
    setModified (this.orgUnitCreatedBy, orgUnit);
    this.orgUnitCreatedBy = orgUnit;
  }

  @Override
  public int getUpdateControl ()
  {
    return updateControl;
  }

  @Override
  public void setUpdateControl (int updateControl)
  {
    // Tracked like the other fields, so a changed update-control value goes through setModified.
    setModified (this.updateControl, updateControl);
    this.updateControl = updateControl;
  }

  @Override
  public boolean isIncludePriceCorrected ()
  {
    return includePriceCorrected;
  }

  @Override
  public void setIncludePriceCorrected (boolean includePriceCorrected)
  {
    setModified (this.includePriceCorrected, includePriceCorrected);
    this.includePriceCorrected = includePriceCorrected;
  }

  @Override
  public boolean isIncludeReduced ()
  {
    return includeReduced;
  }

  @Override
  public void setIncludeReduced (boolean includeReduced)
  {
    setModified (this.includeReduced, includeReduced);
    this.includeReduced = includeReduced;
  }

  @Override
  public Integer getMaxTriggerQty ()
  {
    return maxTriggerQty;
  }

  @Override
  public void setMaxTriggerQty (Integer qty)
  {
    // null is a legal value because the field is an Integer.
    setModified (this.maxTriggerQty, qty);
    this.maxTriggerQty = qty;
  }

  /**
   * Builds a new raw HashMap on each call, so a caller may change the result without affecting
   * later calls. Keys are property names of this bean and values are column names. Dotted keys
   * reach into a referenced object, so campaign.primaryKey takes the campaign's primary key for
   * the PCMP_ID column.
   */
  public HashMap getChangeXMLColumns ()
  {
    HashMap columns = new HashMap ();

    // primaryKey, dateCreated and dateModified are not declared in this class.
    columns.put ("primaryKey", "PROM_ID");
    columns.put ("code", "PROM_CODE");
    columns.put ("authoriser", "PROM_AUTHORISED");
    columns.put ("includeReduced", "PROM_PRICE_REDUCED");
    columns.put ("status", "PROM_STATUS");
    columns.put ("maxTriggerQty", "PROM_LIMIT_QTY");
    columns.put ("receiptText", "PROM_RECEIPT_TEXT");
    columns.put ("startDate", "PROM_START_DATE");
    columns.put ("endDate", "PROM_END_DATE");
    columns.put ("startTime", "PROM_START_TIME");
    columns.put ("endTime", "PROM_END_TIME");
    columns.put ("day1", "PROM_DAY1");
    columns.put ("day2", "PROM_DAY2");
    columns.put ("day3", "PROM_DAY3");
    columns.put ("day4", "PROM_DAY4");
    columns.put ("day5", "PROM_DAY5");
    columns.put ("day6", "PROM_DAY6");
    columns.put ("day7", "PROM_DAY7");
    columns.put ("type.primaryKey", "VALC_ID");
    columns.put ("campaign.primaryKey", "PCMP_ID");
    columns.put ("orgUnitCreatedBy.primaryKey", "ORGU_ID_CREATED_AT");
    columns.put ("updateControl", "PROM_UPDATE_CTL");
    columns.put ("dateCreated", "PROM_CREATE_DATE");
    columns.put ("dateModified", "PROM_MODIFIED");

    return columns;
  }

  @Override
  public Date getAuthorisedDate ()
  {
    return authorisedDate;
  }

  @Override
  public void setAuthorisedDate (Date authorisedDate)
  {
    setModified (this.authorisedDate, authorisedDate);
    this.authorisedDate = authorisedDate;
  }

  @Override
  public IUser getAuthoriser ()
  {
    // Loads only when no IUser is held and an id exists. With a null id it returns whatever
    // authoriser holds, which may be null. If the lookup yields null, the next call tries again.
    if (authoriser == null && authoriserId != null)
    {
      // The DAO comes from ObjectFactory by its interface class and is cast. It is then asked for
      // the user by a SimplePrimaryKey built from the id string.
      authoriser = ((IUserDAO) ObjectFactory.getInstance ().getInstance (IUserDAO.class))
          .get (new SimplePrimaryKey (authoriserId));
    }

    return authoriser;
  }

  @Override
  public void setAuthoriser (IUser authoriser)
  {
    // Changes only the IUser; authoriserId keeps its old value, so getAuthoriserId and
    // getAuthoriser can disagree afterwards.
    setModified (this.authoriser, authoriser);
    this.authoriser = authoriser;
  }

  @Override
  public String getAuthoriserId ()
  {
    return authoriserId;
  }

  @Override
  public void setAuthoriserId (String authoriserId)
  {
    // Not passed to setModified, and it must be stored before the lookup below so that the lookup
    // uses the new id.
    this.authoriserId = authoriserId;
    // The lookup runs only if authoriser is still null. A new id therefore does not replace an
    // authoriser that is already held.
    getAuthoriser(); // get the user
  }

  
}
