/*
 * Holds one customer record as pairs of fields, each current value beside an old_ copy. The
 * current-value setters pass the stored value and the incoming one to the inherited setModified
 * before overwriting; the setOld... setters only store. equals and hashCode use the current values
 * alone, and toString prints every pair along with the inherited action, modified and persisted
 * state. Code outside this package cannot call the constructor, so it obtains instances through
 * CustomerDTOHome.create.
 */
package com.cytelin.v21.star.persistence.customer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Extends PersistenceEntityImpl, which supplies setModified, getAction, isModified and
 * isPersisted. Subclasses can reach every field directly because they are all protected.
 */
public class CustomerDTO extends PersistenceEntityImpl {

  /**
   * Kept as SimplePrimaryKey although the accessors use PrimaryKey. Both key setters cast into
   * this type, so a PrimaryKey of any other class fails there with ClassCastException. Null passes
   * the cast.
   */
  protected SimplePrimaryKey primaryKey;
  /**
   * First of the old_ fields, each holding the second value of its pair. Their setters never call
   * setModified, so writing them does not report a change the way the current-value setters do.
   */
  protected SimplePrimaryKey old_primaryKey;

  protected String code;
  protected String old_code;

  protected String name;
  protected String old_name;

  protected String customerType;
  protected String old_customerType;

  protected String onHold;
  protected String old_onHold;

  protected String title;
  protected String old_title;

  protected String initials;
  protected String old_initials;

  protected String forename;
  protected String old_forename;

  protected String surname;
  protected String old_surname;

  protected String salutation;
  protected String old_salutation;

  protected String oap;
  protected String old_oap;

  protected String mailOk;
  protected String old_mailOk;

  protected String phoneOk;
  protected String old_phoneOk;

  protected String textOk;
  protected String old_textOk;

  protected String emailOk;
  protected String old_emailOk;

  protected String thirdParty;
  protected String old_thirdParty;

  /**
   * The only numeric field. It is a BigDecimal, so equals and hashCode follow BigDecimal rules
   * rather than numeric value alone.
   */
  protected BigDecimal lCount;
  protected BigDecimal old_lCount;

  protected String surnamePrefix;
  protected String old_surnamePrefix;

  protected String contactText;
  protected String old_contactText;

  /**
   * Compared and hashed through DateOnly's own equals and hashCode, like any other object field.
   */
  protected DateOnly dateOfBirth;
  protected DateOnly old_dateOfBirth;

  protected String cardNumber;
  protected String old_cardNumber;

  protected String aditionalName;
  protected String old_aditionalName;

  protected String custStat;
  protected String old_custStat;


  /**
   * Package-private and empty, so every field starts as null. The declared BOException lets the
   * signature match the framework base class.
   */
  CustomerDTO() throws BOException {
  }

  /**
   * Returns the current key, not old_primaryKey, which getOldPrimaryKey returns.
   */
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  /**
   * setModified runs before the assignment so it still sees the previous key as its first
   * argument. Swapping the two lines would pass it the new key twice.
   */
  public void setPrimaryKey(PrimaryKey primaryKey) {
    setModified(this.primaryKey, primaryKey);
    this.primaryKey = (SimplePrimaryKey)primaryKey;
  }

  public PrimaryKey getOldPrimaryKey() {
    return old_primaryKey;
  }

  /**
   * Stores the key with the same cast but without calling setModified.
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey) {
    this.old_primaryKey = (SimplePrimaryKey)primaryKey;
  }

  public String getCode() {
    return code;
  }

  /**
   * Same order as every current-value setter down to setCustStat: report the previous and new
   * value to setModified, then store. Passing the same string again still goes through
   * setModified; whether that counts as a change depends on setModified.
   */
  public void setCode(String code) {
    setModified(this.code, code);
    this.code = code;
  }

  public String getOldCode() {
    return old_code;
  }

  /**
   * Fills old_code only and leaves code and the modified state untouched.
   */
  public void setOldCode(String code) {
    this.old_code = code;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    setModified(this.name, name);
    this.name = name;
  }

  public String getOldName() {
    return old_name;
  }

  public void setOldName(String name) {
    this.old_name = name;
  }

  public String getCustomerType() {
    return customerType;
  }

  public void setCustomerType(String customerType) {
    setModified(this.customerType, customerType);
    this.customerType = customerType;
  }

  public String getOldCustomerType() {
    return old_customerType;
  }

  public void setOldCustomerType(String customerType) {
    this.old_customerType = customerType;
  }

  public String getOnHold() {
    return onHold;
  }

  public void setOnHold(String onHold) {
    setModified(this.onHold, onHold);
    this.onHold = onHold;
  }

  public String getOldOnHold() {
    return old_onHold;
  }

  public void setOldOnHold(String onHold) {
    this.old_onHold = onHold;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    setModified(this.title, title);
    this.title = title;
  }

  public String getOldTitle() {
    return old_title;
  }

  public void setOldTitle(String title) {
    this.old_title = title;
  }

  public String getInitials() {
    return initials;
  }

  public void setInitials(String initials) {
    setModified(this.initials, initials);
    this.initials = initials;
  }

  public String getOldInitials() {
    return old_initials;
  }

  public void setOldInitials(String initials) {
    this.old_initials = initials;
  }

  public String getForename() {
    return forename;
  }

  public void setForename(String forename) {
    setModified(this.forename, forename);
    this.forename = forename;
  }

  public String getOldForename() {
    return old_forename;
  }

  public void setOldForename(String forename) {
    this.old_forename = forename;
  }

  public String getSurname() {
    return surname;
  }

  public void setSurname(String surname) {
    setModified(this.surname, surname);
    this.surname = surname;
  }

  public String getOldSurname() {
    return old_surname;
  }

  public void setOldSurname(String surname) {
    this.old_surname = surname;
  }

  public String getSalutation() {
    return salutation;
  }

  public void setSalutation(String salutation) {
    setModified(this.salutation, salutation);
    this.salutation = salutation;
  }

  public String getOldSalutation() {
    return old_salutation;
  }

  public void setOldSalutation(String salutation) {
    this.old_salutation = salutation;
  }

  public String getOap() {
    return oap;
  }

  public void setOap(String oap) {
    setModified(this.oap, oap);
    this.oap = oap;
  }

  public String getOldOap() {
    return old_oap;
  }

  public void setOldOap(String oap) {
    this.old_oap = oap;
  }

  public String getMailOk() {
    return mailOk;
  }

  public void setMailOk(String mailOk) {
    setModified(this.mailOk, mailOk);
    this.mailOk = mailOk;
  }

  public String getOldMailOk() {
    return old_mailOk;
  }

  public void setOldMailOk(String mailOk) {
    this.old_mailOk = mailOk;
  }

  public String getPhoneOk() {
    return phoneOk;
  }

  public void setPhoneOk(String phoneOk) {
    setModified(this.phoneOk, phoneOk);
    this.phoneOk = phoneOk;
  }

  public String getOldPhoneOk() {
    return old_phoneOk;
  }

  public void setOldPhoneOk(String phoneOk) {
    this.old_phoneOk = phoneOk;
  }

  public String getTextOk() {
    return textOk;
  }

  public void setTextOk(String textOk) {
    setModified(this.textOk, textOk);
    this.textOk = textOk;
  }

  public String getOldTextOk() {
    return old_textOk;
  }

  public void setOldTextOk(String textOk) {
    this.old_textOk = textOk;
  }

  public String getEmailOk() {
    return emailOk;
  }

  public void setEmailOk(String emailOk) {
    setModified(this.emailOk, emailOk);
    this.emailOk = emailOk;
  }

  public String getOldEmailOk() {
    return old_emailOk;
  }

  public void setOldEmailOk(String emailOk) {
    this.old_emailOk = emailOk;
  }

  public String getThirdParty() {
    return thirdParty;
  }

  public void setThirdParty(String thirdParty) {
    setModified(this.thirdParty, thirdParty);
    this.thirdParty = thirdParty;
  }

  public String getOldThirdParty() {
    return old_thirdParty;
  }

  public void setOldThirdParty(String thirdParty) {
    this.old_thirdParty = thirdParty;
  }

  public BigDecimal getLCount() {
    return lCount;
  }

  /**
   * Passes the BigDecimal to setModified the same way the string setters do. For example, setting
   * 1.00 over a stored 1.0 hands both objects over even though they are numerically equal.
   */
  public void setLCount(BigDecimal lCount) {
    setModified(this.lCount, lCount);
    this.lCount = lCount;
  }

  public BigDecimal getOldLCount() {
    return old_lCount;
  }

  /**
   * Like every setOld... method, this only assigns.
   */
  public void setOldLCount(BigDecimal lCount) {
    this.old_lCount = lCount;
  }

  public String getSurnamePrefix() {
    return surnamePrefix;
  }

  public void setSurnamePrefix(String surnamePrefix) {
    setModified(this.surnamePrefix, surnamePrefix);
    this.surnamePrefix = surnamePrefix;
  }

  public String getOldSurnamePrefix() {
    return old_surnamePrefix;
  }

  public void setOldSurnamePrefix(String surnamePrefix) {
    this.old_surnamePrefix = surnamePrefix;
  }

  public String getContactText() {
    return contactText;
  }

  public void setContactText(String contactText) {
    setModified(this.contactText, contactText);
    this.contactText = contactText;
  }

  public String getOldContactText() {
    return old_contactText;
  }

  public void setOldContactText(String contactText) {
    this.old_contactText = contactText;
  }

  public DateOnly getDateOfBirth() {
    return dateOfBirth;
  }

  /**
   * Uses the same setModified-then-assign order with a DateOnly in place of a String.
   */
  public void setDateOfBirth(DateOnly dateOfBirth) {
    setModified(this.dateOfBirth, dateOfBirth);
    this.dateOfBirth = dateOfBirth;
  }

  public DateOnly getOldDateOfBirth() {
    return old_dateOfBirth;
  }

  public void setOldDateOfBirth(DateOnly dateOfBirth) {
    this.old_dateOfBirth = dateOfBirth;
  }

  public String getCardNumber() {
    return cardNumber;
  }

  public void setCardNumber(String cardNumber) {
    setModified(this.cardNumber, cardNumber);
    this.cardNumber = cardNumber;
  }

  public String getOldCardNumber() {
    return old_cardNumber;
  }

  public void setOldCardNumber(String cardNumber) {
    this.old_cardNumber = cardNumber;
  }

  public String getAditionalName() {
    return aditionalName;
  }

  public void setAditionalName(String aditionalName) {
    setModified(this.aditionalName, aditionalName);
    this.aditionalName = aditionalName;
  }

  public String getOldAditionalName() {
    return old_aditionalName;
  }

  public void setOldAditionalName(String aditionalName) {
    this.old_aditionalName = aditionalName;
  }

  public String getCustStat() {
    return custStat;
  }

  public void setCustStat(String custStat) {
    setModified(this.custStat, custStat);
    this.custStat = custStat;
  }

  public String getOldCustStat() {
    return old_custStat;
  }

  /**
   * Last of the setters for old values. A field added later needs both setters, a line in
   * toString, and entries in hashCode and equals.
   */
  public void setOldCustStat(String custStat) {
    this.old_custStat = custStat;
  }

  /**
   * Builds a single line for logging. Each field appears as name=current (old), for example "
   * code=C1 (null)" when code is C1 and old_code was never set, because StringBuffer appends null
   * as the text null.
   */
  public String toString() {
    StringBuffer s = new StringBuffer("CustomerDTO");
    // Calls the getters rather than reading fields, so a subclass that overrides a getter changes
    // what is printed.
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
    s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
    s.append(" customerType=").append(getCustomerType()).append(" (").append(getOldCustomerType()).append(")");
    s.append(" onHold=").append(getOnHold()).append(" (").append(getOldOnHold()).append(")");
    s.append(" title=").append(getTitle()).append(" (").append(getOldTitle()).append(")");
    s.append(" initials=").append(getInitials()).append(" (").append(getOldInitials()).append(")");
    s.append(" forename=").append(getForename()).append(" (").append(getOldForename()).append(")");
    s.append(" surname=").append(getSurname()).append(" (").append(getOldSurname()).append(")");
    s.append(" salutation=").append(getSalutation()).append(" (").append(getOldSalutation()).append(")");
    s.append(" oap=").append(getOap()).append(" (").append(getOldOap()).append(")");
    s.append(" mailOk=").append(getMailOk()).append(" (").append(getOldMailOk()).append(")");
    s.append(" phoneOk=").append(getPhoneOk()).append(" (").append(getOldPhoneOk()).append(")");
    s.append(" textOk=").append(getTextOk()).append(" (").append(getOldTextOk()).append(")");
    s.append(" emailOk=").append(getEmailOk()).append(" (").append(getOldEmailOk()).append(")");
    s.append(" thirdParty=").append(getThirdParty()).append(" (").append(getOldThirdParty()).append(")");
    s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
    s.append(" surnamePrefix=").append(getSurnamePrefix()).append(" (").append(getOldSurnamePrefix()).append(")");
    s.append(" contactText=").append(getContactText()).append(" (").append(getOldContactText()).append(")");
    s.append(" dateOfBirth=").append(getDateOfBirth()).append(" (").append(getOldDateOfBirth()).append(")");
    s.append(" cardNumber=").append(getCardNumber()).append(" (").append(getOldCardNumber()).append(")");
    s.append(" aditionalName=").append(getAditionalName()).append(" (").append(getOldAditionalName()).append(")");
    s.append(" custStat=").append(getCustStat()).append(" (").append(getOldCustStat()).append(")");
    // These three values come from PersistenceEntityImpl, not from this class's fields.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  /**
   * Folds the 23 current-value fields in declaration order, multiplying by 29 at each step and
   * using 0 for null. Old values and the inherited state are left out, matching equals. Example:
   * with primaryKey null and code "A" (hash 65), the first two steps give 29*1+0 = 29, then
   * 29*29+65 = 906.
   */
  public int hashCode() {
    int result = 1;
    // The order of these lines fixes the result. Reordering them changes every hash without
    // changing equals, which breaks any hash collection that already holds these objects.
    result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
    result = 29 * result + (code != null ? code.hashCode() : 0);
    result = 29 * result + (name != null ? name.hashCode() : 0);
    result = 29 * result + (customerType != null ? customerType.hashCode() : 0);
    result = 29 * result + (onHold != null ? onHold.hashCode() : 0);
    result = 29 * result + (title != null ? title.hashCode() : 0);
    result = 29 * result + (initials != null ? initials.hashCode() : 0);
    result = 29 * result + (forename != null ? forename.hashCode() : 0);
    result = 29 * result + (surname != null ? surname.hashCode() : 0);
    result = 29 * result + (salutation != null ? salutation.hashCode() : 0);
    result = 29 * result + (oap != null ? oap.hashCode() : 0);
    result = 29 * result + (mailOk != null ? mailOk.hashCode() : 0);
    result = 29 * result + (phoneOk != null ? phoneOk.hashCode() : 0);
    result = 29 * result + (textOk != null ? textOk.hashCode() : 0);
    result = 29 * result + (emailOk != null ? emailOk.hashCode() : 0);
    result = 29 * result + (thirdParty != null ? thirdParty.hashCode() : 0);
    result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
    result = 29 * result + (surnamePrefix != null ? surnamePrefix.hashCode() : 0);
    result = 29 * result + (contactText != null ? contactText.hashCode() : 0);
    result = 29 * result + (dateOfBirth != null ? dateOfBirth.hashCode() : 0);
    result = 29 * result + (cardNumber != null ? cardNumber.hashCode() : 0);
    result = 29 * result + (aditionalName != null ? aditionalName.hashCode() : 0);
    result = 29 * result + (custStat != null ? custStat.hashCode() : 0);
    // int arithmetic wraps on overflow, which is expected here after 23 multiplications.
    return result;
  }

  /**
   * Two objects are equal when all 23 current values match, each null-safe. Old values, action,
   * modified and persisted state are ignored, so a modified object can equal an unmodified one.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    // The test uses instanceof, so an instance of an extension class registered through
    // CustomerDTOHome can equal a plain CustomerDTO with the same values.
    if (!( o instanceof CustomerDTO )) return false;

    final CustomerDTO customerDTO = (CustomerDTO)o;

    // Each line returns false on the first mismatch. Two nulls count as equal; null against
    // non-null does not.
    if (primaryKey != null ? !primaryKey.equals(customerDTO.primaryKey) : customerDTO.primaryKey != null) return false;
    if (code != null ? !code.equals(customerDTO.code) : customerDTO.code != null) return false;
    if (name != null ? !name.equals(customerDTO.name) : customerDTO.name != null) return false;
    if (customerType != null ? !customerType.equals(customerDTO.customerType) : customerDTO.customerType != null) return false;
    if (onHold != null ? !onHold.equals(customerDTO.onHold) : customerDTO.onHold != null) return false;
    if (title != null ? !title.equals(customerDTO.title) : customerDTO.title != null) return false;
    if (initials != null ? !initials.equals(customerDTO.initials) : customerDTO.initials != null) return false;
    if (forename != null ? !forename.equals(customerDTO.forename) : customerDTO.forename != null) return false;
    if (surname != null ? !surname.equals(customerDTO.surname) : customerDTO.surname != null) return false;
    if (salutation != null ? !salutation.equals(customerDTO.salutation) : customerDTO.salutation != null) return false;
    if (oap != null ? !oap.equals(customerDTO.oap) : customerDTO.oap != null) return false;
    if (mailOk != null ? !mailOk.equals(customerDTO.mailOk) : customerDTO.mailOk != null) return false;
    if (phoneOk != null ? !phoneOk.equals(customerDTO.phoneOk) : customerDTO.phoneOk != null) return false;
    if (textOk != null ? !textOk.equals(customerDTO.textOk) : customerDTO.textOk != null) return false;
    if (emailOk != null ? !emailOk.equals(customerDTO.emailOk) : customerDTO.emailOk != null) return false;
    if (thirdParty != null ? !thirdParty.equals(customerDTO.thirdParty) : customerDTO.thirdParty != null) return false;
    // BigDecimal.equals also compares scale, so 1.0 and 1.00 make two objects unequal here.
    if (lCount != null ? !lCount.equals(customerDTO.lCount) : customerDTO.lCount != null) return false;
    if (surnamePrefix != null ? !surnamePrefix.equals(customerDTO.surnamePrefix) : customerDTO.surnamePrefix != null) return false;
    if (contactText != null ? !contactText.equals(customerDTO.contactText) : customerDTO.contactText != null) return false;
    if (dateOfBirth != null ? !dateOfBirth.equals(customerDTO.dateOfBirth) : customerDTO.dateOfBirth != null) return false;
    if (cardNumber != null ? !cardNumber.equals(customerDTO.cardNumber) : customerDTO.cardNumber != null) return false;
    if (aditionalName != null ? !aditionalName.equals(customerDTO.aditionalName) : customerDTO.aditionalName != null) return false;
    if (custStat != null ? !custStat.equals(customerDTO.custStat) : customerDTO.custStat != null) return false;

    // Every current-value field matched, or both sides held null.
    return true;
  }

}
