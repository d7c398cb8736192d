/*
 * Reads and writes product property rows through named statements inherited from BaseIBatisDAO.
 * Both fetch methods build their query on the product's primary key and skip the database when
 * that key is null. save picks insert or update from whether the property already has a primary
 * key. insert first stamps the property with the code DTO's key, while update issues its statement
 * only for modified properties.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

public class ProductPropertyDAO extends BaseIBatisDAO implements IProductPropertyDAO {

    public RecordBlock fetchAll(IProductDTO product) throws PersistenceException {
        // With no product key there is nothing to match, so no query runs and the shared
        // EMPTY_BLOCK is returned instead.
        if (product.getPrimaryKey() == null) {
            return RecordBlock.EMPTY_BLOCK;
        }
        HashMap params = new HashMap();
        params.put("productKey", product.getPrimaryKey());
        RecordBlock rb = queryForList("fetchAll", params);
        return rb;
    }

    public RecordBlock fetchByPropertyType(int constant,
                                           IProductDTO product)
        throws PersistenceException {
        if (product.getPrimaryKey() == null) {
            return RecordBlock.EMPTY_BLOCK;
        }
        HashMap params = new HashMap();
        // Wrapped as Integer because the map holds objects; the statement receives both constant
        // and productKey.
        params.put("constant", new Integer(constant));
        params.put("productKey", product.getPrimaryKey());
        RecordBlock rb = queryForList("fetchByPropertyType", params);
        return rb;
    }

    public void save(ITransactionContext transactionContext, IProductDTO product, IProductPropertyDTO productProperty,
                     IProdValCodeDTO pvc) throws PersistenceException {
        // A property that has a key is routed to update, and pvc is ignored; one without a key is
        // inserted.
        if (productProperty.getPrimaryKey() != null) {
            update(transactionContext, product, productProperty);
        } else {
            insert(transactionContext, product, productProperty, pvc);
        }
    }

    protected void insert(ITransactionContext transactionContext, IProductDTO product, IProductPropertyDTO productProperty, IProdValCodeDTO pvc) throws PersistenceException {
        // Must run before the insert so the new row carries the pvc key; pvc must be non-null here
        // or this call throws.
        productProperty.setProdValcId(pvc.getPrimaryKey());
        insert("insertProductProperty", productProperty, product, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, IProductDTO product, IProductPropertyDTO productProperty) throws PersistenceException {
        if (productProperty.isModified()) {
            update("updateProductProperty", productProperty, product, transactionContext);
        }
    }
}
