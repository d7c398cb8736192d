package com.cytelin.v21.star.maintenance.service.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.salesbasedordering.TypicalSalesDTO;

import java.math.BigDecimal;

/**
 * Contract definition for {@link TypicalSales} Service.
 * 
 */
public interface ITypicalSalesService {
	
    /**
     * Gets the typical sales by organisation and product Ids.
     * @param orguId Organisation primary key.
     * @param productId Product primary key.
     * @return A record block containing all instances of {@link TypicalSales}
     * that match the supplied organisation and product Ids.
     * @throws BOException
     */
    public RecordBlock findByOrgAndProd(PrimaryKey orguId, PrimaryKey productId)
    throws BOException;
  
    /**
     * Gets the typical sales by organisation code, product SKU and average sales quantity.
     * @param orgCode Organisation code.
     * @param sku Product SKU.
     * @param averageSalesQuantity The average sales quantity retrieved for an interval e.g. for a week.
     * @return A specific instance of {@link TypicalSales}
     * that match the supplied organisation code, product SKU and average sales quantity.
     * @throws BOException
     */
     public TypicalSalesDTO findByOrgCodeProdSkuAndAvgSalesQuantity(String orgCode, String sku,
     BigDecimal averageSalesQuantity)
     throws BOException;
    
}
