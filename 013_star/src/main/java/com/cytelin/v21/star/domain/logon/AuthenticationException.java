package com.cytelin.v21.star.domain.logon;

import com.cytelin.v21.star.framework.common.exception.WrappedException;

/**
 * Thrown when invalid authentication information is provided
 */
public class AuthenticationException
        extends WrappedException {

    /**
     * Constructs an <code>AuthenticationException</code> with the specified detail message.
     * @param msg the detail message
     */
    public AuthenticationException(String msg) {
        super(msg);
    }

    public AuthenticationException(String msg,
                                   Object params[]) {
        super(msg, params);
    }

    public AuthenticationException(String msg,
                                   Throwable rootCause) {
        super(msg, rootCause);
    }

    public AuthenticationException(String msg,
                                   Object params[],
                                   Throwable rootCause) {
        super(msg, params, rootCause);
    }
}
