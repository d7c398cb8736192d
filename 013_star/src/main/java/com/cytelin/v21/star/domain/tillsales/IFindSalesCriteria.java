package com.cytelin.v21.star.domain.tillsales;

import com.cytelin.v21.star.persistence.tillsales.IFindSalesCriteriaDTO;

/**
 * Defines the interface for a {@link FindSalesCriteria}.
 *
 */
public interface IFindSalesCriteria extends IFindSalesCriteriaDTO
{
}
