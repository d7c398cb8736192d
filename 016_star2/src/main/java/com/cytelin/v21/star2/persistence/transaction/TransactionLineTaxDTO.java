/*
 * Holds a TXN_DETAIL_TAXES row for one tax on a transaction line, with its code, name, rate,
 * taxable value, tax amount and a voided flag. Setters hand the old and new value to setModified
 * before storing, and every amount stays null until set.
 */
package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import java.math.BigDecimal;

/**
 * DTO of TransactionLineTax, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TransactionLineTaxDTO extends PersistenceEntity implements ITransactionLineTaxPI
{
    private BigDecimal amount;
    private String code;
    private String name;
    // Rate, taxable value and amount are separate fields, and nothing here computes the amount
    // from the rate and taxable value, so they agree only if whoever sets them makes them agree.
    private BigDecimal rate;
    private BigDecimal valueTaxable;
    // Boxed Boolean, where null means never set, which is distinct from false.
    private Boolean voided;

    public BigDecimal getAmount()
    {
        return amount;
    }

    public void setAmount(BigDecimal amount)
    {
        setModified(this.amount, amount);
        this.amount = amount;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        setModified(this.code, code);
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        setModified(this.name, name);
        this.name = name;
    }

    public BigDecimal getRate()
    {
        return rate;
    }

    public void setRate(BigDecimal rate)
    {
        setModified(this.rate, rate);
        this.rate = rate;
    }

    public BigDecimal getValueTaxable()
    {
        return valueTaxable;
    }

    public void setValueTaxable(BigDecimal valueTaxable)
    {
        setModified(this.valueTaxable, valueTaxable);
        this.valueTaxable = valueTaxable;
    }

    public Boolean getVoided()
    {
        return voided;
    }

    public void setVoided(Boolean voided)
    {
        setModified(this.voided, voided);
        this.voided = voided;
    }

    public String getTableName()
    {
        return "TXN_DETAIL_TAXES";
    }


}
