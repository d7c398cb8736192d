/*
 * Reads all properties of a product DTO, or only those with one property constant. It also saves a
 * property together with an IProdValCodeDTO within a transaction. The reads take no transaction
 * context.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IProductPropertyDAO
{
    public RecordBlock fetchAll(IProductDTO product) throws PersistenceException;
    public void save(ITransactionContext transactionContext, IProductDTO product, IProductPropertyDTO propertyDTO, IProdValCodeDTO valCodeDTO) throws PersistenceException;
    public RecordBlock fetchByPropertyType(int propertyConstant, IProductDTO productDTO) throws PersistenceException;
}
