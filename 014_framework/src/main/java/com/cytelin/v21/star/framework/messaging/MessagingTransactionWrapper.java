/*
 * Puts off creating the real messaging transaction until init names a business method, then
 * forwards calls to it, turning messaging failures in begin, commit and rollback into
 * PersistenceException. Every method except init throws if no delegate has been set yet.
 */
package com.cytelin.v21.star.framework.messaging;

import com.itellium.jack.services.technic.persistence.PersistenceException;

import org.w3c.dom.Document;

public class MessagingTransactionWrapper implements IMessagingTransaction {
    /**
     * Null until init succeeds; a failing init leaves it as it was.
     */
    private IMessagingTransaction delegate;

    public void init(String businessMethod) throws com.cytelin.v21.star.framework.messaging.MessagingConfigException {
        // Each call gets a new transaction from the shared home and replaces any earlier delegate.
        delegate = MessagingTransactionHome.getInstance().createMessagingTransaction(businessMethod);
    }

    public void send(Document message) throws com.cytelin.v21.star.framework.messaging.MessagingException {
        if (delegate == null) throw new com.cytelin.v21.star.framework.messaging.MessagingException("MessagingTransactionWrapper not initialized");
        // send is forwarded whether or not the delegate is transacted.
        delegate.send(message);
    }

    public void rollback() throws PersistenceException {
        if (delegate == null) throw new PersistenceException("MessagingTransactionWrapper not initialized");
        try {
            // With a non-transacted delegate, rollback, begin and commit do nothing, so callers
            // can drive any target system through the same sequence.
            if (delegate.isTransacted()) delegate.rollback();
        } catch (com.cytelin.v21.star.framework.messaging.MessagingException e) {
            // Wrapped so these persistence-style methods only ever surface PersistenceException.
            throw new PersistenceException(e.toString(), e);
        }
    }

    public void begin() throws PersistenceException {
        if (delegate == null) throw new PersistenceException("MessagingTransactionWrapper not initialized");
        try {
            if (delegate.isTransacted()) delegate.begin();
        } catch (com.cytelin.v21.star.framework.messaging.MessagingException e) {
            throw new PersistenceException(e.toString(), e);
        }
    }

    public void commit() throws PersistenceException {
        if (delegate == null) throw new PersistenceException("MessagingTransactionWrapper not initialized");
        try {
            if (delegate.isTransacted()) delegate.commit();
        } catch (com.cytelin.v21.star.framework.messaging.MessagingException e) {
            throw new PersistenceException(e.toString(), e);
        }
    }

    public boolean isTransacted() throws com.cytelin.v21.star.framework.messaging.MessagingException {
        if (delegate == null) throw new com.cytelin.v21.star.framework.messaging.MessagingException("MessagingTransactionWrapper not initialized");
        return delegate.isTransacted();
    }
}
