/*
 * Extends the stock profile data with adding a product that gets the profile's default stock
 * settings.
 */
package com.cytelin.v21.star.domain.suggestedorder;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.persistence.suggestedorder.IStockProfileDTO;

public interface IStockProfile extends IStockProfileDTO
{
    public void addNewProductStockProfile(IProduct product);
}
