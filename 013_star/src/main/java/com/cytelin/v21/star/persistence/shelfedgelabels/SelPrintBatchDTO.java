package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
* SelPrintBatchDTO generated from SEL_PRINT_BATCH
*/
@SuppressWarnings("unchecked")
public class SelPrintBatchDTO extends PersistenceEntityImpl {

  /**
   * Every column is kept twice: the current value and an old_ copy. Current-value setters report
   * the change through setModified before assigning, and the old_ setters assign without that
   * call. Only the current values take part in equals and hashCode, while toString shows both.
   */
  protected SimplePrimaryKey primaryKey;

  protected SimplePrimaryKey old_primaryKey;

  protected String reference;

  protected String old_reference;

  protected Date created;

  protected Date old_created;

  protected Date modified;

  protected Date old_modified;

  protected Date lastPrinted;

  protected Date old_lastPrinted;

  protected SimplePrimaryKey appUserKey;

  protected SimplePrimaryKey old_appUserKey;

  protected Date effective;

  protected Date old_effective;

  protected SimplePrimaryKey orgUnitKey;

  protected SimplePrimaryKey old_orgUnitKey;

  protected BigDecimal valSourceKey;

  protected BigDecimal old_valSourceKey;

  protected BigDecimal valReasonKey;

  protected BigDecimal old_valReasonKey;

  protected BigDecimal valStatusKey;

  protected BigDecimal old_valStatusKey;

  protected SimplePrimaryKey mediaKey;

  protected SimplePrimaryKey old_mediaKey;

  protected BigDecimal numLabels;

  protected BigDecimal old_numLabels;

  protected String batchDesc;

  protected String old_batchDesc;

  protected BigDecimal lCount;

  protected BigDecimal old_lCount;

  protected String printStatus;

  protected String old_printStatus;

  /**
  * Constructor for the SelPrintBatchDTO object
  */
  SelPrintBatchDTO() throws BOException {
  }

  /**
  * Get the primaryKey of the SelPrintBatchDTO object
  *
  * @return The primaryKey value
  */
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  /**
  * Set the primaryKey of the SelPrintBatchDTO object
  *
  * @param primaryKey The new primaryKey value
  */
  public void setPrimaryKey(PrimaryKey primaryKey) {
    // setModified must run before the assignment so it receives both the previous value and the
    // new one. After the assignment both arguments would be the same object. Every current-value
    // setter keeps this order.
    this.setModified(this.primaryKey, primaryKey);
    // The cast accepts null but throws ClassCastException for any PrimaryKey that is not a
    // SimplePrimaryKey, and by then setModified has already been called with that key. The other
    // key setters cast the same way.
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }


  /**
  * Get the oldPrimaryKey of the SelPrintBatchDTO object
  *
  * @return The oldPrimaryKey value
  */
  public PrimaryKey getOldPrimaryKey() {
    return old_primaryKey;
  }

  /**
  * Set the oldPrimaryKey of the SelPrintBatchDTO object
  *
  * @param primaryKey The new oldprimaryKey value
  */
  public void setOldPrimaryKey(PrimaryKey primaryKey) {
    // There is no setModified call here, so recording the old key does not go through change
    // tracking. The cast still rejects other PrimaryKey types.
    this.old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

  /**
  * Get the reference of the SelPrintBatchDTO object
  *
  * @return The reference value
  */
  public String getReference() {
    return reference;
  }

  /**
  * Set the reference of the SelPrintBatchDTO object
  *
  * @param reference The new reference value
  */
  public void setReference(String reference) {
    this.setModified(this.reference, reference);
    this.reference = reference;
  }


  /**
  * Get the oldReference of the SelPrintBatchDTO object
  *
  * @return The oldReference value
  */
  public String getOldReference() {
    return old_reference;
  }

  /**
  * Set the oldReference of the SelPrintBatchDTO object
  *
  * @param reference The new oldreference value
  */
  public void setOldReference(String reference) {
    this.old_reference = reference;
  }

  /**
  * Get the created of the SelPrintBatchDTO object
  *
  * @return The created value
  */
  public Date getCreated() {
    // Returns the stored Date itself, not a copy, as do the other Date getters. Changing the
    // returned Date alters this object without setModified being called.
    return created;
  }

  /**
  * Set the created of the SelPrintBatchDTO object
  *
  * @param created The new created value
  */
  public void setCreated(Date created) {
    this.setModified(this.created, created);
    this.created = created;
  }


  /**
  * Get the oldCreated of the SelPrintBatchDTO object
  *
  * @return The oldCreated value
  */
  public Date getOldCreated() {
    return old_created;
  }

  /**
  * Set the oldCreated of the SelPrintBatchDTO object
  *
  * @param created The new oldcreated value
  */
  public void setOldCreated(Date created) {
    this.old_created = created;
  }

  /**
  * Get the modified of the SelPrintBatchDTO object
  *
  * @return The modified value
  */
  public Date getModified() {
    return modified;
  }

  /**
  * Set the modified of the SelPrintBatchDTO object
  *
  * @param modified The new modified value
  */
  public void setModified(Date modified) {
    // The two-argument call resolves to the inherited change-tracking setModified, not to this
    // one-argument setter for the modified column, so this does not recurse.
    this.setModified(this.modified, modified);
    this.modified = modified;
  }


  /**
  * Get the oldModified of the SelPrintBatchDTO object
  *
  * @return The oldModified value
  */
  public Date getOldModified() {
    return old_modified;
  }

  /**
  * Set the oldModified of the SelPrintBatchDTO object
  *
  * @param modified The new oldmodified value
  */
  public void setOldModified(Date modified) {
    this.old_modified = modified;
  }

  /**
  * Get the lastPrinted of the SelPrintBatchDTO object
  *
  * @return The lastPrinted value
  */
  public Date getLastPrinted() {
    return lastPrinted;
  }

  /**
  * Set the lastPrinted of the SelPrintBatchDTO object
  *
  * @param lastPrinted The new lastPrinted value
  */
  public void setLastPrinted(Date lastPrinted) {
    this.setModified(this.lastPrinted, lastPrinted);
    this.lastPrinted = lastPrinted;
  }


  /**
  * Get the oldLastPrinted of the SelPrintBatchDTO object
  *
  * @return The oldLastPrinted value
  */
  public Date getOldLastPrinted() {
    return old_lastPrinted;
  }

  /**
  * Set the oldLastPrinted of the SelPrintBatchDTO object
  *
  * @param lastPrinted The new oldlastPrinted value
  */
  public void setOldLastPrinted(Date lastPrinted) {
    this.old_lastPrinted = lastPrinted;
  }

  /**
  * Get the appUserKey of the SelPrintBatchDTO object
  *
  * @return The appUserKey value
  */
  public PrimaryKey getAppUserKey() {
    return appUserKey;
  }

  /**
  * Set the appUserKey of the SelPrintBatchDTO object
  *
  * @param appUserKey The new appUserKey value
  */
  public void setAppUserKey(PrimaryKey appUserKey) {
    this.setModified(this.appUserKey, appUserKey);
    this.appUserKey = (SimplePrimaryKey) appUserKey;
  }


  /**
  * Get the oldAppUserKey of the SelPrintBatchDTO object
  *
  * @return The oldAppUserKey value
  */
  public PrimaryKey getOldAppUserKey() {
    return old_appUserKey;
  }

  /**
  * Set the oldAppUserKey of the SelPrintBatchDTO object
  *
  * @param appUserKey The new oldappUserKey value
  */
  public void setOldAppUserKey(PrimaryKey appUserKey) {
    this.old_appUserKey = (SimplePrimaryKey) appUserKey;
  }

  /**
  * Get the effective of the SelPrintBatchDTO object
  *
  * @return The effective value
  */
  public Date getEffective() {
    return effective;
  }

  /**
  * Set the effective of the SelPrintBatchDTO object
  *
  * @param effective The new effective value
  */
  public void setEffective(Date effective) {
    this.setModified(this.effective, effective);
    this.effective = effective;
  }


  /**
  * Get the oldEffective of the SelPrintBatchDTO object
  *
  * @return The oldEffective value
  */
  public Date getOldEffective() {
    return old_effective;
  }

  /**
  * Set the oldEffective of the SelPrintBatchDTO object
  *
  * @param effective The new oldeffective value
  */
  public void setOldEffective(Date effective) {
    this.old_effective = effective;
  }

  /**
  * Get the orgUnitKey of the SelPrintBatchDTO object
  *
  * @return The orgUnitKey value
  */
  public PrimaryKey getOrgUnitKey() {
    return orgUnitKey;
  }

  /**
  * Set the orgUnitKey of the SelPrintBatchDTO object
  *
  * @param orgUnitKey The new orgUnitKey value
  */
  public void setOrgUnitKey(PrimaryKey orgUnitKey) {
    this.setModified(this.orgUnitKey, orgUnitKey);
    this.orgUnitKey = (SimplePrimaryKey) orgUnitKey;
  }


  /**
  * Get the oldOrgUnitKey of the SelPrintBatchDTO object
  *
  * @return The oldOrgUnitKey value
  */
  public PrimaryKey getOldOrgUnitKey() {
    return old_orgUnitKey;
  }

  /**
  * Set the oldOrgUnitKey of the SelPrintBatchDTO object
  *
  * @param orgUnitKey The new oldorgUnitKey value
  */
  public void setOldOrgUnitKey(PrimaryKey orgUnitKey) {
    this.old_orgUnitKey = (SimplePrimaryKey) orgUnitKey;
  }

  /**
  * Get the valSourceKey of the SelPrintBatchDTO object
  *
  * @return The valSourceKey value
  */
  public BigDecimal getValSourceKey() {
    return valSourceKey;
  }

  /**
  * Set the valSourceKey of the SelPrintBatchDTO object
  *
  * @param valSourceKey The new valSourceKey value
  */
  public void setValSourceKey(BigDecimal valSourceKey) {
    this.setModified(this.valSourceKey, valSourceKey);
    this.valSourceKey = valSourceKey;
  }


  /**
  * Get the oldValSourceKey of the SelPrintBatchDTO object
  *
  * @return The oldValSourceKey value
  */
  public BigDecimal getOldValSourceKey() {
    return old_valSourceKey;
  }

  /**
  * Set the oldValSourceKey of the SelPrintBatchDTO object
  *
  * @param valSourceKey The new oldvalSourceKey value
  */
  public void setOldValSourceKey(BigDecimal valSourceKey) {
    this.old_valSourceKey = valSourceKey;
  }

  /**
  * Get the valReasonKey of the SelPrintBatchDTO object
  *
  * @return The valReasonKey value
  */
  public BigDecimal getValReasonKey() {
    return valReasonKey;
  }

  /**
  * Set the valReasonKey of the SelPrintBatchDTO object
  *
  * @param valReasonKey The new valReasonKey value
  */
  public void setValReasonKey(BigDecimal valReasonKey) {
    this.setModified(this.valReasonKey, valReasonKey);
    this.valReasonKey = valReasonKey;
  }


  /**
  * Get the oldValReasonKey of the SelPrintBatchDTO object
  *
  * @return The oldValReasonKey value
  */
  public BigDecimal getOldValReasonKey() {
    return old_valReasonKey;
  }

  /**
  * Set the oldValReasonKey of the SelPrintBatchDTO object
  *
  * @param valReasonKey The new oldvalReasonKey value
  */
  public void setOldValReasonKey(BigDecimal valReasonKey) {
    this.old_valReasonKey = valReasonKey;
  }

  /**
  * Get the valStatusKey of the SelPrintBatchDTO object
  *
  * @return The valStatusKey value
  */
  public BigDecimal getValStatusKey() {
    return valStatusKey;
  }

  /**
  * Set the valStatusKey of the SelPrintBatchDTO object
  *
  * @param valStatusKey The new valStatusKey value
  */
  public void setValStatusKey(BigDecimal valStatusKey) {
    this.setModified(this.valStatusKey, valStatusKey);
    this.valStatusKey = valStatusKey;
  }


  /**
  * Get the oldValStatusKey of the SelPrintBatchDTO object
  *
  * @return The oldValStatusKey value
  */
  public BigDecimal getOldValStatusKey() {
    return old_valStatusKey;
  }

  /**
  * Set the oldValStatusKey of the SelPrintBatchDTO object
  *
  * @param valStatusKey The new oldvalStatusKey value
  */
  public void setOldValStatusKey(BigDecimal valStatusKey) {
    this.old_valStatusKey = valStatusKey;
  }

  /**
  * Get the mediaKey of the SelPrintBatchDTO object
  *
  * @return The mediaKey value
  */
  public PrimaryKey getMediaKey() {
    return mediaKey;
  }

  /**
  * Set the mediaKey of the SelPrintBatchDTO object
  *
  * @param mediaKey The new mediaKey value
  */
  public void setMediaKey(PrimaryKey mediaKey) {
    this.setModified(this.mediaKey, mediaKey);
    this.mediaKey = (SimplePrimaryKey) mediaKey;
  }


  /**
  * Get the oldMediaKey of the SelPrintBatchDTO object
  *
  * @return The oldMediaKey value
  */
  public PrimaryKey getOldMediaKey() {
    return old_mediaKey;
  }

  /**
  * Set the oldMediaKey of the SelPrintBatchDTO object
  *
  * @param mediaKey The new oldmediaKey value
  */
  public void setOldMediaKey(PrimaryKey mediaKey) {
    this.old_mediaKey = (SimplePrimaryKey) mediaKey;
  }

  /**
  * Get the numLabels of the SelPrintBatchDTO object
  *
  * @return The numLabels value
  */
  public BigDecimal getNumLabels() {
    return numLabels;
  }

  /**
  * Set the numLabels of the SelPrintBatchDTO object
  *
  * @param numLabels The new numLabels value
  */
  public void setNumLabels(BigDecimal numLabels) {
    this.setModified(this.numLabels, numLabels);
    this.numLabels = numLabels;
  }


  /**
  * Get the oldNumLabels of the SelPrintBatchDTO object
  *
  * @return The oldNumLabels value
  */
  public BigDecimal getOldNumLabels() {
    return old_numLabels;
  }

  /**
  * Set the oldNumLabels of the SelPrintBatchDTO object
  *
  * @param numLabels The new oldnumLabels value
  */
  public void setOldNumLabels(BigDecimal numLabels) {
    this.old_numLabels = numLabels;
  }

  /**
  * Get the batchDesc of the SelPrintBatchDTO object
  *
  * @return The batchDesc value
  */
  public String getBatchDesc() {
    return batchDesc;
  }

  /**
  * Set the batchDesc of the SelPrintBatchDTO object
  *
  * @param batchDesc The new batchDesc value
  */
  public void setBatchDesc(String batchDesc) {
    this.setModified(this.batchDesc, batchDesc);
    this.batchDesc = batchDesc;
  }


  /**
  * Get the oldBatchDesc of the SelPrintBatchDTO object
  *
  * @return The oldBatchDesc value
  */
  public String getOldBatchDesc() {
    return old_batchDesc;
  }

  /**
  * Set the oldBatchDesc of the SelPrintBatchDTO object
  *
  * @param batchDesc The new oldbatchDesc value
  */
  public void setOldBatchDesc(String batchDesc) {
    this.old_batchDesc = batchDesc;
  }

  /**
  * Get the lCount of the SelPrintBatchDTO object
  *
  * @return The lCount value
  */
  public BigDecimal getLCount() {
    return lCount;
  }

  /**
  * Set the lCount of the SelPrintBatchDTO object
  *
  * @param lCount The new lCount value
  */
  public void setLCount(BigDecimal lCount) {    
    this.setModified(this.lCount, lCount);
    this.lCount = lCount;
  }


  /**
  * Get the oldLCount of the SelPrintBatchDTO object
  *
  * @return The oldLCount value
  */
  public BigDecimal getOldLCount() {
    return old_lCount;
  }

  /**
  * Set the oldLCount of the SelPrintBatchDTO object
  *
  * @param lCount The new oldlCount value
  */
  public void setOldLCount(BigDecimal lCount) {
    this.old_lCount = lCount;
  }

  /**
  * Get the printStatus of the SelPrintBatchDTO object
  *
  * @return The printStatus value
  */
  public String getPrintStatus() {
    return printStatus;
  }

  /**
  * Set the printStatus of the SelPrintBatchDTO object
  *
  * @param printStatus The new printStatus value
  */
  public void setPrintStatus(String printStatus) {
    this.setModified(this.printStatus, printStatus);
    this.printStatus = printStatus;
  }


  /**
  * Get the oldPrintStatus of the SelPrintBatchDTO object
  *
  * @return The oldPrintStatus value
  */
  public String getOldPrintStatus() {
    return old_printStatus;
  }

  /**
  * Set the oldPrintStatus of the SelPrintBatchDTO object
  *
  * @param printStatus The new oldprintStatus value
  */
  public void setOldPrintStatus(String printStatus) {
    this.old_printStatus = printStatus;
  }


   /**
   * build a debugging string with all field values including oldValues and transient values
   * exposing the detail information of the SelPrintBatchDTO class
   * @return the debugging string
   */
  public String toString() {
    // Each field prints as its current value followed by its old_ value in parentheses, and a null
    // prints as "null". For example, a reference changed from B0 to B1 prints " reference=B1
    // (B0)".
    StringBuffer s = new StringBuffer ("SelPrintBatchDTO");
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" reference=").append(getReference()).append(" (").append(getOldReference()).append(")");
    s.append(" created=").append(getCreated()).append(" (").append(getOldCreated()).append(")");
    s.append(" modified=").append(getModified()).append(" (").append(getOldModified()).append(")");
    s.append(" lastPrinted=").append(getLastPrinted()).append(" (").append(getOldLastPrinted()).append(")");
    s.append(" appUserKey=").append(getAppUserKey()).append(" (").append(getOldAppUserKey()).append(")");
    s.append(" effective=").append(getEffective()).append(" (").append(getOldEffective()).append(")");
    s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");
    s.append(" valSourceKey=").append(getValSourceKey()).append(" (").append(getOldValSourceKey()).append(")");
    s.append(" valReasonKey=").append(getValReasonKey()).append(" (").append(getOldValReasonKey()).append(")");
    s.append(" valStatusKey=").append(getValStatusKey()).append(" (").append(getOldValStatusKey()).append(")");
    s.append(" mediaKey=").append(getMediaKey()).append(" (").append(getOldMediaKey()).append(")");
    s.append(" numLabels=").append(getNumLabels()).append(" (").append(getOldNumLabels()).append(")");
    s.append(" batchDesc=").append(getBatchDesc()).append(" (").append(getOldBatchDesc()).append(")");
    s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
    s.append(" printStatus=").append(getPrintStatus()).append(" (").append(getOldPrintStatus()).append(")");
    // The action, modified flag and persisted flag come from inherited state, not from the column
    // fields.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  /**
  * Calculate the hashCode for the current entity
  *
  * @return   The resulting hashCode
  */
  public int hashCode() {
    // Combines only the current column values, in declaration order, with multiplier 29. A null
    // field contributes 0 and int overflow wraps. With two fields a and b the pattern is 29 * (29
    // * 1 + a) + b, so a = 2 and b = 3 give 902. Every field is mutable, so calling a setter on an
    // instance held as a HashMap key or HashSet element changes its hash and it can no longer be
    // found there.
    int result = 1;
    result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
    result = 29 * result + (reference != null ? reference.hashCode() : 0);
    result = 29 * result + (created != null ? created.hashCode() : 0);
    result = 29 * result + (modified != null ? modified.hashCode() : 0);
    result = 29 * result + (lastPrinted != null ? lastPrinted.hashCode() : 0);
    result = 29 * result + (appUserKey != null ? appUserKey.hashCode() : 0);
    result = 29 * result + (effective != null ? effective.hashCode() : 0);
    result = 29 * result + (orgUnitKey != null ? orgUnitKey.hashCode() : 0);
    result = 29 * result + (valSourceKey != null ? valSourceKey.hashCode() : 0);
    result = 29 * result + (valReasonKey != null ? valReasonKey.hashCode() : 0);
    result = 29 * result + (valStatusKey != null ? valStatusKey.hashCode() : 0);
    result = 29 * result + (mediaKey != null ? mediaKey.hashCode() : 0);
    result = 29 * result + (numLabels != null ? numLabels.hashCode() : 0);
    result = 29 * result + (batchDesc != null ? batchDesc.hashCode() : 0);
    result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
    result = 29 * result + (printStatus != null ? printStatus.hashCode() : 0);
    return result;
  }

  /**
  * Compare 2 entities for equality. The natural object identity is thrown out and values are compared here.
  *
  * @param   o  The Object to compare to
  *
  * @return     True if the 2 Objects represent the same data
  */
  public boolean equals(Object o) {
    // Checks exactly the fields used in hashCode, so equal objects hash alike. The old_ copies and
    // the inherited action, modified and persisted state are ignored, so two objects with the same
    // current values are equal whatever their change history.
    if (this == o) {
      return true;
    }
    // instanceof accepts subclass instances, so a subclass with the same column values compares
    // equal from this side. A null argument returns false here.
    if (!(o instanceof SelPrintBatchDTO)) {
      return false;
    }

    final SelPrintBatchDTO selPrintBatchDTO = (SelPrintBatchDTO) o;

    // Each field check treats two nulls as equal and a null against a value as different.
    if (primaryKey != null ? !primaryKey.equals(selPrintBatchDTO.primaryKey) : selPrintBatchDTO.primaryKey != null) {
      return false;
    }
    if (reference != null ? !reference.equals(selPrintBatchDTO.reference) : selPrintBatchDTO.reference != null) {
      return false;
    }
    if (created != null ? !created.equals(selPrintBatchDTO.created) : selPrintBatchDTO.created != null) {
      return false;
    }
    if (modified != null ? !modified.equals(selPrintBatchDTO.modified) : selPrintBatchDTO.modified != null) {
      return false;
    }
    if (lastPrinted != null ? !lastPrinted.equals(selPrintBatchDTO.lastPrinted) : selPrintBatchDTO.lastPrinted != null) {
      return false;
    }
    if (appUserKey != null ? !appUserKey.equals(selPrintBatchDTO.appUserKey) : selPrintBatchDTO.appUserKey != null) {
      return false;
    }
    if (effective != null ? !effective.equals(selPrintBatchDTO.effective) : selPrintBatchDTO.effective != null) {
      return false;
    }
    if (orgUnitKey != null ? !orgUnitKey.equals(selPrintBatchDTO.orgUnitKey) : selPrintBatchDTO.orgUnitKey != null) {
      return false;
    }
    if (valSourceKey != null ? !valSourceKey.equals(selPrintBatchDTO.valSourceKey) : selPrintBatchDTO.valSourceKey != null) {
      return false;
    }
    if (valReasonKey != null ? !valReasonKey.equals(selPrintBatchDTO.valReasonKey) : selPrintBatchDTO.valReasonKey != null) {
      return false;
    }
    if (valStatusKey != null ? !valStatusKey.equals(selPrintBatchDTO.valStatusKey) : selPrintBatchDTO.valStatusKey != null) {
      return false;
    }
    if (mediaKey != null ? !mediaKey.equals(selPrintBatchDTO.mediaKey) : selPrintBatchDTO.mediaKey != null) {
      return false;
    }
    // BigDecimal equality and hashCode include the scale, so 2.0 and 2.00 are not equal here and
    // hash differently. The same holds for every BigDecimal field.
    if (numLabels != null ? !numLabels.equals(selPrintBatchDTO.numLabels) : selPrintBatchDTO.numLabels != null) {
      return false;
    }
    if (batchDesc != null ? !batchDesc.equals(selPrintBatchDTO.batchDesc) : selPrintBatchDTO.batchDesc != null) {
      return false;
    }
    if (lCount != null ? !lCount.equals(selPrintBatchDTO.lCount) : selPrintBatchDTO.lCount != null) {
      return false;
    }
    if (printStatus != null ? !printStatus.equals(selPrintBatchDTO.printStatus) : selPrintBatchDTO.printStatus != null) {
      return false;
    }

    return true;
  } // equals

}
