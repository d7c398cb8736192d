/*
 * Carries one tax rate as a persistence entity: the keys of the rule and the variance it belongs
 * to, and a rate and an amount as BigDecimal. Its persistence hooks report no change XML columns
 * and give null for the table name.
 */
package com.cytelin.v21.star.domain.tax;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.tax.ITaxRateDTO;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Bean base of the TaxRate business object: holds the values of ITaxRateDTO.
 */
public class TaxRateBase extends BasePersistenceEntity implements ITaxRateDTO
{
    private PrimaryKey ruleId;
    private PrimaryKey varianceId;
    private BigDecimal rate;
    private BigDecimal amount;

    public TaxRateBase()
    {
        super();
    }

    public PrimaryKey getRuleId()
    {
        return ruleId;
    }

    public void setRuleId(PrimaryKey ruleId)
    {
        this.ruleId = ruleId;
    }

    public PrimaryKey getVarianceId()
    {
        return varianceId;
    }

    public void setVarianceId(PrimaryKey varianceId)
    {
        this.varianceId = varianceId;
    }

    public BigDecimal getRate()
    {
        return rate;
    }

    public void setRate(BigDecimal rate)
    {
        this.rate = rate;
    }

    public BigDecimal getAmount()
    {
        return amount;
    }

    public void setAmount(BigDecimal amount)
    {
        this.amount = amount;
    }

    /**
     * A new empty map is returned on every call, so no columns are reported for change XML and a
     * caller's changes to the map are not kept.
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
