/*
 * Holds an ordered list of product SKU strings. The list is created on the first add or the first
 * getAllWeighScaleProducts call. Products can be added as DTOs, where only the SKU is kept, or as
 * raw SKUs. They can be read by index, or read and removed. getAllWeighScaleProducts returns the
 * live list, so a caller that changes it changes this object.
 */
package com.cytelin.v21.star.domain.weighScale;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.weighScale.IWeighScaleDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public abstract class WeighScaleBase extends PersistenceEntityImpl implements IWeighScaleDTO
{
    /**
     * Null until first needed. The index readers return null while it is null rather than creating
     * it.
     */
    protected List weighScaleProducts;

    public boolean addWeighScaleProduct(DeprecatedProductDTO productDTO) throws BOException, RemoteException
    {
        if( weighScaleProducts == null )
            weighScaleProducts = new ArrayList();
        // Duplicates and null SKUs are accepted. ArrayList.add always returns true.
        return weighScaleProducts.add(productDTO.getProductSku());
    }

    public boolean addWeighScaleProductSku( String productSKU ) throws BOException, RemoteException
    {
        if( weighScaleProducts == null )
            weighScaleProducts = new ArrayList();
        return weighScaleProducts.add(productSKU);
    }

    public String getWeighScaleProductSku(int index)
    {
        if( weighScaleProducts == null )
            return null;
        // Once the list exists, an index outside 0 to size minus 1 throws
        // IndexOutOfBoundsException.
        return (String) weighScaleProducts.get(index);
    }

    public String getWeighScaleProductSku( int index, boolean remove ) throws BOException, RemoteException
    {
        String sku = null;
        if( weighScaleProducts == null )
            return null;
        if( !remove )
            return (String) weighScaleProducts.get(index);
        sku = (String) weighScaleProducts.get(index);
        // Removing shifts later SKUs down one place. Example: removing index 0 from [a, b] leaves
        // b at index 0.
        weighScaleProducts.remove(index);
        return sku;
    }

    public List getAllWeighScaleProducts() throws BOException, RemoteException
    {
        if( weighScaleProducts == null )
            weighScaleProducts = new ArrayList();
        return weighScaleProducts;
    }
}
