package com.cytelin.v21.star2.persistence.taxgroup;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.List;

/**
 * A tax rule with its code, description, name and type constant. getRates is a raw List, and
 * TaxDTO casts its first element to ITaxRateDTO, so any other element type fails there.
 */
public interface ITaxRuleDTO extends IPersistenceEntity
{

    /**
     * @return the code
     */
    public String getCode();

    /**
     * @param code the code to set
     */
    public void setCode(String code);

    /**
     * @return the description
     */
    public String getDescription();

    /**
     * @param description the description to set
     */
    public void setDescription(String description);

    /**
     * @return the ruleName
     */
    public String getRuleName();

    /**
     * @param ruleName the ruleName to set
     */
    public void setRuleName(String ruleName);

    /**
     * @return the ruleTypeConstant
     */
    public int getRuleTypeConstant();

    /**
     * @param ruleTypeConstant the ruleTypeConstant to set
     */
    public void setRuleTypeConstant(int ruleTypeConstant);

    /**
     * @return the rates
     */
    public List getRates();

    /**
     * @param rates the rates to set
     */
    public void setRates(List rates);

}
