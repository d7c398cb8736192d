/*
 * Holds one row of a customer transactions report on top of PersistenceEntityImpl. It has sixteen
 * current values, and each one has an old_ copy beside it. Each normal setter passes the field's
 * stored value and the new value to the inherited setModified before overwriting the field. The
 * setOld methods store the old copy without that call. equals and hashCode look only at the
 * sixteen current values. toString prints each current value with its old copy and then the
 * inherited action, modified and persisted state. The constructor is package-private, so code
 * outside this package cannot call new on the class; CustomerTransactionsDTOHome.create builds
 * instances reflectively.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.util.Date;

/**
 * Extends PersistenceEntityImpl, which supplies the setModified, getAction, isModified and
 * isPersisted calls used below.
 */
public class CustomerTransactionsDTO extends PersistenceEntityImpl {



    /**
     * Each current field is followed by its old_ partner. The normal setter never writes the old_
     * partner; only the matching setOld method does.
     */
    protected String companyCode;
    protected String old_companyCode;
    protected String cardNumber;
    protected String old_cardNumber;
    /**
     * price, value and balance are Strings, so equals compares their text: a price of "1.0" and
     * one of "1.00" count as different here, and no numeric parsing or rounding happens.
     */
    protected String price;
    protected String old_price;
    protected String tillNumber;
    protected String old_tillNumber;
    /**
     * transactionDate is the only pair typed as Date. equals compares it with Date.equals, which
     * compares the millisecond times, and toString prints it through Date.toString.
     */
    protected Date transactionDate;
    protected Date old_transactionDate;
    protected String accountNumber;
    protected String old_accountNumber;
    protected String orguCode;
    protected String old_orguCode;
    protected String value;
    protected String old_value;
    protected String reference;
    protected String old_reference;
    protected String selcName;
    protected String old_selcName;
    protected String lineTypeName;
    protected String old_lineTypeName;
    protected String lineType;
    protected String old_lineType;
    protected String selcCode;
    protected String old_selcCode;
    protected String transactionNumber;
    protected String old_transactionNumber;
    protected String balance;
    protected String old_balance;
    protected String name;
    protected String old_name;

    /**
     * Package-private and argument-free, which the reflective newInstance call in
     * CustomerTransactionsDTOHome.create relies on. The declared BOException can only come from
     * the super() call, since that is the only statement.
     */
    CustomerTransactionsDTO() throws BOException {
        super();
    }


    public String getCompanyCode() {
           return companyCode;
       }

       /**
        * setModified receives the stored value before the assignment replaces it. Swapping these
        * two lines would pass the new value as both arguments and lose the earlier one. Every
        * current-value setter in this class keeps the same order.
        */
       public void setCompanyCode(String companyCode) {
           setModified(this.companyCode, companyCode);
           this.companyCode = companyCode;
       }

       public String getOldCompanyCode() {
           return old_companyCode;
       }

       /**
        * Writes only old_companyCode, even though the parameter shares the current field's name.
        * setModified is not called, so filling an old copy is not reported as an edit.
        */
       public void setOldCompanyCode(String companyCode) {
           this.old_companyCode = companyCode;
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
    public String getPrice() {
           return price;
       }

       public void setPrice(String price) {
           setModified(this.price, price);
           this.price = price;
       }

       public String getOldPrice() {
           return old_price;
       }

       public void setOldPrice(String price) {
           this.old_price = price;
       }
    public String getTillNumber() {
           return tillNumber;
       }

       public void setTillNumber(String tillNumber) {
           setModified(this.tillNumber, tillNumber);
           this.tillNumber = tillNumber;
       }

       public String getOldTillNumber() {
           return old_tillNumber;
       }

       public void setOldTillNumber(String tillNumber) {
           this.old_tillNumber = tillNumber;
       }
    public Date getTransactionDate() {
           return transactionDate;
       }

       /**
        * Stores the caller's Date object itself, so later changes made to that object through
        * another reference change this DTO's value and its hashCode without any setter running.
        */
       public void setTransactionDate(Date transactionDate) {
           setModified(this.transactionDate, transactionDate);
           this.transactionDate = transactionDate;
       }

       public Date getOldTransactionDate() {
           return old_transactionDate;
       }

       public void setOldTransactionDate(Date transactionDate) {
           this.old_transactionDate = transactionDate;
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
    public String getOrguCode() {
           return orguCode;
       }

       public void setOrguCode(String orguCode) {
           setModified(this.orguCode, orguCode);
           this.orguCode = orguCode;
       }

       public String getOldOrguCode() {
           return old_orguCode;
       }

       public void setOldOrguCode(String orguCode) {
           this.old_orguCode = orguCode;
       }
    public String getValue() {
           return value;
       }

       public void setValue(String value) {
           setModified(this.value, value);
           this.value = value;
       }

       public String getOldValue() {
           return old_value;
       }

       public void setOldValue(String value) {
           this.old_value = value;
       }
    public String getReference() {
           return reference;
       }

       public void setReference(String reference) {
           setModified(this.reference, reference);
           this.reference = reference;
       }

       public String getOldReference() {
           return old_reference;
       }

       public void setOldReference(String reference) {
           this.old_reference = reference;
       }
    public String getSelcName() {
           return selcName;
       }

       public void setSelcName(String selcName) {
           setModified(this.selcName, selcName);
           this.selcName = selcName;
       }

       public String getOldSelcName() {
           return old_selcName;
       }

       public void setOldSelcName(String selcName) {
           this.old_selcName = selcName;
       }
    public String getLineTypeName() {
           return lineTypeName;
       }

       public void setLineTypeName(String lineTypeName) {
           setModified(this.lineTypeName, lineTypeName);
           this.lineTypeName = lineTypeName;
       }

       public String getOldLineTypeName() {
           return old_lineTypeName;
       }

       public void setOldLineTypeName(String lineTypeName) {
           this.old_lineTypeName = lineTypeName;
       }
    public String getLineType() {
           return lineType;
       }

       public void setLineType(String lineType) {
           setModified(this.lineType, lineType);
           this.lineType = lineType;
       }

       public String getOldLineType() {
           return old_lineType;
       }

       public void setOldLineType(String lineType) {
           this.old_lineType = lineType;
       }
    public String getSelcCode() {
           return selcCode;
       }

       public void setSelcCode(String selcCode) {
           setModified(this.selcCode, selcCode);
           this.selcCode = selcCode;
       }

       public String getOldSelcCode() {
           return old_selcCode;
       }

       public void setOldSelcCode(String selcCode) {
           this.old_selcCode = selcCode;
       }
    public String getTransactionNumber() {
           return transactionNumber;
       }

       public void setTransactionNumber(String transactionNumber) {
           setModified(this.transactionNumber, transactionNumber);
           this.transactionNumber = transactionNumber;
       }

       public String getOldTransactionNumber() {
           return old_transactionNumber;
       }

       public void setOldTransactionNumber(String transactionNumber) {
           this.old_transactionNumber = transactionNumber;
       }
    public String getBalance() {
           return balance;
       }

       public void setBalance(String balance) {
           setModified(this.balance, balance);
           this.balance = balance;
       }

       public String getOldBalance() {
           return old_balance;
       }

       public void setOldBalance(String balance) {
           this.old_balance = balance;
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

    /**
     * Each field appears as name=current (old). For example, a companyCode set to "A" with no old
     * copy prints companyCode=A (null), because StringBuffer.append writes the text null for a
     * null reference.
     */
    public String toString() {
           StringBuffer s = new StringBuffer("CustomerTransactionsDTO");
           s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");
           s.append(" cardNumber=").append(getCardNumber()).append(" (").append(getOldCardNumber()).append(")");
           s.append(" price=").append(getPrice()).append(" (").append(getOldPrice()).append(")");
           s.append(" tillNumber=").append(getTillNumber()).append(" (").append(getOldTillNumber()).append(")");
           s.append(" transactionDate=").append(getTransactionDate()).append(" (").append(getOldTransactionDate()).append(")");
           s.append(" accountNumber=").append(getAccountNumber()).append(" (").append(getOldAccountNumber()).append(")");
           s.append(" orguCode=").append(getOrguCode()).append(" (").append(getOldOrguCode()).append(")");
           s.append(" value=").append(getValue()).append(" (").append(getOldValue()).append(")");
           s.append(" reference=").append(getReference()).append(" (").append(getOldReference()).append(")");
           s.append(" selcName=").append(getSelcName()).append(" (").append(getOldSelcName()).append(")");
           s.append(" lineTypeName=").append(getLineTypeName()).append(" (").append(getOldLineTypeName()).append(")");
           s.append(" lineType=").append(getLineType()).append(" (").append(getOldLineType()).append(")");
           s.append(" selcCode=").append(getSelcCode()).append(" (").append(getOldSelcCode()).append(")");
           s.append(" transactionNumber=").append(getTransactionNumber()).append(" (").append(getOldTransactionNumber()).append(")");
           s.append(" balance=").append(getBalance()).append(" (").append(getOldBalance()).append(")");
           s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
           // These last three entries come from the inherited entity state. They appear only here
           // and play no part in equals or hashCode.
           s.append(" dtoAction=").append(getAction());
           s.append(" dtoModified=").append(isModified());
           s.append(" dtoPersisted=").append(isPersisted());

           return s.toString();
       }

    /**
     * Folds the sixteen current values in declaration order as result = 29 * result + hash, using
     * 0 for null. The old_ copies are left out, so two DTOs that differ only in old values get the
     * same hash. With every field null the result is 29 to the 16th power, wrapped by int
     * overflow.
     */
    public int hashCode() {
            int result = 1;
            // The order of these steps matters. For example, with companyCode "a" (hash 97) and
            // every other field null, this step gives 29 + 97 = 126, and each later step
            // multiplies by 29 again.
            result = 29 * result + (companyCode != null ? companyCode.hashCode() : 0);
            result = 29 * result + (cardNumber != null ? cardNumber.hashCode() : 0);
            result = 29 * result + (price != null ? price.hashCode() : 0);
            result = 29 * result + (tillNumber != null ? tillNumber.hashCode() : 0);
            result = 29 * result + (transactionDate != null ? transactionDate.hashCode() : 0);
            result = 29 * result + (accountNumber != null ? accountNumber.hashCode() : 0);
            result = 29 * result + (orguCode != null ? orguCode.hashCode() : 0);
            result = 29 * result + (value != null ? value.hashCode() : 0);
            result = 29 * result + (reference != null ? reference.hashCode() : 0);
            result = 29 * result + (selcName != null ? selcName.hashCode() : 0);
            result = 29 * result + (lineTypeName != null ? lineTypeName.hashCode() : 0);
            result = 29 * result + (lineType != null ? lineType.hashCode() : 0);
            result = 29 * result + (selcCode != null ? selcCode.hashCode() : 0);
            result = 29 * result + (transactionNumber != null ? transactionNumber.hashCode() : 0);
            result = 29 * result + (balance != null ? balance.hashCode() : 0);
            result = 29 * result + (name != null ? name.hashCode() : 0);
            return result;
    }

    /**
     * Uses instanceof, so this method can return true for an instance of a subclass, such as one
     * built from an extension class registered through CustomerTransactionsDTOHome.setExtension,
     * when its sixteen values match.
     */
    public boolean equals(Object o) {
              if (this == o) {
                 return true;
              }
              // Also returns false for null, because null instanceof any type is false.
              if (!(o instanceof CustomerTransactionsDTO)) {
                 return false;
              }
              final CustomerTransactionsDTO customerTransactionsDTO = (CustomerTransactionsDTO) o;

              // Each check treats two nulls as equal and a null against a non-null as different,
              // and returns false at the first mismatch. The same sixteen fields feed hashCode, so
              // objects that are equal here also have equal hashes.
              if (companyCode != null ? !companyCode.equals(customerTransactionsDTO.companyCode) : customerTransactionsDTO.companyCode != null) {
                   return false;
              }
              if (cardNumber != null ? !cardNumber.equals(customerTransactionsDTO.cardNumber) : customerTransactionsDTO.cardNumber != null) {
                   return false;
              }
              if (price != null ? !price.equals(customerTransactionsDTO.price) : customerTransactionsDTO.price != null) {
                   return false;
              }
              if (tillNumber != null ? !tillNumber.equals(customerTransactionsDTO.tillNumber) : customerTransactionsDTO.tillNumber != null) {
                   return false;
              }
              if (transactionDate != null ? !transactionDate.equals(customerTransactionsDTO.transactionDate) : customerTransactionsDTO.transactionDate != null) {
                   return false;
              }
              if (accountNumber != null ? !accountNumber.equals(customerTransactionsDTO.accountNumber) : customerTransactionsDTO.accountNumber != null) {
                   return false;
              }
              if (orguCode != null ? !orguCode.equals(customerTransactionsDTO.orguCode) : customerTransactionsDTO.orguCode != null) {
                   return false;
              }
              if (value != null ? !value.equals(customerTransactionsDTO.value) : customerTransactionsDTO.value != null) {
                   return false;
              }
              if (reference != null ? !reference.equals(customerTransactionsDTO.reference) : customerTransactionsDTO.reference != null) {
                   return false;
              }
              if (selcName != null ? !selcName.equals(customerTransactionsDTO.selcName) : customerTransactionsDTO.selcName != null) {
                   return false;
              }
              if (lineTypeName != null ? !lineTypeName.equals(customerTransactionsDTO.lineTypeName) : customerTransactionsDTO.lineTypeName != null) {
                   return false;
              }
              if (lineType != null ? !lineType.equals(customerTransactionsDTO.lineType) : customerTransactionsDTO.lineType != null) {
                   return false;
              }
              if (selcCode != null ? !selcCode.equals(customerTransactionsDTO.selcCode) : customerTransactionsDTO.selcCode != null) {
                   return false;
              }
              if (transactionNumber != null ? !transactionNumber.equals(customerTransactionsDTO.transactionNumber) : customerTransactionsDTO.transactionNumber != null) {
                   return false;
              }
              if (balance != null ? !balance.equals(customerTransactionsDTO.balance) : customerTransactionsDTO.balance != null) {
                   return false;
              }
              if (name != null ? !name.equals(customerTransactionsDTO.name) : customerTransactionsDTO.name != null) {
                   return false;
              }

              // Reached only when all sixteen current values match. The old_ copies and the
              // inherited action, modified and persisted state may still differ.
              return true;
         }

}
