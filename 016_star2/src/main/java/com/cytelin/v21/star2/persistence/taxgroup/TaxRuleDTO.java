/*
 * Holds a TAX_RULE row's code and description together with a rule name, an int type constant and
 * a raw list of rates; every setter simply stores its argument.
 */
package com.cytelin.v21.star2.persistence.taxgroup;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.util.List;

/**
 * A tax rule (TAX_RULE) with the name and type constant of its TAX_RULE_NAME.
 */
public class TaxRuleDTO extends PersistenceEntity implements ITaxRulePI
{
    private String code;
    private String description;
    private String ruleName;
    /**
     * Primitive int, defaulting to 0 until setRuleTypeConstant is called.
     */
    private int ruleTypeConstant;
    /**
     * setRates stores the given list and getRates returns that same reference, so no copy is taken
     * either way.
     */
    private List rates;

    /**
     * Returns the fixed name TAX_RULE, whatever the object's state.
     */
    public String getTableName()
    {
        return "TAX_RULE";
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
}
