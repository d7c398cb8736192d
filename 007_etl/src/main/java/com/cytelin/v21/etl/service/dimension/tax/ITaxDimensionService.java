/*
 * Lookups of the tax rule dimension: resolve a tax rule code and store code to a row key, read a
 * row by key, and fetch a tax rule name row by name.
 */
package com.cytelin.v21.etl.service.dimension.tax;

import com.cytelin.v21.etl.persistence.dimension.tax.ITaxRuleDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.tax.ITaxRuleNameDimensionDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface ITaxDimensionService {

	PrimaryKey getTaxRulePrimaryKey(String taxRuleCode, String storeCode, String taxRuleName);
	
	ITaxRuleDimensionDTO getTaxRule(PrimaryKey taxRulePk);
	
	ITaxRuleNameDimensionDTO getTaxRuleName(String taxRuleName);

}
