/*
 * Holds one card record as pairs of fields: the current value of each column and an old_ copy of
 * it. Each current setter passes the value being replaced and the new value to the inherited
 * setModified before assigning, while the old setters assign without that call, so the old copies
 * are filled separately by whoever loads or saves the record. toString reports every current value
 * next to its old copy, followed by the inherited action, modified and persisted state. hashCode
 * and equals use only the seventeen current values, so two instances with different old copies or
 * flags still compare equal.
 */
package com.cytelin.v21.star.persistence.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Extends the framework entity base class, from which setModified, getAction, isModified and
 * isPersisted are inherited; none of them is overridden here.
 */
public class CardDTO extends PersistenceEntityImpl {
    /**
     * Key-like columns are stored as SimplePrimaryKey while their accessors accept and return the
     * PrimaryKey type, so every key setter narrows its argument with a cast.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ fields are never written by the current setters, only by the setOld methods, so
     * they keep whatever was last stored there until a caller sets them explicitly.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey cardRangeId;
    protected SimplePrimaryKey old_cardRangeId;
    protected String cardNumber;
    protected String old_cardNumber;
    protected String issueNumber;
    protected String old_issueNumber;
    protected String bankCode;
    protected String old_bankCode;
    /**
     * Numeric columns are BigDecimal, whose equals and hashCode take the scale into account: a
     * value of 1.0 and a value of 1.00 make two otherwise identical instances unequal.
     */
    protected java.math.BigDecimal behaviour;
    protected java.math.BigDecimal old_behaviour;
    protected java.math.BigDecimal lCount;
    protected java.math.BigDecimal old_lCount;
    protected java.math.BigDecimal cardOwnerType;
    protected java.math.BigDecimal old_cardOwnerType;
    protected java.math.BigDecimal cardOwnerId;
    protected java.math.BigDecimal old_cardOwnerId;
    protected SimplePrimaryKey customerAccountId;
    protected SimplePrimaryKey old_customerAccountId;
    protected java.math.BigDecimal status;
    protected java.math.BigDecimal old_status;
    protected java.math.BigDecimal customerId;
    protected java.math.BigDecimal old_customerId;
    protected String accountNumber;
    protected String old_accountNumber;
    protected String surname;
    protected String old_surname;
    protected String firstName;
    protected String old_firstName;
    protected String title;
    protected String old_title;
    protected String statusDesc;
    protected String old_statusDesc;

    /**
     * Package-private, so only code in this package or a subclass can call it, and because it
     * declares the checked BOException every subclass constructor must declare it too.
     */
    CardDTO() throws BOException {
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * setModified receives the current value before the field is overwritten; swapping the two
     * lines would pass the new value as both arguments.
     */
    public void setPrimaryKey(PrimaryKey newValue) {
        setModified(this.primaryKey, newValue);
        // The argument must be a SimplePrimaryKey or null, since the cast throws
        // ClassCastException for any other PrimaryKey implementation, and that only happens after
        // setModified has already been called.
        this.primaryKey = (SimplePrimaryKey) newValue;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Stores the old key with no setModified call, so setting it never changes what the inherited
     * modified state is told.
     */
    public void setOldPrimaryKey(PrimaryKey newValue) {
        this.old_primaryKey = (SimplePrimaryKey) newValue;
    }

    public PrimaryKey getCardRangeId() {
        return cardRangeId;
    }

    public void setCardRangeId(PrimaryKey newValue) {
        // Same two-step pattern as setPrimaryKey: report the replaced and the new value, then cast
        // and store, with the same SimplePrimaryKey requirement.
        setModified(this.cardRangeId, newValue);
        this.cardRangeId = (SimplePrimaryKey) newValue;
    }

    public PrimaryKey getOldCardRangeId() {
        return old_cardRangeId;
    }

    public void setOldCardRangeId(PrimaryKey newValue) {
        this.old_cardRangeId = (SimplePrimaryKey) newValue;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String newValue) {
        setModified(this.cardNumber, newValue);
        this.cardNumber = newValue;
    }

    public String getOldCardNumber() {
        return old_cardNumber;
    }

    public void setOldCardNumber(String newValue) {
        this.old_cardNumber = newValue;
    }

    public String getIssueNumber() {
        return issueNumber;
    }

    public void setIssueNumber(String newValue) {
        setModified(this.issueNumber, newValue);
        this.issueNumber = newValue;
    }

    public String getOldIssueNumber() {
        return old_issueNumber;
    }

    public void setOldIssueNumber(String newValue) {
        this.old_issueNumber = newValue;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String newValue) {
        setModified(this.bankCode, newValue);
        this.bankCode = newValue;
    }

    public String getOldBankCode() {
        return old_bankCode;
    }

    public void setOldBankCode(String newValue) {
        this.old_bankCode = newValue;
    }

    public java.math.BigDecimal getBehaviour() {
        return behaviour;
    }

    public void setBehaviour(java.math.BigDecimal newValue) {
        setModified(this.behaviour, newValue);
        this.behaviour = newValue;
    }

    public java.math.BigDecimal getOldBehaviour() {
        return old_behaviour;
    }

    public void setOldBehaviour(java.math.BigDecimal newValue) {
        this.old_behaviour = newValue;
    }

    public java.math.BigDecimal getLCount() {
        return lCount;
    }

    public void setLCount(java.math.BigDecimal newValue) {
        setModified(this.lCount, newValue);
        this.lCount = newValue;
    }

    public java.math.BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(java.math.BigDecimal newValue) {
        this.old_lCount = newValue;
    }

    public java.math.BigDecimal getCardOwnerType() {
        return cardOwnerType;
    }

    public void setCardOwnerType(java.math.BigDecimal newValue) {
        setModified(this.cardOwnerType, newValue);
        this.cardOwnerType = newValue;
    }

    public java.math.BigDecimal getOldCardOwnerType() {
        return old_cardOwnerType;
    }

    public void setOldCardOwnerType(java.math.BigDecimal newValue) {
        this.old_cardOwnerType = newValue;
    }

    public java.math.BigDecimal getCardOwnerId() {
        return cardOwnerId;
    }

    public void setCardOwnerId(java.math.BigDecimal newValue) {
        setModified(this.cardOwnerId, newValue);
        this.cardOwnerId = newValue;
    }

    public java.math.BigDecimal getOldCardOwnerId() {
        return old_cardOwnerId;
    }

    public void setOldCardOwnerId(java.math.BigDecimal newValue) {
        this.old_cardOwnerId = newValue;
    }

    public PrimaryKey getCustomerAccountId() {
        return customerAccountId;
    }

    /**
     * Like the other key setters, this requires a SimplePrimaryKey or null, and setModified sees
     * the value before replacement.
     */
    public void setCustomerAccountId(PrimaryKey newValue) {
        setModified(this.customerAccountId, newValue);
        this.customerAccountId = (SimplePrimaryKey) newValue;
    }

    public PrimaryKey getOldCustomerAccountId() {
        return old_customerAccountId;
    }

    public void setOldCustomerAccountId(PrimaryKey newValue) {
        this.old_customerAccountId = (SimplePrimaryKey) newValue;
    }

    public java.math.BigDecimal getStatus() {
        return status;
    }

    public void setStatus(java.math.BigDecimal newValue) {
        setModified(this.status, newValue);
        this.status = newValue;
    }

    public java.math.BigDecimal getOldStatus() {
        return old_status;
    }

    public void setOldStatus(java.math.BigDecimal newValue) {
        this.old_status = newValue;
    }

    public java.math.BigDecimal getCustomerId() {
        return customerId;
    }

    public void setCustomerId(java.math.BigDecimal newValue) {
        setModified(this.customerId, newValue);
        this.customerId = newValue;
    }

    public java.math.BigDecimal getOldCustomerId() {
        return old_customerId;
    }

    public void setOldCustomerId(java.math.BigDecimal newValue) {
        this.old_customerId = newValue;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String newValue) {
        setModified(this.accountNumber, newValue);
        this.accountNumber = newValue;
    }

    public String getOldAccountNumber() {
        return old_accountNumber;
    }

    public void setOldAccountNumber(String newValue) {
        this.old_accountNumber = newValue;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String newValue) {
        setModified(this.surname, newValue);
        this.surname = newValue;
    }

    public String getOldSurname() {
        return old_surname;
    }

    public void setOldSurname(String newValue) {
        this.old_surname = newValue;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String newValue) {
        setModified(this.firstName, newValue);
        this.firstName = newValue;
    }

    public String getOldFirstName() {
        return old_firstName;
    }

    public void setOldFirstName(String newValue) {
        this.old_firstName = newValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String newValue) {
        setModified(this.title, newValue);
        this.title = newValue;
    }

    public String getOldTitle() {
        return old_title;
    }

    public void setOldTitle(String newValue) {
        this.old_title = newValue;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String newValue) {
        setModified(this.statusDesc, newValue);
        this.statusDesc = newValue;
    }

    public String getOldStatusDesc() {
        return old_statusDesc;
    }

    public void setOldStatusDesc(String newValue) {
        this.old_statusDesc = newValue;
    }

    /**
     * Builds one line per field group in declaration order, each as name=current (old); null
     * values are appended as the text null by StringBuffer, so the method works on a freshly
     * created instance with nothing set.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("CardDTO");
        s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
        s.append(" cardRangeId=").append(this.getCardRangeId()).append(" (").append(this.getOldCardRangeId()).append(")");
        s.append(" cardNumber=").append(this.getCardNumber()).append(" (").append(this.getOldCardNumber()).append(")");
        s.append(" issueNumber=").append(this.getIssueNumber()).append(" (").append(this.getOldIssueNumber()).append(")");
        s.append(" bankCode=").append(this.getBankCode()).append(" (").append(this.getOldBankCode()).append(")");
        s.append(" behaviour=").append(this.getBehaviour()).append(" (").append(this.getOldBehaviour()).append(")");
        s.append(" lCount=").append(this.getLCount()).append(" (").append(this.getOldLCount()).append(")");
        s.append(" cardOwnerType=").append(this.getCardOwnerType()).append(" (").append(this.getOldCardOwnerType()).append(")");
        s.append(" cardOwnerId=").append(this.getCardOwnerId()).append(" (").append(this.getOldCardOwnerId()).append(")");
        s.append(" customerAccountId=").append(this.getCustomerAccountId()).append(" (").append(this.getOldCustomerAccountId()).append(")");
        s.append(" status=").append(this.getStatus()).append(" (").append(this.getOldStatus()).append(")");
        s.append(" customerId=").append(this.getCustomerId()).append(" (").append(this.getOldCustomerId()).append(")");
        s.append(" accountNumber=").append(this.getAccountNumber()).append(" (").append(this.getOldAccountNumber()).append(")");
        s.append(" surname=").append(this.getSurname()).append(" (").append(this.getOldSurname()).append(")");
        s.append(" firstName=").append(this.getFirstName()).append(" (").append(this.getOldFirstName()).append(")");
        s.append(" title=").append(this.getTitle()).append(" (").append(this.getOldTitle()).append(")");
        s.append(" statusDesc=").append(this.getStatusDesc()).append(" (").append(this.getOldStatusDesc()).append(")");
        // The last three entries come from the inherited base class, showing the entity's action
        // and its modified and persisted state after all column values.
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return s.toString();
    }

    /**
     * Combines the seventeen current fields, starting from 1, by multiplying by 29 and adding each
     * field's hash or 0 for null. For example, if primaryKey hashes to 5 and cardRangeId is null,
     * the running value is 29 × 1 + 5 = 34 and then 29 × 34 + 0 = 986. Int overflow simply wraps
     * around. Changing any current value through a setter changes the result, so an instance kept
     * in a hash-based collection must be removed before such a change and re-added afterwards.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (cardRangeId != null ? cardRangeId.hashCode() : 0);
        result = 29 * result + (cardNumber != null ? cardNumber.hashCode() : 0);
        result = 29 * result + (issueNumber != null ? issueNumber.hashCode() : 0);
        result = 29 * result + (bankCode != null ? bankCode.hashCode() : 0);
        result = 29 * result + (behaviour != null ? behaviour.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (cardOwnerType != null ? cardOwnerType.hashCode() : 0);
        result = 29 * result + (cardOwnerId != null ? cardOwnerId.hashCode() : 0);
        result = 29 * result + (customerAccountId != null ? customerAccountId.hashCode() : 0);
        result = 29 * result + (status != null ? status.hashCode() : 0);
        result = 29 * result + (customerId != null ? customerId.hashCode() : 0);
        result = 29 * result + (accountNumber != null ? accountNumber.hashCode() : 0);
        result = 29 * result + (surname != null ? surname.hashCode() : 0);
        result = 29 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 29 * result + (title != null ? title.hashCode() : 0);
        result = 29 * result + (statusDesc != null ? statusDesc.hashCode() : 0);
        return result;
    }

    /**
     * Compares exactly the fields hashCode uses and in the same order, keeping the two methods
     * consistent; old_ copies and inherited state are ignored.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than a class comparison, so an instance of a subclass can equal a
        // plain CardDTO when their current values match. A null argument fails this test and
        // returns false.
        if (!(o instanceof CardDTO)) {
            return false;
        }

        final CardDTO cardDTO = (CardDTO) o;

        // Each check treats two nulls as equal, a null on one side only as different, and
        // otherwise delegates to the field's own equals; the first mismatch returns false at once.
        if (primaryKey != null ? !primaryKey.equals(cardDTO.primaryKey) : cardDTO.primaryKey != null) {
            return false;
        }
        if (cardRangeId != null ? !cardRangeId.equals(cardDTO.cardRangeId) : cardDTO.cardRangeId != null) {
            return false;
        }
        if (cardNumber != null ? !cardNumber.equals(cardDTO.cardNumber) : cardDTO.cardNumber != null) {
            return false;
        }
        if (issueNumber != null ? !issueNumber.equals(cardDTO.issueNumber) : cardDTO.issueNumber != null) {
            return false;
        }
        if (bankCode != null ? !bankCode.equals(cardDTO.bankCode) : cardDTO.bankCode != null) {
            return false;
        }
        if (behaviour != null ? !behaviour.equals(cardDTO.behaviour) : cardDTO.behaviour != null) {
            return false;
        }
        if (lCount != null ? !lCount.equals(cardDTO.lCount) : cardDTO.lCount != null) {
            return false;
        }
        if (cardOwnerType != null ? !cardOwnerType.equals(cardDTO.cardOwnerType) : cardDTO.cardOwnerType != null) {
            return false;
        }
        if (cardOwnerId != null ? !cardOwnerId.equals(cardDTO.cardOwnerId) : cardDTO.cardOwnerId != null) {
            return false;
        }
        // SimplePrimaryKey equality here depends entirely on that class's own equals, which this
        // method does not control.
        if (customerAccountId != null ? !customerAccountId.equals(cardDTO.customerAccountId) : cardDTO.customerAccountId != null) {
            return false;
        }
        if (status != null ? !status.equals(cardDTO.status) : cardDTO.status != null) {
            return false;
        }
        if (customerId != null ? !customerId.equals(cardDTO.customerId) : cardDTO.customerId != null) {
            return false;
        }
        if (accountNumber != null ? !accountNumber.equals(cardDTO.accountNumber) : cardDTO.accountNumber != null) {
            return false;
        }
        if (surname != null ? !surname.equals(cardDTO.surname) : cardDTO.surname != null) {
            return false;
        }
        if (firstName != null ? !firstName.equals(cardDTO.firstName) : cardDTO.firstName != null) {
            return false;
        }
        if (title != null ? !title.equals(cardDTO.title) : cardDTO.title != null) {
            return false;
        }
        if (statusDesc != null ? !statusDesc.equals(cardDTO.statusDesc) : cardDTO.statusDesc != null) {
            return false;
        }

        // Reached only when all seventeen current values matched.
        return true;
    }
}
