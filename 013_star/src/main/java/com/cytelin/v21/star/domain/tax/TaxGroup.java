package com.cytelin.v21.star.domain.tax;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

/**
 * Implementation of the tax group business object.
 */
public class TaxGroup extends TaxGroupBase implements ITaxGroup
{
    /**
     * Cached first rule and its first rate. Once loadedTaxRule is set it is never reloaded, so a
     * later setRules call does not change what these getters return.
     */
    private ITaxRule loadedTaxRule;
    private ITaxRate loadedTaxRate;

    /**
     * Get the tax rate as a string with 2 decimal places which uses round half up
     * to round up if necessary.
     * 
     * @return the tax rate as a string
     */
    public String getDisplayTaxRate()
    {
        // Scale 2 with half up. For example, a rate of 17.505 displays as "17.51", and a group
        // with no rate displays as "0.00".
        return getTaxRate().setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Get tax rate, which is only loaded for the current rate
     * 
     * @return
     */
    public BigDecimal getTaxRate()
    {
        loadCurrentRuleAndRate();

        if (loadedTaxRate != null)
        {
            return loadedTaxRate.getRate();
        }

        // A group without rules or rates reports zero rather than null.
        return new BigDecimal("0");

    }

    /**
     * Get amount, which is only loaded for the current rate
     * 
     * @return
     */
    public BigDecimal getAmount()
    {
        loadCurrentRuleAndRate();

        if (loadedTaxRate != null)
        {
            return loadedTaxRate.getAmount();
        }

        return new BigDecimal("0");
    }

    /**
     * Get Price Variance ID, which is only loaded for the current rate
     * 
     * @return
     */
    public PrimaryKey getVarianceId()
    {
        loadCurrentRuleAndRate();

        if (loadedTaxRate != null)
        {
            return loadedTaxRate.getVarianceId();
        }

        return null;
    }

    /**
     * Get rule name, which is only loaded for the current rate
     * 
     * @return
     */
    public String getRuleName()
    {
        loadCurrentRuleAndRate();

        if (loadedTaxRate != null)
        {
            // A rate is only loaded together with its rule, so the rule is set here. A rule with
            // no rates still yields "".
            return loadedTaxRule.getRuleName();
        }

        return "";
    }

    /**
     * @return description
     */
    public String getDescription()
    {
        // Override base class description method, to return the rule description if set.

        loadCurrentRuleAndRate();

        if (loadedTaxRule != null)
        {
            return loadedTaxRule.getDescription();
        }

        return super.getDescription();
    }

    /**
     * Loads the first rule and rate out of the tax group if not already done.
     */
    private void loadCurrentRuleAndRate()
    {
        if (loadedTaxRule == null && getRules() != null && getRules().size() > 0)
        {
            // Only the first rule in list order, and that rule's first rate, are treated as
            // current. Any others are ignored.
            loadedTaxRule = (ITaxRule) getRules().iterator().next();

            // If the first rule has no rates, the rate stays null and is not tried again, because
            // the rule is no longer null.
            if (loadedTaxRate == null && loadedTaxRule.getRates() != null && loadedTaxRule.getRates().size() > 0)
            {
                loadedTaxRate = (ITaxRate) loadedTaxRule.getRates().iterator().next();
            }
        }

    }

}
