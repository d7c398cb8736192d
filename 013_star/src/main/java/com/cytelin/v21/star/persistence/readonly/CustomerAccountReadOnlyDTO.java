package com.cytelin.v21.star.persistence.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

/**
 * Read-only DTO holding the getter and setter methods for the columns
 * read from CUSTOMER_ACCOUNT and CUSTOMER.
 */
public class CustomerAccountReadOnlyDTO extends PersistenceEntityImpl {

  /**
   * The primary key
   */
  protected SimplePrimaryKey primaryKey;

  /**
   * The original primary key used on updates
   */
  protected SimplePrimaryKey old_primaryKey;

  /**
   * The account number.
   */
  protected String accountNumber;

  /**
   * The original field value used on updates
   */
  protected String old_accountNumber;

  /**
   * The key of the account status
   */
  protected SimplePrimaryKey accountStatus;

  /**
   * The original field value used on updates
   */
  protected SimplePrimaryKey old_accountStatus;

  /**
   * The name of the customer in the account.
   */
  protected String accountName;

  /**
   * The original field value used on updates
   */
  protected String old_accountName;

  /**
   * Package-private, so instances come from code in this package, such as
   * CustomerAccountReadOnlyDTOHome.create(), which calls it reflectively through newInstance.
   */
  CustomerAccountReadOnlyDTO() throws BOException {
  }

  /**
   * @return the primary key for this DTO
   */
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  /**
   * Sets the primary key for this DTO to match the primaryKey
   * passed into the method
   *
   * @param primaryKey the primaryKey
   */
  public void setPrimaryKey(PrimaryKey primaryKey) {
    // setModified gets the current value before the next line overwrites it; swapping the two
    // lines would pass the new value as both arguments.
    setModified(this.primaryKey, primaryKey);
    // Any PrimaryKey that is not a SimplePrimaryKey fails here with ClassCastException; null
    // passes.
    this.primaryKey = (SimplePrimaryKey)primaryKey;
  }

  /**
   * @return the old primary key for this DTO which was loaded
   * from the database
   */
  public PrimaryKey getOldPrimaryKey() {
    return old_primaryKey;
  }

  /**
   * Sets the old primary key for this DTO
   *
   * @param primaryKey the primary key
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey) {
    // Old-value setters never call setModified, so recording the loaded value does not count as a
    // change.
    this.old_primaryKey = (SimplePrimaryKey)primaryKey;
  }

  public String getAccountNumber() {
    return accountNumber;
  }

  public void setAccountNumber(String accountNumber) {
    setModified(this.accountNumber, accountNumber);
    this.accountNumber = accountNumber;
  }

  public String getOldAccountNumber() {
    return old_accountNumber;
  }

  public void setOldAccountNumber(String accountNumber) {
    this.old_accountNumber = accountNumber;
  }

  public PrimaryKey getAccountStatus() {
    return accountStatus;
  }

  public void setAccountStatus(PrimaryKey accountStatus) {
    setModified(this.accountStatus, accountStatus);
    this.accountStatus = (SimplePrimaryKey)accountStatus;
  }

  public PrimaryKey getOldAccountStatus() {
    return old_accountStatus;
  }

  public void setOldAccountStatus(PrimaryKey accountStatus) {
    this.old_accountStatus = (SimplePrimaryKey)accountStatus;
  }

  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    setModified(this.accountName, accountName);
    this.accountName = accountName;
  }

  public String getOldAccountName() {
    return old_accountName;
  }

  public void setOldAccountName(String accountName) {
    this.old_accountName = accountName;
  }

  /**
   * Each field prints as its current value followed by its old value in parentheses.
   */
  public String toString() {
    StringBuffer s = new StringBuffer("CustomerAccountReadOnlyDTO");
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" accountNumber=").append(getAccountNumber()).append(" (").append(getOldAccountNumber()).append(")");
    s.append(" accountStatus=").append(getAccountStatus()).append(" (").append(getOldAccountStatus()).append(")");
    s.append(" accountName=").append(getAccountName()).append(" (").append(getOldAccountName()).append(")");
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  /**
   * Uses only the four current values, matching equals; old values and state flags are ignored.
   * With all fields null the result is 29, 841, 24389, then 707281.
   */
  public int hashCode() {
    int result = 1;
    result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
    result = 29 * result + ((accountNumber != null) ? accountNumber.hashCode() : 0);
    result = 29 * result + ((accountStatus != null) ? accountStatus.hashCode() : 0);
    result = 29 * result + ((accountName != null) ? accountName.hashCode() : 0);
    return result;
  }

  /**
   * Two DTOs with equal current values are equal even if their old values or persisted state
   * differ; instanceof lets an extension subclass compare equal too.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CustomerAccountReadOnlyDTO)) {
      return false;
    }
    CustomerAccountReadOnlyDTO customerAccountReadOnlyDTO = (CustomerAccountReadOnlyDTO)o;
    if (primaryKey != null ? !primaryKey.equals(customerAccountReadOnlyDTO.primaryKey) :
             customerAccountReadOnlyDTO.primaryKey != null) {
      return false;
    }
    if (accountNumber != null ? !accountNumber.equals(customerAccountReadOnlyDTO.accountNumber) :
             customerAccountReadOnlyDTO.accountNumber != null) {
      return false;
    }
    if (accountStatus != null ? !accountStatus.equals(customerAccountReadOnlyDTO.accountStatus) :
             customerAccountReadOnlyDTO.accountStatus != null) {
      return false;
    }
    if (accountName != null ? !accountName.equals(customerAccountReadOnlyDTO.accountName) :
             customerAccountReadOnlyDTO.accountName != null) {
      return false;
    }
    return true;
  }

}
