/*
 * Unchecked root of the domain's exceptions; the four constructors pass message and cause straight
 * to RuntimeException, so callers need no throws clause.
 */
package com.cytelin.v21.star2.domain.exception;

/**
 * Base of the domain's own exceptions.
 */
public class BaseException extends RuntimeException {

    public BaseException() {
        super();
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
