/*
 * Holds one customer account row as a persistence entity in which each of the twenty columns has a
 * current field and an old_ companion field. Each current-value setter first passes the outgoing
 * and incoming value to the inherited setModified and then assigns, while the old_ setters only
 * store, so the base class's change tracking sees current-value changes alone. equals and hashCode
 * use the twenty current values in the same order and ignore the old_ values and the inherited
 * action, modified and persisted state that toString prints. The constructor is package-private,
 * so outside code gets instances from CustomerAccountDTOHome.create, which instantiates whatever
 * class DTOHome returns for CustomerAccountDTO.
 */
package com.cytelin.v21.star.persistence.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The <code>CustomerAccountDTO</code> holds the data of a customer account,
 * together with the previous value of each field.
 */
public class CustomerAccountDTO extends PersistenceEntityImpl {
        
    /**
     * Instances are created through CustomerAccountDTOHome.
     *
     * @throws com.itellium.jack.bo.BOException problem initializing
     */
    CustomerAccountDTO() throws BOException {
    }
    
    /**
     * The <code>PrimaryKey</code> primaryKey field.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Earlier key, kept apart from primaryKey and written only by setOldPrimaryKey, so replacing
     * the current key never moves the outgoing one here.
     */
    protected SimplePrimaryKey old_primaryKey;
    
    /**
     * Getter of <code>PrimaryKey</code> primaryKey
     * @return primaryKey
     */
    @Override
    public PrimaryKey getPrimaryKey() {
        // Overrides the base-class accessor, so framework code holding any PersistenceEntityImpl
        // reads the key through here; it is stored as SimplePrimaryKey but returned under the
        // wider PrimaryKey type.
        return this.primaryKey;
    }
    
    /**
     * Setter of <code>PrimaryKey</code> primaryKey
     * @param primaryKey field value to set
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified must see the key being replaced, so it runs before the assignment below;
        // after it, both arguments would be the same object.
        this.setModified(this.primaryKey, primaryKey);
        // The cast lets null through, but any other PrimaryKey implementation throws
        // ClassCastException here, after setModified has already been called, and the field keeps
        // its previous key.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }
    
    public PrimaryKey getOldPrimaryKey() {
        // Returns whatever setOldPrimaryKey stored last, or null if it was never called.
        return this.old_primaryKey;
    }
    
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Skips setModified, so loading an earlier key does not count as a change; the same
        // SimplePrimaryKey cast applies as in setPrimaryKey.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }
    
    
    /**
     * The <code>BigDecimal</code> customer field.
     */
    protected BigDecimal customer;
    /**
     * toString prints this in parentheses after customer, but equals and hashCode never read it.
     */
    protected BigDecimal old_customer;
    
    /**
     * Getter of <code>BigDecimal</code> customer
     * @return customer
     */
    public BigDecimal getCustomer() {
        return this.customer;
    }
    
    /**
     * Setter of <code>BigDecimal</code> customer
     * @param customer field value to set
     */
    public void setCustomer(BigDecimal customer) {
        // The outgoing number is passed first and the incoming one second, matching every other
        // setter in this class.
        this.setModified(this.customer, customer);
        this.customer = customer;
    }
    
    public BigDecimal getOldCustomer() {
        return this.old_customer;
    }
    
    public void setOldCustomer(BigDecimal customer) {
        // Stores the value with no change tracking, so a caller can record the previous customer
        // without marking the entity modified.
        this.old_customer = customer;
    }
    
    
    /**
     * The <code>String</code> accountNumber field.
     */
    protected String accountNumber;
    /**
     * Null is allowed, as for every reference field here: equals treats two nulls as a match and
     * hashCode counts null as 0.
     */
    protected String old_accountNumber;
    
    /**
     * Getter of <code>String</code> accountNumber
     * @return accountNumber
     */
    public String getAccountNumber() {
        return this.accountNumber;
    }
    
    /**
     * Setter of <code>String</code> accountNumber
     * @param accountNumber field value to set
     */
    public void setAccountNumber(String accountNumber) {
        // Passing an equal but distinct String still goes through setModified; this class does no
        // comparison of its own before reporting.
        this.setModified(this.accountNumber, accountNumber);
        this.accountNumber = accountNumber;
    }
    
    public String getOldAccountNumber() {
        return this.old_accountNumber;
    }
    
    public void setOldAccountNumber(String accountNumber) {
        // Written only here, never as a side effect of setAccountNumber.
        this.old_accountNumber = accountNumber;
    }
    
    
    /**
     * The <code>BigDecimal</code> orgUnit field.
     */
    protected BigDecimal orgUnit;
    protected BigDecimal old_orgUnit;
    
    /**
     * Getter of <code>BigDecimal</code> orgUnit
     * @return orgUnit
     */
    public BigDecimal getOrgUnit() {
        return this.orgUnit;
    }
    
    /**
     * Setter of <code>BigDecimal</code> orgUnit
     * @param orgUnit field value to set
     */
    public void setOrgUnit(BigDecimal orgUnit) {
        this.setModified(this.orgUnit, orgUnit);
        // Stored as given, so the BigDecimal scale is kept; 10 and 10.0 are different values to
        // equals and hashCode below because BigDecimal.equals compares scale as well as value.
        this.orgUnit = orgUnit;
    }
    
    public BigDecimal getOldOrgUnit() {
        return this.old_orgUnit;
    }
    
    public void setOldOrgUnit(BigDecimal orgUnit) {
        this.old_orgUnit = orgUnit;
    }
    
    
    /**
     * The <code>PrimaryKey</code> accountStatus field.
     */
    protected SimplePrimaryKey accountStatus;
    /**
     * Previous status key, stored under the same SimplePrimaryKey narrowing as the current one.
     */
    protected SimplePrimaryKey old_accountStatus;
    
    /**
     * Getter of <code>PrimaryKey</code> accountStatus
     * @return accountStatus
     */
    public PrimaryKey getAccountStatus() {
        return this.accountStatus;
    }
    
    /**
     * Setter of <code>PrimaryKey</code> accountStatus
     * @param accountStatus field value to set
     */
    public void setAccountStatus(PrimaryKey accountStatus) {
        this.setModified(this.accountStatus, accountStatus);
        // Same cast as setPrimaryKey: null is accepted, other PrimaryKey types throw
        // ClassCastException after setModified has run.
        this.accountStatus = (SimplePrimaryKey) accountStatus;
    }
    
    public PrimaryKey getOldAccountStatus() {
        return this.old_accountStatus;
    }
    
    public void setOldAccountStatus(PrimaryKey accountStatus) {
        // Narrowed without change tracking; a non-SimplePrimaryKey argument throws
        // ClassCastException before anything is stored.
        this.old_accountStatus = (SimplePrimaryKey) accountStatus;
    }
    
    
    /**
     * The <code>Date</code> statusDate field.
     */
    protected Date statusDate;
    protected Date old_statusDate;
    
    /**
     * Getter of <code>Date</code> statusDate
     * @return statusDate
     */
    public Date getStatusDate() {
        // Returns the held Date itself, so calling setTime on it changes this DTO without going
        // through setStatusDate and setModified.
        return this.statusDate;
    }
    
    /**
     * Setter of <code>Date</code> statusDate
     * @param statusDate field value to set
     */
    public void setStatusDate(Date statusDate) {
        this.setModified(this.statusDate, statusDate);
        // The caller's Date object is kept by reference; changing it later alters statusDate here
        // and its effect on equals and hashCode.
        this.statusDate = statusDate;
    }
    
    public Date getOldStatusDate() {
        return this.old_statusDate;
    }
    
    public void setOldStatusDate(Date statusDate) {
        this.old_statusDate = statusDate;
    }
    
    
    /**
     * The <code>BigDecimal</code> creditLimit field.
     */
    protected BigDecimal creditLimit;
    /**
     * Earlier credit limit; not part of equality, so two DTOs differing only here are equal.
     */
    protected BigDecimal old_creditLimit;
    
    /**
     * Getter of <code>BigDecimal</code> creditLimit
     * @return creditLimit
     */
    public BigDecimal getCreditLimit() {
        return this.creditLimit;
    }
    
    /**
     * Setter of <code>BigDecimal</code> creditLimit
     * @param creditLimit field value to set
     */
    public void setCreditLimit(BigDecimal creditLimit) {
        this.setModified(this.creditLimit, creditLimit);
        // Scale is significant downstream: a DTO holding 100.0 is not equal to one holding 100.00,
        // and the two usually hash differently.
        this.creditLimit = creditLimit;
    }
    
    public BigDecimal getOldCreditLimit() {
        return this.old_creditLimit;
    }
    
    public void setOldCreditLimit(BigDecimal creditLimit) {
        this.old_creditLimit = creditLimit;
    }
    
    
    /**
     * The <code>BigDecimal</code> legalTender field.
     */
    protected BigDecimal legalTender;
    protected BigDecimal old_legalTender;
    
    /**
     * Getter of <code>BigDecimal</code> legalTender
     * @return legalTender
     */
    public BigDecimal getLegalTender() {
        return this.legalTender;
    }
    
    /**
     * Setter of <code>BigDecimal</code> legalTender
     * @param legalTender field value to set
     */
    public void setLegalTender(BigDecimal legalTender) {
        this.setModified(this.legalTender, legalTender);
        // Stored unchanged, with no rounding or scale adjustment.
        this.legalTender = legalTender;
    }
    
    public BigDecimal getOldLegalTender() {
        return this.old_legalTender;
    }
    
    public void setOldLegalTender(BigDecimal legalTender) {
        this.old_legalTender = legalTender;
    }
    
    
    /**
     * The <code>Date</code> createDate field.
     */
    protected Date createDate;
    protected Date old_createDate;
    
    /**
     * Getter of <code>Date</code> createDate
     * @return createDate
     */
    public Date getCreateDate() {
        // Same reference caveat as getStatusDate: mutating the returned Date edits this DTO
        // without change tracking.
        return this.createDate;
    }
    
    /**
     * Setter of <code>Date</code> createDate
     * @param createDate field value to set
     */
    public void setCreateDate(Date createDate) {
        this.setModified(this.createDate, createDate);
        // Reported to setModified like the other fields, though a creation date is normally set
        // once.
        this.createDate = createDate;
    }
    
    public Date getOldCreateDate() {
        return this.old_createDate;
    }
    
    public void setOldCreateDate(Date createDate) {
        this.old_createDate = createDate;
    }
    
    
    /**
     * The <code>BigDecimal</code> lCount field.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    
    /**
     * Getter of <code>BigDecimal</code> lCount
     * @return lCount
     */
    public BigDecimal getLCount() {
        // The getter carries no @Override, unlike the setter below, so only the setter is declared
        // by a supertype.
        return this.lCount;
    }
    
    /**
     * Setter of <code>BigDecimal</code> lCount
     * @param lCount field value to set
     */
    @Override
    public void setLCount(BigDecimal lCount) {
        this.setModified(this.lCount, lCount);
        this.lCount = lCount;
    }
    
    public BigDecimal getOldLCount() {
        return this.old_lCount;
    }
    
    public void setOldLCount(BigDecimal lCount) {
        // Old count is kept for toString only; equals and hashCode ignore it.
        this.old_lCount = lCount;
    }
    
    
    /**
     * The <code>BigDecimal</code> balance field.
     */
    protected BigDecimal balance;
    protected BigDecimal old_balance;
    
    /**
     * Getter of <code>BigDecimal</code> balance
     * @return balance
     */
    public BigDecimal getBalance() {
        return this.balance;
    }
    
    /**
     * Setter of <code>BigDecimal</code> balance
     * @param balance field value to set
     */
    public void setBalance(BigDecimal balance) {
        this.setModified(this.balance, balance);
        // Balance is tracked like any other column; this class neither validates it nor derives it
        // from other fields.
        this.balance = balance;
    }
    
    public BigDecimal getOldBalance() {
        return this.old_balance;
    }
    
    public void setOldBalance(BigDecimal balance) {
        this.old_balance = balance;
    }
    
    
    /**
     * The <code>Date</code> amendDate field.
     */
    protected Date amendDate;
    protected Date old_amendDate;
    
    /**
     * Getter of <code>Date</code> amendDate
     * @return amendDate
     */
    public Date getAmendDate() {
        return this.amendDate;
    }
    
    /**
     * Setter of <code>Date</code> amendDate
     * @param amendDate field value to set
     */
    public void setAmendDate(Date amendDate) {
        this.setModified(this.amendDate, amendDate);
        // Same by-reference storage as the other Date setters.
        this.amendDate = amendDate;
    }
    
    public Date getOldAmendDate() {
        return this.old_amendDate;
    }
    
    public void setOldAmendDate(Date amendDate) {
        this.old_amendDate = amendDate;
    }
    
    
    /**
     * The <code>String</code> userIdAmendBy field.
     */
    protected String userIdAmendBy;
    protected String old_userIdAmendBy;
    
    /**
     * Getter of <code>String</code> userIdAmendBy
     * @return userIdAmendBy
     */
    public String getUserIdAmendBy() {
        return this.userIdAmendBy;
    }
    
    /**
     * Setter of <code>String</code> userIdAmendBy
     * @param userIdAmendBy field value to set
     */
    public void setUserIdAmendBy(String userIdAmendBy) {
        this.setModified(this.userIdAmendBy, userIdAmendBy);
        // A user id string is stored as given; an empty string and null are distinct values to
        // equals.
        this.userIdAmendBy = userIdAmendBy;
    }
    
    public String getOldUserIdAmendBy() {
        return this.old_userIdAmendBy;
    }
    
    public void setOldUserIdAmendBy(String userIdAmendBy) {
        this.old_userIdAmendBy = userIdAmendBy;
    }
    
    
    /**
     * The <code>String</code> userIdCreateBy field.
     */
    protected String userIdCreateBy;
    protected String old_userIdCreateBy;
    
    /**
     * Getter of <code>String</code> userIdCreateBy
     * @return userIdCreateBy
     */
    public String getUserIdCreateBy() {
        return this.userIdCreateBy;
    }
    
    /**
     * Setter of <code>String</code> userIdCreateBy
     * @param userIdCreateBy field value to set
     */
    public void setUserIdCreateBy(String userIdCreateBy) {
        this.setModified(this.userIdCreateBy, userIdCreateBy);
        // Tracked like the amend user, through setModified before the assignment.
        this.userIdCreateBy = userIdCreateBy;
    }
    
    public String getOldUserIdCreateBy() {
        return this.old_userIdCreateBy;
    }
    
    public void setOldUserIdCreateBy(String userIdCreateBy) {
        this.old_userIdCreateBy = userIdCreateBy;
    }
    
    
    /**
     * The <code>PrimaryKey</code> type field.
     */
    protected SimplePrimaryKey type;
    /**
     * Previous type key, narrowed to SimplePrimaryKey like the other key-valued fields.
     */
    protected SimplePrimaryKey old_type;
    
    /**
     * Getter of <code>PrimaryKey</code> type
     * @return type
     */
    public PrimaryKey getType() {
        return this.type;
    }
    
    /**
     * Setter of <code>PrimaryKey</code> type
     * @param type field value to set
     */
    public void setType(PrimaryKey type) {
        this.setModified(this.type, type);
        // ClassCastException for a PrimaryKey that is not a SimplePrimaryKey, raised after
        // setModified has been called.
        this.type = (SimplePrimaryKey) type;
    }
    
    public PrimaryKey getOldType() {
        return this.old_type;
    }
    
    public void setOldType(PrimaryKey type) {
        this.old_type = (SimplePrimaryKey) type;
    }
    
    
    /**
     * The <code>int</code> paymentDays field.
     */
    protected int paymentDays;
    /**
     * Primitive int, so both this and old_paymentDays start at 0 and cannot express an absent
     * value the way the null reference fields do.
     */
    protected int old_paymentDays;
    
    /**
     * Getter of <code>int</code> paymentDays
     * @return paymentDays
     */
    public int getPaymentDays() {
        return this.paymentDays;
    }
    
    /**
     * Setter of <code>int</code> paymentDays
     * @param paymentDays field value to set
     */
    public void setPaymentDays(int paymentDays) {
        // The two int values go to setModified before the assignment, in the same order as the
        // object-valued setters.
        this.setModified(this.paymentDays, paymentDays);
        this.paymentDays = paymentDays;
    }
    
    public int getOldPaymentDays() {
        return this.old_paymentDays;
    }
    
    public void setOldPaymentDays(int paymentDays) {
        // Plain int copy with no change tracking.
        this.old_paymentDays = paymentDays;
    }
    
    
    /**
     * The <code>String</code> itemBilling field.
     */
    protected String itemBilling;
    protected String old_itemBilling;
    
    /**
     * Getter of <code>String</code> itemBilling
     * @return itemBilling
     */
    public String getItemBilling() {
        return this.itemBilling;
    }
    
    /**
     * Setter of <code>String</code> itemBilling
     * @param itemBilling field value to set
     */
    public void setItemBilling(String itemBilling) {
        this.setModified(this.itemBilling, itemBilling);
        // Free-form string, stored without checks on length or content.
        this.itemBilling = itemBilling;
    }
    
    public String getOldItemBilling() {
        return this.old_itemBilling;
    }
    
    public void setOldItemBilling(String itemBilling) {
        this.old_itemBilling = itemBilling;
    }
    
    
    /**
     * The <code>String</code> accountName field.
     */
    protected String accountName;
    protected String old_accountName;
    
    /**
     * Getter of <code>String</code> accountName
     * @return accountName
     */
    public String getAccountName() {
        return this.accountName;
    }
    
    /**
     * Setter of <code>String</code> accountName
     * @param accountName field value to set
     */
    public void setAccountName(String accountName) {
        this.setModified(this.accountName, accountName);
        // Compared with String.equals below, so case differences make two DTOs unequal.
        this.accountName = accountName;
    }
    
    public String getOldAccountName() {
        return this.old_accountName;
    }
    
    public void setOldAccountName(String accountName) {
        this.old_accountName = accountName;
    }
    
    
    /**
     * The <code>String</code> firstName field.
     */
    protected String firstName;
    protected String old_firstName;
    
    /**
     * Getter of <code>String</code> firstName
     * @return firstName
     */
    public String getFirstName() {
        return this.firstName;
    }
    
    /**
     * Setter of <code>String</code> firstName
     * @param firstName field value to set
     */
    public void setFirstName(String firstName) {
        this.setModified(this.firstName, firstName);
        // Tracked like every current field; toString will show it next to old_firstName.
        this.firstName = firstName;
    }
    
    public String getOldFirstName() {
        return this.old_firstName;
    }
    
    public void setOldFirstName(String firstName) {
        this.old_firstName = firstName;
    }
    
    
    /**
     * The <code>String</code> surname field.
     */
    protected String surname;
    protected String old_surname;
    
    /**
     * Getter of <code>String</code> surname
     * @return surname
     */
    public String getSurname() {
        return this.surname;
    }
    
    /**
     * Setter of <code>String</code> surname
     * @param surname field value to set
     */
    public void setSurname(String surname) {
        this.setModified(this.surname, surname);
        // The last of the twenty tracked fields; equals and hashCode both end with it.
        this.surname = surname;
    }
    
    public String getOldSurname() {
        return this.old_surname;
    }
    
    public void setOldSurname(String surname) {
        this.old_surname = surname;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // StringBuffer.append(Object) writes null as the text null, so an unset field shows as "
        // customer=null (null)".
        StringBuffer s = new StringBuffer("CustomerAccountDTO");
        // Each field prints as name, current value, then the old value in parentheses, e.g. "
        // primaryKey=K1 (K0)" if the key's own toString gives K1 and K0.
        s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
        s.append(" customer=").append(this.getCustomer()).append(" (").append(this.getOldCustomer()).append(")");
        s.append(" accountNumber=").append(this.getAccountNumber()).append(" (").append(this.getOldAccountNumber()).append(")");
        s.append(" orgUnit=").append(this.getOrgUnit()).append(" (").append(this.getOldOrgUnit()).append(")");
        s.append(" accountStatus=").append(this.getAccountStatus()).append(" (").append(this.getOldAccountStatus()).append(")");
        s.append(" statusDate=").append(this.getStatusDate()).append(" (").append(this.getOldStatusDate()).append(")");
        s.append(" creditLimit=").append(this.getCreditLimit()).append(" (").append(this.getOldCreditLimit()).append(")");
        s.append(" legalTender=").append(this.getLegalTender()).append(" (").append(this.getOldLegalTender()).append(")");
        s.append(" createDate=").append(this.getCreateDate()).append(" (").append(this.getOldCreateDate()).append(")");
        s.append(" lCount=").append(this.getLCount()).append(" (").append(this.getOldLCount()).append(")");
        s.append(" balance=").append(this.getBalance()).append(" (").append(this.getOldBalance()).append(")");
        s.append(" amendDate=").append(this.getAmendDate()).append(" (").append(this.getOldAmendDate()).append(")");
        s.append(" userIdAmendBy=").append(this.getUserIdAmendBy()).append(" (").append(this.getOldUserIdAmendBy()).append(")");
        s.append(" userIdCreateBy=").append(this.getUserIdCreateBy()).append(" (").append(this.getOldUserIdCreateBy()).append(")");
        s.append(" type=").append(this.getType()).append(" (").append(this.getOldType()).append(")");
        // paymentDays is an int, so it prints as a number such as 30, never as null.
        s.append(" paymentDays=").append(this.getPaymentDays()).append(" (").append(this.getOldPaymentDays()).append(")");
        s.append(" itemBilling=").append(this.getItemBilling()).append(" (").append(this.getOldItemBilling()).append(")");
        s.append(" accountName=").append(this.getAccountName()).append(" (").append(this.getOldAccountName()).append(")");
        s.append(" firstName=").append(this.getFirstName()).append(" (").append(this.getOldFirstName()).append(")");
        s.append(" surname=").append(this.getSurname()).append(" (").append(this.getOldSurname()).append(")");
        // The last three entries come from the inherited entity state, which equals and hashCode
        // do not read.
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return s.toString();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Starts at 1 and multiplies by 29 before adding each field's hash, with null counting as
        // 0; int overflow simply wraps.
        int result = 1;
                
        // Only current values feed the hash, matching equals, so changing a field of a DTO held in
        // a HashSet or HashMap key stops later lookups finding it.
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((customer != null) ? customer.hashCode() : 0);
        result = 29 * result + ((accountNumber != null) ? accountNumber.hashCode() : 0);
        result = 29 * result + ((orgUnit != null) ? orgUnit.hashCode() : 0);
        result = 29 * result + ((accountStatus != null) ? accountStatus.hashCode() : 0);
        result = 29 * result + ((statusDate != null) ? statusDate.hashCode() : 0);
        result = 29 * result + ((creditLimit != null) ? creditLimit.hashCode() : 0);
        result = 29 * result + ((legalTender != null) ? legalTender.hashCode() : 0);
        result = 29 * result + ((createDate != null) ? createDate.hashCode() : 0);
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        result = 29 * result + ((balance != null) ? balance.hashCode() : 0);
        result = 29 * result + ((amendDate != null) ? amendDate.hashCode() : 0);
        result = 29 * result + ((userIdAmendBy != null) ? userIdAmendBy.hashCode() : 0);
        result = 29 * result + ((userIdCreateBy != null) ? userIdCreateBy.hashCode() : 0);
        result = 29 * result + ((type != null) ? type.hashCode() : 0);
        // Added as the raw int: two DTOs equal except for paymentDays 30 versus 31 get hashes
        // exactly 29^4 = 707281 apart, because four more fields follow, each multiplying by 29.
        result = 29 * result + paymentDays;
        result = 29 * result + ((itemBilling != null) ? itemBilling.hashCode() : 0);
        result = 29 * result + ((accountName != null) ? accountName.hashCode() : 0);
        result = 29 * result + ((firstName != null) ? firstName.hashCode() : 0);
        result = 29 * result + ((surname != null) ? surname.hashCode() : 0);
        // Any field added to equals must be added here too, or equal DTOs could hash differently.
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {
        // Same reference is equal at once, skipping the twenty field checks.
        if (this == o) {
            return true;
        }
        // instanceof returns false for null, and it accepts subclasses, so an extension class made
        // through DTOHome compares equal to a plain CustomerAccountDTO with the same field values.
        if (!(o instanceof CustomerAccountDTO)) {
            return false;
        }
        final CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO) o;
        
        // Null-safe comparison: both null counts as a match, one null counts as a difference,
        // otherwise the field's own equals decides.
        if (primaryKey != null ? !primaryKey.equals(customerAccountDTO.primaryKey) : customerAccountDTO.primaryKey != null) {
            return false;
        }
        if (customer != null ? !customer.equals(customerAccountDTO.customer) : customerAccountDTO.customer != null) {
            return false;
        }
        if (accountNumber != null ? !accountNumber.equals(customerAccountDTO.accountNumber) : customerAccountDTO.accountNumber != null) {
            return false;
        }
        if (orgUnit != null ? !orgUnit.equals(customerAccountDTO.orgUnit) : customerAccountDTO.orgUnit != null) {
            return false;
        }
        if (accountStatus != null ? !accountStatus.equals(customerAccountDTO.accountStatus) : customerAccountDTO.accountStatus != null) {
            return false;
        }
        if (statusDate != null ? !statusDate.equals(customerAccountDTO.statusDate) : customerAccountDTO.statusDate != null) {
            return false;
        }
        if (creditLimit != null ? !creditLimit.equals(customerAccountDTO.creditLimit) : customerAccountDTO.creditLimit != null) {
            // BigDecimal.equals includes scale, so 5.0 and 5.00 fail this check even though
            // compareTo would call them equal.
            return false;
        }
        if (legalTender != null ? !legalTender.equals(customerAccountDTO.legalTender) : customerAccountDTO.legalTender != null) {
            return false;
        }
        if (createDate != null ? !createDate.equals(customerAccountDTO.createDate) : customerAccountDTO.createDate != null) {
            return false;
        }
        if (lCount != null ? !lCount.equals(customerAccountDTO.lCount) : customerAccountDTO.lCount != null) {
            return false;
        }
        if (balance != null ? !balance.equals(customerAccountDTO.balance) : customerAccountDTO.balance != null) {
            return false;
        }
        if (amendDate != null ? !amendDate.equals(customerAccountDTO.amendDate) : customerAccountDTO.amendDate != null) {
            return false;
        }
        if (userIdAmendBy != null ? !userIdAmendBy.equals(customerAccountDTO.userIdAmendBy) : customerAccountDTO.userIdAmendBy != null) {
            return false;
        }
        if (userIdCreateBy != null ? !userIdCreateBy.equals(customerAccountDTO.userIdCreateBy) : customerAccountDTO.userIdCreateBy != null) {
            return false;
        }
        if (type != null ? !type.equals(customerAccountDTO.type) : customerAccountDTO.type != null) {
            return false;
        }
        // Primitive comparison, so no null handling is needed for this field.
        if (paymentDays != customerAccountDTO.paymentDays) {
            return false;
        }
        if (itemBilling != null ? !itemBilling.equals(customerAccountDTO.itemBilling) : customerAccountDTO.itemBilling != null) {
            return false;
        }
        if (accountName != null ? !accountName.equals(customerAccountDTO.accountName) : customerAccountDTO.accountName != null) {
            return false;
        }
        if (firstName != null ? !firstName.equals(customerAccountDTO.firstName) : customerAccountDTO.firstName != null) {
            return false;
        }
        if (surname != null ? !surname.equals(customerAccountDTO.surname) : customerAccountDTO.surname != null) {
            return false;
        }
        // Reached only when all twenty current fields match; differing old_ values or inherited
        // action, modified or persisted flags do not make two DTOs unequal.
        return true;
    }
    
}
