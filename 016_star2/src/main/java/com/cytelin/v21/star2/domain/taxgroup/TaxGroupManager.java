package com.cytelin.v21.star2.domain.taxgroup;

import com.cytelin.v21.star2.persistence.taxgroup.ITaxDTO;
import com.cytelin.v21.star2.persistence.taxgroup.ITaxGroupDAO;

import java.util.List;

/**
 * Passes each call through to the injected DAO. Calling it before setTaxGroupDAO throws
 * NullPointerException.
 */
public class TaxGroupManager implements ITaxGroupManager
{

	private ITaxGroupDAO taxGroupDAO;

	/**
	 * Injection of the taxGroupDAO is done here
	 * 
	 * @param taxGroupDAO
	 */
	public void setTaxGroupDAO(ITaxGroupDAO taxGroupDAO)
	{
		this.taxGroupDAO = taxGroupDAO;
	}

	/**
	 * Getting the taxGroupDAO
	 * 
	 * @return The taxGroupDAO.
	 */
	public ITaxGroupDAO getTaxGroupDAO()
	{
		return taxGroupDAO;
	}


	public List<ITaxDTO> getCurrentTaxGroupsByOrgUnit(String orgunit)
	{
		return taxGroupDAO.getCurrentTaxGroupsByOrgUnit(orgunit);
	}

}
