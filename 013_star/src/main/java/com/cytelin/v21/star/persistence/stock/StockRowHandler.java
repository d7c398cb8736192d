package com.cytelin.v21.star.persistence.stock;

import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star.persistence.product.IProductDTO;

/**
 * Straightforward RowHandler.
 *
 */
public class StockRowHandler extends BaseIBatisRowHandler
{

    private IProductDTO product;

	/**
     * Overridden to attach the supplied product, if any, to each stock row.
     * @param object
     */
    protected boolean processObject(Object object)
    {
        // Every row passed in must be an IStockDTO, or this cast fails.
        IStockDTO ibatisSuperDTO = (IStockDTO) object;
        // With a null product the rows are left unchanged.
        if (product != null)
        {
            ibatisSuperDTO.setProduct(product);
        }
        return true;
    }


    /**
     * Pass null to skip attaching a product.
     */
    public StockRowHandler(IProductDTO product)
    {
        this.product =product;
    }
}
