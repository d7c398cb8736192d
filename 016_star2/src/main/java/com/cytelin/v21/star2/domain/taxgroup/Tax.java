/*
 * Resolves a tax's rate, amount, rule name and description from what loadCurrentRuleAndRate,
 * inherited from TaxDTO, puts into loadedTaxRate and loadedTaxRule; each getter calls it first.
 * With nothing loaded, rate and amount fall back to zero and the rule name to an empty string.
 */
package com.cytelin.v21.star2.domain.taxgroup;

import com.cytelin.v21.star2.persistence.taxgroup.TaxDTO;

import java.math.BigDecimal;

public class Tax extends TaxDTO implements ITax
{
	/**
	 * @see com.cytelin.v21.star2.domain.taxgroup.ITax#getTaxRate()
	 */
	public BigDecimal getTaxRate()
	{
		loadCurrentRuleAndRate();
		if(loadedTaxRate != null)
		{
			return loadedTaxRate.getRate();
		}
		return new BigDecimal("0");
	}

	/**
	 * @see com.cytelin.v21.star2.domain.taxgroup.ITax#getAmount()
	 */
	public BigDecimal getAmount()
	{
		loadCurrentRuleAndRate();
		if(loadedTaxRate != null)
		{
			return loadedTaxRate.getAmount();
		}
		return new BigDecimal("0");
	}

	public String getRuleName()
	{
		loadCurrentRuleAndRate();
		if(loadedTaxRule != null)
		{
			return loadedTaxRule.getRuleName();
		}
		return "";
	}

	public String getDescription()
	{
		loadCurrentRuleAndRate();
		if(loadedTaxRule != null)
		{
			return loadedTaxRule.getDescription();
		}
		// Without a loaded rule, the description stored in TaxDTO is returned instead.
		return super.getDescription();
	}

}
