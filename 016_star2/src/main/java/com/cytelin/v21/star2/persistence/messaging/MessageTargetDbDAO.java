/*
 * Reads and saves a message's targets and cascades each save to the target's product suppliers
 * through an injected supplier DAO. Each loaded target gets the message it was loaded for. Saving
 * chooses by primary key. Insert writes the target and then its suppliers. Update either saves the
 * suppliers and then deletes a target that is marked deleted, or updates the target and then saves
 * its suppliers.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MessageTargetDbDAO extends BaseFactoryAwareSqlMapClientDao implements IMessageTargetDAO {

    private static final String NAMESPACE = "MessageTarget" + ".";

    static final String GET_TARGETS_FOR_MESSAGE = NAMESPACE + "getTargetsForMessage";
    private static final String INSERT_MESSAGE_TARGET = NAMESPACE + "insertMessageTarget";
    private static final String UPDATE_MESSAGE_TARGET = NAMESPACE + "updateMessageTarget";
    private static final String DELETE_MESSAGE_TARGET = NAMESPACE + "deleteMessageTarget";

    /**
     * Must be injected through the setter before insert or update reaches a target that has
     * suppliers; if it is null, the first supplier save throws NullPointerException.
     */
    IMessageProductSupplierDAO messageProductSupplierDAO;

    public void setMessageProductSupplierDAO(IMessageProductSupplierDAO messageProductSupplierDAO) {
        this.messageProductSupplierDAO = messageProductSupplierDAO;
    }

    public List<IMessageTargetPI> getTargetsForMessage(IMessagePI message) throws PersistenceException {
        // Get the TARGETs for the MESSAGE
        if (null == message.getPrimaryKey())
            return new ArrayList<IMessageTargetPI>();
        IMessageTargetPI receipient = null;
        HashMap params = new HashMap();
        params.put("messageId", message.getPrimaryKey());
        Collection untypedResults = queryForList(GET_TARGETS_FOR_MESSAGE, params);
        // Return as a List
        ArrayList<IMessageTargetPI> result = new ArrayList<IMessageTargetPI>();
        for (Object object : untypedResults) {
            ((IMessageTargetPI) object).setMessage(message);
            result.add((IMessageTargetPI) object);
        }
        return result;
    }

    /* ====================== Data Access Methods ====================== */

    // MessageTarget.save(parent, receipient)
    public void save(IMessagePI message, IMessageTargetPI target) throws PersistenceException {
        if (target.getPrimaryKey() != null)
            update(message, target);
        else
            insert(message, target);
    }

    // MessageTarget.insert(parent, receipient)
    public void insert(IMessagePI message, IMessageTargetPI target) throws PersistenceException {
        insert(INSERT_MESSAGE_TARGET, target, message);
        // Suppliers are saved only after the target row is inserted, and each supplier save sets
        // this target as the supplier's parent.
        for (IMessageProductSupplierPI supplier : target.getSuppliers()) {
            messageProductSupplierDAO.save(target, supplier);
        }
    }

    // MessageTarget.update(parent, receipient)
    public void update(IMessagePI message, IMessageTargetPI target) throws PersistenceException {
        if (target.isDeleted()) {
            // Suppliers are saved before the target row is deleted; when the target was marked
            // through MessageTargetDTO.setDeleted, its persisted suppliers, whose rows point at
            // the target through MSGT_ID, are deleted first.
            for (IMessageProductSupplierPI supplier : target.getSuppliers()) {
                messageProductSupplierDAO.save(target, supplier);
            }
            delete(DELETE_MESSAGE_TARGET, target, message);
        } else {
            update(UPDATE_MESSAGE_TARGET, target, message);
            for (IMessageProductSupplierPI supplier : target.getSuppliers()) {
                messageProductSupplierDAO.save(target, supplier);
            }
        }
    }
}
