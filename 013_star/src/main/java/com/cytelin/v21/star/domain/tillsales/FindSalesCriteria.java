package com.cytelin.v21.star.domain.tillsales;

import com.cytelin.v21.star.persistence.tillsales.FindSalesCriteriaDTO;

/**
 * This class wraps the {@link FindSalesCriteriaDTO} to make it into
 * a Business Object
 */
public class FindSalesCriteria extends FindSalesCriteriaDTO implements IFindSalesCriteria
{
}
