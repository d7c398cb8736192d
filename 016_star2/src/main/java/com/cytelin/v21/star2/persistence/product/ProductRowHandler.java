package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.inf.dao.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

/**
 * Row handler for products
 */
public class ProductRowHandler
    extends BaseIBatisRowHandler
{

    /** organisational unit to link to this product */
    private IOrganisationalUnitPI store;
    
    /**
     * Build this handler with the given store
     * @param store
     */
    public ProductRowHandler(IOrganisationalUnitPI store)
    {
        // The same unit is attached to every row this handler processes.
        this.store = store;
    }

    protected boolean processObject(Object object)
    {
        IProductPI product = (IProductPI) object;
        // Only an IStore is set as the product's store, but the organisational unit is always set.
        if (store instanceof IStore)
        {
            product.setStore(store);
        }
        // The unit must also implement IOrganisationalUnit, otherwise this cast throws
        // ClassCastException.
        product.setOrganisationalUnit((IOrganisationalUnit) store);
        return true;        
    } 
}
