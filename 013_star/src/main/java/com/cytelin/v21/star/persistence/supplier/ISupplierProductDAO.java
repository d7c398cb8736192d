/*
 * Declares supplier product persistence scoped by an org unit: a key lookup returning one record,
 * a fetch that gathers supplier products for a supplier, org unit and product into a raw
 * Collection, and a transactional save of a supplier product under a product.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.util.Collection;

public interface ISupplierProductDAO {
    public SingleRecordBlock findByPrimaryKey(PrimaryKey id, IPersistenceOrgUnit orgUnit) throws PersistenceException;
    public Collection fetchSupplierProducts(INewSupplierDTO supplier, IPersistenceOrgUnit orgUnit, IProductDTO product) throws PersistenceException;
    public void save(ITransactionContext tx, IProductDTO product, IPersistenceSupplierProductDTO prodSupplier) throws PersistenceException;
}
