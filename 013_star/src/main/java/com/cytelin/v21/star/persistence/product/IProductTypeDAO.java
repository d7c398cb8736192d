/*
 * Fetches one product type DTO by its int constant, without a transaction context.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

public interface IProductTypeDAO
{
    IProductTypeDTO fetchByConstant(int productType) throws PersistenceException;    
}
