/*
 * Holds one row of the CURRENCY_RATE table: a validity period from and to, sell and buy rates, a
 * usage number and a status reference, set and read through plain accessors with no checks.
 */
package com.cytelin.v21.star2.persistence.currencyrate;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;

/**
 * Implements a Currency Rate.
 */
public class CurrencyRateDTO extends PersistenceEntity implements ICurrencyRateDTO
{
    private DateOnly from;
    private DateOnly to;
    /**
     * BigDecimal keeps rates exact; the setters store whatever they are given, including null.
     */
    private BigDecimal sellRate;
    private BigDecimal buyRate;
    /**
     * A primitive int, so an unset usage reads as 0 rather than null.
     */
    private int usage;
    private IValidationCodePI status;

    public String getTableName()
    {
        return "CURRENCY_RATE";
    }

    public DateOnly getFrom()
    {
        return from;
    }

    public void setFrom(DateOnly from)
    {
        this.from = from;
    }

    public DateOnly getTo()
    {
        return to;
    }

    public void setTo(DateOnly to)
    {
        this.to = to;
    }

    public BigDecimal getSellRate()
    {
        return sellRate;
    }

    public void setSellRate(BigDecimal sellRate)
    {
        this.sellRate = sellRate;
    }

    public BigDecimal getBuyRate()
    {
        return buyRate;
    }

    public void setBuyRate(BigDecimal buyRate)
    {
        this.buyRate = buyRate;
    }

    public int getUsage()
    {
        return usage;
    }

    public void setUsage(int usage)
    {
        this.usage = usage;
    }

    public IValidationCodePI getStatus()
    {
        return status;
    }

    public void setStatus(IValidationCodePI status)
    {
        this.status = status;
    }
}
