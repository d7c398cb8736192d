/*
 * Adds a product to a stock profile unless the profile already lists it, giving the new entry the
 * profile's default stock settings.
 */
package com.cytelin.v21.star.domain.suggestedorder;

import com.cytelin.v21.star.domain.product.IProduct;

import java.util.Iterator;

public class StockProfile extends StockProfileBase implements IStockProfile
{
    /* 
     * (non-Javadoc)
     * @see com.cytelin.v21.star.domain.suggestedorder.IStockProfile#addNewProductStockProfile(com.cytelin.v21.star.domain.product.IProduct)
     */
    public void addNewProductStockProfile(IProduct product)
    {
        // Every entry is checked with no early exit; products match by primary key, and getProduct
        // on an entry may load its product lazily.
        Iterator it = this.getProducts().iterator();
        boolean exists = false;
        while (it.hasNext())
        {
            IProductStockProfile ps = (IProductStockProfile) it.next();
            if (ps.getProduct().getPrimaryKey().equals(product.getPrimaryKey()))
            {
                exists = true;
            }
            
        }
        if (!exists)
        {
            // The new entry copies the four defaults and is appended before its back-reference is
            // set; its stockProfileId key is not set here.
            IProductStockProfile productProfile = ProductStockProfileHome.create();
            productProfile.setProduct(product);
            productProfile.setMinimumStock(getDefaultMinimumStock());
            productProfile.setMaximumStock(getDefaultMaximumStock());
            productProfile.setDaysCover(getDefaultDaysCover());
            productProfile.setReorderLevel(getDefaultReorderLevel());
            this.getProducts().add(productProfile);
            productProfile.setStockProfile(this);
        }
    }
}
