/*
 * Carries one tax rule mapped to the TAX_RULE table: its code, description, rule name, an integer
 * rule type and a list of rates. getTableName gives that table name to the persistence framework,
 * and getChangeXMLColumns reports no columns.
 */
package com.cytelin.v21.star.domain.tax;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.tax.ITaxRuleDTO;
import java.util.HashMap;
import java.util.List;

/**
 * Bean base of the TaxRule business object: holds the values of ITaxRuleDTO.
 */
public class TaxRuleBase extends BasePersistenceEntity implements ITaxRuleDTO
{
    /** Table name for use in DB query */
    private static final String TABLE_NAME = "TAX_RULE";

    private String code;
    private String description;
    private String ruleName;
    /**
     * A plain int, so a rule type that was never set reads as 0.
     */
    private int ruleTypeConstant;
    /**
     * A raw List with no element type. setRates stores the caller's list itself and getRates hands
     * back that same list, so a change made through either side shows in the rule.
     */
    private List rates;

    public TaxRuleBase()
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

    public String getRuleName()
    {
        return ruleName;
    }

    public void setRuleName(String ruleName)
    {
        this.ruleName = ruleName;
    }

    public int getRuleTypeConstant()
    {
        return ruleTypeConstant;
    }

    public void setRuleTypeConstant(int ruleTypeConstant)
    {
        this.ruleTypeConstant = ruleTypeConstant;
    }

    public List getRates()
    {
        return rates;
    }

    public void setRates(List rates)
    {
        this.rates = rates;
    }

    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }
}
