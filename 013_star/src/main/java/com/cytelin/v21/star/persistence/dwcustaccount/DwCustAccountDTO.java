/*
 * Carries one record's worth of 33 values (31 strings and two BigDecimal amounts), each kept next
 * to a second "old" copy, on top of the persistence state it inherits from PersistenceEntityImpl.
 * Callers change a current value through its setter, which first hands the previous and new value
 * to the inherited setModified. The old copy is written only through its own setOld... method and
 * is never touched by the current setters. toString prints every current value beside its old copy
 * plus the inherited action, modified and persisted state, while equals and hashCode look only at
 * the 33 current values.
 */
package com.cytelin.v21.star.persistence.dwcustaccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * Every field is protected and paired as x and old_x, and the two members of a pair are
 * independent: nothing in this class copies a current value into its old copy or back. A caller
 * that wants the old copies filled must call the setOld... methods itself.
 */
public class DwCustAccountDTO extends PersistenceEntityImpl {

    /**
     * Current value and its old copy. The same pairing repeats for every field below, and each
     * old_ field is read only through its getOld... method and toString.
     */
    protected String  companyCode;
    protected String  old_companyCode;
    protected String  orguCode;
    protected String  old_orguCode;
    protected String  accountNumber;
    protected String  old_accountNumber;
    /**
     * Kept as a String, so no date parsing or format check happens here, and equals compares the
     * text exactly as stored.
     */
    protected String  transactionDate;
    protected String  old_transactionDate;
    protected String  name;
    protected String  old_name;
    protected String  title;
    protected String  old_title;
    protected String  initials;
    protected String  old_initials;
    protected String  forename;
    protected String  old_forename;
    protected String  surname;
    protected String  old_surname;
    protected String  salutation;
    protected String  old_salutation;
    protected String  line1;
    protected String  old_line1;
    protected String  line2;
    protected String  old_line2;
    protected String  line3;
    protected String  old_line3;
    protected String  line4;
    protected String  old_line4;
    protected String  line5;
    protected String  old_line5;
    protected String  postalRef;
    protected String  old_postalRef;
    protected String  lineType;
    protected String  old_lineType;
    protected String  lineTypeName;
    protected String  old_lineTypeName;
    protected String  txnCompanyCode;
    protected String  old_txnCompanyCode;
    protected String  txnOrguCode;
    protected String  old_txnOrguCode;
    protected String  txnTillNumber;
    protected String  old_txnTillNumber;
    protected String  txnNumber;
    protected String  old_txnNumber;
    protected String  cardNumber;
    protected String  old_cardNumber;
    protected String  reference;
    protected String  old_reference;
    /**
     * The only two numeric pairs. Every other pair, including creditLimit, quantity and price, is
     * held as a String, so this class does no parsing or rounding anywhere.
     */
    protected BigDecimal  value;
    protected BigDecimal  old_value;
    protected BigDecimal  balance;
    protected BigDecimal  old_balance;
    /**
     * Held as text, so equals compares characters: "100" and "100.00" are different credit limits
     * to this class even though they read as the same amount.
     */
    protected String  creditLimit;
    protected String  old_creditLimit;
    protected String  skuCode;
    protected String  old_skuCode;
    protected String  prodName;
    protected String  old_prodName;
    protected String  selcCode;
    protected String  old_selcCode;
    protected String  quantity;
    protected String  old_quantity;
    protected String  selcName;
    protected String  old_selcName;
    protected String  price;
    protected String  old_price;

    /**
     * Package-private, so code outside this package cannot construct the class directly. It adds
     * nothing to the superclass constructor, and its throws clause only lets a BOException from
     * that constructor pass through. All 66 fields start as null.
     */
    DwCustAccountDTO() throws BOException {
        super();
    }

    public String getCompanyCode() {
        return companyCode;
    }

    /**
     * The previous value must reach setModified before the assignment; swapping the two lines
     * would pass the new value as both arguments. What setModified does with the pair is up to the
     * superclass. Null is passed through unchanged, and old_companyCode is not touched.
     */
    public void setCompanyCode(final String companyCode) {
        setModified(this.companyCode, companyCode);
        this.companyCode = companyCode;
    }

    /**
     * Returns whatever setOldCompanyCode last stored, or null if it was never called; it is not
     * derived from the current value.
     */
    public String getOldCompanyCode() {
        return this.old_companyCode;
    }

    /**
     * Writes only the old copy and makes no setModified call, so no change is reported to the
     * superclass. The parameter shares its name with the current field, but only old_companyCode
     * is assigned.
     */
    public void setOldCompanyCode(final String companyCode) {
        this.old_companyCode = companyCode;
    }

    public String getOrguCode() {
        return orguCode;
    }

    public void setOrguCode(final String orguCode) {
        setModified(this.orguCode, orguCode);
        this.orguCode = orguCode;
    }

    public String getOldOrguCode() {
        return this.old_orguCode;
    }

    public void setOldOrguCode(final String orguCode) {
        this.old_orguCode = orguCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(final String accountNumber) {
        setModified(this.accountNumber, accountNumber);
        this.accountNumber = accountNumber;
    }

    public String getOldAccountNumber() {
        return this.old_accountNumber;
    }

    public void setOldAccountNumber(final String accountNumber) {
        this.old_accountNumber = accountNumber;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(final String transactionDate) {
        setModified(this.transactionDate, transactionDate);
        this.transactionDate = transactionDate;
    }

    public String getOldTransactionDate() {
        return this.old_transactionDate;
    }

    public void setOldTransactionDate(final String transactionDate) {
        this.old_transactionDate = transactionDate;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        setModified(this.name, name);
        this.name = name;
    }

    public String getOldName() {
        return this.old_name;
    }

    public void setOldName(final String name) {
        this.old_name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        setModified(this.title, title);
        this.title = title;
    }

    public String getOldTitle() {
        return this.old_title;
    }

    public void setOldTitle(final String title) {
        this.old_title = title;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(final String initials) {
        setModified(this.initials, initials);
        this.initials = initials;
    }

    public String getOldInitials() {
        return this.old_initials;
    }

    public void setOldInitials(final String initials) {
        this.old_initials = initials;
    }

    public String getForename() {
        return forename;
    }

    public void setForename(final String forename) {
        setModified(this.forename, forename);
        this.forename = forename;
    }

    public String getOldForename() {
        return this.old_forename;
    }

    public void setOldForename(final String forename) {
        this.old_forename = forename;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(final String surname) {
        setModified(this.surname, surname);
        this.surname = surname;
    }

    public String getOldSurname() {
        return this.old_surname;
    }

    public void setOldSurname(final String surname) {
        this.old_surname = surname;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(final String salutation) {
        setModified(this.salutation, salutation);
        this.salutation = salutation;
    }

    public String getOldSalutation() {
        return this.old_salutation;
    }

    public void setOldSalutation(final String salutation) {
        this.old_salutation = salutation;
    }

    /**
     * line1 to line5 are five separate pairs with no logic linking them. Clearing one leaves the
     * others as they were, and toString, hashCode and equals each handle every one of them on its
     * own.
     */
    public String getLine1() {
        return line1;
    }

    public void setLine1(final String line1) {
        setModified(this.line1, line1);
        this.line1 = line1;
    }

    public String getOldLine1() {
        return this.old_line1;
    }

    public void setOldLine1(final String line1) {
        this.old_line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(final String line2) {
        setModified(this.line2, line2);
        this.line2 = line2;
    }

    public String getOldLine2() {
        return this.old_line2;
    }

    public void setOldLine2(final String line2) {
        this.old_line2 = line2;
    }

    public String getLine3() {
        return line3;
    }

    public void setLine3(final String line3) {
        setModified(this.line3, line3);
        this.line3 = line3;
    }

    public String getOldLine3() {
        return this.old_line3;
    }

    public void setOldLine3(final String line3) {
        this.old_line3 = line3;
    }

    public String getLine4() {
        return line4;
    }

    public void setLine4(final String line4) {
        setModified(this.line4, line4);
        this.line4 = line4;
    }

    public String getOldLine4() {
        return this.old_line4;
    }

    public void setOldLine4(final String line4) {
        this.old_line4 = line4;
    }

    public String getLine5() {
        return line5;
    }

    public void setLine5(final String line5) {
        setModified(this.line5, line5);
        this.line5 = line5;
    }

    public String getOldLine5() {
        return this.old_line5;
    }

    public void setOldLine5(final String line5) {
        this.old_line5 = line5;
    }

    public String getPostalRef() {
        return postalRef;
    }

    public void setPostalRef(final String postalRef) {
        setModified(this.postalRef, postalRef);
        this.postalRef = postalRef;
    }

    public String getOldPostalRef() {
        return this.old_postalRef;
    }

    public void setOldPostalRef(final String postalRef) {
        this.old_postalRef = postalRef;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(final String lineType) {
        setModified(this.lineType, lineType);
        this.lineType = lineType;
    }

    public String getOldLineType() {
        return this.old_lineType;
    }

    public void setOldLineType(final String lineType) {
        this.old_lineType = lineType;
    }

    public String getLineTypeName() {
        return lineTypeName;
    }

    public void setLineTypeName(final String lineTypeName) {
        setModified(this.lineTypeName, lineTypeName);
        this.lineTypeName = lineTypeName;
    }

    public String getOldLineTypeName() {
        return this.old_lineTypeName;
    }

    public void setOldLineTypeName(final String lineTypeName) {
        this.old_lineTypeName = lineTypeName;
    }

    public String getTxnCompanyCode() {
        return txnCompanyCode;
    }

    public void setTxnCompanyCode(final String txnCompanyCode) {
        setModified(this.txnCompanyCode, txnCompanyCode);
        this.txnCompanyCode = txnCompanyCode;
    }

    public String getOldTxnCompanyCode() {
        return this.old_txnCompanyCode;
    }

    public void setOldTxnCompanyCode(final String txnCompanyCode) {
        this.old_txnCompanyCode = txnCompanyCode;
    }

    public String getTxnOrguCode() {
        return txnOrguCode;
    }

    public void setTxnOrguCode(final String txnOrguCode) {
        setModified(this.txnOrguCode, txnOrguCode);
        this.txnOrguCode = txnOrguCode;
    }

    public String getOldTxnOrguCode() {
        return this.old_txnOrguCode;
    }

    public void setOldTxnOrguCode(final String txnOrguCode) {
        this.old_txnOrguCode = txnOrguCode;
    }

    public String getTxnTillNumber() {
        return txnTillNumber;
    }

    public void setTxnTillNumber(final String txnTillNumber) {
        setModified(this.txnTillNumber, txnTillNumber);
        this.txnTillNumber = txnTillNumber;
    }

    public String getOldTxnTillNumber() {
        return this.old_txnTillNumber;
    }

    public void setOldTxnTillNumber(final String txnTillNumber) {
        this.old_txnTillNumber = txnTillNumber;
    }

    public String getTxnNumber() {
        return txnNumber;
    }

    public void setTxnNumber(final String txnNumber) {
        setModified(this.txnNumber, txnNumber);
        this.txnNumber = txnNumber;
    }

    public String getOldTxnNumber() {
        return this.old_txnNumber;
    }

    public void setOldTxnNumber(final String txnNumber) {
        this.old_txnNumber = txnNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(final String cardNumber) {
        setModified(this.cardNumber, cardNumber);
        this.cardNumber = cardNumber;
    }

    public String getOldCardNumber() {
        return this.old_cardNumber;
    }

    public void setOldCardNumber(final String cardNumber) {
        this.old_cardNumber = cardNumber;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(final String reference) {
        setModified(this.reference, reference);
        this.reference = reference;
    }

    public String getOldReference() {
        return this.old_reference;
    }

    public void setOldReference(final String reference) {
        this.old_reference = reference;
    }

    public BigDecimal getValue() {
        return value;
    }

    /**
     * Passes the two BigDecimal references to setModified before replacing the field. BigDecimal
     * is immutable, so keeping the caller's reference cannot let the stored amount change later
     * behind this object.
     */
    public void setValue(final BigDecimal value) {
        setModified(this.value, value);
        this.value = value;
    }

    public BigDecimal getOldValue() {
        return this.old_value;
    }

    /**
     * Like the other old setters, this makes no call into the superclass, so storing an old amount
     * here reports nothing to the inherited modification tracking.
     */
    public void setOldValue(final BigDecimal value) {
        this.old_value = value;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(final BigDecimal balance) {
        setModified(this.balance, balance);
        this.balance = balance;
    }

    public BigDecimal getOldBalance() {
        return this.old_balance;
    }

    public void setOldBalance(final BigDecimal balance) {
        this.old_balance = balance;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(final String creditLimit) {
        setModified(this.creditLimit, creditLimit);
        this.creditLimit = creditLimit;
    }

    public String getOldCreditLimit() {
        return this.old_creditLimit;
    }

    public void setOldCreditLimit(final String creditLimit) {
        this.old_creditLimit = creditLimit;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(final String skuCode) {
        setModified(this.skuCode, skuCode);
        this.skuCode = skuCode;
    }

    public String getOldSkuCode() {
        return this.old_skuCode;
    }

    public void setOldSkuCode(final String skuCode) {
        this.old_skuCode = skuCode;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(final String prodName) {
        setModified(this.prodName, prodName);
        this.prodName = prodName;
    }

    public String getOldProdName() {
        return this.old_prodName;
    }

    public void setOldProdName(final String prodName) {
        this.old_prodName = prodName;
    }

    public String getSelcCode() {
        return selcCode;
    }

    public void setSelcCode(final String selcCode) {
        setModified(this.selcCode, selcCode);
        this.selcCode = selcCode;
    }

    public String getOldSelcCode() {
        return this.old_selcCode;
    }

    public void setOldSelcCode(final String selcCode) {
        this.old_selcCode = selcCode;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * quantity is text as well, so the string is stored exactly as given, empty string included,
     * and any arithmetic on it belongs to callers.
     */
    public void setQuantity(final String quantity) {
        setModified(this.quantity, quantity);
        this.quantity = quantity;
    }

    public String getOldQuantity() {
        return this.old_quantity;
    }

    public void setOldQuantity(final String quantity) {
        this.old_quantity = quantity;
    }

    public String getSelcName() {
        return selcName;
    }

    public void setSelcName(final String selcName) {
        setModified(this.selcName, selcName);
        this.selcName = selcName;
    }

    public String getOldSelcName() {
        return this.old_selcName;
    }

    public void setOldSelcName(final String selcName) {
        this.old_selcName = selcName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(final String price) {
        setModified(this.price, price);
        this.price = price;
    }

    public String getOldPrice() {
        return this.old_price;
    }

    public void setOldPrice(final String price) {
        this.old_price = price;
    }

    /**
     * Builds one line. It starts with the class name, then for each field in declaration order
     * adds a space, name=current value and the old copy in parentheses, and ends with the three
     * inherited state values. Appending a null String or BigDecimal to a StringBuffer writes the
     * text null, so unset fields show as null rather than throwing.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("DwCustAccountDTO");
        // Example: with companyCode "A1" and the old copy never set, this appends " companyCode=A1
        // (null)". The same text on both sides of the parentheses means the current and old values
        // hold equal strings.
        s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");
        s.append(" orguCode=").append(getOrguCode()).append(" (").append(getOldOrguCode()).append(")");
        s.append(" accountNumber=").append(getAccountNumber()).append(" (").append(getOldAccountNumber()).append(")");
        s.append(" transactionDate=").append(getTransactionDate()).append(" (").append(getOldTransactionDate()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" title=").append(getTitle()).append(" (").append(getOldTitle()).append(")");
        s.append(" initials=").append(getInitials()).append(" (").append(getOldInitials()).append(")");
        s.append(" forename=").append(getForename()).append(" (").append(getOldForename()).append(")");
        s.append(" surname=").append(getSurname()).append(" (").append(getOldSurname()).append(")");
        s.append(" salutation=").append(getSalutation()).append(" (").append(getOldSalutation()).append(")");
        s.append(" line1=").append(getLine1()).append(" (").append(getOldLine1()).append(")");
        s.append(" line2=").append(getLine2()).append(" (").append(getOldLine2()).append(")");
        s.append(" line3=").append(getLine3()).append(" (").append(getOldLine3()).append(")");
        s.append(" line4=").append(getLine4()).append(" (").append(getOldLine4()).append(")");
        s.append(" line5=").append(getLine5()).append(" (").append(getOldLine5()).append(")");
        s.append(" postalRef=").append(getPostalRef()).append(" (").append(getOldPostalRef()).append(")");
        s.append(" lineType=").append(getLineType()).append(" (").append(getOldLineType()).append(")");
        s.append(" lineTypeName=").append(getLineTypeName()).append(" (").append(getOldLineTypeName()).append(")");
        s.append(" txnCompanyCode=").append(getTxnCompanyCode()).append(" (").append(getOldTxnCompanyCode()).append(")");
        s.append(" txnOrguCode=").append(getTxnOrguCode()).append(" (").append(getOldTxnOrguCode()).append(")");
        s.append(" txnTillNumber=").append(getTxnTillNumber()).append(" (").append(getOldTxnTillNumber()).append(")");
        s.append(" txnNumber=").append(getTxnNumber()).append(" (").append(getOldTxnNumber()).append(")");
        s.append(" cardNumber=").append(getCardNumber()).append(" (").append(getOldCardNumber()).append(")");
        s.append(" reference=").append(getReference()).append(" (").append(getOldReference()).append(")");
        // BigDecimal prints through its own toString, so 5.00 keeps both decimals and some amounts
        // may appear in exponent form such as 1E+3.
        s.append(" value=").append(getValue()).append(" (").append(getOldValue()).append(")");
        s.append(" balance=").append(getBalance()).append(" (").append(getOldBalance()).append(")");
        s.append(" creditLimit=").append(getCreditLimit()).append(" (").append(getOldCreditLimit()).append(")");
        s.append(" skuCode=").append(getSkuCode()).append(" (").append(getOldSkuCode()).append(")");
        s.append(" prodName=").append(getProdName()).append(" (").append(getOldProdName()).append(")");
        s.append(" selcCode=").append(getSelcCode()).append(" (").append(getOldSelcCode()).append(")");
        s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")");
        s.append(" selcName=").append(getSelcName()).append(" (").append(getOldSelcName()).append(")");
        s.append(" price=").append(getPrice()).append(" (").append(getOldPrice()).append(")");
        // These three values come from the superclass and have no old copy. They are ignored by
        // equals and hashCode, so two objects whose text differs only here can still compare
        // equal.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Mixes the 33 current values, in declaration order, into a running int: multiply by 29, then
     * add the field's hash, or 0 for null. The old copies and inherited state are left out,
     * matching equals below, which keeps equal objects hashing equal. Adding or removing a field
     * in only one of the two methods breaks that rule.
     */
    public int hashCode() {
        int result = 1;
        // Worked example: result starts at 1, so with companyCode null it becomes 29*1+0 = 29. If
        // orguCode is then "" (hash 0), result becomes 29*29+0 = 841. Products past the int range
        // wrap around silently.
        result = 29 * result + (this.companyCode != null ? this.companyCode.hashCode() : 0);
        result = 29 * result + (this.orguCode != null ? this.orguCode.hashCode() : 0);
        result = 29 * result + (this.accountNumber != null ? this.accountNumber.hashCode() : 0);
        result = 29 * result + (this.transactionDate != null ? this.transactionDate.hashCode() : 0);
        result = 29 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 29 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 29 * result + (this.initials != null ? this.initials.hashCode() : 0);
        result = 29 * result + (this.forename != null ? this.forename.hashCode() : 0);
        result = 29 * result + (this.surname != null ? this.surname.hashCode() : 0);
        result = 29 * result + (this.salutation != null ? this.salutation.hashCode() : 0);
        result = 29 * result + (this.line1 != null ? this.line1.hashCode() : 0);
        result = 29 * result + (this.line2 != null ? this.line2.hashCode() : 0);
        result = 29 * result + (this.line3 != null ? this.line3.hashCode() : 0);
        result = 29 * result + (this.line4 != null ? this.line4.hashCode() : 0);
        result = 29 * result + (this.line5 != null ? this.line5.hashCode() : 0);
        result = 29 * result + (this.postalRef != null ? this.postalRef.hashCode() : 0);
        result = 29 * result + (this.lineType != null ? this.lineType.hashCode() : 0);
        result = 29 * result + (this.lineTypeName != null ? this.lineTypeName.hashCode() : 0);
        result = 29 * result + (this.txnCompanyCode != null ? this.txnCompanyCode.hashCode() : 0);
        result = 29 * result + (this.txnOrguCode != null ? this.txnOrguCode.hashCode() : 0);
        result = 29 * result + (this.txnTillNumber != null ? this.txnTillNumber.hashCode() : 0);
        result = 29 * result + (this.txnNumber != null ? this.txnNumber.hashCode() : 0);
        result = 29 * result + (this.cardNumber != null ? this.cardNumber.hashCode() : 0);
        result = 29 * result + (this.reference != null ? this.reference.hashCode() : 0);
        // BigDecimal hashCode depends on scale as well as value, so new BigDecimal("1.0") and new
        // BigDecimal("1.00") can contribute different numbers. This is in step with equals
        // treating them as different.
        result = 29 * result + (this.value != null ? this.value.hashCode() : 0);
        result = 29 * result + (this.balance != null ? this.balance.hashCode() : 0);
        result = 29 * result + (this.creditLimit != null ? this.creditLimit.hashCode() : 0);
        result = 29 * result + (this.skuCode != null ? this.skuCode.hashCode() : 0);
        result = 29 * result + (this.prodName != null ? this.prodName.hashCode() : 0);
        result = 29 * result + (this.selcCode != null ? this.selcCode.hashCode() : 0);
        result = 29 * result + (this.quantity != null ? this.quantity.hashCode() : 0);
        result = 29 * result + (this.selcName != null ? this.selcName.hashCode() : 0);
        result = 29 * result + (this.price != null ? this.price.hashCode() : 0);

        // The result depends on every current value, so it changes whenever a current-value setter
        // stores a different value. An instance changed while held as a HashMap key or in a
        // HashSet may then not be found there.
        return result;
    }

    /**
     * Value equality over the same 33 current fields, checked in declaration order and returning
     * false at the first mismatch. Two objects whose current values all match are equal even if
     * their old copies or inherited action, modified and persisted state differ.
     */
    public boolean equals(final Object o) {
        // Shortcut for the same reference, so x.equals(x) is true without walking the fields.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here. It also accepts
        // subclasses, comparing only the fields declared in this class.
        if (!(o instanceof DwCustAccountDTO)) {
            return false;
        }

        final DwCustAccountDTO dwCustAccountDTO = (DwCustAccountDTO) o;

        // Null-aware test used for every field: if this side is null the other must be null too,
        // and otherwise String.equals decides. Example: null against "X" returns false, null
        // against null moves on, and "X" against "x" returns false because the comparison is
        // case-sensitive.
        if (this.companyCode != null ? !(this.companyCode.equals(dwCustAccountDTO.companyCode)) : dwCustAccountDTO.companyCode != null) {
            return false;
        }
        if (this.orguCode != null ? !(this.orguCode.equals(dwCustAccountDTO.orguCode)) : dwCustAccountDTO.orguCode != null) {
            return false;
        }
        if (this.accountNumber != null ? !(this.accountNumber.equals(dwCustAccountDTO.accountNumber)) : dwCustAccountDTO.accountNumber != null) {
            return false;
        }
        if (this.transactionDate != null ? !(this.transactionDate.equals(dwCustAccountDTO.transactionDate)) : dwCustAccountDTO.transactionDate != null) {
            return false;
        }
        if (this.name != null ? !(this.name.equals(dwCustAccountDTO.name)) : dwCustAccountDTO.name != null) {
            return false;
        }
        if (this.title != null ? !(this.title.equals(dwCustAccountDTO.title)) : dwCustAccountDTO.title != null) {
            return false;
        }
        if (this.initials != null ? !(this.initials.equals(dwCustAccountDTO.initials)) : dwCustAccountDTO.initials != null) {
            return false;
        }
        if (this.forename != null ? !(this.forename.equals(dwCustAccountDTO.forename)) : dwCustAccountDTO.forename != null) {
            return false;
        }
        if (this.surname != null ? !(this.surname.equals(dwCustAccountDTO.surname)) : dwCustAccountDTO.surname != null) {
            return false;
        }
        if (this.salutation != null ? !(this.salutation.equals(dwCustAccountDTO.salutation)) : dwCustAccountDTO.salutation != null) {
            return false;
        }
        if (this.line1 != null ? !(this.line1.equals(dwCustAccountDTO.line1)) : dwCustAccountDTO.line1 != null) {
            return false;
        }
        if (this.line2 != null ? !(this.line2.equals(dwCustAccountDTO.line2)) : dwCustAccountDTO.line2 != null) {
            return false;
        }
        if (this.line3 != null ? !(this.line3.equals(dwCustAccountDTO.line3)) : dwCustAccountDTO.line3 != null) {
            return false;
        }
        if (this.line4 != null ? !(this.line4.equals(dwCustAccountDTO.line4)) : dwCustAccountDTO.line4 != null) {
            return false;
        }
        if (this.line5 != null ? !(this.line5.equals(dwCustAccountDTO.line5)) : dwCustAccountDTO.line5 != null) {
            return false;
        }
        if (this.postalRef != null ? !(this.postalRef.equals(dwCustAccountDTO.postalRef)) : dwCustAccountDTO.postalRef != null) {
            return false;
        }
        if (this.lineType != null ? !(this.lineType.equals(dwCustAccountDTO.lineType)) : dwCustAccountDTO.lineType != null) {
            return false;
        }
        if (this.lineTypeName != null ? !(this.lineTypeName.equals(dwCustAccountDTO.lineTypeName)) : dwCustAccountDTO.lineTypeName != null) {
            return false;
        }
        if (this.txnCompanyCode != null ? !(this.txnCompanyCode.equals(dwCustAccountDTO.txnCompanyCode)) : dwCustAccountDTO.txnCompanyCode != null) {
            return false;
        }
        if (this.txnOrguCode != null ? !(this.txnOrguCode.equals(dwCustAccountDTO.txnOrguCode)) : dwCustAccountDTO.txnOrguCode != null) {
            return false;
        }
        if (this.txnTillNumber != null ? !(this.txnTillNumber.equals(dwCustAccountDTO.txnTillNumber)) : dwCustAccountDTO.txnTillNumber != null) {
            return false;
        }
        if (this.txnNumber != null ? !(this.txnNumber.equals(dwCustAccountDTO.txnNumber)) : dwCustAccountDTO.txnNumber != null) {
            return false;
        }
        if (this.cardNumber != null ? !(this.cardNumber.equals(dwCustAccountDTO.cardNumber)) : dwCustAccountDTO.cardNumber != null) {
            return false;
        }
        if (this.reference != null ? !(this.reference.equals(dwCustAccountDTO.reference)) : dwCustAccountDTO.reference != null) {
            return false;
        }
        // BigDecimal.equals needs both value and scale to match, so amounts of 2.5 and 2.50 make
        // the objects unequal; compareTo is not used.
        if (this.value != null ? !(this.value.equals(dwCustAccountDTO.value)) : dwCustAccountDTO.value != null) {
            return false;
        }
        if (this.balance != null ? !(this.balance.equals(dwCustAccountDTO.balance)) : dwCustAccountDTO.balance != null) {
            return false;
        }
        // Text comparison again: a credit limit stored as "500" does not equal one stored as "
        // 500" or "500.0".
        if (this.creditLimit != null ? !(this.creditLimit.equals(dwCustAccountDTO.creditLimit)) : dwCustAccountDTO.creditLimit != null) {
            return false;
        }
        if (this.skuCode != null ? !(this.skuCode.equals(dwCustAccountDTO.skuCode)) : dwCustAccountDTO.skuCode != null) {
            return false;
        }
        if (this.prodName != null ? !(this.prodName.equals(dwCustAccountDTO.prodName)) : dwCustAccountDTO.prodName != null) {
            return false;
        }
        if (this.selcCode != null ? !(this.selcCode.equals(dwCustAccountDTO.selcCode)) : dwCustAccountDTO.selcCode != null) {
            return false;
        }
        if (this.quantity != null ? !(this.quantity.equals(dwCustAccountDTO.quantity)) : dwCustAccountDTO.quantity != null) {
            return false;
        }
        if (this.selcName != null ? !(this.selcName.equals(dwCustAccountDTO.selcName)) : dwCustAccountDTO.selcName != null) {
            return false;
        }
        if (this.price != null ? !(this.price.equals(dwCustAccountDTO.price)) : dwCustAccountDTO.price != null) {
            return false;
        }

        // Reached only when all 33 field comparisons above have passed.
        return true;
    }
}
