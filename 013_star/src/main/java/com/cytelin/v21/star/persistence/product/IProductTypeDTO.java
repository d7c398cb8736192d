/*
 * Exposes a product type's constant, name and product type value read-only, with no setters.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

public interface IProductTypeDTO extends IPersistenceEntity
{
    public int getConstant();
    public String getName();
    public int getProductType();
}
