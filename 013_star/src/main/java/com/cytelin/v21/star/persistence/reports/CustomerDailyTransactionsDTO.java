/*
 * Holds sixteen current values, each paired with an old_ copy, on top of the PersistenceEntityImpl
 * base class. Each public setter for a current value first passes the previous and the new value
 * to the inherited setModified, then stores the new one. The old-value setters store their value
 * without that call. equals and hashCode look only at the sixteen current values, so the old
 * values and the inherited action, modified and persisted state never affect equality. toString
 * prints all of them.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.util.Date;

public class CustomerDailyTransactionsDTO extends PersistenceEntityImpl
{
    /**
     * Each value field has an old_ partner of the same type. Only the unprefixed fields take part
     * in equals and hashCode.
     */
    protected String companyCode;
    /**
     * The old_ fields change only through the setOld... methods, which never call setModified.
     */
    protected String old_companyCode;
    protected String cardNumber;
    protected String old_cardNumber;
    /**
     * price, value and balance are kept as text and never parsed here. Equality is therefore
     * textual, so "1.0" and "1.00" count as different.
     */
    protected String price;
    protected String old_price;
    protected String tillNumber;
    protected String old_tillNumber;
    /**
     * The setter stores the caller's Date reference itself. Mutating that Date afterwards changes
     * this object without going through setModified.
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
     * The constructor is package-private, so code in other packages must go through
     * CustomerDailyTransactionsDTOHome.create, which calls it reflectively from inside this
     * package.
     */
    CustomerDailyTransactionsDTO()
        throws BOException
    {
    }

    public String getCompanyCode()
    {
        return companyCode;
    }

    public void setCompanyCode(String companyCode)
    {
        // setModified runs before the assignment so that this.companyCode still holds the previous
        // value when it is compared. Every current-value setter below keeps this same order, and
        // swapping the two lines would hand setModified the new value twice.
        setModified(this.companyCode,companyCode);
        this.companyCode = companyCode;
    }

    public String getOldCompanyCode()
    {
        return old_companyCode;
    }

    /**
     * Although the parameter shares the current field's name, this writes only old_companyCode and
     * leaves the modified tracking untouched.
     */
    public void setOldCompanyCode(String companyCode)
    {
        old_companyCode = companyCode;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber)
    {
        setModified(this.cardNumber,cardNumber);
        this.cardNumber = cardNumber;
    }

    public String getOldCardNumber()
    {
        return old_cardNumber;
    }

    public void setOldCardNumber(String cardNumber)
    {
        old_cardNumber = cardNumber;
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        setModified(this.price,price);
        this.price = price;
    }

    public String getOldPrice()
    {
        return old_price;
    }

    public void setOldPrice(String price)
    {
        old_price = price;
    }

    public String getTillNumber()
    {
        return tillNumber;
    }

    public void setTillNumber(String tillNumber)
    {
        setModified(this.tillNumber,tillNumber);
        this.tillNumber = tillNumber;
    }

    public String getOldTillNumber()
    {
        return old_tillNumber;
    }

    public void setOldTillNumber(String tillNumber)
    {
        old_tillNumber = tillNumber;
    }

    public Date getTransactionDate()
    {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate)
    {
        // The call receives the Date references exactly as they are held, the previous one and the
        // new one.
        setModified(this.transactionDate,transactionDate);
        this.transactionDate = transactionDate;
    }

    public Date getOldTransactionDate()
    {
        return old_transactionDate;
    }

    public void setOldTransactionDate(Date transactionDate)
    {
        // The old date is stored as a reference too, so it can share a Date object with
        // transactionDate when both are given the same instance.
        old_transactionDate = transactionDate;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber)
    {
        setModified(this.accountNumber,accountNumber);
        this.accountNumber = accountNumber;
    }

    public String getOldAccountNumber()
    {
        return old_accountNumber;
    }

    public void setOldAccountNumber(String accountNumber)
    {
        old_accountNumber = accountNumber;
    }

    public String getOrguCode()
    {
        return orguCode;
    }

    public void setOrguCode(String orguCode)
    {
        setModified(this.orguCode,orguCode);
        this.orguCode = orguCode;
    }

    public String getOldOrguCode()
    {
        return old_orguCode;
    }

    public void setOldOrguCode(String orguCode)
    {
        old_orguCode = orguCode;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        setModified(this.value,value);
        this.value = value;
    }

    public String getOldValue()
    {
        return old_value;
    }

    public void setOldValue(String value)
    {
        old_value = value;
    }

    public String getReference()
    {
        return reference;
    }

    public void setReference(String reference)
    {
        setModified(this.reference,reference);
        this.reference = reference;
    }

    public String getOldReference()
    {
        return old_reference;
    }

    public void setOldReference(String reference)
    {
        old_reference = reference;
    }

    public String getSelcName()
    {
        return selcName;
    }

    public void setSelcName(String selcName)
    {
        setModified(this.selcName,selcName);
        this.selcName = selcName;
    }

    public String getOldSelcName()
    {
        return old_selcName;
    }

    public void setOldSelcName(String selcName)
    {
        old_selcName = selcName;
    }

    public String getLineTypeName()
    {
        return lineTypeName;
    }

    public void setLineTypeName(String lineTypeName)
    {
        setModified(this.lineTypeName,lineTypeName);
        this.lineTypeName = lineTypeName;
    }

    public String getOldLineTypeName()
    {
        return old_lineTypeName;
    }

    public void setOldLineTypeName(String lineTypeName)
    {
        old_lineTypeName = lineTypeName;
    }

    public String getLineType()
    {
        return lineType;
    }

    public void setLineType(String lineType)
    {
        setModified(this.lineType,lineType);
        this.lineType = lineType;
    }

    public String getOldLineType()
    {
        return old_lineType;
    }

    public void setOldLineType(String lineType)
    {
        old_lineType = lineType;
    }

    public String getSelcCode()
    {
        return selcCode;
    }

    public void setSelcCode(String selcCode)
    {
        setModified(this.selcCode,selcCode);
        this.selcCode = selcCode;
    }

    public String getOldSelcCode()
    {
        return old_selcCode;
    }

    public void setOldSelcCode(String selcCode)
    {
        old_selcCode = selcCode;
    }

    public String getTransactionNumber()
    {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber)
    {
        setModified(this.transactionNumber,transactionNumber);
        this.transactionNumber = transactionNumber;
    }

    public String getOldTransactionNumber()
    {
        return old_transactionNumber;
    }

    public void setOldTransactionNumber(String transactionNumber)
    {
        old_transactionNumber = transactionNumber;
    }

    public String getBalance()
    {
        return balance;
    }

    public void setBalance(String balance)
    {
        setModified(this.balance,balance);
        this.balance = balance;
    }

    public String getOldBalance()
    {
        return old_balance;
    }

    public void setOldBalance(String balance)
    {
        old_balance = balance;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        setModified(this.name,name);
        this.name = name;
    }

    public String getOldName()
    {
        return old_name;
    }

    public void setOldName(String name)
    {
        old_name = name;
    }

    @Override
    public String toString()
    {
        // StringBuffer.append prints null fields as the text "null" rather than failing.
        StringBuffer s = new StringBuffer("CustomerDailyTransactionsDTO");
        // Each value is written as name=current (old). For example, a current code "C1" with old
        // code "C0" gives " companyCode=C1 (C0)".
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
        // The inherited state comes last and shows up only here, never in equals or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    @Override
    public int hashCode()
    {
        // Starting from 1, the hash multiplies by 29 and adds the next field's hash, using 0 for a
        // null field. The int arithmetic wraps silently on overflow.
        int result = 1;
        // As an example, a companyCode of "A" (hash 65) gives 29 * 1 + 65 = 94 after this step. A
        // null companyCode gives 29.
        result = 29 * result + ( companyCode != null ? companyCode.hashCode() : 0 );
        result = 29 * result + ( cardNumber != null ? cardNumber.hashCode() : 0 );
        result = 29 * result + ( price != null ? price.hashCode() : 0 );
        result = 29 * result + ( tillNumber != null ? tillNumber.hashCode() : 0 );
        // Date.hashCode is derived from the millisecond time value, which keeps it consistent with
        // Date.equals below.
        result = 29 * result + ( transactionDate != null ? transactionDate.hashCode() : 0 );
        result = 29 * result + ( accountNumber != null ? accountNumber.hashCode() : 0 );
        result = 29 * result + ( orguCode != null ? orguCode.hashCode() : 0 );
        result = 29 * result + ( value != null ? value.hashCode() : 0 );
        result = 29 * result + ( reference != null ? reference.hashCode() : 0 );
        result = 29 * result + ( selcName != null ? selcName.hashCode() : 0 );
        result = 29 * result + ( lineTypeName != null ? lineTypeName.hashCode() : 0 );
        result = 29 * result + ( lineType != null ? lineType.hashCode() : 0 );
        result = 29 * result + ( selcCode != null ? selcCode.hashCode() : 0 );
        result = 29 * result + ( transactionNumber != null ? transactionNumber.hashCode() : 0 );
        result = 29 * result + ( balance != null ? balance.hashCode() : 0 );
        result = 29 * result + ( name != null ? name.hashCode() : 0 );
        // The fields are exactly the ones compared in equals, so equal objects always produce
        // equal hashes.
        return result;
    }

    @Override
    public boolean equals(Object o)
    {
        // instanceof also returns false for null and accepts subclasses, such as an extension
        // class produced by the home.
        if ( this == o )
            return true;
        if ( !( o instanceof CustomerDailyTransactionsDTO ) )
            return false;

        final CustomerDailyTransactionsDTO customerDailyTransactionsDTO = ( CustomerDailyTransactionsDTO ) o;
        // In this null-safe comparison, two nulls count as equal, and a null on only one side
        // counts as a mismatch. The first mismatching field returns false.
        if ( ( companyCode != null ) ? !companyCode.equals( customerDailyTransactionsDTO.companyCode ) : customerDailyTransactionsDTO.companyCode != null ) return false;
        if ( ( cardNumber != null ) ? !cardNumber.equals( customerDailyTransactionsDTO.cardNumber ) : customerDailyTransactionsDTO.cardNumber != null ) return false;
        if ( ( price != null ) ? !price.equals( customerDailyTransactionsDTO.price ) : customerDailyTransactionsDTO.price != null ) return false;
        if ( ( tillNumber != null ) ? !tillNumber.equals( customerDailyTransactionsDTO.tillNumber ) : customerDailyTransactionsDTO.tillNumber != null ) return false;
        // Date.equals compares millisecond time values, so two distinct Date objects for the same
        // instant match.
        if ( ( transactionDate != null ) ? !transactionDate.equals( customerDailyTransactionsDTO.transactionDate ) : customerDailyTransactionsDTO.transactionDate != null ) return false;
        if ( ( accountNumber != null ) ? !accountNumber.equals( customerDailyTransactionsDTO.accountNumber ) : customerDailyTransactionsDTO.accountNumber != null ) return false;
        if ( ( orguCode != null ) ? !orguCode.equals( customerDailyTransactionsDTO.orguCode ) : customerDailyTransactionsDTO.orguCode != null ) return false;
        if ( ( value != null ) ? !value.equals( customerDailyTransactionsDTO.value ) : customerDailyTransactionsDTO.value != null ) return false;
        if ( ( reference != null ) ? !reference.equals( customerDailyTransactionsDTO.reference ) : customerDailyTransactionsDTO.reference != null ) return false;
        if ( ( selcName != null ) ? !selcName.equals( customerDailyTransactionsDTO.selcName ) : customerDailyTransactionsDTO.selcName != null ) return false;
        if ( ( lineTypeName != null ) ? !lineTypeName.equals( customerDailyTransactionsDTO.lineTypeName ) : customerDailyTransactionsDTO.lineTypeName != null ) return false;
        if ( ( lineType != null ) ? !lineType.equals( customerDailyTransactionsDTO.lineType ) : customerDailyTransactionsDTO.lineType != null ) return false;
        if ( ( selcCode != null ) ? !selcCode.equals( customerDailyTransactionsDTO.selcCode ) : customerDailyTransactionsDTO.selcCode != null ) return false;
        if ( ( transactionNumber != null ) ? !transactionNumber.equals( customerDailyTransactionsDTO.transactionNumber ) : customerDailyTransactionsDTO.transactionNumber != null ) return false;
        if ( ( balance != null ) ? !balance.equals( customerDailyTransactionsDTO.balance ) : customerDailyTransactionsDTO.balance != null ) return false;
        if ( ( name != null ) ? !name.equals( customerDailyTransactionsDTO.name ) : customerDailyTransactionsDTO.name != null ) return false;
        // All sixteen current values matched. Any difference in the old values or the inherited
        // state is deliberately ignored.
        return true;
    }
}
