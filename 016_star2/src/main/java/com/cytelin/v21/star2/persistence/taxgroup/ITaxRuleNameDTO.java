package com.cytelin.v21.star2.persistence.taxgroup;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

/**
 * Carries only a rule's name and type constant, as returned by getTaxRuleName.
 */
public interface ITaxRuleNameDTO extends IPersistenceEntity
{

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
}
