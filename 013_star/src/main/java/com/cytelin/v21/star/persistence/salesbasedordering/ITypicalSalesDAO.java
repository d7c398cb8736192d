/*
 * Declares typical-sales lookups: a paged RecordBlock search by org unit and product primary keys,
 * and a single-DTO search by org code, product SKU and an average sales quantity range.
 */
package com.cytelin.v21.star.persistence.salesbasedordering;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

public interface ITypicalSalesDAO extends IDbDAO {



 RecordBlock findByOrgAndProd(ITransactionContext transactionContext, PrimaryKey _orqnOrguPkey, PrimaryKey _orqnProdPkey, int range1, int range2) throws PersistenceException;

 /**
  * The two BigDecimal arguments give the lower and upper ends of the average sales quantity range.
  */
 TypicalSalesDTO findByOrgCodeProdSkuAndAvgSalesQuantity(ITransactionContext transactionContext, String orgCode, String prodSku, BigDecimal valueAvgSalesQuantityFrom, BigDecimal valueAvgSalesQuantityTo) throws PersistenceException;
}
