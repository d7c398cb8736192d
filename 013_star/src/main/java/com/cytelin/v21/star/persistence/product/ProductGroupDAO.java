/*
 * Keeps the links between a product and its product groups, and reads group data through iBatis
 * statements. save picks insert or update by whether the group already has a link id; insert first
 * assigns a generated id, and update deletes, updates or does nothing depending on the group's
 * flags. The remaining methods read groups by product id and the top-level group type value.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.databaseids.DatabaseIdGeneratorFactory;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

public class ProductGroupDAO extends BaseIBatisDAO implements IProductGroupDAO {

    public void save(ITransactionContext transactionContext, IPersistenceProductDTO product, IPersistenceProductGroupDTO productGroup) throws PersistenceException {
        // A non-null link id means the link row already exists; a null one means it must be
        // created.
        if (productGroup.getProductProductGroupLinkId() != null) {
            this.update(transactionContext, product, productGroup);
        }
        else {
            this.insert(transactionContext, product, productGroup);
        }
    }

    public RecordBlock getProductGroupsByProduct(PrimaryKey productId) throws PersistenceException {
        HashMap params = new HashMap();
        // productId is sent as its string form, so it must not be null.
        params.put("productId", productId.getStringRepresentation());

        return this.queryForList("getProductGroupsByProduct", params);
    }

    protected void insert(ITransactionContext transactionContext, IPersistenceProductDTO product, IPersistenceProductGroupDTO productGroup) throws PersistenceException {
        try {
            // The new id comes from the "PROD_PGRP_LINK" generator and is set on the group before
            // the insert statement runs, so the statement can use it.
            productGroup.setProductProductGroupLinkId(new SimplePrimaryKey(DatabaseIdGeneratorFactory.getInstance().createInstance().getUniqueId("PROD_PGRP_LINK")));
        }
        catch (Exception e) {
            // Any failure while generating the id is wrapped as a PersistenceException, and the
            // insert is not attempted.
            throw new PersistenceException("Failed to generate id", e);
        }
        this.insert("insertProductGroupLink", productGroup, product, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, IPersistenceProductDTO product, IPersistenceProductGroupDTO productGroup) throws PersistenceException {
        // Deletion is checked first, so a group that is both deleted and modified is deleted, not
        // updated.
        if (productGroup.isDeleted()) {
            this.delete("deleteProductGroupLink", productGroup, product, transactionContext);
        }
        else {
            // A group that is neither deleted nor modified causes no statement at all.
            if (productGroup.isModified()) {
                this.update("updateProductGroupLink", productGroup, product, transactionContext);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.product.IProductGroupDAO#getTopLevelProductGroupTypeValue()
     */
    public int getTopLevelProductGroupTypeValue() throws PersistenceException {
        int result = 0;
        // The statement takes no parameters, so null is passed.
        SingleRecordBlock value = this.queryForObject("getTopLevelProductGroupTypeValue", null);
        // A null result block leaves the default of 0; otherwise the record must be an Integer, or
        // the cast fails.
        if (value != null) {
            Integer level = (Integer)value.getRecord();
            result = level.intValue();
        }
        return result;
    }
}
