package com.cytelin.v21.star.domain.tax;

import com.cytelin.v21.star.persistence.tax.ITaxRateDTO;

/**
 * Interface for tax rate business objects.
 */
public interface ITaxRate extends ITaxRateDTO
{

}
