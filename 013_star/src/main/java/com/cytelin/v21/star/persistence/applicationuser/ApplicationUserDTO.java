package com.cytelin.v21.star.persistence.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Persistence DTO for an application user. Every attribute is held twice: the current value, and
 * an old_ value that records what the attribute held before it was modified. setX goes through
 * setModified so the change is tracked, while setOldX only stores the value. Adding an attribute
 * means adding both fields, both accessor pairs, and a line each in toString, hashCode and equals,
 * or the new attribute is silently left out of printing and comparison.
 */
public class ApplicationUserDTO extends PersistenceEntityImpl {
  /**
   * Previous values, one per current attribute below and in the same order. Only setOldX writes
   * them, never the setX methods, so they keep whatever the caller last stored until it is
   * replaced explicitly. They take no part in hashCode or equals.
   */
  protected SimplePrimaryKey old_primaryKey;
  protected String old_logonName;
  protected String old_password;
  protected BigDecimal old_discountPercentage;
  protected BigDecimal old_refundLimit;
  protected SimplePrimaryKey old_homeOrguId;
  protected String old_homeOrguCode;
  protected String old_homeOrguName;
  protected Date old_datePasswordChanged;
  protected SimplePrimaryKey old_countryId;
  protected String old_countryCode;
  protected String old_countryName;
  protected Date old_dateCreated;
  protected Date old_dateAmended;
  protected SimplePrimaryKey old_menuId;
  protected int old_auditPolicy;
  protected SimplePrimaryKey old_languageId;
  protected String old_languageCode;
  protected String old_languageName;
  protected boolean old_suspended;
  protected boolean old_askOrgUnit;
  protected boolean old_forceLogOff;
  protected SimplePrimaryKey old_personId;
  protected BigDecimal old_purchaseOrderApprovalValue;
  protected SimplePrimaryKey old_approvalCurrencyId;
  protected String old_approvalCurrencyCode;
  protected String old_approvalCurrencyName;
  protected boolean old_forceChangePassword;
  protected boolean old_loggedOn;
  protected int old_bonusPointsLimit;
  protected String old_firstName;
  protected String old_surname;
  protected String old_initials;
  protected SimplePrimaryKey old_menuIdStar;
  protected int old_failedLogons;
  protected boolean old_clocksIn;
  protected BigDecimal old_lCount;
 
  /**
   * Current values. These alone decide hashCode and equals. The key-typed fields are declared as
   * SimplePrimaryKey, so every setter for them casts its PrimaryKey argument down to that type.
   */
  protected SimplePrimaryKey primaryKey;
  protected String logonName;
  protected String password;
  protected BigDecimal discountPercentage;
  protected BigDecimal refundLimit;
  protected SimplePrimaryKey homeOrguId;
  protected String homeOrguCode;
  protected String homeOrguName;
  protected Date datePasswordChanged;
  protected SimplePrimaryKey countryId;
  protected String countryCode;
  protected String countryName;
  protected Date dateCreated;
  protected Date dateAmended;
  protected SimplePrimaryKey menuId;
  protected int auditPolicy;
  protected SimplePrimaryKey languageId;
  protected String languageCode;
  protected String languageName;
  protected boolean suspended;
  protected boolean askOrgUnit;
  protected boolean forceLogOff;
  protected SimplePrimaryKey personId;
  protected BigDecimal purchaseOrderApprovalValue;
  protected SimplePrimaryKey approvalCurrencyId;
  protected String approvalCurrencyCode;
  protected String approvalCurrencyName;
  protected boolean forceChangePassword;
  protected boolean loggedOn;
  protected int bonusPointsLimit;
  protected String firstName;
  protected String surname;
  protected String initials;
  protected SimplePrimaryKey menuIdStar;
  protected int failedLogons;
  protected boolean clocksIn;
  protected BigDecimal lCount;
  
  /**
   * Package-private, so instances can only be created from inside this package. It declares
   * BOException although its own body throws nothing.
   */
  ApplicationUserDTO() throws BOException {}

  /**
   * Gets the primary key of this DTO.
   *
   * @return a primary key
   */
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  /**
   * Sets the primary key of this DTO.
   *
   * @param primaryKey a primary key
   */
  public void setPrimaryKey(final PrimaryKey primaryKey) {
    // setModified is given the value still in the field together with the incoming one, so it must
    // run before the assignment below. With the two lines swapped it would receive the new value
    // twice. All the other setX methods follow the same order.
    setModified(this.primaryKey,primaryKey);
    // The argument is typed PrimaryKey, but the field only accepts SimplePrimaryKey. Any other
    // PrimaryKey implementation fails here with a ClassCastException, and by then setModified has
    // already been called. A null passes the cast and is stored as null.
    this.primaryKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)primaryKey;
  }

  /**
   * Gets a previous value of the primary key prior to having been modified.
   *
   * @return a previous primary key
   */
  public PrimaryKey getOldPrimaryKey() {
    return old_primaryKey;
  }

  /**
   * Sets a previous value for the primary key.
   *
   * @param primaryKey the old primary key
   */
  public void setOldPrimaryKey(final PrimaryKey primaryKey) {
    // Unlike setPrimaryKey, this neither calls setModified nor touches the current key; only the
    // old slot changes. The same SimplePrimaryKey cast applies, so another PrimaryKey type throws
    // ClassCastException and null is stored as null.
    this.old_primaryKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)primaryKey;
  }

  
  /**
   * Gets logonName.
   *
   * @return the value of logonName
   */
  public String getLogonName() {
    return this.logonName;
  }

  /**
   * Sets logonName.
   *
   * @param logonName the new value of logonName
   */
  public void setLogonName(final String logonName) {
    setModified(this.logonName,logonName);
    this.logonName = logonName;
  }

  
  /**
   * Gets the previous value of logonName prior to having been modified.
   *
   * @return the previous value of logonName
   */
  public String getOldLogonName() {
    return this.old_logonName;
  }

  /**
   * Sets the previous value of logonName.
   *
   * @param logonName the old value of logonName
   */
  public void setOldLogonName(final String logonName) {
   // Every setOldX stores its argument directly, without calling setModified. Filling in previous
   // values this way therefore leaves the modified state exactly as it was.
   this.old_logonName = logonName;
  }

  
  /**
   * Gets password.
   *
   * @return the value of password
   */
  public String getPassword() {
    return this.password;
  }

  /**
   * Sets password.
   *
   * @param password the new value of password
   */
  public void setPassword(final String password) {
    setModified(this.password,password);
    this.password = password;
  }

  
  /**
   * Gets the previous value of password prior to having been modified.
   *
   * @return the previous value of password
   */
  public String getOldPassword() {
    return this.old_password;
  }

  /**
   * Sets the previous value of password.
   *
   * @param password the old value of password
   */
  public void setOldPassword(final String password) {
   this.old_password = password;
  }

  
  /**
   * Gets discountPercentage.
   *
   * @return the value of discountPercentage
   */
  public BigDecimal getDiscountPercentage() {
    return this.discountPercentage;
  }

  /**
   * Sets discountPercentage.
   *
   * @param discountPercentage the new value of discountPercentage
   */
  public void setDiscountPercentage(final BigDecimal discountPercentage) {
    setModified(this.discountPercentage,discountPercentage);
    this.discountPercentage = discountPercentage;
  }

  
  /**
   * Gets the previous value of discountPercentage prior to having been modified.
   *
   * @return the previous value of discountPercentage
   */
  public BigDecimal getOldDiscountPercentage() {
    return this.old_discountPercentage;
  }

  /**
   * Sets the previous value of discountPercentage.
   *
   * @param discountPercentage the old value of discountPercentage
   */
  public void setOldDiscountPercentage(final BigDecimal discountPercentage) {
   this.old_discountPercentage = discountPercentage;
  }

  
  /**
   * Gets refundLimit.
   *
   * @return the value of refundLimit
   */
  public BigDecimal getRefundLimit() {
    return this.refundLimit;
  }

  /**
   * Sets refundLimit.
   *
   * @param refundLimit the new value of refundLimit
   */
  public void setRefundLimit(final BigDecimal refundLimit) {
    setModified(this.refundLimit,refundLimit);
    this.refundLimit = refundLimit;
  }

  
  /**
   * Gets the previous value of refundLimit prior to having been modified.
   *
   * @return the previous value of refundLimit
   */
  public BigDecimal getOldRefundLimit() {
    return this.old_refundLimit;
  }

  /**
   * Sets the previous value of refundLimit.
   *
   * @param refundLimit the old value of refundLimit
   */
  public void setOldRefundLimit(final BigDecimal refundLimit) {
   this.old_refundLimit = refundLimit;
  }

  
  /**
   * Gets the home orgu id.
   *
   * @return the value of home orgu id
   */
  public PrimaryKey getHomeOrguId() {
    return this.homeOrguId;
  }

  /**
   * Sets home orgu id.
   *
   * @param homeOrguId the new value of home orgu id
   */
  public void setHomeOrguId(final PrimaryKey homeOrguId) {
    // The same SimplePrimaryKey cast as for the primary key applies here, in setCountryId,
    // setMenuId, setLanguageId, setPersonId, setApprovalCurrencyId, setMenuIdStar and in their
    // setOld counterparts. A null argument is accepted on all of them.
    setModified(this.homeOrguId,homeOrguId);
    this.homeOrguId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)homeOrguId;
  }

  
  /**
   * Gets the previous value of home orgu id prior to having been modified.
   *
   * @return the previous value of home orgu id
   */
  public PrimaryKey getOldHomeOrguId() {
    return this.old_homeOrguId;
  }

  /**
   * Sets the previous value of home orgu id.
   *
   * @param homeOrguId the old value of home orgu id
   */
  public void setOldHomeOrguId(final PrimaryKey homeOrguId) {
   this.old_homeOrguId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)homeOrguId;
  }

  
  /**
   * Gets home orgu code.
   *
   * @return the value of home orgu code
   */
  public String getHomeOrguCode() {
    return this.homeOrguCode;
  }

  /**
   * Sets home orgu code.
   *
   * @param homeOrguCode the new value of home orgu code
   */
  public void setHomeOrguCode(final String homeOrguCode) {
    setModified(this.homeOrguCode,homeOrguCode);
    this.homeOrguCode = homeOrguCode;
  }

  
  /**
   * Gets the previous value of home orgu code prior to having been modified.
   *
   * @return the previous value of home orgu code
   */
  public String getOldHomeOrguCode() {
    return this.old_homeOrguCode;
  }

  /**
   * Sets the previous value of home orgu code.
   *
   * @param homeOrguCode the old value of home orgu code
   */
  public void setOldHomeOrguCode(final String homeOrguCode) {
   this.old_homeOrguCode = homeOrguCode;
  }

  
  /**
   * Gets home orgu name.
   *
   * @return the value of home orgu name
   */
  public String getHomeOrguName() {
    return this.homeOrguName;
  }

  /**
   * Sets home orgu name.
   *
   * @param homeOrguName the new value of home orgu name
   */
  public void setHomeOrguName(final String homeOrguName) {
    setModified(this.homeOrguName,homeOrguName);
    this.homeOrguName = homeOrguName;
  }

  
  /**
   * Gets the previous value of home orgu name prior to having been modified.
   *
   * @return the previous value of home orgu name
   */
  public String getOldHomeOrguName() {
    return this.old_homeOrguName;
  }

  /**
   * Sets the previous value of home orgu name.
   *
   * @param homeOrguName the old value of home orgu name
   */
  public void setOldHomeOrguName(final String homeOrguName) {
   this.old_homeOrguName = homeOrguName;
  }

  
  /**
   * Gets date password changed.
   *
   * @return the value of date password changed
   */
  public Date getDatePasswordChanged() {
    return this.datePasswordChanged;
  }

  /**
   * Sets date password changed.
   *
   * @param datePasswordChanged the new value of date password changed
   */
  public void setDatePasswordChanged(final Date datePasswordChanged) {
    setModified(this.datePasswordChanged,datePasswordChanged);
    this.datePasswordChanged = datePasswordChanged;
  }

  
  /**
   * Gets the previous value of date password changed prior to having been modified.
   *
   * @return the previous value of date password changed
   */
  public Date getOldDatePasswordChanged() {
    return this.old_datePasswordChanged;
  }

  /**
   * Sets the previous value of date password changed.
   *
   * @param datePasswordChanged the old value of date password changed
   */
  public void setOldDatePasswordChanged(final Date datePasswordChanged) {
   this.old_datePasswordChanged = datePasswordChanged;
  }

  
  /**
   * Gets the country id.
   *
   * @return the value of country id
   */
  public PrimaryKey getCountryId() {
    return this.countryId;
  }

  /**
   * Sets country id.
   *
   * @param countryId the new value of country id
   */
  public void setCountryId(final PrimaryKey countryId) {
    setModified(this.countryId,countryId);
    this.countryId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)countryId;
  }

  
  /**
   * Gets the previous value of country id prior to having been modified.
   *
   * @return the previous value of country id
   */
  public PrimaryKey getOldCountryId() {
    return this.old_countryId;
  }

  /**
   * Sets the previous value of country id.
   *
   * @param countryId the old value of country id
   */
  public void setOldCountryId(final PrimaryKey countryId) {
   this.old_countryId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)countryId;
  }

  
  /**
   * Gets country code.
   *
   * @return the value of country code
   */
  public String getCountryCode() {
    return this.countryCode;
  }

  /**
   * Sets country code.
   *
   * @param countryCode the new value of country code
   */
  public void setCountryCode(final String countryCode) {
    setModified(this.countryCode,countryCode);
    this.countryCode = countryCode;
  }

  
  /**
   * Gets the previous value of country code prior to having been modified.
   *
   * @return the previous value of country code
   */
  public String getOldCountryCode() {
    return this.old_countryCode;
  }

  /**
   * Sets the previous value of country code.
   *
   * @param countryCode the old value of country code
   */
  public void setOldCountryCode(final String countryCode) {
   this.old_countryCode = countryCode;
  }

  
  /**
   * Gets country name.
   *
   * @return the value of country name
   */
  public String getCountryName() {
    return this.countryName;
  }

  /**
   * Sets country name.
   *
   * @param countryName the new value of country name
   */
  public void setCountryName(final String countryName) {
    setModified(this.countryName,countryName);
    this.countryName = countryName;
  }

  
  /**
   * Gets the previous value of country name prior to having been modified.
   *
   * @return the previous value of country name
   */
  public String getOldCountryName() {
    return this.old_countryName;
  }

  /**
   * Sets the previous value of country name.
   *
   * @param countryName the old value of country name
   */
  public void setOldCountryName(final String countryName) {
   this.old_countryName = countryName;
  }

  
  /**
   * Gets date created.
   *
   * @return the value of date created
   */
  public Date getDateCreated() {
    return this.dateCreated;
  }

  /**
   * Sets date created.
   *
   * @param dateCreated the new value of date created
   */
  public void setDateCreated(final Date dateCreated) {
    setModified(this.dateCreated,dateCreated);
    this.dateCreated = dateCreated;
  }

  
  /**
   * Gets the previous value of date created prior to having been modified.
   *
   * @return the previous value of date created
   */
  public Date getOldDateCreated() {
    return this.old_dateCreated;
  }

  /**
   * Sets the previous value of date created.
   *
   * @param dateCreated the old value of date created
   */
  public void setOldDateCreated(final Date dateCreated) {
   this.old_dateCreated = dateCreated;
  }

  
  /**
   * Gets date amended.
   *
   * @return the value of date amended
   */
  public Date getDateAmended() {
    return this.dateAmended;
  }

  /**
   * Sets date amended.
   *
   * @param dateAmended the new value of date amended
   */
  public void setDateAmended(final Date dateAmended) {
    setModified(this.dateAmended,dateAmended);
    this.dateAmended = dateAmended;
  }

  
  /**
   * Gets the previous value of date amended prior to having been modified.
   *
   * @return the previous value of date amended
   */
  public Date getOldDateAmended() {
    return this.old_dateAmended;
  }

  /**
   * Sets the previous value of date amended.
   *
   * @param dateAmended the old value of date amended
   */
  public void setOldDateAmended(final Date dateAmended) {
   this.old_dateAmended = dateAmended;
  }

  
  /**
   * Gets menuId.
   *
   * @return the value of menuId
   */
  public PrimaryKey getMenuId() {
    return this.menuId;
  }

  /**
   * Sets menuId.
   *
   * @param menuId the new value of menuId
   */
  public void setMenuId(final PrimaryKey menuId) {
    setModified(this.menuId,menuId);
    this.menuId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)menuId;
  }

  
  /**
   * Gets the previous value of menuId prior to having been modified.
   *
   * @return the previous value of menuId
   */
  public PrimaryKey getOldMenuId() {
    return this.old_menuId;
  }

  /**
   * Sets the previous value of menuId.
   *
   * @param menuId the old value of menuId
   */
  public void setOldMenuId(final PrimaryKey menuId) {
   this.old_menuId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)menuId;
  }

  
  /**
   * Gets audit policy.
   *
   * @return the value of audit policy
   */
  public int getAuditPolicy() {
    return this.auditPolicy;
  }

  /**
   * Sets audit policy.
   *
   * @param auditPolicy the new value of audit policy
   */
  public void setAuditPolicy(final int auditPolicy) {
    // The int and boolean setters pass primitives to setModified, so an overload of it that
    // accepts those types is being used. The call still comes before the assignment, as in the
    // object setters.
    setModified(this.auditPolicy,auditPolicy);
    this.auditPolicy = auditPolicy;
  }

  
  /**
   * Gets the previous value of audit policy prior to having been modified.
   *
   * @return the previous value of audit policy
   */
  public int getOldAuditPolicy() {
    return this.old_auditPolicy;
  }

  /**
   * Sets the previous value of audit policy.
   *
   * @param auditPolicy the old value of audit policy
   */
  public void setOldAuditPolicy(final int auditPolicy) {
   this.old_auditPolicy = auditPolicy;
  }

  
  /**
   * Gets languageId.
   *
   * @return the value of languageId
   */
  public PrimaryKey getLanguageId() {
    return this.languageId;
  }

  /**
   * Sets languageId.
   *
   * @param languageId the new value of languageId
   */
  public void setLanguageId(final PrimaryKey languageId) {
    setModified(this.languageId,languageId);
    this.languageId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)languageId;
  }

  
  /**
   * Gets the previous value of languageId prior to having been modified.
   *
   * @return the previous value of languageId
   */
  public PrimaryKey getOldLanguageId() {
    return this.old_languageId;
  }

  /**
   * Sets the previous value of languageId.
   *
   * @param languageId the old value of languageId
   */
  public void setOldLanguageId(final PrimaryKey languageId) {
   this.old_languageId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)languageId;
  }

  
  /**
   * Gets language code.
   *
   * @return the value of language code
   */
  public String getLanguageCode() {
    return this.languageCode;
  }

  /**
   * Sets language code.
   *
   * @param languageCode the new value of language code
   */
  public void setLanguageCode(final String languageCode) {
    setModified(this.languageCode,languageCode);
    this.languageCode = languageCode;
  }

  
  /**
   * Gets the previous value of language code prior to having been modified.
   *
   * @return the previous value of language code
   */
  public String getOldLanguageCode() {
    return this.old_languageCode;
  }

  /**
   * Sets the previous value of language code.
   *
   * @param languageCode the old value of language code
   */
  public void setOldLanguageCode(final String languageCode) {
   this.old_languageCode = languageCode;
  }

  
  /**
   * Gets language name.
   *
   * @return the value of language name
   */
  public String getLanguageName() {
    return this.languageName;
  }

  /**
   * Sets language name.
   *
   * @param languageName the new value of language name
   */
  public void setLanguageName(final String languageName) {
    setModified(this.languageName,languageName);
    this.languageName = languageName;
  }

  
  /**
   * Gets the previous value of language name prior to having been modified.
   *
   * @return the previous value of language name
   */
  public String getOldLanguageName() {
    return this.old_languageName;
  }

  /**
   * Sets the previous value of language name.
   *
   * @param languageName the old value of language name
   */
  public void setOldLanguageName(final String languageName) {
   this.old_languageName = languageName;
  }

  
  /**
   * Gets suspended.
   *
   * @return the value of suspended
   */
  public boolean getSuspended() {
    return this.suspended;
  }

  /**
   * Sets suspended.
   *
   * @param suspended the new value of suspended
   */
  public void setSuspended(final boolean suspended) {
    setModified(this.suspended,suspended);
    this.suspended = suspended;
  }

  
  /**
   * Gets the previous value of suspended prior to having been modified.
   *
   * @return the previous value of suspended
   */
  public boolean getOldSuspended() {
    return this.old_suspended;
  }

  /**
   * Sets the previous value of suspended.
   *
   * @param suspended the old value of suspended
   */
  public void setOldSuspended(final boolean suspended) {
   this.old_suspended = suspended;
  }

  
  /**
   * Gets askOrgUnit.
   *
   * @return the value of askOrgUnit
   */
  public boolean getAskOrgUnit() {
    return this.askOrgUnit;
  }

  /**
   * Sets askOrgUnit.
   *
   * @param askOrgUnit the new value of askOrgUnit
   */
  public void setAskOrgUnit(final boolean askOrgUnit) {
    setModified(this.askOrgUnit,askOrgUnit);
    this.askOrgUnit = askOrgUnit;
  }

  
  /**
   * Gets the previous value of askOrgUnit prior to having been modified.
   *
   * @return the previous value of askOrgUnit
   */
  public boolean getOldAskOrgUnit() {
    return this.old_askOrgUnit;
  }

  /**
   * Sets the previous value of askOrgUnit.
   *
   * @param askOrgUnit the old value of askOrgUnit
   */
  public void setOldAskOrgUnit(final boolean askOrgUnit) {
   this.old_askOrgUnit = askOrgUnit;
  }

  
  /**
   * Gets forceLogOff.
   *
   * @return the value of forceLogOff
   */
  public boolean getForceLogOff() {
    return this.forceLogOff;
  }

  /**
   * Sets forceLogOff.
   *
   * @param forceLogOff the new value of forceLogOff
   */
  public void setForceLogOff(final boolean forceLogOff) {
    setModified(this.forceLogOff,forceLogOff);
    this.forceLogOff = forceLogOff;
  }

  
  /**
   * Gets the previous value of forceLogOff prior to having been modified.
   *
   * @return the previous value of forceLogOff
   */
  public boolean getOldForceLogOff() {
    return this.old_forceLogOff;
  }

  /**
   * Sets the previous value of forceLogOff.
   *
   * @param forceLogOff the old value of forceLogOff
   */
  public void setOldForceLogOff(final boolean forceLogOff) {
   this.old_forceLogOff = forceLogOff;
  }

  
  /**
   * Gets the person id.
   *
   * @return the value of person id
   */
  public PrimaryKey getPersonId() {
    return this.personId;
  }

  /**
   * Sets person id.
   *
   * @param personId the new value of person id
   */
  public void setPersonId(final PrimaryKey personId) {
    setModified(this.personId,personId);
    this.personId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)personId;
  }

  
  /**
   * Gets the previous value of person id prior to having been modified.
   *
   * @return the previous value of person id
   */
  public PrimaryKey getOldPersonId() {
    return this.old_personId;
  }

  /**
   * Sets the previous value of person id.
   *
   * @param personId the old value of person id
   */
  public void setOldPersonId(final PrimaryKey personId) {
   this.old_personId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)personId;
  }

  
  /**
   * Gets the purchase order approval value.
   *
   * @return the value of purchase order approval value
   */
  public BigDecimal getPurchaseOrderApprovalValue() {
    return this.purchaseOrderApprovalValue;
  }

  /**
   * Sets purchase order approval value.
   *
   * @param purchaseOrderApprovalValue the new value of purchase order approval value
   */
  public void setPurchaseOrderApprovalValue(final BigDecimal purchaseOrderApprovalValue) {
    setModified(this.purchaseOrderApprovalValue,purchaseOrderApprovalValue);
    this.purchaseOrderApprovalValue = purchaseOrderApprovalValue;
  }

  
  /**
   * Gets the previous value of purchase order approval value prior to having been modified.
   *
   * @return the previous value of purchase order approval value
   */
  public BigDecimal getOldPurchaseOrderApprovalValue() {
    return this.old_purchaseOrderApprovalValue;
  }

  /**
   * Sets the previous value of purchase order approval value.
   *
   * @param purchaseOrderApprovalValue the old value of purchase order approval value
   */
  public void setOldPurchaseOrderApprovalValue(final BigDecimal purchaseOrderApprovalValue) {
   this.old_purchaseOrderApprovalValue = purchaseOrderApprovalValue;
  }

  
  /**
   * Gets the approval currency id.
   *
   * @return the value of approval currency id
   */
  public PrimaryKey getApprovalCurrencyId() {
    return this.approvalCurrencyId;
  }

  /**
   * Sets approval currency id.
   *
   * @param approvalCurrencyId the new value of approval currency id
   */
  public void setApprovalCurrencyId(final PrimaryKey approvalCurrencyId) {
    setModified(this.approvalCurrencyId,approvalCurrencyId);
    this.approvalCurrencyId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)approvalCurrencyId;
  }

  
  /**
   * Gets the previous value of approval currency id prior to having been modified.
   *
   * @return the previous value of approval currency id
   */
  public PrimaryKey getOldApprovalCurrencyId() {
    return this.old_approvalCurrencyId;
  }

  /**
   * Sets the previous value of approval currency id.
   *
   * @param approvalCurrencyId the old value of approval currency id
   */
  public void setOldApprovalCurrencyId(final PrimaryKey approvalCurrencyId) {
   this.old_approvalCurrencyId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)approvalCurrencyId;
  }

  
  /**
   * Gets approval currency code.
   *
   * @return the value of approval currency code
   */
  public String getApprovalCurrencyCode() {
    return this.approvalCurrencyCode;
  }

  /**
   * Sets approval currency code.
   *
   * @param approvalCurrencyCode the new value of approval currency code
   */
  public void setApprovalCurrencyCode(final String approvalCurrencyCode) {
    setModified(this.approvalCurrencyCode,approvalCurrencyCode);
    this.approvalCurrencyCode = approvalCurrencyCode;
  }

  
  /**
   * Gets the previous value of approval currency code prior to having been modified.
   *
   * @return the previous value of approval currency code
   */
  public String getOldApprovalCurrencyCode() {
    return this.old_approvalCurrencyCode;
  }

  /**
   * Sets the previous value of approval currency code.
   *
   * @param approvalCurrencyCode the old value of approval currency code
   */
  public void setOldApprovalCurrencyCode(final String approvalCurrencyCode) {
   this.old_approvalCurrencyCode = approvalCurrencyCode;
  }

  
  /**
   * Gets approval currency name.
   *
   * @return the value of approval currency name
   */
  public String getApprovalCurrencyName() {
    return this.approvalCurrencyName;
  }

  /**
   * Sets approval currency name.
   *
   * @param approvalCurrencyName the new value of approval currency name
   */
  public void setApprovalCurrencyName(final String approvalCurrencyName) {
    setModified(this.approvalCurrencyName,approvalCurrencyName);
    this.approvalCurrencyName = approvalCurrencyName;
  }

  
  /**
   * Gets the previous value of approval currency name prior to having been modified.
   *
   * @return the previous value of approval currency name
   */
  public String getOldApprovalCurrencyName() {
    return this.old_approvalCurrencyName;
  }

  /**
   * Sets the previous value of approval currency name.
   *
   * @param approvalCurrencyName the old value of approval currency name
   */
  public void setOldApprovalCurrencyName(final String approvalCurrencyName) {
   this.old_approvalCurrencyName = approvalCurrencyName;
  }

  
  /**
   * Gets force change password.
   *
   * @return the value of force change password
   */
  public boolean getForceChangePassword() {
    return this.forceChangePassword;
  }

  /**
   * Sets force change password.
   *
   * @param forceChangePassword the new value of force change password
   */
  public void setForceChangePassword(final boolean forceChangePassword) {
    setModified(this.forceChangePassword,forceChangePassword);
    this.forceChangePassword = forceChangePassword;
  }

  
  /**
   * Gets the previous value of force change password prior to having been modified.
   *
   * @return the previous value of force change password
   */
  public boolean getOldForceChangePassword() {
    return this.old_forceChangePassword;
  }

  /**
   * Sets the previous value of force change password.
   *
   * @param forceChangePassword the old value of force change password
   */
  public void setOldForceChangePassword(final boolean forceChangePassword) {
   this.old_forceChangePassword = forceChangePassword;
  }

  
  /**
   * Gets logged on.
   *
   * @return the value of logged on
   */
  public boolean getLoggedOn() {
    return this.loggedOn;
  }

  /**
   * Sets logged on.
   *
   * @param loggedOn the new value of logged on
   */
  public void setLoggedOn(final boolean loggedOn) {
    setModified(this.loggedOn,loggedOn);
    this.loggedOn = loggedOn;
  }

  
  /**
   * Gets the previous value of logged on prior to having been modified.
   *
   * @return the previous value of logged on
   */
  public boolean getOldLoggedOn() {
    return this.old_loggedOn;
  }

  /**
   * Sets the previous value of logged on.
   *
   * @param loggedOn the old value of logged on
   */
  public void setOldLoggedOn(final boolean loggedOn) {
   this.old_loggedOn = loggedOn;
  }

  
  /**
   * Gets bonus points limit.
   *
   * @return the value of bonus points limit
   */
  public int getBonusPointsLimit() {
    return this.bonusPointsLimit;
  }

  /**
   * Sets bonus points limit.
   *
   * @param bonusPointsLimit the new value of bonus points limit
   */
  public void setBonusPointsLimit(final int bonusPointsLimit) {
    setModified(this.bonusPointsLimit,bonusPointsLimit);
    this.bonusPointsLimit = bonusPointsLimit;
  }

  
  /**
   * Gets the previous value of bonus points limit prior to having been modified.
   *
   * @return the previous value of bonus points limit
   */
  public int getOldBonusPointsLimit() {
    return this.old_bonusPointsLimit;
  }

  /**
   * Sets the previous value of bonus points limit.
   *
   * @param bonusPointsLimit the old value of bonus points limit
   */
  public void setOldBonusPointsLimit(final int bonusPointsLimit) {
   this.old_bonusPointsLimit = bonusPointsLimit;
  }

  
  /**
   * Gets firstName.
   *
   * @return the value of firstName
   */
  public String getFirstName() {
    return this.firstName;
  }

  /**
   * Sets firstName.
   *
   * @param firstName the new value of firstName
   */
  public void setFirstName(final String firstName) {
    setModified(this.firstName,firstName);
    this.firstName = firstName;
  }

  
  /**
   * Gets the previous value of firstName prior to having been modified.
   *
   * @return the previous value of firstName
   */
  public String getOldFirstName() {
    return this.old_firstName;
  }

  /**
   * Sets the previous value of firstName.
   *
   * @param firstName the old value of firstName
   */
  public void setOldFirstName(final String firstName) {
   this.old_firstName = firstName;
  }

  
  /**
   * Gets surname.
   *
   * @return the value of surname
   */
  public String getSurname() {
    return this.surname;
  }

  /**
   * Sets surname.
   *
   * @param surname the new value of surname
   */
  public void setSurname(final String surname) {
    setModified(this.surname,surname);
    this.surname = surname;
  }

  
  /**
   * Gets the previous value of surname prior to having been modified.
   *
   * @return the previous value of surname
   */
  public String getOldSurname() {
    return this.old_surname;
  }

  /**
   * Sets the previous value of surname.
   *
   * @param surname the old value of surname
   */
  public void setOldSurname(final String surname) {
   this.old_surname = surname;
  }

  
  /**
   * Gets initials.
   *
   * @return the value of initials
   */
  public String getInitials() {
    return this.initials;
  }

  /**
   * Sets initials.
   *
   * @param initials the new value of initials
   */
  public void setInitials(final String initials) {
    setModified(this.initials,initials);
    this.initials = initials;
  }

  
  /**
   * Gets the previous value of initials prior to having been modified.
   *
   * @return the previous value of initials
   */
  public String getOldInitials() {
    return this.old_initials;
  }

  /**
   * Sets the previous value of initials.
   *
   * @param initials the old value of initials
   */
  public void setOldInitials(final String initials) {
   this.old_initials = initials;
  }

  
  /**
   * Gets the menu id star.
   *
   * @return the value of menu id star
   */
  public PrimaryKey getMenuIdStar() {
    return this.menuIdStar;
  }

  /**
   * Sets menu id star.
   *
   * @param menuIdStar the new value of menu id star
   */
  public void setMenuIdStar(final PrimaryKey menuIdStar) {
    setModified(this.menuIdStar,menuIdStar);
    this.menuIdStar = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)menuIdStar;
  }

  
  /**
   * Gets the previous value of menu id star prior to having been modified.
   *
   * @return the previous value of menu id star
   */
  public PrimaryKey getOldMenuIdStar() {
    return this.old_menuIdStar;
  }

  /**
   * Sets the previous value of menu id star.
   *
   * @param menuIdStar the old value of menu id star
   */
  public void setOldMenuIdStar(final PrimaryKey menuIdStar) {
   this.old_menuIdStar = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)menuIdStar;
  }

  
  /**
   * Gets failed logons.
   *
   * @return the value of failed logons
   */
  public int getFailedLogons() {
    return this.failedLogons;
  }

  /**
   * Sets failed logons.
   *
   * @param failedLogons the new value of failed logons
   */
  public void setFailedLogons(final int failedLogons) {
    setModified(this.failedLogons,failedLogons);
    this.failedLogons = failedLogons;
  }

  
  /**
   * Gets the previous value of failed logons prior to having been modified.
   *
   * @return the previous value of failed logons
   */
  public int getOldFailedLogons() {
    return this.old_failedLogons;
  }

  /**
   * Sets the previous value of failed logons.
   *
   * @param failedLogons the old value of failed logons
   */
  public void setOldFailedLogons(final int failedLogons) {
   this.old_failedLogons = failedLogons;
  }

  
  /**
   * Gets clocksIn.
   *
   * @return the value of clocksIn
   */
  public boolean getClocksIn() {
    return this.clocksIn;
  }

  /**
   * Sets clocksIn.
   *
   * @param clocksIn the new value of clocksIn
   */
  public void setClocksIn(final boolean clocksIn) {
    setModified(this.clocksIn,clocksIn);
    this.clocksIn = clocksIn;
  }

  
  /**
   * Gets the previous value of clocksIn prior to having been modified.
   *
   * @return the previous value of clocksIn
   */
  public boolean getOldClocksIn() {
    return this.old_clocksIn;
  }

  /**
   * Sets the previous value of clocksIn.
   *
   * @param clocksIn the old value of clocksIn
   */
  public void setOldClocksIn(final boolean clocksIn) {
   this.old_clocksIn = clocksIn;
  }

  
  /**
   * Gets lCount.
   *
   * @return the value of lCount
   */
  public BigDecimal getLCount() {
    return this.lCount;
  }

  /**
   * Sets lCount.
   *
   * @param lCount the new value of lCount
   */
  public void setLCount(final BigDecimal lCount) {
    setModified(this.lCount,lCount);
    this.lCount = lCount;
  }

  
  /**
   * Gets the previous value of lCount prior to having been modified.
   *
   * @return the previous value of lCount
   */
  public BigDecimal getOldLCount() {
    return this.old_lCount;
  }

  /**
   * Sets the previous value of lCount.
   *
   * @param lCount the old value of lCount
   */
  public void setOldLCount(final BigDecimal lCount) {
   this.old_lCount = lCount;
  }


  /**
   * Generate the string representation of this DTO.
   * The format is DTOName, then name=value (old value) for each attribute.
   *
   * @return a string representation of this DTO
   */
  public String toString() {
    // Each attribute is printed as " name=current (old)". StringBuffer.append writes a null
    // reference as the text "null". So an attribute never set prints "name=null (null)", while an
    // unset int or boolean prints "0 (0)" or "false (false)". The password is printed like every
    // other attribute, both its current and its old value.
    final StringBuffer s;

    s = new StringBuffer("ApplicationUserDTO");
    // The getters are called here rather than the fields being read directly. A subclass that
    // overrides a getter therefore changes this output, but it does not change hashCode or equals,
    // which read the fields.
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(')');
    s.append(" logonName=").append(getLogonName()).append(" (").append(getOldLogonName()).append(')');
    s.append(" password=").append(getPassword()).append(" (").append(getOldPassword()).append(')');
    s.append(" discountPercentage=").append(getDiscountPercentage()).append(" (").append(getOldDiscountPercentage()).append(')');
    s.append(" refundLimit=").append(getRefundLimit()).append(" (").append(getOldRefundLimit()).append(')');
    s.append(" homeOrguId=").append(getHomeOrguId()).append(" (").append(getOldHomeOrguId()).append(')');
    s.append(" homeOrguCode=").append(getHomeOrguCode()).append(" (").append(getOldHomeOrguCode()).append(')');
    s.append(" homeOrguName=").append(getHomeOrguName()).append(" (").append(getOldHomeOrguName()).append(')');
    s.append(" datePasswordChanged=").append(getDatePasswordChanged()).append(" (").append(getOldDatePasswordChanged()).append(')');
    s.append(" countryId=").append(getCountryId()).append(" (").append(getOldCountryId()).append(')');
    s.append(" countryCode=").append(getCountryCode()).append(" (").append(getOldCountryCode()).append(')');
    s.append(" countryName=").append(getCountryName()).append(" (").append(getOldCountryName()).append(')');
    s.append(" dateCreated=").append(getDateCreated()).append(" (").append(getOldDateCreated()).append(')');
    s.append(" dateAmended=").append(getDateAmended()).append(" (").append(getOldDateAmended()).append(')');
    s.append(" menuId=").append(getMenuId()).append(" (").append(getOldMenuId()).append(')');
    s.append(" auditPolicy=").append(getAuditPolicy()).append(" (").append(getOldAuditPolicy()).append(')');
    s.append(" languageId=").append(getLanguageId()).append(" (").append(getOldLanguageId()).append(')');
    s.append(" languageCode=").append(getLanguageCode()).append(" (").append(getOldLanguageCode()).append(')');
    s.append(" languageName=").append(getLanguageName()).append(" (").append(getOldLanguageName()).append(')');
    s.append(" suspended=").append(getSuspended()).append(" (").append(getOldSuspended()).append(')');
    s.append(" askOrgUnit=").append(getAskOrgUnit()).append(" (").append(getOldAskOrgUnit()).append(')');
    s.append(" forceLogOff=").append(getForceLogOff()).append(" (").append(getOldForceLogOff()).append(')');
    s.append(" personId=").append(getPersonId()).append(" (").append(getOldPersonId()).append(')');
    s.append(" purchaseOrderApprovalValue=").append(getPurchaseOrderApprovalValue()).append(" (").append(getOldPurchaseOrderApprovalValue()).append(')');
    s.append(" approvalCurrencyId=").append(getApprovalCurrencyId()).append(" (").append(getOldApprovalCurrencyId()).append(')');
    s.append(" approvalCurrencyCode=").append(getApprovalCurrencyCode()).append(" (").append(getOldApprovalCurrencyCode()).append(')');
    s.append(" approvalCurrencyName=").append(getApprovalCurrencyName()).append(" (").append(getOldApprovalCurrencyName()).append(')');
    s.append(" forceChangePassword=").append(getForceChangePassword()).append(" (").append(getOldForceChangePassword()).append(')');
    s.append(" loggedOn=").append(getLoggedOn()).append(" (").append(getOldLoggedOn()).append(')');
    s.append(" bonusPointsLimit=").append(getBonusPointsLimit()).append(" (").append(getOldBonusPointsLimit()).append(')');
    s.append(" firstName=").append(getFirstName()).append(" (").append(getOldFirstName()).append(')');
    s.append(" surname=").append(getSurname()).append(" (").append(getOldSurname()).append(')');
    s.append(" initials=").append(getInitials()).append(" (").append(getOldInitials()).append(')');
    s.append(" menuIdStar=").append(getMenuIdStar()).append(" (").append(getOldMenuIdStar()).append(')');
    s.append(" failedLogons=").append(getFailedLogons()).append(" (").append(getOldFailedLogons()).append(')');
    s.append(" clocksIn=").append(getClocksIn()).append(" (").append(getOldClocksIn()).append(')');
    s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(')');

    // Persistence state from the superclass is appended last, after all attributes. This state is
    // printed only; it plays no part in hashCode or equals.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());

    return s.toString();
  }
  
  /**
   * Polynomial hash over the 37 current values in declaration order, using multiplier 29 and seed
   * 1. The old_ values and the persistence state are left out, so two DTOs with equal current
   * values hash alike however they were loaded or modified. Because the hash follows the current
   * values, a DTO changed through a setter while stored in a hash-based collection will no longer
   * be found under its earlier hash.
   */
  public int hashCode() {
    int result = 1;
    
    // A null contributes 0, which keeps the method safe for fields that were never set. Worked
    // example: if primaryKey hashes to 5 and logonName to 3, then after this line result is
    // 29*1+5=34, and after the next it is 29*34+3=989.
    result = 29 * result + ((this.primaryKey != null) ? this.primaryKey.hashCode() : 0);
    
    result = 29 * result + ((this.logonName != null) ? this.logonName.hashCode() : 0);
    
    result = 29 * result + ((this.password != null) ? this.password.hashCode() : 0);
    
    result = 29 * result + ((this.discountPercentage != null) ? this.discountPercentage.hashCode() : 0);
    
    result = 29 * result + ((this.refundLimit != null) ? this.refundLimit.hashCode() : 0);
    
    result = 29 * result + ((this.homeOrguId != null) ? this.homeOrguId.hashCode() : 0);
    
    result = 29 * result + ((this.homeOrguCode != null) ? this.homeOrguCode.hashCode() : 0);
    
    result = 29 * result + ((this.homeOrguName != null) ? this.homeOrguName.hashCode() : 0);
    
    result = 29 * result + ((this.datePasswordChanged != null) ? this.datePasswordChanged.hashCode() : 0);
    
    result = 29 * result + ((this.countryId != null) ? this.countryId.hashCode() : 0);
    
    result = 29 * result + ((this.countryCode != null) ? this.countryCode.hashCode() : 0);
    
    result = 29 * result + ((this.countryName != null) ? this.countryName.hashCode() : 0);
    
    result = 29 * result + ((this.dateCreated != null) ? this.dateCreated.hashCode() : 0);
    
    result = 29 * result + ((this.dateAmended != null) ? this.dateAmended.hashCode() : 0);
    
    result = 29 * result + ((this.menuId != null) ? this.menuId.hashCode() : 0);
    
    // int attributes are added as their raw value, negatives included. The multiplications
    // overflow and wrap silently in int arithmetic once enough fields have been folded in; that is
    // expected and harmless for a hash.
    result = 29 * result + this.auditPolicy;
    
    result = 29 * result + ((this.languageId != null) ? this.languageId.hashCode() : 0);
    
    result = 29 * result + ((this.languageCode != null) ? this.languageCode.hashCode() : 0);
    
    result = 29 * result + ((this.languageName != null) ? this.languageName.hashCode() : 0);
    
    // A boolean adds 1 when true and 0 when false. So a DTO whose only difference is
    // suspended=true hashes differently from one with suspended=false, matching the == test in
    // equals.
    result = 29 * result + (this.suspended ? 1 : 0);
    
    result = 29 * result + (this.askOrgUnit ? 1 : 0);
    
    result = 29 * result + (this.forceLogOff ? 1 : 0);
    
    result = 29 * result + ((this.personId != null) ? this.personId.hashCode() : 0);
    
    result = 29 * result + ((this.purchaseOrderApprovalValue != null) ? this.purchaseOrderApprovalValue.hashCode() : 0);
    
    result = 29 * result + ((this.approvalCurrencyId != null) ? this.approvalCurrencyId.hashCode() : 0);
    
    result = 29 * result + ((this.approvalCurrencyCode != null) ? this.approvalCurrencyCode.hashCode() : 0);
    
    result = 29 * result + ((this.approvalCurrencyName != null) ? this.approvalCurrencyName.hashCode() : 0);
    
    result = 29 * result + (this.forceChangePassword ? 1 : 0);
    
    result = 29 * result + (this.loggedOn ? 1 : 0);
    
    result = 29 * result + this.bonusPointsLimit;
    
    result = 29 * result + ((this.firstName != null) ? this.firstName.hashCode() : 0);
    
    result = 29 * result + ((this.surname != null) ? this.surname.hashCode() : 0);
    
    result = 29 * result + ((this.initials != null) ? this.initials.hashCode() : 0);
    
    result = 29 * result + ((this.menuIdStar != null) ? this.menuIdStar.hashCode() : 0);
    
    result = 29 * result + this.failedLogons;
    
    result = 29 * result + (this.clocksIn ? 1 : 0);
    
    // lCount is the last term. Any reordering of these lines changes every hash value, although
    // equals is unaffected.
    result = 29 * result + ((this.lCount != null) ? this.lCount.hashCode() : 0);

    // For any two DTOs that equals reports as equal, this returns the same value, because both
    // methods use the same fields and the same null handling.
    return result;
  }
  
  /**
   * Two DTOs are equal when all 37 current values match. The old_ values and the action, modified
   * and persisted state are ignored, so an untouched copy equals a modified one carrying the same
   * current values.
   */
  public boolean equals(final Object o) {

    // Identity short-circuit: an object is always equal to itself, without comparing any fields.
    if (this == o) {
      return true;
    } 
    // instanceof also accepts subclasses, and it returns false for null, so o.equals(null) never
    // throws.
    if (!(o instanceof ApplicationUserDTO)) {
      return false;
    }

    final ApplicationUserDTO applicationUserDTO = (ApplicationUserDTO)o;

    // Null-safe comparison: two nulls count as equal, and a null on only one side counts as
    // different. Each reference-typed attribute below repeats this pattern.
    if (this.primaryKey != null ? !this.primaryKey.equals(applicationUserDTO.primaryKey) : applicationUserDTO.primaryKey != null) {
      return false;
    }
    
    if (this.logonName != null ? !this.logonName.equals(applicationUserDTO.logonName) : applicationUserDTO.logonName != null) {
      return false;
    }
    
    if (this.password != null ? !this.password.equals(applicationUserDTO.password) : applicationUserDTO.password != null) {
      return false;
    }
    
    // BigDecimal.equals takes scale into account, so 10.0 and 10.00 count as different values
    // here. BigDecimal.hashCode also reflects scale, so equals and hashCode stay consistent with
    // each other. The same applies to refundLimit, purchaseOrderApprovalValue and lCount.
    if (this.discountPercentage != null ? !this.discountPercentage.equals(applicationUserDTO.discountPercentage) : applicationUserDTO.discountPercentage != null) {
      return false;
    }
    
    if (this.refundLimit != null ? !this.refundLimit.equals(applicationUserDTO.refundLimit) : applicationUserDTO.refundLimit != null) {
      return false;
    }
    
    if (this.homeOrguId != null ? !this.homeOrguId.equals(applicationUserDTO.homeOrguId) : applicationUserDTO.homeOrguId != null) {
      return false;
    }
    
    if (this.homeOrguCode != null ? !this.homeOrguCode.equals(applicationUserDTO.homeOrguCode) : applicationUserDTO.homeOrguCode != null) {
      return false;
    }
    
    if (this.homeOrguName != null ? !this.homeOrguName.equals(applicationUserDTO.homeOrguName) : applicationUserDTO.homeOrguName != null) {
      return false;
    }
    
    // Date.equals compares millisecond timestamps, so two dates on the same day but at different
    // times are not equal.
    if (this.datePasswordChanged != null ? !this.datePasswordChanged.equals(applicationUserDTO.datePasswordChanged) : applicationUserDTO.datePasswordChanged != null) {
      return false;
    }
    
    if (this.countryId != null ? !this.countryId.equals(applicationUserDTO.countryId) : applicationUserDTO.countryId != null) {
      return false;
    }
    
    if (this.countryCode != null ? !this.countryCode.equals(applicationUserDTO.countryCode) : applicationUserDTO.countryCode != null) {
      return false;
    }
    
    if (this.countryName != null ? !this.countryName.equals(applicationUserDTO.countryName) : applicationUserDTO.countryName != null) {
      return false;
    }
    
    if (this.dateCreated != null ? !this.dateCreated.equals(applicationUserDTO.dateCreated) : applicationUserDTO.dateCreated != null) {
      return false;
    }
    
    if (this.dateAmended != null ? !this.dateAmended.equals(applicationUserDTO.dateAmended) : applicationUserDTO.dateAmended != null) {
      return false;
    }
    
    if (this.menuId != null ? !this.menuId.equals(applicationUserDTO.menuId) : applicationUserDTO.menuId != null) {
      return false;
    }
    
    // Primitive attributes are compared with == and need no null check; their unset value is 0 or
    // false.
    if (this.auditPolicy != applicationUserDTO.auditPolicy) {
      return false;
    }
    
    if (this.languageId != null ? !this.languageId.equals(applicationUserDTO.languageId) : applicationUserDTO.languageId != null) {
      return false;
    }
    
    if (this.languageCode != null ? !this.languageCode.equals(applicationUserDTO.languageCode) : applicationUserDTO.languageCode != null) {
      return false;
    }
    
    if (this.languageName != null ? !this.languageName.equals(applicationUserDTO.languageName) : applicationUserDTO.languageName != null) {
      return false;
    }
    
    if (this.suspended != applicationUserDTO.suspended) {
      return false;
    }
    
    if (this.askOrgUnit != applicationUserDTO.askOrgUnit) {
      return false;
    }
    
    if (this.forceLogOff != applicationUserDTO.forceLogOff) {
      return false;
    }
    
    if (this.personId != null ? !this.personId.equals(applicationUserDTO.personId) : applicationUserDTO.personId != null) {
      return false;
    }
    
    if (this.purchaseOrderApprovalValue != null ? !this.purchaseOrderApprovalValue.equals(applicationUserDTO.purchaseOrderApprovalValue) : applicationUserDTO.purchaseOrderApprovalValue != null) {
      return false;
    }
    
    if (this.approvalCurrencyId != null ? !this.approvalCurrencyId.equals(applicationUserDTO.approvalCurrencyId) : applicationUserDTO.approvalCurrencyId != null) {
      return false;
    }
    
    if (this.approvalCurrencyCode != null ? !this.approvalCurrencyCode.equals(applicationUserDTO.approvalCurrencyCode) : applicationUserDTO.approvalCurrencyCode != null) {
      return false;
    }
    
    if (this.approvalCurrencyName != null ? !this.approvalCurrencyName.equals(applicationUserDTO.approvalCurrencyName) : applicationUserDTO.approvalCurrencyName != null) {
      return false;
    }
    
    if (this.forceChangePassword != applicationUserDTO.forceChangePassword) {
      return false;
    }
    
    if (this.loggedOn != applicationUserDTO.loggedOn) {
      return false;
    }
    
    if (this.bonusPointsLimit != applicationUserDTO.bonusPointsLimit) {
      return false;
    }
    
    if (this.firstName != null ? !this.firstName.equals(applicationUserDTO.firstName) : applicationUserDTO.firstName != null) {
      return false;
    }
    
    if (this.surname != null ? !this.surname.equals(applicationUserDTO.surname) : applicationUserDTO.surname != null) {
      return false;
    }
    
    if (this.initials != null ? !this.initials.equals(applicationUserDTO.initials) : applicationUserDTO.initials != null) {
      return false;
    }
    
    if (this.menuIdStar != null ? !this.menuIdStar.equals(applicationUserDTO.menuIdStar) : applicationUserDTO.menuIdStar != null) {
      return false;
    }
    
    if (this.failedLogons != applicationUserDTO.failedLogons) {
      return false;
    }
    
    if (this.clocksIn != applicationUserDTO.clocksIn) {
      return false;
    }
    
    if (this.lCount != null ? !this.lCount.equals(applicationUserDTO.lCount) : applicationUserDTO.lCount != null) {
      return false;
    }
   
    // Reached only when every current attribute matched.
    return true;
  }
}
