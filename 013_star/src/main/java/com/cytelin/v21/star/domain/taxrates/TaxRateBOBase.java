/*
 * Carries one tax rate as the business layer sees it: its code and description, the rate and a
 * fixed amount as BigDecimal, the date it applies from and the name of its rule. It gives null for
 * the table name and an empty map of change XML columns.
 */
package com.cytelin.v21.star.domain.taxrates;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.taxgroup.ITaxRateBODTO;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * Bean base of the TaxRateBO business object: holds the values of ITaxRateBODTO.
 */
public class TaxRateBOBase extends BasePersistenceEntity implements ITaxRateBODTO
{
    private String code;
    private String description;
    private BigDecimal taxRate;
    private BigDecimal taxAmount;
    /**
     * A java.util.Date held by reference. setDateFrom keeps the caller's object, so changing that
     * Date afterwards also changes this value.
     */
    private Date dateFrom;
    private String ruleName;

    public TaxRateBOBase()
    {
        super();
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public BigDecimal getTaxRate()
    {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate)
    {
        this.taxRate = taxRate;
    }

    public BigDecimal getTaxAmount()
    {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount)
    {
        this.taxAmount = taxAmount;
    }

    public Date getDateFrom()
    {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom)
    {
        this.dateFrom = dateFrom;
    }

    public String getRuleName()
    {
        return ruleName;
    }

    public void setRuleName(String ruleName)
    {
        this.ruleName = ruleName;
    }

    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    /**
     * Returns null here, where TaxRuleBase returns a table name.
     */
    public String getTableName()
    {
        return null;
    }
}
