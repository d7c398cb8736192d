/*
 * Carries one tender line of a till sale: the company, store and till it was taken on, the
 * transaction number, the detail number within that transaction, and the payment, amount, type and
 * card number. All fields are plain values behind getters and setters. It gives null for the table
 * name and an empty map of change XML columns.
 */
package com.cytelin.v21.star.domain.tillsales;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleTenderDTO;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Bean base of the TillSaleTender business object: holds the values of ITillSaleTenderDTO.
 */
public class TillSaleTenderBase extends BasePersistenceEntity implements ITillSaleTenderDTO
{
    private String companyCode;
    private String storeCode;
    private String tillName;
    /**
     * The transaction number is a BigDecimal but the detail number is an int. An unset transaction
     * number therefore reads as null, while an unset detail number reads as 0.
     */
    private BigDecimal transactionNumber;
    private int detailNumber;
    private String payment;
    private BigDecimal amount;
    private String type;
    /**
     * The card number is kept exactly as the String it was given; no format check is made here.
     */
    private String cardNumber;

    public TillSaleTenderBase()
    {
        super();
    }

    public String getCompanyCode()
    {
        return companyCode;
    }

    public void setCompanyCode(String companyCode)
    {
        this.companyCode = companyCode;
    }

    public String getStoreCode()
    {
        return storeCode;
    }

    public void setStoreCode(String storeCode)
    {
        this.storeCode = storeCode;
    }

    public String getTillName()
    {
        return tillName;
    }

    public void setTillName(String tillName)
    {
        this.tillName = tillName;
    }

    public BigDecimal getTransactionNumber()
    {
        return transactionNumber;
    }

    public void setTransactionNumber(BigDecimal transactionNumber)
    {
        this.transactionNumber = transactionNumber;
    }

    public int getDetailNumber()
    {
        return detailNumber;
    }

    public void setDetailNumber(int detailNumber)
    {
        this.detailNumber = detailNumber;
    }

    public String getPayment()
    {
        return payment;
    }

    public void setPayment(String payment)
    {
        this.payment = payment;
    }

    public BigDecimal getAmount()
    {
        return amount;
    }

    public void setAmount(BigDecimal amount)
    {
        this.amount = amount;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    /**
     * Each call returns a new empty map.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    public String getTableName()
    {
        return null;
    }
}
