/*
 * Reads and saves the supplier rows attached to a message target, either by primary key or by the
 * target's key, using statement ids under the "MessageProductSupplier." prefix. The target DAO
 * calls save for each supplier of a target. Save sets the target as the supplier's parent, then
 * deletes, updates or inserts according to the persisted and deleted flags. A target without a key
 * yields an empty list without a query.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MessageProductSupplierDbDAO extends BaseFactoryAwareSqlMapClientDao implements IMessageProductSupplierDAO {

    private static final String NAMESPACE = "MessageProductSupplier" + ".";

    static final String GET_PRODUCT_SUPPLIERS_FOR_TARGET = NAMESPACE + "getProductSuppliersForTarget";
    private static final String INSERT_MESSAGE_PRODUCT_SUPPLIER = NAMESPACE + "insertMessageProductSupplier";
    private static final String UPDATE_MESSAGE_PRODUCT_SUPPLIER = NAMESPACE + "updateMessageProductSupplier";
    private static final String DELETE_MESSAGE_PRODUCT_SUPPLIER = NAMESPACE + "deleteMessageProductSupplier";
    public static final String GET_BY_ID = NAMESPACE + "getById";

    IMessageProductSupplierDAO messageProductSupplierDAO;

    public void setMessageProductSupplierDAO(IMessageProductSupplierDAO messageProductSupplierDAO) {
        this.messageProductSupplierDAO = messageProductSupplierDAO;
    }

    public IMessageProductSupplierPI getById(PrimaryKey primaryKey) throws PersistenceException {
        IMessageProductSupplierPI receipient = null;
        HashMap params = new HashMap();
        // The key goes in under "primaryKey"; the result of queryForObject is cast and returned as
        // is, so whatever it gives for no matching row is passed on to the caller.
        params.put("primaryKey", primaryKey);
        IMessageProductSupplierPI result = (IMessageProductSupplierPI) queryForObject(GET_BY_ID, params);
        return result;
    }

    public List<IMessageProductSupplierPI> getProductSuppliersForTarget(IMessageTargetPI target) throws PersistenceException {
        // Get the PRODUCT SUPPLIERs for the MESSAGE TARGET
        if (null == target.getPrimaryKey())
            return new ArrayList<IMessageProductSupplierPI>();
        IMessageProductSupplierPI receipient = null;
        HashMap params = new HashMap();
        // Rows are filtered by the target's key under "targetId".
        params.put("targetId", target.getPrimaryKey());
        Collection untypedResults = queryForList(GET_PRODUCT_SUPPLIERS_FOR_TARGET, params);
        // Return as a List
        ArrayList<IMessageProductSupplierPI> result = new ArrayList<IMessageProductSupplierPI>();
        for (Object object : untypedResults) {
            result.add((IMessageProductSupplierPI) object);
        }
        return result;
    }

    /*
     * ====================== Data Access Methods ======================
     */

    // MessageProductSupplier.save(parent, receipient)
    public void save(IMessageTargetPI parent, IMessageProductSupplierPI child) throws PersistenceException {
        // The parent is set before any statement runs; a null parent or a child that is not a
        // PersistenceEntity keeps its current parent.
        if (parent != null && child instanceof PersistenceEntity)
            ((PersistenceEntity) child).setParent(parent);
        // Unlike the org-unit DAO, a persisted supplier that is not deleted is always updated,
        // modified or not, so each target update sends one update for every such supplier.
        if (child.isPersisted()) {
            if (child.isDeleted())
                delete(DELETE_MESSAGE_PRODUCT_SUPPLIER, child);
            else
                update(UPDATE_MESSAGE_PRODUCT_SUPPLIER, child);
        } else if (!child.isDeleted()) {
            // A supplier not yet persisted is inserted unless it is marked deleted.
            insert(INSERT_MESSAGE_PRODUCT_SUPPLIER, child);
        }
    }

}
