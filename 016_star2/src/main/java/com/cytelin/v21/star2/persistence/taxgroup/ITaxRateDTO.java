package com.cytelin.v21.star2.persistence.taxgroup;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

/**
 * One rate of a tax rule, keyed by the rule id and variance id it belongs to. It carries both a
 * rate and an amount as BigDecimal values.
 */
public interface ITaxRateDTO extends IPersistenceEntity
{

    /**
     * @return the ruleId
     */
    public PrimaryKey getRuleId();

    /**
     * @param ruleId the ruleId to set
     */
    public void setRuleId(PrimaryKey ruleId);

    /**
     * @return the varianceId
     */
    public PrimaryKey getVarianceId();

    /**
     * @param varianceId the varianceId to set
     */
    public void setVarianceId(PrimaryKey varianceId);

    /**
     * @return the rate
     */
    public BigDecimal getRate();

    /**
     * @param rate the rate to set
     */
    public void setRate(BigDecimal rate);

    /**
     * @return the amount
     */
    public BigDecimal getAmount();

    /**
     * @param amount the amount to set
     */
    public void setAmount(BigDecimal amount);

}
