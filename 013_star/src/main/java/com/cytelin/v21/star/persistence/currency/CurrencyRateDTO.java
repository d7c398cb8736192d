/*
 * Holds one currency-rate record as pairs of fields: a current value, which each regular setter
 * reports through the inherited setModified before overwriting, and an old_ copy, which only the
 * matching setOld method writes. Key and status fields are stored as SimplePrimaryKey, though
 * their accessors take and return the wider PrimaryKey type. toString prints each current value
 * beside its old copy, plus the inherited action, modified and persisted state. hashCode and
 * equals read only the current values. CurrencyRateDTOHome.create builds instances by reflection,
 * using whatever class DTOHome returns for this one.
 */
package com.cytelin.v21.star.persistence.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

public class CurrencyRateDTO extends PersistenceEntityImpl {
  /**
   * Current identity of the record, returned through the overridden getPrimaryKey; any key stored
   * here must be a SimplePrimaryKey or the setter's cast fails.
   */
  protected SimplePrimaryKey primaryKey;
  /**
   * Second copy of the key; the regular setter never touches it, so it changes only through
   * setOldPrimaryKey, and it is ignored by equals and hashCode.
   */
  protected SimplePrimaryKey old_primaryKey;
  protected SimplePrimaryKey fromCurrencyKey;
  protected SimplePrimaryKey old_fromCurrencyKey;
  protected SimplePrimaryKey toCurrencyKey;
  protected SimplePrimaryKey old_toCurrencyKey;
  protected java.util.Date toDate;
  protected java.util.Date old_toDate;
  protected java.util.Date fromDate;
  protected java.util.Date old_fromDate;
  protected java.math.BigDecimal sellRate;
  protected java.math.BigDecimal old_sellRate;
  protected java.math.BigDecimal buyRate;
  protected java.math.BigDecimal old_buyRate;
  protected boolean referal;
  protected boolean old_referal;
  protected boolean inverted;
  protected boolean old_inverted;
  protected String legalTenderFromCode;
  protected String old_legalTenderFromCode;
  protected String legalTenderFromName;
  protected String old_legalTenderFromName;
  protected String legalTenderToCode;
  protected String old_legalTenderToCode;
  protected String legalTenderToName;
  protected String old_legalTenderToName;
  protected String baseCurrencyCode;
  protected String old_baseCurrencyCode;
  protected java.util.Date dateCreated;
  protected java.util.Date old_dateCreated;
  protected SimplePrimaryKey status;
  protected SimplePrimaryKey old_status;
  protected int currencyRateUsage;
  protected int old_currencyRateUsage;
  /**
   * Last current/old pair. Its setter overrides a superclass method, so inherited code may write
   * this field directly through setLCount.
   */
  protected java.math.BigDecimal lCount;
  protected java.math.BigDecimal old_lCount;

  /**
   * Package-private, so code outside this package cannot call it directly; the body is empty, and
   * the implicit PersistenceEntityImpl constructor runs first.
   */
  CurrencyRateDTO() throws BOException {
  }


  @Override
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  /**
   * Accepts any PrimaryKey but stores it as a SimplePrimaryKey, so another implementation raises
   * ClassCastException, while null passes the cast and is stored.
   */
  public void setPrimaryKey(PrimaryKey primaryKey) {
    // Runs before the assignment so setModified receives the value being replaced and the new one;
    // with the lines swapped it would get the new value twice. It also runs before the cast, so it
    // has already been called when a wrong key type then throws.
    setModified(this.primaryKey, primaryKey);
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public PrimaryKey getOldPrimaryKey() {
    return old_primaryKey;
  }

  /**
   * Old-value setters skip setModified entirely, so filling the old_ copies never reports a
   * change; the same cast rule applies here.
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey) {
    this.old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public PrimaryKey getFromCurrencyKey() {
    return fromCurrencyKey;
  }

  /**
   * Same pattern as setPrimaryKey: report through setModified with the prior value, then cast and
   * store.
   */
  public void setFromCurrencyKey(PrimaryKey fromCurrencyKey) {
    setModified(this.fromCurrencyKey, fromCurrencyKey);
    this.fromCurrencyKey = (SimplePrimaryKey) fromCurrencyKey;
  }

  public PrimaryKey getOldFromCurrencyKey() {
    return old_fromCurrencyKey;
  }

  public void setOldFromCurrencyKey(PrimaryKey fromCurrencyKey) {
    this.old_fromCurrencyKey = (SimplePrimaryKey) fromCurrencyKey;
  }

  public PrimaryKey getToCurrencyKey() {
    return toCurrencyKey;
  }

  public void setToCurrencyKey(PrimaryKey toCurrencyKey) {
    setModified(this.toCurrencyKey, toCurrencyKey);
    this.toCurrencyKey = (SimplePrimaryKey) toCurrencyKey;
  }

  public PrimaryKey getOldToCurrencyKey() {
    return old_toCurrencyKey;
  }

  public void setOldToCurrencyKey(PrimaryKey toCurrencyKey) {
    this.old_toCurrencyKey = (SimplePrimaryKey) toCurrencyKey;
  }

  public java.util.Date getToDate() {
    return toDate;
  }

  public void setToDate(java.util.Date toDate) {
    setModified(this.toDate, toDate);
    this.toDate = toDate;
  }

  public java.util.Date getOldToDate() {
    return old_toDate;
  }

  public void setOldToDate(java.util.Date toDate) {
    this.old_toDate = toDate;
  }

  public java.util.Date getFromDate() {
    return fromDate;
  }

  public void setFromDate(java.util.Date fromDate) {
    setModified(this.fromDate, fromDate);
    this.fromDate = fromDate;
  }

  public java.util.Date getOldFromDate() {
    return old_fromDate;
  }

  public void setOldFromDate(java.util.Date fromDate) {
    this.old_fromDate = fromDate;
  }

  public java.math.BigDecimal getSellRate() {
    return sellRate;
  }

  /**
   * The BigDecimal reference is stored as given, and setModified is passed the previous reference
   * first.
   */
  public void setSellRate(java.math.BigDecimal sellRate) {
    setModified(this.sellRate, sellRate);
    this.sellRate = sellRate;
  }

  public java.math.BigDecimal getOldSellRate() {
    return old_sellRate;
  }

  public void setOldSellRate(java.math.BigDecimal sellRate) {
    this.old_sellRate = sellRate;
  }

  public java.math.BigDecimal getBuyRate() {
    return buyRate;
  }

  public void setBuyRate(java.math.BigDecimal buyRate) {
    setModified(this.buyRate, buyRate);
    this.buyRate = buyRate;
  }

  public java.math.BigDecimal getOldBuyRate() {
    return old_buyRate;
  }

  public void setOldBuyRate(java.math.BigDecimal buyRate) {
    this.old_buyRate = buyRate;
  }

  public boolean getReferal() {
    return referal;
  }

  /**
   * Primitive values reach setModified as two booleans, so the overload chosen depends on the
   * inherited signatures.
   */
  public void setReferal(boolean referal) {
    setModified(this.referal, referal);
    this.referal = referal;
  }

  public boolean getOldReferal() {
    return old_referal;
  }

  public void setOldReferal(boolean referal) {
    this.old_referal = referal;
  }

  public boolean getInverted() {
    return inverted;
  }

  public void setInverted(boolean inverted) {
    setModified(this.inverted, inverted);
    this.inverted = inverted;
  }

  public boolean getOldInverted() {
    return old_inverted;
  }

  public void setOldInverted(boolean inverted) {
    this.old_inverted = inverted;
  }

  public String getLegalTenderFromCode() {
    return legalTenderFromCode;
  }

  public void setLegalTenderFromCode(String legalTenderFromCode) {
    setModified(this.legalTenderFromCode, legalTenderFromCode);
    this.legalTenderFromCode = legalTenderFromCode;
  }

  public String getOldLegalTenderFromCode() {
    return old_legalTenderFromCode;
  }

  public void setOldLegalTenderFromCode(String legalTenderFromCode) {
    this.old_legalTenderFromCode = legalTenderFromCode;
  }

  public String getLegalTenderFromName() {
    return legalTenderFromName;
  }

  public void setLegalTenderFromName(String legalTenderFromName) {
    setModified(this.legalTenderFromName, legalTenderFromName);
    this.legalTenderFromName = legalTenderFromName;
  }

  public String getOldLegalTenderFromName() {
    return old_legalTenderFromName;
  }

  public void setOldLegalTenderFromName(String legalTenderFromName) {
    this.old_legalTenderFromName = legalTenderFromName;
  }

  public String getLegalTenderToCode() {
    return legalTenderToCode;
  }

  public void setLegalTenderToCode(String legalTenderToCode) {
    setModified(this.legalTenderToCode, legalTenderToCode);
    this.legalTenderToCode = legalTenderToCode;
  }

  public String getOldLegalTenderToCode() {
    return old_legalTenderToCode;
  }

  public void setOldLegalTenderToCode(String legalTenderToCode) {
    this.old_legalTenderToCode = legalTenderToCode;
  }

  public String getLegalTenderToName() {
    return legalTenderToName;
  }

  public void setLegalTenderToName(String legalTenderToName) {
    setModified(this.legalTenderToName, legalTenderToName);
    this.legalTenderToName = legalTenderToName;
  }

  public String getOldLegalTenderToName() {
    return old_legalTenderToName;
  }

  public void setOldLegalTenderToName(String legalTenderToName) {
    this.old_legalTenderToName = legalTenderToName;
  }

  public String getBaseCurrencyCode() {
    return baseCurrencyCode;
  }

  public void setBaseCurrencyCode(String baseCurrencyCode) {
    setModified(this.baseCurrencyCode, baseCurrencyCode);
    this.baseCurrencyCode = baseCurrencyCode;
  }

  public String getOldBaseCurrencyCode() {
    return old_baseCurrencyCode;
  }

  public void setOldBaseCurrencyCode(String baseCurrencyCode) {
    this.old_baseCurrencyCode = baseCurrencyCode;
  }

  public java.util.Date getDateCreated() {
    return dateCreated;
  }

  public void setDateCreated(java.util.Date dateCreated) {
    setModified(this.dateCreated, dateCreated);
    this.dateCreated = dateCreated;
  }

  public java.util.Date getOldDateCreated() {
    return old_dateCreated;
  }

  public void setOldDateCreated(java.util.Date dateCreated) {
    this.old_dateCreated = dateCreated;
  }

  public PrimaryKey getStatus() {
    return status;
  }

  /**
   * Status is a key reference as well, so a non-SimplePrimaryKey argument fails the cast after
   * setModified has already run.
   */
  public void setStatus(PrimaryKey status) {
    setModified(this.status, status);
    this.status = (SimplePrimaryKey) status;
  }

  public PrimaryKey getOldStatus() {
    return old_status;
  }

  public void setOldStatus(PrimaryKey status) {
    this.old_status = (SimplePrimaryKey) status;
  }

  public int getCurrencyRateUsage() {
    return currencyRateUsage;
  }

  /**
   * An int is passed straight through; zero is a stored value like any other, since primitives
   * here cannot be null.
   */
  public void setCurrencyRateUsage(int currencyRateUsage) {
    setModified(this.currencyRateUsage, currencyRateUsage);
    this.currencyRateUsage = currencyRateUsage;
  }

  public int getOldCurrencyRateUsage() {
    return old_currencyRateUsage;
  }

  public void setOldCurrencyRateUsage(int currencyRateUsage) {
    this.old_currencyRateUsage = currencyRateUsage;
  }

  public java.math.BigDecimal getLCount() {
    return lCount;
  }

  /**
   * Overrides the superclass setter, so inherited code calling setLCount also goes through this
   * setModified-then-assign sequence.
   */
  @Override
  public void setLCount(java.math.BigDecimal lCount) {
    setModified(this.lCount, lCount);
    this.lCount = lCount;
  }

  public java.math.BigDecimal getOldLCount() {
    return old_lCount;
  }

  public void setOldLCount(java.math.BigDecimal lCount) {
    this.old_lCount = lCount;
  }

  /**
   * Builds one line per entity. For example, a sell rate of 1.25 with an old copy of 1.20 prints
   * as sellRate=1.25 (1.20). Null fields print as null, because append renders a null reference
   * that way.
   */
  @Override
  public String toString() {
    // StringBuffer is synchronized; the buffer stays local, so only one thread ever touches it.
    StringBuffer s = new StringBuffer("CurrencyRateDTO");
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" fromCurrencyKey=").append(getFromCurrencyKey()).append(" (").append(getOldFromCurrencyKey()).append(")");
    s.append(" toCurrencyKey=").append(getToCurrencyKey()).append(" (").append(getOldToCurrencyKey()).append(")");
    s.append(" toDate=").append(getToDate()).append(" (").append(getOldToDate()).append(")");
    s.append(" fromDate=").append(getFromDate()).append(" (").append(getOldFromDate()).append(")");
    s.append(" sellRate=").append(getSellRate()).append(" (").append(getOldSellRate()).append(")");
    s.append(" buyRate=").append(getBuyRate()).append(" (").append(getOldBuyRate()).append(")");
    s.append(" referal=").append(getReferal()).append(" (").append(getOldReferal()).append(")");
    s.append(" inverted=").append(getInverted()).append(" (").append(getOldInverted()).append(")");
    s.append(" legalTenderFromCode=").append(getLegalTenderFromCode()).append(" (").append(getOldLegalTenderFromCode()).append(")");
    s.append(" legalTenderFromName=").append(getLegalTenderFromName()).append(" (").append(getOldLegalTenderFromName()).append(")");
    s.append(" legalTenderToCode=").append(getLegalTenderToCode()).append(" (").append(getOldLegalTenderToCode()).append(")");
    s.append(" legalTenderToName=").append(getLegalTenderToName()).append(" (").append(getOldLegalTenderToName()).append(")");
    s.append(" baseCurrencyCode=").append(getBaseCurrencyCode()).append(" (").append(getOldBaseCurrencyCode()).append(")");
    s.append(" dateCreated=").append(getDateCreated()).append(" (").append(getOldDateCreated()).append(")");
    s.append(" status=").append(getStatus()).append(" (").append(getOldStatus()).append(")");
    s.append(" currencyRateUsage=").append(getCurrencyRateUsage()).append(" (").append(getOldCurrencyRateUsage()).append(")");
    s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
    // These three values come from the inherited state and appear only here; they play no part in
    // equals or hashCode.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  /**
   * Folds the eighteen current fields into one int with multiplier 29. With every field null or
   * false, the first step gives 29*1+0=29 and the second 29*29+0=841. Later steps overflow and
   * wrap silently, as int arithmetic does.
   */
  @Override
  public int hashCode() {
    int result = 1;
    // A null reference adds 0 rather than calling hashCode, so a freshly built instance with no
    // key can still be hashed.
    result = 29 * result + (null == primaryKey ? 0 : primaryKey.hashCode());
    result = 29 * result + (null == fromCurrencyKey ? 0 : fromCurrencyKey.hashCode());
    result = 29 * result + (null == toCurrencyKey ? 0 : toCurrencyKey.hashCode());
    result = 29 * result + (null == toDate ? 0 : toDate.hashCode());
    result = 29 * result + (null == fromDate ? 0 : fromDate.hashCode());
    result = 29 * result + (null == sellRate ? 0 : sellRate.hashCode());
    result = 29 * result + (null == buyRate ? 0 : buyRate.hashCode());
    // Booleans add 1 or 0, so the two flags change the hash only when true.
    result = 29 * result + (referal ? 1 : 0);
    result = 29 * result + (inverted ? 1 : 0);
    result = 29 * result + (null == legalTenderFromCode ? 0 : legalTenderFromCode.hashCode());
    result = 29 * result + (null == legalTenderFromName ? 0 : legalTenderFromName.hashCode());
    result = 29 * result + (null == legalTenderToCode ? 0 : legalTenderToCode.hashCode());
    result = 29 * result + (null == legalTenderToName ? 0 : legalTenderToName.hashCode());
    result = 29 * result + (null == baseCurrencyCode ? 0 : baseCurrencyCode.hashCode());
    result = 29 * result + (null == dateCreated ? 0 : dateCreated.hashCode());
    result = 29 * result + (null == status ? 0 : status.hashCode());
    // The int is added as-is, so a negative usage lowers the running total instead of being
    // treated as an error.
    result = 29 * result + currencyRateUsage;
    result = 29 * result + (null == lCount ? 0 : lCount.hashCode());
    // Every setter changes a field that feeds this value. An instance held in a hash-based
    // collection must not be modified while it is there, or lookups will no longer find it.
    return result;
  }

  /**
   * Compares the same eighteen current fields that hashCode uses, in the same order, which keeps
   * the two methods consistent; the old_ copies and inherited state are ignored.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // instanceof admits subclasses, so an extension instance returned through DTOHome can compare
    // equal to a plain CurrencyRateDTO with the same current values. Null also fails this test and
    // returns false.
    if (!(other instanceof CurrencyRateDTO)) {
      return false;
    }
    final CurrencyRateDTO currencyRateDTO = (CurrencyRateDTO) other;
    // Each reference field follows the same rule: when this side is null, the other side must also
    // be null; otherwise the field's own equals decides.
    if (!(primaryKey != null ? primaryKey.equals(currencyRateDTO.primaryKey) : currencyRateDTO.primaryKey == null)) {
      return false;
    }
    if (!(fromCurrencyKey != null ? fromCurrencyKey.equals(currencyRateDTO.fromCurrencyKey) : currencyRateDTO.fromCurrencyKey == null)) {
      return false;
    }
    if (!(toCurrencyKey != null ? toCurrencyKey.equals(currencyRateDTO.toCurrencyKey) : currencyRateDTO.toCurrencyKey == null)) {
      return false;
    }
    if (!(toDate != null ? toDate.equals(currencyRateDTO.toDate) : currencyRateDTO.toDate == null)) {
      return false;
    }
    if (!(fromDate != null ? fromDate.equals(currencyRateDTO.fromDate) : currencyRateDTO.fromDate == null)) {
      return false;
    }
    // BigDecimal.equals also compares scale, so a rate of 1.5 and one of 1.50 make two records
    // unequal, and their hashCodes normally differ too.
    if (!(sellRate != null ? sellRate.equals(currencyRateDTO.sellRate) : currencyRateDTO.sellRate == null)) {
      return false;
    }
    if (!(buyRate != null ? buyRate.equals(currencyRateDTO.buyRate) : currencyRateDTO.buyRate == null)) {
      return false;
    }
    // Primitive flags are compared with ==, so there is no null case to handle here.
    if (!(referal == currencyRateDTO.referal)) {
      return false;
    }
    if (!(inverted == currencyRateDTO.inverted)) {
      return false;
    }
    if (!(legalTenderFromCode != null ? legalTenderFromCode.equals(currencyRateDTO.legalTenderFromCode) : currencyRateDTO.legalTenderFromCode == null)) {
      return false;
    }
    if (!(legalTenderFromName != null ? legalTenderFromName.equals(currencyRateDTO.legalTenderFromName) : currencyRateDTO.legalTenderFromName == null)) {
      return false;
    }
    if (!(legalTenderToCode != null ? legalTenderToCode.equals(currencyRateDTO.legalTenderToCode) : currencyRateDTO.legalTenderToCode == null)) {
      return false;
    }
    if (!(legalTenderToName != null ? legalTenderToName.equals(currencyRateDTO.legalTenderToName) : currencyRateDTO.legalTenderToName == null)) {
      return false;
    }
    if (!(baseCurrencyCode != null ? baseCurrencyCode.equals(currencyRateDTO.baseCurrencyCode) : currencyRateDTO.baseCurrencyCode == null)) {
      return false;
    }
    if (!(dateCreated != null ? dateCreated.equals(currencyRateDTO.dateCreated) : currencyRateDTO.dateCreated == null)) {
      return false;
    }
    if (!(status != null ? status.equals(currencyRateDTO.status) : currencyRateDTO.status == null)) {
      return false;
    }
    // Usage counts must match exactly; a count of zero on both sides is a match.
    if (!(currencyRateUsage == currencyRateDTO.currencyRateUsage)) {
      return false;
    }
    if (!(lCount != null ? lCount.equals(currencyRateDTO.lCount) : currencyRateDTO.lCount == null)) {
      return false;
    }
    // Reached only after every one of the eighteen fields has matched.
    return true;
  }

}
