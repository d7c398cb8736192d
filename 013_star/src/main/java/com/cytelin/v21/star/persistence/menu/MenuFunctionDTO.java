package com.cytelin.v21.star.persistence.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Container for menu function data.
 */
public class MenuFunctionDTO extends PersistenceEntityImpl {

  // Attributes

  /** The primary key */
  protected SimplePrimaryKey primaryKey;

  /** The old value for the primary key */
  protected SimplePrimaryKey old_primaryKey;
  /** The name */
  protected String name;

  /** The old value for the name */
  protected String old_name;
  /** The description */
  protected String desc;

  /** The old value for the description */
  protected String old_desc;
  /** The state file */
  protected String stateFile;

  /** The old value for the state file */
  protected String old_stateFile;
  /** The action URL */
  protected String actionURL;

  /** The old value for the action URL */
  protected String old_actionURL;
  /** The application subsystem id */
  protected SimplePrimaryKey appSubSystemId;

  /** The old value for the application subsystem id */
  protected SimplePrimaryKey old_appSubSystemId;
  /** The access point id */
  protected SimplePrimaryKey accessPointId;

  /** The old value for the access point id */
  protected SimplePrimaryKey old_accessPointId;
  /** lCount */
  protected BigDecimal lCount;

  /** The old value for lCount */
  protected BigDecimal old_lCount;

  // Constructors

  /**
   * Constructor. Package-private; instances are created through DTOHome.
   * @throws BOException
   */
  MenuFunctionDTO() throws BOException {
  }

  // Attribute methods

  /**
   * Getter method for attribute primaryKey
   */
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  /**
   * Setter method for attribute primaryKey
   * @param primaryKey The primary key
   */
  public void setPrimaryKey(PrimaryKey primaryKey) {
    // The current value must be passed before it is overwritten on the next line, so setModified
    // can compare the old and new values.
    setModified(this.primaryKey, primaryKey);
    // Any PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here; null passes
    // the cast.
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }

  /**
   * Getter method for attribute old_primaryKey
   */
  public PrimaryKey getOldPrimaryKey() {
    return old_primaryKey;
  }

  /**
   * Setter method for attribute old_primaryKey
   * @param primaryKey The old primary key
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey) {
    // The old_ setters never call setModified, so loading or restoring the snapshot does not mark
    // the DTO modified.
    this.old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

  /**
   * Getter method for attribute name
   */
  public String getName() {
    return name;
  }

  /**
   * Setter method for attribute name
   * @param name The name
   */
  public void setName(String name) {
    setModified(this.name, name);
    this.name = name;
  }

  /**
   * Getter method for attribute old_name
   */
  public String getOldName() {
    return old_name;
  }

  /**
   * Setter method for attribute old_name
   * @param name The old name
   */
  public void setOldName(String name) {
    this.old_name = name;
  }

  /**
   * Getter method for attribute desc
   */
  public String getDesc() {
    return desc;
  }

  /**
   * Setter method for attribute desc
   * @param desc The desc
   */
  public void setDesc(String desc) {
    setModified(this.desc, desc);
    this.desc = desc;
  }

  /**
   * Getter method for attribute old_desc
   */
  public String getOldDesc() {
    return old_desc;
  }

  /**
   * Setter method for attribute old_desc
   * @param desc The old desc
   */
  public void setOldDesc(String desc) {
    this.old_desc = desc;
  }

  /**
   * Getter method for attribute stateFile
   */
  public String getStateFile() {
    return stateFile;
  }

  /**
   * Setter method for attribute stateFile
   * @param stateFile The state file
   */
  public void setStateFile(String stateFile) {
    setModified(this.stateFile, stateFile);
    this.stateFile = stateFile;
  }

  /**
   * Getter method for attribute old_stateFile
   */
  public String getOldStateFile() {
    return old_stateFile;
  }

  /**
   * Setter method for attribute old_stateFile
   * @param stateFile The old state file
   */
  public void setOldStateFile(String stateFile) {
    this.old_stateFile = stateFile;
  }

  /**
   * Getter method for attribute actionURL
   */
  public String getActionURL() {
    return actionURL;
  }

  /**
   * Setter method for attribute actionURL
   * @param actionURL The action URL
   */
  public void setActionURL(String actionURL) {
    setModified(this.actionURL, actionURL);
    this.actionURL = actionURL;
  }

  /**
   * Getter method for attribute old_actionURL
   */
  public String getOldActionURL() {
    return old_actionURL;
  }

  /**
   * Setter method for attribute old_actionURL
   * @param actionURL The old action URL
   */
  public void setOldActionURL(String actionURL) {
    this.old_actionURL = actionURL;
  }

  /**
   * Getter method for attribute appSubSystemId
   */
  public PrimaryKey getAppSubSystemId() {
    return appSubSystemId;
  }

  /**
   * Setter method for attribute appSubSystemId
   * @param appSubSystemId The appSubSystemId
   */
  public void setAppSubSystemId(PrimaryKey appSubSystemId) {
    // The same cast rule as setPrimaryKey applies: a non-simple key throws and null is accepted.
    setModified(this.appSubSystemId, appSubSystemId);
    this.appSubSystemId = (SimplePrimaryKey) appSubSystemId;
  }

  /**
   * Getter method for attribute old_appSubSystemId
   */
  public PrimaryKey getOldAppSubSystemId() {
    return old_appSubSystemId;
  }

  /**
   * Setter method for attribute old_appSubSystemId
   * @param appSubSystemId The old app sub system id
   */
  public void setOldAppSubSystemId(PrimaryKey appSubSystemId) {
    this.old_appSubSystemId = (SimplePrimaryKey) appSubSystemId;
  }

  /**
   * Getter method for attribute accessPointId
   */
  public PrimaryKey getAccessPointId() {
    return accessPointId;
  }

  /**
   * Setter method for attribute accessPointId
   * @param accessPointId The access point id
   */
  public void setAccessPointId(PrimaryKey accessPointId) {
    // The same cast rule as setPrimaryKey applies: a non-simple key throws and null is accepted.
    setModified(this.accessPointId, accessPointId);
    this.accessPointId = (SimplePrimaryKey) accessPointId;
  }

  /**
   * Getter method for attribute old_accessPointId
   */
  public PrimaryKey getOldAccessPointId() {
    return old_accessPointId;
  }

  /**
   * Setter method for attribute old_accessPointId
   * @param accessPointId The old access point id
   */
  public void setOldAccessPointId(PrimaryKey accessPointId) {
    this.old_accessPointId = (SimplePrimaryKey) accessPointId;
  }

  /**
   * Getter method for attribute lCount
   */
  public BigDecimal getLCount() {
    return lCount;
  }

  /**
   * Setter method for attribute lCount
   * @param lCount The lCount
   */
  public void setLCount(BigDecimal lCount) {
    setModified(this.lCount, lCount);
    this.lCount = lCount;
  }

  /**
   * Getter method for attribute old_lCount
   */
  public BigDecimal getOldLCount() {
    return old_lCount;
  }

  /**
   * Setter method for attribute old_lCount
   * @param lCount The old lCount
   */
  public void setOldLCount(BigDecimal lCount) {
    this.old_lCount = lCount;
  }

  /**
   * Returns a string representation of this instance.
   * @return a string representation of this instance
   */
  public String toString() {
    // Each current value is followed by its old value in parentheses, and null fields print as
    // "null".
    StringBuffer s = new StringBuffer("MenuFunctionDTO");
    s.append(" primaryKey=").append(getPrimaryKey()).
        append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" name=").append(getName()).
        append(" (").append(getOldName()).append(")");
    s.append(" desc=").append(getDesc()).
        append(" (").append(getOldDesc()).append(")");
    s.append(" stateFile=").append(getStateFile()).
        append(" (").append(getOldStateFile()).append(")");
    s.append(" actionURL=").append(getActionURL()).
        append(" (").append(getOldActionURL()).append(")");
    s.append(" appSubSystemId=").append(getAppSubSystemId()).
        append(" (").append(getOldAppSubSystemId()).append(")");
    s.append(" accessPointId=").append(getAccessPointId()).
        append(" (").append(getOldAccessPointId()).append(")");
    s.append(" lCount=").append(getLCount()).
        append(" (").append(getOldLCount()).append(")");
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  /**
   * Overrides Object.hashCode(). Only fields which are used in equals() can safely be included.
   */
  public int hashCode() {
    int result = 1;
    // Folds only the eight current fields with multiplier 29; old_ values and DTO flags are
    // excluded, matching equals. A null field adds 0, so an all-null DTO hashes to 29^8, which
    // wraps silently in int arithmetic to 2030206625.
    result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
    result = 29 * result + (name != null ? name.hashCode() : 0);
    result = 29 * result + (desc != null ? desc.hashCode() : 0);
    result = 29 * result + (stateFile != null ? stateFile.hashCode() : 0);
    result = 29 * result + (actionURL != null ? actionURL.hashCode() : 0);
    result = 29 * result + (appSubSystemId != null ? appSubSystemId.hashCode() : 0);
    result = 29 * result + (accessPointId != null ? accessPointId.hashCode() : 0);
    // BigDecimal hashes include scale, so 1.0 and 1.00 hash differently, consistent with the
    // equals check below.
    result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
    return result;
  }

  /**
   * Overrides object equality. Only fields which are used in hashCode() can safely be included.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses instanceof rather than a class check, so instances of a DTO extension class pass this
    // test against a plain MenuFunctionDTO.
    if (!(o instanceof MenuFunctionDTO)) return false;
    final MenuFunctionDTO menuFunctionDTO = (MenuFunctionDTO) o;
    // Two null fields count as equal. Any field that is added here must also be added to hashCode,
    // or equal objects could hash differently.
    if (primaryKey != null ? !primaryKey.equals(menuFunctionDTO.primaryKey) : menuFunctionDTO.primaryKey != null) return false;
    if (name != null ? !name.equals(menuFunctionDTO.name) : menuFunctionDTO.name != null) return false;
    if (desc != null ? !desc.equals(menuFunctionDTO.desc) : menuFunctionDTO.desc != null) return false;
    if (stateFile != null ? !stateFile.equals(menuFunctionDTO.stateFile) : menuFunctionDTO.stateFile != null) return false;
    if (actionURL != null ? !actionURL.equals(menuFunctionDTO.actionURL) : menuFunctionDTO.actionURL != null) return false;
    if (appSubSystemId != null ? !appSubSystemId.equals(menuFunctionDTO.appSubSystemId) : menuFunctionDTO.appSubSystemId != null) return false;
    if (accessPointId != null ? !accessPointId.equals(menuFunctionDTO.accessPointId) : menuFunctionDTO.accessPointId != null) return false;
    // BigDecimal.equals compares scale as well as value, so counts of 1.0 and 1.00 make the DTOs
    // unequal.
    if (lCount != null ? !lCount.equals(menuFunctionDTO.lCount) : menuFunctionDTO.lCount != null) return false;
    // DTOs that differ only in old_ values or in modified or persisted state still compare equal.
    return true;
  }

}
