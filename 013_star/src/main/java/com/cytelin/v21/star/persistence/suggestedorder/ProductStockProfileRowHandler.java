/*
 * Row handler used by ProductStockProfileDAO.findAllByStockProfile; it links every loaded product
 * stock profile row to the stock profile that the query was run for.
 */
package com.cytelin.v21.star.persistence.suggestedorder;

import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler;

/**
 * 
 * RowHandler for ProductStockProfileDTOs
 * 
 */
public class ProductStockProfileRowHandler extends BaseIBatisRowHandler {

    private IStockProfileDTO stockProfile;
    
    /**
     * Each row object must be an IPrivateProductStockProfileDTO, or the cast fails.
     */
    protected boolean processObject(Object obj) {
        IPrivateProductStockProfileDTO productStockProfile = (IPrivateProductStockProfileDTO) obj;
        productStockProfile.setStockProfileDTO(stockProfile);
        return true;
    }

    /**
     * 
     * Constructor
     *
     * @param stockProfile stock profile attached to every loaded row
     */
    public ProductStockProfileRowHandler(IStockProfileDTO stockProfile) {
        super();
        this.stockProfile = stockProfile;
    }
}
