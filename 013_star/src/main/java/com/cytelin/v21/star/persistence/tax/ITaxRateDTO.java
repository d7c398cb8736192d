package com.cytelin.v21.star.persistence.tax;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

/**
 * Rate or amount tied to a rule through ruleId and to a variance through varianceId. BigDecimal
 * keeps decimal values exact.
 */
public interface ITaxRateDTO extends IPersistenceEntity {
	 /**
     * @return the ruleId
     */
    PrimaryKey getRuleId();
    /**
     * @param ruleId The ruleId to set.
     */
    void setRuleId(PrimaryKey ruleId);
    /**
     * @return the varId
     */
    PrimaryKey getVarianceId();
    /**
     * @param varId the varId to set.
     */
    void setVarianceId(PrimaryKey varId);
    
    /**
     * @return the rate
     */
    BigDecimal getRate();
    /**
     * @param rate The rate to set.
     */
    void setRate(BigDecimal rate);

    /**
     * @return the amount
     */
    BigDecimal getAmount();
    /**
     * @param amount The amount to set.
     */
    void setAmount(BigDecimal amount);

}
