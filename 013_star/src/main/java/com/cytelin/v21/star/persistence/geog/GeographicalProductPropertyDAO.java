/*
 * Stores geographical product properties through named iBatis statements and lists them for a
 * product and region. save picks insert or update by whether the property already has a primary
 * key. insert first copies the product's geographical region id onto the property. update runs the
 * modify statement, the delete statement, or both, depending on the property's own flags.
 */
package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.util.HashMap;

public class GeographicalProductPropertyDAO extends BaseIBatisDAO implements IGeographicalProductPropertyDAO {

    public void save(ITransactionContext transactionContext, IProductDTO product, IGeographicalProductPropertyDTO property) throws PersistenceException {
        // A null primary key means the property goes to insert. Any non-null key goes to update,
        // which writes nothing if the property is neither modified nor deleted.
        if (property.getPrimaryKey() != null) {
            update(transactionContext, product, property);
        } else {
            insert(transactionContext, product, property);
        }
    }


    public RecordBlock getGeographicalProductProperties(PrimaryKey productId, PrimaryKey geographicalRegionId) throws PersistenceException {
        // Both ids go in under fixed keys, and either may be null here because nothing checks
        // them.
        HashMap params = new HashMap();
        params.put("productId", productId);
        params.put("geographicalRegionId", geographicalRegionId);
        return queryForList("getGeographicalProductPropertiesByProduct", params);
    }

    protected void insert(ITransactionContext transactionContext, IProductDTO product, IGeographicalProductPropertyDTO property) throws PersistenceException {
        // Copying the region id before the insert makes the stored property carry the product's
        // region rather than whatever value the property held.
        property.setGeographicalRegionId(product.getGeographicalRegionId());
        insert("insertGeographicalProductProperty",property, product, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, IProductDTO product, IGeographicalProductPropertyDTO property) throws PersistenceException {
        if (property.isModified()) {
            update("updateGeographicalProductProperty",property, product, transactionContext);
        }
        // This check is separate from the modified one, so a property that is both modified and
        // deleted runs the update statement and then the delete statement.
        if (property.isDeleted()) {
            update("deleteGeographicalProductProperty",property, product, transactionContext);
        }
    }
}
