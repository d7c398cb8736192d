/*
 * Handles supplier entries that hang off a message target rather than the message itself. It lists
 * the entries of a target and saves one entry against a target.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.List;

public interface IMessageProductSupplierDAO {

    //************************************************
    // Additional methods
    //************************************************

    List<IMessageProductSupplierPI> getProductSuppliersForTarget(IMessageTargetPI pi)
        throws PersistenceException;

    void save(IMessageTargetPI target, IMessageProductSupplierPI supplier)
        throws PersistenceException;

    /**
     * Fetches one supplier entry directly by its primary key and can throw PersistenceException.
     */
    IMessageProductSupplierPI getById(PrimaryKey pk) throws PersistenceException;


}
