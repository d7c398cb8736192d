/*
 * Persistence exception signalling incorrect configuration. Its four constructors mirror
 * PersistenceException, passing the message or template, parameter list and cause straight
 * through.
 */
package com.cytelin.v21.star.framework.persistence;

/**
 * Exception which signals that some configuration was not carried out correctly
 */
public class PersistenceConfigException extends PersistenceException {
    public PersistenceConfigException(final String message) {
        super(message);
    }

    /**
     * Template form: the parameter list is handed to the superclass together with the message
     * template.
     */
    public PersistenceConfigException(final String messageTemplate, final Object[] paramList) {
        super(messageTemplate, paramList);
    }

    public PersistenceConfigException(final String message, final Throwable throwable) {
        super(message, throwable);
    }

    public PersistenceConfigException(final String messageTemplate, final Object[] paramList, final Throwable throwable) {
        super(messageTemplate, paramList, throwable);
    }
}
