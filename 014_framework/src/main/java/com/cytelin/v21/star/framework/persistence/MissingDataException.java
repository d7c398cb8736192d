/*
 * Persistence exception for data that is absent from the database. Each constructor passes its
 * arguments unchanged to the matching PersistenceException constructor.
 */
package com.cytelin.v21.star.framework.persistence;

/**
 * This exception can be used if certain data don't exist in the database.
 */
public class MissingDataException extends PersistenceException {
    public MissingDataException(final String message) {
        super(message);
    }

    /**
     * Template form: the parameter list goes to the superclass together with the message template.
     */
    public MissingDataException(final String messageTemplate, final Object[] paramList) {
        super(messageTemplate, paramList);
    }

    public MissingDataException(final String message, final Throwable throwable) {
        super(message, throwable);
    }

    public MissingDataException(final String messageTemplate, final Object[] paramList, final Throwable throwable) {
        super(messageTemplate, paramList, throwable);
    }
}
