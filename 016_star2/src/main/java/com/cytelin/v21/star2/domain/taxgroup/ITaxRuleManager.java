/*
 * Declares lookup of the current tax rules for an organisational unit code.
 */
package com.cytelin.v21.star2.domain.taxgroup;

import com.cytelin.v21.star2.persistence.taxgroup.ITaxDTO;

import java.util.List;

public interface ITaxRuleManager
{

	public List<ITaxDTO> getCurrentTaxRulesByOrgUnit(String orgunit);
}
