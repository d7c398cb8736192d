/*
 * Holds a tax rule's name and integer type constant as a persistence entity; the DAOs'
 * getTaxRuleName methods return their query result cast to ITaxRuleNameDTO, which this class
 * implements.
 */
package com.cytelin.v21.star2.persistence.taxgroup;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

public class TaxRuleNameDTO extends PersistenceEntity implements ITaxRuleNameDTO
{

    private String ruleName;
    /**
     * A primitive int, so it reads 0 until setRuleTypeConstant is called.
     */
    private int    ruleTypeConstant;

    /**
     * Creates a <code>TaxRuleNameDTO</code> object.
     */
    public TaxRuleNameDTO()
    {
        super();
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.persistence.taxgroup.ITaxRuleNameDTO#getRuleName()
     */
    public String getRuleName()
    {
        return this.ruleName;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.persistence.taxgroup.ITaxRuleNameDTO#setRuleName(java.lang.String)
     */
    public void setRuleName(String ruleName)
    {
        this.ruleName = ruleName;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.persistence.taxgroup.ITaxRuleNameDTO#getRuleTypeConstant()
     */
    public int getRuleTypeConstant()
    {
        return this.ruleTypeConstant;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.persistence.taxgroup.ITaxRuleNameDTO#setRuleTypeConstant(int)
     */
    public void setRuleTypeConstant(int ruleTypeConstant)
    {
        this.ruleTypeConstant = ruleTypeConstant;
    }

    public String getTableName()
    {
        // The table name is a literal, so every instance reports the same table.
        return "TAX_RULE_NAME";
    }

}
