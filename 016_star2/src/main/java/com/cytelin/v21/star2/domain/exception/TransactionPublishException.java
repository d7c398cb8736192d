/*
 * Defines an exception for a failed transaction publish. Each of its four constructors passes its
 * arguments unchanged to the matching BaseException constructor, so message and cause handling
 * follow that superclass.
 */
package com.cytelin.v21.star2.domain.exception;

/**
 * Exception used when a transaction publish fails.
 *
 */
public class TransactionPublishException extends BaseException {

    /**
     * {@inheritDoc}
     */
    public TransactionPublishException() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    public TransactionPublishException(String message) {
        super(message);
    }

    /**
     * {@inheritDoc}
     */
    public TransactionPublishException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * {@inheritDoc}
     */
    public TransactionPublishException(Throwable cause) {
        super(cause);
    }
}
