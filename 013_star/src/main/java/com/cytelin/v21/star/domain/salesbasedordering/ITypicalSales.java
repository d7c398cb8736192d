/*
 * Contract for typical-sales lookups: a RecordBlock by orguId and productId primary keys, or a
 * single DTO by orguCode, prodSku and an average sales quantity.
 */
package com.cytelin.v21.star.domain.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.salesbasedordering.TypicalSalesDTO;

import java.math.BigDecimal;

public interface ITypicalSales extends IDataBusinessObject
{
  
  RecordBlock findByOrgAndProd(PrimaryKey orguId, PrimaryKey productId) throws BOException;
  
  /**
   * The implementation returns null when the DAO finds no DTO.
   */
  public TypicalSalesDTO findByOrgCodeProdSkuAndAvgSalesQuantity(String orguCode, String prodSku, BigDecimal averageSalesQuantity) throws BOException;

}
