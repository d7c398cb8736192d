/*
 * Holds one customer account line as ten current attributes, each paired with a previous value.
 * Setting a current value passes the old and new values to the inherited setModified before the
 * field changes. Previous values are set separately, without that call. Equality and hashing use
 * only the ten current values. toString shows each current value beside its previous one, plus the
 * inherited action, modified and persisted state. The companion Home builds instances through
 * DTOHome, so other packages cannot call the package-private constructor directly.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * equals tests with instanceof, so an extension subclass registered through
 * DwCustAccountReadOnlyDTOHome.setExtension can equal a base instance that holds the same current
 * values.
 */
public class DwCustAccountReadOnlyDTO extends PersistenceEntityImpl {

    /*
     * Attributes
     */
    protected String accountNumber;
    /**
     * Each old_ field shadows the current field just above it. Within this class it is written
     * only by its setOld method, never by the normal setter, and equals and hashCode ignore it.
     */
    protected String old_accountNumber;
    protected String transactionDate;
    protected String old_transactionDate;
    protected String lineType;
    protected String old_lineType;
    protected String lineTypeName;
    protected String old_lineTypeName;
    protected String txnTillNumber;
    protected String old_txnTillNumber;
    protected String txnNumber;
    protected String old_txnNumber;
    protected String cardNumber;
    protected String old_cardNumber;
    protected String reference;
    protected String old_reference;
    /**
     * value and balance are BigDecimal, so they compare by scale as well as amount. See equals.
     */
    protected BigDecimal value;
    protected BigDecimal old_value;
    protected BigDecimal balance;
    protected BigDecimal old_balance;



    /**
     * Constuctor hidden.  Use the Home to construct this object.
     */
    /* package */ DwCustAccountReadOnlyDTO() throws BOException {
    }


    /*
     * Attribute accessors and mutators.
     */

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        // setModified needs the value being replaced, so it must run before the assignment.
        // Swapping the two lines would hand it the new value twice. Every other current-value
        // setter keeps this same order.
        setModified(this.accountNumber,accountNumber);
        this.accountNumber = accountNumber;
    }

    public String getOldAccountNumber() {
        return old_accountNumber;
    }

    public void setOldAccountNumber(String accountNumber) {
        // Unlike setAccountNumber, this setter does not call setModified, so recording a previous
        // value leaves the inherited modification tracking untouched. Every setOld method follows
        // this pattern.
        old_accountNumber = accountNumber;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        setModified(this.transactionDate,transactionDate);
        this.transactionDate = transactionDate;
    }

    public String getOldTransactionDate() {
        return old_transactionDate;
    }

    public void setOldTransactionDate(String transactionDate) {
        old_transactionDate = transactionDate;
    }
    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        setModified(this.lineType,lineType);
        this.lineType = lineType;
    }

    public String getOldLineType() {
        return old_lineType;
    }

    public void setOldLineType(String lineType) {
        old_lineType = lineType;
    }

    public String getLineTypeName() {
        return lineTypeName;
    }

    public void setLineTypeName(String lineTypeName) {
        setModified(this.lineTypeName,lineTypeName);
        this.lineTypeName = lineTypeName;
    }

    public String getOldLineTypeName() {
        return old_lineTypeName;
    }

    public void setOldLineTypeName(String lineTypeName) {
        old_lineTypeName = lineTypeName;
    }
    public String getTxnTillNumber() {
        return txnTillNumber;
    }

    public void setTxnTillNumber(String txnTillNumber) {
        setModified(this.txnTillNumber,txnTillNumber);
        this.txnTillNumber = txnTillNumber;
    }

    public String getOldTxnTillNumber() {
        return old_txnTillNumber;
    }

    public void setOldTxnTillNumber(String txnTillNumber) {
        old_txnTillNumber = txnTillNumber;
    }
    public String getTxnNumber() {
        return txnNumber;
    }

    public void setTxnNumber(String txnNumber) {
        setModified(this.txnNumber,txnNumber);
        this.txnNumber = txnNumber;
    }

    public String getOldTxnNumber() {
        return old_txnNumber;
    }

    public void setOldTxnNumber(String txnNumber) {
        old_txnNumber = txnNumber;
    }
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        setModified(this.cardNumber,cardNumber);
        this.cardNumber = cardNumber;
    }

    public String getOldCardNumber() {
        return old_cardNumber;
    }

    public void setOldCardNumber(String cardNumber) {
        old_cardNumber = cardNumber;
    }
    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        setModified(this.reference,reference);
        this.reference = reference;
    }

    public String getOldReference() {
        return old_reference;
    }

    public void setOldReference(String reference) {
        old_reference = reference;
    }
    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        setModified(this.value,value);
        this.value = value;
    }

    public BigDecimal getOldValue() {
        return old_value;
    }

    public void setOldValue(BigDecimal value) {
        old_value = value;
    }
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        setModified(this.balance,balance);
        this.balance = balance;
    }

    public BigDecimal getOldBalance() {
        return old_balance;
    }

    public void setOldBalance(BigDecimal balance) {
        old_balance = balance;
    }

    /**
     * Shows each attribute as name=current (previous), then the inherited DTO state. It is meant
     * for logging and debugging.
     */
    public String toString() {

        StringBuffer s = new StringBuffer("DwCustAccountReadOnlyDTO");

        // StringBuffer.append writes null as the text "null". An account number of A1 with no
        // previous value prints " accountNumber=A1 (null)".
        s.append(" accountNumber=").append(getAccountNumber()).append(" (").append(getOldAccountNumber()).append(")");

        s.append(" transactionDate=").append(getTransactionDate()).append(" (").append(getOldTransactionDate()).append(")");

        s.append(" lineType=").append(getLineType()).append(" (").append(getOldLineType()).append(")");

        s.append(" lineTypeName=").append(getLineTypeName()).append(" (").append(getOldLineTypeName()).append(")");

        s.append(" txnTillNumber=").append(getTxnTillNumber()).append(" (").append(getOldTxnTillNumber()).append(")");

        s.append(" txnNumber=").append(getTxnNumber()).append(" (").append(getOldTxnNumber()).append(")");

        s.append(" cardNumber=").append(getCardNumber()).append(" (").append(getOldCardNumber()).append(")");

        s.append(" reference=").append(getReference()).append(" (").append(getOldReference()).append(")");

        s.append(" value=").append(getValue()).append(" (").append(getOldValue()).append(")");

        s.append(" balance=").append(getBalance()).append(" (").append(getOldBalance()).append(")");


        // These three values come from the inherited base class state, not from fields declared
        // here, so they show how the persistence layer currently sees this instance.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }


    /**
     * Hash code over all current attribute values.
     * @return hash code
     */
    public int hashCode()  {
        // Uses the classic 29-multiplier fold starting from 1, over the same ten current fields
        // that equals compares, in the same order.
        int result = 1;

        // A null field contributes 0. If accountNumber hashes to h, this step yields 29 * 1 + h =
        // 29 + h. Each later step multiplies the running total by 29 before adding the next
        // field's hash.
        result = 29 * result + (accountNumber != null ? accountNumber.hashCode() : 0);
        result = 29 * result + (transactionDate != null ? transactionDate.hashCode() : 0);
        result = 29 * result + (lineType != null ? lineType.hashCode() : 0);
        result = 29 * result + (lineTypeName != null ? lineTypeName.hashCode() : 0);
        result = 29 * result + (txnTillNumber != null ? txnTillNumber.hashCode() : 0);
        result = 29 * result + (txnNumber != null ? txnNumber.hashCode() : 0);
        result = 29 * result + (cardNumber != null ? cardNumber.hashCode() : 0);
        result = 29 * result + (reference != null ? reference.hashCode() : 0);
        // BigDecimal.hashCode depends on scale, just as BigDecimal.equals does, so 1.0 and 1.00
        // can hash differently. This matches the way equals treats them as unequal.
        result = 29 * result + (value != null ? value.hashCode() : 0);
        result = 29 * result + (balance != null ? balance.hashCode() : 0);

        // Int arithmetic wraps silently on overflow after several multiplications by 29. The
        // result is still stable for equal inputs, which is all the equals contract requires.
        return result;
    }


    /**
     * Compares all current attribute values.  Keep
     * {@link DwCustAccountReadOnlyDTO#hashCode} consistent with this method.
     * @param o DTO object.
     * @return <code>true</code> if DTO type and all values identical.
     */
    public boolean equals(Object o)  {
        // Reference equality check
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without any null check. Any
        // non-DTO argument also returns false.
        if (!(o instanceof DwCustAccountReadOnlyDTO)) {
            return false;
        }


        // From here on each field test follows the same rule: two nulls match, and a null on one
        // side only does not.
        DwCustAccountReadOnlyDTO dwCustAccountReadOnlyDTO = (DwCustAccountReadOnlyDTO)o;

        // If this accountNumber is null, the test fails only when the other one is non-null.
        // Otherwise String.equals decides.
        if (accountNumber != null ? !accountNumber.equals(dwCustAccountReadOnlyDTO.accountNumber) : dwCustAccountReadOnlyDTO.accountNumber != null) {
            return false;
        }
        if (transactionDate != null ? !transactionDate.equals(dwCustAccountReadOnlyDTO.transactionDate) : dwCustAccountReadOnlyDTO.transactionDate != null) {
            return false;
        }
        if (lineType != null ? !lineType.equals(dwCustAccountReadOnlyDTO.lineType) : dwCustAccountReadOnlyDTO.lineType != null) {
            return false;
        }
        if (lineTypeName != null ? !lineTypeName.equals(dwCustAccountReadOnlyDTO.lineTypeName) : dwCustAccountReadOnlyDTO.lineTypeName != null) {
            return false;
        }
        if (txnTillNumber != null ? !txnTillNumber.equals(dwCustAccountReadOnlyDTO.txnTillNumber) : dwCustAccountReadOnlyDTO.txnTillNumber != null) {
            return false;
        }
        if (txnNumber != null ? !txnNumber.equals(dwCustAccountReadOnlyDTO.txnNumber) : dwCustAccountReadOnlyDTO.txnNumber != null) {
            return false;
        }
        if (cardNumber != null ? !cardNumber.equals(dwCustAccountReadOnlyDTO.cardNumber) : dwCustAccountReadOnlyDTO.cardNumber != null) {
            return false;
        }
        if (reference != null ? !reference.equals(dwCustAccountReadOnlyDTO.reference) : dwCustAccountReadOnlyDTO.reference != null) {
            return false;
        }
        // BigDecimal.equals compares scale, so a value of 5.0 does not equal 5.00 even though the
        // amounts match. Use compareTo elsewhere if numeric equality is wanted.
        if (value != null ? !value.equals(dwCustAccountReadOnlyDTO.value) : dwCustAccountReadOnlyDTO.value != null) {
            return false;
        }
        if (balance != null ? !balance.equals(dwCustAccountReadOnlyDTO.balance) : dwCustAccountReadOnlyDTO.balance != null) {
            return false;
        }
        // This is reached only when all ten current values match. Previous values and the
        // inherited action, modified and persisted state are never compared, so two instances with
        // different histories can still be equal.
        return true;
    }

}
