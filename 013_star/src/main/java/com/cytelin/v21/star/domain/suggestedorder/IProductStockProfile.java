/*
 * Adds a check of whether this product profile belongs to a given stock profile.
 */
package com.cytelin.v21.star.domain.suggestedorder;

import com.cytelin.v21.star.persistence.suggestedorder.IProductStockProfileDTO;

public interface IProductStockProfile extends IProductStockProfileDTO
{
    public boolean isInStockProfile(IStockProfile sp);
}
