/*
 * Lists the targets of a message and saves one target under its message. Supplier entries of each
 * target go through IMessageProductSupplierDAO instead.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.util.List;

public interface IMessageTargetDAO {

    //************************************************
    // Additional methods
    //************************************************

    List<IMessageTargetPI> getTargetsForMessage(IMessagePI messagePI)
        throws PersistenceException;

    void save(IMessagePI message, IMessageTargetPI targetPI) throws PersistenceException;

}
