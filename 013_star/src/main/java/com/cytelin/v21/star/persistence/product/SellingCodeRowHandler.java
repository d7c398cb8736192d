package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

/**
 * Row handler that fills the selling codes store and product.
 */
public class SellingCodeRowHandler extends BaseIBatisRowHandler
{
    /** Store to add to the selling code. */
    private IPersistenceOrgUnit store;

    /** Product to add to the selling code. */
    private IPersistenceProduct product;

    /**
     * @see com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler#processObject(java.lang.Object)
     */
    protected boolean processObject(Object object)
    {
        // Every row object passed in must be an ISellingCodeDTO, or this cast throws.
        ISellingCodeDTO selc = (ISellingCodeDTO) object;

        // A null store or product leaves the value the row already carries, instead of clearing
        // it.
        if (store != null)
            selc.setStore(store);

        if (product != null)
            selc.setProduct(product);

        return true;
    }

    public SellingCodeRowHandler(IPersistenceOrgUnit store, IPersistenceProduct product)
    {
        super();

        this.store = store;
        this.product = product;
    }
}
