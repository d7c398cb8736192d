/*
 * Lists the recipients of a message and saves one recipient against its message. Each call can
 * throw PersistenceException.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.util.List;

public interface IMessageRecipientDAO {

    //************************************************
    // Additional methods
    //************************************************

    List<IMessageRecipientPI> getRecipientsForMessage(IMessagePI pi)
        throws PersistenceException;

    void save(IMessagePI message, IMessageRecipientPI recipient)
        throws PersistenceException;
}
