/*
 * Lists the texts of a message and saves one text against its message. Both calls throw
 * PersistenceException on failure.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.util.List;

public interface IMessageTextDAO {

    //************************************************
    // Additional methods
    //************************************************

    List<IMessageTextPI> getTextsForMessage(IMessagePI messagePI)
        throws PersistenceException;

    void save(IMessagePI pi, IMessageTextPI textPI) throws PersistenceException;
}
