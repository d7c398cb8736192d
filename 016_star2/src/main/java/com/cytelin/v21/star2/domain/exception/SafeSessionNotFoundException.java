package com.cytelin.v21.star2.domain.exception;

/**
 * Exception used when a safe session cannot be found.
 */
public class SafeSessionNotFoundException extends BaseException {

    /**
     * {@inheritDoc}
     */
    public SafeSessionNotFoundException() {
        // All constructors only forward to BaseException, so message and cause handling follow
        // that class.
        super();
    }

    /**
     * {@inheritDoc}
     */
    public SafeSessionNotFoundException(String message) {
        super(message);
    }

    /**
     * {@inheritDoc}
     */
    public SafeSessionNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * {@inheritDoc}
     */
    public SafeSessionNotFoundException(Throwable cause) {
        super(cause);
    }
}
