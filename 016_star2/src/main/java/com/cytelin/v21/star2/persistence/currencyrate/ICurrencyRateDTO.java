package com.cytelin.v21.star2.persistence.currencyrate;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;

/**
 * Interface for a Currency Rate.
 */
public interface ICurrencyRateDTO extends IPersistenceInfo
{
    /**
     * @return The From Date
     */
    public DateOnly getFrom();

    /**
     * @param from The From Date.
     */
    public void setFrom(DateOnly from);

    /**
     * @return The To Date
     */
    public DateOnly getTo();

    /**
     * @param to The To Date.
     */
    public void setTo(DateOnly to);

    /**
     * @return The Sell Rate
     */
    public BigDecimal getSellRate();

    /**
     * @param sellRate The Sell Rate.
     */
    public void setSellRate(BigDecimal sellRate);

    /**
     * @return The Buy Rate
     */
    public BigDecimal getBuyRate();

    /**
     * @param buyRate The Buy Rate.
     */
    public void setBuyRate(BigDecimal buyRate);

    /**
     * @return The Usage
     */
    public int getUsage();

    /**
     * @param usage The Usage
     */
    public void setUsage(int usage);

    /**
     * @return The Status
     */
    public IValidationCodePI getStatus();

    /**
     * @param status The Status
     */
    public void setStatus(IValidationCodePI status);
}
