package com.cytelin.v21.star.domain.tax;

import com.cytelin.v21.star.persistence.tax.ITaxRuleDTO;

/**
 * Interface for tax rule business objects.
 */
public interface ITaxRule extends ITaxRuleDTO
{

}
