package com.cytelin.v21.star2.domain.taxgroup;

import com.cytelin.v21.star2.persistence.taxgroup.ITaxDTO;
import com.cytelin.v21.star2.persistence.taxgroup.ITaxRuleDAO;

import java.util.List;

/**
 * Passes each call through to the injected DAO. Calling it before setTaxRuleDAO throws
 * NullPointerException.
 */
public class TaxRuleManager implements ITaxRuleManager
{

	private ITaxRuleDAO taxRuleDAO;

	/**
	 * Injection of the taxRuleDAO is done here
	 * 
	 * @param taxRuleDAO
	 */
	public void setTaxRuleDAO(ITaxRuleDAO taxRuleDAO)
	{
		this.taxRuleDAO = taxRuleDAO;
	}

	/**
	 * Getting the taxRuleDAO
	 * 
	 * @return The taxRuleDAO.
	 */
	public ITaxRuleDAO getTaxRuleDAO()
	{
		return taxRuleDAO;
	}

	public List<ITaxDTO> getCurrentTaxRulesByOrgUnit(String orgunit)
	{
		return taxRuleDAO.getCurrentTaxRulesByOrgUnit(orgunit);
	}

}
