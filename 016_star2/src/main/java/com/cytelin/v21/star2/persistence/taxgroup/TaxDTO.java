package com.cytelin.v21.star2.persistence.taxgroup;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.List;

/**
 * A tax group holding its tax rules. Only the first rule, and that rule's first rate, are read to
 * find the variance key.
 */
public class TaxDTO extends PersistenceEntity implements ITaxPI
{

    private static String TABLE_NAME = "PROU_TXGP_LINK";

    /**
     * Creates a <code>TaxDTO</code> object.
     */
    public TaxDTO()
    {
        super();
    }

    /** The code. */
    private String code;

    /** The description. */
    private String description;

    /** The rules. */
    private List<ITaxRuleDTO> rules;

    /** The loaded tax rule. */
    protected ITaxRuleDTO loadedTaxRule;

    /** The loaded tax rate. */
    protected ITaxRateDTO loadedTaxRate;

    /**
     * Gets the code.
     * 
     * @return the code
     */
    public String getCode()
    {
        return code;
    }

    /**
     * Sets the code.
     * 
     * @param code the new code
     */
    public void setCode(String code)
    {
        this.code = code;
    }

    /**
     * Gets the description.
     * 
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Sets the description.
     * 
     * @param description the new description
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Gets the rules.
     * 
     * @return the rules
     */
    public List getRules()
    {
        return rules;
    }

    /**
     * Sets the rules.
     * 
     * @param rules the new rules
     */
    public void setRules(List rules)
    {
        this.rules = rules;
    }

    /**
     * Gets the tax variance key.
     * 
     * @return the tax variance key
     */
    public PrimaryKey getTaxVarianceKey()
    {

        loadCurrentRuleAndRate();

        if (loadedTaxRate != null)
        {
            return loadedTaxRate.getVarianceId();
        }

        return null;
    }

    @Override
    public String getTableName()
    {
        return TABLE_NAME;
    }

    /**
     * Loads the first rule and initial rate of the first rule.
     */
    protected void loadCurrentRuleAndRate()
    {

        // This loads only once. After a first rule is cached, later calls skip it, even if
        // setRules swaps the list. A null or empty rule list leaves both fields null.
        if (loadedTaxRule == null && getRules() != null && getRules().size() > 0)
        {

            loadedTaxRule = (ITaxRuleDTO) getRules().iterator().next();

            // If the first rule has no rates, loadedTaxRate stays null and is never retried,
            // because loadedTaxRule is already set. getTaxVarianceKey then returns null.
            if (loadedTaxRate == null
                && loadedTaxRule.getRates() != null
                && loadedTaxRule.getRates().size() > 0)
            {
                loadedTaxRate = (ITaxRateDTO) loadedTaxRule.getRates().iterator().next();
            }
        }
    }

}
