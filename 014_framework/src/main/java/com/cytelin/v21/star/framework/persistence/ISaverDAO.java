/*
 * Saver DAO contract that stores either one entity or a collection of entities within a given
 * transaction and persistence context.
 */
package com.cytelin.v21.star.framework.persistence;

import com.itellium.jack.services.technic.persistence.state.Transaction;

import java.util.Collection;

/**
 * Interface for saver DAO implementations.
 *
 */
public interface ISaverDAO extends IDAO {
    void save(Transaction trans, IPersistenceContext ipc, PersistenceEntity pe) throws PersistenceException;
    void save(Transaction trans, IPersistenceContext ipc, Collection pes) throws PersistenceException;
}
